/*
 * Holds a user's profile as a flat set of nullable values that Jackson reads from and writes to
 * JSON objects, keyed by the capitalized names in the annotations. Schools and classes arrive as
 * single strings rather than lists, and a byte array carries a timestamp. Only the annotated
 * fields take part in JSON mapping; the getters and setters serve Java callers and simply hand
 * back or replace the stored reference.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * With accessor detection off, renaming a getter or setter has no effect on the JSON, while
 * changing the annotation value on a field changes its key. Null fields are skipped when writing.
 */
@JsonAutoDetect(getterVisibility=Visibility.NONE,setterVisibility=Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class UserInfo implements Serializable{
    @JsonProperty("Id")
    private Integer Id;
    @JsonProperty("UserName")
    private String UserName;
    @JsonProperty("RealName")
    private String RealName;
    @JsonProperty("Sex")
    private Integer Sex;
    /**
     * Byte limits the stored age to the range -128 through 127.
     */
    @JsonProperty("Age")
    private Byte Age;
    @JsonProperty("Telephone")
    private String Telephone;
    @JsonProperty("HeadPic")
    private String HeadPic;
    @JsonProperty("AddressId")
    private Integer AddressId;
    @JsonProperty("Address")
    private String Address;
    /**
     * Birthday is held as text; no date parsing or format check happens here.
     */
    @JsonProperty("Birthday")
    private String Birthday;
    @JsonProperty("Email")
    private String Email;
    @JsonProperty("State")
    private Integer State;
    @JsonProperty("Identity")
    private Integer Identity;
    /**
     * Ids for possibly several schools are held in one String; nothing here splits them or checks
     * that they line up with SchoolNames.
     */
    @JsonProperty("SchoolIds")
    private String SchoolIds;
    @JsonProperty("SchoolNames")
    private String SchoolNames;
    /**
     * Uses the same single-string form as SchoolIds, and is not checked against ClassNames.
     */
    @JsonProperty("ClassIds")
    private String ClassIds;
    @JsonProperty("ClassNames")
    private String ClassNames;
    @JsonProperty("CreateTime")
    private String CreateTime;
    /**
     * Jackson writes a byte array as a base64 string and decodes base64 back into bytes when
     * reading.
     */
    @JsonProperty("TimeStamp")
    private byte[] TimeStamp;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer Id) {
        this.Id = Id;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public Integer getSex() {
        return Sex;
    }

    public void setSex(Integer Sex) {
        this.Sex = Sex;
    }

    public Byte getAge() {
        return Age;
    }

    public void setAge(Byte Age) {
        this.Age = Age;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public String getHeadPic() {
        return HeadPic;
    }

    public void setHeadPic(String HeadPic) {
        this.HeadPic = HeadPic;
    }

    public Integer getAddressId() {
        return AddressId;
    }

    public void setAddressId(Integer AddressId) {
        this.AddressId = AddressId;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public Integer getState() {
        return State;
    }

    public void setState(Integer State) {
        this.State = State;
    }

    public Integer getIdentity() {
        return Identity;
    }

    public void setIdentity(Integer Identity) {
        this.Identity = Identity;
    }

    public String getSchoolIds() {
        return SchoolIds;
    }

    public void setSchoolIds(String SchoolIds) {
        this.SchoolIds = SchoolIds;
    }

    public String getSchoolNames() {
        return SchoolNames;
    }

    public void setSchoolNames(String SchoolNames) {
        this.SchoolNames = SchoolNames;
    }

    public String getClassIds() {
        return ClassIds;
    }

    public void setClassIds(String ClassIds) {
        this.ClassIds = ClassIds;
    }

    public String getClassNames() {
        return ClassNames;
    }

    public void setClassNames(String ClassNames) {
        this.ClassNames = ClassNames;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made through it show up in this
     * object.
     */
    public byte[] getTimeStamp() {
        return TimeStamp;
    }

    /**
     * Keeps the caller's array reference, so later changes by the caller alter this object's
     * timestamp.
     */
    public void setTimeStamp(byte[] TimeStamp) {
        this.TimeStamp = TimeStamp;
    }
}

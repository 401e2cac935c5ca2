/*
 * Carries a user's account data, including a password string and a UUID identifier, between Java
 * code and JSON. Jackson maps each private field through its @JsonProperty key and ignores the
 * accessors. Null fields are left out of written JSON, so a partly filled item yields a partial
 * object.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility=Visibility.NONE,setterVisibility=Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class UserItem implements Serializable {

    /**
     * The UUID travels as its standard 36-character string form.
     */
    @JsonProperty("Guid")
    private UUID Guid;
    @JsonProperty("UserName")
    private String UserName;
    /**
     * The password is stored and serialized as given whenever it is non-null; this class does no
     * hashing or masking.
     */
    @JsonProperty("Password")
    private String Password;
    @JsonProperty("RealName")
    private String  RealName;
    /**
     * Sex, AddressId, State and Identity are boxed Integers, so each can be absent (null) and is
     * then omitted rather than written as 0.
     */
    @JsonProperty("Sex")
    private Integer Sex;
    /**
     * Birthday is plain text, with no date parsing.
     */
    @JsonProperty("Birthday")
    private String Birthday;
    @JsonProperty("Email")
    private String Email;
    @JsonProperty("Telephone")
    private String Telephone;
    @JsonProperty("HeadPic")
    private String HeadPic;
    @JsonProperty("AddressId")
    private Integer AddressId;
    @JsonProperty("State")
    private Integer State;
    @JsonProperty("Identity")
    private Integer Identity;

    public UUID getGuid() {
        return Guid;
    }

    public void setGuid(UUID Guid) {
        this.Guid = Guid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    /**
     * Returns whatever was set or read from JSON, or null if neither happened.
     */
    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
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

}

/*
 * Holds a teacher's profile as a Jackson 1.x data object: table and user ids, names, school, class
 * and system names, staff code, numeric sex, state and type, and contact and avatar details. JSON
 * maps through the annotated fields, and the getters and setters simply read and write them,
 * adding no checks or conversions.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Accessor detection is disabled, so properties bind by field annotation only; any field left null
 * is omitted when the object is written as JSON.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class TeacherInfo implements Serializable {
    /**
     * 表id
     */
    @JsonProperty("Id")
    private Integer Id;
    /**
     * 用户ID
     */
    @JsonProperty("UserId")
    private Integer UserId;
    /**
     * 用户名
     */
    @JsonProperty("UserName")
    private String UserName;
    /**
     * 真实姓名
     */
    @JsonProperty("RealName")
    private String RealName;
    /**
     * 所在学校GUID
     */
    @JsonProperty("SchoolGuid")
    private UUID SchoolGuid;
    /**
     * 学校名称
     */
    @JsonProperty("SchoolName")
    private String SchoolName;
    /**
     * 所在班级名称
     */
    @JsonProperty("ClassName")
    private String ClassName;
    /**
     * 所在系统名称
     */
    @JsonProperty("SystemName")
    private String SystemName;
    /**
     * 工号
     */
    @JsonProperty("Code")
    private String Code;
    /**
     * 性别
     */
    @JsonProperty("Sex")
    private Integer Sex;
    /**
     * 用户状态
     */
    @JsonProperty("State")
    private Integer State;
    /**
     * 用户类型
     */
    @JsonProperty("Type")
    private Integer Type;
    /**
     * 出生年月日
     */
    @JsonProperty("Birthday")
    private String Birthday;
    /**
     * 手机号码
     */
    @JsonProperty("Telephone")
    private String Telephone;
    /**
     * 邮箱地址
     */
    @JsonProperty("Email")
    private String Email;
    /**
     * 头像地址
     */
    @JsonProperty("HeadPic")
    private String HeadPic;
    /**
     * 地址
     */
    @JsonProperty("Address")
    private String Address;

    /**
     * Id is the record's own key and is kept apart from UserId; neither is ever copied into the
     * other here.
     */
    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String realName) {
        RealName = realName;
    }

    /**
     * SchoolGuid is a UUID, so Jackson expects the standard hyphenated text form when parsing it.
     * SchoolName is a separate string that is not checked against it.
     */
    public UUID getSchoolGuid() {
        return SchoolGuid;
    }

    public void setSchoolGuid(UUID schoolGuid) {
        SchoolGuid = schoolGuid;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    /**
     * Sex, State and Type are boxed integers with no range checks, so any number from JSON, or
     * null when the property is absent, is stored as given.
     */
    public Integer getSex() {
        return Sex;
    }

    public void setSex(Integer sex) {
        Sex = sex;
    }

    public Integer getState() {
        return State;
    }

    public void setState(Integer state) {
        State = state;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    /**
     * Birthday stays a raw string; no date format is parsed or enforced.
     */
    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getHeadPic() {
        return HeadPic;
    }

    public void setHeadPic(String headPic) {
        HeadPic = headPic;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * SystemName has its accessors at the end, though its field sits among the other names; the
     * JSON property name comes from the field annotation either way.
     */
    public String getSystemName() {
        return SystemName;
    }

    public void setSystemName(String systemName) {
        SystemName = systemName;
    }
}

/*
 * Carries one teacher's profile fields between JSON and Java through Jackson field annotations.
 * Getter and setter detection is switched off, so only the annotated private fields decide the
 * JSON keys, and the accessors just serve Java callers. Every field is a boxed or reference type,
 * so a key missing from the input leaves null. Null fields are dropped when the bean is written
 * back out.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 老师信息类
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class TeacherInfoBean implements Serializable {
    @JsonProperty("Id")
    private Integer Id;
    @JsonProperty("UserId")
    private Integer UserId;
    @JsonProperty("UserName")
    private String UserName;
    @JsonProperty("RealName")
    private String RealName;
    /**
     * Jackson reads the school id as a UUID from its text form, so a malformed value fails
     * deserialization instead of leaving this null.
     */
    @JsonProperty("SchoolGuid")
    private UUID SchoolGuid;
    @JsonProperty("SchoolName")
    private String SchoolName;
    @JsonProperty("ClassName")
    private String ClassName;
    @JsonProperty("Code")
    private String Code;
    @JsonProperty("Sex")
    private Integer Sex;
    @JsonProperty("State")
    private Integer State;
    @JsonProperty("Type")
    private Integer Type;
    /**
     * Birthday is kept as a raw string with no date parsing, so whatever format the source sends
     * passes through unchanged.
     */
    @JsonProperty("Birthday")
    private String Birthday;
    @JsonProperty("Telephone")
    private String Telephone;
    @JsonProperty("Email")
    private String Email;
    @JsonProperty("HeadPic")
    private String HeadPic;
    @JsonProperty("Address")
    private String Address;
    @JsonProperty("SystemName")
    private String SystemName;
    /**
     * Stays null when the input has no IsCheck key and is then left out of the output, which
     * differs from an explicit false.
     */
    @JsonProperty("IsCheck")
    private Boolean IsCheck;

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

    public String getSystemName() {
        return SystemName;
    }

    public void setSystemName(String systemName) {
        SystemName = systemName;
    }

    /**
     * The accessor pair uses the name Check, not IsCheck. This has no effect on JSON, because
     * getter and setter detection is off and the field annotation alone maps the key.
     */
    public Boolean getCheck() {
        return IsCheck;
    }

    public void setCheck(Boolean check) {
        IsCheck = check;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and null values print as the text null,
        // giving a readable dump for logs.
        return "TeacherInfoBean{" +
                "Id=" + Id +
                ", UserId=" + UserId +
                ", UserName='" + UserName + '\'' +
                ", RealName='" + RealName + '\'' +
                ", SchoolGuid=" + SchoolGuid +
                ", SchoolName='" + SchoolName + '\'' +
                ", ClassName='" + ClassName + '\'' +
                ", Code='" + Code + '\'' +
                ", Sex=" + Sex +
                ", State=" + State +
                ", Type=" + Type +
                ", Birthday='" + Birthday + '\'' +
                ", Telephone='" + Telephone + '\'' +
                ", Email='" + Email + '\'' +
                ", HeadPic='" + HeadPic + '\'' +
                ", Address='" + Address + '\'' +
                ", SystemName='" + SystemName + '\'' +
                ", IsCheck=" + IsCheck +
                '}';
    }
}

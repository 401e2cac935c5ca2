/*
 * Holds one school's details for Jackson 1.x, as wrapped by the School lookups. Getter and setter
 * detection is off, so only the @JsonProperty fields map, each under its capitalised name, and
 * NON_NULL leaves unset fields out of the output. Every field is a boxed type or String, so any of
 * them can be absent.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 学校
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SchoolInfo implements Serializable {
    /**
     * Integer id, the value School.GetById takes as its id parameter.
     */
    @JsonProperty("Id")
    private Integer Id;

    /**
     * ID
     */
    public Integer getId() {
        return Id;
    }

    public void setId(Integer value) {
        Id = value;
    }

    /**
     * Deserialised into java.util.UUID, so the incoming text must be in a form UUID can parse.
     */
    @JsonProperty("Guid")
    private UUID Guid;

    /**
     * GUID
     */
    public UUID getGuid() {
        return Guid;
    }

    public void setGuid(UUID value) {
        Guid = value;
    }

    @JsonProperty("OrgId")
    private Integer OrgId;

    /**
     * 管理部门ID
     */
    public Integer getOrgId() {
        return OrgId;
    }

    public void setOrgId(Integer value) {
        OrgId = value;
    }

    @JsonProperty("OrgCode")
    private String OrgCode;

    /**
     * 组织代码
     */
    public String getOrgCode() {
        return OrgCode;
    }

    public void setOrgCode(String value) {
        OrgCode = value;
    }

    @JsonProperty("Code")
    private String Code;

    /**
     * 学校代码
     */
    public String getCode() {
        return Code;
    }

    public void setCode(String value) {
        Code = value;
    }

    @JsonProperty("Name")
    private String Name;

    /**
     * 名称
     */
    public String getName() {
        return Name;
    }

    public void setName(String value) {
        Name = value;
    }

    /**
     * Numeric key kept next to the Address text; the two fields are set independently and nothing
     * here keeps them in step.
     */
    @JsonProperty("AddressId")
    private Integer AddressId;

    /**
     * 省市ID
     */
    public Integer getAddressId() {
        return AddressId;
    }

    public void setAddressId(Integer value) {
        AddressId = value;
    }

    @JsonProperty("Address")
    private String Address;

    /**
     * 省市
     */
    public String getAddress() {
        return Address;
    }

    public void setAddress(String value) {
        Address = value;
    }

    @JsonProperty("Principal")
    private String Principal;

    /**
     * 负责人
     */
    public String getPrincipal() {
        return Principal;
    }

    public void setPrincipal(String value) {
        Principal = value;
    }

    @JsonProperty("LinkMan")
    private String LinkMan;

    /**
     * 联系人
     */
    public String getLinkMan() {
        return LinkMan;
    }

    public void setLinkMan(String value) {
        LinkMan = value;
    }

    @JsonProperty("Telephone")
    private String Telephone;

    /**
     * 联系电话
     */
    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String value) {
        Telephone = value;
    }

    @JsonProperty("Fax")
    private String Fax;

    /**
     * 传真
     */
    public String getFax() {
        return Fax;
    }

    public void setFax(String value) {
        Fax = value;
    }

    @JsonProperty("DetailAddress")
    private String DetailAddress;

    /**
     * 详细地址
     */
    public String getDetailAddress() {
        return DetailAddress;
    }

    public void setDetailAddress(String value) {
        DetailAddress = value;
    }

    /**
     * Plain Integer with no range check or named constants in this class.
     */
    @JsonProperty("State")
    private Integer State;

    /**
     * 状态
     */
    public Integer getState() {
        return State;
    }

    public void setState(Integer value) {
        State = value;
    }

    @JsonProperty("Description")
    private String Description;

    /**
     * 描述
     */
    public String getDescription() {
        return Description;
    }

    public void setDescription(String value) {
        Description = value;
    }

    /**
     * Stored as given; this class does not count courses itself.
     */
    @JsonProperty("CourseCount")
    private Integer CourseCount;

    /**
     * 课程总量
     */
    public Integer getCourseCount() {
        return CourseCount;
    }

    public void setCourseCount(Integer value) {
        CourseCount = value;
    }
}

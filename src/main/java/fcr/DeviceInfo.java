/*
 * Describes one device record together with its owner's school, grade, class, student number,
 * name, sex, phone and identity. Jackson reads and writes the annotated fields directly and
 * ignores the accessors. Null fields are omitted on output, so a record that lacks owner details
 * serializes without those keys.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
* 设备信息
*/
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DeviceInfo implements Serializable{

    /**
    * Id
    */
    @JsonProperty("Id")
    private Integer Id;

    public Integer getId(){return Id;}

    public void setId(Integer value){this.Id=value;}

    /**
    * 用户Id
    */
    @JsonProperty("UserId")
    private Integer UserId;

    /**
     * UserId is a nullable Integer; null means the key was absent.
     */
    public Integer getUserId(){return UserId;}

    public void setUserId(Integer value){this.UserId=value;}

    /**
    * 设备类别
    */
    @JsonProperty("Category")
    private Integer Category;

    /**
     * The device category is stored as a nullable Integer and is not checked against any set of
     * values here.
     */
    public Integer getCategory(){return Category;}

    public void setCategory(Integer value){this.Category=value;}

    /**
    * Mac地址
    */
    @JsonProperty("Mac")
    private String Mac;

    /**
     * The Mac address is a plain string with no format check.
     */
    public String getMac(){return Mac;}

    public void setMac(String value){this.Mac=value;}

    /**
    * 设备录入的帐号
    */
    @JsonProperty("AccountCode")
    private String AccountCode;

    /**
     * The account code that was entered for the device, kept as received.
     */
    public String getAccountCode(){return AccountCode;}

    public void setAccountCode(String value){this.AccountCode=value;}

    /**
    * 是否可用
    */
    @JsonProperty("Available")
    private Boolean Available;

    /**
     * Available is a Boolean object, not a boolean. It can be null, and unboxing a null value into
     * a boolean throws NullPointerException.
     */
    public Boolean getAvailable(){return Available;}

    public void setAvailable(Boolean value){this.Available=value;}

    /**
    * 学校
    */
    @JsonProperty("SchoolName")
    private String SchoolName;

    public String getSchoolName(){return SchoolName;}

    public void setSchoolName(String value){this.SchoolName=value;}

    /**
    * 年级代码
    */
    @JsonProperty("GradeCode")
    private String GradeCode;

    /**
     * GradeCode and GradeName are stored separately. Nothing here keeps the code and the name
     * consistent with each other.
     */
    public String getGradeCode(){return GradeCode;}

    public void setGradeCode(String value){this.GradeCode=value;}

    /**
    * 年级
    */
    @JsonProperty("GradeName")
    private String GradeName;

    public String getGradeName(){return GradeName;}

    public void setGradeName(String value){this.GradeName=value;}

    /**
    * 班级Id
    */
    @JsonProperty("ClassId")
    private Integer ClassId;

    /**
     * ClassId and ClassName are independent fields. Setting one leaves the other unchanged.
     */
    public Integer getClassId(){return ClassId;}

    public void setClassId(Integer value){this.ClassId=value;}

    /**
    * 班级
    */
    @JsonProperty("ClassName")
    private String ClassName;

    public String getClassName(){return ClassName;}

    public void setClassName(String value){this.ClassName=value;}

    /**
    * 学生学号
    */
    @JsonProperty("StudentNo")
    private String StudentNo;

    /**
     * The student number is a string, so any leading zeros are kept.
     */
    public String getStudentNo(){return StudentNo;}

    public void setStudentNo(String value){this.StudentNo=value;}

    /**
    * 用户名
    */
    @JsonProperty("UserName")
    private String UserName;

    public String getUserName(){return UserName;}

    public void setUserName(String value){this.UserName=value;}

    /**
    * 性别
    */
    @JsonProperty("Sex")
    private Integer Sex;

    /**
     * Sex is a nullable Integer with no range check. Unboxing a null value throws
     * NullPointerException.
     */
    public Integer getSex(){return Sex;}

    public void setSex(Integer value){this.Sex=value;}

    /**
    * 电话
    */
    @JsonProperty("Telephone")
    private String Telephone;

    public String getTelephone(){return Telephone;}

    public void setTelephone(String value){this.Telephone=value;}

    /**
    * 用户类型
    */
    @JsonProperty("Identity")
    private Integer Identity;

    /**
     * Identity is a nullable Integer. It is stored as given and is not validated here.
     */
    public Integer getIdentity(){return Identity;}

    public void setIdentity(Integer value){this.Identity=value;}
}

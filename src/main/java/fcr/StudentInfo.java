/*
 * Holds one student's record: ids for the row, user, school and class; grade and class names;
 * student number fields; account and real name; contact and personal details; an order index; a
 * textbook system name; and a lesson-plan permission flag. Jackson binds each private field
 * directly under its @JsonProperty name, since getter and setter detection is off, and omits null
 * fields when writing. All numeric and flag fields use wrapper types, so any of them may be null.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 学生信息
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class StudentInfo implements Serializable{

    /**
     * 主键(不序列化null值)
     */
    @JsonProperty("Id")
    private Integer Id;

    /**
     * 用户id(不序列化null值)
     */
    @JsonProperty("UserId")
    private Integer UserId;

    /**
     * 学校id(不序列化null值)
     */
    @JsonProperty("SchoolGuid")
    private UUID SchoolGuid;

    /**
     * 学校名称(不序列化null值)
     */
    @JsonProperty("SchoolName")
    private String SchoolName;

    /**
     * 年级编码(不序列化null值)
     */
    @JsonProperty("GradeCode")
    private String GradeCode;

    /**
     * 年级名称(不序列化null值)
     */
    @JsonProperty("GradeName")
    private String GradeName;

    /**
     * 班级id(不序列化null值)
     */
    @JsonProperty("ClassId")
    private Integer ClassId;

    /**
     * 班级名称(不序列化null值)
     */
    @JsonProperty("ClassName")
    private String ClassName;

    /**
     * 类型(不序列化null值)
     */
    @JsonProperty("Type")
    private Integer Type;

    /**
     * 学号编码(不序列化null值)
     */
    @JsonProperty("Code")
    private String Code;

    /**
     * 学号(不序列化null值)
     */
    @JsonProperty("StudentNo")
    private String StudentNo;

    /**
     * 用户账号(不序列化null值)
     */
    @JsonProperty("UserName")
    private String UserName;

    /**
     * 真实姓名(不序列化null值)
     */
    @JsonProperty("RealName")
    private String RealName;

    /**
     * 头像路径(不序列化null值)
     */
    @JsonProperty("HeadPic")
    private String HeadPic;

    /**
     * 家长(不序列化null值)
     */
    @JsonProperty("Patriarch")
    private String Patriarch;

    /**
     * 性别(不序列化null值)
     */
    @JsonProperty("Sex")
    private Integer Sex;

    /**
     * 状态(不序列化null值)
     */
    @JsonProperty("State")
    private Integer State;

    /**
     * 出生日期(不序列化null值)
     */
    @JsonProperty("Birthday")
    private String Birthday;

    /**
     * 手机号码(不序列化null值)
     */
    @JsonProperty("Telephone")
    private String Telephone;

    /**
     * 家庭住址(不序列化null值)
     */
    @JsonProperty("Address")
    private String Address;

    /**
     * 序号(不序列化null值)
     */
    @JsonProperty("Index")
    private Integer Index;

    /**
     * 系统，教材版本(不序列化null值)
     */
    @JsonProperty("SystemName")
    private String SystemName;

    /**
     * 能否使用教案标识(不序列化null值)
     */
    @JsonProperty("CanUseTeachcase")
    private Boolean CanUseTeachcase;

    /**
     * 主键
     */
    public Integer getId() {
        // Id is this record's own key, distinct from UserId; Student.GetByUserId queries by the
        // latter.
        return Id;
    }
    /**
     * 主键
     */
    public void setId(Integer Id) {
        this.Id = Id;
    }

    /**
     * 用户id
     */
    public Integer getUserId() {
        return UserId;
    }
    /**
     * 用户id
     */
    public void setUserId(Integer UserId) {
        this.UserId = UserId;
    }

    /**
     * 学校id
     */
    public UUID getSchoolGuid() {
        // SchoolGuid is a UUID while ClassId is an Integer, so the school and class keys use
        // different types.
        return SchoolGuid;
    }
    /**
     * 学校id
     */
    public void setSchoolGuid(UUID SchoolGuid) {
        this.SchoolGuid = SchoolGuid;
    }

    /**
     * 学校名称
     */
    public String getSchoolName() {
        // SchoolName is stored alongside SchoolGuid with no check that the two agree.
        return SchoolName;
    }
    /**
     * 学校名称
     */
    public void setSchoolName(String SchoolName) {
        this.SchoolName = SchoolName;
    }

    /**
     * 年级编码
     */
    public String getGradeCode() {
        return GradeCode;
    }
    /**
     * 年级编码
     */
    public void setGradeCode(String GradeCode) {
        this.GradeCode = GradeCode;
    }

    /**
     * 年级名称
     */
    public String getGradeName() {
        return GradeName;
    }
    /**
     * 年级名称
     */
    public void setGradeName(String GradeName) {
        this.GradeName = GradeName;
    }

    /**
     * 班级id
     */
    public Integer getClassId() {
        // ClassId is an Integer, like the classId parameter of Student.LoadListByClass.
        return ClassId;
    }
    /**
     * 班级id
     */
    public void setClassId(Integer ClassId) {
        this.ClassId = ClassId;
    }

    /**
     * 班级名称
     */
    public String getClassName() {
        return ClassName;
    }
    /**
     * 班级名称
     */
    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    /**
     * 类型
     */
    public Integer getType() {
        // Type, Sex and State are raw Integer codes. No meaning is given to their values anywhere
        // in this code, and each returns null if absent.
        return Type;
    }
    /**
     * 类型
     */
    public void setType(Integer Type) {
        this.Type = Type;
    }

    /**
     * 学号编码
     */
    public String getCode() {
        // Code and StudentNo are separate strings; neither is derived from the other here.
        return Code;
    }
    /**
     * 学号编码
     */
    public void setCode(String Code) {
        this.Code = Code;
    }

    /**
     * 学号
     */
    public String getStudentNo() {
        return StudentNo;
    }
    /**
     * 学号
     */
    public void setStudentNo(String StudentNo) {
        this.StudentNo = StudentNo;
    }

    /**
     * 用户账号
     */
    public String getUserName() {
        return UserName;
    }
    /**
     * 用户账号
     */
    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    /**
     * 真实姓名
     */
    public String getRealName() {
        // RealName and UserName are independent fields; the account name is not derived from the
        // real name.
        return RealName;
    }
    /**
     * 真实姓名
     */
    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    /**
     * 头像路径
     */
    public String getHeadPic() {
        return HeadPic;
    }
    /**
     * 头像路径
     */
    public void setHeadPic(String HeadPic) {
        this.HeadPic = HeadPic;
    }

    /**
     * 家长
     */
    public String getPatriarch() {
        // Patriarch is a single String, not a list or an object.
        return Patriarch;
    }
    /**
     * 家长
     */
    public void setPatriarch(String Patriarch) {
        this.Patriarch = Patriarch;
    }

    /**
     * 性别
     */
    public Integer getSex() {
        return Sex;
    }
    /**
     * 性别
     */
    public void setSex(Integer Sex) {
        this.Sex = Sex;
    }

    /**
     * 状态
     */
    public Integer getState() {
        return State;
    }
    /**
     * 状态
     */
    public void setState(Integer State) {
        this.State = State;
    }

    /**
     * 出生日期
     */
    public String getBirthday() {
        // Birthday is kept as the raw JSON string; no date parsing or format check happens here.
        return Birthday;
    }
    /**
     * 出生日期
     */
    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    /**
     * 手机号码
     */
    public String getTelephone() {
        // Telephone is a String, so leading zeros and a leading plus sign are kept.
        return Telephone;
    }
    /**
     * 手机号码
     */
    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    /**
     * 家庭住址
     */
    public String getAddress() {
        return Address;
    }
    /**
     * 家庭住址
     */
    public void setAddress(String Address) {
        this.Address = Address;
    }

    /**
     * 序号
     */
    public Integer getIndex() {
        // Index is an Integer position value; null means it was not supplied.
        return Index;
    }
    /**
     * 序号
     */
    public void setIndex(Integer Index) {
        this.Index = Index;
    }

    /**
     * 系统，教材版本
     */
    public String getSystemName() {
        // SystemName holds free text; no list of allowed values exists here.
        return SystemName;
    }
    /**
     * 系统，教材版本
     */
    public void setSystemName(String SystemName) {
        this.SystemName = SystemName;
    }

    /**
     * 能否使用教案标识
     */
    public Boolean getCanUseTeachcase() {
        // A Boolean wrapper that is null, true or false. Auto-unboxing a null value into a boolean
        // throws NullPointerException.
        return CanUseTeachcase;
    }
    /**
     * 能否使用教案标识
     */
    public void setCanUseTeachcase(Boolean CanUseTeachcase) {
        // Passing null clears the flag and drops CanUseTeachcase from the next serialized output.
        this.CanUseTeachcase = CanUseTeachcase;
    }

}

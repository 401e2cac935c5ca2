/*
 * Holds one class record as a Jackson 1.x bean. Every field is bound by its @JsonProperty name
 * because getter and setter detection is off, and null fields are skipped when writing. The
 * accessors are plain pass-throughs with no validation or defaults. Any field missing from
 * incoming JSON therefore stays null, including the counts and GroupIds.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * These two annotations make the private fields the sole JSON mapping; the public accessors exist
 * for Java callers only.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ClassInfo implements Serializable {
    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getDeptCode() {
        return DeptCode;
    }

    public void setDeptCode(String deptCode) {
        DeptCode = deptCode;
    }

    public Integer getDeptId() {
        return DeptId;
    }

    public void setDeptId(Integer deptId) {
        DeptId = deptId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Integer getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(Integer schoolId) {
        SchoolId = schoolId;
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

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    /**
     * Category and Type are raw integers; nothing in this class limits their values.
     */
    public Integer getCategory() {
        return Category;
    }

    public void setCategory(Integer category) {
        Category = category;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    public Integer getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(Integer teacherId) {
        TeacherId = teacherId;
    }

    public String getHeadTeacherName() {
        return HeadTeacherName;
    }

    public void setHeadTeacherName(String headTeacherName) {
        HeadTeacherName = headTeacherName;
    }

    public Integer getTeacherCount() {
        return TeacherCount;
    }

    public void setTeacherCount(Integer teacherCount) {
        TeacherCount = teacherCount;
    }

    public Integer getStudentCount() {
        return StudentCount;
    }

    public void setStudentCount(Integer studentCount) {
        StudentCount = studentCount;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Returns the stored list itself, and the setter keeps the caller's reference, so changing
     * that list changes this object.
     */
    public List<Integer> getGroupIds() {
        return GroupIds;
    }

    public void setGroupIds(List<Integer> groupIds) {
        GroupIds = groupIds;
    }

    public Integer getSchoolYear() {
        return SchoolYear;
    }

    public void setSchoolYear(Integer schoolYear) {
        SchoolYear = schoolYear;
    }

    public String getSchoolAddressPath() {
        return SchoolAddressPath;
    }

    public void setSchoolAddressPath(String schoolAddressPath) {
        SchoolAddressPath = schoolAddressPath;
    }

    public String getSchoolFullAddress() {
        return SchoolFullAddress;
    }

    public void setSchoolFullAddress(String schoolFullAddress) {
        SchoolFullAddress = schoolFullAddress;
    }

    public String getSystemName() {
        return SystemName;
    }

    public void setSystemName(String systemName) {
        SystemName = systemName;
    }

    public Integer getChapterCount() {
        return ChapterCount;
    }

    public void setChapterCount(Integer chapterCount) {
        ChapterCount = chapterCount;
    }

    /**
     * Boxed Integer rather than int, so a missing Id stays null instead of reading as 0.
     */
    @JsonProperty("Id")
    private Integer Id;
    @JsonProperty("DeptCode")
    private String DeptCode;
    @JsonProperty("DeptId")
    private Integer DeptId;
    @JsonProperty("Code")
    private String Code;
    @JsonProperty("Name")
    private String Name;
    @JsonProperty("SchoolId")
    private Integer SchoolId;
    /**
     * Bound as a java.util.UUID, so a GUID string that UUID parsing rejects makes Jackson fail on
     * the whole object.
     */
    @JsonProperty("SchoolGuid")
    private UUID SchoolGuid;
    @JsonProperty("SchoolName")
    private String SchoolName;
    @JsonProperty("GradeCode")
    private String GradeCode;
    @JsonProperty("GradeName")
    private String GradeName;
    @JsonProperty("Category")
    private Integer Category;
    @JsonProperty("Type")
    private Integer Type;
    @JsonProperty("TeacherId")
    private Integer TeacherId;
    @JsonProperty("HeadTeacherName")
    private String HeadTeacherName;
    /**
     * Counts are boxed, so callers must treat null as absent; unboxing a null count for arithmetic
     * throws NullPointerException.
     */
    @JsonProperty("TeacherCount")
    private Integer TeacherCount;
    @JsonProperty("StudentCount")
    private Integer StudentCount;
    @JsonProperty("Description")
    private String Description;
    /**
     * Written as a JSON array of integers. Under NON_NULL a null list is omitted, but an empty
     * list is still written as [].
     */
    @JsonProperty("GroupIds")
    private List<Integer> GroupIds;
    /**
     * Integer here, whereas ClassOnlineInfo keeps SchoolYear as a String, so the two cannot be
     * compared without conversion.
     */
    @JsonProperty("SchoolYear")
    private Integer SchoolYear;
    @JsonProperty("SchoolAddressPath")
    private String SchoolAddressPath;
    @JsonProperty("SchoolFullAddress")
    private String SchoolFullAddress;
    @JsonProperty("SystemName")
    private String SystemName;
    /**
     * Stays null if the server leaves it out; no default of zero is filled in.
     */
    @JsonProperty("ChapterCount")
    private Integer ChapterCount;
}

/*
 * Groups school, grade, class and teacher identifiers with a string-to-string subject map as a
 * Jackson 1.x data object. Properties bind through the annotated fields, and the getters and
 * setters read and write those fields with no copying or checks.
 */
package fcr;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Accessor detection is off, so JSON names come from the field annotations; null fields, including
 * an unset map, are left out of written JSON.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class TeacherSubjectInfo implements Serializable {
    /**
     * 学校GUID
     */
    @JsonProperty("SchoolGuid")
    private UUID SchoolGuid;
    /**
     * 学校名称
     */
    @JsonProperty("SchoolName")
    private String SchoolName;
    /**
     * 年级标志
     */
    @JsonProperty("GradeCode")
    private String GradeCode;
    /**
     * 年级名称
     */
    @JsonProperty("GradeName")
    private String GradeName;
    /**
     * 上级班级ID
     */
    @JsonProperty("FrontClassId")
    private Integer FrontClassId;
    /**
     * 班级ID
     */
    @JsonProperty("ClassId")
    private Integer ClassId;
    /**
     * 班级名称
     */
    @JsonProperty("ClassName")
    private String ClassName;
    /**
     * 教师ID
     */
    @JsonProperty("TeacherId")
    private Integer TeacherId;
    /**
     * 教师用户名
     */
    @JsonProperty("TeacherName")
    private String TeacherName;
    /**
     * 科目字典
     */
    @JsonProperty("SubjectDictionary")
    private Map<String, String> SubjectDictionary;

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
     * FrontClassId and ClassId are independent boxed integers; nothing here checks that the parent
     * id refers to an existing class or differs from ClassId.
     */
    public Integer getFrontClassId() {
        return FrontClassId;
    }

    public void setFrontClassId(Integer frontClassId) {
        FrontClassId = frontClassId;
    }

    public Integer getClassId() {
        return ClassId;
    }

    public void setClassId(Integer classId) {
        ClassId = classId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public Integer getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(Integer teacherId) {
        TeacherId = teacherId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    /**
     * Returns the stored map itself, not a copy, so entries a caller adds or removes change this
     * object and what it later serializes.
     */
    public Map<String, String> getSubjectDictionary() {
        return SubjectDictionary;
    }

    /**
     * The map is stored by reference. Passing null makes the SubjectDictionary property disappear
     * from written JSON, while an empty map is written as {}.
     */
    public void setSubjectDictionary(Map<String, String> subjectDictionary) {
        SubjectDictionary = subjectDictionary;
    }
}

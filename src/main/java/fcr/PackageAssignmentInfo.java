/*
 * Holds one package-assignment record as exchanged in JSON. Jackson binds every private field to
 * the key in its @JsonProperty annotation, and each getter and setter only reads or writes its own
 * field, with no checks. Time and size text are kept as the strings the JSON carries, without
 * parsing.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * Getter and setter auto-detection is off, so only the annotated fields define the JSON shape.
 * Serialization drops any field that is null.
 */
@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonSerialize(include = Inclusion.NON_NULL)
public class PackageAssignmentInfo implements Serializable {
	/**
	 * 唯一标识符(主键)
	 */
	@JsonProperty("Guid")
	private UUID Guid;
	public UUID getGuid() {
		return Guid;
	}
	public void setGuid(UUID guid) {
		this.Guid = guid;
	}
	
	/**
	 * 资源名称
	 */
	@JsonProperty("Name")
	private String Name;
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		this.Name = name;
	}
    
	/**
	 * 问题数量
	 */
	@JsonProperty("QuestionCount")
	private Integer QuestionCount;
	public Integer getQuestionCount() {
		return QuestionCount;
	}
	/**
	 * The parameter has the same name as the field, so the this qualifier is what makes the
	 * assignment reach the field; without it the parameter would be assigned to itself.
	 */
	public void setQuestionCount(Integer QuestionCount) {
		this.QuestionCount = QuestionCount;
	}
	
	/**
	 * 学段
	 */
	@JsonProperty("StudySection")
	private String StudySection;
	public String getStudySection() {
		return StudySection;
	}
	/**
	 * This setter has the same shadowing as setQuestionCount, so the this qualifier is required
	 * here too.
	 */
	public void setStudySection(String StudySection) {
		this.StudySection = StudySection;
	}
	
	/**
	 * 年级
	 */
	@JsonProperty("GradeName")
	private String GradeName;
	public java.lang.String getGradeName() {
		return GradeName;
	}
	public void setGradeName(java.lang.String gradeName) {
		this.GradeName = gradeName;
	}
	
	/**
	 * 学科
	 */
	@JsonProperty("SubjectName")
	private String SubjectName;
	public String getSubjectName() {
		return SubjectName;
	}
	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}

	/**
	 * 发布老师
	 */
	@JsonProperty("CreateUserName")
	private String CreateUserName;
	public String getCreateUserName() {
		return CreateUserName;
	}
	public void setCreateUserName(String createUserName) {
		this.CreateUserName = createUserName;
	}
	
	/**
	 * 来源
	 */
	@JsonProperty("Source")
	private String Source;
	public String getSource() {
		return Source;
	}
	public void setSource(String source) {
		this.Source = source;
	}

	/**
	 * 课件发布创建时间
	 */
	@JsonProperty("CreateTime")
	private String CreateTime;
	public String getCreateTime() {
		return CreateTime;
	}
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	
	/**
	 * 资源类别
	 */
	@JsonProperty("ClassCategory")
	private java.lang.Integer ClassCategory;
	public java.lang.Integer getClassCategory() {
		return ClassCategory;
	}
	public void setClassCategory(java.lang.Integer classCategory) {
		this.ClassCategory = classCategory;
	}

	/**
	 * 资源类别描述
	 */
	@JsonProperty("ClassCategoryDescription")
	private String ClassCategoryDescription;
	public String getClassCategoryDescription() {
		return ClassCategoryDescription;
	}
	public void setClassCategoryDescription(String classCategoryDescription) {
		this.ClassCategoryDescription = classCategoryDescription;
	}

	/**
	 * 文件大小
	 * Size 字段是文件大小(单位字节) FileSizeStr 字段是文件大小(带单位文字字符串)
	 */
	@JsonProperty("Size")
	private java.lang.Integer Size;
	/**
	 * Size is a 32-bit Integer, so it can hold byte counts only up to Integer.MAX_VALUE
	 * (2147483647). FileSizeStr is set separately, and nothing here keeps the two in agreement.
	 */
	public java.lang.Integer getSize() {
		return Size;
	}
	public void setSize(java.lang.Integer size) {
		this.Size = size;
	}
	/**
	 * Serialized under the key FileSizeStr, unlike PackageClassPathFileInfo, which uses the key
	 * FileSizeString for its size text.
	 */
	@JsonProperty("FileSizeStr")
	private String FileSizeStr;
	public String getFileSizeStr() {
		return FileSizeStr;
	}
	public void setFileSizeStr(String fileSizeStr) {
		FileSizeStr = fileSizeStr;
	}	
}

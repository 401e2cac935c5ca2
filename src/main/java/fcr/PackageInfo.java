/*
 * Holds one resource package as a JSON-mapped value object. Jackson maps it through the
 * @JsonProperty names on its private fields, and nulls are dropped on output. Getter and setter
 * detection is off, so those field annotations alone define the JSON keys. Codes and names come in
 * pairs, such as StageCode with StudySectionName and SubjectCode with SubjectName. ChapterInfo
 * nests a PakcageChapterInfo object, and the accessors only read or assign their own field.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonSerialize(include = Inclusion.NON_NULL)
public class PackageInfo implements Serializable {
	/**
	 * Id is a numeric key kept alongside the Guid key, and neither is derived from the other here.
	 */
	@JsonProperty("Id")
	private Integer Id;
	public Integer getId() {
		return Id;
	}
	public void setId(Integer id) {
		this.Id = id;
	}
	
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
	 * 资源包名称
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
	 * 学段编号
	 */
	@JsonProperty("StageCode")
	private String StageCode;
	public String getStageCode() {
		return StageCode;
	}
	public void setStageCode(String stageCode) {
		this.StageCode = stageCode;
	}
    
	/**
	 * 学段文字编号
	 */
	@JsonProperty("StudySectionName")
	private String StudySectionName;
	public String getStudySectionName() {
		return StudySectionName;
	}
	public void setStudySectionName(String studySectionName) {
		this.StudySectionName = studySectionName;
	}

	/**
	 * 年级Code
	 */
	@JsonProperty("GradeCode")
	private String GradeCode;
	public String getGradeCode() {
		return GradeCode;
	}
	public void setGradeCode(String gradeCode) {
		GradeCode = gradeCode;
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
	 * 学科编号
	 */
	@JsonProperty("SubjectCode")
	private String SubjectCode;
	public String getSubjectCode() {
		return SubjectCode;
	}
	public void setSubjectCode(String subjectCode) {
		SubjectCode = subjectCode;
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
	 * 描述
	 */
	@JsonProperty("Description")
	private String Description;
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		this.Description = description;
	}
    
	/**
	 * 更新时间
	 */
	@JsonProperty("UpdateTime")
	private String UpdateTime;
	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.UpdateTime = updateTime;
	}    
	
	/**
	 * 操作类别 0:本地数据 1:关注数据
	 */
	@JsonProperty("Category")
	private java.lang.Integer Category;
	/**
	 * The codes match the constants in PackageCategory: 0 is PackageCategory.LOCAL and 1 is
	 * PackageCategory.FOLLOW. Any other integer is stored without complaint.
	 */
	public java.lang.Integer getCategory() {
		return Category;
	}
	public void setCategory(java.lang.Integer category) {
		this.Category = category;
	}

	/**
	 * 文件夹Guid
	 */
	@JsonProperty("FolderGuid")
	private UUID FolderGuid;

	public UUID getFolderGuid() {
		return FolderGuid;
	}

	/**
	 * The parameter shadows the field of the same name, so the this qualifier is what makes the
	 * assignment reach the field.
	 */
	public void setFolderGuid(UUID FolderGuid) {
		this.FolderGuid = FolderGuid;
	}

	/**
	 * 创建用户编号
	 */
	@JsonProperty("CreateUserId")
	private Integer CreateUserId;

	/**
	 * @return the CreateUserId
	 */
	public Integer getCreateUserId() {
		return CreateUserId;
	}

	/**
	 * @param CreateUserId the CreateUserId to set
	 */
	public void setCreateUserId(Integer CreateUserId) {
		// As in setFolderGuid, the this qualifier is needed because the parameter has the field's
		// name.
		this.CreateUserId = CreateUserId;
	}

	/**
	 * 创建用户名
	 */
	@JsonProperty("CreateUserName")
	private String CreateUserName;

	/**
	 * @return the CreateUserName
	 */
	public String getCreateUserName() {
		return CreateUserName;
	}

	/**
	 * @param CreateUserName the CreateUserName to set
	 */
	public void setCreateUserName(String CreateUserName) {
		// The this qualifier is needed here for the same shadowing reason.
		this.CreateUserName = CreateUserName;
	}

	//来源
	@JsonProperty("Source")
	private String Source;

	/**
	 * @return the Source
	 */
	public String getSource() {
		return Source;
	}

	/**
	 * @param Source the Source to set
	 */
	public void setSource(String Source) {
		// The this qualifier is needed here for the same shadowing reason.
		this.Source = Source;
	}

	/**
	 * CreateTime and UpdateTime are plain strings, and any date format comes from the JSON as is.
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
	 * State is a boxed Integer that stays null when the key is absent. This class defines no state
	 * codes.
	 */
	@JsonProperty("State")
	private Integer State;

	public Integer getState() {
		return State;
	}

	public void setState(Integer state) {
		this.State = state;
	}

	/**
	 * ClassId, Category and FolderGuid also appear on PackageItem with the same keys and types.
	 */
	@JsonProperty("ClassId")
	private Integer ClassId;

	public Integer getClassId() {
		return ClassId;
	}

	public void setClassId(Integer classId) {
		ClassId = classId;
	}

	/**
	 * ChapterInfo is a nested object. When its key is absent it stays null, and it is then omitted
	 * on output.
	 */
	@JsonProperty("ChapterInfo")
	private PakcageChapterInfo ChapterInfo;

	public PakcageChapterInfo getChapterInfo() {
		return ChapterInfo;
	}

	public void setChapterInfo(PakcageChapterInfo chapterInfo) {
		ChapterInfo = chapterInfo;
	}
}

/*
 * Holds one class record as read from JSON: identifiers, class and user names for display, timing
 * and state. It also holds three nested lists of resources, screen pushes and test records. The
 * Jackson 1.x annotations bind each field directly by its declared property name. The plain
 * getters and setters only expose the fields to Java code. Because the fields are boxed or
 * reference types, any property absent from the JSON stays null.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

@org.codehaus.jackson.annotate.JsonAutoDetect(getterVisibility = org.codehaus.jackson.annotate.JsonAutoDetect.Visibility.NONE, setterVisibility = org.codehaus.jackson.annotate.JsonAutoDetect.Visibility.NONE)
@org.codehaus.jackson.map.annotate.JsonSerialize(include = org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion.NON_NULL)
public class ClassRecordInfo implements Serializable {
	/**
	 * FrontGuid and Guid are separate properties, each bound under its own name; nothing here ties
	 * one to the other.
	 */
	@org.codehaus.jackson.annotate.JsonProperty(value = "FrontGuid")
	private java.util.UUID FrontGuid;

	public java.util.UUID getFrontGuid() {
		return FrontGuid;
	}

	public void setFrontGuid(java.util.UUID value) {
		this.FrontGuid = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "Guid")
	private java.util.UUID Guid;

	public java.util.UUID getGuid() {
		return Guid;
	}

	public void setGuid(java.util.UUID value) {
		this.Guid = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "Name")
	private String Name;

	public String getName() {
		return Name;
	}

	public void setName(String value) {
		this.Name = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "ClassId")
	private Integer ClassId;

	public Integer getClassId() {
		return ClassId;
	}

	public void setClassId(Integer value) {
		this.ClassId = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "ClassName")
	private String ClassName;

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String value) {
		this.ClassName = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "DisplayClassName")
	private String DisplayClassName;

	public String getDisplayClassName() {
		return DisplayClassName;
	}

	public void setDisplayClassName(String value) {
		this.DisplayClassName = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "GradeCode")
	private String GradeCode;

	public String getGradeCode() {
		return GradeCode;
	}

	public void setGradeCode(String value) {
		this.GradeCode = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "SubjectCode")
	private String SubjectCode;

	public String getSubjectCode() {
		return SubjectCode;
	}

	public void setSubjectCode(String value) {
		this.SubjectCode = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "CreateUserId")
	private Integer CreateUserId;

	public Integer getCreateUserId() {
		return CreateUserId;
	}

	public void setCreateUserId(Integer value) {
		this.CreateUserId = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "CreateUserName")
	private String CreateUserName;

	public String getCreateUserName() {
		return CreateUserName;
	}

	public void setCreateUserName(String value) {
		this.CreateUserName = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "DisplayUserName")
	private String DisplayUserName;

	public String getDisplayUserName() {
		return DisplayUserName;
	}

	public void setDisplayUserName(String value) {
		this.DisplayUserName = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "Duration")
	private Integer Duration;

	public Integer getDuration() {
		return Duration;
	}

	public void setDuration(Integer value) {
		this.Duration = value;
	}

	/**
	 * CreateTime is kept as the raw string from the JSON; no date parsing happens here, so any
	 * format conversion falls to callers.
	 */
	@org.codehaus.jackson.annotate.JsonProperty(value = "CreateTime")
	private String CreateTime;

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String value) {
		this.CreateTime = value;
	}

	/**
	 * State is a plain Integer, so any number the server sends is accepted without validation.
	 */
	@org.codehaus.jackson.annotate.JsonProperty(value = "State")
	private Integer State;

	public Integer getState() {
		return State;
	}

	public void setState(Integer value) {
		this.State = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "ChapterGuid")
	private java.util.UUID ChapterGuid;

	public java.util.UUID getChapterGuid() {
		return ChapterGuid;
	}

	public void setChapterGuid(java.util.UUID value) {
		this.ChapterGuid = value;
	}

	/**
	 * The list getters hand out the stored list itself and the setters keep the given reference.
	 * Changes made through either side are therefore visible in this object. A null list and an
	 * empty list stay distinct.
	 */
	@org.codehaus.jackson.annotate.JsonProperty(value = "ResourceList")
	private List<ClassRecordResourceInfo> ResourceList;

	public List<ClassRecordResourceInfo> getResourceList() {
		return ResourceList;
	}

	public void setResourceList(List<ClassRecordResourceInfo> value) {
		this.ResourceList = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "ScreenPushList")
	private List<ScreenPushInfo> ScreenPushList;

	public List<ScreenPushInfo> getScreenPushList() {
		return ScreenPushList;
	}

	public void setScreenPushList(List<ScreenPushInfo> value) {
		this.ScreenPushList = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "TestRecordList")
	private List<TestRecordInfo> TestRecordList;

	public List<TestRecordInfo> getTestRecordList() {
		return TestRecordList;
	}

	public void setTestRecordList(List<TestRecordInfo> value) {
		this.TestRecordList = value;
	}

}

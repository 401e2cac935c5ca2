/*
 * Describes a class record on the sending side; ClassRecord.SubmitData serializes an instance of
 * it as the request body. It differs from ClassRecordInfo by carrying CustomName and FolderGuid,
 * and by nesting ScreenPushItem and TestRecordItem lists. It has no display names or resource
 * list. With NON_NULL inclusion, fields left unset are omitted from the JSON, so a caller only
 * needs to fill what the request uses.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

@org.codehaus.jackson.annotate.JsonAutoDetect(getterVisibility = org.codehaus.jackson.annotate.JsonAutoDetect.Visibility.NONE, setterVisibility = org.codehaus.jackson.annotate.JsonAutoDetect.Visibility.NONE)
@org.codehaus.jackson.map.annotate.JsonSerialize(include = org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion.NON_NULL)
public class ClassRecordItem implements Serializable {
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

	/**
	 * CustomName is a property of its own alongside Name; both are sent when set.
	 */
	@org.codehaus.jackson.annotate.JsonProperty(value = "CustomName")
	private String CustomName;

	public String getCustomName() {
		return CustomName;
	}

	public void setCustomName(String value) {
		this.CustomName = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "ClassId")
	private Integer ClassId;

	public Integer getClassId() {
		return ClassId;
	}

	public void setClassId(Integer value) {
		this.ClassId = value;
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

	@org.codehaus.jackson.annotate.JsonProperty(value = "Duration")
	private Integer Duration;

	public Integer getDuration() {
		return Duration;
	}

	public void setDuration(Integer value) {
		this.Duration = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "CreateTime")
	private String CreateTime;

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String value) {
		this.CreateTime = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "State")
	private Integer State;

	public Integer getState() {
		return State;
	}

	public void setState(Integer value) {
		this.State = value;
	}

	/**
	 * FolderGuid appears on this sending-side type only; ClassRecordInfo has no such property.
	 */
	@org.codehaus.jackson.annotate.JsonProperty(value = "FolderGuid")
	private java.util.UUID FolderGuid;

	public java.util.UUID getFolderGuid() {
		return FolderGuid;
	}

	public void setFolderGuid(java.util.UUID value) {
		this.FolderGuid = value;
	}

	/**
	 * Nested lists use the Item types rather than the Info types used by ClassRecordInfo, so the
	 * two classes cannot share list instances.
	 */
	@org.codehaus.jackson.annotate.JsonProperty(value = "ScreenPushList")
	private List<ScreenPushItem> ScreenPushList;

	public List<ScreenPushItem> getScreenPushList() {
		return ScreenPushList;
	}

	public void setScreenPushList(List<ScreenPushItem> value) {
		this.ScreenPushList = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "TestRecordList")
	private List<TestRecordItem> TestRecordList;

	public List<TestRecordItem> getTestRecordList() {
		return TestRecordList;
	}

	public void setTestRecordList(List<TestRecordItem> value) {
		this.TestRecordList = value;
	}

}

/*
 * Request body for TeachingCase.Create. Jackson maps each field to the JSON property named in its
 * @JsonProperty. The class-level annotations turn off getter and setter detection, so the
 * annotated fields alone define the JSON shape. NON_NULL drops any field left null, so only the
 * values a caller has set are written. The getters and setters are for Java callers and do not
 * change serialization.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TeachingCaseItem implements Serializable{

	@JsonProperty("Guid")
    private UUID Guid;


	@JsonProperty("Name")
    private String Name;


	@JsonProperty("StageCode")
    private String StageCode;


	@JsonProperty("GradeCode")
    private String GradeCode;


	@JsonProperty("SubjectCode")
    private String SubjectCode;


	@JsonProperty("Description")
    private String Description;


	@JsonProperty("CreateUserId")
    private Integer CreateUserId;


	@JsonProperty("FolderGuid")
    private UUID FolderGuid;


	@JsonProperty("Duration")
    private Integer Duration;


	/**
	 * Each element is serialized with TeachingCaseResourceItem's own annotations. A null list is
	 * omitted, while an empty list is still written as [].
	 */
	@JsonProperty("ResourceItemList")
    private List<TeachingCaseResourceItem> ResourceItemList;
	
	/**
	 * No-argument constructor that Jackson uses to build an instance when reading JSON.
	 */
	public TeachingCaseItem()
	{
	}

	public UUID getGuid() {
		return Guid;
	}

	public void setGuid(UUID guid) {
		Guid = guid;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getStageCode() {
		return StageCode;
	}

	public void setStageCode(String stageCode) {
		StageCode = stageCode;
	}

	public String getGradeCode() {
		return GradeCode;
	}

	public void setGradeCode(String gradeCode) {
		GradeCode = gradeCode;
	}

	public String getSubjectCode() {
		return SubjectCode;
	}

	public void setSubjectCode(String subjectCode) {
		SubjectCode = subjectCode;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public Integer getCreateUserId() {
		return CreateUserId;
	}

	public void setCreateUserId(Integer createUserId) {
		CreateUserId = createUserId;
	}

	public UUID getFolderGuid() {
		return FolderGuid;
	}

	public void setFolderGuid(UUID folderGuid) {
		FolderGuid = folderGuid;
	}

	public Integer getDuration() {
		return Duration;
	}

	public void setDuration(Integer duration) {
		Duration = duration;
	}

	public List<TeachingCaseResourceItem> getResourceItemList() {
		return ResourceItemList;
	}

	public void setResourceItemList(List<TeachingCaseResourceItem> resourceItemList) {
		ResourceItemList = resourceItemList;
	}
}

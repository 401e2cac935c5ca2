/*
 * Describes one teaching case: its UUID, name, create and update times, availability, stage and
 * subject codes, description, creator id and name, duration, its resources as
 * TeachingCaseResourceInfo entries, and the UUIDs of linked chapters. Jackson 1.x maps only the
 * @JsonProperty fields to identically spelled keys, recurses into the resource list and omits any
 * null field when writing, so a partially filled record produces partial JSON. Getters and setters
 * are plain pass-throughs with no validation or copying.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include= JsonSerialize.Inclusion.NON_NULL)
public class SyncTeachingCaseInfo implements Serializable {
	
	@JsonProperty("Guid")
	private UUID Guid;
	
	@JsonProperty("Name")
	private String Name;
	
	/**
	 * Both times are strings taken and returned as given. Nothing here parses or orders them, or
	 * updates them when other fields change.
	 */
	@JsonProperty("UpdateTime")
	private String UpdateTime;
	
	@JsonProperty("CreateTime")
    private String CreateTime;
	
	@JsonProperty("Available")
    private Boolean Available;
	
	@JsonProperty("StageCode")
	private String StageCode;
	
	@JsonProperty("SubjectCode")
	private String SubjectCode;
	
	@JsonProperty("Description")
	private String Description;
	
	@JsonProperty("CreateUserId")
	private Integer CreateUserId;
	
	@JsonProperty("CreateUserName")
	private String CreateUserName;
	
	/**
	 * No unit is fixed in this class. The value is stored and sent as given, and null leaves the
	 * key out.
	 */
	@JsonProperty("Duration")
	private Integer Duration;
	
	/**
	 * Nested records are serialized through their own annotations. Replacing the list through the
	 * setter swaps the reference rather than merging entries.
	 */
	@JsonProperty("ResourceList")
	private List<TeachingCaseResourceInfo> ResourceList;
	
	/**
	 * Only chapter ids are carried here, not chapter data.
	 */
	@JsonProperty("ChapterGuidList")
	private List<UUID> ChapterGuidList;
	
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
	
	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	
	public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
    
    public Boolean getAvailable() {
        return Available;
    }

    public void setAvailable(Boolean available) {
        Available = available;
    }

    public String getStageCode() {
        return StageCode;
    }

    public void setStageCode(String stageCode) {
        StageCode = stageCode;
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

	public String getCreateUserName() {
		return CreateUserName;
	}

	public void setCreateUserName(String createUserName) {
		CreateUserName = createUserName;
	}

	public Integer getDuration() {
		return Duration;
	}

	public void setDuration(Integer duration) {
		Duration = duration;
	}

    public List<TeachingCaseResourceInfo> getResourceList() {
		return ResourceList;
	}

	public void setResourceList(List<TeachingCaseResourceInfo> resourceList) {
		ResourceList = resourceList;
	}
	
	public List<UUID> getChapterGuidList() {
		return ChapterGuidList;
	}

	public void setChapterGuidList(List<UUID> chapterGuidList) {
		ChapterGuidList = chapterGuidList;
	}


}

/*
 * Stores one assignment entry: the assignment UUID, a custom name, a folder UUID, availability and
 * IsUse flags, a type code, a class id under FrontClassId and an update time string. Like the
 * other sync records it uses Jackson 1.x with accessor detection switched off, so the JSON keys
 * come from the field annotations and null fields are not written.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include= JsonSerialize.Inclusion.NON_NULL)
public class SyncUserAssignmentInfo implements Serializable {
	
	@JsonProperty("AssignmentGuid")
	private UUID AssignmentGuid;
	
	@JsonProperty("CustomName")
	private String CustomName;
	
	@JsonProperty("FolderGuid")
	private UUID FolderGuid;
	
	@JsonProperty("Available")
	private Boolean Available;
	
	@JsonProperty("Type")
	private Integer Type;
	
	/**
	 * The JSON key is FrontClassId, not ClassId as in the teaching-case records, so code copying
	 * values between these classes has to map the name explicitly.
	 */
	@JsonProperty("FrontClassId")
	private Integer FrontClassId;
	
	@JsonProperty("IsUse")
	private Boolean IsUse;
	
	@JsonProperty("UpdateTime")
	private String UpdateTime;
	
	public UUID getAssignmentGuid() {
		return AssignmentGuid;
	}

	public void setAssignmentGuid(UUID guid) {
		AssignmentGuid = guid;
	}
	
	public String getCustomName() {
		return CustomName;
	}

	public void setCustomName(String customName) {
		CustomName = customName;
	}
	
	public UUID getFolderGuid() {
		return FolderGuid;
	}

	public void setFolderGuid(UUID folderGuid) {
		FolderGuid = folderGuid;
	}
	
	public Boolean getAvailable() {
		return Available;
	}

	public void setAvailable(Boolean available) {
		Available = available;
	}
	
	public Integer getType() {
		return Type;
	}

	public void setType(Integer type) {
		Type = type;
	}
	
	public Integer getFrontClassId() {
		return FrontClassId;
	}

	public void setFrontClassId(Integer classid) {
		FrontClassId = classid;
	}
	
	public Boolean getIsUse() {
		return IsUse;
	}

	public void setIsUse(Boolean isUse) {
		IsUse = isUse;
	}
	
	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
}

/*
 * Represents one shared resource entry that can point to a parent through ParentGuid and to a
 * stored file through FileGuid. It also holds a type code, name, subject code, owner id and name,
 * class id and create and update times. Jackson 1.x maps only the annotated fields to keys of the
 * same spelling and omits nulls, so an entry with no ParentGuid set is written without that key.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include= JsonSerialize.Inclusion.NON_NULL)
public class SyncShareResourceInfo implements Serializable {
	
	@JsonProperty("Guid")
	private UUID Guid;
	
	@JsonProperty("ParentGuid")
	private UUID ParentGuid;
	
	@JsonProperty("ResourceType")
	private Integer ResourceType;
	
	@JsonProperty("Name")
	private String Name;
	
	@JsonProperty("SubjectCode")
	private String SubjectCode;
	
	@JsonProperty("Username")
	private String Username;
	
	@JsonProperty("FileGuid")
	private UUID FileGuid;
	
	@JsonProperty("UserId")
	private Integer UserId;
	
	@JsonProperty("ClassId")
	private Integer ClassId;
	
	/**
	 * Both timestamps are plain strings, so ordering or comparing them depends on the text format
	 * chosen by whoever sets them.
	 */
	@JsonProperty("CreateTime")
	private String CreateTime;
	
	@JsonProperty("UpdateTime")
	private String UpdateTime;
	
	public UUID getGuid() {
		return Guid;
	}

	/**
	 * The parameter is named sendGuid, but it sets this entry's own Guid, the value serialized
	 * under the Guid key.
	 */
	public void setGuid(UUID sendGuid) {
		Guid = sendGuid;
	}

	public UUID getParentGuid() {
		return ParentGuid;
	}

	public void setParentGuid(UUID parentGuid) {
		ParentGuid = parentGuid;
	}
	
	public Integer getResourceType() {
		return ResourceType;
	}

	public void setResourceType(Integer resourceType) {
		ResourceType = resourceType;
	}
	
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
	
	public String getSubjectCode() {
		return SubjectCode;
	}

	public void setSubjectCode(String subjectCode) {
		SubjectCode = subjectCode;
	}
	
	public String getUsername() {
		return Username;
	}

	public void setUsername(String username) {
		Username = username;
	}
	
	public UUID getFileGuid() {
		return FileGuid;
	}

	public void setFileGuid(UUID fileGuid) {
		FileGuid = fileGuid;
	}
	
	public Integer getUserId() {
		return UserId;
	}

	public void setUserId(Integer userId) {
		UserId = userId;
	}
	
	public Integer getClassId() {
		return ClassId;
	}

	public void setClassId(Integer classId) {
		ClassId = classId;
	}
	
	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}
	
	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
}

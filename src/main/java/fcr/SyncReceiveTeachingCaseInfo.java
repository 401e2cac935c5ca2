/*
 * Carries one received teaching-case record as a flat set of nullable boxed fields that Jackson
 * 1.x maps to and from JSON keys spelled exactly like the field names. Getter and setter
 * auto-detection is switched off, so only the @JsonProperty-annotated fields define the JSON
 * shape, and the accessors serve Java callers only. Null fields are left out when the object is
 * written. The times are kept as strings, so no date parsing or formatting happens here.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include= JsonSerialize.Inclusion.NON_NULL)
public class SyncReceiveTeachingCaseInfo implements Serializable {
	
	@JsonProperty("SendGuid")
	private UUID SendGuid;
	
	@JsonProperty("TeachingCaseGuid")
	private UUID TeachingCaseGuid;
	
	@JsonProperty("ClassId")
	private Integer ClassId;
	
	@JsonProperty("GradeCode")
	private String GradeCode;
	
	@JsonProperty("SendType")
	private Integer SendType;
	
	@JsonProperty("CustomName")
	private String CustomName;
	
	@JsonProperty("FolderGuid")
	private UUID FolderGuid;
	
	/**
	 * Stored and sent as raw text, so whatever format the other side uses passes through
	 * unchanged.
	 */
	@JsonProperty("PublishTime")
	private String PublishTime;
	
	@JsonProperty("ReceiveState")
	private Integer ReceiveState;
	
	@JsonProperty("SubmitTime")
	private String SubmitTime;
	
	@JsonProperty("SendUserId")
	private Integer SendUserId;
	
	@JsonProperty("SendUserName")
	private String SendUserName;
	
	/**
	 * Boxed Boolean: null means the key was absent, and with NON_NULL inclusion it stays absent on
	 * output rather than becoming false.
	 */
	@JsonProperty("Available")
	private Boolean Available;
	
	public UUID getSendGuid() {
		return SendGuid;
	}

	public void setSendGuid(UUID sendGuid) {
		SendGuid = sendGuid;
	}
	
	public UUID getTeachingCaseGuid() {
		return TeachingCaseGuid;
	}

	public void setTeachingCaseGuid(UUID guid) {
		TeachingCaseGuid = guid;
	}
	
	public Integer getClassId() {
		return ClassId;
	}

	public void setClassId(Integer classId) {
		ClassId = classId;
	}
	
	public String getGradeCode() {
		return GradeCode;
	}

	public void setGradeCode(String gradeCode) {
		GradeCode = gradeCode;
	}
	
	public Integer getSendType() {
		return SendType;
	}

	public void setSendType(Integer sendType) {
		SendType = sendType;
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

	public String getPublishTime() {
		return PublishTime;
	}

	public void setPublishTime(String publishTime) {
		PublishTime = publishTime;
	}
	
	public Integer getReceiveState() {
		return ReceiveState;
	}

	public void setReceiveState(Integer receiveState) {
		ReceiveState = receiveState;
	}
	
	public String getSubmitTime() {
		return SubmitTime;
	}

	public void setSubmitTime(String submitTime) {
		SubmitTime = submitTime;
	}
	
	public Integer getSendUserId() {
		return SendUserId;
	}

	public void setSendUserId(Integer sendUserId) {
		SendUserId = sendUserId;
	}

	public String getSendUserName() {
		return SendUserName;
	}

	public void setSendUserName(String sendUserName) {
		SendUserName = sendUserName;
	}
	
	public Boolean getAvailable() {
		return Available;
	}

	public void setAvailable(Boolean available) {
		Available = available;
	}

}

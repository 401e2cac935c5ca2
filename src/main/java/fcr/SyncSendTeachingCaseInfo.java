/*
 * Holds the sender-side record of one teaching-case send: the send and case UUIDs, send type and
 * state, publish and finish times, target class and grade, a custom name, a folder and an
 * availability flag. Compared with SyncReceiveTeachingCaseInfo it adds SendState, FinishedTime and
 * ClassName, and lacks the receive state, submit time and sender fields. As in the other sync
 * records, Jackson 1.x uses only the @JsonProperty fields, ignores the accessors for detection and
 * drops nulls when writing.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include= JsonSerialize.Inclusion.NON_NULL)
public class SyncSendTeachingCaseInfo implements Serializable {
	
	@JsonProperty("SendGuid")
	private UUID SendGuid;
	
	@JsonProperty("TeachingCaseGuid")
	private UUID TeachingCaseGuid;
	
	/**
	 * An integer code whose meanings are not fixed in this class. Null means unset and is omitted
	 * from output.
	 */
	@JsonProperty("SendType")
	private Integer SendType;

	@JsonProperty("PublishTime")
	private String PublishTime;
	
	@JsonProperty("SendState")
	private Integer SendState;
	
	/**
	 * Text timestamp, passed through unparsed. It is null until set, and while null it is left out
	 * of the JSON.
	 */
	@JsonProperty("FinishedTime")
	private String FinishedTime;

	@JsonProperty("ClassId")
	private Integer ClassId;
	
	@JsonProperty("GradeCode")
	private String GradeCode;
	
	@JsonProperty("ClassName")
	private String ClassName;
	
	@JsonProperty("CustomName")
	private String CustomName;
	
	@JsonProperty("FolderGuid")
	private UUID FolderGuid;
	
	@JsonProperty("Available")
	private Boolean Available;
	
	public UUID getSendGuid() {
		return SendGuid;
	}

	/**
	 * Both UUID setters take the value as given with no null check, so clearing an id simply
	 * removes its key from the next serialized form.
	 */
	public void setSendGuid(UUID guid) {
		SendGuid = guid;
	}
	
	public UUID getTeachingCaseGuid() {
		return TeachingCaseGuid;
	}

	public void setTeachingCaseGuid(UUID guid) {
		TeachingCaseGuid = guid;
	}

	public Integer getSendType() {
		return SendType;
	}

	public void setSendType(Integer sendType) {
		SendType = sendType;
	}
	
	public String getPublishTime() {
		return PublishTime;
	}

	public void setPublishTime(String publishTime) {
		PublishTime = publishTime;
	}
	
	public Integer getSendState() {
		return SendState;
	}

	public void setSendState(Integer sendState) {
		SendState = sendState;
	}

	public String getFinishedTime() {
		return FinishedTime;
	}

	public void setFinishedTime(String finishedTime) {
		FinishedTime = finishedTime;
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
	
	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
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

}

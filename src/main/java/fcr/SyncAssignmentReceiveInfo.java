/*
 * Holds one assignment delivery as seen on the receiving side. It has identifiers for the send,
 * the assignment, the class and the folder, send and receive state codes, revision and group
 * flags, a list of question UUIDs and several time values. Jackson fills and writes the private
 * fields directly by their @JsonProperty names, and each accessor only reads or replaces one
 * field. Nothing relates the fields to one another, so callers decide which combinations make
 * sense.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Unset wrapper fields stay null, and NON_NULL keeps them out of written JSON, so one class can
 * carry either a full record or a sparse payload.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SyncAssignmentReceiveInfo implements Serializable
{
	@JsonProperty("SendGuid")
	private UUID SendGuid;
	public UUID getSendGuid()
	{
		return SendGuid;
	}
	public void setSendGuid(UUID value)
	{
		SendGuid = value;
	}
	@JsonProperty("AssignmentGuid")
	private UUID AssignmentGuid;
	public UUID getAssignmentGuid()
	{
		return AssignmentGuid;
	}
	public void setAssignmentGuid(UUID value)
	{
		AssignmentGuid = value;
	}
	@JsonProperty("ClassId")
	private Integer ClassId;
	public Integer getClassId()
	{
		return ClassId;
	}
	public void setClassId(Integer value)
	{
		ClassId = value;
	}
	@JsonProperty("GradeCode")
	private String GradeCode;
	public String getGradeCode()
	{
		return GradeCode;
	}
	public void setGradeCode(String value)
	{
		GradeCode = value;
	}
	@JsonProperty("SendType")
	private Integer SendType;
	public Integer getSendType()
	{
		return SendType;
	}
	public void setSendType(Integer value)
	{
		SendType = value;
	}
	/**
	 * IsRevised and IsGroup are nullable Booleans, so code reading them must handle null as well
	 * as true and false.
	 */
	@JsonProperty("IsRevised")
	private Boolean IsRevised;
	public Boolean getIsRevised()
	{
		return IsRevised;
	}
	public void setIsRevised(Boolean value)
	{
		IsRevised = value;
	}
	@JsonProperty("CustomName")
	private String CustomName;
	public String getCustomName()
	{
		return CustomName;
	}
	public void setCustomName(String value)
	{
		CustomName = value;
	}
	@JsonProperty("FolderGuid")
	private UUID FolderGuid;
	public UUID getFolderGuid()
	{
		return FolderGuid;
	}
	public void setFolderGuid(UUID value)
	{
		FolderGuid = value;
	}
	/**
	 * PublishTime, DeadlineTime, FinishedTime and SubmitTime are stored as raw strings, so this
	 * class does no parsing or comparison between them.
	 */
	@JsonProperty("PublishTime")
	private String PublishTime;
	public String getPublishTime()
	{
		return PublishTime;
	}
	public void setPublishTime(String value)
	{
		PublishTime = value;
	}
	@JsonProperty("DeadlineTime")
	private String DeadlineTime;
	public String getDeadlineTime()
	{
		return DeadlineTime;
	}
	public void setDeadlineTime(String value)
	{
		DeadlineTime = value;
	}
	/**
	 * SendState and ReceiveState are separate integer codes with no constants defined here; the
	 * class stores whatever number it receives.
	 */
	@JsonProperty("SendState")
	private Integer SendState;
	public Integer getSendState()
	{
		return SendState;
	}
	public void setSendState(Integer value)
	{
		SendState = value;
	}
	@JsonProperty("FinishedTime")
	private String FinishedTime;
	public String getFinishedTime()
	{
		return FinishedTime;
	}
	public void setFinishedTime(String value)
	{
		FinishedTime = value;
	}
	@JsonProperty("ReceiveState")
	private Integer ReceiveState;
	public Integer getReceiveState()
	{
		return ReceiveState;
	}
	public void setReceiveState(Integer value)
	{
		ReceiveState = value;
	}
	/**
	 * UseTime is an Integer, unlike the other time values, which are strings; no unit is fixed by
	 * this class.
	 */
	@JsonProperty("UseTime")
	private Integer UseTime;
	public Integer getUseTime()
	{
		return UseTime;
	}
	public void setUseTime(Integer value)
	{
		UseTime = value;
	}
	@JsonProperty("SubmitTime")
	private String SubmitTime;
	public String getSubmitTime()
	{
		return SubmitTime;
	}
	public void setSubmitTime(String value)
	{
		SubmitTime = value;
	}
	@JsonProperty("SendUserName")
	private String SendUserName;
	public String getSendUserName()
	{
		return SendUserName;
	}
	public void setSendUserName(String value)
	{
		SendUserName = value;
	}
	@JsonProperty("Available")
	private Boolean Available;
	public Boolean getAvailable()
	{
		return Available;
	}
	public void setAvailable(Boolean value)
	{
		Available = value;
	}
	/**
	 * The question list is held by reference; an empty list is still written to JSON, but a null
	 * one is omitted.
	 */
	@JsonProperty("QuestionList")
	private List<UUID> QuestionList;
	public List<UUID> getQuestionList()
	{
		return QuestionList;
	}
	public void setQuestionList(List<UUID> value)
	{
		QuestionList = value;
	}
	@JsonProperty("IsGroup")
	private Boolean IsGroup;
	public Boolean getIsGroup()
	{
		return IsGroup;
	}
	public void setIsGroup(Boolean value)
	{
		IsGroup = value;
	}
	
}

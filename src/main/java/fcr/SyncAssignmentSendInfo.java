/*
 * Holds one assignment send record as exchanged in JSON. It has send and assignment identifiers,
 * class and folder data, flags for revision, groups and all users, scheduling times, a state code
 * and an average. Each private field carries its JSON name, and the accessors read or replace just
 * that field, so nothing is validated or computed here.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Jackson maps the annotated fields directly, and null fields are left out when the object is
 * written.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SyncAssignmentSendInfo implements Serializable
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
	/**
	 * IsAllUser, IsGroup and IsRevised are independent nullable flags; nothing here prevents
	 * conflicting combinations.
	 */
	@JsonProperty("IsAllUser")
	private Boolean IsAllUser;
	public Boolean getIsAllUser()
	{
		return IsAllUser;
	}
	public void setIsAllUser(Boolean value)
	{
		IsAllUser = value;
	}
	/**
	 * PublishTime and SetPublishTime are separate strings, each kept as given with no parsing or
	 * ordering check.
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
	@JsonProperty("SetPublishTime")
	private String SetPublishTime;
	public String getSetPublishTime()
	{
		return SetPublishTime;
	}
	public void setSetPublishTime(String value)
	{
		SetPublishTime = value;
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
	 * SendState is a raw Integer code, and no constants for it are defined in this class.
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
	/**
	 * ClassId, GradeCode and ClassName are stored separately and may disagree, because each setter
	 * updates only its own field.
	 */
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
	@JsonProperty("ClassName")
	private String ClassName;
	public String getClassName()
	{
		return ClassName;
	}
	public void setClassName(String value)
	{
		ClassName = value;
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
	 * Average is a nullable Double that is stored here, not computed, and it is omitted from JSON
	 * while null.
	 */
	@JsonProperty("Average")
	private Double Average;
	public Double getAverage()
	{
		return Average;
	}
	public void setAverage(Double value)
	{
		Average = value;
	}
	
}

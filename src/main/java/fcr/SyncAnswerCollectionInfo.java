/*
 * Holds one answer-collection record for JSON exchange. It combines UUIDs that point at a folder,
 * an answer, a source and a question, two lists of further UUIDs, descriptive names, category and
 * source codes, an availability flag and two timestamps. Every field is a nullable wrapper or
 * reference mapped by its @JsonProperty name. Each getter and setter only passes its field
 * through, so nothing is checked or derived here.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Jackson uses only the annotated fields because getter and setter detection is off. NON_NULL
 * drops every unset field from written JSON, so a partly filled object produces a partial payload.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SyncAnswerCollectionInfo implements Serializable
{
	@JsonProperty("Id")
	private Integer Id;
	public Integer getId()
	{
		return Id;
	}
	public void setId(Integer value)
	{
		Id = value;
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
	@JsonProperty("Category")
	private Integer Category;
	public Integer getCategory()
	{
		return Category;
	}
	public void setCategory(Integer value)
	{
		Category = value;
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
	/**
	 * Subject code and subject name are stored separately and are not kept in step here; setting
	 * one leaves the other unchanged.
	 */
	@JsonProperty("SubjectCode")
	private String SubjectCode;
	public String getSubjectCode()
	{
		return SubjectCode;
	}
	public void setSubjectCode(String value)
	{
		SubjectCode = value;
	}
	@JsonProperty("SubjectName")
	private String SubjectName;
	public String getSubjectName()
	{
		return SubjectName;
	}
	public void setSubjectName(String value)
	{
		SubjectName = value;
	}
	@JsonProperty("AnswerGuid")
	private UUID AnswerGuid;
	public UUID getAnswerGuid()
	{
		return AnswerGuid;
	}
	public void setAnswerGuid(UUID value)
	{
		AnswerGuid = value;
	}
	/**
	 * Source is a numeric code held beside SourceName and SourceGuid, and nothing here ties the
	 * three together.
	 */
	@JsonProperty("Source")
	private Integer Source;
	public Integer getSource()
	{
		return Source;
	}
	public void setSource(Integer value)
	{
		Source = value;
	}
	@JsonProperty("SourceName")
	private String SourceName;
	public String getSourceName()
	{
		return SourceName;
	}
	public void setSourceName(String value)
	{
		SourceName = value;
	}
	@JsonProperty("SourceGuid")
	private UUID SourceGuid;
	public UUID getSourceGuid()
	{
		return SourceGuid;
	}
	public void setSourceGuid(UUID value)
	{
		SourceGuid = value;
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
	@JsonProperty("QuestionGuid")
	private UUID QuestionGuid;
	public UUID getQuestionGuid()
	{
		return QuestionGuid;
	}
	public void setQuestionGuid(UUID value)
	{
		QuestionGuid = value;
	}
	/**
	 * Both UUID lists are kept by reference. A null list counts as absent and is omitted on
	 * output, while an empty list is still written.
	 */
	@JsonProperty("OtherExplainGuidList")
	private List<UUID> OtherExplainGuidList;
	public List<UUID> getOtherExplainGuidList()
	{
		return OtherExplainGuidList;
	}
	public void setOtherExplainGuidList(List<UUID> value)
	{
		OtherExplainGuidList = value;
	}
	@JsonProperty("CommentGuidList")
	private List<UUID> CommentGuidList;
	public List<UUID> getCommentGuidList()
	{
		return CommentGuidList;
	}
	public void setCommentGuidList(List<UUID> value)
	{
		CommentGuidList = value;
	}
	/**
	 * Times are kept as plain strings in whatever text form the JSON carries; nothing here parses
	 * them as dates or compares them.
	 */
	@JsonProperty("UpdateTime")
	private String UpdateTime;
	public String getUpdateTime()
	{
		return UpdateTime;
	}
	public void setUpdateTime(String value)
	{
		UpdateTime = value;
	}
	@JsonProperty("CreateTime")
	private String CreateTime;
	public String getCreateTime()
	{
		return CreateTime;
	}
	public void setCreateTime(String value)
	{
		CreateTime = value;
	}
	
}

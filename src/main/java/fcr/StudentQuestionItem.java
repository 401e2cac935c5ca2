/*
 * Has the same shape as StudentQuestionGroupItem, a class id plus a list under the JSON key
 * QuestionGroupList, but its list holds QuestionGroupUserItem entries. Jackson fills the fields
 * directly, and the accessors pass the list reference through unchanged.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class StudentQuestionItem implements Serializable
{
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
	/**
	 * Uses the same JSON key as StudentQuestionGroupItem, so only the element type tells the two
	 * payloads apart.
	 */
	@JsonProperty("QuestionGroupList")
	private List<QuestionGroupUserItem> QuestionGroupList;
	public List<QuestionGroupUserItem> getQuestionGroupList()
	{
		return QuestionGroupList;
	}
	public void setQuestionGroupList(List<QuestionGroupUserItem> value)
	{
		QuestionGroupList = value;
	}
	
}

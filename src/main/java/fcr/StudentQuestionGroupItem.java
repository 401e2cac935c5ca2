/*
 * Pairs a class id with a list of QuestionGroupItem entries for JSON exchange. The setter stores
 * the list reference it is given, and the getter returns that same reference, so the caller and
 * this object share one list.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class StudentQuestionGroupItem implements Serializable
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
	 * A null list is omitted from written JSON, while an empty list is still written out.
	 */
	@JsonProperty("QuestionGroupList")
	private List<QuestionGroupItem> QuestionGroupList;
	public List<QuestionGroupItem> getQuestionGroupList()
	{
		return QuestionGroupList;
	}
	public void setQuestionGroupList(List<QuestionGroupItem> value)
	{
		QuestionGroupList = value;
	}
	
}

/*
 * Holds one JSON-mapped count keyed by a subject code and a subject name, read and written through
 * Jackson field mapping with null values left out.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SyncAnswerCollectionStatisticsInfo implements Serializable
{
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
	/**
	 * A boxed Integer, so a missing count stays null and is not written, instead of appearing as
	 * 0.
	 */
	@JsonProperty("Count")
	private Integer Count;
	public Integer getCount()
	{
		return Count;
	}
	public void setCount(Integer value)
	{
		Count = value;
	}
	
}

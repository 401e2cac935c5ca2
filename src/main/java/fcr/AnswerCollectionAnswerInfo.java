/*
 * Holds a record Guid, two UUID lists for answers and comments, and an EndTime string, mapped to
 * and from JSON through the annotated private fields.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility=JsonAutoDetect.Visibility.NONE, setterVisibility=JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class AnswerCollectionAnswerInfo implements Serializable
{
	/// <summary>
	/// 收藏答题表的唯一标识码
	/// </summary>
	@JsonProperty("Guid")
	private UUID Guid;
	public UUID getGuid(){
		return Guid;
	}
	public void setGuid(UUID value){
		Guid = value;
	}


	/// <summary>
	/// 答题备注的列表
	/// </summary>
	@JsonProperty("AnswerGuidList")
	private List<UUID> AnswerGuidList;
	public List<UUID> getAnswerGuidList(){
		return AnswerGuidList;
	}
	public void setAnswerGuidList(List<UUID> value){
		AnswerGuidList = value;
	}


	/// <summary>
	/// 评论的列表
	/// </summary>
	@JsonProperty("CommentGuidList")
	private List<UUID> CommentGuidList;
	public List<UUID> getCommentGuidList(){
		return CommentGuidList;
	}
	public void setCommentGuidList(List<UUID> value){
		CommentGuidList = value;
	}


	/// <summary>
	/// 同步到此次为止
	/// </summary>
	@JsonProperty("EndTime")
	private String EndTime;
	/**
	 * EndTime stays a raw String with no date parsing here, so its format is whatever the JSON
	 * held.
	 */
	public String getEndTime(){
		return EndTime;
	}
	public void setEndTime(String value){
		EndTime = value;
	}


}

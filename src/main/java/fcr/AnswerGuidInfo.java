/*
 * Carries a list of reference-answer UUIDs, a list of comment UUIDs and an EndTime string as one
 * Jackson-mapped message.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * The JSON keys AnswerGuidList, CommentGuidList and EndTime come only from the field annotations,
 * because accessors are hidden from Jackson, and null fields are omitted.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerGuidInfo implements Serializable {
	/**
	 * 参考答案Guid
	 */
	@JsonProperty("AnswerGuidList")
	private List<UUID> AnswerGuidList;
	/**
	 * 评语Guid
	 */
	@JsonProperty("CommentGuidList")
	private List<UUID> CommentGuidList;
	/**
	 * 结束日期
	 */
	@JsonProperty("EndTime")
	private String EndTime;

	/*
	 * 获取参考答案Guid
	 * 
	 * @return AnswerGuidList
	 */
	public List<UUID> getAnswerGuidList() {
		return AnswerGuidList;
	}

	/*
	 * 设置参考答案Guid
	 * 
	 * @param answerGuidList:参考答案Guid
	 */
	public void setAnswerGuidList(List<UUID> answerGuidList) {
		// Keeps the caller's list reference itself, so later edits to that list show up in this
		// object and in its JSON.
		AnswerGuidList = answerGuidList;
	}

	/*
	 * 获取评语Guid
	 * 
	 * @return CommentGuidList
	 */
	public List<UUID> getCommentGuidList() {
		return CommentGuidList;
	}

	/*
	 * 设置评语Guid
	 * 
	 * @param commentGuidList:评语Guid
	 */
	public void setCommentGuidList(List<UUID> commentGuidList) {
		CommentGuidList = commentGuidList;
	}

	/*
	 * 获取结束日期
	 * 
	 * @return 结束日期
	 */
	public String getEndTime() {
		return EndTime;
	}

	/*
	 * 设置结束日期
	 * 
	 * @param endTime:结束日期
	 */
	public void setEndTime(String endTime) {
		// EndTime is kept as raw text; no date format is parsed or checked here.
		EndTime = endTime;
	}
}

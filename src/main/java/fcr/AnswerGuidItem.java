/*
 * Holds the same two UUID lists as AnswerGuidInfo but with no time value; Jackson maps the fields
 * by their annotated names and skips any that are null.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 参考答案GUID数据项
 * 
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerGuidItem implements Serializable {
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
		// Stores the given list as is; passing null makes the AnswerGuidList key disappear from
		// the output rather than appear as an empty array.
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
		// The list is shared with the caller, not copied.
		CommentGuidList = commentGuidList;
	}

}

/*
 * Holds answer and comment lists whose elements are AnswerItemForTimeStamp objects, not bare
 * UUIDs, so each Guid travels with its own update time.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 参考答案GUID数据项
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerGuidItemForTimeStamp implements Serializable {
	/**
	 * 参考答案Guid
	 */
	@JsonProperty("AnswerGuidList")
	private List<AnswerItemForTimeStamp> AnswerGuidList;
	/**
	 * 评语Guid
	 */
	@JsonProperty("CommentGuidList")
	private List<AnswerItemForTimeStamp> CommentGuidList;

	/*
	 * 获取参考答案Guid
	 * 
	 * @return AnswerGuidList
	 */
	public List<AnswerItemForTimeStamp> getAnswerGuidList() {
		return AnswerGuidList;
	}

	/*
	 * 设置参考答案Guid
	 * 
	 * @param answerGuidList:参考答案Guid
	 */
	public void setAnswerGuidList(List<AnswerItemForTimeStamp> answerGuidList) {
		// Each element is a full AnswerItemForTimeStamp, so the serialized array holds objects
		// with AnswerGuid and UpdateTime keys rather than plain UUID strings.
		AnswerGuidList = answerGuidList;
	}

	/*
	 * 获取评语Guid
	 * 
	 * @return CommentGuidList
	 */
	public List<AnswerItemForTimeStamp> getCommentGuidList() {
		return CommentGuidList;
	}

	/*
	 * 设置评语Guid
	 * 
	 * @param commentGuidList:评语Guid
	 */
	public void setCommentGuidList(
			List<AnswerItemForTimeStamp> commentGuidList) {
		// Stored by reference; a null list is left out when serialized.
		CommentGuidList = commentGuidList;
	}

}

/*
 * Mirrors SyncSendAssignmentData field for field with the same JSON keys, except that
 * SubmitUserList holds SyncSubmitTeachingCaseUserInfo entries, which add watch times and
 * attachment items. Serialization follows the shared pattern: annotated fields only, null members
 * omitted, nested records mapped recursively.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include= JsonSerialize.Inclusion.NON_NULL)
public class SyncSendTeachingCaseData implements Serializable {
	
	@JsonProperty("ReceiverList")
	private List<SyncReceiverInfo> ReceiverList;
	
	/**
	 * This uses the same key as the assignment variant, so the JSON alone does not show which
	 * element type is meant. The declared class decides how the entries are read.
	 */
	@JsonProperty("SubmitUserList")
	private List<SyncSubmitTeachingCaseUserInfo> SubmitUserList;
	
	@JsonProperty("CommentList")
	private List<UUID> CommentList;
	
	@JsonProperty("EndTime")
	private String EndTime;
	
	public List<SyncReceiverInfo> getReceiverList() {
		return ReceiverList;
	}

	public void setReceiverList(List<SyncReceiverInfo> receiverList) {
		ReceiverList = receiverList;
	}
	
	public List<SyncSubmitTeachingCaseUserInfo> getSubmitUserList() {
		return SubmitUserList;
	}
	
	public void setSubmitUserList(List<SyncSubmitTeachingCaseUserInfo> submitUserList) {
		SubmitUserList = submitUserList;
	}

	public List<UUID> getCommentList() {
		return CommentList;
	}
	
	public void setCommentList(List<UUID> commentList) {
		CommentList = commentList;
	}
	
	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
}

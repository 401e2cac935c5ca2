/*
 * Groups the lists attached to one assignment send: receivers as SyncReceiverInfo, submitters as
 * SyncSubmitUserInfo and comment ids as UUIDs, plus an end time string. Jackson 1.x reads and
 * writes the annotated fields directly and maps the nested records recursively. A list left null
 * is omitted from the output, while an empty list is still written as [].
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
public class SyncSendAssignmentData implements Serializable {
	
	@JsonProperty("ReceiverList")
	private List<SyncReceiverInfo> ReceiverList;
	
	@JsonProperty("SubmitUserList")
	private List<SyncSubmitUserInfo> SubmitUserList;
	
	@JsonProperty("CommentList")
	private List<UUID> CommentList;
	
	/**
	 * Kept as text, with no parsing here.
	 */
	@JsonProperty("EndTime")
	private String EndTime;
	
	public List<SyncReceiverInfo> getReceiverList() {
		return ReceiverList;
	}

	public void setReceiverList(List<SyncReceiverInfo> receiverList) {
		ReceiverList = receiverList;
	}
	
	public List<SyncSubmitUserInfo> getSubmitUserList() {
		return SubmitUserList;
	}
	
	public void setSubmitUserList(List<SyncSubmitUserInfo> submitUserList) {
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

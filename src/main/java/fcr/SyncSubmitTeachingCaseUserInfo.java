/*
 * Records one user's submission for a teaching case: submit time, the UseTime, WatchTime and
 * WatchTotalTime values, answer UUIDs and a list of AttachmentClickItem entries. It is the element
 * type of SyncSendTeachingCaseData's SubmitUserList and adds the watch and attachment data to the
 * fields of SyncSubmitUserInfo. Serialization follows the shared Jackson 1.x pattern: annotated
 * fields only, with nulls omitted.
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
public class SyncSubmitTeachingCaseUserInfo implements Serializable {
	
	@JsonProperty("UserId")
	private Integer UserId;
	
	@JsonProperty("SubmitTime")
	private String SubmitTime;
	
	/**
	 * The three time values are boxed Integers with no unit or range checks here. A null value is
	 * omitted from the JSON rather than written as 0.
	 */
	@JsonProperty("UseTime")
	private Integer UseTime;
	
	@JsonProperty("WatchTime")
	private Integer WatchTime;
	
	@JsonProperty("WatchTotalTime")
	private Integer WatchTotalTime;
	
	@JsonProperty("AnswerList")
	private List<UUID> AnswerList;
	
	@JsonProperty("AttachmentList")
	private List<AttachmentClickItem> AttachmentList;
	
	public Integer getUserId() {
		return UserId;
	}

	public void setUserId(Integer userId) {
		UserId = userId;
	}
	
	public String getSubmitTime() {
		return SubmitTime;
	}

	public void setSubmitTime(String submitTime) {
		SubmitTime = submitTime;
	}

	public Integer getUseTime() {
		return UseTime;
	}

	public void setUseTime(Integer useTime) {
		UseTime = useTime;
	}
	
	public Integer getWatchTime() {
		return WatchTime;
	}

	public void setWatchTime(Integer watchTime) {
		WatchTime = watchTime;
	}

	public Integer getWatchTotalTime() {
		return WatchTotalTime;
	}

	public void setWatchTotalTime(Integer totalTime) {
		WatchTotalTime = totalTime;
	}

	public List<UUID> getAnswerList() {
		return AnswerList;
	}

	public void setAnswerList(List<UUID> answerList) {
		AnswerList = answerList;
	}
	
	public List<AttachmentClickItem> getAttachmentList() {
		return AttachmentList;
	}

	public void setAttachmentList(List<AttachmentClickItem> attachmentList) {
		AttachmentList = attachmentList;
	}
	
}

/*
 * Records one user's assignment submission (user id, submit time, UseTime and answer UUIDs) and is
 * the element type of SyncSendAssignmentData's SubmitUserList. Jackson 1.x maps only the annotated
 * fields and leaves nulls out of the output.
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
public class SyncSubmitUserInfo implements Serializable {
	
	@JsonProperty("UserId")
	private Integer UserId;
	
	@JsonProperty("SubmitTime")
	private String SubmitTime;
	
	@JsonProperty("UseTime")
	private Integer UseTime;
	
	/**
	 * The list is held by reference. Null omits the AnswerList key, while an empty list writes [].
	 */
	@JsonProperty("AnswerList")
	private List<UUID> AnswerList;
	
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

	public List<UUID> getAnswerList() {
		return AnswerList;
	}

	public void setAnswerList(List<UUID> answerList) {
		AnswerList = answerList;
	}
	
}

/*
 * Describes one receiver (user id, real name, student index, number and type, plus question UUIDs)
 * as JSON-mapped nullable fields. It follows the same Jackson 1.x pattern as the other sync
 * records: annotated fields define the keys, accessors are not auto-detected, and null values are
 * omitted on write.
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
public class SyncReceiverInfo implements Serializable {
	
	@JsonProperty("UserId")
	private Integer UserId;
	
	@JsonProperty("RealName")
	private String RealName;
	
	@JsonProperty("StudentIndex")
	private Integer StudentIndex;
	
	@JsonProperty("StudentNo")
	private String StudentNo;
	
	@JsonProperty("StudentType")
	private Integer StudentType;
	
	/**
	 * The setter and getter hand over the list reference itself, so a caller that changes the list
	 * afterwards changes this record. A null list means no QuestionList key is written.
	 */
	@JsonProperty("QuestionList")
	private List<UUID> QuestionList;

	public Integer getUserId() {
		return UserId;
	}

	public void setUserId(Integer userId) {
		UserId = userId;
	}
	
	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public Integer getStudentIndex() {
		return StudentIndex;
	}

	public void setStudentIndex(Integer studentIndex) {
		StudentIndex = studentIndex;
	}

	public String getStudentNo() {
		return StudentNo;
	}

	public void setStudentNo(String studentNo) {
		StudentNo = studentNo;
	}

	public Integer getStudentType() {
		return StudentType;
	}

	public void setStudentType(Integer studentType) {
		StudentType = studentType;
	}
	
	public List<UUID> getQuestionList() {
		return QuestionList;
	}

	public void setQuestionList(List<UUID> questionList) {
		QuestionList = questionList;
	}
	
}

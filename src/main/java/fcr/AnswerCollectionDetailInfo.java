/*
 * Holds one collected reference-answer entry for JSON exchange: its own Guid, a subject code and
 * name, a numeric Source with a display name and Guid, the sender's name and the related question
 * Guid. Getter and setter detection is switched off, so Jackson reads and writes the private
 * fields directly under their @JsonProperty names. Any field left null is dropped from the output.
 * The accessors serve only Java callers and do no checks.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 参考答案收藏记录（列表）通信模式
 * 
 *
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerCollectionDetailInfo implements Serializable {

	/**
	 * 参考答案收藏Guid
	 */
	@JsonProperty("Guid")
	private UUID Guid;

	/**
	 * 科目代码
	 */
	@JsonProperty("SubjectCode")
	private String SubjectCode;

	/**
	 * 科目名称
	 */
	@JsonProperty("SubjectName")
	private String SubjectName;

	/**
	 * 来源
	 */
	@JsonProperty("Source")
	private Integer Source;

	/**
	 * 来源名称
	 */
	@JsonProperty("SourceName")
	private String SourceName;

	/**
	 * 来源Guid
	 */
	@JsonProperty("SourceGuid")
	private UUID SourceGuid;

	/**
	 * 发送人名称
	 */
	@JsonProperty("SendUserName")
	private String SendUserName;

	/**
	 * 提问Guid
	 */
	@JsonProperty("QuestionGuid")
	private UUID QuestionGuid;

	/**
	 * Every property starts as null, so an entry built without calling setGuid serializes with no
	 * Guid key at all.
	 */
	public UUID getGuid() {
		return Guid;
	}

	public void setGuid(UUID guid) {
		Guid = guid;
	}

	public String getSubjectCode() {
		return SubjectCode;
	}

	public void setSubjectCode(String subjectCode) {
		SubjectCode = subjectCode;
	}

	public String getSubjectName() {
		return SubjectName;
	}

	public void setSubjectName(String subjectName) {
		SubjectName = subjectName;
	}

	public Integer getSource() {
		return Source;
	}

	/**
	 * Source is a boxed Integer, so null means unset rather than zero; SourceName is stored
	 * separately and is not derived from it here.
	 */
	public void setSource(Integer source) {
		Source = source;
	}

	public String getSourceName() {
		return SourceName;
	}

	public void setSourceName(String sourceName) {
		SourceName = sourceName;
	}

	public UUID getSourceGuid() {
		return SourceGuid;
	}

	public void setSourceGuid(UUID sourceGuid) {
		SourceGuid = sourceGuid;
	}

	public String getSendUserName() {
		return SendUserName;
	}

	public void setSendUserName(String sendUserName) {
		SendUserName = sendUserName;
	}

	public UUID getQuestionGuid() {
		return QuestionGuid;
	}

	public void setQuestionGuid(UUID questionGuid) {
		QuestionGuid = questionGuid;
	}

	
}

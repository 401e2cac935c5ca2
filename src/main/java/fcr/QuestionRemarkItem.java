/*
 * Records a score for one question and names the question both by identifier and by index. The
 * JSON form leaves out null fields.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class QuestionRemarkItem implements Serializable {
	@JsonProperty("QuestionGuid")
	private UUID QuestionGuid;
	/**
	 * Nothing here checks that this index agrees with QuestionGuid.
	 */
	@JsonProperty("QuestionIndex")
	private Integer QuestionIndex;
	/**
	 * The score is a Double, so fractional scores are kept and an unset score is omitted rather
	 * than written as 0.0.
	 */
	@JsonProperty("Score")
	private Double Score;

	public UUID getQuestionGuid() {
		return QuestionGuid;
	}

	public void setQuestionGuid(UUID questionGuid) {
		QuestionGuid = questionGuid;
	}

	public Integer getQuestionIndex() {
		return QuestionIndex;
	}

	public void setQuestionIndex(Integer questionIndex) {
		QuestionIndex = questionIndex;
	}

	public Double getScore() {
		return Score;
	}

	public void setScore(Double score) {
		Score = score;
	}

}

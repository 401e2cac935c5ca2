/*
 * Groups the answers given to one question. It holds an answer identifier, a question identifier,
 * an integer type and a list of QuestionAnswerItem entries, all mapped to JSON by field with null
 * fields left out.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class QuestionAnswerStemItem implements Serializable {
	@JsonProperty("AnswerGuid")
	private UUID AnswerGuid;
	@JsonProperty("QuestionGuid")
	private UUID QuestionGuid;
	@JsonProperty("Type")
	private Integer Type;
	/**
	 * Each element is serialized through QuestionAnswerItem's own annotations. A null list is
	 * dropped from the output, while an empty list is written as [].
	 */
	@JsonProperty("AnswerList")
	private List<QuestionAnswerItem> AnswerList;

	public UUID getAnswerGuid() {
		return AnswerGuid;
	}

	public void setAnswerGuid(UUID answerGuid) {
		AnswerGuid = answerGuid;
	}

	public UUID getQuestionGuid() {
		return QuestionGuid;
	}

	public void setQuestionGuid(UUID questionGuid) {
		QuestionGuid = questionGuid;
	}

	public Integer getType() {
		return Type;
	}

	public void setType(Integer type) {
		Type = type;
	}

	/**
	 * Hands back the held list, not a copy.
	 */
	public List<QuestionAnswerItem> getAnswerList() {
		return AnswerList;
	}

	public void setAnswerList(List<QuestionAnswerItem> answerList) {
		AnswerList = answerList;
	}

}

/*
 * Holds one answer entry as a JSON-mapped bean and is the element type of the AnswerList in
 * QuestionAnswerStemItem. Jackson reads and writes the private fields directly under their
 * annotated names, and leaves out any field that is null.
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
public class QuestionAnswerItem implements Serializable {
	@JsonProperty("Index")
	private Integer Index;
	@JsonProperty("Field")
	private Integer Field;
	@JsonProperty("Objective")
	private Integer Objective;
	@JsonProperty("Listen")
	private List<String> Listen;
	@JsonProperty("WordState")
	private List<Integer> WordState;
	@JsonProperty("AnswerDataGuid")
	private UUID AnswerDataGuid;
	/**
	 * Jackson writes a byte array as a base64 string and reads it back from one.
	 */
	@JsonProperty("AnswerData")
	private byte[] AnswerData;
	@JsonProperty("State")
	private Integer State;

	public Integer getIndex() {
		return Index;
	}

	/**
	 * The parameter differs from the field only in case, so the bare assignment reaches the field.
	 * Renaming the parameter to match would turn the line into a self-assignment.
	 */
	public void setIndex(Integer index) {
		Index = index;
	}

	public Integer getField() {
		return Field;
	}

	public void setField(Integer field) {
		Field = field;
	}

	public Integer getObjective() {
		return Objective;
	}

	public void setObjective(Integer objective) {
		Objective = objective;
	}

	/**
	 * Returns the stored list itself, not a copy, so edits made through it change this item.
	 */
	public List<String> getListen() {
		return Listen;
	}

	public void setListen(List<String> listen) {
		Listen = listen;
	}

	public List<Integer> getWordState() {
		return WordState;
	}

	public void setWordState(List<Integer> wordState) {
		WordState = wordState;
	}

	public UUID getAnswerDataGuid() {
		return AnswerDataGuid;
	}

	public void setAnswerDataGuid(UUID answerDataGuid) {
		AnswerDataGuid = answerDataGuid;
	}

	public byte[] getAnswerData() {
		return AnswerData;
	}

	public void setAnswerData(byte[] answerData) {
		AnswerData = answerData;
	}

	public Integer getState() {
		return State;
	}

	public void setState(Integer state) {
		State = state;
	}

}

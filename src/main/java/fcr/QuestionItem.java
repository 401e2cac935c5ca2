/*
 * Describes one question inside a stem and is the element type of QuestionStemItem's QuestionList.
 * It holds the position, category and objective codes, option text and count, and listening
 * strings. Only the annotated fields are serialized, and null ones are dropped; its properties
 * match QuestionInfo's one for one.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class QuestionItem implements Serializable {
	@JsonProperty("Index")
	private Integer Index;
	@JsonProperty("Category")
	private Integer Category;
	@JsonProperty("Objective")
	private Integer Objective;
	@JsonProperty("OptionString")
	private String OptionString;
	/**
	 * The count is boxed, so an unset count is omitted instead of being sent as 0.
	 */
	@JsonProperty("OptionCount")
	private Integer OptionCount;
	@JsonProperty("ListenList")
	private List<String> ListenList;

	public Integer getIndex() {
		return Index;
	}

	public void setIndex(Integer index) {
		Index = index;
	}

	public Integer getCategory() {
		return Category;
	}

	public void setCategory(Integer category) {
		Category = category;
	}

	public Integer getObjective() {
		return Objective;
	}

	public void setObjective(Integer objective) {
		Objective = objective;
	}

	public String getOptionString() {
		return OptionString;
	}

	public void setOptionString(String optionString) {
		OptionString = optionString;
	}

	public Integer getOptionCount() {
		return OptionCount;
	}

	public void setOptionCount(Integer optionCount) {
		OptionCount = optionCount;
	}

	public List<String> getListenList() {
		return ListenList;
	}

	public void setListenList(List<String> listenList) {
		ListenList = listenList;
	}

}

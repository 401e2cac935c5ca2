/*
 * Links one question identifier to a list of group identifiers for JSON exchange. Jackson uses the
 * annotated fields and skips null ones.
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
public class QuestionGroupItem implements Serializable {
	@JsonProperty("QuestionGuid")
	private UUID QuestionGuid;
	/**
	 * UUIDs are written as strings in canonical hyphenated form. A null list is omitted; an empty
	 * one is written as an empty array.
	 */
	@JsonProperty("GroupGuidList")
	private List<UUID> GroupGuidList;

	public UUID getQuestionGuid() {
		return QuestionGuid;
	}

	public void setQuestionGuid(UUID questionGuid) {
		QuestionGuid = questionGuid;
	}

	public List<UUID> getGroupGuidList() {
		return GroupGuidList;
	}

	public void setGroupGuidList(List<UUID> groupGuidList) {
		GroupGuidList = groupGuidList;
	}

}

/*
 * Carries a question identifier, an integer receive type and two recipient lists: group
 * identifiers and numeric user ids. The JSON form drops null fields. It repeats
 * QuestionGroupItem's two properties and adds the receive type and the user ids, but the two
 * classes are separate.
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
public class QuestionGroupUserItem implements Serializable {
	@JsonProperty("QuestionGuid")
	private UUID QuestionGuid;
	/**
	 * This is an Integer rather than an int, so an unset value stays null and is left out of the
	 * JSON instead of being written as 0.
	 */
	@JsonProperty("ReceiveQuestionType")
	private Integer ReceiveQuestionType;
	@JsonProperty("GroupGuidList")
	private List<UUID> GroupGuidList;
	/**
	 * User ids are plain integers while groups are UUIDs, so the two lists cannot be merged or
	 * compared directly.
	 */
	@JsonProperty("UserIdList")
	private List<Integer> UserIdList;

	public Integer getReceiveQuestionType() {
		return ReceiveQuestionType;
	}

	public void setReceiveQuestionType(Integer receiveQuestionType) {
		ReceiveQuestionType = receiveQuestionType;
	}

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

	public List<Integer> getUserIdList() {
		return UserIdList;
	}

	public void setUserIdList(List<Integer> userIdList) {
		UserIdList = userIdList;
	}

}

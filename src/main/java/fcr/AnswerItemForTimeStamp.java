/*
 * Pairs one answer UUID with an UpdateTime string, serialized under the keys AnswerGuid and
 * UpdateTime, with null values omitted.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 答案项（根据 UpdateTime 下载）
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerItemForTimeStamp implements Serializable {
	/**
	 * 参考答案Guid
	 */
	@JsonProperty("AnswerGuid")
	private UUID AnswerGuid;
	/**
	 * 更新时间
	 */
	@JsonProperty("UpdateTime")
	private String UpdateTime;

	public UUID getAnswerGuid() {
		return AnswerGuid;
	}

	public void setAnswerGuid(UUID answerGuid) {
		AnswerGuid = answerGuid;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	/**
	 * The time is stored as given text, with no parsing or format check.
	 */
	public void setUpdateTime(String strUpdateTime) {
		UpdateTime = strUpdateTime;
	}
}

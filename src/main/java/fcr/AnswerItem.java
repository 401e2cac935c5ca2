package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 题答项
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerItem implements Serializable {

	/**
	 * 提问Guid
	 */
	@JsonProperty("Guid")
	private UUID Guid;

	/**
	 * UserId
	 */
	@JsonProperty("UserId")
	private Integer UserId;

	/**
	 * 提问UUID
	 */
	@JsonProperty("QuestionGuid")
	private UUID QuestionGuid;

	/**
	 * 答案分类
	 */
	@JsonProperty("Classified")
	private Integer Classified;

	/**
	 * 批改数据
	 */
	@JsonProperty("DataList")
	private List<AnswerDataItem> DataList;

	/**
	 * 获取提问Guid
	 * 
	 * @return Guid
	 */
	public UUID getGuid() {
		// Guid and QuestionGuid are separate JSON keys. Both are written as standard UUID strings
		// and omitted when null.
		return Guid;
	}

	/**
	 * 设置提问Guid
	 * 
	 * @param guid
	 *            Guid
	 */
	public void setGuid(UUID guid) {
		Guid = guid;
	}

	/**
	 * 获取UserId
	 * 
	 * @return UserId
	 */
	public Integer getUserId() {
		// UserId is an Integer wrapper, and unboxing a null throws NullPointerException.
		return UserId;
	}

	/**
	 * 设置UserId
	 * 
	 * @param userId
	 *            UserId
	 */
	public void setUserId(Integer userId) {
		UserId = userId;
	}
	
	/**
	 * 获取提问UUID
	 * 
	 * @return 提问UUID
	 */
	public UUID getQuestionGuid() {
		return QuestionGuid;
	}

	/**
	 * 设置提问UUID
	 * 
	 * @param questionGuid
	 *            提问UUID
	 */
	public void setQuestionGuid(UUID questionGuid) {
		QuestionGuid = questionGuid;
	}

	/**
	 * 获取答案分类
	 * 
	 * @return 答案分类
	 */
	public Integer getClassified() {
		return Classified;
	}

	/**
	 * 设置答案分类
	 * 
	 * @param classified
	 *            答案分类
	 */
	public void setClassified(Integer classified) {
		Classified = classified;
	}

	/**
	 * 获取批改数据
	 * 
	 * @return 批改数据
	 */
	public List<AnswerDataItem> getDataList() {
		// DataList holds AnswerDataItem entries, whose Score is an Integer and whose remarks use
		// the key "Remarks", unlike the AnswerDataInfo entries in AnswerInfo.
		return DataList;
	}

	/**
	 * 设置批改数据
	 * 
	 * @param dataList
	 *            批改数据
	 */
	public void setDataList(List<AnswerDataItem> dataList) {
		DataList = dataList;
	}
	
	

}

/*
 * Describes one reference answer for JSON exchange: its Guid, numeric Type, source Guid, class id,
 * sender and asker ids and names, question Guid, collected flag, Classified value and a list of
 * AnswerDataInfo correction entries. Jackson maps the private fields by their annotated names with
 * accessor detection off, and it omits null values, so a partly filled object yields a shorter
 * JSON object. The accessors are plain field reads and writes with no validation.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

// 涉及的信息进行Jackson的序列化映射
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerInfo implements Serializable {

	/**
	 * 参考答案Guid
	 */
	@JsonProperty("Guid")
	private UUID Guid;

	/**
	 * 参考答案类型
	 */
	@JsonProperty("Type")
	private Integer Type;

	/**
	 * 参考答案来源UUID
	 */
	@JsonProperty("SourceGuid")
	private UUID SourceGuid;

	/**
	 * 年级班级代码
	 */
	@JsonProperty("ClassId")
	private Integer ClassId;

	/**
	 * 发送UserId
	 */
	@JsonProperty("SendUserId")
	private Integer SendUserId;

	/**
	 * 发送UserName
	 */
	@JsonProperty("SendUserName")
	private String SendUserName;

	/**
	 * 提问UserId
	 */
	@JsonProperty("UserId")
	private Integer UserId;

	/**
	 * 提问UserName
	 */
	@JsonProperty("UserName")
	private String UserName;

	/**
	 * 提问UUID
	 */
	@JsonProperty("QuestionGuid")
	private UUID QuestionGuid;
	
	/**
	 * 是否已收藏
	 */
	@JsonProperty("IsCollect")
	private Boolean IsCollect;

	/**
	 * 答案分类
	 */
	@JsonProperty("Classified")
	private Integer Classified;

	/**
	 * 批改数据
	 */
	@JsonProperty("DataList")
	private List<AnswerDataInfo> DataList;

	public UUID getGuid() {
		return Guid;
	}

	public void setGuid(UUID guid) {
		Guid = guid;
	}

	public Integer getType() {
		return Type;
	}

	/**
	 * Type is a bare Integer; no range or allowed set of values is enforced here.
	 */
	public void setType(Integer type) {
		Type = type;
	}

	public UUID getSourceGuid() {
		return SourceGuid;
	}

	public void setSourceGuid(UUID sourceGuid) {
		SourceGuid = sourceGuid;
	}

	public Integer getClassId() {
		return ClassId;
	}

	public void setClassId(Integer classId) {
		ClassId = classId;
	}

	public Integer getSendUserId() {
		return SendUserId;
	}

	/**
	 * SendUserId identifies the sender, while UserId and UserName identify the asker; the two
	 * pairs are independent fields.
	 */
	public void setSendUserId(Integer sendUserId) {
		SendUserId = sendUserId;
	}
	
	public String getSendUserName() {
		return SendUserName;
	}
	
	public void setSendUserName(String sendUserName) {
		SendUserName = sendUserName;
	}
	
	public Integer getUserId() {
		return UserId;
	}
	
	public void setUserId(Integer userId) {
		UserId = userId;
	}
	
	public String getUserName() {
		return UserName;
	}
	
	public void setUserName(String userName) {
		UserName = userName;
	}

	public UUID getQuestionGuid() {
		return QuestionGuid;
	}

	public void setQuestionGuid(UUID questionGuid) {
		QuestionGuid = questionGuid;
	}
	
	public Boolean getIsCollect() {
		return IsCollect;
	}
	
	/**
	 * IsCollect is a boxed Boolean, so it has three states: true, false, or null, and null is
	 * omitted from the JSON.
	 */
	public void setIsCollect(Boolean isCollect) {
		IsCollect = isCollect;
	}

	public Integer getClassified() {
		return Classified;
	}

	public void setClassified(Integer classified) {
		Classified = classified;
	}

	public List<AnswerDataInfo> getDataList() {
		return DataList;
	}

	/**
	 * Keeps the given list reference, so entries added to it afterwards are serialized too; a null
	 * list drops the DataList key.
	 */
	public void setDataList(List<AnswerDataInfo> dataList) {
		DataList = dataList;
	}
}

package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 批注数据
 *
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerDataInfoByTimeStamp implements Serializable {

	/**
	 * 数据索引值
	 */
	@JsonProperty("Index")
	private Integer Index;

	/**
	 * 数据主字段
	 */
	@JsonProperty("Field")
	private Integer Field;

	/**
	 * 客观题字段
	 */
	@JsonProperty("Objective")
	private Integer Objective;

	/**
	 * 听录字段
	 */
	@JsonProperty("Listen")
	private List<String> Listen;

	/**
	 * 评语字段
	 */
	@JsonProperty("WordState")
	private List<Integer> WordState;
	
	/**
	 * 批注数据
	 */
	@JsonProperty("RemarkList")
	private List<AnswerRemarkInfo> RemarkList;

	/**
	 * 批改状态
	 */
	@JsonProperty("State")
	private Integer State;

	/**
	 * 分数
	 */
	@JsonProperty("Score")
	private Double Score;
	
	/**
	 * 更新时间
	 */
	@JsonProperty("UpdateTime")
	private String UpdateTime;

	/**
	 * 获取数据索引值
	 * 
	 * @return 索引值
	 */
	public Integer getIndex() {
		// This has the same fields and JSON keys as AnswerDataInfo, plus UpdateTime. Under
		// NON_NULL a null field is omitted, so an unset UpdateTime does not appear in the output.
		return Index;
	}

	/**
	 * 设置索引值
	 * 
	 * @param index
	 *            索引值
	 */
	public void setIndex(Integer index) {
		Index = index;
	}

	/**
	 * 获取主字段
	 * 
	 * @return 主字段
	 */
	public Integer getField() {
		return Field;
	}

	/**
	 * 设置主字段
	 * 
	 * @param field
	 *            主字段
	 */
	public void setField(Integer field) {
		Field = field;
	}

	/**
	 * 获取客观题字段
	 * 
	 * @return 客观题字段
	 */
	public Integer getObjective() {
		return Objective;
	}

	/**
	 * 设置客观题字段
	 * 
	 * @param objective
	 *            客观题字段
	 */
	public void setObjective(Integer objective) {
		Objective = objective;
	}

	/**
	 * 获取听录字段(JSON)
	 * 
	 * @return JSON
	 */
	public List<String> getListen() {
		// The list is stored and returned by reference, not copied, so edits by the caller change
		// this object.
		return Listen;
	}

	/**
	 * 设置听录字段(JSON)
	 * 
	 * @param listen
	 *            (JSON)
	 */
	public void setListen(List<String> listen) {
		Listen = listen;
	}

	/**
	 * 获取评语字段
	 * 
	 * @return WordState
	 */
	public List<Integer> getWordState() {
		return WordState;
	}

	/**
	 * 设置评语字段
	 * 
	 * @param wordState
	 *            评语字段
	 */
	public void setWordState(List<Integer> wordState) {
		WordState = wordState;
	}

	/**
	 * 获取批注数据
	 * 
	 * @return 批注数据
	 */
	public List<AnswerRemarkInfo> getRemarkList() {
		return RemarkList;
	}

	/**
	 * 设置批注数据
	 * 
	 * @param remarkList
	 *            批注数据
	 */
	public void setRemarkList(List<AnswerRemarkInfo> remarkList) {
		RemarkList = remarkList;
	}

	/**
	 * 获取批改状态
	 * 
	 * @return 批改状态
	 */
	public Integer getState() {
		return State;
	}

	/**
	 * 设置批改状态
	 * 
	 * @param state
	 *            批改状态
	 */
	public void setState(Integer state) {
		State = state;
	}

	/**
	 * 获取分数
	 * 
	 * @return 分数
	 */
	public Double getScore() {
		// Score is a Double, as in AnswerDataInfo, but AnswerDataItem uses Integer, so a fraction
		// is lost when converting to that type.
		return Score;
	}

	/**
	 * 设置分数
	 * 
	 * @param score
	 *            分数
	 */
	public void setScore(Double score) {
		Score = score;
	}

	/**
	 * 获取更新时间
	 * 
	 * @return 更新时间
	 */
	public String getUpdateTime() {
		// UpdateTime stays a plain string that nothing here parses. String order matches time
		// order only if every value uses the same fixed-width format.
		return UpdateTime;
	}

	/**
	 * 设置UpdateTime
	 * 
	 * @param updateTime
	 */
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
}

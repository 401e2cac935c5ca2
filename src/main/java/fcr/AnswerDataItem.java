package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 批注数据项
 * 
 *
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerDataItem implements Serializable {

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
	@JsonProperty("Remarks")
	private List<RemarkNoteItem> Remarks;

	/**
	 * 获取数据索引值
	 * 
	 * @return 索引值
	 */
	public Integer getIndex() {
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
		// The list is stored and returned by reference, so changes by the caller show up in this
		// object's JSON.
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
	public List<RemarkNoteItem> getRemarks() {
		// Remarks uses the JSON key "Remarks" with RemarkNoteItem elements, not "RemarkList" with
		// AnswerRemarkInfo as in AnswerDataInfo.
		return Remarks;
	}

	/**
	 * 设置批注数据
	 * 
	 * @param remarks
	 *            批注数据
	 */
	public void setRemarks(List<RemarkNoteItem> remarks) {
		Remarks = remarks;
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
	 * State and Score are declared after the methods, but they are still bound through their field
	 * annotations like the fields above.
	 */
	@JsonProperty("State")
	private Integer State;
	/**
	 * Score is an Integer here, unlike the Double in AnswerDataInfo, so a fractional score must be
	 * rounded or truncated before it is set.
	 */
	@JsonProperty("Score")
	private Integer Score;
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
	 * 获得分数
	 * 
	 * @return 分数
	 */
	public Integer getScore() {
		return Score;
	}
	/**
	 * 设置分数
	 * 
	 * @param score
	 *            分数
	 */
	public void setScore(Integer score) {
		Score = score;
	}
}

/*
 * Carries the filter values for a folder query as a JSON object whose keys match the field names.
 * Jackson reads and writes the private fields directly, and the accessors only give Java callers
 * plain access. A filter left null is dropped from the written JSON, so a request carries only the
 * criteria its caller set.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
/*
 * 查询资源目录参数
 * */
public class PackageParam implements Serializable{
	
	@JsonProperty("FolderGuid")
	private UUID FolderGuid;

	@JsonProperty("GradeCode")
	private String GradeCode;
	
	@JsonProperty("SubjectCode")
	private String SubjectCode;
	
	/**
	 * Begin and end times stay as the strings given. Nothing here parses them or checks that the
	 * begin precedes the end.
	 */
	@JsonProperty("BeginTime")
	private String BeginTime;
	
	@JsonProperty("UserId")
	private Integer UserId;
	
	@JsonProperty("EndTime")
	private String EndTime;
	
	@JsonProperty("StageCode")
	private String StageCode;
	
	@JsonProperty("State")
	private Integer State;
	
	@JsonProperty("KeyWords")
	private String KeyWords;
	
	/**
	 * The Boolean wrapper has three states: true, false and unset. Unboxing getNeedAll() into a
	 * boolean while it is null throws NullPointerException.
	 */
	@JsonProperty("NeedAll")
	private Boolean NeedAll;

	/**
	 * 目录的Guid
	 */
	public UUID getFolderGuid() {
		return FolderGuid;
	}

	public void setFolderGuid(UUID folderGuid) {
		FolderGuid = folderGuid;
	}

	/**
	 * 当前目录的年级
     * Constants.GradeCode.
	 */
	public String getGradeCode() {
		return GradeCode;
	}

	public void setGradeCode(String gradeCode) {
		GradeCode = gradeCode;
	}

	/**
	 * 资源所在的科目
	 * Constants.SubjectCode.
	 */
	public String getSubjectCode() {
		return SubjectCode;
	}

	public void setSubjectCode(String subjectCode) {
		SubjectCode = subjectCode;
	}

	/**
	 * 错题本上传的开始时间
	 */
	public String getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	/**
	 * 获取某人的账户Id
	 */
	public Integer getUserId() {
		return UserId;
	}

	public void setUserId(Integer userId) {
		UserId = userId;
	}

	/**
	 * 错题本上传的结束时间
	 */
	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	/**
	 * 当前目录的阶段
     * Constants.StageCode.
	 */
	public String getStageCode() {
		return StageCode;
	}

	public void setStageCode(String stageCode) {
		StageCode = stageCode;
	}

	/**
	 * 是否共享
	 */
	public Integer getState() {
		return State;
	}

	public void setState(Integer state) {
		State = state;
	}

	/**
	 * 错题搜索关键字
	 */
	public String getKeyWords() {
		return KeyWords;
	}

	public void setKeyWords(String keyWords) {
		KeyWords = keyWords;
	}

	/**
	 * 不区分时间
	 */
	public Boolean getNeedAll() {
		return NeedAll;
	}

	public void setNeedAll(Boolean needAll) {
		NeedAll = needAll;
	}
}

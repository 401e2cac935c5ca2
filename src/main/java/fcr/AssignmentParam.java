/*
 * Bundles the criteria used when asking for assignments. These are a folder, stage, grade and
 * subject codes, a time range, three state integers, a creator id, a keyword, a need-all flag and
 * an update timestamp. Every field is boxed and so may be null. Because NON_NULL drops unset
 * fields from the JSON, a sender can fill in just the criteria it wants. Jackson reads the
 * annotated fields directly, and the accessors store and return values as given.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

//作业参数
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AssignmentParam  implements Serializable{
    //文件夹Guid
    @JsonProperty("FolderGuid")
    private UUID FolderGuid;
    //学段编码
    @JsonProperty("StageCode")
    private String StageCode;
    //年级编码
    @JsonProperty("GradeCode")
    private String GradeCode;
    //学科编码
    @JsonProperty("SubjectCode")
    private String SubjectCode;
    //时间起始
    @JsonProperty("BeginTime")
    private String BeginTime;
    //时间截止
    @JsonProperty("EndTime")
    private String EndTime;
    //作业状态
    @JsonProperty("State")
    private Integer State;
    //发送状态
    @JsonProperty("SendState")
    private Integer SendState;
    //接收状态
    @JsonProperty("ReceiveState")
    private Integer ReceiveState;
    //创建者UserId
    @JsonProperty("CreateUserId")
    private Integer CreateUserId;
    //关键字
    @JsonProperty("Key")
    private String Key;
    //是否需要所有
    @JsonProperty("NeedAll")
    private Boolean NeedAll;
    //更新时间戳
    @JsonProperty("UpdateTime")
    private String UpdateTime;


    public UUID getFolderGuid() {
        return this.FolderGuid;
    }

    public void setFolderGuid(UUID folderGuid) {
        this.FolderGuid = folderGuid;
    }

    public String getStageCode() {
        return this.StageCode;
    }

    public void setStageCode(String stageCode) {
        this.StageCode = stageCode;
    }

    public String getGradeCode() {
        return this.GradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.GradeCode = gradeCode;
    }

    public String getSubjectCode() {
        return this.SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.SubjectCode = subjectCode;
    }

    /**
     * BeginTime and EndTime are unparsed strings, and nothing here checks that the begin time
     * comes before the end time.
     */
    public String getBeginTime() {
        return this.BeginTime;
    }

    public void setBeginTime(String beginTime) {
        this.BeginTime = beginTime;
    }

    public String getEndTime() {
        return this.EndTime;
    }

    public void setEndTime(String endTime) {
        this.EndTime = endTime;
    }

    /**
     * State, SendState and ReceiveState are plain Integers; nothing in this class restricts them
     * to any set of codes.
     */
    public Integer getState() {
        return this.State;
    }

    public void setState(Integer state) {
        this.State = state;
    }

    public Integer getSendState() {
        return this.SendState;
    }

    public void setSendState(Integer sendState) {
        this.SendState = sendState;
    }

    public Integer getReceiveState() {
        return this.ReceiveState;
    }

    public void setReceiveState(Integer receiveState) {
        this.ReceiveState = receiveState;
    }

    public Integer getCreateUserId() {
        return this.CreateUserId;
    }

    public void setCreateUserId(Integer createUserId) {
        this.CreateUserId = createUserId;
    }

    /**
     * The keyword is stored exactly as passed, with no trimming or case change.
     */
    public String getKey() {
        return this.Key;
    }

    public void setKey(String key) {
        this.Key = key;
    }

    /**
     * NeedAll has three values, null, true and false, and only a set value is written to JSON;
     * unboxing null to boolean throws.
     */
    public Boolean getNeedAll() {
        return this.NeedAll;
    }

    public void setNeedAll(Boolean needAll) {
        this.NeedAll = needAll;
    }

    /**
     * Kept as an unparsed string, like the time range.
     */
    public String getUpdateTime() {
        return this.UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.UpdateTime = updateTime;
    }

}

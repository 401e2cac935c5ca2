/*
 * Describes one assignment for JSON exchange. It holds the assignment's Guid and name, its stage
 * and subject each as a code and name pair, and the creator's id and name. It also holds creation
 * and update times as strings, question entries of type AssignmentQuestionInfo, and the linked
 * chapter Guids. Jackson reads and writes only the annotated fields and omits nulls, so a partly
 * filled object serializes to just the fields that were set. Every accessor is a plain field read
 * or write, with no validation or copying.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

//作业信息
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AssignmentInfo implements Serializable {
    //作业Guid
    @JsonProperty("AssignmentGuid")
    private UUID AssignmentGuid;
    //名称
    @JsonProperty("Name")
    private String Name;
    //学段编码
    @JsonProperty("StageCode")
    private String StageCode;
    //学段名称
    @JsonProperty("StageName")
    private String StageName;
    //学科编码
    @JsonProperty("SubjectCode")
    private String SubjectCode;
    //学科名称
    @JsonProperty("SubjectName")
    private String SubjectName;
    //更新时间
    @JsonProperty("UpdateTime")
    private String UpdateTime;
    //创建者Id
    @JsonProperty("CreateUserId")
    private Integer CreateUserId;
    //作业创建者姓名
    @JsonProperty("CreatorName")
    private String CreatorName;
    //创建时间
    @JsonProperty("CreateTime")
    private String CreateTime;
    //作业题目列表
    @JsonProperty("QuestionList")
    private List<AssignmentQuestionInfo> QuestionList;
    //章节列表
    @JsonProperty("ChapterGuidList")
    private List<UUID> ChapterGuidList;


    public UUID getAssignmentGuid() {
        return this.AssignmentGuid;
    }

    public void setAssignmentGuid(UUID assignmentGuid) {
        this.AssignmentGuid = assignmentGuid;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    /**
     * StageCode and StageName are set separately, and nothing here keeps a code matched to its
     * name; the same holds for the subject pair.
     */
    public String getStageCode() {
        return this.StageCode;
    }

    public void setStageCode(String stageCode) {
        this.StageCode = stageCode;
    }

    public String getStageName() {
        return this.StageName;
    }

    public void setStageName(String stageName) {
        this.StageName = stageName;
    }

    public String getSubjectCode() {
        return this.SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.SubjectCode = subjectCode;
    }

    public String getSubjectName() {
        return this.SubjectName;
    }

    public void setSubjectName(String subjectName) {
        this.SubjectName = subjectName;
    }

    /**
     * The time is kept as the string it arrived as; it is neither parsed nor checked for format.
     */
    public String getUpdateTime() {
        return this.UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.UpdateTime = updateTime;
    }

    /**
     * Boxed Integer, so it is null when the JSON had no CreateUserId; unboxing it then throws.
     */
    public Integer getCreateUserId() {
        return this.CreateUserId;
    }

    public void setCreateUserId(Integer createUserId) {
        this.CreateUserId = createUserId;
    }

    public String getCreatorName() {
        return this.CreatorName;
    }

    public void setCreatorName(String creatorName) {
        this.CreatorName = creatorName;
    }

    /**
     * Stored and returned unparsed, like UpdateTime, so nothing here checks that creation comes
     * before the last update.
     */
    public String getCreateTime() {
        return this.CreateTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    /**
     * Returns the stored list itself, so a caller's additions or removals change this object.
     */
    public List<AssignmentQuestionInfo> getQuestionList() {
        return this.QuestionList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here; passing null
     * drops QuestionList from the JSON output.
     */
    public void setQuestionList(List<AssignmentQuestionInfo> questionList) {
        this.QuestionList = questionList;
    }

    /**
     * The chapter Guid list is shared with the caller as well; duplicates are not filtered out.
     */
    public List<UUID> getChapterGuidList() {
        return this.ChapterGuidList;
    }

    public void setChapterGuidList(List<UUID> chapterGuidList) {
        this.ChapterGuidList = chapterGuidList;
    }

}

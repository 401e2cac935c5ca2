/*
 * Carries an assignment as JSON, in a variant of the fields in AssignmentInfo. It keys the
 * assignment by Guid rather than AssignmentGuid and adds GradeCode and FolderGuid. It has no stage
 * or subject names, creator name or times, and uses AssignmentQuestionItem for its questions.
 * Jackson maps the annotated fields only and skips nulls, and the accessors neither validate nor
 * copy.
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
public class AssignmentItem  implements Serializable{
    @JsonProperty("Guid")
    private UUID Guid;
    @JsonProperty("Name")
    private String Name;
    @JsonProperty("StageCode")
    private String StageCode;
    @JsonProperty("GradeCode")
    private String GradeCode;
    @JsonProperty("SubjectCode")
    private String SubjectCode;
    @JsonProperty("CreateUserId")
    private Integer CreateUserId;
    @JsonProperty("FolderGuid")
    private UUID FolderGuid;
    @JsonProperty("QuestionList")
    private List<AssignmentQuestionItem> QuestionList;


    public UUID getGuid() {
        return this.Guid;
    }

    public void setGuid(UUID guid) {
        this.Guid = guid;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    /**
     * Stage, grade and subject codes are three free strings; nothing here checks that the grade
     * belongs to the stage.
     */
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

    public Integer getCreateUserId() {
        return this.CreateUserId;
    }

    public void setCreateUserId(Integer createUserId) {
        this.CreateUserId = createUserId;
    }

    /**
     * FolderGuid may be null, in which case the key is absent from the serialized JSON.
     */
    public UUID getFolderGuid() {
        return this.FolderGuid;
    }

    public void setFolderGuid(UUID folderGuid) {
        this.FolderGuid = folderGuid;
    }

    /**
     * Returns the stored list itself, so edits through it alter this item.
     */
    public List<AssignmentQuestionItem> getQuestionList() {
        return this.QuestionList;
    }

    public void setQuestionList(List<AssignmentQuestionItem> questionList) {
        this.QuestionList = questionList;
    }

}

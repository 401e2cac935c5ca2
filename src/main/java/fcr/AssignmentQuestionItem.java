/*
 * Places one question in an assignment as JSON, with the same four fields and names as
 * AssignmentQuestionInfo. Those are a question Guid, an index, a Double score and a sort value.
 * Jackson reads and writes the annotated fields and leaves out nulls.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AssignmentQuestionItem  implements Serializable{
    @JsonProperty("QuestionGuid")
    private UUID QuestionGuid;
    @JsonProperty("Index")
    private Integer Index;
    @JsonProperty("Score")
    private Double Score;
    @JsonProperty("Sort")
    private Integer Sort;


    public UUID getQuestionGuid() {
        return this.QuestionGuid;
    }

    public void setQuestionGuid(UUID questionGuid) {
        this.QuestionGuid = questionGuid;
    }

    public Integer getIndex() {
        return this.Index;
    }

    public void setIndex(Integer index) {
        this.Index = index;
    }

    /**
     * Nullable Double; unboxing a missing score to double throws.
     */
    public Double getScore() {
        return this.Score;
    }

    public void setScore(Double score) {
        this.Score = score;
    }

    /**
     * Index and Sort are separate integers, and neither is checked for range or duplicates.
     */
    public Integer getSort() {
        return this.Sort;
    }

    public void setSort(Integer sort) {
        this.Sort = sort;
    }

}

/*
 * Places one question in an assignment as JSON. It holds the question Guid, an integer index, a
 * Double score and an integer sort value, all nullable and skipped on output when null. Jackson
 * maps the annotated fields directly. AssignmentQuestionItem has the same four fields and JSON
 * names.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

//作业题目信息
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AssignmentQuestionInfo implements Serializable {
    //题目Guid
    @JsonProperty("QuestionGuid")
    private UUID QuestionGuid;
    //题号
    @JsonProperty("Index")
    private Integer Index;
    //分值
    @JsonProperty("Score")
    private Double Score;
    //排序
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
     * Score is a Double, so fractional points such as 2.5 are kept as given; null means no score
     * was set.
     */
    public Double getScore() {
        return this.Score;
    }

    public void setScore(Double score) {
        this.Score = score;
    }

    /**
     * Sort is independent of Index, and nothing here keeps the two in step.
     */
    public Integer getSort() {
        return this.Sort;
    }

    public void setSort(Integer sort) {
        this.Sort = sort;
    }

}

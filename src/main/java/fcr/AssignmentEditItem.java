/*
 * Carries an assignment Guid and its list of question items as a JSON body. Jackson uses the
 * annotated fields only, so a null QuestionList is left out of the output, while an empty list is
 * still written as [].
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
public class AssignmentEditItem  implements Serializable{
    @JsonProperty("Guid")
    private UUID Guid;
    @JsonProperty("QuestionList")
    private List<AssignmentQuestionItem> QuestionList;


    public UUID getGuid() {
        return this.Guid;
    }

    public void setGuid(UUID guid) {
        this.Guid = guid;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this item.
     */
    public List<AssignmentQuestionItem> getQuestionList() {
        return this.QuestionList;
    }

    public void setQuestionList(List<AssignmentQuestionItem> questionList) {
        this.QuestionList = questionList;
    }

}

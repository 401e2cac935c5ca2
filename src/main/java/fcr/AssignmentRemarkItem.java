/*
 * Groups a user's remarks on an assignment as JSON, joining an integer user id to a list of
 * QuestionRemarkItem entries. Null fields are left out of the output.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AssignmentRemarkItem  implements Serializable{
    @JsonProperty("UserId")
    private Integer UserId;
    @JsonProperty("RemarkList")
    private List<QuestionRemarkItem> RemarkList;


    public Integer getUserId() {
        return this.UserId;
    }

    public void setUserId(Integer userId) {
        this.UserId = userId;
    }

    /**
     * Returns the stored list itself, so callers that edit it change this item; the setter keeps
     * the caller's reference.
     */
    public List<QuestionRemarkItem> getRemarkList() {
        return this.RemarkList;
    }

    public void setRemarkList(List<QuestionRemarkItem> remarkList) {
        this.RemarkList = remarkList;
    }

}

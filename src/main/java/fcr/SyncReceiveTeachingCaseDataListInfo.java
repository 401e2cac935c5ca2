/*
 * Has the same shape as the assignment list type, here for a received teaching case: answer guids,
 * comment guids and an EndTime string. These are read and written by field through @JsonProperty,
 * and null fields are left out of the output.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/** The answer and comment guids of a received teaching case, up to EndTime. */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SyncReceiveTeachingCaseDataListInfo implements Serializable {

    @JsonProperty("AnswerList")
    private List<UUID> AnswerList;

    @JsonProperty("CommentList")
    private List<UUID> CommentList;

    /**
     * EndTime stays a plain String, so whatever format the JSON carries passes through unchanged
     * and unchecked.
     */
    @JsonProperty("EndTime")
    private String EndTime;

    public List<UUID> getAnswerList() {
        return AnswerList;
    }

    public void setAnswerList(List<UUID> value) {
        this.AnswerList = value;
    }

    public List<UUID> getCommentList() {
        return CommentList;
    }

    public void setCommentList(List<UUID> value) {
        this.CommentList = value;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String value) {
        this.EndTime = value;
    }

}

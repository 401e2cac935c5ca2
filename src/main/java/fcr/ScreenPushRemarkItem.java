/*
 * Ties one user id to that user's list of RemarkNoteItem notes; ScreenPushItem keeps a list of
 * these. Only the annotated fields map to JSON, and nulls are omitted.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

//屏幕推送备注项
@JsonAutoDetect(getterVisibility= JsonAutoDetect.Visibility.NONE, setterVisibility= JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ScreenPushRemarkItem implements Serializable {
    //用户id
    @JsonProperty("UserId")
    private Integer UserId;
    public Integer getUserId() {
        return UserId;
    }
    public void setUserId(Integer value) {
        this.UserId = value;
    }
    //备注列表
    @JsonProperty("NoteList")
    private List<RemarkNoteItem> NoteList;
    /**
     * The list is stored and returned by reference, so if two items share one list, a change made
     * through either shows in both.
     */
    public List<RemarkNoteItem> getNoteList() {
        return NoteList;
    }
    public void setNoteList(List<RemarkNoteItem> value) {
        this.NoteList = value;
    }
}

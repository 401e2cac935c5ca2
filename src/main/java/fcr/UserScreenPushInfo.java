/*
 * Bundles a push id, a user id and a list of RemarkNoteInfo entries for JSON exchange, with
 * Jackson binding the annotated fields and skipping nulls.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility=Visibility.NONE,setterVisibility=Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class UserScreenPushInfo implements Serializable {

    @JsonProperty("PushGuid")
    private UUID PushGuid ;
    @JsonProperty("UserId")
    private Integer UserId;
    /**
     * Jackson uses the field's generic type to build each list element as a RemarkNoteInfo. A null
     * list is omitted, while an empty list is written as [].
     */
    @JsonProperty("NoteList")
    private List<RemarkNoteInfo> NoteList;

    public UUID getPushGuid() {
        return PushGuid;
    }

    public void setPushGuid(UUID PushGuid) {
        this.PushGuid = PushGuid;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer UserId) {
        this.UserId = UserId;
    }

    /**
     * Hands out the stored list itself, so edits through it change this object.
     */
    public List<RemarkNoteInfo> getNoteList() {
        return NoteList;
    }

    public void setNoteList(List<RemarkNoteInfo> NoteList) {
        this.NoteList = NoteList;
    }

}

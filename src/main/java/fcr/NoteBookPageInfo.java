/*
 * Holds one notebook page: its notebook id, page index, raw note bytes and timestamps, mapped to
 * JSON by the annotated fields. Jackson writes the byte array as a Base64 string and decodes such
 * a string on reading.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class NoteBookPageInfo implements Serializable {

    public Integer getNoteBookId() {
        return NoteBookId;
    }

    public void setNoteBookId(Integer noteBookId) {
        NoteBookId = noteBookId;
    }

    public Integer getIndex() {
        return Index;
    }

    public void setIndex(Integer index) {
        Index = index;
    }

    /**
     * Returns the stored array itself, not a copy, so changing its bytes changes this object's
     * content.
     */
    public byte[] getNoteData() {
        return NoteData;
    }

    public void setNoteData(byte[] noteData) {
        NoteData = noteData;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * NoteBookId is an Integer id, unlike the UUIDs that NoteBook's calls use to name a notebook.
     */
    @JsonProperty("NoteBookId")
    private Integer NoteBookId;
    @JsonProperty("Index")
    private Integer Index;
    @JsonProperty("NoteData")
    private byte[] NoteData;
    @JsonProperty("UpdateTime")
    private String UpdateTime;
    @JsonProperty("CreateTime")
    private String CreateTime;
}

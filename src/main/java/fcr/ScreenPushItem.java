/*
 * Extends the four screen push fields with a list of per-user remarks, each a ScreenPushRemarkItem
 * holding a user id and its notes, so one JSON object carries a push, its users and their notes as
 * a tree. It does not inherit from ScreenPushInfo; the shared fields are declared again under the
 * same keys.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

//屏幕推送
@JsonAutoDetect(getterVisibility= JsonAutoDetect.Visibility.NONE, setterVisibility= JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ScreenPushItem implements Serializable {
    //屏幕推送guid
    @JsonProperty("PushGuid")
    private UUID PushGuid;
    public UUID getPushGuid() {
        return PushGuid;
    }
    public void setPushGuid(UUID value) {
        this.PushGuid = value;
    }
    //屏幕推送名称
    @JsonProperty("PushName")
    private String PushName;
    public String getPushName() {
        return PushName;
    }
    public void setPushName(String value) {
        this.PushName = value;
    }
    //推送文件的guid
    @JsonProperty("FileGuid")
    private UUID FileGuid;
    public UUID getFileGuid() {
        return FileGuid;
    }
    public void setFileGuid(UUID value) {
        this.FileGuid = value;
    }
    //推送时间
    @JsonProperty("PushTime")
    private String PushTime;
    public String getPushTime() {
        return PushTime;
    }
    public void setPushTime(String value) {
        this.PushTime = value;
    }
    //备注项
    @JsonProperty("RemarkList")
    private List<ScreenPushRemarkItem> RemarkList;
    /**
     * Returns the list held by this object, not a copy, so a caller's changes show up in this
     * item; a null list is left out of the JSON while an empty one is written as [].
     */
    public List<ScreenPushRemarkItem> getRemarkList() {
        return RemarkList;
    }
    public void setRemarkList(List<ScreenPushRemarkItem> value) {
        this.RemarkList = value;
    }
}

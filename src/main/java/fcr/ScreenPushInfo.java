/*
 * Describes one screen push: its GUID, a display name, the GUID of the pushed file and the push
 * time as text. ScreenPushItem declares these same four fields with the same keys and adds a
 * remark list, so this is the shape without remarks. Only annotated fields map to JSON, and nulls
 * are omitted.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

//屏幕推送信息
@JsonAutoDetect(getterVisibility= JsonAutoDetect.Visibility.NONE, setterVisibility= JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ScreenPushInfo implements Serializable {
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
    /**
     * Push time is a plain string, so its format is whatever the producer sent; no parsing happens
     * in this class.
     */
    public String getPushTime() {
        return PushTime;
    }
    public void setPushTime(String value) {
        this.PushTime = value;
    }
}

/*
 * Groups a list of UserScreenPushInfo entries with a single end time, so a batch of per-user
 * screen push records travels as one JSON object. Only the two annotated fields map to JSON, and
 * null ones are left out.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

//屏幕推送
@JsonAutoDetect(getterVisibility= JsonAutoDetect.Visibility.NONE, setterVisibility= JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ScreenPushNoteInfo implements Serializable {
    //屏幕推送的用户文件
    @JsonProperty("UserScreenPushList")
    private List<UserScreenPushInfo> UserScreenPushList;
    public List<UserScreenPushInfo> getUserScreenPushList() {
        return UserScreenPushList;
    }
    public void setUserScreenPushList(List<UserScreenPushInfo> value) {
        this.UserScreenPushList = value;
    }
    //结束时间
    @JsonProperty("EndTime")
    private String EndTime;
    /**
     * One end time string per object, not per entry, with no format enforced here.
     */
    public String getEndTime() {
        return EndTime;
    }
    public void setEndTime(String value) {
        this.EndTime = value;
    }
}

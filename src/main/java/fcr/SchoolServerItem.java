/*
 * Carries the addresses and cache schedule a client works with: session, info and cache file
 * addresses, a lesson timeout, cache update start and end, an update interval and an increment.
 * Only the annotated fields map to JSON, under their PascalCase keys, and null fields are dropped
 * on output.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

//服务器配置
@JsonAutoDetect(getterVisibility= JsonAutoDetect.Visibility.NONE, setterVisibility= JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SchoolServerItem implements Serializable {
    //会话地址
    @JsonProperty("SessionAddress")
    private String SessionAddress;
    public String getSessionAddress() {
        return SessionAddress;
    }
    public void setSessionAddress(String value) {
        this.SessionAddress = value;
    }
    //单节课程会话时长
    @JsonProperty("LessonTimeout")
    private String LessonTimeout;
    /**
     * The lesson timeout is text here, the same shape as lesson_timeout in SchoolServerConfigInfo.
     */
    public String getLessonTimeout() {
        return LessonTimeout;
    }
    public void setLessonTimeout(String value) {
        this.LessonTimeout = value;
    }
    //元数据地址
    @JsonProperty("InfoAddress")
    private String InfoAddress;
    public String getInfoAddress() {
        return InfoAddress;
    }
    public void setInfoAddress(String value) {
        this.InfoAddress = value;
    }
    //缓存文件地址
    @JsonProperty("CacheAddress")
    private String CacheAddress;
    public String getCacheAddress() {
        return CacheAddress;
    }
    public void setCacheAddress(String value) {
        this.CacheAddress = value;
    }
    //更新开始时间
    @JsonProperty("CacheUpdateStartTime")
    private Long CacheUpdateStartTime;
    /**
     * Start and end are Long values, unlike the hour and minute strings of SchoolServerConfigInfo;
     * this class states no unit or epoch for them, and nothing here converts between the two
     * shapes.
     */
    public Long getCacheUpdateStartTime() {
        return CacheUpdateStartTime;
    }
    public void setCacheUpdateStartTime(Long value) {
        this.CacheUpdateStartTime = value;
    }
    //更新结束时间
    @JsonProperty("CacheUpdateEndTime")
    private Long CacheUpdateEndTime;
    /**
     * No check keeps the end at or after the start; a null Long is left out of the JSON, and
     * unboxing it throws NullPointerException.
     */
    public Long getCacheUpdateEndTime() {
        return CacheUpdateEndTime;
    }
    public void setCacheUpdateEndTime(Long value) {
        this.CacheUpdateEndTime = value;
    }
    //更新间隔时间
    @JsonProperty("CacheInterval")
    private String CacheInterval;
    /**
     * Interval and increment stay strings while the start and end above are numbers, so readers
     * parse these two themselves.
     */
    public String getCacheInterval() {
        return CacheInterval;
    }
    public void setCacheInterval(String value) {
        this.CacheInterval = value;
    }
    //更新增量
    @JsonProperty("CacheIncrement")
    private String CacheIncrement;
    public String getCacheIncrement() {
        return CacheIncrement;
    }
    public void setCacheIncrement(String value) {
        this.CacheIncrement = value;
    }
}

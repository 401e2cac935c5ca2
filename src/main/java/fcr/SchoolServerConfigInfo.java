/*
 * Holds a school server's configuration as JSON-mappable string fields: the center address and
 * port, the classroom service port and id, a lesson timeout, and the port plus update schedule of
 * the info and file cache services. Jackson's auto-detection of getters and setters is turned off,
 * so only the @JsonProperty fields map to JSON, under exactly the snake_case keys given; the
 * hand-written accessors serve Java callers only. Because inclusion is NON_NULL, a field left null
 * is omitted from serialized output rather than written as null. Every value, numbers included, is
 * a String, so parsing and range checks fall to whoever reads it.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

//服务器配置
@JsonAutoDetect(getterVisibility= JsonAutoDetect.Visibility.NONE, setterVisibility= JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SchoolServerConfigInfo implements Serializable {
    //中心ip
    @JsonProperty("center_ip")
    private String center_ip;
    /**
     * Returns the stored string as-is; neither this getter nor the setter checks the address
     * format, so an empty or malformed value passes straight through to the JSON.
     */
    public String getcenter_ip() {
        return center_ip;
    }
    public void setcenter_ip(String value) {
        this.center_ip = value;
    }
    //中心端口
    @JsonProperty("center_port")
    private String center_port;
    /**
     * Ports are kept as text, e.g. "8080" rather than 8080, so the JSON carries a quoted string
     * and a caller that needs an int has to parse it first.
     */
    public String getcenter_port() {
        return center_port;
    }
    public void setcenter_port(String value) {
        this.center_port = value;
    }
    //课堂服务端口
    @JsonProperty("classroom_port")
    private String classroom_port;
    public String getclassroom_port() {
        return classroom_port;
    }
    public void setclassroom_port(String value) {
        this.classroom_port = value;
    }
    //课堂id
    @JsonProperty("classroom_id")
    private String classroom_id;
    public String getclassroom_id() {
        return classroom_id;
    }
    public void setclassroom_id(String value) {
        this.classroom_id = value;
    }
    //课时超时时间
    @JsonProperty("lesson_timeout")
    private String lesson_timeout;
    /**
     * The timeout is an unparsed string and this class records no unit for it; whatever the
     * producer wrote is carried through unchanged.
     */
    public String getlesson_timeout() {
        return lesson_timeout;
    }
    public void setlesson_timeout(String value) {
        this.lesson_timeout = value;
    }
    //信息服务端口
    @JsonProperty("cache_info_port")
    private String cache_info_port;
    public String getcache_info_port() {
        return cache_info_port;
    }
    public void setcache_info_port(String value) {
        this.cache_info_port = value;
    }
    //信息自动更新时间-小时
    @JsonProperty("cache_info_update_hour")
    private String cache_info_update_hour;
    /**
     * Hour and minute of the info update travel as separate fields, so a time of 2:30 is sent as
     * "2" under cache_info_update_hour and "30" under cache_info_update_minute; nothing here keeps
     * the two in step or limits their ranges.
     */
    public String getcache_info_update_hour() {
        return cache_info_update_hour;
    }
    public void setcache_info_update_hour(String value) {
        this.cache_info_update_hour = value;
    }
    //信息自动更新时间-分钟
    @JsonProperty("cache_info_update_minute")
    private String cache_info_update_minute;
    public String getcache_info_update_minute() {
        return cache_info_update_minute;
    }
    public void setcache_info_update_minute(String value) {
        this.cache_info_update_minute = value;
    }
    //文件服务端口
    @JsonProperty("cache_file_port")
    private String cache_file_port;
    public String getcache_file_port() {
        return cache_file_port;
    }
    public void setcache_file_port(String value) {
        this.cache_file_port = value;
    }
    //文件更新开始时间-小时
    @JsonProperty("cache_file_update_hour_begin")
    private String cache_file_update_hour_begin;
    /**
     * The file update window takes four strings, begin hour and minute plus end hour and minute; a
     * reader rebuilding the window must check all four, since any one left null is simply absent
     * from the JSON.
     */
    public String getcache_file_update_hour_begin() {
        return cache_file_update_hour_begin;
    }
    public void setcache_file_update_hour_begin(String value) {
        this.cache_file_update_hour_begin = value;
    }
    //文件更新开始时间-分钟
    @JsonProperty("cache_file_update_minute_begin")
    private String cache_file_update_minute_begin;
    public String getcache_file_update_minute_begin() {
        return cache_file_update_minute_begin;
    }
    public void setcache_file_update_minute_begin(String value) {
        this.cache_file_update_minute_begin = value;
    }
    //文件更新结束时间-小时
    @JsonProperty("cache_file_update_hour_end")
    private String cache_file_update_hour_end;
    /**
     * Nothing here checks that the end hour and minute come after the begin hour and minute.
     */
    public String getcache_file_update_hour_end() {
        return cache_file_update_hour_end;
    }
    public void setcache_file_update_hour_end(String value) {
        this.cache_file_update_hour_end = value;
    }
    //文件更新结束时间-分钟
    @JsonProperty("cache_file_update_minute_end")
    private String cache_file_update_minute_end;
    public String getcache_file_update_minute_end() {
        return cache_file_update_minute_end;
    }
    public void setcache_file_update_minute_end(String value) {
        this.cache_file_update_minute_end = value;
    }
    //文件更新间隔时间
    @JsonProperty("cache_file_update_interval")
    private String cache_file_update_interval;
    /**
     * Interval and increment are free-form strings with no unit or bounds enforced in this class.
     */
    public String getcache_file_update_interval() {
        return cache_file_update_interval;
    }
    public void setcache_file_update_interval(String value) {
        this.cache_file_update_interval = value;
    }
    //文件更新增量
    @JsonProperty("cache_file_update_increment")
    private String cache_file_update_increment;
    public String getcache_file_update_increment() {
        return cache_file_update_increment;
    }
    public void setcache_file_update_increment(String value) {
        this.cache_file_update_increment = value;
    }
}

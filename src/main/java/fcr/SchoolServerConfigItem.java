/*
 * Reports one school server's identity and service states: the school UUID, the server's own IP, a
 * version string and the state text of the classroom, file cache and info cache services. As in
 * the other server types, only the annotated fields map to JSON under their snake_case keys, and
 * null fields are dropped on serialization.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

//服务器配置项
@JsonAutoDetect(getterVisibility= JsonAutoDetect.Visibility.NONE, setterVisibility= JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SchoolServerConfigItem implements Serializable {
    //学校id
    @JsonProperty("school_id")
    private UUID school_id;
    /**
     * The school id is a java.util.UUID, so the JSON must carry it in standard UUID text form for
     * Jackson to read it back.
     */
    public UUID getschool_id() {
        return school_id;
    }
    public void setschool_id(UUID value) {
        this.school_id = value;
    }
    //server端的ip
    @JsonProperty("local_ip")
    private String local_ip;
    public String getlocal_ip() {
        return local_ip;
    }
    public void setlocal_ip(String value) {
        this.local_ip = value;
    }
    //版本号
    @JsonProperty("version")
    private String version;
    public String getversion() {
        return version;
    }
    public void setversion(String value) {
        this.version = value;
    }
    //课堂服务状态
    @JsonProperty("classroom_state")
    private String classroom_state;
    /**
     * Service states are plain strings here, not the int constants of ServerState, so nothing in
     * this class ties the two together.
     */
    public String getclassroom_state() {
        return classroom_state;
    }
    public void setclassroom_state(String value) {
        this.classroom_state = value;
    }
    //文件缓存服务状态
    @JsonProperty("cache_file_state")
    private String cache_file_state;
    public String getcache_file_state() {
        return cache_file_state;
    }
    public void setcache_file_state(String value) {
        this.cache_file_state = value;
    }
    //信息缓存服务状态
    @JsonProperty("cache_info_state")
    private String cache_info_state;
    public String getcache_info_state() {
        return cache_info_state;
    }
    public void setcache_info_state(String value) {
        this.cache_info_state = value;
    }
}

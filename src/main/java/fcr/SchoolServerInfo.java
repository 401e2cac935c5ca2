/*
 * Describes one server entry with PascalCase JSON keys: a numeric type, its address, a config
 * string, a numeric state, the last run time and an auto-update flag. Getter and setter detection
 * is off, so the annotated fields alone decide the JSON, and null fields are left out.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

//服务器信息
@JsonAutoDetect(getterVisibility= JsonAutoDetect.Visibility.NONE, setterVisibility= JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SchoolServerInfo implements Serializable {
    //服务器类型
    @JsonProperty("Type")
    private Integer Type;
    /**
     * Type is a nullable Integer; the values 1 to 3 line up with the constants in ServerType,
     * though nothing here restricts it to them.
     */
    public Integer getType() {
        return Type;
    }
    public void setType(Integer value) {
        this.Type = value;
    }
    //服务地址
    @JsonProperty("IpAddress")
    private String IpAddress;
    public String getIpAddress() {
        return IpAddress;
    }
    public void setIpAddress(String value) {
        this.IpAddress = value;
    }
    //配置项
    @JsonProperty("Config")
    private String Config;
    public String getConfig() {
        return Config;
    }
    public void setConfig(String value) {
        this.Config = value;
    }
    //状态
    @JsonProperty("State")
    private Integer State;
    /**
     * State is a nullable Integer that nothing here checks against ServerState's -1 to 2 values;
     * unboxing a null State into an int throws NullPointerException.
     */
    public Integer getState() {
        return State;
    }
    public void setState(Integer value) {
        this.State = value;
    }
    //最后运行时间
    @JsonProperty("LastRunTime")
    private String LastRunTime;
    public String getLastRunTime() {
        return LastRunTime;
    }
    public void setLastRunTime(String value) {
        this.LastRunTime = value;
    }
    //是否可以自动更新
    @JsonProperty("CanAutoUpdate")
    private Boolean CanAutoUpdate;
    /**
     * Boolean rather than boolean, so three states exist: true, false and absent, with null
     * omitted from the JSON by NON_NULL.
     */
    public Boolean getCanAutoUpdate() {
        return CanAutoUpdate;
    }
    public void setCanAutoUpdate(Boolean value) {
        this.CanAutoUpdate = value;
    }
}

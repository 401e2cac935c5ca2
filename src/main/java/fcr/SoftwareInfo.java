/*
 * Describes one software entry as a serializable Jackson bean: id, code, name, description,
 * current and minimum version, create and update times, and a file path. Jackson binds the private
 * fields directly through their @JsonProperty names because getter and setter auto-detection is
 * set to NONE. Renaming a getter therefore never changes the JSON, but changing a JsonProperty
 * value does. Null fields are omitted when serializing.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 版本信息
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SoftwareInfo implements Serializable{

    /**
     * 主键(不序列化null值)
     */
    @JsonProperty("Id")
    private Integer Id;

    /**
     * 编码(不序列化null值)
     */
    @JsonProperty("Code")
    private String Code;

    /**
     * (不序列化null值)
     */
    @JsonProperty("Name")
    private String Name;

    /**
     * (不序列化null值)
     */
    @JsonProperty("Description")
    private String Description;

    /**
     * 当前版本(不序列化null值)
     */
    @JsonProperty("Version")
    private String Version;

    /**
     * 最低支持版本(不序列化null值)
     */
    @JsonProperty("MinVersion")
    private String MinVersion;

    /**
     * 创建时间(不序列化null值)
     */
    @JsonProperty("CreateTime")
    private String CreateTime;

    /**
     * 更新时间(不序列化null值)
     */
    @JsonProperty("UpdateTime")
    private String UpdateTime;

    /**
     * 文件路径(不序列化null值)
     */
    @JsonProperty("Path")
    private String Path;

    /**
     * 主键
     */
    public Integer getId() {
        // Id is an Integer rather than an int, so an absent Id stays null instead of becoming 0.
        return Id;
    }
    /**
     * 主键
     */
    public void setId(Integer Id) {
        this.Id = Id;
    }

    /**
     * 编码
     */
    public String getCode() {
        return Code;
    }
    /**
     * 编码
     */
    public void setCode(String Code) {
        this.Code = Code;
    }

    /**
     * Name and Description have no Javadoc, but they are bound to JSON the same way as the
     * documented fields.
     */
    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    /**
     * 当前版本
     */
    public String getVersion() {
        // Version and MinVersion are kept as strings with no parsing here. String.compareTo orders
        // "1.10" before "1.9", so a lexical comparison does not give version order.
        return Version;
    }
    /**
     * 当前版本
     */
    public void setVersion(String Version) {
        this.Version = Version;
    }

    /**
     * 最低支持版本
     */
    public String getMinVersion() {
        return MinVersion;
    }
    /**
     * 最低支持版本
     */
    public void setMinVersion(String MinVersion) {
        this.MinVersion = MinVersion;
    }

    /**
     * 创建时间
     */
    public String getCreateTime() {
        // CreateTime and UpdateTime stay as the raw strings from the JSON; no date format is
        // parsed or checked here.
        return CreateTime;
    }
    /**
     * 创建时间
     */
    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    /**
     * 更新时间
     */
    public String getUpdateTime() {
        return UpdateTime;
    }
    /**
     * 更新时间
     */
    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    /**
     * 文件路径
     */
    public String getPath() {
        return Path;
    }
    /**
     * 文件路径
     */
    public void setPath(String Path) {
        this.Path = Path;
    }

}

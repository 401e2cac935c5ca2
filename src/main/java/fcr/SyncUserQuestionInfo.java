/*
 * Carries one user question record as a Jackson 1.x data object with the same shape as the package
 * record plus an integer Type property. JSON is bound through the annotated fields, and the
 * getters and setters just read and write them.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Accessor detection is off and nulls are omitted on output, so only non-null annotated fields
 * appear in written JSON, and renaming a getter or setter never changes the wire format.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SyncUserQuestionInfo implements Serializable {
    /**
     * Id
     */
    @JsonProperty("Guid")
    private UUID Guid;
    /**
     * 文件类型
     */
    @JsonProperty("Type")
    private Integer Type;
    /**
     * 自定义名字
     */
    @JsonProperty("CustomName")
    private String CustomName;
    /**
     * 文件夹Guid
     */
    @JsonProperty("FolderGuid")
    private UUID FolderGuid;
    /**
     * 是否可见
     */
    @JsonProperty("Available")
    private Boolean Available;
    /**
     * 更新时间
     */
    @JsonProperty("UpdateTime")
    private String UpdateTime;

    public UUID getGuid() {
        return Guid;
    }

    public void setGuid(UUID guid) {
        Guid = guid;
    }

    public Integer getType() {
        return Type;
    }

    /**
     * Type is boxed, so a missing property stays null rather than becoming 0; which numbers are
     * valid is not checked or defined here.
     */
    public void setType(Integer type) {
        Type = type;
    }

    public String getCustomName() {
        return CustomName;
    }

    public void setCustomName(String customName) {
        CustomName = customName;
    }

    public UUID getFolderGuid() {
        return FolderGuid;
    }

    public void setFolderGuid(UUID folderGuid) {
        FolderGuid = folderGuid;
    }

    public Boolean getAvailable() {
        return Available;
    }

    public void setAvailable(Boolean available) {
        Available = available;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}

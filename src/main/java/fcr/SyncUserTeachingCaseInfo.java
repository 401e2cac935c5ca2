/*
 * Carries one user teaching case record as a Jackson 1.x data object. It has the package record's
 * properties plus a second flag, IsUse, so visibility and usability are stored independently.
 * Binding happens through the annotated fields only.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SyncUserTeachingCaseInfo implements Serializable {
    /**
     * Id
     */
    @JsonProperty("Guid")
    private UUID Guid;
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
     * 是否可用
     */
    @JsonProperty("IsUse")
    private Boolean IsUse;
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

    public Boolean getIsUse() {
        return IsUse;
    }

    /**
     * IsUse and Available are separate Boolean objects: setting one never changes the other, and
     * either can be null, meaning the property was absent or unset.
     */
    public void setIsUse(Boolean isUse) {
        IsUse = isUse;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }
}

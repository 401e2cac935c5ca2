/*
 * Carries one shared resource record as a Jackson 1.x data object with Guid, ResourceType, Name,
 * Available and UpdateTime properties. Unlike the package and question records it has no folder
 * id, and it uses Name instead of CustomName.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Jackson reads and writes only the annotated fields because accessor detection is off, and null
 * fields are skipped when writing.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SyncUserShareResourceInfo implements Serializable {
    /**
     * Id
     */
    @JsonProperty("Guid")
    private UUID Guid;
    /**
     * 资源类型
     */
    @JsonProperty("ResourceType")
    private Integer ResourceType;
    /**
     * 文件名
     */
    @JsonProperty("Name")
    private String Name;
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

    public Integer getResourceType() {
        return ResourceType;
    }

    public void setResourceType(Integer resourceType) {
        ResourceType = resourceType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Boolean getAvailable() {
        return Available;
    }

    /**
     * Available is a Boolean object, so three states survive a round trip: true, false, and null,
     * which is dropped from output.
     */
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

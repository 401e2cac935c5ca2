/*
 * Holds one resource cover record as a JSON object: its own Guid, an index, the resource it points
 * to, an update time, an availability flag and a resource category code. Jackson binds only the
 * annotated fields, ignores the accessors and omits null fields on output.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ResourceCoverInfo implements Serializable {

    public UUID getGuid() {
        return Guid;
    }

    public void setGuid(UUID value) {
        this.Guid = value;
    }


    public Integer getIndex() {
        return Index;
    }

    public void setIndex(Integer value) {
        this.Index = value;
    }


    public UUID getResourceGuid() {
        return ResourceGuid;
    }

    public void setResourceGuid(UUID value) {
        this.ResourceGuid = value;
    }


    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String value) {
        this.UpdateTime = value;
    }


    /**
     * getAvailable may return null; unboxing it without a check would throw.
     */
    public Boolean getAvailable() {
        return Available;
    }

    public void setAvailable(Boolean value) {
        this.Available = value;
    }


    /**
     * The field ResourceCategory shares its simple name with the ResourceCategory constants class.
     * Inside this class, that name in an expression refers to the field, because a variable takes
     * precedence over a type.
     */
    public Integer getResourceCategory() {
        return ResourceCategory;
    }

    public void setResourceCategory(Integer value) {
        this.ResourceCategory = value;
    }


    @JsonProperty("Guid")
    private UUID Guid;

    @JsonProperty("Index")
    private Integer Index;

    @JsonProperty("ResourceGuid")
    private UUID ResourceGuid;

    @JsonProperty("UpdateTime")
    private String UpdateTime;

    @JsonProperty("Available")
    private Boolean Available;

    @JsonProperty("ResourceCategory")
    private Integer ResourceCategory;

}

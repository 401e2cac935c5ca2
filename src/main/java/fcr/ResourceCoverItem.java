/*
 * Carries the category, resource Guid and index of one resource cover as the JSON body that
 * ResourceCover.Add and Update send. Jackson binds only the annotated fields and omits null ones.
 * There is no field for the cover's own Guid, so none is sent.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ResourceCoverItem implements Serializable {

    public Integer getResourceCategory() {
        return ResourceCategory;
    }

    public void setResourceCategory(Integer value) {
        this.ResourceCategory = value;
    }


    public UUID getResourceGuid() {
        return ResourceGuid;
    }

    public void setResourceGuid(UUID value) {
        this.ResourceGuid = value;
    }


    /**
     * Index is boxed, so a null Index is left out of the request body.
     */
    public Integer getIndex() {
        return Index;
    }

    public void setIndex(Integer value) {
        this.Index = value;
    }


    @JsonProperty("ResourceCategory")
    private Integer ResourceCategory;

    @JsonProperty("ResourceGuid")
    private UUID ResourceGuid;

    @JsonProperty("Index")
    private Integer Index;

}

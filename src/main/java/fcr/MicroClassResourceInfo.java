/*
 * Describes one resource in a micro class, of the kind held in MicroClassInfoExtForPackage's
 * resource list: a category code, the resource and file GUIDs, a name and a position index.
 * Jackson maps the annotated private fields by their capitalised keys and skips null ones when
 * writing.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class MicroClassResourceInfo implements Serializable {

    public Integer getCategory() {
        return Category;
    }

    public void setCategory(Integer category) {
        Category = category;
    }

    public UUID getResourceGuid() {
        return ResourceGuid;
    }

    public void setResourceGuid(UUID resourceGuid) {
        ResourceGuid = resourceGuid;
    }

    public String getResourceName() {
        return ResourceName;
    }

    public void setResourceName(String resourceName) {
        ResourceName = resourceName;
    }

    public UUID getFileGuid() {
        return FileGuid;
    }

    public void setFileGuid(UUID fileGuid) {
        FileGuid = fileGuid;
    }

    /**
     * Index is a boxed Integer. Nothing here checks it against the list position, so it may be
     * null, repeated or out of order.
     */
    public Integer getIndex() {
        return Index;
    }

    public void setIndex(Integer index) {
        Index = index;
    }

    @JsonProperty("Category")
    private Integer Category;
    @JsonProperty("ResourceGuid")
    private UUID ResourceGuid;
    @JsonProperty("ResourceName")
    private String ResourceName;
    @JsonProperty("FileGuid")
    private UUID FileGuid;
    @JsonProperty("Index")
    private Integer Index;
}

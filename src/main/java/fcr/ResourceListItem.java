/*
 * Carries a list of resource guids as the single JSON key ResourceList. Jackson binds the field
 * directly and drops it from output when it is null.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/** The guids of the resources a Move call moves. */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ResourceListItem implements Serializable {

    /**
     * Each guid string in the JSON array becomes a UUID element, and the list is stored without a
     * copy.
     */
    @JsonProperty("ResourceList")
    private List<UUID> ResourceList;

    public List<UUID> getResourceList() {
        return ResourceList;
    }

    public void setResourceList(List<UUID> value) {
        this.ResourceList = value;
    }

}

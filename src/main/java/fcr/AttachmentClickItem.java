/*
 * Pairs a resource Guid with a click count for JSON transfer; Jackson maps the two annotated
 * fields and omits a null one.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AttachmentClickItem  implements Serializable{
    @JsonProperty("ClickCount")
    private Integer ClickCount;
    @JsonProperty("ResourceGuid")
    private UUID ResourceGuid;


    /**
     * The count is a boxed Integer stored as given, so it may be null or negative; nothing here
     * adds to it or checks it.
     */
    public Integer getClickCount() {
        return this.ClickCount;
    }

    public void setClickCount(Integer clickCount) {
        this.ClickCount = clickCount;
    }

    public UUID getResourceGuid() {
        return this.ResourceGuid;
    }

    public void setResourceGuid(UUID resourceGuid) {
        this.ResourceGuid = resourceGuid;
    }

}

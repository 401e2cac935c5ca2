/*
 * Describes one resource attached to a class stage as a Jackson 1.x bean. It is mapped only
 * through its @JsonProperty fields, and null fields are omitted on output.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 上下课资源
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ClassListResourceItem implements Serializable {

    /**
     * ClassCategory is a plain Integer; nothing here checks it against the ClassListCategory codes
     * 1 to 3.
     */
    public Integer getClassCategory() {
        return ClassCategory;
    }

    public void setClassCategory(Integer classCategory) {
        ClassCategory = classCategory;
    }

    public Integer getResourceCategory() {
        return ResourceCategory;
    }

    public void setResourceCategory(Integer resourceCategory) {
        ResourceCategory = resourceCategory;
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

    @JsonProperty("ClassCategory")
    private Integer ClassCategory;
    @JsonProperty("ResourceCategory")
    private Integer ResourceCategory;
    /**
     * A null ResourceGuid is dropped from the JSON entirely rather than sent as null, because of
     * the NON_NULL inclusion.
     */
    @JsonProperty("ResourceGuid")
    private UUID ResourceGuid;
    @JsonProperty("ResourceName")
    private String ResourceName;

}

/*
 * Describes one synced resource by category code, class id, UUID and publish time. It is the kind
 * of element the paged result of Third.SyncClassResourceList is typed over. Jackson maps the
 * annotated private fields and leaves null ones out of the output.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * With getter and setter detection off, the field annotations alone decide the JSON keys.
 */
@JsonAutoDetect(getterVisibility= Visibility.NONE, setterVisibility= Visibility.NONE)
@JsonSerialize(include= Inclusion.NON_NULL)
public class ThirdResourceInfo implements Serializable
{
    public Integer getCategory()
    {
        return Category;
    }

    public void setCategory(Integer Category)
    {
        this.Category = Category;
    }
    /**
     * Boxed Integer: left null it is omitted from the JSON, while 0, the value of
     * ThirdResourceCategory.UNKNOWN, would be written.
     */
    @JsonProperty("Category")
    private Integer Category = null;

    public Integer getClassId()
    {
        return ClassId;
    }

    public void setClassId(Integer ClassId)
    {
        this.ClassId = ClassId;
    }
    @JsonProperty("ClassId")
    private Integer ClassId = null;

    public UUID getGuid()
    {
        return Guid;
    }

    public void setGuid(UUID Guid)
    {
        this.Guid = Guid;
    }
    @JsonProperty("Guid")
    private UUID Guid = null;

    public String getPublishDateTime()
    {
        return PublishDateTime;
    }

    public void setPublishDateTime(String PublishDateTime)
    {
        this.PublishDateTime = PublishDateTime;
    }
    /**
     * Kept as text, so no date parsing or time zone handling happens here.
     */
    @JsonProperty("PublishDateTime")
    private String PublishDateTime = null;

}

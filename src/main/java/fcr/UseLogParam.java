/*
 * Request filter for usage logs: a category, a resource id, an address path, a school UUID, a
 * begin and end time, and a key string. Jackson writes only the annotated fields that are not
 * null, so callers set just the criteria they need.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonAutoDetect(getterVisibility= Visibility.NONE, setterVisibility= Visibility.NONE)
@JsonSerialize(include= Inclusion.NON_NULL)
public class UseLogParam implements Serializable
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
     * Boxed, so an unset category is left out of the request rather than sent as 0.
     */
    @JsonProperty("Category")
    private Integer Category = null;

    public Integer getResourceId()
    {
        return ResourceId;
    }

    public void setResourceId(Integer ResourceId)
    {
        this.ResourceId = ResourceId;
    }
    @JsonProperty("ResourceId")
    private Integer ResourceId = null;

    public String getAddressPath()
    {
        return AddressPath;
    }

    public void setAddressPath(String AddressPath)
    {
        this.AddressPath = AddressPath;
    }
    @JsonProperty("AddressPath")
    private String AddressPath = null;

    public UUID getSchoolGuid()
    {
        return SchoolGuid;
    }

    public void setSchoolGuid(UUID SchoolGuid)
    {
        this.SchoolGuid = SchoolGuid;
    }
    /**
     * Jackson writes a UUID as its standard hyphenated text and reads it back from that form.
     */
    @JsonProperty("SchoolGuid")
    private UUID SchoolGuid = null;

    public String getBeginTime()
    {
        return BeginTime;
    }

    public void setBeginTime(String BeginTime)
    {
        this.BeginTime = BeginTime;
    }
    /**
     * BeginTime and EndTime are plain strings; no ordering between them and no format is enforced
     * here.
     */
    @JsonProperty("BeginTime")
    private String BeginTime = null;

    public String getEndTime()
    {
        return EndTime;
    }

    public void setEndTime(String EndTime)
    {
        this.EndTime = EndTime;
    }
    @JsonProperty("EndTime")
    private String EndTime = null;

    public String getKey()
    {
        return Key;
    }

    public void setKey(String Key)
    {
        this.Key = Key;
    }
    /**
     * Free text with no checks in this class; a null value is simply omitted from the JSON.
     */
    @JsonProperty("Key")
    private String Key = null;

}

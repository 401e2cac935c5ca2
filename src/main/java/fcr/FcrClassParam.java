/*
 * A serializable parameter object of seven JSON fields, all of nullable wrapper or reference
 * types, which Jackson maps through the @JsonProperty fields rather than the accessors. Because of
 * NON_NULL inclusion, only the fields a caller has set appear in the written JSON, so an unset
 * ClassId or Key is left out rather than sent as null.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonAutoDetect(getterVisibility = Visibility.NONE,setterVisibility = Visibility.NONE)
@JsonSerialize(include=Inclusion.NON_NULL)
public class FcrClassParam implements Serializable
{


    @JsonProperty("ClassId")
    private Integer ClassId;

    @JsonProperty("SchoolGuid")
    private UUID SchoolGuid;

    @JsonProperty("AddressPath")
    private String AddressPath;

    /**
     * This is a Boolean, not a boolean, so it has three states: true, false or null. Null leaves
     * the "IsExcludeIds" key out of the JSON entirely.
     */
    @JsonProperty("IsExcludeIds")
    private Boolean IsExcludeIds;

    @JsonProperty("Key")
    private String Key;

    @JsonProperty("Available")
    private Boolean Available;

    /**
     * The list is kept by reference, not copied. An empty list is still written as [] because
     * NON_NULL only drops nulls.
     */
    @JsonProperty("Ids")
    private List<Integer> Ids;

    public List<Integer> getIds()
    {
        return this.Ids;
    }
    public void setIds(List<Integer> qIds)
    {
        this.Ids = qIds;
    }

    public Boolean getIsExcludeIds()
    {
        return this.IsExcludeIds;
    }
    public void setIsExcludeIds(Boolean qIsExcludeIds)
    {
        this.IsExcludeIds = qIsExcludeIds;
    }

    public String getAddressPath()
    {
        return this.AddressPath;
    }
    public void setAddressPath(String qAddressPath)
    {
        this.AddressPath = qAddressPath;
    }

    public UUID getSchoolGuid()
    {
        return this.SchoolGuid;
    }
    public void setSchoolGuid(UUID qSchoolGuid)
    {
        this.SchoolGuid = qSchoolGuid;
    }

    public Integer getClassId()
    {
        return this.ClassId;
    }
    public void setClassId(Integer qClassId)
    {
        this.ClassId = qClassId;
    }

    public String getKey()
    {
        return this.Key;
    }
    public void setKey(String qKey)
    {
        this.Key = qKey;
    }

    public Boolean getAvailable()
    {
        return this.Available;
    }
    public void setAvailable(Boolean qAvailable)
    {
        this.Available = qAvailable;
    }


}

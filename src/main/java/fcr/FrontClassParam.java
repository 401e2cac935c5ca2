/*
 * A serializable parameter of six nullable JSON fields: ClassId, SchoolGuid, AddressPath,
 * RemoteClassId, an Integer Category and a Key string. With NON_NULL inclusion only the fields
 * that are set are written, so different calls can send different subsets of keys.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonAutoDetect(getterVisibility = Visibility.NONE,setterVisibility = Visibility.NONE)
@JsonSerialize(include=Inclusion.NON_NULL)
public class FrontClassParam implements Serializable
{


    @JsonProperty("ClassId")
    private Integer ClassId;

    @JsonProperty("SchoolGuid")
    private UUID SchoolGuid;

    /**
     * Shares the ClassId, SchoolGuid, AddressPath and Key keys with FcrClassParam, but has
     * RemoteClassId and Category in place of that class's Ids, IsExcludeIds and Available.
     */
    @JsonProperty("AddressPath")
    private String AddressPath;

    @JsonProperty("RemoteClassId")
    private Integer RemoteClassId;

    /**
     * A plain Integer with no range check against any code table.
     */
    @JsonProperty("Category")
    private Integer Category;

    @JsonProperty("Key")
    private String Key;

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

    public Integer getRemoteClassId()
    {
        return this.RemoteClassId;
    }
    public void setRemoteClassId(Integer qRemoteClassId)
    {
        this.RemoteClassId = qRemoteClassId;
    }

    public Integer getCategory()
    {
        return this.Category;
    }
    public void setCategory(Integer qCategory)
    {
        this.Category = qCategory;
    }

    public String getKey()
    {
        return this.Key;
    }
    public void setKey(String qKey)
    {
        this.Key = qKey;
    }


}

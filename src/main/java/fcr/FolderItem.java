/*
 * A serializable request body for Folder.Create with five nullable JSON fields. Jackson reads and
 * writes the annotated fields directly, and NON_NULL leaves any unset field out of the request.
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
public class FolderItem implements Serializable
{


    @JsonProperty("Name")
    private String Name;

    /**
     * A plain Integer. FolderType in this package declares int codes 0 to 2 under the same word,
     * but nothing here checks the value against them.
     */
    @JsonProperty("Type")
    private Integer Type;

    /**
     * Likewise unchecked; FolderResourceCategory declares int codes under the matching name.
     */
    @JsonProperty("Category")
    private Integer Category;

    @JsonProperty("ParentGuid")
    private UUID ParentGuid;

    @JsonProperty("CreateUserId")
    private Integer CreateUserId;

    public String getName()
    {
        return this.Name;
    }
    public void setName(String qName)
    {
        this.Name = qName;
    }

    public Integer getType()
    {
        return this.Type;
    }
    public void setType(Integer qType)
    {
        this.Type = qType;
    }

    public Integer getCategory()
    {
        return this.Category;
    }
    public void setCategory(Integer qCategory)
    {
        this.Category = qCategory;
    }

    public UUID getParentGuid()
    {
        return this.ParentGuid;
    }
    public void setParentGuid(UUID qParentGuid)
    {
        this.ParentGuid = qParentGuid;
    }

    public Integer getCreateUserId()
    {
        return this.CreateUserId;
    }
    public void setCreateUserId(Integer qCreateUserId)
    {
        this.CreateUserId = qCreateUserId;
    }


}

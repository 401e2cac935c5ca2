/*
 * Describes an uploaded file by UUID, name, size, MD5 text and owner user id. Jackson maps the
 * annotated private fields to JSON and omits the null ones.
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
 * Getters and setters are invisible to Jackson, so the JSON keys come from the field annotations.
 */
@JsonAutoDetect(getterVisibility= Visibility.NONE, setterVisibility= Visibility.NONE)
@JsonSerialize(include= Inclusion.NON_NULL)
public class UploadFileItem implements Serializable
{
    public UUID getId()
    {
        return Id;
    }

    public void setId(UUID Id)
    {
        this.Id = Id;
    }
    @JsonProperty("Id")
    private UUID Id = null;

    public String getName()
    {
        return Name;
    }

    public void setName(String Name)
    {
        this.Name = Name;
    }
    @JsonProperty("Name")
    private String Name = null;

    public Integer getSize()
    {
        return Size;
    }

    public void setSize(Integer Size)
    {
        this.Size = Size;
    }
    /**
     * An Integer, so this holds sizes only up to Integer.MAX_VALUE (2147483647); a larger value
     * cannot be stored in the field.
     */
    @JsonProperty("Size")
    private Integer Size = null;

    public String getMd5()
    {
        return Md5;
    }

    public void setMd5(String Md5)
    {
        this.Md5 = Md5;
    }
    /**
     * Stored as text; nothing here checks its length or characters.
     */
    @JsonProperty("Md5")
    private String Md5 = null;

    public Integer getUserId()
    {
        return UserId;
    }

    public void setUserId(Integer UserId)
    {
        this.UserId = UserId;
    }
    @JsonProperty("UserId")
    private Integer UserId = null;

}

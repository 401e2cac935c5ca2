/*
 * A serializable record of eight JSON fields, keyed by FileGuid. Jackson binds the annotated
 * fields directly and leaves nulls out when writing. The two time values and Md5 are plain
 * strings, so no parsing or format check happens here and whatever text arrives is stored as is.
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
public class FileInfo implements Serializable
{


    @JsonProperty("FileGuid")
    private UUID FileGuid;

    @JsonProperty("FileName")
    private String FileName;

    @JsonProperty("Extension")
    private String Extension;

    /**
     * Because this is an Integer wrapper, a missing "Size" in the JSON stays null, so callers
     * unboxing it to int must check for null first.
     */
    @JsonProperty("Size")
    private Integer Size;

    @JsonProperty("CreateTime")
    private String CreateTime;

    @JsonProperty("UpdateTime")
    private String UpdateTime;

    @JsonProperty("Md5")
    private String Md5;

    /**
     * Shares its name with the ranges argument that File.UpdateFileRanges sends for a guid; here
     * the value is only stored and returned.
     */
    @JsonProperty("Ranges")
    private Integer Ranges;

    public String getFileName()
    {
        return this.FileName;
    }
    public void setFileName(String qFileName)
    {
        this.FileName = qFileName;
    }

    public String getExtension()
    {
        return this.Extension;
    }
    public void setExtension(String qExtension)
    {
        this.Extension = qExtension;
    }

    public String getCreateTime()
    {
        return this.CreateTime;
    }
    public void setCreateTime(String qCreateTime)
    {
        this.CreateTime = qCreateTime;
    }

    public String getUpdateTime()
    {
        return this.UpdateTime;
    }
    public void setUpdateTime(String qUpdateTime)
    {
        this.UpdateTime = qUpdateTime;
    }

    public String getMd5()
    {
        return this.Md5;
    }
    public void setMd5(String qMd5)
    {
        this.Md5 = qMd5;
    }

    public UUID getFileGuid()
    {
        return this.FileGuid;
    }
    public void setFileGuid(UUID qFileGuid)
    {
        this.FileGuid = qFileGuid;
    }

    public Integer getRanges()
    {
        return this.Ranges;
    }
    public void setRanges(Integer qRanges)
    {
        this.Ranges = qRanges;
    }

    public Integer getSize()
    {
        return this.Size;
    }
    public void setSize(Integer qSize)
    {
        this.Size = qSize;
    }


}

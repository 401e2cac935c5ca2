/*
 * Describes one usage-log entry: an id, a source and a path app code, the user id and name, a
 * school name, class and resource ids, an IP address and a creation time. It is a plain holder
 * with no logic. Jackson fills and writes the annotated private fields and leaves null ones out.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonAutoDetect(getterVisibility= Visibility.NONE, setterVisibility= Visibility.NONE)
@JsonSerialize(include= Inclusion.NON_NULL)
public class UseLogInfo implements Serializable
{
    public Integer getId()
    {
        return Id;
    }

    public void setId(Integer Id)
    {
        this.Id = Id;
    }
    /**
     * Id, UserId, ClassId and ResourceId are boxed Integers, so null means unset and is omitted
     * from JSON, while 0 is written out as a real value.
     */
    @JsonProperty("Id")
    private Integer Id = null;

    public String getSourceAppCode()
    {
        return SourceAppCode;
    }

    public void setSourceAppCode(String SourceAppCode)
    {
        this.SourceAppCode = SourceAppCode;
    }
    /**
     * The two app codes are free strings; no set of allowed codes is checked in this class.
     */
    @JsonProperty("SourceAppCode")
    private String SourceAppCode = null;

    public String getPathAppCode()
    {
        return PathAppCode;
    }

    public void setPathAppCode(String PathAppCode)
    {
        this.PathAppCode = PathAppCode;
    }
    @JsonProperty("PathAppCode")
    private String PathAppCode = null;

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

    public String getUserName()
    {
        return UserName;
    }

    public void setUserName(String UserName)
    {
        this.UserName = UserName;
    }
    /**
     * The user and school names are plain text stored alongside the ids, and nothing here keeps
     * them in step with the ids.
     */
    @JsonProperty("UserName")
    private String UserName = null;

    public String getSchoolName()
    {
        return SchoolName;
    }

    public void setSchoolName(String SchoolName)
    {
        this.SchoolName = SchoolName;
    }
    @JsonProperty("SchoolName")
    private String SchoolName = null;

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

    public String getIpAddress()
    {
        return IpAddress;
    }

    public void setIpAddress(String IpAddress)
    {
        this.IpAddress = IpAddress;
    }
    /**
     * Plain text, so IPv4 and IPv6 forms pass through alike, with no validation.
     */
    @JsonProperty("IpAddress")
    private String IpAddress = null;

    public String getCreateTime()
    {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime)
    {
        this.CreateTime = CreateTime;
    }
    /**
     * Held as a string, so it is neither parsed nor given a time zone here.
     */
    @JsonProperty("CreateTime")
    private String CreateTime = null;

}

/*
 * A serializable record of six JSON fields that pairs a RemoteClassId with a FrontClassId, that
 * front class's name, school GUID and school name, plus a SubjectCode. Jackson binds the
 * @JsonProperty fields directly and skips nulls when writing.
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
public class FrontClassByRemoteInfo implements Serializable
{


    /**
     * RemoteClassId and FrontClassId are separate Integer ids, so one record ties two class ids
     * together. Either may be null if it is absent from the JSON.
     */
    @JsonProperty("RemoteClassId")
    private Integer RemoteClassId;

    @JsonProperty("FrontClassId")
    private Integer FrontClassId;

    @JsonProperty("FrontClassName")
    private String FrontClassName;

    @JsonProperty("FrontSchoolGuid")
    private UUID FrontSchoolGuid;

    @JsonProperty("FrontSchoolName")
    private String FrontSchoolName;

    /**
     * Uses the same "SubjectCode" key as FrontClassByRemoteParam and is stored as plain text
     * without validation.
     */
    @JsonProperty("SubjectCode")
    private String SubjectCode;

    public Integer getRemoteClassId()
    {
        return this.RemoteClassId;
    }
    public void setRemoteClassId(Integer qRemoteClassId)
    {
        this.RemoteClassId = qRemoteClassId;
    }

    public String getSubjectCode()
    {
        return this.SubjectCode;
    }
    public void setSubjectCode(String qSubjectCode)
    {
        this.SubjectCode = qSubjectCode;
    }

    public Integer getFrontClassId()
    {
        return this.FrontClassId;
    }
    public void setFrontClassId(Integer qFrontClassId)
    {
        this.FrontClassId = qFrontClassId;
    }

    public String getFrontClassName()
    {
        return this.FrontClassName;
    }
    public void setFrontClassName(String qFrontClassName)
    {
        this.FrontClassName = qFrontClassName;
    }

    public UUID getFrontSchoolGuid()
    {
        return this.FrontSchoolGuid;
    }
    public void setFrontSchoolGuid(UUID qFrontSchoolGuid)
    {
        this.FrontSchoolGuid = qFrontSchoolGuid;
    }

    public String getFrontSchoolName()
    {
        return this.FrontSchoolName;
    }
    public void setFrontSchoolName(String qFrontSchoolName)
    {
        this.FrontSchoolName = qFrontSchoolName;
    }


}

/*
 * A serializable record of nine JSON fields: Id and ClassId, a class name, a FollowClassCount, a
 * school GUID and name, ProvinceCity, Area and SubjectName. Jackson binds the annotated fields
 * directly, ignores the accessors for detection, and drops null fields when writing.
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
public class FrontClassInfo implements Serializable
{


    /**
     * Id and ClassId are two separate Integer fields. The setters never copy one into the other,
     * so each must be set on its own.
     */
    @JsonProperty("Id")
    private Integer Id;

    @JsonProperty("ClassId")
    private Integer ClassId;

    @JsonProperty("ClassName")
    private String ClassName;

    /**
     * An Integer count that is null when the JSON lacks it, so callers that unbox it to int need a
     * null check.
     */
    @JsonProperty("FollowClassCount")
    private Integer FollowClassCount;

    @JsonProperty("SchoolGuid")
    private UUID SchoolGuid;

    @JsonProperty("SchoolName")
    private String SchoolName;

    /**
     * Location text is kept as two independent Strings, with no parsing or joining.
     */
    @JsonProperty("ProvinceCity")
    private String ProvinceCity;

    @JsonProperty("Area")
    private String Area;

    /**
     * The FrontClassByRemote types carry a SubjectCode, whereas this class holds a SubjectName
     * string.
     */
    @JsonProperty("SubjectName")
    private String SubjectName;

    public Integer getId()
    {
        return this.Id;
    }
    public void setId(Integer qId)
    {
        this.Id = qId;
    }

    public Integer getClassId()
    {
        return this.ClassId;
    }
    public void setClassId(Integer qClassId)
    {
        this.ClassId = qClassId;
    }

    public String getClassName()
    {
        return this.ClassName;
    }
    public void setClassName(String qClassName)
    {
        this.ClassName = qClassName;
    }

    public Integer getFollowClassCount()
    {
        return this.FollowClassCount;
    }
    public void setFollowClassCount(Integer qFollowClassCount)
    {
        this.FollowClassCount = qFollowClassCount;
    }

    public String getSchoolName()
    {
        return this.SchoolName;
    }
    public void setSchoolName(String qSchoolName)
    {
        this.SchoolName = qSchoolName;
    }

    public UUID getSchoolGuid()
    {
        return this.SchoolGuid;
    }
    public void setSchoolGuid(UUID qSchoolGuid)
    {
        this.SchoolGuid = qSchoolGuid;
    }

    public String getSubjectName()
    {
        return this.SubjectName;
    }
    public void setSubjectName(String qSubjectName)
    {
        this.SubjectName = qSubjectName;
    }

    public String getProvinceCity()
    {
        return this.ProvinceCity;
    }
    public void setProvinceCity(String qProvinceCity)
    {
        this.ProvinceCity = qProvinceCity;
    }

    public String getArea()
    {
        return this.Area;
    }
    public void setArea(String qArea)
    {
        this.Area = qArea;
    }


}

/*
 * Carries a smaller set of class fields than RemoteClassInfo: front class, class, subject code,
 * category, time span, state and follow settings. They map to JSON the same way. Jackson binds
 * only the annotated fields, ignores the accessors and leaves null fields out of the output. Every
 * field is boxed, so a value never set stays null rather than falling back to zero or false.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class RemoteClassItem implements Serializable {

    public Integer getFrontClassId() {
        return FrontClassId;
    }

    public void setFrontClassId(Integer value) {
        this.FrontClassId = value;
    }


    public Integer getClassId() {
        return ClassId;
    }

    public void setClassId(Integer value) {
        this.ClassId = value;
    }


    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String value) {
        this.SubjectCode = value;
    }


    public Integer getCategory() {
        return Category;
    }

    public void setCategory(Integer value) {
        this.Category = value;
    }


    /**
     * The times are free-form strings with no format check in this class.
     */
    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String value) {
        this.BeginTime = value;
    }


    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String value) {
        this.EndTime = value;
    }


    /**
     * getState may return null; unboxing it directly would throw a NullPointerException.
     */
    public Boolean getState() {
        return State;
    }

    public void setState(Boolean value) {
        this.State = value;
    }


    public Integer getFollowType() {
        return FollowType;
    }

    public void setFollowType(Integer value) {
        this.FollowType = value;
    }


    /**
     * As in RemoteClassInfo, FollowFile is a Byte and holds only values from -128 to 127.
     */
    public Byte getFollowFile() {
        return FollowFile;
    }

    public void setFollowFile(Byte value) {
        this.FollowFile = value;
    }


    @JsonProperty("ClassId")
    private Integer ClassId;

    @JsonProperty("SubjectCode")
    private String SubjectCode;

    @JsonProperty("FrontClassId")
    private Integer FrontClassId;

    @JsonProperty("Category")
    private Integer Category;

    @JsonProperty("BeginTime")
    private String BeginTime;

    @JsonProperty("EndTime")
    private String EndTime;

    @JsonProperty("State")
    private Boolean State;

    @JsonProperty("FollowType")
    private Integer FollowType;

    @JsonProperty("FollowFile")
    private Byte FollowFile;

}

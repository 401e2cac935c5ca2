/*
 * Holds one class record exchanged as a JSON object, with the class, school, subject, linked front
 * class, region, category, follow settings, time span and state. Getter and setter detection is
 * turned off at class level, so Jackson binds JSON only through the annotated private fields. Each
 * key is the exact capitalized string in its @JsonProperty. The public accessors serve Java
 * callers and play no part in the mapping. Fields left null are dropped when writing, and every
 * field is a boxed type, so an absent value stays apart from zero or false.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * With accessor detection off, renaming a getter or setter leaves the JSON untouched, but renaming
 * or removing a field's annotation changes the key that is read and written.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class RemoteClassInfo implements Serializable {

    public Integer getId() {
        return Id;
    }

    public void setId(Integer value) {
        this.Id = value;
    }


    public Integer getClassId() {
        return ClassId;
    }

    public void setClassId(Integer value) {
        this.ClassId = value;
    }


    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String value) {
        this.ClassName = value;
    }


    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String value) {
        this.SchoolName = value;
    }


    public String getSubjectName() {
        return SubjectName;
    }

    public void setSubjectName(String value) {
        this.SubjectName = value;
    }


    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String value) {
        this.SubjectCode = value;
    }


    public String getFrontClassInfo() {
        return FrontClassInfo;
    }

    public void setFrontClassInfo(String value) {
        this.FrontClassInfo = value;
    }


    public Integer getFrontClassId() {
        return FrontClassId;
    }

    public void setFrontClassId(Integer value) {
        this.FrontClassId = value;
    }


    public String getProvinceCity() {
        return ProvinceCity;
    }

    public void setProvinceCity(String value) {
        this.ProvinceCity = value;
    }


    public String getArea() {
        return Area;
    }

    public void setArea(String value) {
        this.Area = value;
    }


    public Integer getCategory() {
        return Category;
    }

    public void setCategory(Integer value) {
        this.Category = value;
    }


    public Integer getFollowType() {
        return FollowType;
    }

    public void setFollowType(Integer value) {
        this.FollowType = value;
    }


    /**
     * FollowFile is a Byte here, so it can hold only values from -128 to 127.
     */
    public Byte getFollowFile() {
        return FollowFile;
    }

    public void setFollowFile(Byte value) {
        this.FollowFile = value;
    }


    /**
     * BeginTime and EndTime are plain strings; this class does no parsing or format check on them.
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
     * State may be null, so a caller unboxing it into a primitive boolean must check for null
     * first or get a NullPointerException.
     */
    public Boolean getState() {
        return State;
    }

    public void setState(Boolean value) {
        this.State = value;
    }


    /**
     * The annotation value, not the Java field name, fixes the JSON key; here the two happen to
     * match.
     */
    @JsonProperty("Id")
    private Integer Id;

    @JsonProperty("ClassId")
    private Integer ClassId;

    @JsonProperty("ClassName")
    private String ClassName;

    @JsonProperty("SchoolName")
    private String SchoolName;

    @JsonProperty("SubjectName")
    private String SubjectName;

    @JsonProperty("SubjectCode")
    private String SubjectCode;

    @JsonProperty("FrontClassInfo")
    private String FrontClassInfo;

    @JsonProperty("FrontClassId")
    private Integer FrontClassId;

    @JsonProperty("ProvinceCity")
    private String ProvinceCity;

    @JsonProperty("Area")
    private String Area;

    @JsonProperty("Category")
    private Integer Category;

    @JsonProperty("FollowType")
    private Integer FollowType;

    @JsonProperty("FollowFile")
    private Byte FollowFile;

    @JsonProperty("BeginTime")
    private String BeginTime;

    @JsonProperty("EndTime")
    private String EndTime;

    @JsonProperty("State")
    private Boolean State;

}

/*
 * Holds a snapshot of a class's online status as a Jackson 1.x bean. Fields are bound only through
 * their @JsonProperty names, and null fields are omitted when written. Every value except State is
 * kept as text, so addresses, years and times come through exactly as the JSON gives them.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ClassOnlineInfo implements Serializable {
    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    public String getSchoolYear() {
        return SchoolYear;
    }

    public void setSchoolYear(String schoolYear) {
        SchoolYear = schoolYear;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    /**
     * State is a boxed integer; ClassOnlineState defines the codes 0, 1 and 2, but nothing in this
     * class ties the field to them.
     */
    public Integer getState() {
        return State;
    }

    public void setState(Integer state) {
        State = state;
    }

    public String getChangeTime() {
        return ChangeTime;
    }

    public void setChangeTime(String changeTime) {
        ChangeTime = changeTime;
    }

    @JsonProperty("Address")
    private String Address;
    @JsonProperty("SchoolName")
    private String SchoolName;
    /**
     * SchoolYear is text here, unlike the Integer SchoolYear in ClassInfo.
     */
    @JsonProperty("SchoolYear")
    private String SchoolYear;
    @JsonProperty("ClassName")
    private String ClassName;
    @JsonProperty("TeacherName")
    private String TeacherName;
    @JsonProperty("State")
    private Integer State;
    /**
     * ChangeTime stays as the raw JSON string; no parsing or format check happens in this class.
     */
    @JsonProperty("ChangeTime")
    private String ChangeTime;
}

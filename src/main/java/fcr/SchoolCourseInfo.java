/*
 * Holds one course's fields for Jackson 1.x: getter and setter detection is off, so only the
 * @JsonProperty fields map, under their capitalised names, and null fields are left out when
 * written. It has SchoolId and Id in addition to the three fields that SchoolCourseItem carries.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 课程
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SchoolCourseInfo implements Serializable {
    /**
     * Boxed Integer, so an absent value stays null and NON_NULL leaves it out of the output.
     */
    @JsonProperty("SchoolId")
    private Integer SchoolId;

    /**
     * 学校ID
     */
    public Integer getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(Integer value) {
        SchoolId = value;
    }

    @JsonProperty("Id")
    private Integer Id;

    /**
     * ID
     */
    public Integer getId() {
        return Id;
    }

    public void setId(Integer value) {
        Id = value;
    }

    @JsonProperty("Index")
    private Integer Index;

    /**
     * 课程索引(课程表的序)
     */
    public Integer getIndex() {
        return Index;
    }

    public void setIndex(Integer value) {
        Index = value;
    }

    /**
     * Kept as a String; no time parsing or checking happens in this class.
     */
    @JsonProperty("StartTime")
    private String StartTime;

    /**
     * 课程开始时间(时间表中的开始时间)
     */
    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String value) {
        StartTime = value;
    }

    @JsonProperty("EndTime")
    private String EndTime;

    /**
     * 课程结束时间(时间表中的结束时间)
     */
    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String value) {
        EndTime = value;
    }
}

/*
 * Request body for SchoolCourse.Create and UpdateCourse, holding the course's Index, StartTime and
 * EndTime with Jackson mapping through field annotations only and null fields left out. The course
 * and school ids are not here because those calls put them in the URL.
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
public class SchoolCourseItem implements Serializable {
    /**
     * Boxed, so a null index is omitted from the body rather than sent as zero.
     */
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

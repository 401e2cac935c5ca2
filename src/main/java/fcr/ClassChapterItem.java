/*
 * Holds one link between a class id and a chapter root GUID as a Jackson 1.x bean, and is the
 * element type of the list ClassChapter.AddChapter posts. Getter and setter detection is off, so
 * JSON is read and written only through the @JsonProperty fields under their capitalized names.
 * Null fields are left out of the output.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ClassChapterItem implements Serializable {
    public Integer getClassId() {
        return ClassId;
    }

    public void setClassId(Integer classId) {
        ClassId = classId;
    }

    public UUID getChapterRootGuid() {
        return ChapterRootGuid;
    }

    public void setChapterRootGuid(UUID chapterRootGuid) {
        ChapterRootGuid = chapterRootGuid;
    }

    /**
     * Times are kept as plain strings, so this class does no date parsing or format checking.
     */
    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUpDateTime() {
        return UpDateTime;
    }

    public void setUpDateTime(String upDateTime) {
        UpDateTime = upDateTime;
    }

    public Boolean getAvailable() {
        return Available;
    }

    public void setAvailable(Boolean available) {
        Available = available;
    }

    @JsonProperty("ClassId")
    private Integer ClassId;
    @JsonProperty("ChapterRootGuid")
    private UUID ChapterRootGuid;
    @JsonProperty("CreateTime")
    private String CreateTime;
    @JsonProperty("UpDateTime")
    private String UpDateTime;
    @JsonProperty("Available")
    private Boolean Available;
}

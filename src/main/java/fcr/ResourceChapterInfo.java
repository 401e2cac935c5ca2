/*
 * Holds a resource identifier with a category code, chapter and material identifiers and names,
 * and the posting user and time, exchanged as a JSON object. Jackson binds only the annotated
 * fields and ignores the accessors. Null fields are dropped when writing, so unset values never
 * appear in the JSON.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ResourceChapterInfo implements Serializable {

    public UUID getResSerialGuid() {
        return ResSerialGuid;
    }

    public void setResSerialGuid(UUID value) {
        this.ResSerialGuid = value;
    }


    /**
     * The accessor and the JSON key sourceCategory are lowercase, unlike the capitalized fields
     * around them. Jackson ignores accessors, so only the annotation string decides the key, and
     * changing it changes what is read and written.
     */
    public Integer getsourceCategory() {
        return sourceCategory;
    }

    public void setsourceCategory(Integer value) {
        this.sourceCategory = value;
    }


    public UUID getChapterGuid() {
        return ChapterGuid;
    }

    public void setChapterGuid(UUID value) {
        this.ChapterGuid = value;
    }


    public UUID getMaterialGuid() {
        return MaterialGuid;
    }

    public void setMaterialGuid(UUID value) {
        this.MaterialGuid = value;
    }


    public String getMaterialName() {
        return MaterialName;
    }

    public void setMaterialName(String value) {
        this.MaterialName = value;
    }


    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String value) {
        this.ChapterName = value;
    }


    public Integer getPostUser() {
        return PostUser;
    }

    public void setPostUser(Integer value) {
        this.PostUser = value;
    }


    /**
     * PostTime is kept as a string with no parsing in this class.
     */
    public String getPostTime() {
        return PostTime;
    }

    public void setPostTime(String value) {
        this.PostTime = value;
    }


    @JsonProperty("ResSerialGuid")
    private UUID ResSerialGuid;

    @JsonProperty("sourceCategory")
    private Integer sourceCategory;

    @JsonProperty("ChapterGuid")
    private UUID ChapterGuid;

    @JsonProperty("MaterialGuid")
    private UUID MaterialGuid;

    @JsonProperty("MaterialName")
    private String MaterialName;

    @JsonProperty("ChapterName")
    private String ChapterName;

    @JsonProperty("PostUser")
    private Integer PostUser;

    @JsonProperty("PostTime")
    private String PostTime;

}

/*
 * Carries one notebook as the API returns it: GUID, name, grade and subject codes, owner id,
 * cover, availability, timestamps and an index count. Jackson fills the annotated private fields
 * by their capitalised keys and leaves out nulls on output, while the accessors only read and
 * write those fields.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class NoteBookInfo implements Serializable {

    public UUID getGuid() {
        return Guid;
    }

    public void setGuid(UUID guid) {
        Guid = guid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public Integer getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(Integer createUserId) {
        CreateUserId = createUserId;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getBookCover() {
        return BookCover;
    }

    public void setBookCover(String bookCover) {
        BookCover = bookCover;
    }

    /**
     * Available is a Boolean, so a missing key leaves it null rather than false, and unboxing it
     * then throws.
     */
    public Boolean getAvailable() {
        return Available;
    }

    public void setAvailable(Boolean available) {
        Available = available;
    }

    /**
     * IndexCount is a boxed Integer and is null when the response omits it. Nothing here ties it
     * to the number of pages actually loaded.
     */
    public Integer getIndexCount() {
        return IndexCount;
    }

    public void setIndexCount(Integer indexCount) {
        IndexCount = indexCount;
    }

    @JsonProperty("Guid")
    private UUID Guid;
    @JsonProperty("Name")
    private String Name;
    @JsonProperty("GradeCode")
    private String GradeCode;
    @JsonProperty("SubjectCode")
    private String SubjectCode;
    @JsonProperty("CreateUserId")
    private Integer CreateUserId;
    /**
     * UpdateTime and CreateTime stay as the strings received. They are not parsed or compared
     * here.
     */
    @JsonProperty("UpdateTime")
    private String UpdateTime;
    @JsonProperty("CreateTime")
    private String CreateTime;
    @JsonProperty("BookCover")
    private String BookCover;
    @JsonProperty("Available")
    private Boolean Available;
    @JsonProperty("IndexCount")
    private Integer IndexCount;
}

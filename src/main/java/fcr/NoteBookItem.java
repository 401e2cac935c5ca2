/*
 * Holds the notebook fields that NoteBook.Add and NoteBook.UpdateByGuid send as their JSON body:
 * GUID, name, grade and subject codes, owner id and cover. It lacks the availability, timestamps
 * and count found in NoteBookInfo. Because of NON_NULL, a body built with only Name set contains
 * just the Name key.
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
public class NoteBookItem implements Serializable {

    /**
     * Guid may be left null. UpdateByGuid takes its target from its own guid argument, not from
     * this field.
     */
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

    public String getBookCover() {
        return BookCover;
    }

    public void setBookCover(String bookCover) {
        BookCover = bookCover;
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
    @JsonProperty("BookCover")
    private String BookCover;
}

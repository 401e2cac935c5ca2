/*
 * Holds one knowledge-tree chapter as bound from JSON. Jackson maps the eleven annotated fields
 * directly, since getter and setter detection is off, and omits null fields when writing. The
 * three guid fields are plain values: nothing here links one chapter object to another or checks
 * that the parent and root guids refer to anything. Every field is a boxed or reference type, so
 * any key missing from the reply leaves null.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/** A chapter of the knowledge tree. */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SyncKTreeChapterInfo implements Serializable {

    /**
     * Parsed from its JSON string into a UUID; a reply without Guid leaves null, so callers that
     * key maps by it must handle null.
     */
    @JsonProperty("Guid")
    private UUID Guid;

    @JsonProperty("ParentGuid")
    private UUID ParentGuid;

    @JsonProperty("RootGuid")
    private UUID RootGuid;

    @JsonProperty("RootName")
    private String RootName;

    @JsonProperty("Name")
    private String Name;

    @JsonProperty("GradeCode")
    private String GradeCode;

    @JsonProperty("SubjectCode")
    private String SubjectCode;

    @JsonProperty("Remark")
    private String Remark;

    /**
     * Stored as sent; no code here derives it from the parent chain or checks it against
     * ParentGuid.
     */
    @JsonProperty("TreeLevel")
    private Integer TreeLevel;

    /**
     * An Integer that stays null when absent, so a sort on it must handle null before unboxing.
     */
    @JsonProperty("Index")
    private Integer Index;

    /**
     * Three-state: true, false or null when the key is missing. A test such as if (getAvailable())
     * throws NullPointerException in the null case.
     */
    @JsonProperty("Available")
    private Boolean Available;

    public UUID getGuid() {
        return Guid;
    }

    public void setGuid(UUID value) {
        this.Guid = value;
    }

    public UUID getParentGuid() {
        return ParentGuid;
    }

    public void setParentGuid(UUID value) {
        this.ParentGuid = value;
    }

    public UUID getRootGuid() {
        return RootGuid;
    }

    public void setRootGuid(UUID value) {
        this.RootGuid = value;
    }

    public String getRootName() {
        return RootName;
    }

    public void setRootName(String value) {
        this.RootName = value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String value) {
        this.GradeCode = value;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String value) {
        this.SubjectCode = value;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String value) {
        this.Remark = value;
    }

    public Integer getTreeLevel() {
        return TreeLevel;
    }

    public void setTreeLevel(Integer value) {
        this.TreeLevel = value;
    }

    public Integer getIndex() {
        return Index;
    }

    public void setIndex(Integer value) {
        this.Index = value;
    }

    public Boolean getAvailable() {
        return Available;
    }

    public void setAvailable(Boolean value) {
        this.Available = value;
    }

}

/*
 * Holds a set of optional values exchanged as a JSON object: an address path, a school identifier,
 * class, category, follow settings, subject code, state, an expiry flag, a key and a front class
 * id. As in the other JSON types here, Jackson reads and writes only the annotated fields and
 * skips the accessors. Null fields are left out of the output, so any value never set is simply
 * missing from the serialized JSON.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class RemoteClassParam implements Serializable {

    public String getAddressPath() {
        return AddressPath;
    }

    public void setAddressPath(String value) {
        this.AddressPath = value;
    }


    /**
     * SchoolGuid is a java.util.UUID, which Jackson writes as its standard hyphenated text form.
     */
    public UUID getSchoolGuid() {
        return SchoolGuid;
    }

    public void setSchoolGuid(UUID value) {
        this.SchoolGuid = value;
    }


    public Integer getClassId() {
        return ClassId;
    }

    public void setClassId(Integer value) {
        this.ClassId = value;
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
     * FollowFile is an Integer here, while RemoteClassInfo and RemoteClassItem hold it as a Byte.
     * A value above 127 set through this type cannot be copied into those without narrowing.
     */
    public Integer getFollowFile() {
        return FollowFile;
    }

    public void setFollowFile(Integer value) {
        this.FollowFile = value;
    }


    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String value) {
        this.SubjectCode = value;
    }


    public Boolean getState() {
        return State;
    }

    public void setState(Boolean value) {
        this.State = value;
    }


    /**
     * The Boolean fields may be null; callers must check before unboxing.
     */
    public Boolean getSearchExpired() {
        return SearchExpired;
    }

    public void setSearchExpired(Boolean value) {
        this.SearchExpired = value;
    }


    public String getKey() {
        return Key;
    }

    public void setKey(String value) {
        this.Key = value;
    }


    public Integer getFrontClassId() {
        return FrontClassId;
    }

    public void setFrontClassId(Integer value) {
        this.FrontClassId = value;
    }


    @JsonProperty("AddressPath")
    private String AddressPath;

    @JsonProperty("SchoolGuid")
    private UUID SchoolGuid;

    @JsonProperty("ClassId")
    private Integer ClassId;

    @JsonProperty("Category")
    private Integer Category;

    @JsonProperty("FollowType")
    private Integer FollowType;

    @JsonProperty("FollowFile")
    private Integer FollowFile;

    @JsonProperty("SubjectCode")
    private String SubjectCode;

    @JsonProperty("State")
    private Boolean State;

    @JsonProperty("SearchExpired")
    private Boolean SearchExpired;

    @JsonProperty("Key")
    private String Key;

    @JsonProperty("FrontClassId")
    private Integer FrontClassId;

}

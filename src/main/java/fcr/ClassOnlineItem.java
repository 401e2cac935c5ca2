/*
 * Pairs a GUID with a subject code and an integer state as a Jackson 1.x bean. It is bound through
 * @JsonProperty fields, and null fields are left out on output.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ClassOnlineItem implements Serializable {
    public UUID getGuid() {
        return Guid;
    }

    public void setGuid(UUID guid) {
        Guid = guid;
    }

    public String getSubjectCode() {
        return SubjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    public Integer getState() {
        return State;
    }

    public void setState(Integer state) {
        State = state;
    }

    /**
     * A GUID string that UUID parsing rejects makes Jackson fail to read the whole item.
     */
    @JsonProperty("Guid")
    private UUID Guid;
    @JsonProperty("SubjectCode")
    private String SubjectCode;
    @JsonProperty("State")
    private Integer State;
}

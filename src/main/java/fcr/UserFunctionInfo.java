/*
 * Describes one feature entry as JSON maps it: an integer Id, a Code, a Name and a Description.
 * Each is bound by field through @JsonProperty, with accessor detection off, and is dropped from
 * the output when null.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/** A function (feature) the user may use. */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UserFunctionInfo implements Serializable {

    /**
     * Id is a boxed Integer, so a missing key leaves it null rather than 0, and a null Id is not
     * written back.
     */
    @JsonProperty("Id")
    private Integer Id;

    @JsonProperty("Code")
    private String Code;

    @JsonProperty("Name")
    private String Name;

    @JsonProperty("Description")
    private String Description;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer value) {
        this.Id = value;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String value) {
        this.Code = value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

}

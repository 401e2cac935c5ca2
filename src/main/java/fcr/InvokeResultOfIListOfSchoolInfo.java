/*
 * Holds the reply of a call whose payload is a list of SchoolInfo. Since accessor auto-detection
 * is off, Jackson reads and writes its private fields through their @JsonProperty names. Fields
 * left null are omitted from the serialized output.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/** Result envelope of a web API call; Data carries the payload. */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class InvokeResultOfIListOfSchoolInfo implements Serializable {

    @JsonProperty("Success")
    private Boolean Success;

    @JsonProperty("Code")
    private Integer Code;

    @JsonProperty("Message")
    private String Message;

    /**
     * Null when the reply has no "Data" key or sends null. An empty JSON array gives an empty list
     * instead.
     */
    @JsonProperty("Data")
    private List<SchoolInfo> Data;

    @JsonProperty("Description")
    private String Description;

    public Boolean getSuccess() {
        return Success;
    }

    public void setSuccess(Boolean value) {
        this.Success = value;
    }

    public Integer getCode() {
        return Code;
    }

    public void setCode(Integer value) {
        this.Code = value;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String value) {
        this.Message = value;
    }

    public List<SchoolInfo> getData() {
        return Data;
    }

    /**
     * Stores the reference as passed, so anyone sharing the list also shares its changes.
     */
    public void setData(List<SchoolInfo> value) {
        this.Data = value;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

}

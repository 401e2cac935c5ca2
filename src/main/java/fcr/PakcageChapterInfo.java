/*
 * Carries an IsSet flag and a Count as a JSON object. Jackson reads and writes only the two
 * annotated fields, since accessor autodetection is off, and leaves out whichever is null on
 * output.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class PakcageChapterInfo implements Serializable {

    @JsonProperty("IsSet")
    private Boolean IsSet;
    @JsonProperty("Count")
    private Integer Count;

    public Boolean getIsSet() {
        return IsSet;
    }

    public void setIsSet(Boolean isSet) {
        this.IsSet = isSet;
    }

    public Integer getCount() {
        return Count;
    }

    public void setCount(Integer count) {
        this.Count = count;
    }

}

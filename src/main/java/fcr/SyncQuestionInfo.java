package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/** A question as the question sync returns it. */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SyncQuestionInfo implements Serializable {

    @JsonProperty("Guid")
    private UUID Guid;

    public UUID getGuid() {
        return Guid;
    }

    public void setGuid(UUID value) {
        this.Guid = value;
    }

}

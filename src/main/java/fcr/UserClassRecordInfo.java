/*
 * Holds five values that Jackson maps to and from a JSON object with capitalized keys. Callers
 * read and change the values through plain accessors, which Jackson itself does not use.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility=Visibility.NONE,setterVisibility=Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class UserClassRecordInfo implements Serializable{

    /**
     * Written and read as the standard hyphenated UUID string; a malformed string makes
     * deserialization fail.
     */
    @JsonProperty("Guid")
    private UUID Guid;
    @JsonProperty("CustomName")
    private String CustomName;
    @JsonProperty("FolderGuid")
    private UUID FolderGuid;
    /**
     * Kept as text exactly as received; nothing here parses or checks its format.
     */
    @JsonProperty("UpdateTime")
    private String UpdateTime;
    /**
     * Boxed, so an absent flag stays null and is left out of the JSON, which a plain boolean could
     * not express.
     */
    @JsonProperty("Available")
    private Boolean Available;

    public UUID getGuid() {
        return Guid;
    }

    public void setGuid(UUID Guid) {
        this.Guid = Guid;
    }

    public String getCustomName() {
        return CustomName;
    }

    public void setCustomName(String CustomName) {
        this.CustomName = CustomName;
    }

    public UUID getFolderGuid() {
        return FolderGuid;
    }

    public void setFolderGuid(UUID FolderGuid) {
        this.FolderGuid = FolderGuid;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public Boolean getAvailable() {
        return Available;
    }

    public void setAvailable(Boolean Available) {
        this.Available = Available;
    }

}

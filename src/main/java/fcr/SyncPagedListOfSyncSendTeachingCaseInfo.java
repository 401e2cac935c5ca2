/*
 * Carries one page of SyncSendTeachingCaseInfo items as a Jackson JSON bean; getter and setter
 * detection is off, so only the @JsonProperty fields map the keys, and null fields are skipped on
 * output.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/** One page of a sync list: paging, the time range it covers and the items. */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SyncPagedListOfSyncSendTeachingCaseInfo implements Serializable {

    /**
     * Boxed Integer: a JSON page without this key leaves null here, and NON_NULL then omits the
     * key on output.
     */
    @JsonProperty("Index")
    private Integer Index;

    @JsonProperty("Size")
    private Integer Size;

    @JsonProperty("Count")
    private Integer Count;

    /**
     * Held as the raw JSON string; nothing here parses it or checks it against EndTime.
     */
    @JsonProperty("StartTime")
    private String StartTime;

    @JsonProperty("EndTime")
    private String EndTime;

    @JsonProperty("Items")
    private List<SyncSendTeachingCaseInfo> Items;

    public Integer getIndex() {
        return Index;
    }

    public void setIndex(Integer value) {
        this.Index = value;
    }

    public Integer getSize() {
        return Size;
    }

    public void setSize(Integer value) {
        this.Size = value;
    }

    public Integer getCount() {
        return Count;
    }

    public void setCount(Integer value) {
        this.Count = value;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String value) {
        this.StartTime = value;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String value) {
        this.EndTime = value;
    }

    /**
     * Returns the held list itself, not a copy, so edits through it change this page; null until
     * set, as when Items is absent from the JSON.
     */
    public List<SyncSendTeachingCaseInfo> getItems() {
        return Items;
    }

    public void setItems(List<SyncSendTeachingCaseInfo> value) {
        this.Items = value;
    }

}

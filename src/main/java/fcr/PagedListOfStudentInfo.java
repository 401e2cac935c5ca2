/*
 * Carries one page of StudentInfo records from a JSON reply. Jackson binds Index, Size, Count and
 * Items straight to the fields and skips any that are null when serializing. Nothing here ensures
 * that the count matches the items held.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/** One page of a list: page index and size, the total count and the items. */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class PagedListOfStudentInfo implements Serializable {

    @JsonProperty("Index")
    private Integer Index;

    @JsonProperty("Size")
    private Integer Size;

    /**
     * The reported total, held as sent; a missing key leaves null, and this class never fills it
     * from Items.
     */
    @JsonProperty("Count")
    private Integer Count;

    @JsonProperty("Items")
    private List<StudentInfo> Items;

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

    public List<StudentInfo> getItems() {
        return Items;
    }

    public void setItems(List<StudentInfo> value) {
        this.Items = value;
    }

}

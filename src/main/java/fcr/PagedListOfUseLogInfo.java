/*
 * Holds one page of UseLogInfo records as JSON, with Index, Size and Count framing the page and
 * Items carrying its entries. Getter and setter autodetection is off, so Jackson maps only the
 * annotated fields under their capitalised names. Any field left null is omitted when an instance
 * is serialised.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class PagedListOfUseLogInfo implements Serializable {

    @JsonProperty("Index")
    private Integer Index;
    @JsonProperty("Size")
    private Integer Size;
    @JsonProperty("Count")
    private Integer Count;
    @JsonProperty("Items")
    private List<UseLogInfo> Items;

    public Integer getIndex() {
        return Index;
    }

    public void setIndex(Integer index) {
        this.Index = index;
    }

    public Integer getSize() {
        return Size;
    }

    public void setSize(Integer size) {
        this.Size = size;
    }

    public Integer getCount() {
        return Count;
    }

    public void setCount(Integer count) {
        this.Count = count;
    }

    public List<UseLogInfo> getItems() {
        return Items;
    }

    /**
     * Stores the reference it is given, so later changes to that list show through this object.
     */
    public void setItems(List<UseLogInfo> items) {
        this.Items = items;
    }

}

/*
 * The filter posted as the JSON body of Third.SyncClassResourceList: a category code and a list of
 * class ids.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * Only the annotated fields are serialized, and null ones are skipped, so an unset filter part is
 * simply absent from the body.
 */
@JsonAutoDetect(getterVisibility= Visibility.NONE, setterVisibility= Visibility.NONE)
@JsonSerialize(include= Inclusion.NON_NULL)
public class ThirdResourceParam implements Serializable
{
    public Integer getCategory()
    {
        return Category;
    }

    public void setCategory(Integer Category)
    {
        this.Category = Category;
    }
    @JsonProperty("Category")
    private Integer Category = null;

    public List<Integer> getClassIdList()
    {
        return ClassIdList;
    }

    public void setClassIdList(List<Integer> ClassIdList)
    {
        this.ClassIdList = ClassIdList;
    }
    /**
     * An empty list is still written as [], unlike null, which removes the key.
     */
    @JsonProperty("ClassIdList")
    private List<Integer> ClassIdList = null;

}

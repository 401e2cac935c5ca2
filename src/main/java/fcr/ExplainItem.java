/*
 * Groups a list of ExplainSubItem entries under one explanation Guid and the Guid of its question.
 * Jackson maps only the annotated fields and writes UUIDs as strings, and null fields are left out
 * on output.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
* 讲解
*/
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ExplainItem implements Serializable{

    /**
    * 标识
    */
    @JsonProperty("Guid")
    private UUID Guid;

    public UUID getGuid(){return Guid;}

    /**
     * Guid is nullable. When it is null, the Guid key is omitted.
     */
    public void setGuid(UUID value){this.Guid=value;}

    /**
    * 试题
    */
    @JsonProperty("QuestionGuid")
    private UUID QuestionGuid;

    public UUID getQuestionGuid(){return QuestionGuid;}

    public void setQuestionGuid(UUID value){this.QuestionGuid=value;}

    /**
    * 讲解项列表
    */
    @JsonProperty("ItemList")
    private List<ExplainSubItem> ItemList;

    /**
     * Returns the stored list itself, not a copy. A null list is left out of the JSON, while an
     * empty list is written as [].
     */
    public List<ExplainSubItem> getItemList(){return ItemList;}

    /**
     * Keeps the caller's list by reference, so later changes to that list show in this item.
     */
    public void setItemList(List<ExplainSubItem> value){this.ItemList=value;}
}

/*
 * Pairs a remark Guid with an integer remark type for JSON transfer; Jackson maps the two
 * annotated fields directly and leaves out whichever one is null.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

//答案批注信息
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerRemarkInfo  implements Serializable{
    //批注Guid
    @JsonProperty("Guid")
    private UUID Guid;
    //批注类型
    @JsonProperty("RemarkType")
    private Integer RemarkType;


    public UUID getGuid() {
        return this.Guid;
    }

    public void setGuid(UUID guid) {
        this.Guid = guid;
    }

    /**
     * RemarkType is a boxed Integer, so it is null until set, and unboxing it to int then throws a
     * NullPointerException.
     */
    public Integer getRemarkType() {
        return this.RemarkType;
    }

    public void setRemarkType(Integer remarkType) {
        this.RemarkType = remarkType;
    }

}

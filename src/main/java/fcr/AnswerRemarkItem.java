/*
 * Carries one remark as JSON: its own Guid, the Guid of the answer it belongs to, an index, an
 * integer type and the raw remark bytes. Jackson maps only the annotated fields and skips null
 * ones on output. The bytes travel as a Base64 string. Each accessor reads or writes its field
 * with no checks.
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
public class AnswerRemarkItem  implements Serializable{
    //批注Guid
    @JsonProperty("Guid")
    private UUID Guid;
    //答案Guid
    @JsonProperty("AnswerGuid")
    private UUID AnswerGuid;
    //编号
    @JsonProperty("Index")
    private Integer Index;
    //批注类型
    @JsonProperty("Type")
    private Integer Type;
    //批注数据
    @JsonProperty("Data")
    private byte[] Data;


    public UUID getGuid() {
        return this.Guid;
    }

    public void setGuid(UUID guid) {
        this.Guid = guid;
    }

    public UUID getAnswerGuid() {
        return this.AnswerGuid;
    }

    public void setAnswerGuid(UUID answerGuid) {
        this.AnswerGuid = answerGuid;
    }

    /**
     * Index is a plain nullable Integer; nothing here checks it for range or uniqueness among the
     * remarks of one answer.
     */
    public Integer getIndex() {
        return this.Index;
    }

    public void setIndex(Integer index) {
        this.Index = index;
    }

    public Integer getType() {
        return this.Type;
    }

    public void setType(Integer type) {
        this.Type = type;
    }

    /**
     * Returns the stored array itself, so edits by the caller show up in this item.
     */
    public byte[] getData() {
        return this.Data;
    }

    public void setData(byte[] data) {
        this.Data = data;
    }

}

/*
 * Holds one remark's Guid, its raw remark bytes and an update timestamp string as a JSON data
 * object. Getter and setter detection is turned off, so Jackson reads and writes the three
 * annotated fields directly under their capitalized names. Any field left null is dropped from the
 * output. The byte array travels in JSON as a Base64 string.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

//答案批注数据信息by更新时间戳
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerRemarkDataInfoByTimeStamp  implements Serializable{
    //批注Guid
    @JsonProperty("Guid")
    private UUID Guid;
    //批注数据
    @JsonProperty("Remarks")
    private byte[] Remarks;
    //更新时间戳
    @JsonProperty("UpdateTime")
    private String UpdateTime;


    public UUID getGuid() {
        return this.Guid;
    }

    public void setGuid(UUID guid) {
        this.Guid = guid;
    }

    /**
     * The stored array itself is returned, not a copy, so a caller that edits it changes this
     * object's remark data too.
     */
    public byte[] getRemarks() {
        return this.Remarks;
    }

    public void setRemarks(byte[] remarks) {
        this.Remarks = remarks;
    }

    public String getUpdateTime() {
        return this.UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.UpdateTime = updateTime;
    }

}

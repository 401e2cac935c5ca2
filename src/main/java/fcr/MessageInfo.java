/*
 * Holds one stored message with its Id, sender, content, state, send group and read counters.
 * Jackson 1 maps JSON keys straight onto the private fields through their @JsonProperty names,
 * since getter and setter auto-detection is switched off. The accessors are plain Java access and
 * do not shape the JSON. Null fields are left out when writing, and a key absent from the JSON
 * leaves its boxed field null.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
* 交流消息
* 
* 
*/
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE
    , setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class MessageInfo implements Serializable {
    
    
    /**
    * 主键
    * 
    */
    @JsonProperty("Id")
    private Integer Id;
    
    public Integer getId() {
        return Id;
    }
    public void setId(Integer value) {
        this.Id = value;
    }
    
    /**
    * 消息类型
    * 
    */
    @JsonProperty("Type")
    private Integer Type;
    
    /**
     * Codes as defined in MessageType.
     */
    public Integer getType() {
        return Type;
    }
    public void setType(Integer value) {
        this.Type = value;
    }
    
    /**
    * 消息分类
    * 
    */
    @JsonProperty("Category")
    private Integer Category;
    
    /**
     * Codes as defined in MessageCategory.
     */
    public Integer getCategory() {
        return Category;
    }
    public void setCategory(Integer value) {
        this.Category = value;
    }
    
    /**
    * 发送人id
    * 
    */
    @JsonProperty("SendUserId")
    private Integer SendUserId;
    
    public Integer getSendUserId() {
        return SendUserId;
    }
    public void setSendUserId(Integer value) {
        this.SendUserId = value;
    }
    
    /**
    * 发送人姓名
    * 
    */
    @JsonProperty("SendUserName")
    private String SendUserName;
    
    public String getSendUserName() {
        return SendUserName;
    }
    public void setSendUserName(String value) {
        this.SendUserName = value;
    }
    
    /**
    * 发送消息
    * 
    */
    @JsonProperty("Content")
    private String Content;
    
    public String getContent() {
        return Content;
    }
    public void setContent(String value) {
        this.Content = value;
    }
    
    /**
    * 状态(0.待发,1.发送)
    * 
    */
    @JsonProperty("State")
    private Integer State;
    
    /**
     * 0 pending, 1 sent, matching MessageState.
     */
    public Integer getState() {
        return State;
    }
    public void setState(Integer value) {
        this.State = value;
    }
    
    /**
    * 发送时间
    * 
    */
    @JsonProperty("SendTime")
    private String SendTime;
    
    /**
     * Kept as the server's text; no date parsing happens here, so callers parse it themselves.
     */
    public String getSendTime() {
        return SendTime;
    }
    public void setSendTime(String value) {
        this.SendTime = value;
    }
    
    /**
    * 发送对象组 (0.指定人 1.全体老师 2.全体学生 255.系统)
    * 
    */
    @JsonProperty("SendGroup")
    private Integer SendGroup;
    
    /**
     * Codes as in MessageSendGroup, where 255 marks system messages rather than following on from
     * 2.
     */
    public Integer getSendGroup() {
        return SendGroup;
    }
    public void setSendGroup(Integer value) {
        this.SendGroup = value;
    }
    
    /**
    * 发送数
    * 
    */
    @JsonProperty("SendCount")
    private Integer SendCount;
    
    public Integer getSendCount() {
        return SendCount;
    }
    public void setSendCount(Integer value) {
        this.SendCount = value;
    }
    
    /**
    * 阅读数
    * 
    */
    @JsonProperty("ReadCount")
    private Integer ReadCount;
    
    public Integer getReadCount() {
        return ReadCount;
    }
    public void setReadCount(Integer value) {
        this.ReadCount = value;
    }
    
    /**
    * 所属的业务GUID
    * 
    */
    @JsonProperty("BelongGuid")
    private java.util.UUID BelongGuid;
    
    /**
     * Jackson converts the JSON text to a UUID, and a value that is not valid UUID text makes
     * deserialization fail.
     */
    public java.util.UUID getBelongGuid() {
        return BelongGuid;
    }
    public void setBelongGuid(java.util.UUID value) {
        this.BelongGuid = value;
    }
    
}

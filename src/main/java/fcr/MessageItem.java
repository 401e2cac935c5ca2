/*
 * Request body for Message.Add and Message.Update, carrying the fields a client supplies without
 * the Id, counters or send time that MessageInfo has. Mapping uses only the field @JsonProperty
 * names, with null fields omitted, so a partly filled item sends just its set values.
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
public class MessageItem implements Serializable {
    
    
    /**
    * 消息类型(0.系统消息;1.班主任;2.教师;3.学生;4.提醒;)
    * 
    */
    @JsonProperty("Type")
    private Integer Type;
    
    /**
     * Codes as in MessageType, 0 system through 4 remind.
     */
    public Integer getType() {
        return Type;
    }
    public void setType(Integer value) {
        this.Type = value;
    }
    
    /**
    * 消息分类(0.未知,1.作业,2.教研)
    * 
    */
    @JsonProperty("Category")
    private Integer Category;
    
    /**
     * Codes as in MessageCategory.
     */
    public Integer getCategory() {
        return Category;
    }
    public void setCategory(Integer value) {
        this.Category = value;
    }
    
    /**
    * 所属业务ID
    * 
    */
    @JsonProperty("BelongGuid")
    private java.util.UUID BelongGuid;
    
    public java.util.UUID getBelongGuid() {
        return BelongGuid;
    }
    public void setBelongGuid(java.util.UUID value) {
        this.BelongGuid = value;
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
     * Codes as in MessageState.
     */
    public Integer getState() {
        return State;
    }
    public void setState(Integer value) {
        this.State = value;
    }
    
    /**
    * 标识
    * 
    */
    @JsonProperty("Sign")
    private Integer Sign;
    
    public Integer getSign() {
        return Sign;
    }
    public void setSign(Integer value) {
        this.Sign = value;
    }
    
}

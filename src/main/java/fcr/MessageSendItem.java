/*
 * Whole request body for Message.SendBusinessMessage: type, category, owning business GUID, class,
 * sender, content and recipients travel in one object, so nothing needs URL encoding. Jackson maps
 * fields by their @JsonProperty strings and leaves out null ones.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
* 发送新消息实体
* 
* 
*/
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE
    , setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class MessageSendItem implements Serializable {
    
    
    /**
    * 消息类型(0.系统消息;1.班主任;2.教师;3.学生;4.提醒;)
    * 
    */
    @JsonProperty("Type")
    private Integer Type;
    
    /**
     * Codes as in MessageType.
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
    
    /**
     * Written by Jackson as UUID text; a null value leaves the key out.
     */
    public java.util.UUID getBelongGuid() {
        return BelongGuid;
    }
    public void setBelongGuid(java.util.UUID value) {
        this.BelongGuid = value;
    }
    
    /**
    * 班级ID
    * 
    */
    @JsonProperty("ClassId")
    private Integer ClassId;
    
    public Integer getClassId() {
        return ClassId;
    }
    public void setClassId(Integer value) {
        this.ClassId = value;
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
    * 发送人名称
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
    * 发送内容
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
    * 接收人
    * 
    */
    @JsonProperty("ReceviceUserList")
    private java.util.List<Integer> ReceviceUserList;
    
    public java.util.List<Integer> getReceviceUserList() {
        return ReceviceUserList;
    }
    public void setReceviceUserList(java.util.List<Integer> value) {
        this.ReceviceUserList = value;
    }
    
}

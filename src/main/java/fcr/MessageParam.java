/*
 * Filter body for Message.LoadList. Every field is optional, and the NON_NULL rule drops null
 * ones, so under Jackson an empty MessageParam writes as {}.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
* 消息过滤实体
* 
* 
*/
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE
    , setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class MessageParam implements Serializable {
    
    
    /**
    * 消息类型(0.系统;1.班主任;2.教师;3.学生;4.提醒;)
    * 
    */
    @JsonProperty("Type")
    private Integer Type;
    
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
    * 状态(0.待发,1.发送)
    * 
    */
    @JsonProperty("State")
    private Integer State;
    
    public Integer getState() {
        return State;
    }
    public void setState(Integer value) {
        this.State = value;
    }
    
    /**
    * 消息人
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
    * 开始时间
    * 
    */
    @JsonProperty("BeginTime")
    private String BeginTime;
    
    /**
     * Times are plain strings; no format is checked here.
     */
    public String getBeginTime() {
        return BeginTime;
    }
    public void setBeginTime(String value) {
        this.BeginTime = value;
    }
    
    /**
    * 结束时间
    * 
    */
    @JsonProperty("EndTime")
    private String EndTime;
    
    public String getEndTime() {
        return EndTime;
    }
    public void setEndTime(String value) {
        this.EndTime = value;
    }
    
    /**
    * 是否需要详细信息
    * 
    */
    @JsonProperty("NeedAll")
    private Boolean NeedAll;
    
    /**
     * Boolean rather than boolean, so leaving it null omits the key instead of sending false.
     */
    public Boolean getNeedAll() {
        return NeedAll;
    }
    public void setNeedAll(Boolean value) {
        this.NeedAll = value;
    }
    
}

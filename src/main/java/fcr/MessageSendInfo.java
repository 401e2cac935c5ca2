/*
 * Id and send time of a message just sent, mapped from JSON by the field @JsonProperty names.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
* 已发送消息的Id及发送时间
*/
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE
    , setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class MessageSendInfo implements Serializable {
    
    
    /**
    * 消息Id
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
    * 发送时间
    * 
    */
    @JsonProperty("SendTime")
    private String SendTime;
    
    /**
     * Text as given by the server; it is not parsed into a date.
     */
    public String getSendTime() {
        return SendTime;
    }
    public void setSendTime(String value) {
        this.SendTime = value;
    }
    
}

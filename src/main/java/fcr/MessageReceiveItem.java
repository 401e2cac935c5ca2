/*
 * Request body for SendLongMessageImmediately and SendMessageAndReturnSendTime, carrying the
 * message text and recipient ids together so neither goes in the query.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
* 消息内容及接收人
*/
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE
    , setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class MessageReceiveItem implements Serializable {
    
    
    /**
    * 消息内容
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
    * 接收人ID
    * 
    */
    @JsonProperty("ReceiveUserIds")
    private java.util.List<Integer> ReceiveUserIds;
    
    /**
     * The list is stored and returned as the same reference, so changes made to it after setting
     * show up in the item.
     */
    public java.util.List<Integer> getReceiveUserIds() {
        return ReceiveUserIds;
    }
    public void setReceiveUserIds(java.util.List<Integer> value) {
        this.ReceiveUserIds = value;
    }
    
}

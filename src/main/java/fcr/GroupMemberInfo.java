/*
 * Holds one group member's user ID and real name as a JSON-bound object. Jackson maps the UserId
 * and RealName fields by their annotations, and the accessors only store and return the values.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
* 分组成员基本信息
*/
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class GroupMemberInfo implements Serializable{

     /**用户ID*/
     @JsonProperty("UserId")
    private Integer UserId;  


     /**用户姓名*/
     @JsonProperty("RealName")
    private String  RealName;  

     

    /**用户ID*/
    public Integer getUserId()
{
return UserId;
    }


        /**
    *用户ID
    */

    public void setUserId(Integer value)
{
    // Boxed Integer, so null means no ID, and the UserId key is then left out of the JSON output.
    this.UserId = value;
}



    /**用户姓名*/
    public String getRealName()
{
return  RealName;
    }


        /**
    *用户姓名
    */

    public void setRealName(String value)
{
    this. RealName = value;
}


}

/*
 * Holds a service reply carrying a DataSubscriptionInfo payload, plus the Success flag, numeric
 * Code, and Message and Description texts. Jackson binds the annotated fields directly. Every
 * accessor just assigns or returns a field, so callers must keep the status values coherent
 * themselves.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class InvokeResultOfDataSubscriptionInfo implements Serializable{

     /**服务调用是否成功*/
     @JsonProperty("Success")
    private Boolean Success;  


     /**状态码*/
     @JsonProperty("Code")
    private Integer Code;  


     /**状态描述*/
     @JsonProperty("Message")
    private String  Message;  


     /**返回的数据*/
     @JsonProperty("Data")
    private DataSubscriptionInfo Data;  


     /**详细描述*/
     @JsonProperty("Description")
    private String  Description;  

     

    /**服务调用是否成功*/
    public Boolean getSuccess()
{
return Success;
    }


        /**
    *服务调用是否成功
    */

    public void setSuccess(Boolean value)
{
    this.Success = value;
}



    /**状态码*/
    public Integer getCode()
{
// Null when absent; the InvokeCode constants give named values to compare against.
return Code;
    }


        /**
    *状态码
    */

    public void setCode(Integer value)
{
    this.Code = value;
}



    /**状态描述*/
    public String getMessage()
{
return  Message;
    }


        /**
    *状态描述
    */

    public void setMessage(String value)
{
    this. Message = value;
}



    /**返回的数据*/
    public DataSubscriptionInfo getData()
{
return  Data;
    }


        /**
    *返回的数据
    */

    public void setData(DataSubscriptionInfo value)
{
    this. Data = value;
}



    /**详细描述*/
    public String getDescription()
{
return  Description;
    }


        /**
    *详细描述
    */

    public void setDescription(String value)
{
    this. Description = value;
}


}

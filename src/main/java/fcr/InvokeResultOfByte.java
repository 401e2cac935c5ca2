/*
 * Carries a service reply whose Data is a raw byte array, beside Success, Code, Message and
 * Description. Jackson binds the annotated fields directly. Jackson writes a byte array as a
 * Base64 string and reads that string back into bytes.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Accessor detection is disabled, so the fields alone define the JSON keys. A null Data is
 * omitted, while an empty array is still written, as an empty string.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class InvokeResultOfByte implements Serializable{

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
    private byte[] Data;  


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
    public byte[] getData()
{
// Hands back the stored array itself, so writes into it change this reply.
return  Data;
    }


        /**
    *返回的数据
    */

    public void setData(byte[] value)
{
    // Keeps the caller's array without copying it.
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

/*
 * Carries a service reply whose Data is a java.util.UUID, with Success, Code, Message and
 * Description. Jackson binds the annotated fields directly, writing the UUID as its string form
 * and parsing that string back when reading. The accessors only hold the values.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class InvokeResultOfGuid implements Serializable{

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
    private java.util.UUID Data;  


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
    public java.util.UUID getData()
{
// Null when no identifier was returned; UUID values are immutable, so sharing the reference is
// harmless.
return  Data;
    }


        /**
    *返回的数据
    */

    public void setData(java.util.UUID value)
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

/*
 * Wraps a service reply whose payload is one AnswerCollectionAnswerInfo, beside a Success flag, a
 * numeric Code, and Message and Description texts. Jackson fills and writes the annotated fields
 * directly. The accessors store and return references unchecked, so nothing here keeps Success,
 * Code and the InvokeCode constants consistent with each other.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * With getter and setter detection off, the JSON keys come only from the fields. NON_NULL means a
 * reply holding just Success true and Code 1 serializes to only those two keys.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class InvokeResultOfAnswerCollectionAnswerInfo implements Serializable{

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
    private AnswerCollectionAnswerInfo Data;  


     /**详细描述*/
     @JsonProperty("Description")
    private String  Description;  

     

    /**服务调用是否成功*/
    public Boolean getSuccess()
{
// Null when the reply had no Success key, so unboxing it straight into a boolean would throw.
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
    public AnswerCollectionAnswerInfo getData()
{
return  Data;
    }


        /**
    *返回的数据
    */

    public void setData(AnswerCollectionAnswerInfo value)
{
    // Stores the payload reference as given; a null payload drops the Data key.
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

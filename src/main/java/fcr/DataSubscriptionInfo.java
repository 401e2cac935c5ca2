/*
 * Carries one outward data subscription record as a JSON-mapped bean. Jackson reads and writes the
 * annotated fields directly and skips the getters and setters. Null fields are omitted on output,
 * so a partly filled record serializes to only the keys that were set.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
* 对外数据订阅
*/
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DataSubscriptionInfo implements Serializable{

    /**
    * Id
    */
    @JsonProperty("Id")
    private Integer Id;

    public Integer getId(){return Id;}

    public void setId(Integer value){this.Id=value;}

    /**
    * 对外数据提供方Id
    */
    @JsonProperty("ProvideId")
    private Integer ProvideId;

    /**
     * ProvideId is a nullable Integer. When it is null, the ProvideId key is dropped from the
     * output.
     */
    public Integer getProvideId(){return ProvideId;}

    public void setProvideId(Integer value){this.ProvideId=value;}

    /**
    * AppCode
    */
    @JsonProperty("AppCode")
    private String AppCode;

    public String getAppCode(){return AppCode;}

    public void setAppCode(String value){this.AppCode=value;}

    /**
    * 回调地址
    */
    @JsonProperty("CallBackUrl")
    private String CallBackUrl;

    /**
     * The callback address is kept as plain text; nothing here checks its form.
     */
    public String getCallBackUrl(){return CallBackUrl;}

    public void setCallBackUrl(String value){this.CallBackUrl=value;}

    /**
    * CreateTime
    */
    @JsonProperty("CreateTime")
    private String CreateTime;

    /**
     * The creation time stays as the raw string from the JSON and is never parsed here, so its
     * format is whatever the peer sends.
     */
    public String getCreateTime(){return CreateTime;}

    public void setCreateTime(String value){this.CreateTime=value;}

    /**
    * State
    */
    @JsonProperty("State")
    private Integer State;

    /**
     * State is held as a nullable Integer, so null means a missing key, not zero.
     */
    public Integer getState(){return State;}

    public void setState(Integer value){this.State=value;}
}

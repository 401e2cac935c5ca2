/*
 * Holds a data subscription entry with provider id, app code, callback address, state, and
 * creation and update times. Jackson maps only the annotated fields and leaves out null ones on
 * output. The creation time uses the JSON key CreaDateTime.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
* 数据订阅
*/
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DataSubscriptionItem implements Serializable{

    /**
    * 对外数据提供方Id
    */
    @JsonProperty("ProvideId")
    private Integer ProvideId;

    public Integer getProvideId(){return ProvideId;}

    /**
     * Nullable. When ProvideId is null, it is omitted from the written JSON.
     */
    public void setProvideId(Integer value){this.ProvideId=value;}

    /**
    * 应用代码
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

    public String getCallBackUrl(){return CallBackUrl;}

    public void setCallBackUrl(String value){this.CallBackUrl=value;}

    /**
    * 状态
    */
    @JsonProperty("State")
    private Integer State;

    /**
     * State is a nullable Integer. Unboxing a null state into an int throws NullPointerException.
     */
    public Integer getState(){return State;}

    public void setState(Integer value){this.State=value;}

    /**
    * 创建时间
    */
    @JsonProperty("CreaDateTime")
    private String CreaDateTime;

    /**
     * The JSON key comes from the annotation, CreaDateTime. Renaming the field or this getter
     * leaves the key unchanged; editing the annotation changes what peers must send.
     */
    public String getCreaDateTime(){return CreaDateTime;}

    public void setCreaDateTime(String value){this.CreaDateTime=value;}

    /**
    * 修改时间
    */
    @JsonProperty("UpdateTime")
    private String UpdateTime;

    /**
     * The update time is a plain string copied as received, with no ordering check against the
     * creation time.
     */
    public String getUpdateTime(){return UpdateTime;}

    public void setUpdateTime(String value){this.UpdateTime=value;}
}

/*
 * A filter object for device queries. Only its non-null fields are written to JSON. For example,
 * setting nothing but Vague sends just the Vague key, and an empty instance serializes to an
 * object with no keys.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
* 设备参数
*/
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class DeviceParam implements Serializable{

    /**
    * 用户Id
    */
    @JsonProperty("UserId")
    private Integer UserId;

    public Integer getUserId(){return UserId;}

    /**
     * UserId is nullable. Leaving it null drops the UserId key from the request JSON.
     */
    public void setUserId(Integer value){this.UserId=value;}

    /**
    * 设备分类
    */
    @JsonProperty("Category")
    private Integer Category;

    public Integer getCategory(){return Category;}

    /**
     * The category is a nullable Integer and is sent only when set.
     */
    public void setCategory(Integer value){this.Category=value;}

    /**
    * Mac
    */
    @JsonProperty("Mac")
    private String Mac;

    public String getMac(){return Mac;}

    /**
     * Mac is sent as given, with no format check here.
     */
    public void setMac(String value){this.Mac=value;}

    /**
    * 设备录入的帐号
    */
    @JsonProperty("AccountCode")
    private String AccountCode;

    public String getAccountCode(){return AccountCode;}

    /**
     * The account code is omitted from the JSON when it is null.
     */
    public void setAccountCode(String value){this.AccountCode=value;}

    /**
    * 模糊查询条件
    */
    @JsonProperty("Vague")
    private String Vague;

    public String getVague(){return Vague;}

    /**
     * Vague holds the fuzzy query text. Any matching happens on the side that receives the JSON,
     * not in this class.
     */
    public void setVague(String value){this.Vague=value;}
}

/*
 * Holds one control entry: a code, a type, a raw byte payload and a remark. Jackson maps it to and
 * from JSON through the annotated fields alone, because getter and setter detection is switched
 * off. Fields that are null are left out when the entry is written.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
* 客户端控制数据项
*/
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ClientControlDataItem implements Serializable{

    /**
    * 控制码
    */
    @JsonProperty("Code")
    private String Code;

    public String getCode(){return Code;}

    public void setCode(String value){this.Code=value;}

    /**
    * 数据类型
    */
    @JsonProperty("Type")
    private String Type;

    public String getType(){return Type;}

    public void setType(String value){this.Type=value;}

    /**
    * 数据内容
    */
    @JsonProperty("Data")
    private byte[] Data;

    /**
     * Returns the stored array itself, not a copy, so any change the caller makes shows up in this
     * item.
     */
    public byte[] getData(){return Data;}

    /**
     * Keeps the array by reference. Jackson writes a byte array as a Base64 string under the Data
     * key.
     */
    public void setData(byte[] value){this.Data=value;}

    /**
    * 数据备注
    */
    @JsonProperty("Remark")
    private String Remark;

    public String getRemark(){return Remark;}

    public void setRemark(String value){this.Remark=value;}
}

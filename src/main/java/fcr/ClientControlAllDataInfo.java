/*
 * Serializable JSON holder with three string properties, Code, Type and Remark.
 * ClientControlData.LoadDataList's result type names it as its element type. Binding is by field
 * name, and nulls are left out on write.
 */
package fcr;

import java.io.Serializable;

@org.codehaus.jackson.annotate.JsonAutoDetect(getterVisibility = org.codehaus.jackson.annotate.JsonAutoDetect.Visibility.NONE, setterVisibility = org.codehaus.jackson.annotate.JsonAutoDetect.Visibility.NONE)
@org.codehaus.jackson.map.annotate.JsonSerialize(include = org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion.NON_NULL)
public class ClientControlAllDataInfo implements Serializable {
	/**
	 * Code and Type are plain strings, matching the string code and type arguments that
	 * ClientControlData.LoadData sends.
	 */
	@org.codehaus.jackson.annotate.JsonProperty(value = "Code")
	private String Code;

	public String getCode() {
		return Code;
	}

	public void setCode(String value) {
		this.Code = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "Type")
	private String Type;

	public String getType() {
		return Type;
	}

	public void setType(String value) {
		this.Type = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "Remark")
	private String Remark;

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String value) {
		this.Remark = value;
	}

}

/*
 * Serializable JSON holder for one control-data reply: a raw byte payload and a flag. Fields are
 * bound by their @JsonProperty names, and nulls are omitted on write.
 */
package fcr;

import java.io.Serializable;

@org.codehaus.jackson.annotate.JsonAutoDetect(getterVisibility = org.codehaus.jackson.annotate.JsonAutoDetect.Visibility.NONE, setterVisibility = org.codehaus.jackson.annotate.JsonAutoDetect.Visibility.NONE)
@org.codehaus.jackson.map.annotate.JsonSerialize(include = org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion.NON_NULL)
public class ClientControlDataInfo implements Serializable {
	/**
	 * Jackson carries a byte array as a base64 string in JSON and decodes it back into bytes on
	 * read.
	 */
	@org.codehaus.jackson.annotate.JsonProperty(value = "Data")
	private byte[] Data;

	public byte[] getData() {
		return Data;
	}

	public void setData(byte[] value) {
		this.Data = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "HasUpdate")
	private Boolean HasUpdate;

	public Boolean getHasUpdate() {
		return HasUpdate;
	}

	public void setHasUpdate(Boolean value) {
		this.HasUpdate = value;
	}

}

/*
 * Carries a remark note's identifier, integer type and raw data bytes as JSON, and omits null
 * fields.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class RemarkNoteItem implements Serializable {
	@JsonProperty("Guid")
	private UUID Guid;
	@JsonProperty("Type")
	private Integer Type;
	/**
	 * Jackson sends this array as a base64 string, so the payload grows by about a third in the
	 * JSON.
	 */
	@JsonProperty("Data")
	private byte[] Data;

	public UUID getGuid() {
		return Guid;
	}

	public void setGuid(UUID guid) {
		Guid = guid;
	}

	public Integer getType() {
		return Type;
	}

	public void setType(Integer type) {
		Type = type;
	}

	/**
	 * Returns the array itself, so writing into it changes the stored data.
	 */
	public byte[] getData() {
		return Data;
	}

	public void setData(byte[] data) {
		Data = data;
	}

}

/*
 * Holds a UUID and a raw byte array of remark data as one Jackson-mapped message, reading and
 * writing fields directly and skipping nulls.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 批注数据
 *
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerRemarkDataInfo implements Serializable {

	/**
	 * 提问UUID
	 */
	@JsonProperty("Guid")
	private UUID Guid;

	/**
	 * 批注数据
	 */
	@JsonProperty("Remarks")
	private byte[] Remarks;

	/**
	 * 获取提问UUID
	 * 
	 * @return 提问UUID
	 */
	public UUID getGuid() {
		return Guid;
	}

	/**
	 * 设置提问UUID
	 * 
	 * @param guid
	 *            提问UUID
	 */
	public void setGuid(UUID guid) {
		Guid = guid;
	}

	/**
	 * 获取批注数据
	 * 
	 * @return 批注数据
	 */
	public byte[] getRemarks() {
		// Returns the internal array itself, so changes made by the caller alter this object's
		// data.
		return Remarks;
	}

	/**
	 * 设置批注数据
	 * 
	 * @param remarks
	 *            批注数据
	 */
	public void setRemarks(byte[] remarks) {
		// Jackson writes a byte[] as a Base64 string under the Remarks key; the array is kept by
		// reference, not copied.
		Remarks = remarks;
	}
}

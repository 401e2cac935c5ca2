/*
 * Identifies one remark note by a UUID and an integer type, without any content. Jackson maps the
 * two fields directly and leaves out null ones. RemarkNoteItem carries the same two properties
 * plus the data bytes.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class RemarkNoteInfo implements Serializable {
	@JsonProperty("Guid")
	private UUID Guid;
	@JsonProperty("Type")
	private Integer Type;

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

}

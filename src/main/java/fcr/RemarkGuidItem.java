/*
 * Pairs a remark identifier with its update time for JSON exchange and skips whichever of the two
 * is null.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility=JsonAutoDetect.Visibility.NONE,setterVisibility=JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class RemarkGuidItem implements Serializable {
	@JsonProperty("RemarkGuid")
	private UUID RemarkGuid;

	public UUID getRemarkGuid() {
		return RemarkGuid;
	}

	public void setRemarkGuid(UUID remarkGuid) {
		RemarkGuid = remarkGuid;
	}

	/**
	 * This field is declared after the accessors but is serialized like the other annotated field.
	 * The time is an unparsed string, so its format is whatever the sender provides.
	 */
	@JsonProperty("UpdateTime")
	private String UpdateTime;

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

}

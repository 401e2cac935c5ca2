/*
 * Body that TeachingCase.Publish posts. Jackson serializes it from the annotated fields alone and
 * leaves null fields out. The comment on Type lists the values 0 and 1, which are the same as
 * TeachingCaseSendType.SELFWATCH and TGMODE.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TeachingCaseParam implements Serializable {

	
	@JsonProperty("Guid")
    private UUID Guid;

	@JsonProperty("UserId")
    private Integer UserId;

	@JsonProperty("SendGuid")
    private UUID SendGuid;

	@JsonProperty("SendName")
    private String SendName;

	/**
	 * NON_NULL omits a null ClassList, but an empty one is still sent as [].
	 */
	@JsonProperty("ClassList")
    private List<Integer> ClassList;

	/**	
	 * 0 自己看 1 上课模式
	 */
	@JsonProperty("Type")
    private Integer Type;

	
	
	/**
	 * Jackson needs this no-argument constructor to read the object back from JSON.
	 */
	public TeachingCaseParam(){
		
	}

	public Integer getUserId() {
		return UserId;
	}

	public void setUserId(Integer userId) {
		UserId = userId;
	}

	public UUID getGuid() {
		return Guid;
	}

	public void setGuid(UUID guid) {
		Guid = guid;
	}

	public UUID getSendGuid() {
		return SendGuid;
	}

	public void setSendGuid(UUID sendGuid) {
		SendGuid = sendGuid;
	}

	public String getSendName() {
		return SendName;
	}

	public void setSendName(String sendName) {
		SendName = sendName;
	}

	public List<Integer> getClassList() {
		return ClassList;
	}

	public void setClassList(List<Integer> classList) {
		ClassList = classList;
	}

	public Integer getType() {
		return Type;
	}

	public void setType(Integer type) {
		Type = type;
	}
}

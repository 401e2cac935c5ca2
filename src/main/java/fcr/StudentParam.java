/*
 * Carries a set of optional values for one request: an address path, school and class identifiers,
 * a teacher user id, a type code, a key, a system id and an availability flag. Jackson maps each
 * value through a private field tagged with its JSON name. The getters and setters only read or
 * replace that field, so callers may fill the object in any order.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class StudentParam implements Serializable
{
	@JsonProperty("AddressPath")
	private String AddressPath;
	public String getAddressPath()
	{
		return AddressPath;
	}
	public void setAddressPath(String value)
	{
		AddressPath = value;
	}
	/**
	 * Jackson writes a UUID as its standard hyphenated text and reads it back from that form.
	 */
	@JsonProperty("SchoolGuid")
	private UUID SchoolGuid;
	public UUID getSchoolGuid()
	{
		return SchoolGuid;
	}
	public void setSchoolGuid(UUID value)
	{
		SchoolGuid = value;
	}
	@JsonProperty("ClassId")
	private Integer ClassId;
	public Integer getClassId()
	{
		return ClassId;
	}
	public void setClassId(Integer value)
	{
		ClassId = value;
	}
	@JsonProperty("TeacherUserId")
	private Integer TeacherUserId;
	public Integer getTeacherUserId()
	{
		return TeacherUserId;
	}
	public void setTeacherUserId(Integer value)
	{
		TeacherUserId = value;
	}
	@JsonProperty("Type")
	private Integer Type;
	public Integer getType()
	{
		return Type;
	}
	public void setType(Integer value)
	{
		Type = value;
	}
	@JsonProperty("Key")
	private String Key;
	public String getKey()
	{
		return Key;
	}
	public void setKey(String value)
	{
		Key = value;
	}
	@JsonProperty("SystemId")
	private Integer SystemId;
	public Integer getSystemId()
	{
		return SystemId;
	}
	public void setSystemId(Integer value)
	{
		SystemId = value;
	}
	@JsonProperty("Available")
	private Boolean Available;
	public Boolean getAvailable()
	{
		return Available;
	}
	public void setAvailable(Boolean value)
	{
		Available = value;
	}
	
}

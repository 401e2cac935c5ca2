/*
 * Describes one folder for JSON exchange: its identifier and name, type and category codes, a
 * parent folder identifier and an availability flag. Jackson maps the fields directly, and the
 * accessors pass values through unchanged.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SyncFolderInfo implements Serializable
{
	@JsonProperty("Guid")
	private UUID Guid;
	public UUID getGuid()
	{
		return Guid;
	}
	public void setGuid(UUID value)
	{
		Guid = value;
	}
	@JsonProperty("Name")
	private String Name;
	public String getName()
	{
		return Name;
	}
	public void setName(String value)
	{
		Name = value;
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
	@JsonProperty("Category")
	private Integer Category;
	public Integer getCategory()
	{
		return Category;
	}
	public void setCategory(Integer value)
	{
		Category = value;
	}
	/**
	 * Refers to another folder only by its UUID; nothing here checks that such a folder exists or
	 * that it differs from this one.
	 */
	@JsonProperty("ParentGuid")
	private UUID ParentGuid;
	public UUID getParentGuid()
	{
		return ParentGuid;
	}
	public void setParentGuid(UUID value)
	{
		ParentGuid = value;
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

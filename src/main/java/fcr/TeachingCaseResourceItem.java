/*
 * Element type of TeachingCaseItem.ResourceItemList. Jackson serializes it from its four annotated
 * fields and leaves out any that are null. Its index is written as "ResourceIndex", while
 * TeachingCaseResourceInfo names its index property "Index".
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TeachingCaseResourceItem implements Serializable{


	@JsonProperty("ResourceCategory")
    private Integer ResourceCategory;


	@JsonProperty("ResourceGuid")
    private UUID ResourceGuid;


	@JsonProperty("ResourceName")
    private String ResourceName;


	/**
	 * Because of NON_NULL, an item with no ResourceIndex set is sent with no index property at
	 * all, rather than with a zero.
	 */
	@JsonProperty("ResourceIndex")
    private Integer ResourceIndex;
	
	/**
	 * Jackson uses this empty constructor before filling fields from JSON.
	 */
	public TeachingCaseResourceItem()
	{
		
	}

	
	public Integer getResourceCategory() {
		return ResourceCategory;
	}

	public void setResourceCategory(Integer resourceCategory) {
		ResourceCategory = resourceCategory;
	}

	public UUID getResourceGuid() {
		return ResourceGuid;
	}

	public void setResourceGuid(UUID resourceGuid) {
		ResourceGuid = resourceGuid;
	}

	public Integer getResourceIndex() {
		return ResourceIndex;
	}

	public void setResourceIndex(Integer resourceIndex) {
		ResourceIndex = resourceIndex;
	}

	public String getResourceName() {
		return ResourceName;
	}

	public void setResourceName(String resourceName) {
		ResourceName = resourceName;
	}
}

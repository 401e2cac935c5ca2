/*
 * Jackson bean for one resource entry, built from its four annotated fields with nulls omitted.
 * Its index property is named "Index", while TeachingCaseResourceItem writes "ResourceIndex", so
 * JSON for one class does not fill the index field of the other.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class TeachingCaseResourceInfo implements Serializable {

	/**
	 * An Integer, so it can be null and be left out. The known codes are the int constants in
	 * TeachingCaseResourceCategory, but nothing here checks the value against them.
	 */
	@JsonProperty("ResourceCategory")
    private Integer ResourceCategory;

	@JsonProperty("ResourceGuid")
    private UUID ResourceGuid;

	@JsonProperty("ResourceName")
    private String ResourceName;

	@JsonProperty("Index")
    private Integer Index;
	
	
	/**
	 * No-argument constructor required for Jackson to create the bean during deserialization.
	 */
	public TeachingCaseResourceInfo(){
		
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

	public String getResourceName() {
		return ResourceName;
	}

	public void setResourceName(String resourceName) {
		ResourceName = resourceName;
	}

	public Integer getIndex() {
		return Index;
	}

	public void setIndex(Integer index) {
		Index = index;
	}
}

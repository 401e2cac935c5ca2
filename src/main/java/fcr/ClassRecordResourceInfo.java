/*
 * Serializable JSON holder for one resource entry: a category number, the resource's guid and its
 * name. It is bound by field through the same Jackson annotations as the other data classes, with
 * nulls omitted on write.
 */
package fcr;

import java.io.Serializable;

@org.codehaus.jackson.annotate.JsonAutoDetect(getterVisibility = org.codehaus.jackson.annotate.JsonAutoDetect.Visibility.NONE, setterVisibility = org.codehaus.jackson.annotate.JsonAutoDetect.Visibility.NONE)
@org.codehaus.jackson.map.annotate.JsonSerialize(include = org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion.NON_NULL)
public class ClassRecordResourceInfo implements Serializable {
	/**
	 * Category is an Integer rather than an enum, so an unexpected number from the server still
	 * deserializes instead of failing.
	 */
	@org.codehaus.jackson.annotate.JsonProperty(value = "Category")
	private Integer Category;

	public Integer getCategory() {
		return Category;
	}

	public void setCategory(Integer value) {
		this.Category = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "ResourceGuid")
	private java.util.UUID ResourceGuid;

	public java.util.UUID getResourceGuid() {
		return ResourceGuid;
	}

	public void setResourceGuid(java.util.UUID value) {
		this.ResourceGuid = value;
	}

	@org.codehaus.jackson.annotate.JsonProperty(value = "ResourceName")
	private String ResourceName;

	public String getResourceName() {
		return ResourceName;
	}

	public void setResourceName(String value) {
		this.ResourceName = value;
	}

}

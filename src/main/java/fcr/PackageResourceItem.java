/*
 * Describes one resource to be added: its two kinds, identity, name, sort position and size,
 * exchanged as a JSON object built from the annotated fields.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
/*
 * 要添加的 资源信息
 * */
public class PackageResourceItem implements Serializable{
	
	@JsonProperty("ClassCategory")
	private Integer ClassCategory;

	/**
	 * Both category fields are boxed integers that are not range-checked here. Any int, or null,
	 * is accepted and passed through unchanged.
	 */
	@JsonProperty("ResourceCategory")
	private Integer ResourceCategory;

	@JsonProperty("ResourceGuid")
	private UUID ResourceGuid;
	
	@JsonProperty("ResourceName")
	private String ResourceName;
	
	/**
	 * A null Index is omitted from the JSON entirely, whereas 0 is written as a value, so the two
	 * reach the receiver differently.
	 */
	@JsonProperty("Index")
	private Integer Index;

	/**
	 * As an Integer, Size cannot hold a value above 2147483647.
	 */
	@JsonProperty("Size")
	private Integer Size;

	/**
	 * 课堂类型
     * Constants.ClassCategory.
	 */
	public Integer getClassCategory() {
		return ClassCategory;
	}

	public void setClassCategory(Integer classCategory) {
		ClassCategory = classCategory;
	}

	/**
	 * 资源类型
     * Constants.ResourceCategory.
	 */
	public Integer getResourceCategory() {
		return ResourceCategory;
	}

	public void setResourceCategory(Integer resourceCategory) {
		ResourceCategory = resourceCategory;
	}

	/**
	 * 获取资源Guid
	 */
	public UUID getResourceGuid() {
		return ResourceGuid;
	}

	public void setResourceGuid(UUID resourceGuid) {
		ResourceGuid = resourceGuid;
	}

	/**
	 * 资源名
	 */
	public String getResourceName() {
		return ResourceName;
	}

	public void setResourceName(String resourceName) {
		ResourceName = resourceName;
	}

	/**
	 * 排序位置索引，小的在前面
	 * 小的选择比大的后选择
	 * 传0，会按系统目前的设置
	 */
	public Integer getIndex() {
		return Index;
	}

	public void setIndex(Integer index) {
		Index = index;
	}

	/**
	 * 资源大小
	 */
	public Integer getSize() {
		return Size;
	}

	public void setSize(Integer size) {
		Size = size;
	}
}

/*
 * Wraps one page of ChapterRootInfo results with its paging position and the overall total,
 * exchanged as JSON through the annotated fields.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
/*
* 资源目录列表结果
* */
public class PagedListOfChapterRootInfo implements Serializable{
	
	@JsonProperty("Index")
	private Integer Index;
	
	@JsonProperty("Size")
	private Integer Size;
	
	/**
	 * Nothing here derives a page count. If a caller does, Count 45 with Size 20 gives (45 + 20 -
	 * 1) / 20 = 3 in integer arithmetic, and a null or zero Size must be checked before dividing.
	 */
	@JsonProperty("Count")
	private Integer Count;
	
	@JsonProperty("Items")
	private List<ChapterRootInfo> Items;


	/**
	 * 分页的页码
	 */
	public Integer getIndex() {
		return Index;
	}

	public void setIndex(Integer index) {
		Index = index;
	}

	/**
	 * 分页的尺码
	 */
	public Integer getSize() {
		return Size;
	}

	public void setSize(Integer size) {
		Size = size;
	}

	/**
	 * 总数
	 */
	public Integer getCount() {
		return Count;
	}

	public void setCount(Integer count) {
		Count = count;
	}

	/**
	 * 当前集合
	 */
	public List<ChapterRootInfo> getItems() {
		return Items;
	}

	/**
	 * Keeps the caller's list itself; a missing Items key leaves it null.
	 */
	public void setItems(List<ChapterRootInfo> items) {
		Items = items;
	}
}

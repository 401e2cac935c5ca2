/*
 * Links one resource, identified by its UUID, to the list of chapter entries it sits under. Both
 * are mapped to JSON through the annotated fields, with nulls omitted.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
/*
 * 资源和目录关系的Model，目录递归查询
 * */
public class PackageResourceChapterItem implements Serializable{
	
	@JsonProperty("PackageGuid")
	private UUID PackageGuid;

	/**
	 * Jackson builds this list from a JSON array using the field's declared element type. A
	 * missing key leaves the list null rather than empty. The setter keeps the caller's list
	 * itself, not a copy, so later changes to that list show here.
	 */
	@JsonProperty("ChapterList")
	private List<PackageChapterItem> ChapterList;

	/**
	 * 资源GUID
	 */
	public UUID getPackageGuid() {
		return PackageGuid;
	}

	public void setPackageGuid(UUID packageGuid) {
		PackageGuid = packageGuid;
	}

	/**
	 * 和父目录关系实体数组
	 */
	public List<PackageChapterItem> getChapterList() {
		return ChapterList;
	}

	public void setChapterList(List<PackageChapterItem> chapterList) {
		ChapterList = chapterList;
	}
}

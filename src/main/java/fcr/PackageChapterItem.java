/*
 * Links one material to one chapter as a JSON-mapped value object. MaterialGuid and ChapterGuid
 * identify the two sides, and the name fields carry their display text. Getter and setter
 * detection is off, so Jackson reads and writes the annotated fields directly, and null fields are
 * left out of serialized output.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * The UUID fields travel as JSON strings through Jackson's standard UUID handling.
 */
@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonSerialize(include = Inclusion.NON_NULL)
public class PackageChapterItem implements Serializable {
	/**
	 * 资源与章节的关系数据编号
	 */
	@JsonProperty("MaterialGuid")
	private UUID MaterialGuid;
	public UUID getMaterialGuid() {
		return MaterialGuid;
	}
	public void setMaterialGuid(UUID materialGuid) {
		this.MaterialGuid = materialGuid;
	}
	
	/**
	 * 章节编号
	 */
	@JsonProperty("ChapterGuid")
	private UUID ChapterGuid;
	public UUID getChapterGuid() {
		return ChapterGuid;
	}
	public void setChapterGuid(UUID chapterGuid) {
		this.ChapterGuid = chapterGuid;
	}
	
	/**
	 * 资源名称
	 */
	@JsonProperty("MaterialName")
	private String MaterialName;
	public String getMaterialName() {
		return MaterialName;
	}
	public void setMaterialName(String materialName) {
		this.MaterialName = materialName;
	}
	
	/**
	 * 章节名称
	 */
	@JsonProperty("ChapterName")
	private String ChapterName;
	public String getChapterName() {
		return ChapterName;
	}
	public void setChapterName(String chapterName) {
		this.ChapterName = chapterName;
	}	
}

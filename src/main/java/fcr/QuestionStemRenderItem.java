/*
 * Holds one rendering of a stem as an XML string tagged with integer type and platform codes. It
 * is mapped to JSON by field with nulls omitted.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class QuestionStemRenderItem implements Serializable {
	@JsonProperty("Type")
	private Integer Type;
	/**
	 * The XML is kept as raw text; Jackson does any escaping needed inside the JSON string when it
	 * writes.
	 */
	@JsonProperty("RenderXml")
	private String RenderXml;
	@JsonProperty("Platform")
	private Integer Platform;

	public Integer getType() {
		return Type;
	}

	public void setType(Integer type) {
		Type = type;
	}

	public String getRenderXml() {
		return RenderXml;
	}

	public void setRenderXml(String renderXml) {
		RenderXml = renderXml;
	}

	public Integer getPlatform() {
		return Platform;
	}

	public void setPlatform(Integer platform) {
		Platform = platform;
	}

}

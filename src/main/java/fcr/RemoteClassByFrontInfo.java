/*
 * Describes a class by its numeric id and name, together with a follow type, a single-byte
 * FollowFile value, and the school's identifier and name. Jackson maps the annotated fields
 * directly and drops null ones.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class RemoteClassByFrontInfo implements Serializable {
	@JsonProperty("ClassId")
	private Integer ClassId;
	@JsonProperty("ClassName")
	private String ClassName;
	@JsonProperty("FollowType")
	private Integer FollowType;
	/**
	 * This is a boxed Byte, so values are limited to -128 through 127, and an unset value is
	 * omitted rather than sent as 0.
	 */
	@JsonProperty("FollowFile")
	private Byte FollowFile;
	/**
	 * The school is named both by UUID and by display name. The two are stored independently, with
	 * no check that they match.
	 */
	@JsonProperty("SchoolGuid")
	private UUID SchoolGuid;
	@JsonProperty("SchoolName")
	private String SchoolName;

	public Integer getClassId() {
		return ClassId;
	}

	public void setClassId(Integer classId) {
		ClassId = classId;
	}

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	public Integer getFollowType() {
		return FollowType;
	}

	public void setFollowType(Integer followType) {
		FollowType = followType;
	}

	public Byte getFollowFile() {
		return FollowFile;
	}

	public void setFollowFile(Byte followFile) {
		FollowFile = followFile;
	}

	public UUID getSchoolGuid() {
		return SchoolGuid;
	}

	public void setSchoolGuid(UUID schoolGuid) {
		SchoolGuid = schoolGuid;
	}

	public String getSchoolName() {
		return SchoolName;
	}

	public void setSchoolName(String schoolName) {
		SchoolName = schoolName;
	}

}

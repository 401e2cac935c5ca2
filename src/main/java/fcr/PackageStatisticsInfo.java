/*
 * Carries two usage counts for a package as JSON. Each is a boxed integer that is left out of the
 * output when null.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
/*
 * 课堂资源的引用情况
 * */
public class PackageStatisticsInfo implements Serializable{
	
	/**
	 * Both counts stay null when their keys are absent, so unboxing either getter into an int then
	 * throws NullPointerException.
	 */
	@JsonProperty("UsedCount")
	private Integer UsedCount;

	@JsonProperty("PackageSize")
	private Integer PackageSize;

	/**
	 * 学校使用的班级数
	 */
	public Integer getPackageSize() {
		return PackageSize;
	}

	public void setPackageSize(Integer packageSize) {
		PackageSize = packageSize;
	}

	/**
	 * 课堂资源包引用数量
	 */
	public Integer getUsedCount() {
		return UsedCount;
	}

	public void setUsedCount(Integer usedCount) {
		UsedCount = usedCount;
	}
}

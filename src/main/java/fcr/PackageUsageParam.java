/*
 * Holds the criteria for looking up a package's download records: the package, its public path, a
 * school, a time window and a user-name keyword. It is sent as JSON, with null criteria omitted.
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
  * 课堂资源地址参数
 * */
public class PackageUsageParam implements Serializable{
	
	/**
	 * Guid and SchoolGuid are independent UUIDs, each written as its UUID string form; setting one
	 * leaves the other unchanged.
	 */
	@JsonProperty("Guid")
	private UUID Guid;

	@JsonProperty("AddressPath")
	private String AddressPath;
	
	@JsonProperty("SchoolGuid")
	private UUID SchoolGuid;
	
	/**
	 * Both time bounds are plain strings, and nothing here parses them or checks that the begin
	 * comes before the end. A null bound is not written at all, so the receiver never sees that
	 * key.
	 */
	@JsonProperty("BeginTime")
	private String BeginTime;
	
	@JsonProperty("EndTime")
	private String EndTime;
	
	@JsonProperty("Key")
	private String Key;

	/**
	 * 获取课堂资源包Id
	 */
	public UUID getGuid() {
		return Guid;
	}

	public void setGuid(UUID guid) {
		Guid = guid;
	}

	/**
	 * 课堂资源包的public访问路径
	 */
	public String getAddressPath() {
		return AddressPath;
	}

	public void setAddressPath(String addressPath) {
		AddressPath = addressPath;
	}

	/**
	 * 查询某学校的资源使用情况，填充学校ID，否则填充空GUID
	 */
	public UUID getSchoolGuid() {
		return SchoolGuid;
	}

	public void setSchoolGuid(UUID schoolGuid) {
		SchoolGuid = schoolGuid;
	}

	/**
	 * 下载时间的查询开始时间，为空，不影响开始时间的查询
	 */
	public String getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	/**
	 * 下载时间的查询结束时间，为空，不影响结束时间的查询
	 */
	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	/**
	 * 下载的用户名的关键字
	 */
	public String getKey() {
		return Key;
	}

	public void setKey(String key) {
		Key = key;
	}
}

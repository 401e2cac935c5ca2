/*
 * Records one download of a package: who made it, from which school, when, and from which address.
 * All four are strings mapped to JSON keys of the same names, and null values are omitted.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
/*
 * 下载课堂资源的用户
 * */
public class PackageUsageInfo implements Serializable{
	
	@JsonProperty("DownloadUser")
	private String DownloadUser;

	@JsonProperty("SchoolName")
	private String SchoolName;
	
	/**
	 * The download time is kept as the string received. Nothing here parses it or checks its
	 * format, so a caller must parse it before comparing times.
	 */
	@JsonProperty("DownloadTime")
	private String DownloadTime;
	
	/**
	 * The address is a plain string with no validation of its form.
	 */
	@JsonProperty("IpAddress")
	private String IpAddress;

	/**
	 * 下载资源的用户
	 */
	public String getDownloadUser() {
		return DownloadUser;
	}

	public void setDownloadUser(String downloadUser) {
		DownloadUser = downloadUser;
	}

	/**
	 * 用户所在的学校
	 */
	public String getSchoolName() {
		return SchoolName;
	}

	public void setSchoolName(String schoolName) {
		SchoolName = schoolName;
	}

	/**
	 * 下载时间
	 */
	public String getDownloadTime() {
		return DownloadTime;
	}

	public void setDownloadTime(String downloadTime) {
		DownloadTime = downloadTime;
	}

	/**
	 * 下载的ip地址
	 */
	public String getIpAddress() {
		return IpAddress;
	}

	public void setIpAddress(String ipAddress) {
		IpAddress = ipAddress;
	}
}

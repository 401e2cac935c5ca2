/*
 * Describes one courseware file as a JSON-mapped value object. It pairs the raw byte count with
 * its display string, and a numeric state with its text description. Getter and setter detection
 * is disabled, so Jackson binds the annotated private fields directly, and it omits null fields
 * when writing.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonSerialize(include = Inclusion.NON_NULL)
public class PackageClassPathFileInfo implements Serializable {
	
	/**
	 * 课件文件编号
	 */
	@JsonProperty("Guid")
	private UUID Guid;
	public UUID getGuid() {
		return Guid;
	}
	public void setGuid(UUID guid) {
		this.Guid = guid;
	}
		
	/**
	 * 课件文件名称
	 */
	@JsonProperty("Name")
	private String Name;
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		this.Name = name;
	}
    
	/**
	 * 文件大小(字节单位)
	 */
	@JsonProperty("Size")
	private java.lang.Integer Size;
	/**
	 * Size is a 32-bit Integer byte count, capped at Integer.MAX_VALUE. FileSizeString is set
	 * independently and is not derived from it here.
	 */
	public java.lang.Integer getSize() {
		return Size;
	}
	public void setSize(java.lang.Integer size) {
		this.Size = size;
	}
    
	/**
	 * 文件大小(带单位文字标识)
	 */
	@JsonProperty("FileSizeString")
	private String FileSizeString;
	public String getFileSizeString() {
		return FileSizeString;
	}
	public void setFileSizeString(String fileSizeString) {
		this.FileSizeString = fileSizeString;
	}
	
	/**
	 * 扩展名
	 */
	@JsonProperty("Extension")
	private String Extension;
	public String getExtension() {
		return Extension;
	}
	public void setExtension(String extension) {
		this.Extension = extension;
	}
    
	/**
	 * 状态
	 */
	@JsonProperty("State")
	private java.lang.Integer State;
	/**
	 * State and StateString are separate fields, and setting one never updates the other, so
	 * callers must keep them consistent.
	 */
	public java.lang.Integer getState() {
		return State;
	}
	public void setState(java.lang.Integer state) {
		this.State = state;
	}
	
	/**
	 * 状态文字描述
	 */
	@JsonProperty("StateString")
	private String StateString;
	public String getStateString() {
		return StateString;
	}
	public void setStateString(String stateString) {
		this.StateString = stateString;
	}
	
	/**
	 * UploadTime is kept as the raw JSON string, with no date parsing.
	 */
	@JsonProperty("UploadTime")
	private String UploadTime;
		public String getUploadTime() {
		return UploadTime;
	}
	public void setUploadTime(String uploadTime) {
		this.UploadTime = uploadTime;
	}
}

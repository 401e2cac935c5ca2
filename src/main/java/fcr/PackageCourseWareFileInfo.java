/*
 * Describes one courseware resource and its underlying file as a JSON-mapped value object. Guid
 * identifies the resource and FileGuid the file. Several values come in pairs of a raw field and a
 * display string: Size with FileSizeString and FileSizeStr, State with StateString, and
 * ClassCategory with ClassCategoryDescription. Jackson binds the annotated fields directly and
 * skips nulls when serializing, and the accessors do no conversion.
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
public class PackageCourseWareFileInfo implements Serializable {
	/**
	 * 资源编号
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
	 * 资源名称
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
	 * 文件大小(单位字节)
	 */
	@JsonProperty("Size")
	private java.lang.Integer Size;
	/**
	 * Size is a 32-bit Integer, so byte counts above 2147483647 do not fit.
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
	/**
	 * FileSizeString and FileSizeStr both hold unit-bearing size text under different JSON keys.
	 * Each is bound only to its own key, so data arriving under one key leaves the other field
	 * null.
	 */
	public String getFileSizeString() {
		return FileSizeString;
	}
	public void setFileSizeString(String fileSizeString) {
		this.FileSizeString = fileSizeString;
	}

	/**
	 * 文件编号
	 */
	@JsonProperty("FileGuid")
	private UUID FileGuid;
	public UUID getFileGuid() {
		return FileGuid;
	}
	public void setFileGuid(UUID fileGuid) {
		this.FileGuid = fileGuid;
	}
	
	/**
	 * 文件扩展名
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
	 * 文件上传状态
	 */
	@JsonProperty("State")
	private java.lang.Integer State;
	/**
	 * A null State means the key was absent, not state 0.
	 */
	public java.lang.Integer getState() {
		return State;
	}
	public void setState(java.lang.Integer state) {
		this.State = state;
	}
	
	/**
	 * 文件上传状态文字描述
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
	 * 文件上传时间
	 */
	@JsonProperty("UploadTime")
	private String UploadTime;
	public String getUploadTime() {
		return UploadTime;
	}
	/**
	 * The value is stored as received, with no parsing or time-zone handling.
	 */
	public void setUploadTime(String uploadTime) {
		UploadTime = uploadTime;
	}

	/**
	 * 内容类别
	 */
	@JsonProperty("ClassCategory")
	private java.lang.Integer ClassCategory;
	/**
	 * ClassCategory is a boxed Integer, so an absent JSON value stays null rather than becoming 0.
	 */
	public java.lang.Integer getClassCategory() {
		return ClassCategory;
	}
	public void setClassCategory(java.lang.Integer classCategory) {
		this.ClassCategory = classCategory;
	}

	/**
	 * 内容类别描述
	 */
	@JsonProperty("ClassCategoryDescription")
	private String ClassCategoryDescription;
	public String getClassCategoryDescription() {
		return ClassCategoryDescription;
	}
	public void setClassCategoryDescription(String classCategoryDescription) {
		this.ClassCategoryDescription = classCategoryDescription;
	}
	
	/**
	 * 文件大小(带单位文字标识)
	 */
	@JsonProperty("FileSizeStr")
	private String FileSizeStr;
	public String getFileSizeStr() {
		return FileSizeStr;
	}
	public void setFileSizeStr(String fileSizeStr) {
		FileSizeStr = fileSizeStr;
	}
}

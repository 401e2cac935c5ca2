/*
 * Carries the fields of one operation-log request as a JSON-mapped value object. Each private
 * field is bound to a JSON key by its @JsonProperty name, and each getter and setter only reads or
 * assigns that same field. Getter and setter detection is turned off, so the JSON names come from
 * the field annotations alone, and renaming a method does not change the wire format.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

/**
 * Fields left null are omitted from serialized JSON rather than written as null, so a partly
 * filled log request sends only the keys that were set.
 */
@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)  
@JsonSerialize(include = Inclusion.NON_NULL)
public class OperationLogParam implements Serializable {

	/**
	 * 请求来自应用程序编码
	 */
	@JsonProperty("SourceAppCode")
	private String SourceAppCode;
	public String getSourceAppCode() {
		return SourceAppCode;
	}
	public void setSourceAppCode(String sourceAppCode) {
		this.SourceAppCode = sourceAppCode;
	}
	
	/**
	 * 文件路径归属应用程序编码
	 */
	@JsonProperty("PathAppCode")
	private String PathAppCode;	
	public String getPathAppCode() {
		return PathAppCode;
	}
	public void setPathAppCode(String pathAppCode) {
		this.PathAppCode = pathAppCode;
	}

	/**
	 * 操作类别
	 */
	@JsonProperty("Category")
	private java.lang.Integer Category;

	public java.lang.Integer getCategory() {
		return Category;
	}

	public void setCategory(java.lang.Integer category) {
		Category = category;
	}

	/**
	 * 当前操作用户Id
	 */
	@JsonProperty("UserId")
	private java.lang.Integer UserId;

	public java.lang.Integer getUserId() {
		return UserId;
	}

	public void setUserId(java.lang.Integer userId) {
		UserId = userId;
	}

	/**
	 * 表名称
	 */
	@JsonProperty("TableName")
	private String TableName;

	public String getTableName() {
		return TableName;
	}

	public void setTableName(String tableName) {
		TableName = tableName;
	}

	/**
	 * 当前操作记录Id
	 */
	@JsonProperty("RecordId")
	private java.lang.Integer RecordId;

	public java.lang.Integer getRecordId() {
		return RecordId;
	}

	public void setRecordId(java.lang.Integer recordId) {
		RecordId = recordId;
	}

	/**
	 * 当前记录所属数据类别
	 */
	@JsonProperty("Type")
	private java.lang.Integer Type;

	public java.lang.Integer getType() {
		return Type;
	}

	public void setType(java.lang.Integer type) {
		Type = type;
	}
}

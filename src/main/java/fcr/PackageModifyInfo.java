/*
 * Holds one package modification record read from or written to JSON. Jackson binds the annotated
 * fields directly under their @JsonProperty keys, with getter and setter auto-detection turned
 * off, and leaves null fields out when writing. PackageManage.LoadModifyList has a result type
 * named for a paged list of this class.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

//Pck包修改信息
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class PackageModifyInfo implements Serializable {

	@JsonProperty("CreateUser")
	private String CreateUser;
	public String getCreateUser(){return CreateUser;}
	public void setCreateUser(String val){CreateUser=val;}

	@JsonProperty("SchoolName")
	private String SchoolName;
	public String getSchoolName(){return SchoolName;}
	public void setSchoolName(String val){SchoolName=val;}

	/**
	 * Kept as a String, so no date parsing happens here and the text stays exactly as it appeared
	 * in the JSON.
	 */
	@JsonProperty("UploadTime")
	private String UploadTime;
	public String getUploadTime(){return UploadTime;}
	public void setUploadTime(String val){UploadTime=val;}

	@JsonProperty("IpAddress")
	private String IpAddress;
	public String getIpAddress(){return IpAddress;}
	public void setIpAddress(String val){IpAddress=val;}

	@JsonProperty("TableName")
	private String TableName;
	public String getTableName(){return TableName;}
	public void setTableName(String val){TableName=val;}

	/**
	 * LastData and NewData are plain strings copied as given; any structure inside them is not
	 * parsed or compared in this class.
	 */
	@JsonProperty("LastData")
	private String LastData;
	public String getLastData(){return LastData;}
	public void setLastData(String val){LastData=val;}

	@JsonProperty("NewData")
	private String NewData;
	public String getNewData(){return NewData;}
	public void setNewData(String val){NewData=val;}

	@JsonProperty("TypeString")
	private String TypeString;
	public String getTypeString(){return TypeString;}
	public void setTypeString(String val){TypeString=val;}

	/**
	 * An Integer, so a missing DbOperateType stays null rather than defaulting to 0, and it is
	 * then left out when serializing.
	 */
	@JsonProperty("DbOperateType")
	private Integer DbOperateType;
	public Integer getDbOperateType(){return DbOperateType;}
	public void setDbOperateType(Integer val){DbOperateType=val;}

}

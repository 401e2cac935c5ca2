/*
 * Holds the request body for creating or updating a package. Package.Create and Package.Update
 * convert it with Utils.toStringNoThrow and post it to the web API. Jackson writes the annotated
 * private fields under their @JsonProperty keys, ignores getters and setters, and leaves out null
 * fields. As a result, only the values that were set reach the server, including the nested
 * ResourceItemList.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonSerialize(include = Inclusion.NON_NULL)
public class PackageItem implements Serializable {
	/**
	 * 唯一标识符(主键)
	 */
	@JsonProperty("Guid")
	private UUID Guid;
	/**
	 * On Update, the target package is chosen by the guid query value, which Package.Update takes
	 * as a separate argument; nothing here ties that value to this Guid field.
	 */
	public UUID getGuid() {
		return Guid;
	}
	public void setGuid(UUID guid) {
		this.Guid = guid;
	}
	
	/**
	 * 资源包名称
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
	 * 学段编号
	 */
	@JsonProperty("StageCode")
	private String StageCode;
	public String getStageCode() {
		return StageCode;
	}
	public void setStageCode(String stageCode) {
		this.StageCode = stageCode;
	}
    
	/**
	 * 年级编号
	 */
	@JsonProperty("GradeCode")
	private String GradeCode;
	public String getGradeCode() {
		return GradeCode;
	}
	public void setGradeCode(String gradeCode) {
		this.GradeCode = gradeCode;
	}

	/**
	 * 科目编号
	 */
	@JsonProperty("SubjectCode")
	private String SubjectCode;
	public String getSubjectCode() {
		return SubjectCode;
	}
	public void setSubjectCode(String subjectCode) {
		this.SubjectCode = subjectCode;
	}

	/**
	 * 创建用户编号
	 */
	@JsonProperty("CreateUserId")
	private Integer CreateUserId;

	/**
	 * @return the createUserId
	 */
	public Integer getCreateUserId() {
		return CreateUserId;
	}

	/**
	 * @param createUserId the createUserId to set
	 */
	public void setCreateUserId(Integer createUserId) {
		this.CreateUserId = createUserId;
	}

	@JsonProperty("ClassId")
	private Integer ClassId;

	public Integer getClassId() {
		return ClassId;
	}

	public void setClassId(Integer classId) {
		ClassId = classId;
	}

	@JsonProperty("Category")
	private Integer Category;

	public Integer getCategory() {
		return Category;
	}

	public void setCategory(Integer category) {
		Category = category;
	}

	@JsonProperty("FolderGuid")
	private UUID FolderGuid;

	public UUID getFolderGuid() {
		return FolderGuid;
	}

	public void setFolderGuid(UUID folderGuid) {
		FolderGuid = folderGuid;
	}
	
	/**
	 * 资源课件列表
	 */
	@JsonProperty("ResourceItemList")
	private List<ClassListResourceItem> ResourceItemList;
	/**
	 * The list is held by reference, not copied, so later changes to it show up in the next
	 * serialization. An empty list is written as [], while a null list is omitted.
	 */
	public List<ClassListResourceItem> getResourceItemList() {
		return ResourceItemList;
	}
	public void setResourceItemList(List<ClassListResourceItem> resourceItemList) {
		this.ResourceItemList = resourceItemList;
	}
}

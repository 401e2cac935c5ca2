/*
 * Holds one package as stored on the site and maps it to and from JSON. Getter and setter
 * auto-detection is switched off, so Jackson reads and writes the annotated fields directly under
 * the keys given in their @JsonProperty names. Null fields are left out when serializing.
 * PackageManage.UpdateByAdmin passes an instance of this class as its request body.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/*站点上的完整pck包信息*/
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class PackageItemSite implements Serializable {

	/**
	 * The key is set by the annotation and not by the accessors, so renaming getGuid or setGuid
	 * leaves the JSON unchanged, while removing the annotation drops the field from mapping.
	 */
	@JsonProperty("Guid")
	private UUID Guid;
	public UUID getGuid(){return Guid;}
	public void setGuid(UUID val){Guid=val;}

	@JsonProperty("Name")
	private String Name;
	public String getName(){return Name;}
	public void setName(String val){Name=val;}

	@JsonProperty("StageCode")
	private String StageCode;
	public String getStageCode(){return StageCode;}
	public void setStageCode(String val){StageCode=val;}

	@JsonProperty("GradeCode")
	private String GradeCode;
	public String getGradeCode(){return GradeCode;}
	public void setGradeCode(String val){GradeCode=val;}

	@JsonProperty("SubjectCode")
	private String SubjectCode;
	public String getSubjectCode(){return SubjectCode;}
	public void setSubjectCode(String val){SubjectCode=val;}

	/**
	 * Integer rather than int, so an unset value stays null and, under NON_NULL, is left out of
	 * the output instead of being written as 0.
	 */
	@JsonProperty("CreateUserId")
	private Integer CreateUserId;
	public Integer getCreateUserId(){return CreateUserId;}
	public void setCreateUserId(Integer val){CreateUserId=val;}

	@JsonProperty("ClassId")
	private Integer ClassId;
	public Integer getClassId(){return ClassId;}
	public void setClassId(Integer val){ClassId=val;}

	@JsonProperty("Category")
	private Integer Category;
	public Integer getCategory(){return Category;}
	public void setCategory(Integer val){Category=val;}

	@JsonProperty("FolderGuid")
	private UUID FolderGuid;
	public UUID getFolderGuid(){return FolderGuid;}
	public void setFolderGuid(UUID val){FolderGuid=val;}

	/**
	 * When this list is null the ResourceItemList key is omitted from the output, but an empty
	 * list is not null and is written as [].
	 */
	@JsonProperty("ResourceItemList")
	private List<ClassListResourceItem> ResourceItemList;
	public List<ClassListResourceItem> getResourceItemList(){return ResourceItemList;}
	public void setResourceItemList(List<ClassListResourceItem> val){ResourceItemList=val;}

	@JsonProperty("State")
	private Integer State;
	public Integer getState(){return State;}
	public void setState(Integer val){State=val;}

}

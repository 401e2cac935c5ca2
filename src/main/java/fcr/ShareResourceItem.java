/*
 * Describes one cloud-drive node, folder or file, as JSON: its GUID, the parent GUID that places
 * it in a tree, a resource type, a name, the stored file's GUID, and the owning user and class
 * ids. ShareResource.BatchAddShareResourceItems sends a list of these as its request body. Only
 * annotated fields map to JSON, and null fields are omitted.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

// 网盘资源项
@JsonAutoDetect(getterVisibility= JsonAutoDetect.Visibility.NONE, setterVisibility= JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ShareResourceItem implements Serializable {
    //序号
    @JsonProperty("Guid")
    private UUID Guid;
    public UUID getGuid() {
        return Guid;
    }
    public void setGuid(UUID value) {
        this.Guid = value;
    }
    //父节点
    @JsonProperty("ParentGuid")
    private UUID ParentGuid;
    /**
     * ParentGuid links nodes into a tree; nothing here checks that it names an existing folder or
     * prevents a cycle.
     */
    public UUID getParentGuid() {
        return ParentGuid;
    }
    public void setParentGuid(UUID value) {
        this.ParentGuid = value;
    }
    //资源类型,1)文件夹,2)文件
    @JsonProperty("ResourceType")
    private Integer ResourceType;
    /**
     * Values follow ShareResourceType, 1 for a folder and 2 for a file, with 0 defined there as
     * unknown; the Integer itself accepts any number or null.
     */
    public Integer getResourceType() {
        return ResourceType;
    }
    public void setResourceType(Integer value) {
        this.ResourceType = value;
    }
    //文件夹或文件名称
    @JsonProperty("Name")
    private String Name;
    public String getName() {
        return Name;
    }
    public void setName(String value) {
        this.Name = value;
    }
    //文件序号
    @JsonProperty("FileGuid")
    private UUID FileGuid;
    /**
     * This class sets no rule tying FileGuid to the resource type; a folder entry can leave it
     * null, and it then drops out of the JSON.
     */
    public UUID getFileGuid() {
        return FileGuid;
    }
    public void setFileGuid(UUID value) {
        this.FileGuid = value;
    }
    //用户代码
    @JsonProperty("UserId")
    private Integer UserId;
    public Integer getUserId() {
        return UserId;
    }
    public void setUserId(Integer value) {
        this.UserId = value;
    }
    //班级序号
    @JsonProperty("ClassId")
    private Integer ClassId;
    public Integer getClassId() {
        return ClassId;
    }
    public void setClassId(Integer value) {
        this.ClassId = value;
    }
}

/*
 * Describes one user resource entry: its type codes, name, resource UUID, account and user ids,
 * the folder it belongs to by both integer id and UUID, and a deletion flag. Jackson reads and
 * writes only the annotated fields and leaves out nulls, so the same class can carry a partially
 * filled record.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility=Visibility.NONE,setterVisibility=Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class UserResourceItem implements Serializable {
    /**
     * AccountType is an open Integer; values outside UserResourceAccountType's 0 to 2 are accepted
     * unchanged.
     */
    @JsonProperty("AccountType")
    private Integer AccountType;
    @JsonProperty("ResourceCategory")
    private Integer ResourceCategory;
    @JsonProperty("Type")
    private Integer Type;
    @JsonProperty("Name")
    private String Name;
    /**
     * UUIDs cross JSON as standard strings.
     */
    @JsonProperty("ResourceGuid")
    private UUID  ResourceGuid;
    @JsonProperty("AccountId")
    private Integer AccountId;
    @JsonProperty("UserId")
    private Integer UserId;
    /**
     * A folder can be given by FolderId, FolderGuid or both; this class does not keep the two
     * consistent.
     */
    @JsonProperty("FolderId")
    private Integer FolderId;
    @JsonProperty("FolderGuid")
    private UUID  FolderGuid;
    /**
     * IsDelete is boxed: null means not stated and is omitted, unlike an explicit false, which is
     * written.
     */
    @JsonProperty("IsDelete")
    private Boolean  IsDelete;

    public Integer getAccountType() {
        return AccountType;
    }

    public void setAccountType(Integer AccountType) {
        this.AccountType = AccountType;
    }

    public Integer getResourceCategory() {
        return ResourceCategory;
    }

    public void setResourceCategory(Integer ResourceCategory) {
        this.ResourceCategory = ResourceCategory;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer Type) {
        this.Type = Type;
    }

    public UUID getResourceGuid() {
        return ResourceGuid;
    }

    public void setResourceGuid(UUID ResourceGuid) {
        this.ResourceGuid = ResourceGuid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer UserId) {
        this.UserId = UserId;
    }

    public Integer getAccountId() {
        return AccountId;
    }

    public void setAccountId(Integer AccountId) {
        this.AccountId = AccountId;
    }

    public Integer getFolderId() {
        return FolderId;
    }

    public void setFolderId(Integer FolderId) {
        this.FolderId = FolderId;
    }

    public UUID getFolderGuid() {
        return FolderGuid;
    }

    public void setFolderGuid(UUID FolderGuid) {
        this.FolderGuid = FolderGuid;
    }

    public Boolean getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(Boolean IsDelete) {
        this.IsDelete = IsDelete;
    }

}

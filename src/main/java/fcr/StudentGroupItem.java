/*
 * Describes one study group as Jackson binds it: a name, a UUID and the user ids of its members.
 * Fields are read and written directly under their JSON names, and nulls are dropped when
 * serializing.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 按小组学习 分组
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class StudentGroupItem implements Serializable{

    /**
     * 分组名称(不序列化null值)
     */
    @JsonProperty("Name")
    private String Name;

    /**
     * 分组id(不序列化null值)
     */
    @JsonProperty("Guid")
    private UUID Guid;

    /**
     * 用户id列表(不序列化null值)
     */
    @JsonProperty("UserIdList")
    private List<Integer> UserIdList;

    /**
     * 分组名称
     */
    public String getName() {
        return Name;
    }
    /**
     * 分组名称
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * 分组id
     */
    public UUID getGuid() {
        return Guid;
    }
    /**
     * 分组id
     */
    public void setGuid(UUID Guid) {
        this.Guid = Guid;
    }

    /**
     * 用户id列表
     */
    public List<Integer> getUserIdList() {
        // Returns the held list itself, so edits to it change this item. A null list is left out
        // of the JSON, while an empty list is still written as an empty array.
        return UserIdList;
    }
    /**
     * 用户id列表
     */
    public void setUserIdList(List<Integer> UserIdList) {
        this.UserIdList = UserIdList;
    }

}

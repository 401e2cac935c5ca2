/*
 * Serializable Jackson bean for a named group with a UUID and its members as GroupMemberInfo
 * entries. Its private fields are bound directly, and null ones are left out of the output.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class StudentGroupInfo implements Serializable{

    /**
     * (不序列化null值)
     */
    @JsonProperty("GroupName")
    private String GroupName;

    /**
     * (不序列化null值)
     */
    @JsonProperty("Guid")
    private UUID Guid;

    /**
     * (不序列化null值)
     */
    @JsonProperty("StudentList")
    private List<GroupMemberInfo> StudentList;

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public UUID getGuid() {
        // Guid is null when the JSON carried no Guid or none was set.
        return Guid;
    }

    public void setGuid(UUID Guid) {
        this.Guid = Guid;
    }

    public List<GroupMemberInfo> getStudentList() {
        // Returns the stored list reference, not a copy. It is null if StudentList was never set
        // or was absent from the JSON.
        return StudentList;
    }

    public void setStudentList(List<GroupMemberInfo> StudentList) {
        this.StudentList = StudentList;
    }

}

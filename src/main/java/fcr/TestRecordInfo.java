/*
 * Describes a test record with its id, name, state code and creation time, plus its groups as
 * TestGroupInfo entries that hold question ids and named users. It is a plain JSON holder with no
 * logic: Jackson reads and writes the annotated fields and skips null ones.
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

/**
 * Only the annotated fields are mapped because getter and setter detection is off.
 */
@JsonAutoDetect(getterVisibility= Visibility.NONE, setterVisibility= Visibility.NONE)
@JsonSerialize(include= Inclusion.NON_NULL)
public class TestRecordInfo implements Serializable
{
    public UUID getGuid()
    {
        return Guid;
    }

    public void setGuid(UUID Guid)
    {
        this.Guid = Guid;
    }
    @JsonProperty("Guid")
    private UUID Guid = null;

    public String getName()
    {
        return Name;
    }

    public void setName(String Name)
    {
        this.Name = Name;
    }
    @JsonProperty("Name")
    private String Name = null;

    public Integer getState()
    {
        return State;
    }

    public void setState(Integer State)
    {
        this.State = State;
    }
    /**
     * Boxed, so an unset state is omitted from the JSON, whereas 0 (the value of
     * TestRecordState.UNKNOWN) would be written out.
     */
    @JsonProperty("State")
    private Integer State = null;

    public String getCreateTime()
    {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime)
    {
        this.CreateTime = CreateTime;
    }
    /**
     * Kept as a string, so the time passes through in whatever text form the JSON carries, without
     * being parsed.
     */
    @JsonProperty("CreateTime")
    private String CreateTime = null;

    public List<TestGroupInfo> getGroupList()
    {
        return GroupList;
    }

    public void setGroupList(List<TestGroupInfo> GroupList)
    {
        this.GroupList = GroupList;
    }
    @JsonProperty("GroupList")
    private List<TestGroupInfo> GroupList = null;

}

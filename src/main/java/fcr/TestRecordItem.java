/*
 * Describes a test record with its id, name, state code and creation time, like TestRecordInfo. It
 * differs in two ways: its groups are TestGroupItem entries, whose users have no name, and it also
 * carries a list of AnswerItem objects. Jackson maps only the annotated fields and leaves null
 * ones out of the output.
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

@JsonAutoDetect(getterVisibility= Visibility.NONE, setterVisibility= Visibility.NONE)
@JsonSerialize(include= Inclusion.NON_NULL)
public class TestRecordItem implements Serializable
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
     * A plain string; no date format is checked or applied here.
     */
    @JsonProperty("CreateTime")
    private String CreateTime = null;

    public List<TestGroupItem> getTestGroupList()
    {
        return TestGroupList;
    }

    public void setTestGroupList(List<TestGroupItem> TestGroupList)
    {
        this.TestGroupList = TestGroupList;
    }
    /**
     * Its JSON key is TestGroupList, while TestRecordInfo uses GroupList, so the two records are
     * not interchangeable in JSON.
     */
    @JsonProperty("TestGroupList")
    private List<TestGroupItem> TestGroupList = null;

    public List<AnswerItem> getAnswerList()
    {
        return AnswerList;
    }

    public void setAnswerList(List<AnswerItem> AnswerList)
    {
        this.AnswerList = AnswerList;
    }
    /**
     * Null by default, so a record built without answers is written without an AnswerList key at
     * all.
     */
    @JsonProperty("AnswerList")
    private List<AnswerItem> AnswerList = null;

}

/*
 * Holds one test group as the question UUIDs plus its users as TestUserInfo entries, which carry
 * only an id and a time and no name. It is otherwise the same shape as TestGroupInfo.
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
 * With getters and setters hidden from Jackson, only the annotated fields are read or written, and
 * null lists are left out of the output.
 */
@JsonAutoDetect(getterVisibility= Visibility.NONE, setterVisibility= Visibility.NONE)
@JsonSerialize(include= Inclusion.NON_NULL)
public class TestGroupItem implements Serializable
{
    public List<UUID> getQuestionList()
    {
        return QuestionList;
    }

    public void setQuestionList(List<UUID> QuestionList)
    {
        this.QuestionList = QuestionList;
    }
    @JsonProperty("QuestionList")
    private List<UUID> QuestionList = null;

    public List<TestUserInfo> getUserIdList()
    {
        return UserIdList;
    }

    public void setUserIdList(List<TestUserInfo> UserIdList)
    {
        this.UserIdList = UserIdList;
    }
    @JsonProperty("UserIdList")
    private List<TestUserInfo> UserIdList = null;

}

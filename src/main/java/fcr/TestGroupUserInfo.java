/*
 * Holds one user's entry in a test group: the id, the real name and a time value. All three are
 * nullable wrappers that Jackson fills or writes through the annotated fields.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonAutoDetect(getterVisibility= Visibility.NONE, setterVisibility= Visibility.NONE)
@JsonSerialize(include= Inclusion.NON_NULL)
public class TestGroupUserInfo implements Serializable
{
    public Integer getUserId()
    {
        return UserId;
    }

    public void setUserId(Integer UserId)
    {
        this.UserId = UserId;
    }
    /**
     * Boxed Integer rather than int, so an unset id stays null and is left out of the JSON instead
     * of being sent as 0.
     */
    @JsonProperty("UserId")
    private Integer UserId = null;

    public String getRealName()
    {
        return RealName;
    }

    public void setRealName(String RealName)
    {
        this.RealName = RealName;
    }
    @JsonProperty("RealName")
    private String RealName = null;

    public Integer getUseTime()
    {
        return UseTime;
    }

    public void setUseTime(Integer UseTime)
    {
        this.UseTime = UseTime;
    }
    @JsonProperty("UseTime")
    private Integer UseTime = null;

}

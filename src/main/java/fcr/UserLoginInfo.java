/*
 * Holds one login record: user id, identity code, token, last login time and address, and a
 * further time string. All values are nullable and mapped to JSON keys through field annotations,
 * while the accessors stay invisible to Jackson.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility=Visibility.NONE,setterVisibility=Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class UserLoginInfo implements Serializable{

    @JsonProperty("UserId")
    private Integer UserId;
    @JsonProperty("Identity")
    private Integer Identity;
    /**
     * The token is kept as an opaque string; nothing here checks or generates it.
     */
    @JsonProperty("Token")
    private String Token;
    /**
     * Times are strings, so their format is whatever the JSON producer used; this class does not
     * compare or order Time and LastLoginTime.
     */
    @JsonProperty("LastLoginTime")
    private String LastLoginTime;
    /**
     * The address is text, with no IP parsing.
     */
    @JsonProperty("LastLoginIp")
    private String LastLoginIp;
    @JsonProperty("Time")
    private String Time;

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer UserId) {
        this.UserId = UserId;
    }

    public Integer getIdentity() {
        return Identity;
    }

    public void setIdentity(Integer Identity) {
        this.Identity = Identity;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getLastLoginTime() {
        return LastLoginTime;
    }

    public void setLastLoginTime(String LastLoginTime) {
        this.LastLoginTime = LastLoginTime;
    }

    public String getLastLoginIp() {
        return LastLoginIp;
    }

    public void setLastLoginIp(String LastLoginIp) {
        this.LastLoginIp = LastLoginIp;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

}

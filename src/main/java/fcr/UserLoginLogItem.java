/*
 * Describes the client side of a login: whether it was automatic, a software code, a device key
 * and a version string. These are exchanged with JSON through Jackson field annotations, with
 * nulls dropped.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility=Visibility.NONE,setterVisibility=Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class UserLoginLogItem implements Serializable{

    /**
     * Boolean rather than boolean, so an unreported value stays null and is omitted on output.
     */
    @JsonProperty("AutoLogin")
    private Boolean AutoLogin;
    @JsonProperty("SoftCode")
    private String SoftCode;
    @JsonProperty("DeviceKey")
    private String DeviceKey;
    /**
     * Version is kept as free text and never parsed here.
     */
    @JsonProperty("Version")
    private String Version;

    public Boolean getAutoLogin() {
        return AutoLogin;
    }

    public void setAutoLogin(Boolean AutoLogin) {
        this.AutoLogin = AutoLogin;
    }

    public String getSoftCode() {
        return SoftCode;
    }

    public void setSoftCode(String SoftCode) {
        this.SoftCode = SoftCode;
    }

    public String getDeviceKey() {
        return DeviceKey;
    }

    public void setDeviceKey(String DeviceKey) {
        this.DeviceKey = DeviceKey;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

}

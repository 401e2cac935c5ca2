/*
 * Request body for SoftwareUpgrade.GetSoftwareUpgradeInfo, holding a user id, an application code
 * and a version. Jackson writes the fields directly because getter and setter detection is off,
 * and any field left null is omitted. Setting only AppCode, for example, gives a body that
 * contains just AppCode.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 版本升级参数
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SoftwareUpgradeParam implements Serializable{

    /**
     * 用户id(不序列化null值)
     */
    @JsonProperty("UserId")
    private Integer UserId;

    /**
     * 应用编码(不序列化null值)
     */
    @JsonProperty("AppCode")
    private String AppCode;

    /**
     * 版本号(不序列化null值)
     */
    @JsonProperty("Version")
    private String Version;

    /**
     * 用户id
     */
    public Integer getUserId() {
        return UserId;
    }
    /**
     * 用户id
     */
    public void setUserId(Integer UserId) {
        // UserId is an Integer, so passing null clears it and removes it from the next serialized
        // body.
        this.UserId = UserId;
    }

    /**
     * 应用编码
     */
    public String getAppCode() {
        return AppCode;
    }
    /**
     * 应用编码
     */
    public void setAppCode(String AppCode) {
        this.AppCode = AppCode;
    }

    /**
     * 版本号
     */
    public String getVersion() {
        return Version;
    }
    /**
     * 版本号
     */
    public void setVersion(String Version) {
        this.Version = Version;
    }

}

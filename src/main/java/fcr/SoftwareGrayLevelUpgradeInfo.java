/*
 * Holds the gray-level upgrade answer for one client: a file id, an integer upgrade mode, a
 * need-update flag and a version string. Jackson reads and writes the four private fields directly
 * under their PascalCase JSON names, because getter and setter detection is turned off. Any field
 * that is null is left out when the object is written.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 软件灰度升级信息
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SoftwareGrayLevelUpgradeInfo implements Serializable{

    /**
     * 文件id(不序列化null值)
     */
    @JsonProperty("FileGuid")
    private UUID FileGuid;

    /**
     * 升级方式(不序列化null值)
     */
    @JsonProperty("UpgradeFlag")
    private Integer UpgradeFlag;

    /**
     * 是否需要更新(不序列化null值)
     */
    @JsonProperty("IsNeedUpdate")
    private Boolean IsNeedUpdate;

    /**
     * (不序列化null值)
     */
    @JsonProperty("Version")
    private String Version;

    /**
     * 文件id
     */
    public UUID getFileGuid() {
        return FileGuid;
    }
    /**
     * 文件id
     */
    public void setFileGuid(UUID FileGuid) {
        this.FileGuid = FileGuid;
    }

    /**
     * 升级方式
     */
    public Integer getUpgradeFlag() {
        return UpgradeFlag;
    }
    /**
     * 升级方式
     */
    public void setUpgradeFlag(Integer UpgradeFlag) {
        this.UpgradeFlag = UpgradeFlag;
    }

    /**
     * 是否需要更新
     */
    public Boolean getIsNeedUpdate() {
        // The Boolean wrapper has three states: true, false, or null when the server sent no
        // IsNeedUpdate. Unboxing a null result into a boolean throws NullPointerException, so
        // check for null first.
        return IsNeedUpdate;
    }
    /**
     * 是否需要更新
     */
    public void setIsNeedUpdate(Boolean IsNeedUpdate) {
        this.IsNeedUpdate = IsNeedUpdate;
    }

    /**
     * 版本
     */
    public String getVersion() {
        return Version;
    }
    /**
     * 版本
     */
    public void setVersion(String Version) {
        this.Version = Version;
    }

}

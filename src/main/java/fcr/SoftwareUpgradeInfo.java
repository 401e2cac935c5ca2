/*
 * Carries the upgrade data for one application code: current and minimum version, a server
 * address, a file path and id, an update package path and id, and a list of gray-level user
 * entries. Like the other beans here, Jackson reads and writes only the annotated private fields,
 * under PascalCase names, and skips nulls on output.
 */
package fcr;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 软件升级信息
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SoftwareUpgradeInfo implements Serializable{

    /**
     * 软件编码(不序列化null值)
     */
    @JsonProperty("AppCode")
    private String AppCode;

    /**
     * (不序列化null值)
     */
    @JsonProperty("Version")
    private String Version;

    /**
     * (不序列化null值)
     */
    @JsonProperty("MinVersion")
    private String MinVersion;

    /**
     * 服务器地址(不序列化null值)
     */
    @JsonProperty("ServerAddress")
    private String ServerAddress;

    /**
     * 文件路径(不序列化null值)
     */
    @JsonProperty("Path")
    private String Path;

    /**
     * 文件id(不序列化null值)
     */
    @JsonProperty("FileGuid")
    private UUID FileGuid;

    /**
     * 更新包存放路径(不序列化null值)
     */
    @JsonProperty("UpdatePackagePath")
    private String UpdatePackagePath;

    /**
     * 更新包文件id(不序列化null值)
     */
    @JsonProperty("UpdatePackageFileGuid")
    private UUID UpdatePackageFileGuid;

    /**
     * (不序列化null值)
     */
    @JsonProperty("UserInfoList")
    private List<UserInfoGrayLevel> UserInfoList;

    /**
     * 软件编码
     */
    public String getAppCode() {
        return AppCode;
    }
    /**
     * 软件编码
     */
    public void setAppCode(String AppCode) {
        this.AppCode = AppCode;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getMinVersion() {
        return MinVersion;
    }

    public void setMinVersion(String MinVersion) {
        this.MinVersion = MinVersion;
    }

    /**
     * 服务器地址
     */
    public String getServerAddress() {
        // ServerAddress is a raw string; no URL form is checked. Combining it with Path is left to
        // the caller.
        return ServerAddress;
    }
    /**
     * 服务器地址
     */
    public void setServerAddress(String ServerAddress) {
        this.ServerAddress = ServerAddress;
    }

    /**
     * 文件路径
     */
    public String getPath() {
        // Path/FileGuid and UpdatePackagePath/UpdatePackageFileGuid are independent fields.
        // Nothing here keeps a path consistent with its id, so either one may be null while the
        // other is set.
        return Path;
    }
    /**
     * 文件路径
     */
    public void setPath(String Path) {
        this.Path = Path;
    }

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
     * 更新包存放路径
     */
    public String getUpdatePackagePath() {
        return UpdatePackagePath;
    }
    /**
     * 更新包存放路径
     */
    public void setUpdatePackagePath(String UpdatePackagePath) {
        this.UpdatePackagePath = UpdatePackagePath;
    }

    /**
     * 更新包文件id
     */
    public UUID getUpdatePackageFileGuid() {
        return UpdatePackageFileGuid;
    }
    /**
     * 更新包文件id
     */
    public void setUpdatePackageFileGuid(UUID UpdatePackageFileGuid) {
        this.UpdatePackageFileGuid = UpdatePackageFileGuid;
    }

    public List<UserInfoGrayLevel> getUserInfoList() {
        // Returns the list object itself, not a copy, so changes made through it show up in this
        // bean. It is null when UserInfoList was absent from the JSON.
        return UserInfoList;
    }

    public void setUserInfoList(List<UserInfoGrayLevel> UserInfoList) {
        // Stores the caller's list reference as is, so later changes to that list change what gets
        // serialized.
        this.UserInfoList = UserInfoList;
    }

}

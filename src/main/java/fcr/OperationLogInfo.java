/*
 * Records one logged operation as JSON. It holds who acted (user id, name, school), where the
 * request came from (source and path app codes, IP address), a type code, two data strings, a
 * message and a creation time. The annotated private fields set the JSON keys, getter and setter
 * detection is off, and null fields are dropped when written.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class OperationLogInfo implements Serializable {

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getSourceAppCode() {
        return SourceAppCode;
    }

    public void setSourceAppCode(String sourceAppCode) {
        SourceAppCode = sourceAppCode;
    }

    public String getPathAppCode() {
        return PathAppCode;
    }

    public void setPathAppCode(String pathAppCode) {
        PathAppCode = pathAppCode;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getSchoolName() {
        return SchoolName;
    }

    public void setSchoolName(String schoolName) {
        SchoolName = schoolName;
    }

    /**
     * Type is a raw Integer code. This class does not check it against any set of known values, so
     * any number, or null, is kept.
     */
    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    /**
     * LastData and NewData are plain strings kept as received. Nothing here parses or compares
     * them.
     */
    public String getLastData() {
        return LastData;
    }

    public void setLastData(String lastData) {
        LastData = lastData;
    }

    public String getNewData() {
        return NewData;
    }

    public void setNewData(String newData) {
        NewData = newData;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * IpAddress is held as a string and is not validated.
     */
    public String getIpAddress() {
        return IpAddress;
    }

    public void setIpAddress(String ipAddress) {
        IpAddress = ipAddress;
    }

    /**
     * Id is an Integer, so it can be null, and NON_NULL then omits it from the written JSON.
     */
    @JsonProperty("Id")
    private Integer Id;
    @JsonProperty("SourceAppCode")
    private String SourceAppCode;
    @JsonProperty("PathAppCode")
    private String PathAppCode;
    @JsonProperty("UserId")
    private Integer UserId;
    @JsonProperty("UserName")
    private String UserName;
    @JsonProperty("SchoolName")
    private String SchoolName;
    @JsonProperty("Type")
    private Integer Type;
    @JsonProperty("LastData")
    private String LastData;
    @JsonProperty("NewData")
    private String NewData;
    @JsonProperty("Message")
    private String Message;
    @JsonProperty("CreateTime")
    private String CreateTime;
    @JsonProperty("IpAddress")
    private String IpAddress;
}

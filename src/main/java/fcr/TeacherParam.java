/*
 * Holds the filter object that Teacher.LoadListByStudent converts with Utils.toStringNoThrow and
 * posts as its body: address path, school id, class id, keyword, system id and an availability
 * flag. Each field is optional, and when Jackson writes the object nulls are omitted, so only the
 * filters a caller sets appear.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Only the annotated fields are bound because accessor detection is off; renaming a setter does
 * not change what is sent.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class TeacherParam implements Serializable {
    /**
     * 地址
     */
    @JsonProperty("AddressPath")
    private String AddressPath;
    /**
     * 所在学校GUID
     */
    @JsonProperty("SchoolGuid")
    private UUID SchoolGuid;
    /**
     * 班级ID
     */
    @JsonProperty("ClassId")
    private Integer ClassId;
    /**
     * 关键字
     */
    @JsonProperty("Key")
    private String Key;
    /**
     * 所在系统id
     */
    @JsonProperty("SystemId")
    private Integer SystemId;
    /**
     * 是否可用
     */
    @JsonProperty("Available")
    private Boolean Available;

    public String getAddressPath() {
        return AddressPath;
    }

    public void setAddressPath(String addressPath) {
        AddressPath = addressPath;
    }

    public UUID getSchoolGuid() {
        return SchoolGuid;
    }

    public void setSchoolGuid(UUID schoolGuid) {
        SchoolGuid = schoolGuid;
    }

    public Integer getClassId() {
        return ClassId;
    }

    public void setClassId(Integer classId) {
        ClassId = classId;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public Integer getSystemId() {
        return SystemId;
    }

    public void setSystemId(Integer systemId) {
        SystemId = systemId;
    }

    public Boolean getAvailable() {
        return Available;
    }

    /**
     * Available is a Boolean object, so leaving it null sends no flag at all, which differs from
     * sending false.
     */
    public void setAvailable(Boolean available) {
        Available = available;
    }
}

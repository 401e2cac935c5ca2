/*
 * Groups optional filter values for a class-online query as a Jackson 1.x bean bound through
 * @JsonProperty fields. Because null fields are omitted on output, any field left unset is simply
 * absent from the JSON rather than sent as null.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * With NON_NULL inclusion, setting only ClassId to 5 serializes as {"ClassId":5}; the other five
 * keys do not appear.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ClassOnlineParam implements Serializable {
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

    public Integer getTeacherUserId() {
        return TeacherUserId;
    }

    public void setTeacherUserId(Integer teacherUserId) {
        TeacherUserId = teacherUserId;
    }

    public Integer getState() {
        return State;
    }

    public void setState(Integer state) {
        State = state;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    @JsonProperty("AddressPath")
    private String AddressPath;
    @JsonProperty("SchoolGuid")
    private UUID SchoolGuid;
    @JsonProperty("ClassId")
    private Integer ClassId;
    @JsonProperty("TeacherUserId")
    private Integer TeacherUserId;
    /**
     * State is a boxed Integer, so leaving it null removes the state filter from the JSON instead
     * of sending 0.
     */
    @JsonProperty("State")
    private Integer State;
    /**
     * Key is free text; this class neither trims nor validates it.
     */
    @JsonProperty("Key")
    private String Key;
}

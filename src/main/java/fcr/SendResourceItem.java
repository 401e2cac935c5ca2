/*
 * Names a shared cloud-drive resource by GUID together with a class id, as a two-field JSON
 * object. Only the annotated fields map to JSON; a null one is left out.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

//发送网盘资源
@JsonAutoDetect(getterVisibility= JsonAutoDetect.Visibility.NONE, setterVisibility= JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class SendResourceItem implements Serializable {
    //共享资源序号
    @JsonProperty("Guid")
    private UUID Guid;
    public UUID getGuid() {
        return Guid;
    }
    public void setGuid(UUID value) {
        this.Guid = value;
    }
    //班级序号
    @JsonProperty("ClassId")
    private Integer ClassId;
    /**
     * ClassId is a nullable Integer; unboxing a null into an int throws NullPointerException.
     */
    public Integer getClassId() {
        return ClassId;
    }
    public void setClassId(Integer value) {
        this.ClassId = value;
    }
}

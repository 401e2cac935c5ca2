/*
 * A reduced user view with only an id, real name, telephone and identity code. Jackson maps it to
 * JSON through the annotated fields rather than the accessors, and omits null values on output.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Because of NON_NULL, a view with only Id set to 7 serializes to the single-key object {"Id":7}.
 */
@JsonAutoDetect(getterVisibility= Visibility.NONE,setterVisibility= Visibility.NONE)
@JsonSerialize(include= JsonSerialize.Inclusion.NON_NULL)
public class UserInfoGrayLevel implements Serializable {
    @JsonProperty("Id")
    private Integer Id;
    @JsonProperty("RealName")
    private String RealName;
    @JsonProperty("Telephone")
    private String Telephone;
    /**
     * Identity is a bare Integer; no range is enforced here.
     */
    @JsonProperty("Identity")
    private Integer Identity;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer Id) {
        this.Id = Id;
    }


    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String Telephone) {
        this.Telephone = Telephone;
    }

    public Integer getIdentity() {
        return Identity;
    }

    public void setIdentity(Integer Identity) {
        this.Identity = Identity;
    }
}

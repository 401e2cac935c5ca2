/*
 * Holds the fields that ProvideData.LoadList serialises as its request body. Only the annotated
 * fields are mapped, since getter and setter autodetection is off. Null fields are left out of the
 * JSON, so a caller sends only the fields it sets.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ProvideDataParam implements Serializable {

    @JsonProperty("Id")
    private Integer Id;

    @JsonProperty("Code")
    private String Code;

    @JsonProperty("Name")
    private String Name;

    @JsonProperty("Description")
    private String Description;

    @JsonProperty("CreateTime")
    private String CreateTime;

    @JsonProperty("DescribeCount")
    private Integer DescribeCount;

    /**
     * Unlike the other fields, this one is written under a lowercase JSON name, key.
     */
    @JsonProperty("key")
    private String key;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        this.Id = id;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    public Integer getDescribeCount() {
        return DescribeCount;
    }

    public void setDescribeCount(Integer describeCount) {
        DescribeCount = describeCount;
    }

    /**
     * The lowercase accessor names do not matter to Jackson, which reaches the field through its
     * annotation.
     */
    public String getkey() {
        return key;
    }

    public void setkey(String key) {
        this.key = key;
    }

}

/*
 * Describes one record with an id, name, description, create and update times as text, and
 * DescribeCount, as a JSON object. Jackson maps only the annotated fields, since getter and setter
 * autodetection is off, and drops null fields when writing.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ProvideDataInfo implements Serializable {

    @JsonProperty("Id")
    private Integer Id;

    @JsonProperty("Name")
    private String Name;

    @JsonProperty("Description")
    private String Description;

    /**
     * Times are kept as the raw strings from JSON; no date parsing happens here.
     */
    @JsonProperty("CreateTime")
    private String CreateTime;

    @JsonProperty("UpdateTime")
    private String UpdateTime;

    @JsonProperty("DescribeCount")
    private Integer DescribeCount;

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        this.Id = id;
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

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.UpdateTime = updateTime;
    }

    public Integer getDescribeCount() {
        return DescribeCount;
    }

    /**
     * Assigns without this because the capitalised field name differs from the parameter, so no
     * shadowing occurs.
     */
    public void setDescribeCount(Integer describeCount) {
        DescribeCount = describeCount;
    }

}

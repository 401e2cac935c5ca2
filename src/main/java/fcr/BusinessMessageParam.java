/*
 * Bundles the criteria for asking for business messages. These are an integer type and category, a
 * related data Guid, a class id and a begin and end time. Each field is nullable, and NON_NULL
 * keeps unset ones out of the JSON, so a sender passes only the filters it needs. Jackson maps the
 * annotated fields directly, and the accessors are plain field access.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

//业务消息参数
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class BusinessMessageParam  implements Serializable{
    //业务消息类型
    @JsonProperty("Type")
    private Integer Type;
    //业务消息类别
    @JsonProperty("Category")
    private Integer Category;
    //关联业务数据Guid
    @JsonProperty("BelongGuid")
    private UUID BelongGuid;
    //班级Id
    @JsonProperty("ClassId")
    private Integer ClassId;
    //时间起始
    @JsonProperty("BeginTime")
    private String BeginTime;
    //时间截止
    @JsonProperty("EndTime")
    private String EndTime;


    /**
     * Type and Category are free Integers; nothing here limits them to particular codes or ties
     * one to the other.
     */
    public Integer getType() {
        return this.Type;
    }

    public void setType(Integer type) {
        this.Type = type;
    }

    public Integer getCategory() {
        return this.Category;
    }

    public void setCategory(Integer category) {
        this.Category = category;
    }

    /**
     * BelongGuid and ClassId are independent; either, both or neither may be set.
     */
    public UUID getBelongGuid() {
        return this.BelongGuid;
    }

    public void setBelongGuid(UUID belongGuid) {
        this.BelongGuid = belongGuid;
    }

    public Integer getClassId() {
        return this.ClassId;
    }

    public void setClassId(Integer classId) {
        this.ClassId = classId;
    }

    /**
     * The time bounds are unparsed strings, and nothing here checks their format or order.
     */
    public String getBeginTime() {
        return this.BeginTime;
    }

    public void setBeginTime(String beginTime) {
        this.BeginTime = beginTime;
    }

    public String getEndTime() {
        return this.EndTime;
    }

    public void setEndTime(String endTime) {
        this.EndTime = endTime;
    }

}

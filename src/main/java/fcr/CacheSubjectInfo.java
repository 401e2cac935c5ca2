/*
 * Holds one subject's code, numeric id, name and sort value for JSON caching and Java
 * serialization. Only the four @JsonProperty fields are mapped, since accessor detection is off,
 * and null ones are omitted when written.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 学科信息缓存数据实体(未映射实体)
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CacheSubjectInfo implements Serializable {

    /**
     * 获取或设置学科名称代码
     */
    @JsonProperty("Code")
    private String Code;
    /**
     * 获取或设置学科名称代码
     */
    public String getCode() {
        return Code;
    }
    /**
     * 获取或设置学科名称代码
     */
    public void setCode(String code) {
        Code = code;
    }
    /**
     * 获取或设置学科编号
     */
    @JsonProperty("Id")
    private Integer Id;
    /**
     * 获取或设置学科编号
     */
    public Integer getId() {
        // Boxed Integer, so null means the id was absent, and that id is then left out of the
        // JSON.
        return Id;
    }
    /**
     * 获取或设置学科编号
     */
    public void setId(Integer id) {
        Id = id;
    }
    /**
     * 获取或设置学科名称
     */
    @JsonProperty("Name")
    private String Name;
    /**
     * 获取或设置学科名称
     */
    public String getName() {
        return Name;
    }
    /**
     * 获取或设置学科名称
     */
    public void setName(String name) {
        Name = name;
    }
    /**
     * 获取或设置排序值
     */
    @JsonProperty("Sort")
    private Integer Sort;
    /**
     * 获取或设置排序值
     */
    public Integer getSort() {
        // Sort is stored as given; nothing here orders subjects by it or checks its range.
        return Sort;
    }
    /**
     * 获取或设置排序值
     */
    public void setSort(Integer sort) {
        Sort = sort;
    }

}

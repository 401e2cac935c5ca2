/*
 * Describes one grade for JSON transfer, with its id, code, name, a sort value and the subjects
 * under it as CacheSubjectInfo entries. Jackson maps only the annotated fields and omits nulls,
 * and the accessors read or write the fields without copying.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

//缓存年级学科信息
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CacheGradeSubjectInfo implements Serializable {
    /**
     * The numeric Id and the string Code are separate fields, and nothing here keeps them
     * consistent.
     */
    @JsonProperty("Id")
    private Integer Id;
    //年级编码
    @JsonProperty("Code")
    private String Code;
    //名称
    @JsonProperty("Name")
    private String Name;
    //排序
    @JsonProperty("Sort")
    private Integer Sort;
    //学科列表
    @JsonProperty("SubjectList")
    private List<CacheSubjectInfo> SubjectList;


    public Integer getId() {
        return this.Id;
    }

    public void setId(Integer id) {
        this.Id = id;
    }

    public String getCode() {
        return this.Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    /**
     * A nullable Integer; callers ordering grades by it must handle null.
     */
    public Integer getSort() {
        return this.Sort;
    }

    public void setSort(Integer sort) {
        this.Sort = sort;
    }

    /**
     * Returns the stored subject list itself, so changes made through it show up here; the setter
     * keeps the caller's reference.
     */
    public List<CacheSubjectInfo> getSubjectList() {
        return this.SubjectList;
    }

    public void setSubjectList(List<CacheSubjectInfo> subjectList) {
        this.SubjectList = subjectList;
    }

}

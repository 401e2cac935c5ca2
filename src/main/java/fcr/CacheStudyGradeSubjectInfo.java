/*
 * Carries one study section as a JSON cache record: its code, display name, sort value and the
 * grade entries nested under it. Jackson maps only the annotated fields, under the capitalised
 * names given in each @JsonProperty, because getter and setter detection is switched off. Fields
 * left null are dropped from the output.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 学段年级学科信息缓存数据实体(未映射实体)
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CacheStudyGradeSubjectInfo implements Serializable {

    /**
     * 获取或设置学段代码
     */
    @JsonProperty("Code")
    private String Code;
    /**
     * 获取或设置学段代码
     */
    public String getCode() {
        return Code;
    }
    /**
     * 获取或设置学段代码
     */
    public void setCode(String code) {
        // Works without "this." only because Java names are case-sensitive, so the parameter code
        // and the field Code are distinct.
        Code = code;
    }

    /**
     * 获取或设置学段名称
     */
    @JsonProperty("Name")
    private String Name;
    /**
     * 获取或设置学段名称
     */
    public String getName() {
        return Name;
    }
    /**
     * 获取或设置学段名称
     */
    public void setName(String name) {
        Name = name;
    }

    /**
     * 获取或设置学段排序值
     */
    @JsonProperty("Sort")
    private Integer Sort;
    /**
     * 获取或设置学段排序值
     */
    public Integer getSort() {
        return Sort;
    }
    /**
     * 获取或设置学段排序值
     */
    public void setSort(Integer sort) {
        Sort = sort;
    }

    /**
     * 获取或设置年级列表缓存实体
     */
    @JsonProperty("GradeList")
    private List<CacheGradeSubjectInfo> GradeList;
    /**
     * 获取或设置年级列表缓存实体
     */
    public List<CacheGradeSubjectInfo> getGradeList() {
        // Returns the stored list itself, so changes the caller makes to it alter this record.
        return GradeList;
    }
    /**
     * 获取或设置年级列表缓存实体
     */
    public void setGradeList(List<CacheGradeSubjectInfo> gradeList) {
        GradeList = gradeList;
    }
}

/*
 * Carries one classroom behavior record for JSON: class id, user id, subject code, and Type and
 * Category integers. Type and Category take the int constants of ClassBehaviorType (1 send, 2
 * submit) and ClassBehaviorCategory (1 investigation, 2 through-training) through autoboxing, but
 * any Integer or null is accepted. Only annotated fields are mapped, and nulls are omitted.
 */
package fcr;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * 课堂记录操作子项目实体(未映射实体)
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ClassBehaviorItem implements Serializable {

    /**
     * 获取或设置班级编号
     */
    @JsonProperty("ClassId")
    private Integer ClassId;
    /**
     * 获取或设置班级编号
     */
    public Integer getClassId() {
        return ClassId;
    }
    /**
     * 获取或设置班级编号
     */
    public void setClassId(Integer classId) {
        ClassId = classId;
    }

    /**
     * 获取或设置用户编号
     */
    @JsonProperty("UserId")
    private Integer UserId;
    /**
     * 获取或设置用户编号
     */
    public Integer getUserId() {
        return UserId;
    }
    /**
     * 获取或设置用户编号
     */
    public void setUserId(Integer userId) {
        UserId = userId;
    }

    /**
     * 获取或设置学科代码
     */
    @JsonProperty("SubjectCode")
    private String SubjectCode;
    /**
     * 获取或设置学科代码
     */
    public String getSubjectCode() {
        return SubjectCode;
    }
    /**
     * 获取或设置学科代码
     */
    public void setSubjectCode(String subjectCode) {
        SubjectCode = subjectCode;
    }

    /**
     * 获取或设置操作子项目类型：SEND 发送; SUBMIT 提交结果;
     */
    @JsonProperty("Type")
    private Integer Type;
    /**
     * 获取或设置操作子项目类型：SEND 发送; SUBMIT 提交结果;
     */
    public Integer getType() {
        // Type and Category share the values 1 and 2, so a number alone does not show which
        // constant set it came from.
        return Type;
    }
    /**
     * 获取或设置操作子项目类型：SEND 发送; SUBMIT 提交结果;
     */
    public void setType(Integer type) {
        // An int constant such as ClassBehaviorType.SUBMIT autoboxes to Integer 2 here.
        Type = type;
    }

    /**
     * 获取或设置操作项目类型：INVESTIGATION 调查数据; THROUGHTRAINING 过程数据;
     */
    @JsonProperty("Category")
    private Integer Category;
    /**
     * 获取或设置操作项目类型：INVESTIGATION 调查数据; THROUGHTRAINING 过程数据;
     */
    public Integer getCategory() {
        return Category;
    }
    /**
     * 获取或设置操作项目类型：INVESTIGATION 调查数据; THROUGHTRAINING 过程数据;
     */
    public void setCategory(Integer category) {
        // Category takes ClassBehaviorCategory values, where INVESTIGATION is 1 and
        // THROUGHTRAINING is 2.
        Category = category;
    }
}

/*
 * Describes a group category as a JSON-bound object: creator ID, class ID, name, category ID, and
 * a list of StudentGroupItem groups. Unlike GroupCategoryInfo it has no update time. Jackson binds
 * the annotated fields directly, and the accessors just hold references, with no validation.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class GroupCategoryItem implements Serializable{

     /**创建人 ID*/
     @JsonProperty("CreateUserId")
    private Integer CreateUserId;  


     /**所属班级ID*/
     @JsonProperty("ClassId")
    private Integer ClassId;  


     /**分组分类名称*/
     @JsonProperty("Name")
    private String  Name;  


     /**分组分类ID*/
     @JsonProperty("CategoryId")
    private Integer CategoryId;  


     /**分组列表*/
     @JsonProperty("GroupList")
    private List<StudentGroupItem> GroupList;  

     

    /**创建人 ID*/
    public Integer getCreateUserId()
{
return CreateUserId;
    }


        /**
    *创建人 ID
    */

    public void setCreateUserId(Integer value)
{
    this.CreateUserId = value;
}



    /**所属班级ID*/
    public Integer getClassId()
{
return ClassId;
    }


        /**
    *所属班级ID
    */

    public void setClassId(Integer value)
{
    this.ClassId = value;
}



    /**分组分类名称*/
    public String getName()
{
return  Name;
    }


        /**
    *分组分类名称
    */

    public void setName(String value)
{
    this. Name = value;
}



    /**分组分类ID*/
    public Integer getCategoryId()
{
return CategoryId;
    }


        /**
    *分组分类ID
    */

    public void setCategoryId(Integer value)
{
    this.CategoryId = value;
}



    /**分组列表*/
    public List<StudentGroupItem> getGroupList()
{
return  GroupList;
    }


        /**
    *分组列表
    */

    public void setGroupList(List<StudentGroupItem> value)
{
    // Keeps the caller's list reference. Passing null removes GroupList from serialized output.
    this. GroupList = value;
}


}

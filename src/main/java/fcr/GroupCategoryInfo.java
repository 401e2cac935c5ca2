/*
 * Carries one group category as a JSON-bound data object: creator ID, class ID, name, category ID,
 * an update time kept as plain text, and the StudentGroupInfo groups it holds. Jackson reads and
 * writes the annotated fields directly. The accessors only store and return references, with no
 * checks or conversion, so they can be called in any order.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class GroupCategoryInfo implements Serializable{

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


     /**更新日期*/
     @JsonProperty("UpdateTime")
    private String  UpdateTime;  


     /**分组列表*/
     @JsonProperty("GroupList")
    private List<StudentGroupInfo> GroupList;  

     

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



    /**更新日期*/
    public String getUpdateTime()
{
return  UpdateTime;
    }


        /**
    *更新日期
    */

    public void setUpdateTime(String value)
{
    // The text is stored as given; nothing parses it or checks its date format.
    this. UpdateTime = value;
}



    /**分组列表*/
    public List<StudentGroupInfo> getGroupList()
{
// Returns the stored list itself, so adding to it changes this category's groups.
return  GroupList;
    }


        /**
    *分组列表
    */

    public void setGroupList(List<StudentGroupInfo> value)
{
    this. GroupList = value;
}


}

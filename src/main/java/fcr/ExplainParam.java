/*
 * A query filter for explanations. It holds the same six identifying fields as ExplainInfo: class,
 * user, source, source guid, question guid and question index, but none of the explanation ids or
 * times. Any field left null is omitted from the JSON, so the filter sends only the keys that were
 * set.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
* 查询讲解参数
*/
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ExplainParam implements Serializable{

    /**
    * 班级Id
    */
    @JsonProperty("ClassId")
    private Integer ClassId;

    /**
     * ClassId is nullable. It is sent only when it is set.
     */
    public Integer getClassId(){return ClassId;}

    public void setClassId(Integer value){this.ClassId=value;}

    /**
    * 用户Id
    */
    @JsonProperty("UserId")
    private Integer UserId;

    public Integer getUserId(){return UserId;}

    public void setUserId(Integer value){this.UserId=value;}

    /**
    * 来源
    */
    @JsonProperty("Source")
    private Integer Source;

    /**
     * Source is an Integer code that is stored as given.
     */
    public Integer getSource(){return Source;}

    public void setSource(Integer value){this.Source=value;}

    /**
    * 来源唯一标识
    */
    @JsonProperty("SourceGuid")
    private UUID SourceGuid;

    /**
     * The source Guid is written as a hyphenated UUID string. When it is null, the key is dropped.
     */
    public UUID getSourceGuid(){return SourceGuid;}

    public void setSourceGuid(UUID value){this.SourceGuid=value;}

    /**
    * 试题唯一标识Guid
    */
    @JsonProperty("QuestionGuid")
    private UUID QuestionGuid;

    /**
     * The question Guid is written as a UUID string and is left out when it is null.
     */
    public UUID getQuestionGuid(){return QuestionGuid;}

    public void setQuestionGuid(UUID value){this.QuestionGuid=value;}

    /**
    * 索引值
    */
    @JsonProperty("QuestionIndex")
    private Integer QuestionIndex;

    /**
     * QuestionIndex is a nullable Integer with no range check, so negative values pass through
     * unchanged.
     */
    public Integer getQuestionIndex(){return QuestionIndex;}

    public void setQuestionIndex(Integer value){this.QuestionIndex=value;}
}

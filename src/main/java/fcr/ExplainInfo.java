/*
 * Links an explanation and an answer explanation to a question within a source for a class and a
 * user. Each explanation has an id and an update time, and the question is located by Guid and by
 * index. Jackson maps the annotated fields directly and omits null ones on output.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
*  ExplainInfo
*/
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class ExplainInfo implements Serializable{

    /**
    * 班级Id
    */
    @JsonProperty("ClassId")
    private Integer ClassId;

    public Integer getClassId(){return ClassId;}

    public void setClassId(Integer value){this.ClassId=value;}

    /**
    * 用户Id
    */
    @JsonProperty("UserId")
    private Integer UserId;

    /**
     * UserId is nullable. A null value is left out of the written JSON.
     */
    public Integer getUserId(){return UserId;}

    public void setUserId(Integer value){this.UserId=value;}

    /**
    * 来源
    */
    @JsonProperty("Source")
    private Integer Source;

    /**
     * Source is an Integer code that is stored as given and not validated here.
     */
    public Integer getSource(){return Source;}

    public void setSource(Integer value){this.Source=value;}

    /**
    * 来源唯一标识
    */
    @JsonProperty("SourceGuid")
    private UUID SourceGuid;

    /**
     * Jackson writes a UUID as its standard hyphenated hex string. Text that is not a valid UUID
     * fails deserialization of the whole object.
     */
    public UUID getSourceGuid(){return SourceGuid;}

    public void setSourceGuid(UUID value){this.SourceGuid=value;}

    /**
    * 试题唯一标识Guid
    */
    @JsonProperty("QuestionGuid")
    private UUID QuestionGuid;

    public UUID getQuestionGuid(){return QuestionGuid;}

    public void setQuestionGuid(UUID value){this.QuestionGuid=value;}

    /**
    * 索引值
    */
    @JsonProperty("QuestionIndex")
    private Integer QuestionIndex;

    /**
     * QuestionIndex is a nullable Integer with no range check here.
     */
    public Integer getQuestionIndex(){return QuestionIndex;}

    public void setQuestionIndex(Integer value){this.QuestionIndex=value;}

    /**
    * 讲解id
    */
    @JsonProperty("ExplainId")
    private Integer ExplainId;

    /**
     * ExplainId and AnswerExplainId are independent. Either one may be null while the other is
     * set.
     */
    public Integer getExplainId(){return ExplainId;}

    public void setExplainId(Integer value){this.ExplainId=value;}

    /**
    * 讲解更新时间
    */
    @JsonProperty("ExplainUpdateTime")
    private String ExplainUpdateTime;

    /**
     * The update time is an unparsed string, so comparing two times here would compare text, not
     * instants.
     */
    public String getExplainUpdateTime(){return ExplainUpdateTime;}

    public void setExplainUpdateTime(String value){this.ExplainUpdateTime=value;}

    /**
    * 作答讲解Id
    */
    @JsonProperty("AnswerExplainId")
    private Integer AnswerExplainId;

    public Integer getAnswerExplainId(){return AnswerExplainId;}

    public void setAnswerExplainId(Integer value){this.AnswerExplainId=value;}

    /**
    * 作答讲解更新时间
    */
    @JsonProperty("AnswerExplainUpdateTime")
    private String AnswerExplainUpdateTime;

    /**
     * Like the explanation update time, this is raw text from the JSON.
     */
    public String getAnswerExplainUpdateTime(){return AnswerExplainUpdateTime;}

    public void setAnswerExplainUpdateTime(String value){this.AnswerExplainUpdateTime=value;}
}

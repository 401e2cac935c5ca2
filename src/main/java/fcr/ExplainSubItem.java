/*
 * A serializable value object with three JSON fields, keyed "QuestionIndex", "AnswerExplainGuid"
 * and "AnswerExplain". Jackson reads and writes the annotated fields directly because getter and
 * setter detection is turned off, and any field left null is dropped from the written JSON.
 */
package fcr;

import java.io.Serializable;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonAutoDetect(getterVisibility = Visibility.NONE,setterVisibility = Visibility.NONE)
@JsonSerialize(include=Inclusion.NON_NULL)
public class ExplainSubItem implements Serializable
{


    @JsonProperty("QuestionIndex")
    private Integer QuestionIndex;

    @JsonProperty("AnswerExplainGuid")
    private UUID AnswerExplainGuid;

    /**
     * Jackson writes a byte array as a base64 string. The setter stores the array reference and
     * the getter hands back that same reference, so a caller that changes the array after setting
     * it also changes what gets serialized.
     */
    @JsonProperty("AnswerExplain")
    private byte[] AnswerExplain;

    public Integer getQuestionIndex()
    {
        return this.QuestionIndex;
    }
    public void setQuestionIndex(Integer qQuestionIndex)
    {
        this.QuestionIndex = qQuestionIndex;
    }

    public UUID getAnswerExplainGuid()
    {
        return this.AnswerExplainGuid;
    }
    public void setAnswerExplainGuid(UUID qAnswerExplainGuid)
    {
        this.AnswerExplainGuid = qAnswerExplainGuid;
    }

    public byte[] getAnswerExplain()
    {
        return this.AnswerExplain;
    }
    public void setAnswerExplain(byte[] qAnswerExplain)
    {
        this.AnswerExplain = qAnswerExplain;
    }


}

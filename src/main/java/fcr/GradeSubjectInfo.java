/*
 * A serializable pair of a Code string and a SubjectList of strings, bound to JSON through the
 * annotated fields, with nulls omitted when writing.
 */
package fcr;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

@JsonAutoDetect(getterVisibility = Visibility.NONE,setterVisibility = Visibility.NONE)
@JsonSerialize(include=Inclusion.NON_NULL)
public class GradeSubjectInfo implements Serializable
{


    @JsonProperty("Code")
    private String Code;

    /**
     * Held by reference. A null list and an empty one serialize differently: the first is omitted
     * and the second is written as [].
     */
    @JsonProperty("SubjectList")
    private List<String> SubjectList;

    public String getCode()
    {
        return this.Code;
    }
    public void setCode(String qCode)
    {
        this.Code = qCode;
    }

    public List<String> getSubjectList()
    {
        return this.SubjectList;
    }
    public void setSubjectList(List<String> qSubjectList)
    {
        this.SubjectList = qSubjectList;
    }


}

/*
 * A serializable parameter holding a SubjectCode and a ClassIdList of Integer ids, written as JSON
 * with null fields left out.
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
public class FrontClassByRemoteParam implements Serializable
{


    @JsonProperty("SubjectCode")
    private String SubjectCode;

    /**
     * Kept by reference. An empty list is written as [] while a null one is omitted, so the two
     * stay distinguishable in the output.
     */
    @JsonProperty("ClassIdList")
    private List<Integer> ClassIdList;

    public List<Integer> getClassIdList()
    {
        return this.ClassIdList;
    }
    public void setClassIdList(List<Integer> qClassIdList)
    {
        this.ClassIdList = qClassIdList;
    }

    public String getSubjectCode()
    {
        return this.SubjectCode;
    }
    public void setSubjectCode(String qSubjectCode)
    {
        this.SubjectCode = qSubjectCode;
    }


}

/*
 * Describes a remark as JSON. It holds a name, a remark id, handwriting kept as one string, a list
 * of file entries and a nested property object. Only the annotated fields are mapped, and null
 * ones are dropped on output, so a remark without files has no Files key at all.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class QuestionSaveAnswerRemarks implements Serializable {


    @JsonProperty("Name")
    private String name;
    @JsonProperty("RemarkId")
    private String remarkId;
    /**
     * Handwriting content travels as a single String; this class neither parses nor checks its
     * format.
     */
    @JsonProperty("Handwriting")
    private String handwriting;
    @JsonProperty("Files")
    private List<QuestionSaveAnswerRemarksFiles> filesList;
    /**
     * Nested object written under Property using RemarkPropertyBean's own mapping.
     */
    @JsonProperty("Property")
    private RemarkPropertyBean remarkPropertyBean;

    public RemarkPropertyBean getRemarkPropertyBean() {
        return remarkPropertyBean;
    }

    public void setRemarkPropertyBean(RemarkPropertyBean remarkPropertyBean) {
        this.remarkPropertyBean = remarkPropertyBean;
    }

    public List<QuestionSaveAnswerRemarksFiles> getFilesList() {
        return filesList;
    }

    public void setFilesList(List<QuestionSaveAnswerRemarksFiles> filesList) {
        this.filesList = filesList;
    }

    public String getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(String remarkId) {
        this.remarkId = remarkId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHandwriting() {
        return handwriting;
    }

    public void setHandwriting(String handwriting) {
        this.handwriting = handwriting;
    }

    /**
     * Prints the fields in a different order from their declaration, with handwriting before
     * remarkId.
     */
    @Override
    public String toString() {
        return "QuestionSaveAnswerRemarks{" +
                "name='" + name + '\'' +
                ", handwriting='" + handwriting + '\'' +
                ", remarkId='" + remarkId + '\'' +
                ", filesList=" + filesList +
                ", remarkPropertyBean=" + remarkPropertyBean +
                '}';
    }
}

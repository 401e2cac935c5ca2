package com.pelvalix.wlkt.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * One answered item of a submitted question: the parent's index, state, score, listen list and
 * objective answer, plus the item type and its remarks (the answer layers and their files).
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class QuestionSaveAnswerItem extends QuestionSaveAnswerItemParent {
    @JsonProperty("Type")
    private int type;
    @JsonProperty("Remarks")
    private List<QuestionSaveAnswerRemarks> remarks;

    public void setType(int type) {
        this.type = type;
    }

    public List<QuestionSaveAnswerRemarks> getRemarks() {
        return remarks;
    }

    public void setRemarks(List<QuestionSaveAnswerRemarks> remarks) {
        this.remarks = remarks;
    }
}

/*
 * Jackson reads and writes the Objective and Content keys straight into the fields. NON_NULL
 * leaves Content out while it is null, but Objective is an int and is always written, as 0 when
 * never set. Content has a setter and no getter.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * The right answer of a question item: the objective answer (option bits) and the answer text.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class QuestionAnswer implements Serializable {
    @JsonProperty("Objective")
    private int objective;
    @JsonProperty("Content")
    private String content;

    public int getObjective() {
        return objective;
    }

    public void setObjective(int objective) {
        this.objective = objective;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

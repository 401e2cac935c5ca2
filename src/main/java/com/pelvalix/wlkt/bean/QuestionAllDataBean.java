/*
 * Plain serializable holder that pairs a UUID with a list of QuestionResources. It has no JSON
 * annotations, so any mapping uses the library defaults for its getters.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class QuestionAllDataBean implements Serializable {

    /**
     * Null until setQuestionBeen is called; the same list reference is stored and returned.
     */
    private List<QuestionResources> questionBeen;
    private UUID uuid;

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public List<QuestionResources> getQuestionBeen() {
        return questionBeen;
    }

    public void setQuestionBeen(List<QuestionResources> questionBeen) {
        this.questionBeen = questionBeen;
    }

    @Override
    public String toString() {
        return "QuestionAllDataBean{" +
                "uuid=" + uuid +
                ", questionBeen=" + questionBeen +
                '}';
    }
}

/*
 * Holds per-item answer data under the JSON keys Index, State, Score, Listen and Objective. It
 * lacks the visibility and null-exclusion annotations used by the sibling beans, so default
 * Jackson detection applies and null values are written.
 */
package com.pelvalix.wlkt.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class QuestionSaveAnswerItemParent {

    @JsonProperty("Index")
    private int index;
    @JsonProperty("State")
    private String sate;
    /**
     * Boxed so a missing score can be null, unlike Index and Objective, which default to 0.
     */
    @JsonProperty("Score")
    private Double score;
    @JsonProperty("Listen")
    private List<ListenBean> listenBeen;
    @JsonProperty("Objective")
    private int objective;

    public List<ListenBean> getListenBeen() {
        return listenBeen;
    }

    public void setListenBeen(List<ListenBean> listenBeen) {
        this.listenBeen = listenBeen;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public int getObjective() {
        return objective;
    }

    public void setObjective(int objective) {
        this.objective = objective;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSate() {
        return sate;
    }

    public void setSate(String sate) {
        this.sate = sate;
    }
}

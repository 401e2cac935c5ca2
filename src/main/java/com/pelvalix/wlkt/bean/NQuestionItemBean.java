/*
 * Describes one question item: its index, category, objective flag, option string and count, a
 * list of strings and a score. These map to capitalised JSON keys through @JsonProperty on the
 * fields, and deepCopy gives a copy whose list can change without touching the original.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class NQuestionItemBean implements Serializable{

    @JsonProperty("Index")
    private int Index;
    @JsonProperty("Category")
    private int Category;
    @JsonProperty("Objective")
    private int Objective;
    @JsonProperty("OptionString")
    private String OptionString;
    @JsonProperty("OptionCount")
    private int OptionCount;
    @JsonProperty("listenList")
    private List<String> listenList;
    /**
     * A boxed Double, so a missing Score key leaves null, unlike the int fields, which default to
     * 0.
     */
    @JsonProperty("Score")
    private Double score;

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public int getIndex() {
        return Index;
    }

    public void setIndex(int index) {
        Index = index;
    }
    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public int getObjective() {
        return Objective;
    }

    public void setObjective(int objective) {
        Objective = objective;
    }

    public String getOptionString() {
        return OptionString;
    }

    public void setOptionString(String optionString) {
        OptionString = optionString;
    }

    public int getOptionCount() {
        return OptionCount;
    }

    public void setOptionCount(int optionCount) {
        OptionCount = optionCount;
    }

    public List<String> getListenList() {
        return listenList;
    }

    public void setListenList(List<String> listenList) {
        this.listenList = listenList;
    }

    @Override
    public String toString() {
        return "NQuestionItemBean{" +
                "Index=" + Index +
                ", Category=" + Category +
                ", Objective=" + Objective +
                ", OptionString='" + OptionString + '\'' +
                ", OptionCount=" + OptionCount +
                ", listenList=" + listenList +
                ", score=" + score +
                '}';
    }

    /**
     * Copies the int fields and shares the String and Double values, which are immutable; only
     * listenList is given a new container.
     */
    public NQuestionItemBean deepCopy(){
        NQuestionItemBean copy = new NQuestionItemBean();
        copy.setIndex(this.Index);
        copy.setCategory(this.Category);
        copy.setObjective(this.Objective);
        copy.setOptionString(this.OptionString);
        copy.setOptionCount(this.OptionCount);
        // With listenList ["A","B"], the copy gets its own list ["A","B"], and adding "C" to it
        // leaves the original with two entries. When listenList is null, this empty list is
        // dropped and the copy's list stays null, not empty.
        List<String> objectiveAnswer = new ArrayList<String>();
        if(this.listenList!=null){
            objectiveAnswer.addAll(this.listenList);
            copy.setListenList(objectiveAnswer);
        }
        copy.setScore(this.score);

        return copy;
    }
}

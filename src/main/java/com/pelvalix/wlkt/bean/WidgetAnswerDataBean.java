/*
 * Maps an answer record to and from JSON with Jackson 1.x. The outer bean holds Classified,
 * Favorite, AnswerId, Id and a list of AnswerItem; each AnswerItem holds Index, Objective, State,
 * Score and a list of ListenItem; each ListenItem holds Answer and State. Every class turns off
 * getter and setter detection, so Jackson binds directly to the fields named by @JsonProperty.
 * Those capitalised names must match the payload keys exactly.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * NON_NULL drops null fields when writing, but the primitive Favorite is always written, as false
 * if never set.
 */
@JsonAutoDetect(getterVisibility=JsonAutoDetect.Visibility.NONE, setterVisibility=JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public class WidgetAnswerDataBean implements Serializable {


    /**
     * AnswerId : 交互主键
     * Id : 答案主键
     */

    @JsonProperty("Classified")
    private String Classified;
    @JsonProperty("Favorite")
    private boolean Favorite;
    @JsonProperty("AnswerId")
    private String AnswerId;
    @JsonProperty("Id")
    private String Id;
    /**
     * This stays null when the JSON has no Items key, so callers of getItems must handle null as
     * well as an empty list.
     */
    @JsonProperty("Items")
    private List<AnswerItem> Items;

    public List<AnswerItem> getItems() {
        return Items;
    }

    public void setItems(List<AnswerItem> items) {
        Items = items;
    }

    public String getAnswerId() {
        return AnswerId;
    }

    public void setAnswerId(String answerId) {
        AnswerId = answerId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getClassified() {
        return Classified;
    }

    public void setClassified(String classified) {
        Classified = classified;
    }

    public boolean getFavorite() {
        return Favorite;
    }

    public void setFavorite(boolean favorite) {
        Favorite = favorite;
    }

    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public static class AnswerItem implements Serializable {
        /**
         * Index : 答案是第几个
         * Objective : 判断是客观还是主观题
         */
        @JsonProperty("Index")
        private int Index;
        /**
         * Index and Objective are primitive ints, so a missing key leaves 0, and NON_NULL never
         * leaves them out on output.
         */
        @JsonProperty("Objective")
        private int Objective;
        @JsonProperty("State")
        private String State;
        /**
         * Score is preset to 0.0, so a payload without it reads 0.0 and is written back as 0.0. An
         * explicit JSON null or setScore(null) leaves null, which throws when unboxed.
         */
        @JsonProperty("Score")
        private Double Score=0.0;
        @JsonProperty("listenItems")
        private List<ListenItem> listenItems;

        public int getIndex() {
            return Index;
        }

        public void setIndex(int index) {
            Index = index;
        }

        public int getObjective() {
            return Objective;
        }

        public void setObjective(int objective) {
            Objective = objective;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public Double getScore() {
            return Score;
        }

        public void setScore(Double score) {
            Score = score;
        }

        public List<ListenItem> getListenItems() {
            return listenItems;
        }

        public void setListenItems(List<ListenItem> listenItems) {
            this.listenItems = listenItems;
        }


    }

    /**
     * Without a NON_NULL setting, a null Answer or State is written as JSON null unless the
     * ObjectMapper is configured otherwise.
     */
    @JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
    public static class ListenItem implements Serializable {
        @JsonProperty("Answer")
        private String Answer;
        @JsonProperty("State")
        private String State;

        public String getAnswer() {
            return Answer;
        }

        public void setAnswer(String answer) {
            Answer = answer;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }
    }
}

/*
 * Represents a saved answer as JSON with capitalised keys such as Id, Favorite, Classified and
 * Items. Only the annotated fields are used, and null ones are omitted. Its setter for the item
 * list also orders the items by index through an inner comparator.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class QuestionSaveAnswer implements Serializable {

    /**
     * Neither constructor assigns this value, so Classified stays null and is left out of JSON
     * until it is set.
     */
    public final static String DEFAULT_CLASSIFIED = "Good";

    @JsonProperty("Id")
    private String id;
    @JsonProperty("Favorite")
    private boolean isFavorite;
    @JsonProperty("Classified")
    private String Classified;
    @JsonProperty("AnswerId")
    private String answer_id;
    @JsonProperty("Items")
    private List<QuestionSaveAnswerItem> quAnswerItems;

    public List<QuestionSaveAnswerItem> getQuAnswerItems() {
        return quAnswerItems;
    }

    /**
     * Sorts the passed list in place after storing it, so the caller's list is reordered too and
     * must be non-null and modifiable. Jackson fills the Items field directly because setter
     * detection is off, so items read from JSON are not sorted here.
     */
    public void setQuAnswerItems(List<QuestionSaveAnswerItem> quAnswerItems) {
        this.quAnswerItems = quAnswerItems;
        Collections.sort(quAnswerItems, new MyComparator());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public boolean getFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getClassified() {
        return Classified;
    }

    public void setClassified(String classified) {
        Classified = classified;
    }

    public QuestionSaveAnswer() {
    }

    /**
     * Leaves Classified, answer_id and the item list null, so only Id and Favorite are written to
     * JSON.
     */
    public QuestionSaveAnswer(String id, boolean isFavorite) {
        this.id = id;
        this.isFavorite = isFavorite;
    }

    @Override
    public String toString() {
        return "QuestionSaveAnswer{" +
                "id='" + id + '\'' +
                ", isFavorite=" + isFavorite +
                ", Classified='" + Classified + '\'' +
                ", answer_id='" + answer_id + '\'' +
                ", quAnswerItems=" + quAnswerItems +
                '}';
    }

    private class MyComparator implements Comparator<QuestionSaveAnswerItem> {

        @Override
        public int compare(QuestionSaveAnswerItem lhs, QuestionSaveAnswerItem rhs) {
            // Orders by ascending index: indexes 3 and 1 give 3 - 1 = 2, a positive result, so the
            // item with index 1 is placed first.
            return lhs.getIndex() - rhs.getIndex();
        }
    }
}

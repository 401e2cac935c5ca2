/*
 * Jackson maps this class through its annotated fields only, since getter and setter detection is
 * off at class level. Each key is capitalized, and NON_NULL drops every reference field left
 * unset. Whether a value can be left out therefore depends on its Java type: a boxed or object
 * field can be null, but a primitive cannot.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * One item of a rendered question: index, category key, content and explanation HTML, the
 * options, the score (null when the item has none) and the right answer.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class QuestionResourcesItem implements Serializable {
    /**
     * A primitive int is never null, so "Index" is always written, as 0 when it was never set.
     */
    @JsonProperty("Index")
    private int index;
    @JsonProperty("Category")
    private String category;
    @JsonProperty("Content")
    private String content;
    @JsonProperty("Explain")
    private String explain;
    /**
     * A null list leaves out "Options", but an empty list is still written as [].
     */
    @JsonProperty("Options")
    private List<String> options;
    /**
     * Boxed Double rather than double, so an item with no score stays null and NON_NULL leaves out
     * "Score"; a primitive would be written as 0.0.
     */
    @JsonProperty("Score")
    private Double score;
    /**
     * Written under "Answer", though the Java name differs. A null answer drops the key.
     */
    @JsonProperty("Answer")
    private QuestionAnswer questionAnswer;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public QuestionAnswer getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(QuestionAnswer questionAnswer) {
        this.questionAnswer = questionAnswer;
    }
}

/*
 * A Jackson bean for one item of a class test question, read only. Index, category and objective
 * map to ints that stay 0 when the JSON lacks them, and optionString stays null. With no setters,
 * values come only from parsing. toString shows all four fields.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * One item of a class test question: its index, category, objective answer and the options as a
 * comma separated string.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class QuestionInfoSubItem implements Serializable {
    @JsonProperty("index")
    private int index;
    @JsonProperty("category")
    private int category;
    @JsonProperty("objective")
    private int objective;
    /**
     * Kept as one comma separated string as received; nothing here splits it into options.
     */
    @JsonProperty("option_string")
    private String optionString;

    public int getIndex() {
        return index;
    }

    public int getCategory() {
        return category;
    }

    public int getObjective() {
        return objective;
    }

    public String getOptionString() {
        return optionString;
    }

    @Override
    public String toString() {
        return "QuestionInfoSubItem{" +
                "index=" + index +
                ", category=" + category +
                ", objective=" + objective +
                ", optionString='" + optionString + '\'' +
                '}';
    }
}

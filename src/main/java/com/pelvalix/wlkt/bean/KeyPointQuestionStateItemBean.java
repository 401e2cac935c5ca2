/*
 * Jackson (org.codehaus) maps the two fields straight to the index and isFinish keys, since getter
 * and setter detection is off. NON_NULL leaves no field out, because an int or boolean is never
 * null, so an unset field is written as 0 or false.
 */
package com.pelvalix.wlkt.bean;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Whether one question of a key point has been answered.
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_NULL
)
public class KeyPointQuestionStateItemBean {
    @JsonProperty("index")
    private int index;
    @JsonProperty("isFinish")
    private boolean isFinish;

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }
}

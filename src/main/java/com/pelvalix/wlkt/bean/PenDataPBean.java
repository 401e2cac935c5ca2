package com.pelvalix.wlkt.bean;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * One point of a stroke (the "p" list): x and y in pen units, p the pressure from 0 to 1.
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_NULL
)
public class PenDataPBean {
    @JsonProperty("x")
    private float x;
    @JsonProperty("y")
    private float y;
    @JsonProperty("p")
    private float p;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getP() {
        return p;
    }

    public void setP(float p) {
        this.p = p;
    }
}

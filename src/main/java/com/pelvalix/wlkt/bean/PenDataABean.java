/*
 * Jackson maps the c, w, r and h keys to the fields directly, with getters and setters ignored.
 * Only c has a getter; w, r and h are only set. NON_NULL never leaves one out, since int and long
 * fields are never null, so an unset field is written as 0.
 */
package com.pelvalix.wlkt.bean;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * The "a" part of a stroke: its colour (0xff + rgb) and the w, r, h pen settings.
 */
@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_NULL
)
public class PenDataABean {
    @JsonProperty("c")
    private int c;
    @JsonProperty("w")
    private long w;
    @JsonProperty("r")
    private long r;
    @JsonProperty("h")
    private long h;

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public void setW(long w) {
        this.w = w;
    }

    public void setR(long r) {
        this.r = r;
    }

    public void setH(long h) {
        this.h = h;
    }
}

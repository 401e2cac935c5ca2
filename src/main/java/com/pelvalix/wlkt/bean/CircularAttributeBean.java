/*
 * Holds two int picture values, an int color, a name and a haveImg flag, with each constructor
 * filling a different subset.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;

public class CircularAttributeBean implements Serializable {
    private int colorPicUp;
    private int colorPicDown;
    private int color;
    private String name;
    /**
     * Defaults to true, so the no-argument and three-int constructors report an image; only the
     * name-only constructor clears it.
     */
    private boolean haveImg = true;

    public CircularAttributeBean() {
    }

    /**
     * Leaves color at 0.
     */
    public CircularAttributeBean(int colorPicUp, int colorPicDown, String name, boolean haveImg) {
        this.colorPicUp = colorPicUp;
        this.colorPicDown = colorPicDown;
        this.name = name;
        this.haveImg = haveImg;
    }
    /**
     * Sets color but leaves name null and haveImg at its true default.
     */
    public CircularAttributeBean(int colorPicUp, int colorPicDown, int color) {
        this.colorPicUp = colorPicUp;
        this.colorPicDown = colorPicDown;
        this.color = color;
    }

    /**
     * Sets only the name and marks the item as having no image; the two picture values and color
     * stay 0.
     */
    public CircularAttributeBean(String name) {
        this.name = name;
        this.haveImg = false;
    }

    public int getColorPicUp() {
        return colorPicUp;
    }

    public void setColorPicUp(int colorPicUp) {
        this.colorPicUp = colorPicUp;
    }

    public int getColorPicDown() {
        return colorPicDown;
    }

    public void setColorPicDown(int colorPicDown) {
        this.colorPicDown = colorPicDown;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHaveImg() {
        return haveImg;
    }

    public void setHaveImg(boolean haveImg) {
        this.haveImg = haveImg;
    }
}

package com.pelvalix.wlkt;

/**
 * The attribute arrays of the app's own views, as res/values/attrs.xml declares them.
 */
public final class AppResources {

    public static final class Styleable {
        /** TriangleView: index 0 = isUp (boolean). */
        public static final int[] triangle = R.styleable.triangle;
    }
}

package com.pelvalix.wlkt.resource;

import com.pelvalix.wlkt.R;

/**
 * The attribute arrays of the pen tool views, as res/values/attrs.xml declares them.
 */
public final class StyleableAttrs {

    /** SizeColorCircular: index 0 = color, 1 = ringColor. */
    public static final int[] BaseDoT = R.styleable.BaseDoT;
}

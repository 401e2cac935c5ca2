package com.pelvalix.wlkt.util;

public class NumberUtil {

    /**
     * True when the text is one or more decimal digits.
     */
    public static boolean isNumber(String text) {
        return text != null && text.matches("[0-9]+");
    }
}

package com.pelvalix.wlkt.util;

/**
 * Paging and number-text checks.
 */
public class PageUtils {

    /**
     * Pages needed for count items at size a page: 0 items give 0, 21 items at 10 give 3.
     */
    public static int getPageCount(Integer count, Integer size) {
        if (count == null || size == null || size <= 0) {
            return 0;
        }
        return (count + size - 1) / size;
    }

    /**
     * True when the text is one or more of the digits 0–3.
     */
    public static boolean isBase4Digits(String text) {
        return text != null && text.matches("[0-3]+");
    }
}

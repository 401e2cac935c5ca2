/*
 * Declares the native count and indexed item lookup for extension lists.
 */
package com.selvelio.wktkernel;

public class CourseExtInfoBridger {
    public native int item(int ref, int index);

    public native int count(int ref);
}

/*
 * Declares the native entry points for course handles, each keyed by the int ref that Course
 * holds.
 */
package com.selvelio.wktkernel;

public class CourseBridger {
    public native int ext_info(int ref);

    public native int keypoint_info(int ref);

    public native int duration(int ref);

    public native String guid(int ref);

    public native void course_info(int ref, Object courseInfoRef);

    public native void Detach(int ref);

    public native int AddRef(int ref);
}

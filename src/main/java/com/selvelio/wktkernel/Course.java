/*
 * Holds a native course handle, and each getter passes that handle to CourseBridger. The
 * constructor with userRef true calls AddRef, while finalize detaches any non-zero handle
 * whichever constructor was used. getExtInfo and getKeyPointInfo return null for a zero handle and
 * otherwise wrap a new handle with userRef true.
 */
package com.selvelio.wktkernel;

public class Course {
    private CourseBridger bridger = new CourseBridger();
    private int ref;
    private CourseInfo info = new CourseInfo();

    public int getRef() {
        return ref;
    }

    public Course(int ref) {
        this.ref = ref;
    }

    public Course(int ref, boolean userRef) {
        this.ref = ref;
        if (userRef) {
            bridger.AddRef(ref);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        if (ref != 0) {
            bridger.Detach(ref);
        }
    }

    public String getGuid() {
        return bridger.guid(ref);
    }

    public int getDuration() {
        return bridger.duration(ref);
    }

    public CourseInfo getCourseInfo() {
        // The same CourseInfo instance is refilled in place by the native call and returned every
        // time, so earlier callers see later values.
        bridger.course_info(ref, info);
        return info;
    }

    public CourseExtInfo getExtInfo() {
        int extInfoRef = bridger.ext_info(ref);
        if (extInfoRef == 0) {
            return null;
        }

        return new CourseExtInfo(extInfoRef, true);
    }

    public CourseKeyPointInfo getKeyPointInfo() {
        int keyPointInfoRef = bridger.keypoint_info(ref);
        if (keyPointInfoRef == 0) {
            return null;
        }

        return new CourseKeyPointInfo(keyPointInfoRef, true);
    }
}

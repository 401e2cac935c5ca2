/*
 * Wraps one native key point handle and reads its type, time, remark and questions from the native
 * side on every call. The constructor adds a reference only for a non-zero handle with userRef
 * true. Questions are read one at a time by index, and getQuestionCount gives how many there are.
 */
package com.selvelio.wktkernel;

public class CourseKeyPoint {
    public final int kWktCourseKeyPointTypeNone = 0;
    public final int kWktCourseKeyPointTypeRemark = 1;
    public final int kWktCourseKeyPointTypeQuestion = 2;
    private int ref = 0;

    public int getRef() {
        return ref;
    }

    /**
     * A zero handle is kept without AddRef, and every getter then passes 0 to the native side.
     */
    public CourseKeyPoint(int ref, boolean userRef) {
        this.ref = ref;
        if (ref != 0) {
            if (userRef) {
                AddRef(this.ref);
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public int getType() {
        return type(ref);
    }

    public int getTime() {
        return time(ref);
    }

    public String getRemark() {
        return remark(ref);
    }

    public int getQuestionCount() {
        return question_count(ref);
    }

    public String getQuestionByIndex(int index) {
        return GetQuestionByIndex(ref, index);
    }

    private native int AddRef(int ref);

    public native int Release(int ref);

    private native int type(int ref);

    private native int time(int ref);

    private native String remark(int ref);

    private native void set_remark(int ref, String remark);

    private native int question_count(int ref);

    private native String GetQuestionByIndex(int ref, int index);
}

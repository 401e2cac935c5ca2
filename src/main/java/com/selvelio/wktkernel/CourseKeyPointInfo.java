/*
 * Wraps a native list of key points using the ref inherited from DirectoryItem, and reads its
 * count and items through its own native methods.
 */
package com.selvelio.wktkernel;

public class CourseKeyPointInfo extends DirectoryItem {
    public CourseKeyPointInfo(int ref, boolean userRef) {
        super(ref, userRef);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public int getCount() {
        return count(ref);
    }

    /**
     * A zero handle from the native side becomes null; any other handle becomes a new
     * CourseKeyPoint that adds its own reference.
     */
    public CourseKeyPoint getItem(int index) {
        int keyPointRef = item(ref, index);
        if (keyPointRef == 0) {
            return null;
        }

        return new CourseKeyPoint(keyPointRef, true);
    }

    private native int count(int ref);

    private native int item(int ref, int index);

    private native int RemoveAll(int ref);

    private native int CreateItem(int ref, int type, int time);

    private native int Append(int ref, int item);

    private native int RemoveByItem(int ref, int index);

}

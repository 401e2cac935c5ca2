/*
 * Wraps a native list of extension items using the ref inherited from DirectoryItem, and reads its
 * count and items through CourseExtInfoBridger.
 */
package com.selvelio.wktkernel;

public class CourseExtInfo extends DirectoryItem {
    private CourseExtInfoBridger bridger = new CourseExtInfoBridger();

    public CourseExtInfo(int ref, boolean userRef) {
        super(ref, userRef);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public int getCount() {
        return bridger.count(ref);
    }

    public CourseExtItemInfo getItemByIndex(int index) {
        // Whatever handle the native side returns, including 0, is wrapped in a new
        // CourseExtItemInfo with userRef true.
        int itemRef = bridger.item(ref, index);
        return new CourseExtItemInfo(itemRef, true);
    }

}

/*
 * Wraps one native extension item handle and reads each field from the native side on every getter
 * call, keeping no copies in Java. The constructor adds a reference only for a non-zero handle
 * with userRef true, and finalize releases any non-zero handle.
 */
package com.selvelio.wktkernel;

public class CourseExtItemInfo {
    /**
     * The integer kinds an item can have, from None through FileLink.
     */
    public static final int kWktCourseExtItemTypeNone = 0;
    public static final int kWktCourseExtItemTypeText = 1;
    public static final int kWktCourseExtItemTypeUrl = 2;
    public static final int kWktCourseExtItemTypeCourse = 3;
    public static final int kWktCourseExtItemTypeFileLink = 4;
    private CourseExtItemInfoBridger bridger = new CourseExtItemInfoBridger();
    private int ref = 0;

    public int getRef() {
        return ref;
    }

    public CourseExtItemInfo(int ref, boolean userRef) {
        this.ref = ref;
        // A zero handle is stored without AddRef, and the getters then pass 0 to the native side.
        if (ref != 0) {
            if (userRef) {
                bridger.AddRef(this.ref);
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        if (ref != 0) {
            bridger.Release(ref);
        }
    }

    public int getType() {
        return bridger.type(ref);
    }

    public String getName() {
        return bridger.name(ref);
    }

    public String getUrl() {
        return bridger.url(ref);
    }

    public String getText() {
        return bridger.text(ref);
    }

    public int getCourseId() {
        return bridger.course_id(ref);
    }

    public String getCourseThumbnailUrl() {
        return bridger.course_thumbnail_url(ref);
    }

    public String getCourseGuid() {
        return bridger.course_guid(ref);
    }

    public String getFileLink() {
        return bridger.file_link(ref);
    }
}

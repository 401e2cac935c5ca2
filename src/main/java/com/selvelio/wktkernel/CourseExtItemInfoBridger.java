/*
 * Declares native reference counting plus getter and setter pairs for each extension item field,
 * all keyed by an item handle. CourseExtItemInfo calls only AddRef, Release and the getters for
 * type, name, url, text, course id, thumbnail url, course guid and file link.
 */
package com.selvelio.wktkernel;

public class CourseExtItemInfoBridger {
    /**
     * AddRef and Release take the same item handle; CourseExtItemInfo calls AddRef in its
     * constructor and Release in finalize.
     */
    public native int Release(int ref);

    public native int AddRef(int ref);

    public native int type(int ref);

    public native String name(int ref);

    public native void set_name(int ref, String name);

    public native String url(int ref);

    public native void set_url(int ref, String url);

    public native String text(int ref);

    public native void set_text(int ref, String text);

    public native int course_id(int ref);

    public native void set_course_id(int ref, int courseId);

    public native int course_content_type(int ref);

    public native void set_course_content_type(int ref, int contentType);

    public native int course_location_type(int ref);

    public native void set_course_location_type(int ref, int locationType);

    public native String course_thumbnail_url(int ref);

    public native void set_course_thumbnail_url(int ref, String courseThumbnailUrl);

    public native String course_guid(int ref);

    public native void set_course_guid(int ref, String courseGuid);

    public native String file_link(int ref);

    public native void set_file_link(int ref, String fileLink);
}

/*
 * Has the same shape as the name callback, but sends the captured values to submitWithImage in
 * flag, name, list order, followed by the finished result.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.callback2.FinishListener;

import java.util.List;

final class ClassRoomTestPayloadCallback implements FinishListener {

    private final ClassRoomTestActivity activity;
    private final boolean flag;
    private final String name;
    private final List items;

    private ClassRoomTestPayloadCallback(ClassRoomTestActivity activity, boolean z, String s, List list) {
        this.activity = activity;
        this.flag = z;
        this.name = s;
        this.items = list;
    }

    public static FinishListener create(ClassRoomTestActivity activity, boolean z, String s, List list) {
        return new ClassRoomTestPayloadCallback(activity, z, s, list);
    }

    @Override
    public void onFinish(Object obj) {
        // The cast throws ClassCastException unless the finish result is a byte array or null, and
        // a null result is passed on as null.
        activity.submitWithImage(flag, name, items, (byte[]) obj);
    }
}

/*
 * Captures a name, a list and a flag from ClassRoomTestActivity, then, when the FinishListener
 * fires, submits them to submitWithBytes together with the finished result.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.callback2.FinishListener;

import java.util.List;

final class ClassRoomTestNameCallback implements FinishListener {

    private final ClassRoomTestActivity activity;
    private final String name;
    private final List items;
    private final boolean flag;

    private ClassRoomTestNameCallback(ClassRoomTestActivity activity, String s, List list, boolean z) {
        this.activity = activity;
        this.name = s;
        this.items = list;
        this.flag = z;
    }

    public static FinishListener create(ClassRoomTestActivity activity, String s, List list, boolean z) {
        return new ClassRoomTestNameCallback(activity, s, list, z);
    }

    @Override
    public void onFinish(Object obj) {
        // The cast throws ClassCastException if the finish result is anything but a byte array,
        // while a null result passes through as null.
        activity.submitWithBytes(name, items, flag, (byte[]) obj);
    }
}

package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.util.WlktLogger;

final class ClassRoomTestCallback implements BiResultCallback {

    /**
     * Holds no state, so one shared instance is reused by every caller.
     */
    private static final ClassRoomTestCallback INSTANCE = new ClassRoomTestCallback();

    private ClassRoomTestCallback() {
    }

    public static BiResultCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onResult(Object obj, Object obj2) {
        // The onStop save log of ClassRoomTestActivity. Throws ClassCastException unless the first
        // result is a Boolean; null passes the cast.
        WlktLogger.logClassTest(" onStop 保存笔记 onSaveNoteOrAnswerData " + (Boolean) obj);
    }
}

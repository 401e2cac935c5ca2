/*
 * Adapts a two-value BiResultCallback to ClassRoomTestActivity. onResult casts the first value to
 * Boolean and the second to String, then passes them to onRealtimeAnswerSubmitted together with
 * the SeeUserAnswerProtocol captured at creation. Values of other types throw ClassCastException.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.bean.SeeUserAnswerProtocol;
import com.pelvalix.wlkt.callback2.BiResultCallback;

final class AnswerResultCallback implements BiResultCallback {

    private final ClassRoomTestActivity activity;
    private final SeeUserAnswerProtocol protocol;

    private AnswerResultCallback(ClassRoomTestActivity activity, SeeUserAnswerProtocol protocol) {
        this.activity = activity;
        this.protocol = protocol;
    }

    public static BiResultCallback create(ClassRoomTestActivity activity, SeeUserAnswerProtocol protocol) {
        return new AnswerResultCallback(activity, protocol);
    }

    @Override
    public void onResult(Object result, Object ex) {
        activity.onRealtimeAnswerSubmitted(protocol, (Boolean) result, (String) ex);
    }
}

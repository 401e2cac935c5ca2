/*
 * Callback for a pause flag change and for a handled, non-null Packet.
 */
package com.pelvalix.wlkt.callback;

import android.support.annotation.NonNull;

import com.pelvalix.wlkt.control.Packet;

public interface QuestionStateListener {

    void onStateChanged(boolean isPauseState);

    void onHandled(@NonNull Packet index);

}

/*
 * Declares a screen-push session lifecycle: initialise and attach with a Context, start with
 * parameters and a background type, then pause, resume, handle intents, finish and stop.
 */
package com.pelvalix.wlkt.screenpush.contract;

import android.content.Context;
import android.content.Intent;

import com.pelvalix.wlkt.bean.InteractiveParam;

public interface ScreenPushController {

    void initialize(Context context);

    void start(InteractiveParam param, int backgroundType);

    void attach(Context context);

    void pause();

    void resume();

    void handleIntent(QuestionLayerStore layerStore, Intent intent);

    void finish();

    boolean isActive();

    void stop();
}

package com.pelvalix.wlkt.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stateless, so one shared instance serves every view. Touches go to the static
 * ChapterTreeFragment.consumeTouch, whose result says whether the event is consumed.
 */
final class ChapterTreeTouchListener implements View.OnTouchListener {

    private static final ChapterTreeTouchListener instance =
            new ChapterTreeTouchListener();

    private ChapterTreeTouchListener() { }

    public static View.OnTouchListener getInstance() {
        return instance;
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        return ChapterTreeFragment.consumeTouch(v, event);
    }
}

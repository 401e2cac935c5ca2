package com.pelvalix.wlkt.jobs;

import com.pelvalix.wlkt.AppTest;

/** Helpers of the record jobs' tests: what a screen shows, and a finger's pull on a list. */
abstract class ScreenTest extends AppTest {

    /** The app's guard against double taps is a static that would outlive the test before. */
    @org.junit.Before
    public void freshClickGuard() {
        com.pelvalix.wlkt.util.AppTools.resetClickTimer();
    }

    /** The texts the screen shows, one view a line (for messages of failed checks). */
    protected static String screen(android.view.View v) {
        StringBuilder b = new StringBuilder();
        if (v.getVisibility() == android.view.View.VISIBLE) {
            if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
                b.append(((android.widget.TextView) v).getText()).append('\n');
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    b.append(screen(((android.view.ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return b.toString();
    }

    /** The text of the app's last toast (its own view, R.layout.toast_customer), or null. */
    protected static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? null : screen(t.getView()).trim();
    }
}

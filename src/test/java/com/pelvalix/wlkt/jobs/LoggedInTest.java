package com.pelvalix.wlkt.jobs;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.pelvalix.wlkt.AppTest;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.UserModel;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.ui.activity.LoginActivity;
import com.pelvalix.wlkt.ui.activity.LogoActivity;

/**
 * Jobs that start logged in. Logging in is issue 7's job: until its screen chain is reliable,
 * logIn starts the app from its splash to the login screen, then puts it in the state that chain
 * leaves it through the chain's own UserModel steps (token and user id, user info, grade
 * subjects, school, servers), which write the prefs.
 */
abstract class LoggedInTest extends AppTest {

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void logIn(String user, String password) throws Exception {
        open(LogoActivity.class, new Intent(app, LogoActivity.class));
        settle(1500);
        follow(LoginActivity.class);
        UserModel model = new UserModel(null);
        Object[] done = new Object[1];
        Callback step = new Callback() {
            @Override
            public void onSuccess(Object result) {
                done[0] = result;
            }

            @Override
            public void onFailure(String errMsg, Exception exception) {
                done[0] = "failed: " + errMsg;
            }
        };
        Context c = WLKTApplication.getInstance();
        Runnable[] steps = {
                () -> model.login(user, password, c, step),
                () -> model.loadUserInfo(c, step),
                () -> model.loadGradeSubjects(c, step),
                () -> model.loadSchoolInfo(c, step),
                () -> model.loadSchoolServers(c, 1, 3, step),
        };
        for (Runnable s : steps) {
            done[0] = null;
            s.run();
            until(() -> done[0] != null, 10000);
            assertTrue("login step " + done[0], !(done[0] instanceof String));
        }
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

    /** A pull down on a pull-to-refresh list, as a finger drags it from its top. */
    protected static void pull(android.view.View list) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        int[] ys = {50, 80, 200, 400, 700};
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
    }
}

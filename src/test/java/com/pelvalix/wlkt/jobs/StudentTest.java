package com.pelvalix.wlkt.jobs;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvalix.wlkt.AppTest;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.database.DatabaseHelper;
import com.pelvalix.wlkt.connection.SchoolServerManager;
import com.pelvalix.wlkt.ui.activity.LoginActivity;
import com.pelvalix.wlkt.ui.activity.LogoActivity;
import com.pelvalix.wlkt.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs of a logged-in student, started from the home screen, reached as a user reaches it: the
 * launcher, the login screen with the account typed in, then MainActivity.
 */
abstract class StudentTest extends AppTest {

    protected MainActivity logIn(String user, String password) throws Exception {
        open(LogoActivity.class, new Intent(app, LogoActivity.class));
        settle(1500);
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.username_et, user);
        type(login, R.id.password_et, password);
        tap(login, R.id.tv_login);
        until(login::isFinishing, 15000);
        return follow(MainActivity.class);
    }

    /** The database helper and the class server connection are static singletons: drop them for the next test. */
    @After
    public void dropSingletons() {
        DatabaseHelper.release();
        SchoolServerManager.getInstance().closeSocket();
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    protected static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The texts of the visible text views under the view, in layout order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}

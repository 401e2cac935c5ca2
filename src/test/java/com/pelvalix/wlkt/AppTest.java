package com.pelvalix.wlkt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.time.Duration;
import android.widget.TextView;

import com.pelvalix.wlkt.connection.SchoolServerManager;
import com.pelvalix.wlkt.database.DatabaseHelper;
import com.pelvalix.wlkt.host.Servers;
import com.pelvalix.wlkt.host.ShadowHtmlWebView;
import com.pelvalix.wlkt.ui.activity.LoginActivity;
import com.pelvalix.wlkt.ui.activity.LogoActivity;
import com.pelvalix.wlkt.ui.activity.MainActivity;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.FileNameUtils;
import com.pelvalix.wlkt.util.StorageUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kr.dravevel.sdk.pen.PenCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs a job as the program joins it: the stand-in servers on this machine, the app's host
 * setting pointed at them, and the app driven through its own screens; its web views run their pages
 * (ShadowHtmlWebView).
 */
@RunWith(ShadowHtmlWebView.Runner.class)
public abstract class AppTest {

    protected Servers servers;
    protected Application app;
    private Thread.UncaughtExceptionHandler crashHandler;

    @Before
    public void startServers() throws Exception {
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        // background work of an earlier test may have reopened the database on that test's files
        DatabaseHelper.release();
        // the double-tap guard keeps its time in a static, while each test's clock starts anew
        AppTools.resetClickTimer();
        // the app's root folder is fixed for the run when its class loads (the first test's storage):
        // what an earlier test downloaded there goes
        FileNameUtils.deleteFile(StorageUtils.getDownloadDir());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        servers = Servers.start(0, 0);
        app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.pref_host), servers.web.url()).commit();
    }

    /** The database helper and the class connection are static singletons: drop them for the next test. */
    @After
    public void stopServers() {
        DatabaseHelper.release();
        SchoolServerManager.getInstance().closeSocket();
        servers.stop();
        // the pen stand-in and its settings are the JVM's own: a pen left connected connects no
        // more when the next test taps its icon
        System.clearProperty(PenCtrl.DOTS_PROPERTY);
        System.clearProperty(PenCtrl.BATTERY_PROPERTY);
        PenCtrl.getInstance().disconnect();
        // the app's crash reporter ends the process on an uncaught exception: a thread this test
        // left behind must not end the run
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    /** Bluetooth on, and the pen stand-in writes these dots (its file's lines) once it connects. */
    protected void penWrites(String dots) throws Exception {
        File file = new File(app.getCacheDir(), "dots.txt");
        Files.write(file.toPath(), dots.getBytes());
        System.setProperty(PenCtrl.DOTS_PROPERTY, file.getPath());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Logs in as a user would: the splash, the login screen, then the home screen. */
    protected MainActivity login(String user, String password) throws Exception {
        open(LogoActivity.class, new Intent(app, LogoActivity.class));
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 15000);
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.username_et, user);
        type(login, R.id.password_et, password);
        tap(login, R.id.tv_login);
        until(login::isFinishing, 15000);
        return follow(MainActivity.class);
    }

    /** Starts an activity with its whole life cycle up to onResume. */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity that the app started, opened; fails if it is not of the given class. */
    protected <T extends Activity> T follow(Class<T> cls) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue("expected " + cls.getSimpleName() + ", got " + next, next != null
                && cls.getName().equals(next.getComponent().getClassName()));
        return open(cls, next);
    }

    /** Runs the main looper while the app's threads and the network work, until the condition holds. */
    protected void until(Callable<Boolean> condition, long timeoutMs) throws Exception {
        // at least 30 s: a loaded machine (CI, parallel builds) slows the app's threads and the servers
        long end = System.currentTimeMillis() + Math.max(timeoutMs, 30000);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // the app's clock goes on with the real one, so its delayed messages come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Runs the main looper for the given time. */
    protected void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        until(() -> System.currentTimeMillis() >= end, ms + 1000);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("no view " + id, v != null && v.performClick());
    }

    /** Taps the element of the web view's page whose text begins with text, as the student does. */
    protected static void tap(View page, String text) {
        assertTrue("no \"" + text + "\" on " + page(page), ShadowHtmlWebView.tap(Collections.singletonList(page), text));
    }

    /** The web view's page: its address, what it shows and its log of the app's calls. */
    protected static String page(View page) {
        return ShadowHtmlWebView.describe((WebView) page);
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

    /** The same texts, one a line (for messages of failed checks). */
    protected static String screen(View v) {
        StringBuilder b = new StringBuilder();
        for (String t : texts(v)) {
            b.append(t).append('\n');
        }
        return b.toString();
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

package com.pelvalix.wlkt.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.time.Duration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.pulltorefresh.library.PullToRefreshBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of a run (the device is Robolectric): starts the stand-in servers, points the
 * app's host setting at them, starts the launcher activity and then takes commands, one a line,
 * from standard input or from the file named by -Dscript=FILE:
 * tap ID | type ID TEXT | item ID N (click row N of a list) | back | wait [MS] | show |
 * bluetooth on|off | quit, and "class WORDS" to send a teacher's
 * command through the class server (its words: ClassServer). Every started activity is opened in
 * turn; each command ends by printing the current screen.
 */
@RunWith(ShadowHtmlWebView.Runner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Start {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Servers servers;

    @Test
    public void run() throws Exception {
        servers = Servers.start(Integer.getInteger("web.port", 0), Integer.getInteger("class.port", 0));
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(com.pelvalix.wlkt.R.string.pref_host), servers.web.url()).commit();
        System.out.println("web API " + servers.web.url() + ", class server 127.0.0.1:" + servers.classroom.port());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        String script = System.getProperty("script", "");
        BufferedReader in = new BufferedReader(!script.isEmpty() ? new FileReader(new File(script))
                : new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (!command(line)) {
                break;
            }
            settle(300);
            follow();
            show();
        }
        servers.stop();
    }

    private boolean command(String line) {
        String[] w = line.split("\\s+", 3);
        Activity a = current();
        switch (w[0]) {
            case "tap":
                find(a, w[1]).performClick();
                break;
            case "type":
                ((TextView) find(a, w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "item":
                View list = find(a, w[1]);
                if (list instanceof PullToRefreshBase) {
                    list = ((PullToRefreshBase<?>) list).getRefreshableView();
                }
                AdapterView<?> rows = (AdapterView<?>) list;
                int n = Integer.parseInt(w[2].trim());
                rows.performItemClick(rows.getChildAt(n - rows.getFirstVisiblePosition()), n, rows.getItemIdAtPosition(n));
                break;
            case "bluetooth":
                shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled("on".equals(w[1]));
                break;
            case "back":
                a.onBackPressed();
                break;
            case "wait":
                settle(w.length > 1 ? Long.parseLong(w[1]) : 2000);
                break;
            case "page":
                if (!ShadowHtmlWebView.tap(windows(a), line.substring(4).trim())) {
                    System.out.println("no such text on the page");
                }
                break;
            case "show":
                break;
            case "class":
                servers.classroom.command(line.substring(5).trim());
                break;
            case "quit":
                return false;
            default:
                System.out.println("unknown command: " + w[0]);
        }
        return true;
    }

    /** The view with that id in the showing popup, else the showing dialog, else the activity. */
    private static View find(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View v = null;
        for (View root : windows(a)) {
            v = v == null && id != 0 ? root.findViewById(id) : v;
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + a.getClass().getSimpleName());
        }
        return v;
    }

    /** Runs the main looper for the given time while the app's threads and the network work. */
    private static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens what the current activity started, and drops finished activities. */
    private void follow() {
        for (int i = 0; i < 20; i++) {
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                if (!stack.isEmpty()) {
                    // a result it was started for goes back to the screen below
                    try {
                        shadowOf(stack.peek().get()).receiveResult(done.getIntent(),
                                shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // it was not started for a result
                    }
                    stack.peek().restart().start().resume().windowFocusChanged(true);
                }
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                return;
            }
            if (next.getComponent() == null) {
                System.out.println("INTENT " + next.getAction() + " (no screen for it here)");
                continue;
            }
            open(next);
            settle(300);
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            stack.push(Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true));
            System.out.println("OPEN " + cls.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity current() {
        return stack.peek().get();
    }

    private void show() {
        if (stack.isEmpty()) {
            System.out.println("SCREEN (none)");
            return;
        }
        Activity a = current();
        System.out.println("SCREEN " + a.getClass().getSimpleName());
        for (View root : windows(a)) {
            dump(root, "  ");
        }
    }

    /** The showing popup and dialog (topmost first), then the activity's window. */
    private static List<View> windows(Activity a) {
        List<View> roots = new ArrayList<>();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(a.getWindow().getDecorView());
        return roots;
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = "";
            }
        }
        if (!text.isEmpty() || !id.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + id + text);
        }
        if (v instanceof android.webkit.WebView) {
            System.out.println(indent + "  " + ShadowHtmlWebView.describe((android.webkit.WebView) v).replace("\n", "\n" + indent + "  "));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(Start.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}

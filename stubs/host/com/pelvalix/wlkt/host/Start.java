package com.pelvalix.wlkt.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import java.time.Duration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.pulltorefresh.library.PullToRefreshBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import kr.dravevel.sdk.pen.PenCtrl;

/**
 * The host's part of a run (the device is Robolectric): starts the stand-in servers, points the
 * app's host setting at them, starts the launcher activity and then takes commands, one a line,
 * from standard input or from the file named by -Dscript=FILE; " ; " puts several on a line, run
 * with no settling between them. A VIEW is an id (android:NAME for the platform's), "TEXT" (the
 * view showing that text) or a number (an id the app gave in code, shown as #N), either followed
 * by N for the N-th one shown (from 0):
 * tap VIEW (the view, else its nearest clickable ancestor or list row) | type VIEW TEXT (kept as given) |
 * key ID KEY (e.g. ENTER) | item ID N (row N of a list; on a Spinner, selects it; on another view group,
 * a finger on its N-th shown child) | back (the Back key) |
 * outside (a touch outside the popup) | drag ID FROM TO (fractions of its width; on a web view
 * X1,Y1 X2,Y2, fractions of its width and height: a finger on its page) |
 * swipe ID N (row N to the left) | pull ID (a list pulled down) | page TEXT (a tap on the showing
 * web page's element whose text begins with TEXT) | wait [MS] (the app's clock moves MS) | show |
 * bluetooth on|off | network on|off | usb DIR | usb off | restart | quit, and "class WORDS" to send
 * a teacher's command through the class server (its words: ClassServer). A finger (tap, item, drag,
 * swipe, pull) reaches no view under a showing dialog or popup. Every started activity is
 * opened in turn (singleTop, singleTask and CLEAR_TOP intents reach the open one's onNewIntent),
 * started services run, alarms fire as their time passes; each line ends by printing the toasts
 * shown and the current screen.
 */
@RunWith(ShadowHtmlWebView.Runner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class Start {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The windows of every activity opened, which are not the app's own added windows. */
    private final List<View> screens = new ArrayList<>();
    private final List<BroadcastReceiver> manifestReceivers = new ArrayList<>();
    private Servers servers;
    private Device device;

    @Test
    public void run() throws Exception {
        servers = Servers.start(Integer.getInteger("web.port", 0), Integer.getInteger("class.port", 0));
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(com.pelvalix.wlkt.R.string.pref_host), servers.web.url()).commit();
        System.out.println("web API " + servers.web.url() + ", class server 127.0.0.1:" + servers.classroom.port());
        ShadowAlarmManager.setAutoSchedule(true);
        device = new Device(app);
        for (ShadowApplication.Wrapper r : shadowOf(app).getRegisteredReceivers()) {
            manifestReceivers.add(r.broadcastReceiver);
        }
        launch();
        String script = System.getProperty("script", "");
        BufferedReader in = new BufferedReader(!script.isEmpty() ? new FileReader(new File(script))
                : new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            boolean more = true;
            try {
                for (String one : line.replaceAll("^\\s+", "").split(" ; ")) {
                    more = more && command(one);
                }
                settle(300);
                follow();
            } catch (SecurityException exit) {
                System.out.println(exit.getMessage());
                close();
            } catch (RuntimeException e) {
                System.out.println(e.getMessage() != null ? e.getMessage() : e.toString());
            }
            if (!more) {
                break;
            }
            device.toasts();
            show();
        }
        System.setSecurityManager(null);
        servers.stop();
    }

    private boolean command(String line) throws Exception {
        String[] w = line.split(" ", 3);
        switch (w[0]) {
            case "tap":
                tap(reached(find(current(), line.substring(4)), "tap"));
                break;
            case "type":
                int at = w[1].startsWith("\"") ? line.indexOf('"', 6) + 1 : 5 + w[1].length();
                ((TextView) find(current(), line.substring(5, at))).setText(line.length() > at ? line.substring(at + 1) : "");
                break;
            case "key":
                View v = find(current(), w[1]);
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + w[2].trim());
                v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            case "item":
                View list = reached(find(current(), w[1]), "item");
                int n = Integer.parseInt(w[2].trim());
                if (list instanceof Spinner) {
                    ((Spinner) list).setSelection(n);
                    break;
                }
                if (list instanceof PullToRefreshBase) {
                    list = ((PullToRefreshBase<?>) list).getRefreshableView();
                }
                if (!(list instanceof AdapterView)) {
                    ViewGroup group = (ViewGroup) list;
                    for (int i = 0; i < group.getChildCount(); i++) {
                        if (group.getChildAt(i).isShown() && n-- == 0) {
                            tap(group.getChildAt(i));
                        }
                    }
                    break;
                }
                AdapterView<?> rows = (AdapterView<?>) list;
                rows.performItemClick(rows.getChildAt(n - rows.getFirstVisiblePosition()), n, rows.getItemIdAtPosition(n));
                break;
            case "bluetooth":
                shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled("on".equals(w[1]));
                break;
            case "network":
                device.network("on".equals(w[1]), servers.web);
                break;
            case "usb":
                device.usb(line.substring(4).trim());
                break;
            case "back":
                back(current());
                break;
            case "outside":
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                if (popup == null || !popup.isShowing()) {
                    throw new IllegalStateException("no popup showing");
                }
                Device.outside(popup.getContentView());
                break;
            case "drag":
                View bar = reached(find(current(), w[1]), "drag");
                String[] range = w[2].trim().split("\\s+");
                if (bar instanceof android.webkit.WebView) {
                    // a finger on its page, from X1,Y1 to X2,Y2 (fractions of its width and height)
                    String[] from = range[0].split(","), to = range[1].split(",");
                    ShadowHtmlWebView.drag((android.webkit.WebView) bar, Float.parseFloat(from[0]), Float.parseFloat(from[1]),
                            Float.parseFloat(to[0]), Float.parseFloat(to[1]));
                    break;
                }
                Device.gesture(bar, bar.getWidth() * Float.parseFloat(range[0]), bar.getHeight() / 2f,
                        bar.getWidth() * Float.parseFloat(range[1]), bar.getHeight() / 2f);
                break;
            case "swipe":
                View swiped = reached(find(current(), w[1]), "swipe");
                View row = ((ViewGroup) swiped).getChildAt(Integer.parseInt(w[2].trim()) - ((AdapterView<?>) swiped).getFirstVisiblePosition());
                float y = row.getTop() + row.getHeight() / 2f;
                Device.gesture(swiped, swiped.getWidth() * 0.9f, y, swiped.getWidth() * 0.1f, y);
                break;
            case "pull":
                View pulled = reached(find(current(), w[1]), "pull");
                Device.gesture(pulled, pulled.getWidth() / 2f, 10, pulled.getWidth() / 2f, 700);
                break;
            case "wait":
                settle(w.length > 1 ? Long.parseLong(w[1].trim()) : 2000);
                break;
            case "page":
                if (!ShadowHtmlWebView.tap(windows(current()), line.substring(4).trim())) {
                    System.out.println("no such text on the page");
                }
                break;
            case "show":
                break;
            case "restart":
                close();
                launch();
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

    /** A finger on the view: the view or its nearest clickable ancestor is clicked, a list row is its item. */
    private static void tap(View v) {
        for (View t = v; t != null; t = t.getParent() instanceof View ? (View) t.getParent() : null) {
            if (t.isClickable()) {
                if (!t.isEnabled()) {
                    System.out.println("tap: " + name(t) + " is disabled, nothing happens");
                } else {
                    t.performClick();
                }
                return;
            }
            if (t.getParent() instanceof AdapterView && !(t.getParent() instanceof Spinner)) {
                AdapterView<?> list = (AdapterView<?>) t.getParent();
                int position = list.getPositionForView(t);
                list.performItemClick(t, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        System.out.println("tap: " + name(v) + " is not clickable, nothing happens");
    }

    /**
     * The view, if a finger reaches it: a showing dialog or popup (a focusable, touch-modal window)
     * takes every touch on the windows under it.
     */
    private View reached(View v, String what) {
        for (View root : windows(current())) {
            if (root.getRootView() == v.getRootView()) {
                break;
            }
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getRootView().getLayoutParams();
            if ((lp.flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0) {
                throw new IllegalStateException(what + ": " + name(v) + " is under the showing "
                        + (lp.type == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL ? "popup" : "dialog") + ", nothing happens");
            }
        }
        return v;
    }

    /** The Back key, pressed and let go on the topmost window. */
    private void back(Activity a) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (popup != null && popup.isShowing() && !behind(popup.getContentView().getContext())) {
                popup.getContentView().getRootView().dispatchKeyEvent(key);
            } else if (dialog != null && dialog.isShowing() && !behind(dialog.getContext())) {
                dialog.dispatchKeyEvent(key);
            } else {
                a.dispatchKeyEvent(key);
            }
        }
    }

    /**
     * The view named by ID [N] or "TEXT" [N] (N-th shown one, from 0), looked for in the showing
     * popup, the app's floating windows and dialog, then the activity.
     */
    private View find(Activity a, String spec) {
        spec = spec.trim();
        String name = spec;
        int n = 0;
        if (spec.startsWith("\"")) {
            name = spec.substring(1, spec.lastIndexOf('"'));
            String rest = spec.substring(spec.lastIndexOf('"') + 1).trim();
            n = rest.isEmpty() ? 0 : Integer.parseInt(rest);
        } else if (spec.contains(" ")) {
            name = spec.substring(0, spec.indexOf(' '));
            n = Integer.parseInt(spec.substring(spec.indexOf(' ') + 1).trim());
        }
        int id = spec.startsWith("\"") ? 0 : name.matches("\\d+") ? Integer.parseInt(name) : name.startsWith("android:")
                ? a.getResources().getIdentifier(name.substring(8), "id", "android")
                : a.getResources().getIdentifier(name, "id", a.getPackageName());
        if (id == 0 && !name.equals("0")) {
            id = Integer.MIN_VALUE;
        }
        List<View> found = new ArrayList<>();
        for (View root : windows(a)) {
            collect(root, id, spec.startsWith("\"") ? name : null, found);
        }
        if (n >= found.size()) {
            throw new IllegalArgumentException("no view " + spec + " on " + a.getClass().getSimpleName()
                    + (found.isEmpty() ? "" : " (" + found.size() + " shown)"));
        }
        return found.get(n);
    }

    private static void collect(View v, int id, String text, List<View> found) {
        if (!v.isShown()) {
            return;
        }
        if (text != null ? v instanceof TextView && text.equals(((TextView) v).getText().toString()) : v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, text, found);
            }
        }
    }

    /**
     * Runs the main looper for the given time while the app's threads and the network work; the
     * app's clock moves as much as the time that passed (each round takes its work besides its sleep).
     */
    private static void settle(long ms) {
        long now = System.currentTimeMillis();
        long end = now + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            long before = now;
            now = Math.min(System.currentTimeMillis(), end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - before));
        } while (now < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the services the app started and opens what it started, and drops finished activities. */
    private void follow() throws Exception {
        for (int i = 0; i < 20; i++) {
            device.services();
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
            for (Iterator<ActivityController<? extends Activity>> below = stack.iterator(); below.hasNext(); ) {
                ActivityController<? extends Activity> c = below.next();
                if (c != stack.peek() && c.get().isFinishing()) {
                    below.remove();
                    c.destroy();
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
            if (!toOpen(next)) {
                open(next);
            }
            settle(300);
        }
    }

    /**
     * An intent for an activity that is open and declared singleTop (on top) or singleTask, or
     * sent with FLAG_ACTIVITY_SINGLE_TOP (on top) or CLEAR_TOP, goes to that one's onNewIntent;
     * the screens above it close.
     */
    private boolean toOpen(Intent next) throws PackageManager.NameNotFoundException {
        ActivityController<? extends Activity> target = null;
        for (ActivityController<? extends Activity> c : stack) {
            if (target == null && c.get().getClass().getName().equals(next.getComponent().getClassName())) {
                target = c;
            }
        }
        if (target == null) {
            return false;
        }
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode;
        boolean top = target == stack.peek();
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        if (!(top && singleTop) && mode != ActivityInfo.LAUNCH_SINGLE_TASK && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
            return false;
        }
        if (top) {
            target.pause().newIntent(next).resume();
        } else {
            stack.pop().pause().stop().destroy();
            while (stack.peek() != target) {
                stack.pop().destroy();
            }
            target.newIntent(next).restart().start().resume().windowFocusChanged(true);
        }
        System.out.println("NEW INTENT " + target.get().getClass().getSimpleName());
        return true;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            stack.push(Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true));
            screens.add(current().getWindow().getDecorView());
            System.out.println("OPEN " + cls.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app from its launcher icon. */
    private void launch() {
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The app's process goes: its screens, windows, services and receivers; its files and settings stay. */
    private void close() {
        Application app = RuntimeEnvironment.getApplication();
        device.stopServices();
        // the pen's Bluetooth connection was the process's own
        PenCtrl.getInstance().disconnect();
        for (boolean top = true; !stack.isEmpty(); top = false) {
            try {
                (top ? stack.pop().pause().stop() : stack.pop()).destroy();
            } catch (RuntimeException exit) {
                // what the app does as it goes ends with it
            }
        }
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        for (View v : new ArrayList<>(((ShadowWindowManagerImpl) shadowOf(wm)).getViews())) {
            try {
                wm.removeViewImmediate(v);
            } catch (RuntimeException gone) {
                // its window went with its activity
            }
        }
        for (int i = 0; i < 10; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                break;
            } catch (RuntimeException gone) {
                // a task of the old process about a window already gone
            }
        }
        for (ShadowApplication.Wrapper r : shadowOf(app).getRegisteredReceivers()) {
            if (!manifestReceivers.contains(r.broadcastReceiver)) {
                r.context.unregisterReceiver(r.broadcastReceiver);
            }
        }
        shadowOf(app).clearStartedServices();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the old process asked for goes with it
        }
    }

    private Activity current() {
        if (stack.isEmpty()) {
            throw new IllegalStateException("no screen: the app is not running (restart starts it)");
        }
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

    /** The showing popup, the windows the app added (dialogs, floating tool bars), topmost first, then the activity's. */
    private List<View> windows(Activity a) {
        List<View> roots = new ArrayList<>();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing() && !behind(popup.getContentView().getContext())) {
            roots.add(popup.getContentView());
        }
        List<View> added = ((ShadowWindowManagerImpl) shadowOf((WindowManager) a.getSystemService(Context.WINDOW_SERVICE))).getViews();
        for (int i = added.size() - 1; i >= 0; i--) {
            View root = added.get(i);
            if (!screens.contains(root) && root.isShown() && (roots.isEmpty() || root != roots.get(0).getRootView()) && !behind(root.getContext())) {
                roots.add(root);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && !roots.contains(dialog.getWindow().getDecorView()) && !behind(dialog.getContext())) {
            roots.add(dialog.getWindow().getDecorView());
        }
        roots.add(a.getWindow().getDecorView());
        return roots;
    }

    /** A window of an activity other than the top one: gone with it or hidden behind the top one. */
    private boolean behind(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity && c != current();
    }

    private static String name(View v) {
        try {
            return v.getId() != View.NO_ID ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        } catch (RuntimeException e) {
            return v.getClass().getSimpleName();
        }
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
                id = " #" + v.getId();
            }
        }
        String state = (v instanceof Checkable && ((Checkable) v).isChecked() ? " [checked]" : "") + (v.isEnabled() ? "" : " (disabled)");
        if (!text.isEmpty() || !id.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + id + text + state);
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

package com.pelvalix.wlkt.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.security.Permission;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's part of a run beside the finger's (Start): the fingers' gestures as MotionEvents, the
 * services the system runs for the app, the network, a USB volume, the toasts on the screen, and the
 * app's process, whose exit ends the app but not the run.
 */
class Device {

    private final Application app;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    private int toasts;
    private File volume;

    Device(Application app) {
        this.app = app;
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("the app ended its process (exit " + status + ")");
            }
        });
    }

    /** A finger put down at FROM, moved in steps to TO and lifted; coordinates in the view's own. */
    static void gesture(View v, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** A touch outside a popup window: the app targets SDK 22, where its content view is the window's root. */
    static void outside(View content) {
        long t = SystemClock.uptimeMillis();
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, -1, -1, 0));
        if (content.getRootView() != content && content.isAttachedToWindow()) {
            content.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, -1, -1, 0));
        }
    }

    /** Creates and starts the services the app asked for, and stops those it stopped (or that stopped themselves). */
    @SuppressWarnings("unchecked")
    void services() throws ClassNotFoundException {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            String name = i.getComponent().getClassName();
            ServiceController<? extends Service> s = services.get(name);
            if (s == null) {
                s = Robolectric.buildService((Class<? extends Service>) Class.forName(name), i).create();
                services.put(name, s);
                System.out.println("SERVICE started " + i.getComponent().getShortClassName());
            }
            s.withIntent(i).startCommand(0, ++startId);
        }
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            stop(i.getComponent().getClassName());
        }
        for (String name : services.keySet().toArray(new String[0])) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) {
                stop(name);
            }
        }
    }

    private void stop(String name) {
        ServiceController<? extends Service> s = services.remove(name);
        if (s != null) {
            s.destroy();
            System.out.println("SERVICE stopped " + name.substring(name.lastIndexOf('.') + 1));
        }
    }

    /** The process goes: its services with it. */
    void stopServices() {
        for (String name : services.keySet().toArray(new String[0])) {
            stop(name);
        }
    }

    /** The connection goes or comes back; the web API stand-in drops the calls made while it is away. */
    void network(boolean up, WebApiServer web) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        web.offline = !up;
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !up));
    }

    /** A volume mounted at the folder, or "off": the one mounted is ejected. */
    void usb(String dir) {
        if ("off".equals(dir)) {
            if (volume != null) {
                app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_EJECT, Uri.fromFile(volume)));
            }
            volume = null;
        } else {
            volume = new File(dir).getAbsoluteFile();
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(volume)));
        }
    }

    /** Prints the toasts shown since the last call. */
    void toasts() {
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            Toast toast = shown.get(toasts);
            StringBuilder text = new StringBuilder();
            if (toast.getView() != null) {
                texts(toast.getView(), text);
            }
            if (text.toString().trim().isEmpty()) {
                CharSequence said = ReflectionHelpers.getField(Shadow.extract(toast), "text");
                text.append(said != null ? said : "");
            }
            System.out.println("TOAST \"" + text.toString().trim() + "\"");
        }
    }

    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}

// Stands in for the smart pen SDK's controller (kr.dravevel.sdk.pen.PenCtrl), with no device behind
// it. Everything reaches the listener on the main thread. connect(mac) reports PenMsg 1 connecting,
// 2 connected, 5 authorized and 17 status {"battery":N}, N from the system property
// "kr.dravevel.pen.battery" (default 100); a blank mac gives 1 then 3 (failed). The pen asks no
// password (no 81), and disconnect() drops the connection without a message.
// Made input: when the system property "kr.dravevel.pen.dots" names a text file, reqAddUsingNoteAll
// on a connected pen delivers its dots through onReceiveDot, one dot a line:
//   section, owner, note, page, x, y, force, type
// (commas or blanks between; x and y may have two decimals, which become fx and fy; force 0-255;
// type as DotType has it, e.g. 17 ink down, 18 ink move, 19 ink up; empty lines and lines starting
// with # are skipped; the timestamp is the time of delivery, the colour black).
package kr.dravevel.sdk.pen;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.function.Consumer;

import kr.dravevel.sdk.pen.penmsg.IPenMsgListener;
import kr.dravevel.sdk.pen.penmsg.PenMsg;

public class PenCtrl implements IPenCtrl {
    public static final String DOTS_PROPERTY = "kr.dravevel.pen.dots";
    public static final String BATTERY_PROPERTY = "kr.dravevel.pen.battery";
    private static final int COLOR = 0xFF000000;

    private static PenCtrl instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IPenMsgListener listener;
    private String connectedDevice;
    /** Counts connects and disconnects; what was queued for an earlier one is dropped. */
    private int connection;

    public static synchronized IPenCtrl getInstance() {
        if (instance == null) {
            instance = new PenCtrl();
        }
        return instance;
    }

    private PenCtrl() {
    }

    @Override
    public void startup() {
    }

    @Override
    public synchronized void setListener(IPenMsgListener listener) {
        this.listener = listener;
    }

    @Override
    public void connect(final String mac) {
        final int id;
        synchronized (this) {
            id = ++connection;
            connectedDevice = null;
        }
        message(id, 1, null);
        if (mac == null || mac.trim().isEmpty()) {
            message(id, 3, null);
            return;
        }
        deliver(id, l -> {
            synchronized (this) {
                connectedDevice = mac;
            }
            if (l != null) {
                l.onReceiveMessage(new PenMsg(2, null));
            }
        });
        message(id, 5, null);
        message(id, 17, "{\"battery\":" + Integer.getInteger(BATTERY_PROPERTY, 100) + "}");
    }

    @Override
    public synchronized void disconnect() {
        connection++;
        connectedDevice = null;
    }

    @Override
    public synchronized String getConnectedDevice() {
        return connectedDevice;
    }

    @Override
    public void reqAddUsingNoteAll() {
        final String path = System.getProperty(DOTS_PROPERTY);
        final int id;
        synchronized (this) {
            if (connectedDevice == null || path == null || path.isEmpty()) {
                return;
            }
            id = connection;
        }
        new Thread(() -> readDots(id, path), "PenCtrl dots").start();
    }

    @Override
    public void inputPassword(String password) {
    }

    private void readDots(int id, String path) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("[,\\s]+");
                try {
                    final int section = Integer.parseInt(f[0]), owner = Integer.parseInt(f[1]);
                    final int note = Integer.parseInt(f[2]), page = Integer.parseInt(f[3]);
                    final float x = Float.parseFloat(f[4]), y = Float.parseFloat(f[5]);
                    final int force = Integer.parseInt(f[6]), type = Integer.parseInt(f[7]);
                    deliver(id, l -> {
                        if (l != null) {
                            l.onReceiveDot(section, owner, note, page, (int) x, (int) y,
                                    Math.round((x - (int) x) * 100), Math.round((y - (int) y) * 100), force,
                                    System.currentTimeMillis(), type, COLOR);
                        }
                    });
                } catch (RuntimeException e) {
                    Log.w("PenCtrl", "skipped dot line: " + line);
                }
            }
        } catch (IOException e) {
            Log.e("PenCtrl", "cannot read dots from " + path + ": " + e.getMessage());
        }
    }

    private void message(int id, int type, String content) {
        deliver(id, l -> {
            if (l != null) {
                l.onReceiveMessage(new PenMsg(type, content));
            }
        });
    }

    /**
     * Runs the call with the current listener (null if none) on the main thread, unless the
     * connection it belongs to has ended.
     */
    private void deliver(final int id, final Consumer<IPenMsgListener> call) {
        handler.post(() -> {
            IPenMsgListener l;
            synchronized (this) {
                if (id != connection) {
                    return;
                }
                l = listener;
            }
            call.accept(l);
        });
    }
}

// Stands in for the mars xlog logger (com.tencent.mars.xlog.Xlog): a plain Java logger. open()
// picks the log folder and file prefix; each logD line is appended to <logDir>/<prefix>_<yyyyMMdd>.xlog
// and, while the console log is open, also goes to android.util.Log. The native libraries
// (libmarsxlog, libstlport_shared) that AppDataHandler loads first are empty stand-ins.
package com.tencent.mars.xlog;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog {
    private static final int LEVEL_DEBUG = 1;

    private static boolean consoleLogOpen;
    private static int level = LEVEL_DEBUG;
    private static File logDir;
    private static String prefix;
    private static Writer writer;
    private static String writerDay;

    public static synchronized void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    /**
     * level is the lowest level written (0 verbose, 1 debug, ...). loadLib, mode and cacheDir have
     * no use here: nothing is loaded and every line is written at once.
     */
    public static synchronized void open(boolean loadLib, int level, int mode, String cacheDir, String logDir, String prefix) {
        closeWriter();
        Xlog.level = level;
        Xlog.logDir = logDir == null || logDir.isEmpty() ? null : new File(logDir);
        Xlog.prefix = prefix;
    }

    public void appenderClose() {
        synchronized (Xlog.class) {
            closeWriter();
            logDir = null;
        }
    }

    public void logD(String tag, String filename, String funcname, int line, int pid, long tid, long maintid, String log) {
        synchronized (Xlog.class) {
            if (LEVEL_DEBUG < level) {
                return;
            }
            if (consoleLogOpen) {
                Log.d(tag, log == null ? "null" : log);
            }
            Date now = new Date();
            String text = String.format(Locale.US, "[D][%s][%d, %d%s][%s][%s, %s, %d][%s%n",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now),
                    pid, tid, tid == maintid ? "*" : "", tag, filename, funcname, line, log);
            try {
                Writer w = writerFor(new SimpleDateFormat("yyyyMMdd", Locale.US).format(now));
                if (w != null) {
                    w.write(text);
                    w.flush();
                }
            } catch (IOException e) {
                Log.e("Xlog", "write failed: " + e.getMessage());
                closeWriter();
            }
        }
    }

    /** One file a day; null while no log folder is open. */
    private static Writer writerFor(String day) throws IOException {
        if (logDir == null) {
            return null;
        }
        if (writer == null || !day.equals(writerDay)) {
            closeWriter();
            logDir.mkdirs();
            writer = new OutputStreamWriter(new FileOutputStream(new File(logDir, prefix + "_" + day + ".xlog"), true), "UTF-8");
            writerDay = day;
        }
        return writer;
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                Log.e("Xlog", "close failed: " + e.getMessage());
            }
            writer = null;
        }
    }
}

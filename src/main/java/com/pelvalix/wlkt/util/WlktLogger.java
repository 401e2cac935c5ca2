/*
 * Routes log text to up to three sinks: Android Logcat, gated by logEnabled; the shared
 * LogRecorder instance, gated by remoteLogEnabled and written under a module name from
 * moduleNames; and, in logNormal only, an Xlog appender installed through setXLog. Most module
 * methods build a tag from the calling file and line by reading frame 1 of a fresh Exception,
 * print it locally, then send the same text to the recorder. Both flags start false, so nothing
 * reaches Logcat or the recorder until the setters enable them. The Xlog reference is only touched
 * under the class monitor.
 */
package com.pelvalix.wlkt.util;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.tencent.mars.xlog.Xlog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class WlktLogger {

    /**
     * Each module method writes under a fixed index into this array, 0 for collection through 15
     * for sharedRes, so inserting, removing or reordering entries moves records under a different
     * module name.
     */
    public static String[] moduleNames = {
            "collection","question", "homeWork", "microClass", "classroomRecord",
            "classTest", "notebook",  "normal", "html", "socket", "userInfo", "file", "answerDataSources", "download", "bigDataCollect",
            "sharedRes"
    };

    /**
     * Gates every Logcat write, including the missing-recorder and missing-Xlog notices, which
     * also go through logDebugTagged.
     */
    private static boolean logEnabled;
    /**
     * Gates only the LogRecorder writes; local output does not depend on it.
     */
    private static boolean remoteLogEnabled;
    /**
     * Both ids are captured once when the class loads and are passed with every Xlog record in
     * logNormal. mainThreadId comes from the main Looper, so a call from any thread reports the
     * main thread's id next to its own.
     */
    private static int processId = android.os.Process.myPid();
    private static  long mainThreadId = Looper.getMainLooper().getThread().getId();
    /**
     * Null until setXLog is called. setXLog and closeXLog are static synchronized and logNormal
     * locks WlktLogger.class, which is the same monitor, so the appender cannot be closed in the
     * middle of a write.
     */
    private static Xlog xLog = null;

    /**
     * Replaces any installed appender without closing it.
     */
    public static synchronized void setXLog(Xlog xLog) {
        WlktLogger.xLog = xLog;
    }

    /**
     * Closes the appender and clears the reference, so later logNormal calls fall back to Logcat.
     * A second call finds null and only emits a debug notice, which logEnabled also gates.
     */
    public static synchronized void closeXLog(){
        if (xLog == null) {
            logDebug(" sXLog is closed");
        } else {
            xLog.appenderClose();
            xLog = null;
        }
    }

    public static void setLogEnabled(boolean enabled){
        logEnabled = enabled;
    }

    public static void setRemoteLogEnabled(boolean enabled) {
        remoteLogEnabled = enabled;
    }

    public static String callerLocation() {
        return locationOf(new Exception());
    }

    /**
     * Reads frame 1 of the given exception's trace, which is the frame below the one where that
     * exception was created. A trace with fewer than two frames throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String locationOf(Exception e) {
        StackTraceElement elem = callerElement(e);
        return  "["+elem.getFileName() + " | " + elem.getLineNumber()+" ]";
    }

    private static StackTraceElement callerElement(Exception e) {
        return e.getStackTrace()[1];
    }

    private static String formatLocation(StackTraceElement elem) {
        return "["+elem.getFileName() + " | " + elem.getLineNumber()+" ]";
    }

    /**
     * Walks the whole cause chain first: if any link is an UnknownHostException, the result is an
     * empty string, as it is for null. Otherwise it returns the full printStackTrace text, causes
     * included.
     */
    public static String stackTraceToString(Throwable throwable){
        if (throwable != null) {
            Throwable cause = throwable;
            while (cause != null) {
                if (cause instanceof UnknownHostException) {
                    return "";
                }
                cause = cause.getCause();
            }
            StringWriter errorString = new StringWriter();
            throwable.printStackTrace(new PrintWriter(errorString));
            return errorString.toString();
        }
        return "";
    }

    /**
     * The level helpers from here to logToFileAndDebug write only to Logcat and return at once
     * while logEnabled is false; they never reach LogRecorder or Xlog.
     */
    public static void logInfoWithLocation(String message) {
        if (!logEnabled) return;
        Log.i("wlkt | " + locationOf(new Exception()), message);
    }

    public static void logInfo(String tag, String msg) {
        if (!logEnabled) return;
        Log.i(tag, msg);
    }

    public static void logWarn(String message) {
        if (!logEnabled) return;
        Log.w("wlkt | " + locationOf(new Exception()), message);
    }

    public static void logDebug(String message) {
        if (!logEnabled) return;
        Log.d("wlkt", message);
    }

    public static void logDebugTagged(String tag, String message) {
        if (!logEnabled) return;
        Log.d(tag, message);
    }

    public static void logError(String message) {
        if (!logEnabled) return;
        Log.e("wlkt", message);
    }

    /**
     * The tag's location comes from the exception's own trace, not from the method that calls
     * logException.
     */
    public static void logException(Exception e) {
        if (!logEnabled) return;
        Log.e("wlkt | " + locationOf(e), stackTraceToString(e));
    }

    public static void logErrorTagged(String tag, String msg) {
        if (!logEnabled) return;
        Log.e(tag, msg);
    }

    public static void logToFileAndDebug(String message) {
        if (!logEnabled) return;
        // Only the caller's location goes to Logcat. The message itself is passed only to
        // com.orhanobut.logger.Logger.d.
        logDebug(locationOf(new Exception()));
        com.orhanobut.logger.Logger.d(message);
    }

    /**
     * The tag names the caller of this method, while the logged body is e's stack trace. The
     * recorder copy holds only that trace, without the tag, under answerDataSources.
     */
    public static void logAnswerDataSourcesException(@NonNull Exception e) {
        String tag = "wlkt | " + locationOf(new Exception());
        if (logEnabled) {
            logErrorTagged(tag, stackTraceToString(e));
        }
        // A missing recorder is reported only through logDebugTagged, so the notice appears only
        // when logEnabled is true; the module methods below repeat this check.
        if (LogRecorder.getInstance() == null) {
            logDebugTagged(tag, "日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[12],stackTraceToString(e));
            }
        }
    }

    public static void logCollection(String message) {
        String tag = "wlkt | " + locationOf(new Exception());
        if (logEnabled) {
            logInfo(tag, message);
        }
        if (LogRecorder.getInstance() == null) {
            logDebugTagged(tag, "日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[0], tag+":"+message);
            }
        }
    }

    public static void logSharedRes(String message) {
        String tag = "wlkt | " + locationOf(new Exception());
        if (logEnabled) {
            logDebugTagged(tag, message);
        }
        if (LogRecorder.getInstance() == null) {
            logDebugTagged(tag, "日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[15], tag+":"+message);
            }
        }
    }

    /**
     * Makes two records per call. logCollection first sends e.getMessage(), tagged with this
     * method's own location; then the stack trace is logged under a tag taken from e's trace and
     * sent to collection again.
     */
    public static void logCollectionException(@NonNull Exception e) {
        logCollection(e.getMessage());
        String tag = "wlkt | " + locationOf(e);
        if (logEnabled) {
            logInfo(tag, stackTraceToString(e));
        }
        if (LogRecorder.getInstance() == null) {
            logDebugTagged(tag, "日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[0],stackTraceToString(e));
            }
        }
    }

    public static void logQuestionDetail(String msg) {
        String tag = "wlkt | " + locationOf(new Exception());
        if (logEnabled) {
            logDebugTagged(tag,msg);
        }
        if (LogRecorder.getInstance() == null) {
            logDebugTagged(tag, "日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[1], tag+":"+msg);
            }
        }
    }

    /**
     * Gives the same location text as locationOf, under a "wlkt question" prefix; frame 1 is the
     * caller because the Exception is created here.
     */
    public static void logQuestion(String msg) {
        String tag = "wlkt question | " + formatLocation(callerElement(new Exception()));
        if (logEnabled) {
            logDebugTagged(tag,msg);
        }
        if (LogRecorder.getInstance() == null) {
            logDebugTagged(tag, "日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[1], tag+":"+msg);
            }
        }
    }

    /**
     * Adds no location tag: the trace goes to Logcat under plain "wlkt" and to the recorder
     * unchanged.
     */
    public static void logQuestionException(@NonNull Exception e) {
        if (logEnabled) {
            logDebug(stackTraceToString(e));
        }
        if (LogRecorder.getInstance() == null) {
            logDebug("日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[1],stackTraceToString(e));
            }
        }
    }

    public static void logQuestionError(Exception e) {
        String tag = "wlkt | " + locationOf(e);
        if (logEnabled) {
            logDebugTagged(tag, stackTraceToString(e));
        }
        if (LogRecorder.getInstance() == null) {
            logDebugTagged(tag, "日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[1],stackTraceToString(e));
            }
        }

    }

    /**
     * Passes the message unchanged, with no location, to both Logcat and the recorder, as
     * logMicroClass does.
     */
    public static void logHomeWork(String msg) {
        if (logEnabled) {
            logDebug(msg);
        }
        if (LogRecorder.getInstance() == null) {
            logDebug("日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[2], msg);
            }
        }

    }

    public static void logMicroClass(String msg) {
        if (logEnabled) {
            logDebug(msg);
        }
        if (LogRecorder.getInstance() == null) {
            logDebug("日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[3], msg);
            }
        }
    }

    /**
     * The recorder text joins tag and message with " | " here, and with a space in logNotebook,
     * instead of the ":" most other methods use.
     */
    public static void logClassroomRecord(String msg) {
        String tag = "wlkt | " + locationOf(new Exception());
        if (logEnabled) {
            logDebugTagged(tag, msg);
        }
        if (LogRecorder.getInstance() == null) {
            logDebug("日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[4], tag+" | "+msg);
            }
        }
    }

    /**
     * logClassTest and logClassTestDetail behave the same and share the classTest module.
     */
    public static void logClassTest(String msg) {
        String tag = "wlkt | " + locationOf(new Exception());
        if (logEnabled) {
            logDebugTagged(tag, msg);
        }
        if (LogRecorder.getInstance() == null) {
            logDebugTagged(tag, "日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[5], tag+":"+msg);
            }
        }
    }


    public static void logClassTestDetail(String msg) {
        String tag = "wlkt | " + locationOf(new Exception());
        if (logEnabled) {
            logDebugTagged(tag, msg);
        }
        if (LogRecorder.getInstance() == null) {
            logDebugTagged(tag, "日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[5], tag+":"+msg);
            }
        }

    }

    public static void logNotebook(String msg) {
        String tag = "wlkt | " + locationOf(new Exception());
        if (logEnabled) {
            logDebugTagged(tag, msg);
        }
        if (LogRecorder.getInstance() == null) {
            logDebug("日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[6], tag+" "+msg);
            }
        }
    }

    /**
     * Only this method uses Xlog. When an appender is installed, the record goes there whatever
     * logEnabled says, with file, method, line, process id, current thread id and main thread id.
     * Otherwise a notice and, when logEnabled is true, the message go to Logcat. The recorder
     * write follows in both cases, outside the lock.
     */
    public static void logNormal(String msg) {
        StackTraceElement element = callerElement(new Exception());
        String tag = "wlkt normalLog | " + formatLocation(element);
        if (element == null){
            logDebugTagged(tag,"栈信息对象为空！");
        } else {
            // The lock covers only the Xlog branch, so closeXLog cannot clear or close the
            // appender between the null check and logD.
            synchronized (WlktLogger.class) {
                if (xLog != null) {
                    xLog.logD("wlkt " + moduleNames[7],
                            element.getFileName(), element.getMethodName(), element.getLineNumber(),
                            processId, Thread.currentThread().getId(), mainThreadId, msg);
                } else {
                    logDebugTagged(tag, "日志工具对象 sXLog 为空！");
                    if (logEnabled) {
                        logDebugTagged(tag, msg);
                    }
                }
            }
            if (LogRecorder.getInstance() == null) {
                logDebugTagged(tag, "日志工具对象为空！");
            } else {
                if (remoteLogEnabled) {
                    LogRecorder.getInstance().write(moduleNames[7], tag+":"+msg);
                }
            }
        }
    }

    public static void logHtml(String msg) {
        String tag = "wlkt | " +locationOf(new Exception());
        if (logEnabled) {
            logDebugTagged(tag, msg);
        }
        if (LogRecorder.getInstance() == null) {
            logDebugTagged(tag, "日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[8], tag+":"+ msg);
            }
        }
    }

    /**
     * The tag uses the prefix "wlkt socketLog" in place of "wlkt".
     */
    public static void logSocket(String msg) {
        String tag = "wlkt socketLog | " + locationOf(new Exception());
        if (logEnabled) {
            logDebugTagged(tag, msg);
        }
        if (LogRecorder.getInstance() == null) {
            logDebugTagged(tag,"日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[9], tag+":"+ msg);
            }
        }
    }

    public static void logUserInfo(String msg) {
        String tag = "wlkt | " + locationOf(new Exception());
        if (logEnabled) {
            logDebugTagged(tag, msg);
        }
        if (LogRecorder.getInstance() == null) {
            logDebugTagged(tag,"日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[10], tag+":"+ msg);
            }
        }
    }

    /**
     * logFile and logDownload print at info level, unlike most module methods, which use debug.
     */
    public static void logFile(String msg) {
        String tag = "wlkt | " + locationOf(new Exception());
        if (logEnabled) {
            logInfo(tag,msg);
        }
        if (LogRecorder.getInstance() == null) {
            logDebugTagged(tag, "日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[11], tag+":"+ msg);
            }
        }
    }

    public static void logAnswerDataSources(String msg) {
        String tag = "wlkt | " + locationOf(new Exception());
        if (logEnabled) {
            logDebugTagged(tag, msg);
        }
        if (LogRecorder.getInstance() == null) {
            logDebugTagged(tag,"日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[12], tag+":"+ msg);
            }
        }
    }

    public static void logDownload(String msg) {
        String tag = "wlkt | " + locationOf(new Exception());
        if (logEnabled) {
            logInfo(tag,msg);
        }
        if (LogRecorder.getInstance() == null) {
            logDebugTagged(tag, "日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[13], tag+":"+ msg);
            }
        }
    }

    /**
     * Printed locally at error level; the recorder copy goes under bigDataCollect.
     */
    public static void logBigDataCollect(String msg){
        String tag = "wlkt | " + locationOf(new Exception());
        if (logEnabled) {
            logErrorTagged(tag, msg);
        }
        if (LogRecorder.getInstance() == null) {
            logDebugTagged(tag, "日志工具对象为空！");
        } else {
            if (remoteLogEnabled) {
                LogRecorder.getInstance().write(moduleNames[14], tag+":"+ msg);
            }
        }
    }

}

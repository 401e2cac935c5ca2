/*
 * Builds a plain-text crash report and writes it to a file in the crash directory. writeCrashLog
 * first has appendEnvironment add app version, phone number, SDK, device model and every declared
 * Build field. It then adds a crash block, whose type name comes from CodeMapper, followed by the
 * raw stack text, and passes the whole buffer to saveCrashFile. After saving it waits one second
 * and then notifies the application, even when the file could not be written.
 */
package com.pelvalix.wlkt.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.pelvalix.wlkt.WLKTApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashReporter {
    /**
     * 日志内容
     *
     * @param context
     * @param deviceId
     * @param crashType
     * @param errorLogType
     * @param errorLog1
     * @param errorLog2
     */
    public static void writeCrashLog(Context context, String deviceId, final int crashType, String errorLogType, String errorLog1, String errorLog2) {
        //设备环境日志
        StringBuilder sb = new StringBuilder();
        // Environment lines go first, so each report opens with version and device fields before
        // the crash block.
        appendEnvironment(context, sb);
        //错误类型
        String errorType = CodeMapper.crashTypeName(crashType);

        //错误日志
        sb.append(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::").append("\n");
        sb.append("[").append("CrashType").append(", ").append(errorType).append("]\n");
        sb.append("[").append("ErrorType").append(", ").append(errorLogType).append("]\n");
        sb.append("[").append("ErrorMessage").append(", ").append(errorLog1).append("]\n");
        sb.append(":::::::::::::::::::::::::::::::::::::::::::::::::::::::::").append("\n");
        sb.append("[").append("ErrorStack:!!!").append("\n");
        sb.append(errorLog2);
        // Returns only the file name, or null if writing failed; the result is logged either way
        // and the flow continues.
        String stackFilePath = saveCrashFile(deviceId, sb);
        WlktLogger.logNormal(stackFilePath);
        //间隔一秒
        try {
            // Blocks the calling thread for one second before the application callback. An
            // interruption is only logged, and the callback still runs.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            WlktLogger.logNormal("CrashMangerUtil error : " + e);
        }
        WLKTApplication.getInstance().onCrashLogSaved();

    }

    /**
     * 追加设备环境
     */
    private static void appendEnvironment(Context context, StringBuilder sb) {
        try {
            //获取程序包相关信息
            PackageManager pm = context.getPackageManager();
            // If the package lookup throws, the version and device lines are skipped, but the
            // Build fields below are still appended.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                AppTools mAppTools = AppTools.getInstance();
                // A missing versionName is written as the literal text null rather than left
                // empty.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                sb.append("[").append("VersionName").append(", ").append(versionName).append("]\n");
                sb.append("[").append("VersionCode").append(", ").append(versionCode).append("]\n");
                sb.append("[").append("PhoneNumber").append(", ").append(mAppTools.getPhoneNumber(context)).append("]\n");
                sb.append("[").append("Sdk").append(", ").append(mAppTools.getSdkVersion()).append("]\n");
                sb.append("[").append("PhoneType").append(", ").append(mAppTools.getDeviceModel()).append("]\n");
            }
        } catch (PackageManager.NameNotFoundException e) {
            WlktLogger.logError(e.toString());
        }
        //获取Build类的所有字段
        Field[] fields = Build.class.getDeclaredFields();
        // Each declared Build field, private ones included, is read as a static value via
        // get(null). A field that cannot be read is logged and skipped, so one failure does not
        // stop the rest.
        for (Field field : fields) {
            try {
                //设置所有字段为可访问的状态
                field.setAccessible(true);
                sb.append("[").append(field.getName()).append(", ").append(field.get(null)).append("]\n");
            } catch (Exception e) {
                WlktLogger.logNormal(e.toString());
            }
        }
    }


    /**
     * 保存日志文件
     *
     * @param user 设备标识
     * @param sb 日志内容
     * @return fileName 文件名称
     */
    private static String saveCrashFile(String user, StringBuilder sb) {
        String fileName;
        try {
            //日志时间
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
            // For example, a device id of D1 yields Crash_D1_ followed by the yyyy-MM-dd-HH-mm-ss
            // timestamp and .txt. A null or empty id becomes UnknownDevice.
            fileName = "Crash_" + (TextUtils.isEmpty(user) ? "UnknownDevice" : user) + "_" + time + ".txt";
            File file = new File(StorageUtils.getCrashPath() + File.separator + fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // getBytes uses the platform default charset. try-with-resources closes the stream
                // even when the write throws.
                fos.write(sb.toString().getBytes());
            }
            return fileName;
        } catch (Exception e) {
            WlktLogger.logNormal("an error occured while writing file..." + e);
        }
        return null;
    }
}

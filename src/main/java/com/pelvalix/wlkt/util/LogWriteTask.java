/*
 * Moves the file setup requested by the LogRecorder constructor onto a ThreadManager thread. It
 * keeps the captured settings and, when run, forwards them to writeLogs, which prunes old files
 * and opens a writer for each tag.
 */
package com.pelvalix.wlkt.util;

final class LogWriteTask implements Runnable {

    private final String[] logs;
    private final String deviceId;
    private final String versionName;
    private final String rootPath;
    private final String time;
    private final LogRecorder recorder;

    private LogWriteTask(LogRecorder recorder, String[] logs, String deviceId, String versionName, String rootPath, String time) {
        this.recorder = recorder;
        this.logs = logs;
        this.deviceId = deviceId;
        this.versionName = versionName;
        this.rootPath = rootPath;
        this.time = time;
    }

    /**
     * 创建调用writeLogs的任务
     */
    public static Runnable create(LogRecorder recorder, String[] logs, String deviceId, String versionName, String rootPath, String time) {
        // The only way to build a task, since the constructor is private.
        return new LogWriteTask(recorder, logs, deviceId, versionName, rootPath, time);
    }

    @Override
    public void run() {
        recorder.writeLogs(logs, deviceId, versionName, rootPath, time);
    }
}

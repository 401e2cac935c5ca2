/*
 * Writes tagged log lines to per-tag files under a root directory on background threads. init
 * creates the single instance and schedules a LogWriteTask; for each tag, that task deletes files
 * older than seven days and opens an appending writer. write queues each message with the caller's
 * thread id in a per-tag queue and starts or reuses a LogWorker. The worker drains the queue into
 * writeLine, which prefixes a timestamp, the thread id and the milliseconds since that tag's
 * previous line. The queueMap monitor guards the handoff between queues and workers.
 */
package com.pelvalix.wlkt.util;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

public class LogRecorder {

    private static final String TAG = LogRecorder.class.getName();
    /**
     * SimpleDateFormat keeps mutable state, so writeLine formats under a lock on this object.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault());
    /**
     * Soft references may be cleared under memory pressure; write then creates a new queue or
     * worker for that tag.
     */
    private static final HashMap<String, SoftReference<BlockingQueue<String[]>>> queueMap = new HashMap<>();// 针对每种日志类型创建一个日志输出队列
    private static final HashMap<String, SoftReference<LogWorker>> workerMap = new HashMap<>();// 针对每种日志类型创建一个日志工作者
    /**
     * Stores the SystemClock.elapsedRealtime of each tag's last written line. It is read and
     * updated under its own lock.
     */
    private static final HashMap<String, Long> lastLogTimes = new HashMap<>();// 记录每种类型的最后一个日志的时间，用于计算相差时间
    /**
     * Holds one open writer per tag. createWriter replaces the entry and closes the writer it
     * displaced.
     */
    private static final HashMap<String, BufferedWriter> writerMap = new HashMap<>();
    private static final ExecutorService executor = Executors.newCachedThreadPool();// 执行日志工作者的线程池
    private String deviceId;
    private String versionName;
    private String rootPath;
    private String time;
    /**
     * Set by init and returned by getInstance. It is null until init has run.
     */
    private static LogRecorder instance;

    private LogRecorder(final String deviceId, final String versionName, final String rootPath, final String time, final String[] logs) {
        super();
        this.deviceId = deviceId;
        this.versionName = versionName;
        this.rootPath = rootPath;
        this.time = time;
        // File setup runs asynchronously. A line written before it finishes finds no writer in
        // writerMap, and writeLine then creates one itself.
        ThreadManager.execute(LogWriteTask.create(this, logs, deviceId, versionName, rootPath, time));
    }

    void writeLogs(final String[] logs, final String deviceId, final String versionName, final String rootPath, final String time) {
        // 在此创建日志输出流
        try {
            for (String mLog : logs) {
                // Only this initial pass deletes old files. An IOException for one tag stops the
                // loop, so later tags get their writer lazily in writeLine instead.
                createWriter(true, deviceId, versionName, rootPath, time, mLog);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void init(@NonNull final String deviceId, final String versionName, final String rootPath, @NonNull final String[] logs) {
        // The init time in milliseconds becomes the file-name suffix for every tag in this run, so
        // each init starts new files.
        instance = new LogRecorder(deviceId, versionName, rootPath, String.valueOf(System.currentTimeMillis()), logs);
    }

    public static LogRecorder getInstance() {
        return instance;
    }

    /**
     * 删除目录下时间戳超过7天的日志文件
     */
    private void deleteOldLogs(String dirPath) {
        File rootDir = new File(dirPath);
        if (rootDir.exists() && rootDir.isDirectory()) {
            String[] levelDirs = rootDir.list();
            for (String orgName : levelDirs) {
                File oldFile = null;
                if (dirPath.endsWith(File.separator)) {
                    oldFile = new File(dirPath + orgName);
                } else {
                    oldFile = new File(dirPath + File.separator + orgName);
                }
                if (oldFile.isFile()) {
                    String fileName = oldFile.getName();
                    Calendar nowCalendar = Calendar.getInstance();
                    Calendar oldCalendar = Calendar.getInstance();
                    nowCalendar.setTime(new Date(System.currentTimeMillis()));
                    // Takes the text between the last underscore and the last dot, matching
                    // createWriter's names. For example, tag_ver_dev_T.log yields T. Files whose
                    // suffix is not numeric are left alone.
                    String timeStamp = fileName.substring(fileName.lastIndexOf("_") + 1, fileName.lastIndexOf("."));
                    if (NumberUtil.isNumber(timeStamp)) {
                        oldCalendar.setTime(new Date(Long.parseLong(timeStamp)));
                        // Calendar is lenient by default, so adding 7 past month end rolls into
                        // the next month. The file is deleted once now is strictly later than its
                        // time plus seven days.
                        oldCalendar.set(Calendar.DAY_OF_MONTH, oldCalendar.get(Calendar.DAY_OF_MONTH) + 7);
                        if (nowCalendar.compareTo(oldCalendar) > 0) {
                            if (oldFile.delete()) {
                                Log.w(TAG, "oldFile:" + oldFile.getAbsolutePath() + " delete successfully.");
                            } else {
                                Log.w(TAG, "oldFile:" + oldFile.getAbsolutePath() + " delete failed.");
                            }
                        }
                    }
                }
            }
        }
    }

    private BufferedWriter createWriter(boolean needDeleteOldFile, String deviceId, String versionName, String rootPath, final String time, @NonNull final String mLogTag) throws IOException {
        final String dirPath = rootPath + File.separator + mLogTag;
        if (needDeleteOldFile) {
            deleteOldLogs(dirPath);
        }// 需要时先删除旧日志
        // The file name has the form tag_versionName_deviceId_time.log. deleteOldLogs relies on
        // the part after the last underscore being the numeric time.
        final String logFileName = mLogTag + "_" + versionName + "_" + deviceId + "_" + time + ".log";
        FileNameUtils.ensureDir(dirPath);//创建日志目录
        File file = new File(dirPath + File.separator + logFileName);
        // Opens in append mode, so reopening the same name continues the existing file.
        BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, true));
        BufferedWriter previousWriter = writerMap.put(mLogTag, bufferedWriter);
        if (previousWriter != null && previousWriter != bufferedWriter) {
            try {
                previousWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bufferedWriter;
    }

    void write(@NonNull String logTag, String sLog) {
        // The whole enqueue-and-dispatch step runs under queueMap's lock. The same lock guards the
        // worker's final emptiness check, so a message cannot be added between that check and
        // running being cleared.
        synchronized (queueMap) {
            if (queueMap != null) {
                // 开始记录日志
                SoftReference<BlockingQueue<String[]>> mSoftReference = queueMap.get(logTag);
                BlockingQueue<String[]> queue;
                // A missing or cleared soft reference gets a fresh queue. A worker that already
                // exists may still hold the previous queue.
                if (mSoftReference == null || mSoftReference.get() == null) {// 步骤1：创建每种日志类型所需要的日志队列
                    queue = new LinkedBlockingDeque<>();
                    mSoftReference = new SoftReference<>(queue);
                    queueMap.put(logTag, mSoftReference);
                } else {
                    queue = mSoftReference.get();
                }
                SoftReference<LogWorker> workerSoftReference = workerMap.get(logTag);
                // The thread id is captured here because the line is written later on a different
                // thread.
                String threadId = String.valueOf(Thread.currentThread().getId());
                try {
                    // LinkedBlockingDeque is unbounded by default, so offer fails only at
                    // Integer.MAX_VALUE entries.
                    if (!queue.offer(new String[]{sLog, threadId})) { // 步骤2：将日志放入到对应的日志队列中

                        Log.w(TAG, "LogRecordUtil recordLog " + "  <" + logTag + " threadId:" + threadId + "> 日志进入队列失败" + "  data:" + sLog);
                    } else {
                        if (workerSoftReference != null && workerSoftReference.get() != null) { // 步骤3：判断当前每个日志工作者是否被销毁，若被销毁，重新赋值一个
                            if (!workerSoftReference.get().running) { // 步骤4：判断每个日志工作者是否已经在处理对应队列中的元素
                                // An idle existing worker is run directly on the calling thread,
                                // still inside this lock, so the caller drains the queue itself.
                                workerSoftReference.get().run();
                            }
                        } else {
                            // For the first message of a tag, or after the worker reference was
                            // cleared, a new worker is bound to this queue and submitted to the
                            // cached pool.
                            LogWorker logWorker = new LogWorker(logTag, queue);
                            workerSoftReference = new SoftReference<>(logWorker);
                            workerMap.put(logTag, workerSoftReference);
                            if (executor != null) {
                                executor.execute(logWorker); // 步骤5：将该类型的工作者加入到线程池中
                            } else {
                                Log.w(TAG, "LogRecordUtil recordLog  LOG_WRITER_POOL == null ");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.w(TAG, "LogRecordUtil recordLog QUEUE_MAP == null ");
            }
        }
    }

    private class LogWorker implements  Runnable {

        private String tag;
        private BlockingQueue<String[]> queue;// 任务队列
        private boolean running;

        LogWorker(String tag, BlockingQueue<String[]> queue) {
            super();
            this.tag = tag;
            this.queue = queue;
        }

        @Override
        public void run() {
            running = true;
            // Repeats until a check under queueMap's lock finds the queue empty, so a message
            // added after draining is picked up by another pass.
            do {
                while (!queue.isEmpty()) {
                    String[] strings = queue.poll();
                    // write always queues two-element entries of message and thread id; any other
                    // shape is only logged.
                    if (strings != null && strings.length == 2) {
                        LogRecorder.this.writeLine(tag, strings[0], strings[1]); // 真正执行任务的地方
                    } else {
                        Log.w(TAG, "LogRecordUtil | PoolWorker | " + "exception parameter");
                    }
                }
                synchronized (queueMap) {
                    if (queue.isEmpty()) {
                        running = false;
                    }
                }
            } while (running);
        }
    }

    private void writeLine(String tag, String mLogMessage, String threadId) {
        try {
            // The writer is fetched before the tag lock. If it is absent, a new one is built from
            // the instance fields, which needs all four to be non-empty.
            BufferedWriter bufferedWriter = writerMap.get(tag);
            if (tag != null) {
                synchronized (tag) {
                    if (bufferedWriter == null) {
                        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(versionName) || TextUtils.isEmpty(rootPath)) {
                            Log.w(TAG, "mDeviceId === " + deviceId + " mTime:" + time + "  mVersionName:" + versionName + " mFileRootPath:" + rootPath);
                        } else {
                            bufferedWriter = createWriter(false, deviceId, versionName, rootPath, this.time, tag); // 写入某一日志的操作
                        }

                    }
                    if (bufferedWriter != null) {
                        Long last;
                        synchronized (lastLogTimes) {
                            last = lastLogTimes.get(tag);
                        }
                        String formattedTime;
                        synchronized (TIME_FORMAT) {
                            formattedTime = TIME_FORMAT.format(Calendar.getInstance().getTime());
                        }
                        // Flushes after every line so the data reaches the file without waiting
                        // for close.
                        bufferedWriter
                                .append(" <").append(formattedTime).append(" ").append(threadId).append(" ")
                                .append(String.valueOf(last == null || last == 0 ? 0 : SystemClock.elapsedRealtime() - last)).append("> ")
                                .append(mLogMessage)
                                .append("\r\n")
                                .flush();
                        synchronized (lastLogTimes) {
                            lastLogTimes.put(tag, SystemClock.elapsedRealtime());
                        }
                    } else {
                        Log.w(TAG, "mLogTag === " + tag + "  threadId:" + threadId + "  bufferedWriter == null");
                    }

                }

            } else {
                Log.w(TAG, "mLogTag === " + null);
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Buffers pen stroke beans in a queue and writes them one at a time to the stroke database on a
 * worker thread. saveNote queues a stroke only while a notebook id is stored in preferences for
 * the user. startWriteNote starts the worker, which pauses 50 ms per loop and hands each queued
 * bean to addPenData. stop queues a bean with page id Integer.MAX_VALUE behind any pending
 * strokes, so those are written first and the worker then drops the queue and exits. init must run
 * before strokes are written, because the note id lookup needs the context and user id, and writes
 * need the DAO.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelvalix.wlkt.bean.PenDataPABean;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.PenOneStrokeDao;
import com.pelvalix.wlkt.database.bean.PenOneStrokeBean;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.WlktLogger;

import java.lang.ref.SoftReference;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

public class AddPenDataModel {
    private int userId;
    private Context context;
    private Thread writeThread;

    /**
     * Held softly, so the model can be collected under memory pressure; getInstance then builds a
     * fresh one with an empty queue and no context, user id or DAO until init runs again.
     */
    private static SoftReference<AddPenDataModel> instance;


    private final WriteNoteTask writeNoteTask;


    /**
     * Shared by callers and the worker thread. The worker sets it to null after taking the stop
     * marker, and from then on saveNote and stop return early.
     */
    private LinkedBlockingQueue<PenDataPABean> penDataQueue;
    private PenOneStrokeDao database;
    private AddPenDataModel() {
        WlktLogger.logNotebook(" new AddPenDataModel() ");
         penDataQueue = new LinkedBlockingQueue<>();
        writeNoteTask = new WriteNoteTask();

    }

    public static AddPenDataModel getInstance() {
        AddPenDataModel addPenDataModel;
        if (instance == null || instance.get() == null ) {
            addPenDataModel = new AddPenDataModel();
            instance = new SoftReference<>(addPenDataModel);
        } else {
            addPenDataModel = instance.get();
        }
        return addPenDataModel;
    }
    public static void stop() {
        WlktLogger.logNotebook(" stop");
        if (instance != null && instance.get() != null) {
            AddPenDataModel penDataModel = instance.get();
            // The referent can be cleared between the two get() calls, so the value is checked
            // again.
            if (penDataModel == null) {
                WlktLogger.logNotebook(" stop penDataModel is empty");
                return;
            }
            LinkedBlockingQueue<PenDataPABean> queue = penDataModel.penDataQueue;
            if (queue == null) {
                WlktLogger.logNotebook(" stop queue is empty");
                return;
            }
            // Stop marker: the worker recognises it by page id Integer.MAX_VALUE and ends instead
            // of saving it. It sits behind strokes already queued, so with A and B pending the
            // worker saves A, then B, then stops.
            PenDataPABean temp = new PenDataPABean();
            temp.setPageId(Integer.MAX_VALUE);
            try {
                queue.put(temp);
            } catch (InterruptedException e) {
                WlktLogger.logNotebook(" stop e:" + Log.getStackTraceString(e));
            }
            // Sets the task's stopped flag, so the loop also ends once it finds the queue empty.
            penDataModel.notifyToWriteNote(true);
        } else {
            WlktLogger.logNotebook(" stop sAddPenDataModel is empty");
        }
    }

    public void init(Context context) {
        this.userId = UserInfo.getUserId(context);
        this.context = context;
        database = new PenOneStrokeDao();
    }
    public void startWriteNote() {
        WlktLogger.logNotebook("startWriteNote");
        if (null == writeNoteTask) {
            WlktLogger.logNotebook(" mWriNoteThread is empty");
            return;
        }

        // The same task object runs in every thread started here, so its stopped flag carries
        // over; a thread started while the flag is true and the queue is empty ends on its first
        // check.
        if (null == writeThread || !writeThread.isAlive()) {
            WlktLogger.logNotebook(" 开启线程开启线程开启线程开启线程开启线程开启线程");
            writeThread = new Thread(writeNoteTask);
            writeThread.start();
        } else {
            WlktLogger.logNotebook(" 线程在执行，不启动新线程");
        }

    }
    public void saveNote(PenDataPABean paBean) {
        WlktLogger.logNotebook(" saveNote paBean:" + paBean);

       // Strokes that arrive while no notebook is open are dropped, not queued.
       if (getNoteId() == null) {
           WlktLogger.logNotebook(" 不保存笔记本数据：没有打开的笔记本");
            return;
       }

        if (null == penDataQueue) {
            WlktLogger.logNotebook(" mQueue is empty");
            return;
        }

        if (paBean != null) {
            try {
                penDataQueue.put(paBean);
                WlktLogger.logNotebook(" saveNote 把笔记丢入队列成功");
            } catch (Exception e) {
                WlktLogger.logNotebook(" saveNote Exception: "
                        + Log.getStackTraceString(e));
            }

            // Clears the stopped flag, so the loop keeps going until it takes the stop marker.
            notifyToWriteNote(false);
        }

    }


    /**
     * 获取当前笔记本Id
     */
    private UUID getNoteId() {
        // Key is the user id followed by noteID, for example 42noteID for user 42, read from the
        // preference file named file; a missing or empty value yields null.
        String noteIdKey = userId + "noteID";
        WlktLogger.logNotebook(" noteIdKey: " + noteIdKey);
        String temp = SpUtils.getString2(context, "file", noteIdKey, null);
       if (!TextUtils.isEmpty(temp)) {
           return UUID.fromString(temp);
       } else {
           return null;
       }
    }
    private void notifyToWriteNote(boolean isEnd) {
        WlktLogger.logNotebook(" notifyToWriteNote");
        try {
            if (null == writeNoteTask) {
                WlktLogger.logNotebook(" notifyToWriteNote mWriNoteThread is empty");
                return;
            }

                 // Stores isEnd as the stopped flag: true when called from stop, false when called
                 // from saveNote.
                 writeNoteTask.setStopped(isEnd);
                // notifyAll requires holding the task's monitor, hence the synchronized block; it
                // wakes threads waiting on that monitor.
                synchronized (writeNoteTask) {
                    WlktLogger.logNotebook(" notifyToWriteNote notify");
                    writeNoteTask.notifyAll();
                }
                  } catch (Exception e) {
            WlktLogger.logNotebook(" notifyToWriteNote error: "
                    + Log.getStackTraceString(e));
        }
    }

    private class WriteNoteTask implements Runnable {

        private boolean stopped = false;

        void setStopped(boolean stopped) {
            this.stopped = stopped;
        }

        @Override
        public void run() {
            WlktLogger.logNotebook(" writeNoteThread run mQueue: " +
                    (penDataQueue == null ? 0 :penDataQueue.size()));
            while (true) {
                // Ends only when stop has set the flag and the queue is empty or already dropped.
                if (stopped && (penDataQueue == null || penDataQueue.isEmpty())) {
                    break;
                }
                try {
                    // An interrupt during this pause is logged and the loop goes on.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    WlktLogger.logNotebook(" InterruptedException error: "+ Log.getStackTraceString(e));
                }
                WlktLogger.logNotebook(" 队列不为空，从队列取出数据，去保存到数据库");
                try {
                    // Blocks until a bean arrives; an interrupt while waiting ends the loop.
                    PenDataPABean penBean = penDataQueue.take();
                    // 终止的标志
                    int tempMaxValue = Integer.MAX_VALUE;
                    if (penBean.getPageId() == tempMaxValue) {
                        // With the queue dropped, later saveNote and stop calls return without
                        // queuing anything.
                        penDataQueue = null;
                        WlktLogger.logNotebook(" ---中断--->数码笔一个笔画保存数据库的线程>");
                        break;
                    }
                    addPenData(penBean);

                } catch (InterruptedException e) {
                  WlktLogger.logNotebook(" WriteNoteThread InterruptedException:"
                            + Log.getStackTraceString(e));
                    break;
                }

            }

            WlktLogger.logNotebook(" WriteNoteThread-->线程任务结束 mQueue:" + penDataQueue);
        }
    }

    /**
     * Synchronized on the model, so writes through it run one at a time. Beans with no points are
     * skipped. The note id is read here, at write time, so a stroke is filed under whichever
     * notebook is stored when the worker reaches it, which may be null.
     */
    private synchronized void addPenData(PenDataPABean penBean) {
        boolean addSucc = false;
        WlktLogger.logNotebook(" addPenData 保存笔记到数据库 penBean:" + penBean);
        if (penBean != null && !penBean.getPenDataXYPBeen().isEmpty()) {
            try {
                UUID noteId = getNoteId();
                PenOneStrokeBean strokeBean = new PenOneStrokeBean();
                strokeBean.setNoteParentId(noteId);
                strokeBean.setContent(JsonUtil.toJson(penBean));
                strokeBean.setPageId(penBean.getPageId());

                // Any exception from JSON conversion or the DAO is logged and leaves addSucc
                // false; the stroke is not retried.
                addSucc = database.addPenOneStroke(strokeBean);

            } catch (Exception e) {
                WlktLogger.logNotebook("AddPenDataModel addPenData error: "
                        + Log.getStackTraceString(e));

            }

            WlktLogger.logNotebook( " addPenData 保存笔的数据到数据库是否成功：" + addSucc);
        } else {
            WlktLogger.logNotebook("AddPenDataModel addPenData  penBeanList is null");
        }

    }

}

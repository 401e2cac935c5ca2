/*
 * Uploads a batch of notes one at a time through one shared instance. startUpload fills the queue
 * and sets pendingCount, and scheduleNext then posts one note to the handler. handleMessage
 * submits that note and schedules the next one 100 ms later, so the timer paces the sends, not the
 * server replies. Each reply reaches onSubmitFinish through SubmitNoteCallback, which reports the
 * note's result to the listener and calls onAllUploaded once enough notes have succeeded.
 */
package com.pelvalix.wlkt.answersync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.pelvalix.wlkt.database.bean.NoteDetailBean;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.InvokeResultOfBoolean;
import fcr.NoteBook;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class NoteUploader {

    public void setListener(NoteUploadListener listener) {
        this.listener = listener;
    }

    private NoteUploadListener listener;

    /**
     * Set to the batch size and decremented only on success, so a failed note keeps onAllUploaded
     * from firing; for a batch of three with one failure, the count stops at 1.
     */
    private int pendingCount;

    private boolean running;

    private LinkedBlockingQueue<NoteDetailBean> queue = new LinkedBlockingQueue<NoteDetailBean>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                sendNote((NoteDetailBean) msg.obj);
                // The next note is scheduled as soon as this one is submitted, without waiting for
                // its reply.
                scheduleNext(100);
            }
        }
    };

    private Context context;

    public void stop() {
        WlktLogger.logNotebook("SendNoteToServerModel stopSendNote");
        running = false;
        // Clearing the queue ends the chain, because the next scheduleNext finds it empty and
        // posts nothing; a note already posted is still sent.
        if (queue != null) {
            queue.clear();
        }
    }

    private static NoteUploader instance;

    /**
     * Created on the first call; later calls return the same object, so all callers share its
     * queue and listener.
     */
    public static NoteUploader getInstance() {
        if (instance == null) {
            instance = new NoteUploader();
        }
        return instance;
    }

    private void enqueue(List<NoteDetailBean> datas) {
        WlktLogger.logNotebook("SendNoteToServerModel addNote开始");
        // A new batch replaces any notes still waiting instead of being appended to them.
        if (queue != null && !queue.isEmpty()) {
            queue.clear();
        }
        if (datas == null) {
            return;
        }
        for (NoteDetailBean bean : datas) {
            if (queue != null) {
                queue.offer(bean);
            }
        }
    }

    public void startUpload(List<NoteDetailBean> datas) {
        if (datas != null) {
            WlktLogger.logNotebook("SendNoteToServerModel startNoteToUpload: " + datas.size());
        } else {
            WlktLogger.logNotebook("SendNoteToServerModel startNoteToUpload: datas is null");
        }
        if (queue != null) {
            queue.clear();
        }
        enqueue(datas);
        if (datas != null) {
            // An empty list sets 0 here but schedules nothing, so neither listener callback runs;
            // a null list leaves the previous count in place.
            pendingCount = datas.size();
            // With three notes, the sends start at about 200, 300 and 400 ms after this call, plus
            // the time each submit takes.
            scheduleNext(200);
        }
    }

    // Takes the next queued note and hands it to the handler after the given delay.
    private void scheduleNext(int delayMillis) {
        Message msg = new Message();
        // Checking isEmpty first keeps take from blocking the handler's thread.
        if (!running && !queue.isEmpty()) {
            try {
                msg.obj = queue.take();
                handler.sendMessageDelayed(msg, delayMillis);
                WlktLogger.logNotebook("SendNoteToServerModel while startNoteToUpload ");
            } catch (Exception e) {
                WlktLogger.logNotebook("SendNoteToServerModel onStartCommand Exception: " + Log.getStackTraceString(e));
            }
        }
    }

    private void sendNote(final NoteDetailBean bean) {
        String b64Content = bean.getContent();
        WlktLogger.logNotebook("SendNoteToServerModel sendNoteToServer 提交云的笔记: " + b64Content);
        // The stored content is Base64 text and is decoded to raw bytes before it is submitted.
        byte[] drawContent = Base64.decode(b64Content, Base64.DEFAULT);
        NoteBook.SubmitNote(
                context,
                bean.getNoteParentId(),
                bean.getPageId(),
                drawContent,
                SubmitNoteCallback.create(this, bean)
        );
    }

    void onSubmitFinish(NoteDetailBean bean, InvokeResultOfBoolean irob) {
        // The screen clears the listener when it is destroyed; later results are dropped.
        if (listener == null) {
            return;
        }
        // A null result counts as a failure, so it does not decrement pendingCount.
        if (irob == null) {
            WlktLogger.logNotebook("SendNoteToServerModel sendNoteToServer onFinish 失败 data==null");
            listener.onNoteResult(bean, false);
        } else if (irob.getSuccess()) {
            WlktLogger.logNotebook("SendNoteToServerModel sendNoteToServer onFinish 成功");
            listener.onNoteResult(bean, true);
            pendingCount--;
            if (pendingCount<=0) {
                listener.onAllUploaded();
            }

        } else {
            WlktLogger.logNotebook("SendNoteToServerModel sendNoteToServer onFinish 失败 " + irob.getMessage() + ": " + irob.getDescription());
            listener.onNoteResult(bean, false);
        }
    }

    public interface NoteUploadListener{
        void onNoteResult(NoteDetailBean bean, boolean success);
        void onAllUploaded();
    }
}

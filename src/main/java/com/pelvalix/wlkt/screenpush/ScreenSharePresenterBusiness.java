/*
 * Runs one screen-share session. handleIntent reads the protocol JSON from an intent and picks a
 * RemarkFileRepository: the legacy one when there is no class record id, the other one otherwise.
 * It then uploads the pushed screen buffer, first submitting any earlier session. Saves are posted
 * as messages to a static SaveAnswerHandler with tags 12 (delayed, periodic), 13 (immediate) and
 * 14 (immediate, then refreshList), and the handler calls back into start(). pause() and stop()
 * toggle the flag that blocks periodic saves, and resume() submits and exits. initialize() and
 * attach() register and unregister the broadcast receiver, and finish() releases the repository,
 * the handler and the subscriptions.
 */
package com.pelvalix.wlkt.screenpush;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.FileManager;
import com.pelvalix.wlkt.callback2.FileManageRepository;
import com.pelvalix.wlkt.bean.InteractiveParam;
import com.pelvalix.wlkt.bean.ResultDataBean;
import com.pelvalix.wlkt.common.observer.BaseObserver;
import com.pelvalix.wlkt.data.Contans;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;
import com.pelvalix.wlkt.screenpush.contract.FinishableHost;
import com.pelvalix.wlkt.screenpush.contract.QuestionLayerStore;
import com.pelvalix.wlkt.screenpush.contract.RemarkFileRepository;
import com.pelvalix.wlkt.screenpush.contract.ScreenPushController;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.StorageUtils;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;
import com.log.collect.LogCollectUtil;

import fcr.InvokeResultOfBoolean;

import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenSharePresenterBusiness implements ScreenPushController {
    /**
     * Static and shared by every instance: each constructor replaces it, and finish() sets it to
     * null, after which scheduleSave posts nothing.
     */
    private static ScreenSharePresenterBusiness.SaveAnswerHandler saveAnswerHandler;
    private FinishableHost view;
    /**
     * Stays null until handleIntent gets past parsing with a non-null interactive id; start() and
     * submitExit() check for null before using it.
     */
    private RemarkFileRepository presenterFunction;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Starts as ".jpg"; a protocol value such as "png" under screenshots_suffix makes it ".png".
     * The value carries over to later intents that omit the key.
     */
    private String screenshotSuffix;
    /**
     * Replaced by a fresh object at the start of every handleIntent, so after a failed parse it
     * holds an object whose ids are null rather than the earlier session.
     */
    private InteractiveParam interactiveParam;
    private Context appContext;
    private ScreenSharePresenterBusiness.ScreenShareReceiver receiver;
    private final FileManageRepository dataSource;
    /**
     * Set only by submitExit on the abort path and never cleared; while true, pause() sends no
     * tag-13 save.
     */
    private boolean isExiting;
    private int userId;
    /**
     * True from pause() until stop(); isActive() returns it, and the handler uses it to skip
     * tag-12 saves while it is true.
     */
    private boolean stopped;

    ScreenSharePresenterBusiness(FinishableHost activity) {
        this.screenshotSuffix = ".jpg";
        this.isExiting = false;
        this.userId = 0;
        this.stopped = false;
        WlktLogger.logClassTest(" new ScreenSharePresenterBusiness  start");
        this.appContext = WLKTApplication.getAppContext();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.receiver = new ScreenSharePresenterBusiness.ScreenShareReceiver();
        this.view = activity;
        this.dataSource = new FileManager();
        this.userId = UserInfo.getUserId(WLKTApplication.getAppContext());
        // Replaces whatever handler an earlier instance left in the static field.
        saveAnswerHandler = new ScreenSharePresenterBusiness.SaveAnswerHandler();
        WlktLogger.logClassTest(" new ScreenSharePresenterBusiness 构造 end");
    }

    @Override
    public boolean isActive() {
        // Returns the paused flag, so this is true after pause() and false again after stop().
        return this.stopped;
    }

    private InteractiveParam getInteractiveParam2() {
        return this.interactiveParam;
    }

    @Override
    public void handleIntent(QuestionLayerStore store, Intent intent) {
        WlktLogger.logClassTestDetail(" showScreenShare");
        // Kept so that uploadScreen can submit the earlier session before starting the new one.
        InteractiveParam lastInteractiveParam = this.interactiveParam;
        // Assigned before parsing, so every early return below still leaves an empty param in
        // place of the old one.
        this.interactiveParam = new InteractiveParam();
        String protocolJson = intent.getStringExtra("ProtocolKey-json");
        UUID sendGuid = null;
        UUID interactiveId = null;

        try {
            JSONObject jsonControl = new JSONObject(protocolJson);
            WlktLogger.logClassTest(" protocolJson:" + jsonControl);
            if (jsonControl.has("interactive_id")) {
                String interactiveIdStr = AppTools.stripBraces(jsonControl.getString("interactive_id"));
                // An empty id after stripping braces becomes null, which ends the method at the
                // next check.
                interactiveId = TextUtils.isEmpty(interactiveIdStr) ? null : UUID.fromString(interactiveIdStr);
                this.interactiveParam.setInteractiveId(interactiveId);
            }

            // Without an interactive id nothing else happens: no repository is chosen and nothing
            // is uploaded.
            if (null == interactiveId) {
                WlktLogger.logClassTest(" 协议id为空");
                return;
            }

            if (jsonControl.has("class_record_id")) {
                String sendGuidStr = AppTools.stripBraces(jsonControl.getString("class_record_id"));
                sendGuid = TextUtils.isEmpty(sendGuidStr) ? null : UUID.fromString(sendGuidStr);
                this.interactiveParam.setSendGuid(sendGuid);
            }

            if (jsonControl.has("screenshots_suffix")) {
                this.screenshotSuffix = "." + jsonControl.getString("screenshots_suffix");
            }
        } catch (JSONException jE) {
            WlktLogger.logClassTestDetail(" 协议数据解析失败：" + Log.getStackTraceString(jE));
            return;
        }

        // The class record id selects the repository: when it is absent, the legacy presenter is
        // used and the log call gets the fixed UUID_STRING in place of the record id.
        if (null == sendGuid) {
            LogCollectUtil.pushInClassStudent(LogCollectUtil.UUID_STRING, interactiveId);
            this.presenterFunction = new LegacyScreenSharePresenter(store);
        } else {
            LogCollectUtil.pushInClassStudent(sendGuid, interactiveId);
            this.presenterFunction = new ScreenSharePresenter(store);
        }

        byte[] bufferByteArray = intent.getByteArrayExtra("ProtocolKey-buffer");
        // With no buffer, nothing is uploaded and no periodic save is started for this session.
        if (bufferByteArray == null) {
            WlktLogger.logClassTestDetail(" bufferByteArray == null");
        } else {
            // The stored name is the interactive id plus the suffix, for example "<id>.jpg" with
            // the default suffix.
            String fileName = interactiveId + this.screenshotSuffix;
            String remoteSavePath = StorageUtils.getSavePath();
            byte[] buffer = bufferByteArray;
            uploadScreen(lastInteractiveParam, sendGuid, interactiveId, fileName, remoteSavePath, buffer);
        }
    }

    /**
     * Builds and subscribes to the upload chain; the observer's onComplete starts the
     * periodic-save loop for the new session.
     */
    private void uploadScreen(InteractiveParam lastInteractiveParam, UUID sendGuid, UUID interactiveId, String fileName, String remoteSavePath, byte[] buffer) {
        Observable uploadScreenObservable;
        // The earlier session is submitted first only if it had a class record id. Its file check
        // is mapped through a mapper given this presenter and the old param, then flat-mapped into
        // the upload of the new buffer.
        if (null != lastInteractiveParam && null != lastInteractiveParam.getSendGuid()) {
            WlktLogger.logClassTest(" 有缓存数据 保存并提交上一次推屏数据");
            UUID lastSendGuid = lastInteractiveParam.getSendGuid();
            UUID interactiveIdBefore = lastInteractiveParam.getInteractiveId();
            uploadScreenObservable = this.presenterFunction.checkFileExists(lastSendGuid, interactiveIdBefore).map(InteractiveBooleanMapper.create(this, lastInteractiveParam)).flatMap(ScreenShareBooleanMapper.create(this, interactiveId, fileName, remoteSavePath, buffer));
        } else {
            // With no earlier session, or one without a record id, the buffer is uploaded straight
            // away under the interactive id.
            uploadScreenObservable = this.dataSource.uploadFile(interactiveId, fileName, remoteSavePath, buffer);
            WlktLogger.logClassTest(null == lastInteractiveParam ? " 当前没有数据，直接初始化新数据" : "\u65e7\u6570\u636e\u4e2d\u8bfe\u5802ID\u4e3a\u7a7a\u4e0d\u63d0\u4ea4");
        }

        // After the upload, the chain is flat-mapped through FileManageMapper with the new ids,
        // and each subscription is added to disposables so finish() can clear it.
        uploadScreenObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(FileManageMapper.create(this, sendGuid, interactiveId)).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
            @Override
            public void onNext(Object o) {
                onResult((ResultDataBean) o);
            }

            @Override
            public void handleError(Throwable e) {
                WlktLogger.logClassTest(" showScreenShare onException:" + Log.getStackTraceString(e));
                // On failure the user sees a toast and the view is asked to refresh its list; no
                // save is scheduled.
                ToastUtil.showAppToast(appContext.getString(R.string.data_loading_failed));
                view.refreshList();
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposables.add(d);
            }

            public void onResult(ResultDataBean resultDataBean) {
                WlktLogger.logClassTest(" showScreenShare onNext:" + resultDataBean);
            }

            @Override
            public void onComplete() {
                // True when the view is null or finishing.
                boolean isFinishing = null != view && !view.isFinishing() ? false : true;
                WlktLogger.logClassTest(" showScreenShare onComplete isFinishing:" + isFinishing);
                // Legacy sessions, which have no record id, only get a toast and never start
                // periodic saving. Other sessions start the tag-12 loop unless the page is
                // closing.
                if (null == sendGuid) {
                    ToastUtil.showAppToast(appContext.getString(R.string.old_data_loaded_successful));
                } else if (isFinishing) {
                    WlktLogger.logClassTest(" 页面已关闭不保存笔记数据");
                } else {
                    scheduleSave(12, new InteractiveParam(sendGuid, interactiveId));
                }

            }
        });
    }

    /**
     * Starts a non-abort submit of the previous session. This leaves isExiting as it is. The
     * boolean from the save step is passed through unchanged.
     */
    Boolean finishCachedSubmit(InteractiveParam lastInteractiveParam, Boolean isSuccess) {
        UUID sendGuidLast = lastInteractiveParam.getSendGuid();
        UUID interactiveIdLast = lastInteractiveParam.getInteractiveId();
        submitExit(false, sendGuidLast, interactiveIdLast);
        return isSuccess;
    }

    /**
     * The Boolean argument is unused; the upload goes to the file data source under the UUID
     * passed as the first argument.
     */
    ObservableSource uploadRecord(UUID sendGuid, String fileName, String remoteSavePath, byte[] buffer, Boolean isSuccess1) {
        return this.dataSource.uploadFile(sendGuid, fileName, remoteSavePath, buffer);
    }

    /**
     * Delegates to the current repository, which must be non-null here.
     */
    ObservableSource saveFileRecord(UUID sendGuid, UUID interactiveId, FileManageDataBean fileManageDataBean) {
        return this.presenterFunction.uploadFile(sendGuid, interactiveId, fileManageDataBean);
    }

    /**
     * Clears the paused flag and restarts the 5-second periodic save for the current session.
     * Before the first intent the param is null, so nothing is posted.
     */
    @Override
    public void stop() {
        WlktLogger.logClassTest(" onResume ");
        this.stopped = false;
        if (getInteractiveParam2() == null) {
            WlktLogger.logClassTest(" 第一次进入界面参数还未初始化完成 不定时保存");
        } else {
            WlktLogger.logClassTest(" 界面激活开启定时保存");
            scheduleSave(12, getInteractiveParam2());
        }

    }

    /**
     * Sets the paused flag and asks for an immediate tag-13 save unless an exit is in progress.
     * With no param yet, the posted message carries null and the handler ignores it.
     */
    @Override
    public void pause() {
        WlktLogger.logClassTest(" onStop ");
        this.stopped = true;
        if (this.isExiting) {
            WlktLogger.logClassTest(" onStop 主动退出 不在onStop保存数据");
        } else {
            scheduleSave(13, getInteractiveParam2());
        }

    }

    /**
     * Called by the handler with the message tag. It does nothing unless the repository exists and
     * both ids are non-null. The file check runs on the io scheduler, and its result is handled on
     * the main thread.
     */
    @Override
    public void start(final InteractiveParam interactiveParam, final int tag) {
        WlktLogger.logClassTest(" onSave interactiveParam:" + interactiveParam + " tag:" + tag);
        if (null == this.presenterFunction) {
            WlktLogger.logClassTest(" onSave mPresenterFunction is empty");
        } else {
            WlktLogger.logClassTest(" onSave");
            final UUID sendGuid = interactiveParam.getSendGuid();
            final UUID interactiveId = interactiveParam.getInteractiveId();
            if (null != sendGuid && null != interactiveId) {
                this.presenterFunction.checkFileExists(sendGuid, interactiveId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        onResult((Boolean) o);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        WlktLogger.logClassTest(" onSave onException  tag:" + tag + "Throwable:" + Log.getStackTraceString(e));
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                        WlktLogger.logClassTest(" onSave onSubscribe Disposable:" + d);
                    }

                    public void onResult(Boolean isSuccess) {
                        WlktLogger.logClassTest(" onSave onNext 保存：" + (null != isSuccess && isSuccess ? "成功" : "失败"));
                    }

                    @Override
                    public void onComplete() {
                        WlktLogger.logClassTest(" onSave onComplete tag:" + tag);
                        boolean isFinishing = null == view || view.isFinishing();
                        if (isFinishing) {
                            WlktLogger.logClassTest(" onSave 页面已关闭不保存笔记数据");
                        } else {
                            // Tag 13 saves once; tag 14 saves and then refreshes the list. Any
                            // other tag, in practice 12, reposts a tag-12 save, which keeps a loop
                            // going every 5 seconds as long as each check completes.
                            switch (tag) {
                                case 13:
                                    WlktLogger.logClassTest(" onSave 及时保存完成");
                                    break;
                                case 14:
                                    WlktLogger.logClassTest(" onSave 广播关闭界面");
                                    view.refreshList();
                                    break;
                                default:
                                    WlktLogger.logClassTest(" onSave 定时保存");
                                    scheduleSave(12, interactiveParam);
                            }
                        }

                    }
                });
            }
        }

    }

    /**
     * Exit flow, chosen by what the current param holds. With no param, nothing happens. With a
     * null interactive id, it exits with null. With no record id, it exits without submitting.
     * With both ids, it shows a loading dialog and runs an abort submit.
     */
    @Override
    public void resume() {
        InteractiveParam InteractiveParam = getInteractiveParam2();
        boolean isSubmit = null != InteractiveParam;
        WlktLogger.logClassTest(" onClickExit InteractiveParam:" + getInteractiveParam2());
        if (isSubmit) {
            if (null == getInteractiveParam2().getInteractiveId()) {
                this.exitInteractive((UUID) null);
            } else {
                if (null == getInteractiveParam2().getSendGuid()) {
                    this.exitInteractive(getInteractiveParam2().getInteractiveId());
                } else {
                    LoadingDialog.showLoading(this.appContext, true, this.appContext.getString(R.string.data_submitting));
                    this.submitExit(true, getInteractiveParam2().getSendGuid(), getInteractiveParam2().getInteractiveId());
                }

                WlktLogger.logClassTest(" onClickExit end");
            }
        }
    }

    /**
     * Records in the cache that this session was closed: the key stores the id, and the users list
     * gains this user id once. It then refreshes the list only if the current id is null or equals
     * the exit id; with current A and exit B, there is no refresh.
     */
    private void exitInteractive(UUID exitInteractiveId) {
        WlktLogger.logClassTest(" onExit start exitInteractiveId:" + exitInteractiveId);
        if (exitInteractiveId != null && !TextUtils.isEmpty(exitInteractiveId.toString())) {
            CacheUtil.put("class_screen_share_close_state_key", exitInteractiveId.toString());
            // The list is read back as a raw List; a null result starts a new list, and contains()
            // keeps the user id from being added twice.
            List users = (List) CacheUtil.get("class_screen_share_close_state_users");
            if (users == null) {
                users = new ArrayList();
            }

            if (!users.contains(this.userId)) {
                users.add(this.userId);
            }

            CacheUtil.put("class_screen_share_close_state_users", (Serializable) users);
        }

        // Requires the current param to be non-null; every caller shown reaches here only after
        // handleIntent or resume has found it set.
        UUID InteractiveId = this.getInteractiveParam2().getInteractiveId();
        WlktLogger.logClassTest(" getInteractiveParam():" + this.getInteractiveParam2());
        if (null != InteractiveId && !InteractiveId.equals(exitInteractiveId)) {
            WlktLogger.logClassTest(" 需要退出的协议与当前协议不同");
        } else {
            this.view.refreshList();
        }

        WlktLogger.logClassTest(" onExit end exitInteractiveId:" + exitInteractiveId);
    }

    /**
     * Abort path, the user's exit: checks that the file exists on the io scheduler, then flat-maps
     * through BooleanUuidMapper. Non-abort path, an earlier session: calls removeFile directly.
     * Both then map through SubmitLayerFunc to a Boolean shown in a toast.
     */
    private void submitExit(boolean isAbort, final UUID sendGuid, final UUID interactiveId) {
        WlktLogger.logClassTest(" onSubmitExit sendGuid:" + sendGuid + " interactiveGuid:" + interactiveId);
        if (null == this.presenterFunction) {
            WlktLogger.logClassTest(" onSubmitExit mPresenterFunction is empty");
            LoadingDialog.dismissLoading();
        } else {
            // The user's exit (abort) sets this before the chain starts, so pause() no longer posts
            // tag-13 saves. The submit of a previous session leaves it, so the new session is still
            // saved when the page goes to the background. It is only ever set to true.
            this.isExiting |= isAbort;
            Observable observable = isAbort ? this.presenterFunction.checkFileExists(sendGuid, interactiveId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(BooleanUuidMapper.create(this, sendGuid, interactiveId)) : this.presenterFunction.removeFile(sendGuid, interactiveId);
            // Whether the chain completes or fails, it ends in exitInteractive with this session's
            // id and closes the loading dialog. So an earlier session's submit only refreshes the
            // list if its id matches the current one.
            observable.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).map(SubmitLayerFunc.create(this, sendGuid, interactiveId)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver() {
                @Override
                public void onNext(Object o) {
                    onResult((Boolean) o);
                }

                @Override
                public void handleError(Throwable e) {
                    // A failed submit still exits the session after the failure toast.
                    WlktLogger.logClassTest(" onSubmitExit onException Throwable:" + Log.getStackTraceString(e));
                    LoadingDialog.dismissLoading();
                    ToastUtil.showAppToast("\u5c4f\u5e55\u63a8\u9001\u7b14\u8bb0\u63d0\u4ea4\u5931\u8d25");
                    exitInteractive(interactiveId);
                }

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    disposables.add(d);
                }

                public void onResult(Boolean isSuccess) {
                    WlktLogger.logClassTest(" onSubmitExit " + ("\u63a8\u9001\u7b14\u8bb0\u63d0\u4ea4" + (null != isSuccess && isSuccess ? "成功" : "失败")));
                    ToastUtil.showAppToast("推送笔记提交" + (null != isSuccess && isSuccess ? "成功" : "失败"));
                }

                @Override
                public void onComplete() {
                    WlktLogger.logClassTest(" onSubmitExit onComplete");
                    exitInteractive(interactiveId);
                    LoadingDialog.dismissLoading();
                }
            });
        }
    }

    /**
     * The Boolean argument is unused; the call goes straight to removeFile on the repository.
     */
    ObservableSource loadRecord(UUID sendGuid, UUID interactiveId, Boolean isSuccess3) {
        return this.presenterFunction.removeFile(sendGuid, interactiveId);
    }

    /**
     * Any SQLException from hasFile passes to the caller.
     */
    Boolean verifyRecord(UUID sendGuid, UUID interactiveId, InvokeResultOfBoolean result) throws SQLException {
        // Submission counts as successful only when the result and its flag are both non-null and
        // the flag is true. hasFile is called only in that case.
        boolean isSubmitSuccess = null != result && null != result.getSuccess() && result.getSuccess();
        return isSubmitSuccess && this.presenterFunction.hasFile(sendGuid, interactiveId);
    }

    /**
     * Releases the repository, the shared static handler and all subscriptions. After this,
     * start() and submitExit() see a null repository, and scheduleSave posts nothing.
     */
    @Override
    public void finish() {
        WlktLogger.logClassTest(" destroy start");
        if (null != this.presenterFunction) {
            this.presenterFunction.close();
            this.presenterFunction = null;
        } else {
            WlktLogger.logClassTest(" destroy mPresenterFunction is empty");
        }

        if (null != saveAnswerHandler) {
            saveAnswerHandler.clear();
            saveAnswerHandler = null;
        } else {
            WlktLogger.logClassTest(" destroy sSaveAnswerHandler is empty");
        }

        if (null != this.disposables) {
            this.disposables.clear();
            this.disposables = null;
        } else {
            WlktLogger.logClassTest(" destroy mCompositeDisposable is empty");
        }

        WlktLogger.logClassTest(" destroy end");
    }

    /**
     * Listens for the screen-share action and the class-test action. Only senders holding
     * Contans.BROADCAST_PERMISSION can deliver. It must be paired with attach() on the same
     * context.
     */
    @Override
    public void initialize(Context context) {
        WlktLogger.logClassTestDetail(" 注册推屏关闭广播");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("class_screen_share_action");
        intentFilter.addAction("have.class.test.action");
        context.registerReceiver(this.receiver, intentFilter, Contans.BROADCAST_PERMISSION, null);
        WlktLogger.logClassTestDetail(" 注册推屏关闭广播 mClassTestReceiver.hashCode:" + this.receiver.hashCode());
    }

    /**
     * Unregisters and drops the receiver, so a second call does nothing.
     */
    @Override
    public void attach(Context context) {
        WlktLogger.logClassTestDetail(" 解除推屏关闭广播 mClassTestReceiver.hashCode:" + (null == this.receiver ? "null" : this.receiver.hashCode()));
        if (null != this.receiver) {
            WlktLogger.logClassTestDetail(" 解除推屏关闭广播");
            context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }

    }

    // Tag 12 is a periodic save posted after a delay; other tags are sent at once.
    private void scheduleSave(int saveTag, InteractiveParam interactiveParam) {
        WlktLogger.logClassTest(" saveAnswerForTime saveTag:" + saveTag + " interactiveParam:" + interactiveParam);
        if (null != saveAnswerHandler) {
            WlktLogger.logClassTest(" sSaveAnswerHandler.hashCode() :" + saveAnswerHandler.hashCode());
            // Clearing first removes every pending message and unbinds the presenter, so at most
            // one save is queued at a time. For example, pause() posting tag 13 cancels a pending
            // tag-12 save.
            saveAnswerHandler.clear();
            boolean isDelay = 12 == saveTag;
            Message msg = new Message();
            msg.what = saveTag;
            msg.obj = interactiveParam;
            // Right after clear() the reference is empty, so bind always attaches this instance.
            ScreenSharePresenterBusiness.SaveAnswerHandler handler = saveAnswerHandler.bind(this);
            if (isDelay) {
                // Periodic saves wait 5000 ms; tags 13 and 14 are delivered without delay.
                handler.sendMessageDelayed(msg, 5000L);
            } else {
                handler.sendMessage(msg);
            }
        }

    }

    /**
     * Handles close and disconnect broadcasts while the page is open; it reads view, which must be
     * non-null.
     */
    public class ScreenShareReceiver extends BroadcastReceiver {
        public ScreenShareReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isFinishing = view.isFinishing();
            WlktLogger.logClassTest(" ScreenShareReceiver " + (isFinishing ? "当前已经关闭界面" : "当前界面没有关闭"));
            if (!isFinishing && null != intent) {
                String action = intent.getAction();
                WlktLogger.logClassTest(" intent:" + intent.toString());
                if (TextUtils.isEmpty(action)) {
                    WlktLogger.logClassTest(" ScreenShareReceiver action is empty");
                } else {
                    WlktLogger.logClassTest(" 断开链接，用户点击了 取消测试按钮");
                    // Type 500 leads to a tag-14 save, which refreshes the list once done.
                    // Otherwise, the close flag clears the cached close state and runs the full
                    // exit. Otherwise, a false student_state gives an immediate tag-13 save. A
                    // true student_state with neither of the others does nothing.
                    int urlChanged = intent.getIntExtra("type", 0);
                    boolean isClientClose = intent.getBooleanExtra("class_screen_share_close", false);
                    boolean isFinish = intent.getBooleanExtra("student_state", false);
                    if (500 == urlChanged) {
                        WlktLogger.logClassTest(" ScreenShareReceiver 班级服务器断开连接，用户点击了 取消测试按钮，去保存笔记");
                        scheduleSave(14, getInteractiveParam2());
                    } else if (isClientClose) {
                        // Both cache keys written by exitInteractive are removed before the exit,
                        // which then writes them again for this session.
                        CacheUtil.remove(new String[]{"class_screen_share_close_state_users", "class_screen_share_close_state_key"});
                        WlktLogger.logClassTest(" ScreenShareReceiver 开始保存并提交笔记");
                        resume();
                    } else if (!isFinish) {
                        WlktLogger.logClassTest(" ScreenShareReceiver 班级服务器断开连接 保存笔记");
                        scheduleSave(13, getInteractiveParam2());
                    }
                }
            }

        }
    }

    /**
     * Holds the presenter through a SoftReference, so queued messages do not keep it strongly
     * reachable. Built with the no-argument Handler constructor, it runs on the looper of the
     * thread that created the presenter.
     */
    private static class SaveAnswerHandler extends Handler {
        private SoftReference<ScreenPushController> presenterRef;

        private SaveAnswerHandler() {
        }

        ScreenSharePresenterBusiness.SaveAnswerHandler bind(ScreenPushController activity) {
            WlktLogger.logClassTest(" classRoomTestView.hashCode: " + (null == activity ? -1 : activity.hashCode()));
            // Replaces the reference only when none is set or it has been cleared.
            if (null == this.presenterRef || null == this.presenterRef.get()) {
                this.presenterRef = new SoftReference(activity);
            }

            return this;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            WlktLogger.logClassTest(" SaveAnswerHandler msg:" + msg);
            // Once the presenter is unbound or collected, messages are only logged.
            if (null == this.presenterRef || null == this.presenterRef.get()) {
                WlktLogger.logClassTest(" sharePresenterSoftReference:" + this.presenterRef + "  sharePresenterSoftReference.get():" + (null == this.presenterRef ? false : null == this.presenterRef.get()));
            } else {
                ScreenPushController presenter = presenterRef.get();
                if (null == presenter) {
                    WlktLogger.logClassTest(" screenSharePresenter is empty");
                } else if (12 == what && presenter.isActive()) {
                    WlktLogger.logClassTest(" 当前页面处于后台不定时保存笔记数据");
                } else {
                    InteractiveParam interactiveParam = (InteractiveParam) msg.obj;
                    WlktLogger.logClassTest(" SaveAnswerHandler interactiveParam:" + interactiveParam);
                    // A message with a null param, as pause() can post before any intent, is
                    // ignored.
                    if (null != interactiveParam) {
                        presenter.start(interactiveParam, what);
                    }
                }
            }
        }

        /**
         * Drops every pending message and callback, then releases the presenter reference, so the
         * next bind() attaches whichever presenter calls it.
         */
        void clear() {
            WlktLogger.logClassTest(" 清除定时保存消息 hashCode:" + this.hashCode());
            this.removeCallbacksAndMessages((Object) null);
            this.removeMessages(12);
            if (null != this.presenterRef) {
                this.presenterRef.clear();
                this.presenterRef = null;
            }

        }
    }
}

/*
 * Drives the main screen's class connection: it requests the school server, opens a socket, logs
 * the student in, and reflects each outcome in a UserFunctionView and a reconnect dialog. Success
 * in onFinish starts the socket connection, success in onComplete starts login, and onError's
 * success ends the chain. Every outcome is broadcast as have.class.test.action, which the
 * presenter's own HaveClassReceiver picks up to update toasts and function state. A Handler runs
 * dialog work by code: -100 shows the disconnect dialog, 100 dismisses it and 1000 forces logout.
 * The isFirst and isRefresh flags decide whether a failure opens the dialog.
 */
package com.pelvalix.wlkt.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.bean.TeacherBean;
import com.pelvalix.wlkt.connection.SchoolServerManager;
import com.pelvalix.wlkt.callback.ResultCallback;
import com.pelvalix.wlkt.data.Contans;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.UserFunctionInfoDao;
import com.pelvalix.wlkt.database.bean.ChapterListBean;
import com.pelvalix.wlkt.database.bean.UserFunctionInfoBean;
import com.pelvalix.wlkt.message.MessageRepository;
import com.pelvalix.wlkt.answersync.ChapterTreeLoader;
import com.pelvalix.wlkt.answersync.UserModel;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.UserRepository;
import com.pelvalix.wlkt.presenter.callback.StepControlView;
import com.pelvalix.wlkt.service.USBService;
import com.pelvalix.wlkt.ui.account.UserFunctionView;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.CustomAlertDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import fcr.InvokeResultOfBoolean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MainPresenter implements ResultCallback, Callback, ChapterTreeLoader.ChapterCallback, UserModel.StateListener, StepControlView {

    /**
     * Set once in the constructor. alertConnectionClosed checks it for null before building a
     * dialog.
     */
    private UserFunctionView view;
    private ChapterTreeLoader classRoomServer;
    private MessageRepository messageManager;
    private UserRepository noteBookModel;
    /**
     * Comes from SchoolServerManager.getInstance and is initialised by connectSocket in the
     * constructor. Only forceLogout closes it.
     */
    private SchoolServerManager socketClient;
    /**
     * Registered in the constructor and never reset to null, so a second unregisterReceiver call
     * throws IllegalArgumentException inside unregisterHaveClassReceiver, where it is only logged.
     */
    private HaveClassReceiver haveClassReceiver;
    /**
     * Holds the current reconnect dialog or null. Each path that dismisses the dialog also clears
     * this field, and alertConnectionClosed dismisses any old dialog before creating a new one.
     */
    private CustomAlertDialog alertDialog;
    /**
     * Stays true until the first successful result in onError. While it is true, a failed-entry
     * broadcast shows only a toast and not the reconnect dialog.
     */
    private boolean isFirst = true;
    /**
     * Set only by onRetryClick and cleared by every handler message, so it marks a retry still
     * waiting for its outcome. While it is set, the failure paths post -100 to reopen the dialog.
     */
    private boolean isRefresh;

    private UserFunctionInfoDao userFunctionDb = new UserFunctionInfoDao();

    /**
     * Starts empty and is replaced only by a successful findByCurrentUser, so a failed query shows
     * the last list again.
     */
    private List<UserFunctionInfoBean> userFunctionInfoBeans = new ArrayList<>();

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * presenter, so dialog and logout work posted here runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Cleared before dispatch, so any message ends the retry window, even one with an
            // unknown code.
            isRefresh = false;
            int what = msg.what;
            WlktLogger.logClassTest("MainPresenter mHandler " + msg.what);
            if (what == -100) {
                alertConnectionClosed();
            } else if (what == 100) {
                WlktLogger.logClassTest("MainPresenter mHandler CONNECTION_OK");
                if (alertDialog != null) {
                    WlktLogger.logClassTest("MainPresenter 影藏弹窗");
                    alertDialog.dismiss();
                    alertDialog = null;
                } else {
                    WlktLogger.logClassTest("MainPresenter 影藏弹窗 mAlertDialog = null");

                }
            } else if (what == 1000) {
                forceLogout();
            }
        }
    };
    /**
     * Registers the state receiver and builds the helpers. ChapterTreeLoader and UserModel get
     * this presenter as their listener, MessageRepository gets null, and the shared socket manager
     * is initialised last.
     */
    public MainPresenter(UserFunctionView view) {
        WlktLogger.logClassTest("MainPresenter new MainPresenter");
        this.view = view;
        registerHaveClassReceiver();
        classRoomServer = new ChapterTreeLoader(this);
        messageManager = new MessageRepository(null);
        noteBookModel = new UserModel(this);
        socketClient = SchoolServerManager.getInstance();
        connectSocket();
    }

    private void connectSocket() {
        socketClient.init();
    }

    private void closeSocket() {
        if (socketClient != null) {
            WlktLogger.logClassTest("MainPresenter 主动关闭socket");
            socketClient.closeSocket();
        }
    }


    /**
     * Start-up sequence: show the function points from the database, request the school server
     * through onPlay, start USBService, then ask ChapterTreeLoader for the current chapter.
     */
    @Override
    public void onPrev() {
        loadFunctionPoints();
        onPlay();
        //开启usb服务
        startUsbService();
        //第三步：开始请求树
        classRoomServer.loadCurrentChapter();
    }

    /**
     * 加载当前登录账号下的功能
     */
    private void loadFunctionPoints() {
        WlktLogger.logNormal("获取功能点数据 start");
        if (userFunctionDb != null) {
            try {
                if (false) throw (SQLException) null;
                // A null DAO returns before showFunctions, so the view is not updated at all.
                if (userFunctionDb.getDao3() == null) return;
            } catch (SQLException e) {
                WlktLogger.logNormal(Log.getStackTraceString(e));
                return;
            }
            // A failed query is logged, and the previous list is still passed to showFunctions.
            try {
                userFunctionInfoBeans = userFunctionDb.findByCurrentUser();
            } catch (SQLException e) {
                WlktLogger.logNormal(Log.getStackTraceString(e));
            }
            WlktLogger.logNormal("获取功能点数据 end mUserFunctionInfoBeans:" + userFunctionInfoBeans);
            view.showFunctions(userFunctionInfoBeans);
        }
    }

    /**
     * Teardown counterpart of onPrev: stops state broadcasts and closes any reconnect dialog. The
     * socket is left open.
     */
    @Override
    public void onNext() {
        unregisterHaveClassReceiver();
        WlktLogger.logClassTest("MainPresenter 主动退出，隐藏弹窗");
        dismissAlert();
    }

    /**
     * First link of the connection chain. onRetryClick also calls it to restart the whole
     * sequence.
     */
    @Override
    public void onPlay() {
        WlktLogger.logClassTest("MainPresenter loadClassServer loadClassServer");
        socketClient.getSchoolServer(this);
    }


    /**
     * Any failure broadcasts a false state. The dialog is posted here only during a retry;
     * otherwise the receiver decides based on isFirst.
     */
    @Override
    public void onFinish(boolean isOK) {
        //只要上一步请求成功，就可以走后面流程
        if (isOK) {
            socketClient.startSocketConnection(this);
        } else {
            WlktLogger.logDebug("MainPresenter OnSetShoolServer 失败 ");
            if (isRefresh) {
                handler.sendEmptyMessage(-100);
            }
            sendStudentState(false);
        }
    }

    /**
     * Failure handling matches onFinish. Success moves on to login, passing true as the second
     * argument.
     */
    @Override
    public void onComplete(boolean isOK, String msg) {
        if (isOK) {
            WlktLogger.logClassTest("MainPresenter 连接成功 学生开始登录");
            socketClient.login(this, true);
        } else {
            if (isRefresh) {
                WlktLogger.logClassTest("MainPresenter onConnectionClass mIsRefresh true");
                handler.sendEmptyMessage(-100);
            } else {
                WlktLogger.logClassTest("MainPresenter onConnectionClass mIsRefresh false");
            }
            sendStudentState(false);
        }
    }

    /**
     * Success clears isFirst so that later failed-entry broadcasts open the dialog. It then
     * broadcasts a true state and posts 100 to dismiss any open dialog.
     */
    @Override
    public void onError(boolean isOK, String msg) {
        WlktLogger.logClassTest("MainPresenter onStudentLogin 学生登录返回: isok " + isOK + " msg: " + msg);
        if (isOK) {
            //进去课堂，正常流程
            WlktLogger.logClassTest("MainPresenter onStudentLogin 学生登录成功");
            isFirst = false;
            sendStudentState(true);
            handler.sendEmptyMessage(100);
        } else {
            if (isRefresh) handler.sendEmptyMessage(-100);
            sendStudentState(false);
        }
    }

    /**
     * Unlike the other failure paths, this posts -100 regardless of isRefresh, so the dialog
     * appears even before the first successful entry.
     */
    @Override
    public void onCancel() {
        WlktLogger.logClassTest("MainPresenter 班级服务器断开 弹窗");
        handler.sendEmptyMessage(-100);
    }

    /**
     * Returns early when view is null. The TYPE_SYSTEM_ALERT window type lets a dialog built on
     * the application context, rather than an activity, be shown.
     */
    private void alertConnectionClosed() {
        WlktLogger.logClassTest("MainPresenter alertConnectionCloseD");
        if (view == null) {
            WlktLogger.logClassTest("MainPresenter alertConnectionCloseD 不弹窗 mContext == null");
            return;
        }
        dismissAlert();
        alertDialog = new CustomAlertDialog(WLKTApplication.getInstance(), false);
        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        alertDialog.setLeftText("取消");
        alertDialog.setRightText("重连");

        alertDialog.setTitleText("提示");
        alertDialog.setContent("您已和服务器断开，是否重新连接");
        alertDialog.setRightListener((dialog, which) -> onRetryClick(dialog, which));
        alertDialog.setLeftListener((dialog, which) -> onCancelClick(dialog, which));
        alertDialog.show();
        WlktLogger.logClassTest("MainPresenter 弹窗成功");
    }

    /**
     * Disables both buttons so a retry cannot be started twice. Nothing here enables them again: a
     * later failure replaces the dialog with a new one, and success dismisses it.
     */
    void onRetryClick(DialogInterface dialog, int which) {
        //点击弹窗重试连接
        alertDialog.setMessageColor(WLKTApplication.getInstance().getResources().getColor(R.color.color_707070));
        alertDialog.setMessage("重连中....");
        isRefresh = true;
        setRetryingButtons(false);
        WlktLogger.logClassTest("MainPresenter 点击弹窗重试 连接班级服务器");
        onPlay();
    }

    /**
     * Broadcasts type 500 on two actions and then drops the dialog. No reconnect is attempted, and
     * isRefresh is left as it was.
     */
    void onCancelClick(DialogInterface dialog, int which) {
        WlktLogger.logClassTest("MainPresenter 用户点击取消连接按钮 ");
        sendClassDialogBroadcast();
        sendScreenShareBroadcast();
        alertDialog.dismiss();
        alertDialog = null;
        WlktLogger.logClassTest("MainPresenter 用户点击取消连接按钮 隐藏弹窗");
    }


    private void dismissAlert() {
        WlktLogger.logClassTest("MainPresenter dissMissD");
        try {
            if (alertDialog != null) {
                WlktLogger.logClassTest("MainPresenter mAlertDialog != null dissMissD");
                alertDialog.dismiss();
                alertDialog = null;
                WlktLogger.logClassTest("MainPresenter dissMissD ok");
            } else {
                WlktLogger.logClassTest("MainPresenter dissMissD mAlertDialog is null");
            }
        } catch (Exception e) {
            WlktLogger.logClassTest("MainPresenter dissMissD Exception: " + Log.getStackTraceString(e));
        }
    }

    private void sendClassDialogBroadcast() {
        WlktLogger.logClassTest("MainPresenter send Broadcast to ClassRoomTestActivity ");
        Intent intent = new Intent();
        intent.setAction("action.get.dilog.event");
        intent.putExtra("type", 500);
        WLKTApplication.getInstance().sendBroadcast(intent);
    }

    private void sendScreenShareBroadcast() {
        WlktLogger.logClassTest("MainPresenter send Broadcast To ScreenShare ");
        Intent intent = new Intent();
        intent.setAction("class_screen_share_action");
        intent.putExtra("type", 500);
        WLKTApplication.getInstance().sendBroadcast(intent);
    }


    /**
     * Does nothing when no dialog is open.
     */
    private void setRetryingButtons(boolean enable) {
        if (alertDialog != null) {
            alertDialog.setRightEnabled(enable);
            alertDialog.setLeftEnabled(enable);
        }
    }


    /**
     * @param isEnterClassOk true 上课成功，false 上课失败
     */
    private void sendStudentState(boolean isEnterClassOk) {
        WlktLogger.logClassTest("MainPresenter sendStudentState state: " + isEnterClassOk);
        Intent intent = new Intent();
        // HaveClassReceiver listens for this same action, so the presenter receives its own
        // broadcast with info_type 2 and updates the view from it.
        intent.setAction("have.class.test.action");
        intent.putExtra("info_type", 2);
        intent.putExtra("student_state", isEnterClassOk);
        WLKTApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Reached only through handler code 1000. Overwrites the stored password, USB address and
     * driver name with empty strings and resets the token flag, then unregisters the receiver and
     * closes the socket. The try only logs failures, so showEmptyState still runs.
     */
    private void forceLogout() {
        UserInfo.putPassword(WLKTApplication.getInstance(), "");
        UserInfo.putUSBMacAddress(WLKTApplication.getInstance(), "");
        UserInfo.putDriverName(WLKTApplication.getInstance(), "");
        SpUtils.saveBoolean(WLKTApplication.getInstance(), "token", "key_tooken_is_unuse", false);
        try {
            WlktLogger.logUserInfo("挤下退出");
            unregisterHaveClassReceiver();
            closeSocket();
            WlktLogger.logUserInfo("挤下退出=====");
        } catch (Exception e) {
            WlktLogger.logUserInfo("e=" + e.getMessage());
            e.getMessage();
        }
        view.showEmptyState();
    }

    /**
     * The toast shows at once, and logout runs through handler code 1000 3000 ms later.
     */
    private void showForcedOffline(){
        ToastUtil.showToast(WLKTApplication.getInstance(),"您的账号在其他地方登录，您被迫下线");
        handler.sendEmptyMessageDelayed(1000, 3000);
    }

    /**
     * 启动usb事件监听服务。
     */
    private void startUsbService() {
        Intent i = new Intent();
        i.setClass(WLKTApplication.getInstance(), USBService.class);
        WLKTApplication.getInstance().startService(i);
    }

    /**
     * Dispatches on info_type: 1 is teacher presence, 2 is this presenter's own entry result, and
     * 100 is forced offline. Any other value, including the default 0 when the extra is missing,
     * is ignored.
     */
    private class HaveClassReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            WlktLogger.logClassTest("MainPresenter HaveClassReceiver: onReceive");

            if (intent != null) {
                int type = intent.getIntExtra("info_type", 0);
                if (type == 1) {
                    Object teacherExtra = intent.getSerializableExtra("teacher");
                    // A missing extra, or one of another type, fails instanceof and the broadcast
                    // is dropped.
                    if (!(teacherExtra instanceof TeacherBean)) {
                        return;
                    }
                    TeacherBean teacherBean = (TeacherBean) teacherExtra;
                    String course = teacherBean.getUserName();
                    if (teacherBean.isUseronline()) {
                        // Example: user name "T1" gives "T1" followed by the
                        // main_teacher_enter_class text, while a null or empty name gives that
                        // text alone.
                        String message = !TextUtils.isEmpty(course) ?
                                (course + WLKTApplication.getInstance().getString(R.string.main_teacher_enter_class)) : WLKTApplication.getInstance().getString(R.string.main_teacher_enter_class);
                        view.showError(message);
                    } else {
                        // An offline teacher only switches the view to refreshing.
                        view.setRefreshing(true);
                    }
                } else if (type == 2) {
                    // A missing student_state extra is treated as failure.
                    if (intent.getBooleanExtra("student_state", false)) {
                        WlktLogger.logClassTest("MainPresenter isEnterClassOk: 关闭弹窗true");
                        dismissAlert();
                        view.showToast(WLKTApplication.getInstance().getString(R.string.main_into_class_ok));
                        // Success passes false with color_707070, while the failure branch passes
                        // true with cl_Red.
                        view.setFunctionState(false, WLKTApplication.getInstance().getResources().getColor(R.color.color_707070));
                    } else {
                        view.showToast(WLKTApplication.getInstance().getString(R.string.main_into_class_error));
                        if (!isFirst) {
                            WlktLogger.logClassTest("MainPresenter !mIsFirst 弹窗");
                            alertConnectionClosed();
                        } else {
                            WlktLogger.logClassTest("MainPresenter mIsFirst 不弹窗");
                        }
                        WlktLogger.logClassTest("MainPresenter  进班失败弹窗");
                        view.setFunctionState(true, WLKTApplication.getInstance().getResources().getColor(R.color.cl_Red));
                    }
                } else if (type == 100) {
                    //被挤下来退出
                    showForcedOffline();
                }
            }
        }
    }

    /**
     * Acts only on an InvokeResultOfBoolean when view is non-null: its data shows or hides the
     * menu. Any other result type leaves the menu unchanged.
     */
    @Override
    public void onSuccess(Object result) {
        if (result instanceof InvokeResultOfBoolean && null != view) {
            if (((InvokeResultOfBoolean) result).getData()) {
                view.setMenuVisible(true);
            } else {
                view.setMenuVisible(false);
            }
        }
    }

    @Override
    public void onFailure(String message, Exception failure) {
        // Any failure hides the menu.
        view.setMenuVisible(false);
    }

    /**
     * Only position 5 triggers a follow-up loadChapterList, again with this presenter as the
     * callback. Example: a non-empty result passes the first bean's end time, while a null or
     * empty result passes an empty string.
     */
    @Override
    public void onChaptersLoaded(List<ChapterListBean> result, int position, String message) {
        if (position == 5) {
            if (result != null && result.size() > 0) {
                ChapterListBean bean = result.get(0);
                classRoomServer.loadChapterList(bean.getEndTime(), "", 1, 1000, WLKTApplication.getInstance(), this);
            } else {
                classRoomServer.loadChapterList("", "", 1, 1000, WLKTApplication.getInstance(), this);
            }
        }
    }

    @Override
    public void onStateChanged(int state) {
        // Only state 2 refreshes the list; every other state is ignored.
        if (state == 2) view.refreshList();
    }

    @Override
    public void onPausePlay() {
        // Passes the stored user id to UserModel.setCurrentStage.
        noteBookModel.setCurrentStage(UserInfo.getUserId(WLKTApplication.getInstance()));
    }


    private void unregisterHaveClassReceiver() {
        WlktLogger.logClassTest("MainPresenter unregisterReceiver");
        try {
            if (haveClassReceiver != null) {
                WLKTApplication.getInstance().unregisterReceiver(haveClassReceiver);
            }
        } catch (Exception e) {
            WlktLogger.logUserInfo("解除绑定Receiver异常" + e.getMessage());
        }
    }

    private void registerHaveClassReceiver() {
        WlktLogger.logClassTest("MainPresenter  registerHaveClassReceiver");
        haveClassReceiver = new HaveClassReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("have.class.test.action");
        // From API 33 the receiver is registered as not exported; older versions require the
        // app's signature permission. Either way only this app's broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            WLKTApplication.getInstance().registerReceiver(haveClassReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            WLKTApplication.getInstance().registerReceiver(haveClassReceiver, intentFilter, Contans.BROADCAST_PERMISSION, null);
        }
    }

    /**
     * Asks MessageRepository to check for messages, passing this presenter, whose onSuccess and
     * onFailure set menu visibility.
     */
    @Override
    public void onStepFinish() {
        messageManager.checkHasMessage(this);
    }
}

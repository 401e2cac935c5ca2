/*
 * Manages the connection to the class server in three steps. getSchoolServer fetches the server
 * list and stores the first entry's host and classroom port in preferences, startSocketConnection
 * opens a ControlChannel to them, and login sends the student's join packet over it. These are
 * meant to run in that order after init has loaded the cached host and port, and
 * startSocketConnection refuses to connect while either is missing. Only the channel currently
 * stored under channelLock is acted on, and callbacks from a replaced channel are logged and
 * ignored. Incoming packets other than keepalives are posted through ThreadManager.postToMain and
 * handed to ProtocolHandler2, which broadcasts the results.
 */
package com.pelvalix.wlkt.connection;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.bean.ServerConfig;
import com.pelvalix.wlkt.callback.QuestionStateListener;
import com.pelvalix.wlkt.callback.ResultCallback;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.UserRepository;
import com.pelvalix.wlkt.answersync.UserModel;
import com.pelvalix.wlkt.control.ChannelListener;
import com.pelvalix.wlkt.control.ControlChannel;
import com.pelvalix.wlkt.control.Packet;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.InvokeResultOfIListOfSchoolServerInfo;
import fcr.SchoolServerInfo;
import fcr.UserInfo;

import java.lang.ref.SoftReference;
import java.util.List;

import org.json.JSONObject;

/**
 * 与班级服务器交互管理类
 */
public class SchoolServerManager {

    private SchoolServerManager() {
    }

    /**
     * Held softly, so the manager can be collected. getInstance then builds a fresh one with no
     * context, host, port or channel until init and startSocketConnection run again.
     */
    private static SoftReference<SchoolServerManager> instanceRef;
    private Context context;
    private String host;
    private int port;
    /**
     * Set by closeSocket so the close callback that follows skips the connection-failed notice.
     */
    private boolean closedByUser;
    private UserRepository requestSender;
    /**
     * Guards controlChannel; every read and write of that field goes through getChannel2,
     * setChannel or clearChannel.
     */
    private final Object channelLock = new Object();
    private ControlChannel controlChannel;
    // 保持scoket连接的协议处理器
    private QuestionStateListener protocolHandler = new ProtocolHandler2(WLKTApplication.getContext());

    public static synchronized SchoolServerManager getInstance() {
        SchoolServerManager schoolServerManager;
        if (instanceRef != null && instanceRef.get() != null) {
            schoolServerManager = instanceRef.get();
        } else {
            schoolServerManager = new SchoolServerManager();
            instanceRef = new SoftReference<>(schoolServerManager);
        }
        return schoolServerManager;
    }

    public static void sendData(Packet protocol) {

        WlktLogger.logSocket(" 通道发送数据 protocol:" + (protocol == null || protocol.json() == null ? null : protocol.json()));
        // Because this method is static, it uses whatever instance getInstance returns. After the
        // soft reference is cleared or closeSocket runs, that instance has no channel, and the
        // packet is dropped after logging.
        final ControlChannel channel = getInstance().getChannel2();
        if (channel == null) {
            WlktLogger.logSocket(" sendData controlChannel is null");
            return;
        } else {
            WlktLogger.logSocket(" controlChannel.hashCode():" + channel.hashCode());
        }
        if (protocol == null || protocol.json() == null) {
            WlktLogger.logSocket(" 通道发送数据 protocol null");
        } else
            WlktLogger.logSocket(" 通道发送数据= " + protocol.json().toString());
        // A null packet is still passed to the channel; only the log line above differs.
        channel.send(protocol);
    }

    public void init() {
        this.context = WLKTApplication.getContext();
        this.requestSender = new UserModel(null);
        // Restores the host and port saved by an earlier analyticSchoolServerData run. The
        // defaults null and 0 make startSocketConnection reject the connection until the server
        // list has been fetched.
        loadConfig();
    }

    // channel 线程安全
    private void setChannel(ControlChannel channel) {
        synchronized (channelLock) {
            this.controlChannel = channel;
        }
    }

    private ControlChannel getChannel2() {
        synchronized (channelLock) {
            return this.controlChannel;
        }
    }

    public void closeSocket() {
        WlktLogger.logSocket("  closeSocket 主动关闭 Socket");
        // Must be set before closing so the onClosed callback treats this as a user close.
        closedByUser = true;
        final ControlChannel channel = getChannel2();
        if (channel != null) {
            channel.close2();
        }
        WlktLogger.logSocket(" closeSocket");
        // Dropping the singleton means the next getInstance builds a new manager whose
        // closedByUser starts false and whose channel is empty.
        if (instanceRef != null)
            instanceRef.clear();
        instanceRef = null;
    }

    private boolean clearChannel(ControlChannel channel) {
        boolean IsNullChannel;
        synchronized (channelLock) {
            // Compare-and-clear: the field is nulled only if the closing channel is still the
            // current one, so a late close from a replaced channel cannot wipe out its successor.
            // The return value tells onClosed whether to react.
            if (controlChannel == channel) {
                controlChannel = null;
                IsNullChannel = true;
            } else {
                IsNullChannel = false;
            }
            return IsNullChannel;
        }
    }


    /**
     * 1.获取服务器信息
     * * * * * * * * * * * * 获取班级服务器信息 * * * * * * * * * * * * * * * * * * * *
     */
    public void getSchoolServer(final ResultCallback callback) {
        WlktLogger.logSocket(" getSchoolServer 开始 获取班级服务器信息");
        // The success and failure paths both end in callback.onFinish(true), so callers learn only
        // that the lookup finished and must rely on host and port being set.
        requestSender.loadSchoolServers(context, 2, 1, new Callback<InvokeResultOfIListOfSchoolServerInfo>() {
            @Override
            public void onSuccess(InvokeResultOfIListOfSchoolServerInfo results) {
                handleSchoolServers(results);
            }

            // 处理 服务器信息
            public void handleSchoolServers(InvokeResultOfIListOfSchoolServerInfo results) {
                WlktLogger.logSocket(" getSchoolServer 获取班级服务器信息成功");
                analyticSchoolServerData(results, callback);
            }

            @Override
            public void onFailure(String message, Exception e) {
                WlktLogger.logSocket(" getSchoolServer 获取班级服务器信息失败: " + message + ":" + e);
                callback.onFinish(true);
            }
        });
    }

    /**
     * 2.解析服务器信息
     */
    private void analyticSchoolServerData(InvokeResultOfIListOfSchoolServerInfo response, ResultCallback callback) {
        WlktLogger.logSocket(" analyticSchoolServerData 开始解析班级服务器信息");
        // A missing, empty or unsuccessful response leaves host and port unchanged and falls
        // through to the final onFinish.
        if (response == null || response.getData() == null || !response.getSuccess()) {
            WlktLogger.logSocket(" analyticSchoolServerData  InvokeResultOfIListOfSchoolServerInfo is null");
        } else {

            List<SchoolServerInfo> schoolServerInfo = response.getData();
            if (schoolServerInfo == null || schoolServerInfo.isEmpty()) {
                WlktLogger.logSocket(" analyticSchoolServerData 获取班级服务器信息失败 schoolServerInfo is null");
                if (callback != null)
                    callback.onFinish(true);
                return;
            }
            // 保存服务器信息
            host = schoolServerInfo.get(0).getIpAddress();
            // The host field is assigned even when empty, but only a non-empty value is written to
            // preferences for init to restore later.
            if (!TextUtils.isEmpty(host)) {
                WlktLogger.logSocket(" analyticSchoolServerData  host is= " + host);
                saveHost(host);
            } else {
                WlktLogger.logSocket(" analyticSchoolServerData 获取班级服务器信息失败 host is null");
            }

            String config = schoolServerInfo.get(0).getConfig();

            if (TextUtils.isEmpty(config)) {
                WlktLogger.logSocket(" analyticSchoolServerData config is null");
            }

            try {
                // Example: a config whose classroom port is "8000" sets port to 8000 and saves it.
                // An empty or unparseable config, or a non-numeric port, is logged here and leaves
                // port at its previous value.
                ServerConfig serverConfig = JsonUtil.fromJson(config, ServerConfig.class);
                if (serverConfig == null || TextUtils.isEmpty(serverConfig.getClassroomPort())) {
                    WlktLogger.logSocket(" analyticSchoolServerData  serverConfig is null或者ClassroomPort() is null");
                } else {
                    port = Integer.parseInt(serverConfig.getClassroomPort());
                    savePort(port);
                    WlktLogger.logSocket(" analyticSchoolServerData  获取班级服务 端口 port= " + port);
                }
            } catch (Exception e) {
                WlktLogger.logSocket(" analyticSchoolServerData Exception: " + Log.getStackTraceString(e));
            }
        }
        if (callback != null)
            callback.onFinish(true);
    }

    /**
     * 保存端口号
     */
    private void savePort(int port) {
        SpUtils.saveInt(context, "server", "port", port);
    }

    /**
     * 保存服务器地址
     */
    private void saveHost(String host) {
        SpUtils.saveString(context, "server", "host", host);
    }

    /**
     * 读取服务器信息
     */
    private void loadConfig() {
        host = SpUtils.getString2(context, "server", "host", null);
        port = SpUtils.getInt2(context, "server", "port", 0);
    }

    /**
     * 3.登录前开启班级socket
     */
    public void startSocketConnection(final ResultCallback callback) {
        WlktLogger.logSocket(" startSocketConnection 开始发起socket连接班级服务器");
        try {
            // Example: a host of "" or a port of 0 after a failed lookup ends here with a
            // failed-state broadcast and onComplete(false, ...), and no channel is created.
            if (TextUtils.isEmpty(host) || port <= 0) {
                protocolHandler.onStateChanged(false);
                WlktLogger.logSocket(" 班级服务器端口号或者ip地址没有获取到");
                if (callback != null) {
                    callback.onComplete(false, "班级服务器端口号或者ip地址没有获取到");
                }
                return;
            } else {
                WlktLogger.logSocket(" startSocketConnection host= " + host + " port: " + port);
            }

            // 先关闭连接
            if (getChannel2() != null) {
                // The old channel is closed before being replaced. Once setChannel has run, its
                // callbacks no longer match the current channel and are ignored.
                WlktLogger.logSocket(" 原来的socket不为空,先关闭");
                getChannel2().close2();
            }

            setChannel(new ControlChannel());
            final ControlChannel channel = getChannel2();
            if (channel != null) {
                channel.setHost(host);
                channel.setPort(port);
            }
        } catch (Exception e) {
            protocolHandler.onStateChanged(false);
            WlktLogger.logSocket(" startSocketConnection setPort set host error " + Log.getStackTraceString(e));
            if (callback != null) {
                callback.onComplete(false, Log.getStackTraceString(e));
            }
            return;
        }

        // The channel is read again after the try block. The listener captures callback so
        // connect, close and receive events are reported back to this caller.
        final ControlChannel channel = getChannel2();
        if (channel != null) {
            //接口回调
            channel.setListener(new ChannelListener() {
                @Override
                public void onReceive(ControlChannel channel, Packet protocol) {
                    onRecved(channel, protocol);
                }

                @Override
                public void onConnected(ControlChannel channel) {
                    SchoolServerManager.this.onConnected(channel, callback);
                }

                @Override
                public void onClosed(ControlChannel channel) {
                    SchoolServerManager.this.onClosed(channel, callback);
                }

            });
        }


        if (channel != null) {
            WlktLogger.logSocket("  controlChannel 开始连接班级服务器" + channel.hashCode());
            // The listener is attached before start2, so events from the start of the connection
            // are routed through it.
            channel.start2();
        }
    }

    /**
     * 4.1通道关闭
     */
    private void onClosed(ControlChannel channel, final ResultCallback callback) {
        WlktLogger.logSocket(" onClosed 班级服务器断开 mIsUserToCloseSocket: " + closedByUser);
        // The channel is closed here whether or not it is still current.
        if (channel != null) {
            channel.close2();
            WlktLogger.logSocket("onClosed channel id : " + channel.hashCode());
        }

        // A stale channel's close returns early and never triggers the failure notice.
        if (!clearChannel(channel)) {
            WlktLogger.logSocket(" onClosed 其他socket返回 不处理");
            return;
        }

        // A user-initiated close ends silently. Otherwise notifyConnectFailed is posted, which
        // broadcasts a failed student state and calls onCancel.
        if (closedByUser) {
            WlktLogger.logClassTest(" socket 断开 学生注销或者退出，不弹窗 ");
        } else {

            if (callback != null) {

                ThreadManager.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        notifyConnectFailed(callback);
                    }
                });

            }
            WlktLogger.logSocket(" socket 断开 班级服务器断开,弹窗");
        }
    }

    void notifyConnectFailed(ResultCallback callback) {
        protocolHandler.onStateChanged(false);
        callback.onCancel();
    }

    /**
     * 4.2通道接收信息
     */
    private void onRecved(ControlChannel channel, Packet protocol) {

        // Packets from a channel that has since been replaced or cleared are dropped.
        if (channel != getChannel2()) {
            WlktLogger.logSocket(" channel != getChannel() onRecved 收到班级服务器数据 其他返回不处理");
            return;
        }
        if (protocol != null && protocol.json() != null) {
            try {
                // Keepalive packets are filtered by a substring check on the JSON text and never
                // reach the handler or the log.
                if (!protocol.json().toString().contains("keepalive")) {
                    WlktLogger.logSocket(" onRecved 收到班级服务器协议: " + protocol.json());
                    final Packet packet = protocol;
                    //主线程
                    ThreadManager.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing runs on the posted main-thread task, so ProtocolHandler2's
                            // broadcasts and QuestionData writes happen there too.
                            parseProtocol(packet);
                        }
                    });
                }
            } catch (Exception e) {
                WlktLogger.logSocket(" onRecved 收到班级服务器数据 Exception  : " + Log.getStackTraceString(e));
            }
        } else {
            WlktLogger.logSocket(" onRecved 收到班级服务器数据 protocol is null");
        }
    }

    /**
     * 5.解析接收到的协议
     */
    void parseProtocol(Packet protocol) {
        // A packet without JSON is reported as a failed student state rather than parsed.
        if (protocol.json() == null) {
            WlktLogger.logSocket(" parse  protocol or protocol.json() is null");
            protocolHandler.onStateChanged(false);
        } else {
            if (protocolHandler != null) {
                this.protocolHandler.onHandled(protocol);
            } else {
                WlktLogger.logSocket(" mConnectionProtocol is null");
            }
        }
    }

    /**
     * 4.3通道建立连接
     */
    private void onConnected(ControlChannel channel, final ResultCallback callback) {
        if (channel != null) {

            WlktLogger.logSocket("onConnected channel id : " + channel.hashCode());
        }

        // Only the current channel completes the caller's callback with success, and that callback
        // runs through ThreadManager.postToMain.
        if (channel == getChannel2()) {
            if (callback != null) {

                ThreadManager.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(true, null);
                    }
                });
            }

            WlktLogger.logSocket(" onConnected 连接班级服务器成功");
        } else {
            WlktLogger.logSocket(" onConnected 其他返回 连接班级服务器成功 不处理");
        }
    }

    /***6.学生进入班级  开始和老师协商*/
    public void login(ResultCallback callback, boolean IsreConnect) {
        WlktLogger.logSocket(" login 学生开始进班");

        Packet packet = new Packet();
        JSONObject json = packet.json();

        final UserInfo userInfo = ConfigData.getUserInfo(context);
        try {
            // userlogin carries the reconnect flag exactly as passed in.
            json.put("userlogin", IsreConnect);
            // classroomid must be a plain integer string. A value like "12,13", or missing user
            // info, throws here, is caught, and ends in onError(false, ...) without sending
            // anything.
            json.put("classroomid", Integer.parseInt(userInfo.getClassIds()));
            json.put("userid", userInfo.getId());
            json.put("role", "student");
            json.put("data", "");
        } catch (Exception e) {
            WlktLogger.logSocket(" login 学生进班失败" + Log.getStackTraceString(e));
            if (callback != null) {
                callback.onError(false, "登录失败: " + Log.getStackTraceString(e));
            }
            return;
        }

        // Success gives no callback here; the server's responselogin reply is what
        // ProtocolHandler2 turns into the student-state broadcast. If no channel exists, sendData
        // drops the packet after logging.
        sendData(packet);
    }


}

/*
 * Sets the application up at launch and tears it down at exit. initData runs its set-up steps in a
 * fixed order inside one try block, and the first step that throws ends the sequence with only its
 * stack trace logged. A single ActivitySubject tracks open activities and registered listeners.
 * finiData asks that subject to finish the activities and does the rest of the shutdown in its
 * completion callback, ending with System.exit.
 */
package com.pelvalix.wlkt.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.orhanobut.logger.Logger;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.adapter.LoggerAdapter;
import com.pelvalix.wlkt.answersync.AddPenDataModel;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.FinishListener;
import com.pelvalix.wlkt.common.http.OkHttpClientAdapter;
import com.pelvalix.wlkt.connection.SchoolServerManager;
import com.pelvalix.wlkt.database.DatabaseHelper;
import com.pelvalix.wlkt.download.DownloadManager;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.pen.UsbSdCardMonitor;
import com.pelvalix.wlkt.service.AutoLoginService;
import com.pelvalix.wlkt.service.USBService;
import com.pelvalix.wlkt.util.ActivitySubject;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.AppUtils;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.CrashReporter;
import com.pelvalix.wlkt.util.DensityUtil;
import com.pelvalix.wlkt.util.IniConfig;
import com.pelvalix.wlkt.util.LogRecorder;
import com.pelvalix.wlkt.util.ResultListener;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.StorageUtils;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.log.collect.LogCollectConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mars.xlog.Xlog;

import fcr.Utils;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App程序数据处理类
 */
public class AppDataHandler {

    private final WLKTApplication mApplication;
    private final ActivitySubject mApplicationSubject;

    /**
     * Set when a shutdown begins and cleared just before the process exits; volatile makes each
     * write visible to other threads.
     */
    private volatile boolean mIsExitApp = false;

    /**
     * The ActivitySubject made here is the only one, shared by exitActivity, attach, detach and
     * finiData.
     */
    public AppDataHandler(WLKTApplication application){
        mApplication = application;
        mApplicationSubject = new ActivitySubject();
    }

    /**
     * 安卓应用初始化：加载数据
     */
    public void initData() {
        WlktLogger.logDebug(" 初始化数据 start");
        // Read once before the try so the same id goes to LogRecorder; the crash callbacks read it
        // again for each report.
        final String deviceId = DensityUtil.getDeviceId(mApplication);
        // Order matters: StorageUtils.init comes first because LogRecorder and initLog read log
        // paths from it, and a throw at any step skips every later one, e.g. a failure in
        // initBugly leaves the downloader, web API, cache, image loader and USB monitor
        // uninitialised.
        try {

            // 1.获取存储信息
            StorageUtils.init(mApplication);
            // 2.日志记录模块
            LogRecorder.init(deviceId, AppUtils.getVersionName(mApplication), StorageUtils.getLogRootPath(), WlktLogger.moduleNames);

            // 3.配置日志管理器
            initLog();

            // 4.配置日志打印
            initLogger();

            // 5.日志与数据采集开关
            AppModelConfig.initConfig();

            // 6.初始化bugly
            initBugly(mApplication);

            // 7.收集用户日志
            if(null != ConfigData.getUserInfo(mApplication) && ConfigData.getUserInfo(mApplication).getId() >= 0){
                // Log collection starts only when a stored user parses and has an id of zero or
                // more; getUserInfo returns null when reading or parsing throws.
                LogCollectConfig.initLogCollect(mApplication,UserInfo.getUserId(mApplication));
            }

            // 8.initDownloader
            DownloadManager.getInstance().init();

            // 9 ApiHost配置
            initWebApi();

            // 10.缓存配置
            CacheUtil.init(mApplication);

            // 11.ImageLoader配置
            initImageLoader();

            // 12.USB监听设置
            initUsb(mApplication);

            WlktLogger.logNormal(" initData end");

        } catch (Exception e) {
            WlktLogger.logNormal(Log.getStackTraceString(e));
        }
        WlktLogger.logNormal(" 初始化数据 end");
    }

    /**
     * 关闭每一个list内的activity
     */
    public void exitActivity(){
        WlktLogger.logUserInfo("关闭每一个list内的activity");
        // Null is passed as the completion callback, so the activities are asked to finish without
        // the shutdown work that finiData chains after them.
        mApplicationSubject.finishActivities(null);
    }

    /**
     * Registers the observer in the shared subject under mapId and tag; detach takes the same pair
     * to remove a listener.
     */
    public void attach(int mapId,String tag,ResultListener observer){
        mApplicationSubject.registerListener(mapId,tag,observer);
    }

    public void detach(int mapId,String tag, FinishListener<Boolean> observer){
        mApplicationSubject.unregisterListener(mapId,tag,observer);
    }
    /**
     * 初始化Bugly
     */
    private void initBugly(Context context) {
        // The strategy carries the two callbacks the crash reporter calls while handling a crash;
        // they take effect only once initCrashReport below receives it.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                          String errorMessage, String errorStack) {
                // LinkedHashMap keeps entries in insertion order; errorType is left out here but
                // appears in the extra data below.
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                map.put("UserId", String.valueOf(UserInfo.getUserId(context)));
                map.put("deviceId", DensityUtil.getDeviceId(mApplication));
                map.put("crashType", CodeMapper.crashTypeName(crashType));
                map.put("errorMessage", errorMessage);
                map.put("errorStack", errorStack);
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                // Builds a text report, writes the crash to a local file via CrashReporter and to
                // WlktLogger, then returns the report as UTF-8 bytes to attach, or null if
                // encoding throws.
                StringBuilder builder = new StringBuilder();
                String deviceId = DensityUtil.getDeviceId(mApplication);
                String userId = String.valueOf(UserInfo.getUserId(context));
                builder.append("UserId:").append(userId).append("\n ");
                builder.append("deviceId:").append(deviceId).append("\n ");
                builder.append("crashType:").append(CodeMapper.crashTypeName(crashType)).append("\n ");
                builder.append("errorType:").append(errorType).append("\n ");
                builder.append("errorMessage:").append(errorMessage).append("\n ");
                builder.append("errorStack:!!!\n").append(errorStack);
                CrashReporter.writeCrashLog(mApplication,deviceId,crashType,errorType,errorMessage,errorStack);
                WlktLogger.logNormal(builder.toString());
                byte[] bytes = null;
                try{
                    bytes = builder.toString().getBytes("UTF-8");
                }catch (Exception ex){
                    bytes = null;
                }
                return  bytes;
            }
        });

        // 初始化Bugly
        CrashReport.initCrashReport(context, AppModelConfig.CRASH_REPORT_KEY, true, strategy);
    }

    /**
     * 日志打印管理器配置
     */
    private void initLogger() {
        // Each log line shows three stack frames after skipping the two innermost, with thread
        // info hidden; FULL lets every level through and LoggerAdapter receives the output.
        Logger.init("wlkt-logger")
                .methodCount(3)
                .hideThreadInfo()
                .logLevel(com.orhanobut.logger.LogLevel.FULL)
                .methodOffset(2)
                .logAdapter(new LoggerAdapter());
    }

    private void initWebApi() {
        // Configures the HTTP layer first, then points fcr.Utils at the OkHttp adapter, the API
        // host from preferences and the app token.
        initHttp();
        Utils.enableLog(true);
        Utils.setHttpClient(new OkHttpClientAdapter());
        Utils.setWebApiHost(AppModelConfig.getApiHost());
        // NO_WRAP keeps the Base64 text on one line; getBytes() uses the platform charset, which
        // is UTF-8 on Android.
        Utils.setApptoken(Base64.encodeToString(AppModelConfig.APP_TOKEN.getBytes(),Base64.NO_WRAP));
        String tokenAddress = UserInfo.getTokenAddress(mApplication);
        // Authorization is set only when a token address is stored; its value is "Basic " plus the
        // Base64 of that address, e.g. "ab" gives "Basic YWI=".
        if(!TextUtils.isEmpty(tokenAddress)){
            Utils.setAuthorization("Basic "+Base64.encodeToString(tokenAddress.getBytes(),Base64.NO_WRAP));
        }
    }

    /**
     * 网络Http请求配置
     */
    private void initHttp() {
        // 初始化Http客户端
        com.a.a.a_2.a(mApplication);
        // A throw during this set-up is logged by its message only, and initWebApi carries on with
        // the remaining steps.
        try{
            com.a.a.a_2.a()
                    .c(15 * 1000L)
                    .a(15 * 1000L)
                    .b(20 * 1000L)
                    .a(0)
                    .a(new InputStream[0]);
        }catch (Exception e){
                WlktLogger.logNormal(e.getMessage());
        }
    }

    /**
     * 初始化图片加载器配置
     */
    private void initImageLoader() {
        // Images are cached on disk and in memory and decoded as RGB_565, which uses two bytes per
        // pixel instead of the four of ARGB_8888 and has no alpha channel.
        DisplayImageOptions options = (new DisplayImageOptions.Builder())
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // WeakMemoryCache lets the garbage collector reclaim cached bitmaps, only one size per
        // image is kept in memory, disk files are named by hash code, and LIFO serves the newest
        // request first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mApplication).threadPriority(3)
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(options)
                .denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs().build();

        ImageLoader.getInstance().init(config);
    }

    /**
     * 日志管理器配置
     */
    private void initLog() {
        // Requires StorageUtils.init to have run, which initData does as its first step.
        String logPath = StorageUtils.getLogDir();
        // The C++ runtime library is loaded before the xlog library that depends on it.
        System.loadLibrary("stlport_shared");
        System.loadLibrary("marsxlog");
        final String myName = "wlkt_" + AppUtils.getVersionName(mApplication);
        Xlog.setConsoleLogOpen(true);
        // The first argument is false because the native libraries were loaded just above; log
        // files get the prefix "wlkt_" plus the version name, e.g. "wlkt_2.1" for version 2.1.
        Xlog.open(false, 1, 0, "", logPath, myName);
        // From here on WlktLogger writes through xlog, until closeXLog is called at the end of
        // finiData.
        WlktLogger.setXLog(new Xlog());
    }

    /**
     * 清理数据
     */
    public void finiData(){
        WlktLogger.logNormal(" exitApp 当前是否已经退出App:" + mIsExitApp);
        // The flag is set before finishActivities is called, so a call arriving while the teardown
        // runs returns after logging.
        if(!mIsExitApp){
            mIsExitApp = true;
            WlktLogger.logNormal("-------------退出程序--------- start -----");
            // Everything below runs in the completion callback, so it starts only once the subject
            // reports back; b is that report and is only logged.
            mApplicationSubject.finishActivities((b) -> {
                WlktLogger.logNormal("-------------退出程序---------- exitActivity ----finished:" + b);
                //1.主动关闭所有的socket
                closeSocket();
                WlktLogger.logNormal("-------------closeSocket--------- end -----");
                //2.主动关闭所有运行的服务
                stopService();
                WlktLogger.logNormal("-------------stopService--------- end -----");
                //3.重置数据库
                DatabaseHelper.release();
                // Both the app's own DatabaseHelper release and OrmLite's shared helper release
                // run here.
                OpenHelperManager.releaseHelper();
                WlktLogger.logNormal("-------------DatabaseHelper--------- end -----");
                //4.重置笔锋参数
                resetNotePenState();
                WlktLogger.logNormal("-------------resetNotePenState--------- end -----");
                //5.Add Pen Data Model stop
                AddPenDataModel.stop();
                WlktLogger.logNormal("-------------AddPenDataModel--------- end -----");
                //6.PenViewControl release
                PenViewControl.release();
                WlktLogger.logNormal("-------------PenViewControl--------- end -----");
                //7.LogCollector fini
                LogCollectConfig.fini();
                WlktLogger.logNormal("-------------退出程序---------- LogCollectConfig fini end ----");
                //8.Download fini
                DownloadManager.getInstance().stop();
                WlktLogger.logNormal("-------------退出程序---------- finiDownloader end ----");

                ThreadManager.quit2();

                WlktLogger.logNormal("-------------退出程序---------- end ----");
                WlktLogger.closeXLog();
                // The flag is cleared just before System.exit(0) ends the process.
                mIsExitApp = false;
                System.exit(0);
            });
        }

    }

    /**
     * Resets the flag stored under "key_tooken_is_unuse" in the "token" file, blanks the USB MAC
     * address and driver name that initUsb's callback stores, and removes the pen colour, size and
     * type from CacheUtil.
     */
    private void resetNotePenState(){
        SpUtils.saveBoolean(mApplication,"token",
                "key_tooken_is_unuse",false);
        UserInfo.putUSBMacAddress(mApplication,"");
        UserInfo.putDriverName(mApplication,"");

        WlktLogger.logNormal("清除笔记本笔的属性 resetNotePenState");
        CacheUtil.remove("NotePenColor","NotePenSize","NotePenType");
    }

    /**
     * 停止服务
     */
    private void stopService() {
        WlktLogger.logNormal("主动关闭 stopService start");

        Intent senIntent = new Intent(mApplication, USBService.class);// 创建Intent
        mApplication.stopService(senIntent);

        Intent autoIntent = new Intent(mApplication, AutoLoginService.class);// 创建Intent
        mApplication.stopService(autoIntent);
        WlktLogger.logNormal("主动关闭 stopService end");
    }

    /**
     * 关闭socket
     */
    private void closeSocket() {
        // getInstance is checked for null first, so shutdown goes on when no server manager
        // exists.
        if (SchoolServerManager.getInstance() != null) {
            WlktLogger.logNormal("主动关闭 socket start");
            SchoolServerManager.getInstance().closeSocket();
            WlktLogger.logNormal("主动关闭 socket end");
        }
    }

    /**
     * The monitor's callback copies the Address and Device values of an INI section into UserInfo,
     * passing the address through AppTools.formatMacAddress first.
     */
    private void initUsb(Context context) {
        UsbSdCardMonitor monitor = new UsbSdCardMonitor(context);
        monitor.setCallback(new Callback<IniConfig.Section>() {
            @Override
            public void onSuccess(IniConfig.Section section) {
                // If getValue returns null, concatenating with "" stores the text "null" rather
                // than throwing.
                String address = "" + section.getValue("Address");
                String device = "" + section.getValue("Device");
                String addressTrim = AppTools.formatMacAddress(address);
                UserInfo.putUSBMacAddress(mApplication, addressTrim);
                UserInfo.putDriverName(mApplication, device);
            }

            @Override
            public void onFailure(String message, Exception e) {

            }
        });
    }
}

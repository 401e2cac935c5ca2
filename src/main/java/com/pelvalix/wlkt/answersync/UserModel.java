/*
 * Implements the user repository by starting remote calls through the fcr service classes: login,
 * school, grade subjects, user info, school servers, upgrade info, functions, device binding,
 * password, user update and teachers. Each request gets a bridge built from the caller's Callback
 * and Context, and the matching on…Loaded or on…Finished method here takes those values plus the
 * reply. Handlers save successful data to UserInfo, ConfigData, HttpManager or local DAOs, then
 * call onSuccess. Otherwise they call onFailure with a network-error string or the server's
 * message. Most requests send the user id read from UserInfo, where onLoginFinished stores it, and
 * database work is handed to ThreadManager.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.UserRepository;
import com.pelvalix.wlkt.bean.ClassServerConfig;
import com.pelvalix.wlkt.bean.ClassServerConfigData;
import com.pelvalix.wlkt.bean.ServerInfoBean;
import com.pelvalix.wlkt.data.ClassServerData;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.TeacherInfoDao;
import com.pelvalix.wlkt.database.UserDao;
import com.pelvalix.wlkt.database.UserFunctionInfoDao;
import com.pelvalix.wlkt.database.bean.TeacherInfoBean;
import com.pelvalix.wlkt.database.bean.UserBean;
import com.pelvalix.wlkt.database.bean.UserFunctionInfoBean;
import com.pelvalix.wlkt.network.HttpManager;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.AppUtils;
import com.pelvalix.wlkt.util.BackgroundTask;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.LoginChecker;
import com.pelvalix.wlkt.util.Md5Util;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.log.collect.LogCollectConfig;
import com.log.collect.LogCollectUtil;

import fcr.Config;
import fcr.Device;
import fcr.Function;
import fcr.InvokeResultOfBoolean;
import fcr.InvokeResultOfIListOfCacheStudyGradeSubjectInfo;
import fcr.InvokeResultOfIListOfSchoolServerInfo;
import fcr.InvokeResultOfIListOfTeacherInfo;
import fcr.InvokeResultOfIListOfUserFunctionInfo;
import fcr.InvokeResultOfInt32;
import fcr.InvokeResultOfSchoolInfo;
import fcr.InvokeResultOfSoftwareGrayLevelUpgradeInfo;
import fcr.InvokeResultOfString;
import fcr.InvokeResultOfUserInfo;
import fcr.InvokeResultOfUserLoginInfo;
import fcr.Public;
import fcr.School;
import fcr.SchoolInfo;
import fcr.SchoolServerInfo;
import fcr.SoftwareUpgrade;
import fcr.SoftwareUpgradeParam;
import fcr.Teacher;
import fcr.TeacherInfo;
import fcr.User;
import fcr.UserFunctionInfo;
import fcr.UserItem;
import fcr.UserLoginLogItem;
import fcr.Utils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserModel implements UserRepository {
    /**
     * Receives 1 from notifyUserStored when a stored user row exists for the id and 2 when none
     * does.
     */
    public interface StateListener {
        void onStateChanged(int chapterId);
    }

    private StateListener listener;

    /**
     * Reads the stored user id once here; saveUserFunctions reads it again before use, so a later
     * login's id is picked up there.
     */
    public UserModel(StateListener listener) {
        userId = UserInfo.getUserId(WLKTApplication.getInstance());
        userDao = new UserDao();
        functionDao = new UserFunctionInfoDao();
        teacherDao = new TeacherInfoDao();
        this.listener = listener;
    }

    @Override
    public void loadServerUrl(Context context, Callback<InvokeResultOfString> resultCallback) {
        Device.GetDevice(context,
                UserInfo.getUserId(context),
                1,
                DeviceMacHandler.create(resultCallback, context));
    }

    @Override
    public void login(String loginName, String password, Context context, Callback<InvokeResultOfUserLoginInfo> resultCallback) {
        WlktLogger.logUserInfo("用户名:" + loginName);
        // The log record carries the app version, an auto-login flag that is true when a password
        // is saved, the device MAC and the platform name. The password is sent as an MD5 hex
        // digest, while the plain one goes to the bridge so onLoginFinished can store it.
        final UserLoginLogItem item = new UserLoginLogItem();

        item.setVersion(AppUtils.getVersionName(context));
        item.setAutoLogin(LoginChecker.hasSavedPassword(context));
        item.setDeviceKey("MAC：" + AppUtils.getMacAddress(context));
        item.setSoftCode("android");

        final String md5Password = Md5Util.md5Hex(password);
        User.Login(context,
                loginName,
                md5Password,
                item,
                LoginBridge.create(resultCallback, context, loginName, password));
    }

    /**
     * Logs the reply with the token masked, then on success accepts only identity 2. Other
     * identities fail with login_fail after the user name is saved but before the id, password or
     * token are. For identity 2 it stores those values, installs a Basic header in both Utils and
     * HttpManager, attaches the user id to log collection and sets the login state to 1.
     */
    static void onLoginFinished(Callback callback, Context context, String loginName, String password,
            InvokeResultOfUserLoginInfo data) {
        try {
            String json = JsonUtil.toJson(data);
            // Masking needs a non-empty token, because replacing an empty string would insert ***
            // between every character of the JSON.
            if (json != null && data != null && data.getData() != null
                    && !TextUtils.isEmpty(data.getData().getToken())) {
                // keep the session token out of the log
                json = json.replace(data.getData().getToken(), "***");
            }
            WlktLogger.logUserInfo("登录返回：" + json);
        } catch (IOException e) {
            e.printStackTrace();
            WlktLogger.logUserInfo("登录保存数据异常：" + e.getMessage());
        }
        if (data != null && data.getSuccess()) {
            UserInfo.putUserName(context, loginName);
            if (data.getData().getIdentity().intValue() != 2) {
                callback.onFailure(context.getString(R.string.login_fail), null);
                return;
            }
            UserInfo.putUserId(context, data.getData().getUserId());
            UserInfo.putPassword(context, password);
            String token = data.getData().getToken();
            UserInfo.putTokenAddress(context, token);
            // The header is "Basic " plus the Base64 of the token's bytes without line breaks; for
            // example, the token "abc" gives "Basic YWJj".
            String authorization = "Basic " + Base64.encodeToString(token.getBytes(), Base64.NO_WRAP);
            Utils.setAuthorization(authorization);
            // Log collection is set up on the first login and only has its user id switched on
            // later ones.
            if (LogCollectUtil.isInitialized()) {
                LogCollectUtil.setUserId(data.getData().getUserId());
            } else {
                LogCollectConfig.initLogCollect(context, data.getData().getUserId());
            }
            HttpManager.getInstance().setAuthorization(authorization);
            if (callback != null) {
                UserInfo.putIsLoginState(context, 1);
                callback.onSuccess(data);
            }
        }

        // Runs after the success block: a null reply gives login_net_error, and a server-side
        // failure passes the server's own message.
        if (data == null && callback != null) {
            callback.onFailure(context.getString(R.string.login_net_error), null);
        } else if (data != null && !data.getSuccess() && (callback != null)) {
            callback.onFailure(data.getMessage(), null);
        }
    }

    @Override
    public void loadSchoolInfo(Context context, Callback<InvokeResultOfSchoolInfo> resultCallback) {
        // Parses the school ids from the saved user info as one int, so loadUserInfo must have
        // cached it first. A value that is not a single number, such as "3,4", throws
        // NumberFormatException before any request is made.
        School.GetById(context, Integer.parseInt(ConfigData.getUserInfo(context).getSchoolIds()), GetSchoolByIdBridge.create(resultCallback, context));
    }

    /**
     * Caches the school as JSON in ConfigData, where loadSchoolServers later reads its guid. A
     * serialization error is reported as a network error and returns before onSuccess.
     */
    static void onSchoolLoaded(Callback callback, Context context, InvokeResultOfSchoolInfo data) {
        if (data != null && data.getSuccess() && callback != null) {
            try {
                ConfigData.putSchoolInfo(context, JsonUtil.toJson(data.getData()));
            } catch (IOException e) {
                e.printStackTrace();
                WlktLogger.logUserInfo("学校信息保存数据异常：" + e.getMessage());
                callback.onFailure(context.getString(R.string.login_net_error), null);
                return;
            }
            callback.onSuccess(data);
        }

        if (data == null && callback != null) {
            callback.onFailure(context.getString(R.string.login_net_error), null);
        } else if (data != null && !data.getSuccess() && (callback != null)) {
            callback.onFailure(data.getMessage(), null);
        }
    }

    @Override
    public void loadGradeSubjects(Context context, Callback<InvokeResultOfIListOfCacheStudyGradeSubjectInfo> resultCallback) {
        // Fetches the grade and subject list for the stored user id; onGradeSubjectsLoaded caches
        // the whole reply as JSON, not only its data.
        Config.LoadStudyGradeSubjectList(context,
                UserInfo.getUserId(context),
                2,
                LoadGradeSubjectsBridge.create(resultCallback, context));
    }

    static void onGradeSubjectsLoaded(Callback callback, Context context,
            InvokeResultOfIListOfCacheStudyGradeSubjectInfo data) {
        if (data != null && data.getSuccess() && callback != null) {
            try {
                ConfigData.putLoadStudyGradeSubjectListCache(context, JsonUtil.toJson(data));
            } catch (IOException e) {
                e.printStackTrace();
                WlktLogger.logUserInfo("科目信息保存数据异常：" + e.getMessage());
                callback.onFailure(context.getString(R.string.login_net_error), null);
                return;
            }
            callback.onSuccess(data);
        }

        if (data == null && callback != null) {
            callback.onFailure(context.getString(R.string.login_net_error), null);
        } else if (data != null && !data.getSuccess() && (callback != null)) {
            callback.onFailure(data.getMessage(), null);
        }
    }

    @Override
    public void loadUserInfo(Context context, Callback<InvokeResultOfUserInfo> resultCallback) {
        User.GetById(context, UserInfo.getUserId(context), GetUserByIdBridge.create(context, resultCallback));
    }

    /**
     * Takes context before callback, unlike the other static handlers. On success it stores the
     * school and class ids in UserInfo before caching the user as JSON, so those ids remain saved
     * even if the JSON step fails. This work runs even when the callback is null.
     */
    static void onUserLoaded(Context context, Callback callback, InvokeResultOfUserInfo data) {
        if (data != null && data.getSuccess()) {
            UserInfo.putSchoolID(context, data.getData().getSchoolIds());
            UserInfo.putClassIds(context, data.getData().getClassIds());
            try {
                ConfigData.putUserInfo(context, JsonUtil.toJson(data.getData()));
            } catch (Exception e) {
                WlktLogger.logUserInfo("用户信息保存数据异常：" + e.getMessage());
                if (callback != null) {
                    callback.onFailure(context.getString(R.string.login_net_error), null);
                }
                e.printStackTrace();
                return;
            }
            if (callback != null) {
                callback.onSuccess(data);
            }
        }

        if (data == null && callback != null) {
            callback.onFailure(context.getString(R.string.login_net_error), null);
        } else if (data != null && !data.getSuccess() && (callback != null)) {
            callback.onFailure(data.getMessage(), null);
        }
    }

    @Override
    public void loadSchoolServers(Context context, int serverType, int schoolType, Callback<InvokeResultOfIListOfSchoolServerInfo> resultCallback) {
        // Needs the school cached by onSchoolLoaded, whose guid identifies it to the server list
        // request.
        SchoolInfo schoolInfo = ConfigData.getSchoolInfo(context);
        if (schoolInfo != null) {
            Public.LoadServerInfoList(context, schoolInfo.getGuid(), schoolType,
                    LoadServerListBridge.create(serverType, context, resultCallback));
        } else {
            // no school saved: the saved server address and the failure, as for a failed request
            onServerListLoaded(serverType, context, resultCallback, null);
        }
    }

    static void onServerListLoaded(int serverType, Context context, Callback callback,
            InvokeResultOfIListOfSchoolServerInfo data) {
        boolean isSuccess = false;
        if (data != null && data.getSuccess()) {
            isSuccess = true;
        }
        WlktLogger.logUserInfo(" 班级服务及数据获取是否成功：" + isSuccess);
        if (isSuccess) {
            if (serverType == 1) {
                try {
                    ClassServerConfigData configData = new ClassServerConfigData();
                    // An empty list throws here, and like a bad config JSON it lands in the catch
                    // below as a network-error failure.
                    SchoolServerInfo serverInfo = data.getData().get(0);
                    configData.setType(serverInfo.getType());
                    configData.setIpAddress(serverInfo.getIpAddress());
                    configData.setLastRunTime(serverInfo.getLastRunTime());
                    ClassServerConfig config = JsonUtil.fromJson(serverInfo.getConfig(), ClassServerConfig.class);
                    configData.setClassServerConfig(config);
                    ClassServerData.getsClassServerData().setmServerConfig(configData);
                    String ipAddress = serverInfo.getIpAddress();
                    String cacheFilePort = config.getCacheFilePort();
                    String classServerPath = "http://" + ipAddress + ":" + cacheFilePort;
                    WlktLogger.logUserInfo("UserModel从云获取的文件服务器 classServerPath: " + classServerPath);
                    AppTools.saveServerInfo(context, ipAddress, cacheFilePort);
                    HttpManager.getInstance().setBaseUrl(classServerPath);
                } catch (Exception e) {
                    WlktLogger.logUserInfo("班级服务器保存数据异常：" + Log.getStackTraceString(e));
                    callback.onFailure(context.getString(R.string.login_net_error), null);
                    return;
                }
            }
            if (callback != null) {
                callback.onSuccess(data);
            }
        } else {
            // fall back to the locally saved token and server address
            String tokenAddress = UserInfo.getTokenAddress(context);
            // Rebuilds the same Basic header login installs, from the token saved at login, so
            // requests keep their authorization without a fresh server list.
            if (!TextUtils.isEmpty(tokenAddress)) {
                String authorization = "Basic " + Base64.encodeToString(tokenAddress.getBytes(), Base64.NO_WRAP);
                HttpManager.getInstance().setAuthorization(authorization);
            }
            ServerInfoBean serverInfoBean = AppTools.getServerInfoBean(context);
            // The base URL changes only when both the saved IP and port are non-empty; otherwise
            // HttpManager keeps the base URL it already had.
            if (serverInfoBean != null && !TextUtils.isEmpty(serverInfoBean.getServerIP())
                    && !TextUtils.isEmpty(serverInfoBean.getServerPort())) {
                String serverPath = "http://" + serverInfoBean.getServerIP() + ":" + serverInfoBean.getServerPort();
                HttpManager.getInstance().setBaseUrl(serverPath);
            }
            // When no school was cached, data is null here, so the caller gets login_net_error
            // after the fallback has been applied.
            if (callback == null) {
                WlktLogger.logUserInfo(" 班级服务器获取-回调接口为空");
            } else if (data == null) {
                callback.onFailure(context.getString(R.string.login_net_error), null);
            } else if (!data.getSuccess()) {
                callback.onFailure(data.getMessage(), null);
            }
        }
    }

    /**
     * Uses the application context rather than a caller's. It sends the stored user id, a fixed
     * app code and the current version name as the upgrade query.
     */
    public void loadSoftwareUpgrade(Callback<InvokeResultOfSoftwareGrayLevelUpgradeInfo> resultCallback) {
        final SoftwareUpgradeParam softwareUpgradeParam = new SoftwareUpgradeParam();
        softwareUpgradeParam.setUserId(UserInfo.getUserId(WLKTApplication.getInstance()));
        softwareUpgradeParam.setAppCode("FCRClient-E-Andorid");
        softwareUpgradeParam.setVersion(AppUtils.getVersionName(WLKTApplication.getInstance()));
        SoftwareUpgrade.GetSoftwareUpgradeInfo(WLKTApplication.getInstance(), softwareUpgradeParam, GetUpgradeInfoBridge.create(resultCallback));
    }

    /**
     * A null reply fails with login_net_fail, not the login_net_error used by the login-path
     * handlers.
     */
    static void onUpgradeInfoLoaded(Callback callback, InvokeResultOfSoftwareGrayLevelUpgradeInfo data) {
        if (data != null && data.getSuccess() && callback != null) {
            callback.onSuccess(data);
        }

        if (data == null && callback != null) {
            callback.onFailure(WLKTApplication.getInstance().getString(R.string.login_net_fail), null);
        } else if (data != null && !data.getSuccess() && (callback != null)) {
            callback.onFailure(data.getMessage(), null);
        }
    }

    @Override
    public void loadUserFunctions(Callback<List<UserFunctionInfoBean>> resultCallback) {
        // Reads the id into a local that shadows the userId field; the field itself is not updated
        // here.
        int userId = UserInfo.getUserId(WLKTApplication.getInstance());
        Function.LoadListByUser(WLKTApplication.getInstance(), userId, LoadUserFunctionsBridge.create(this, resultCallback));
    }

    /**
     * A successful reply with a null list yields an empty list at once. A non-null list is stored
     * first, and onSuccess then comes from saveUserFunctions after the database write, not from
     * here.
     */
    void onUserFunctionsLoaded(Callback callback, InvokeResultOfIListOfUserFunctionInfo data) {
        if ((data != null) && data.getSuccess()) {
            WlktLogger.logUserInfo(" 功能点数据同步成功 data.getData():" + data.getData());
            if (data.getData() != null) {
                saveUserFunctions(data, callback);
            } else {
                callback.onSuccess(new ArrayList<>());
            }
        }

        if (data == null && callback != null) {
            callback.onFailure(WLKTApplication.getInstance().getString(R.string.login_net_fail), null);
        } else if (data != null && !data.getSuccess() && (callback != null)) {
            callback.onFailure(data.getMessage(), null);
        }
    }

    /**
     * Refreshes the userId field, then in a background task turns each UserFunctionInfo into a
     * bean tagged with that id and replaces the stored functions through functionDao.
     * doInBackground returns the DAO's result, which onPostExecute hands to onSaved. onSaved
     * reports the built beans on true, and otherwise a SQLException wrapping the logged message.
     */
    private void saveUserFunctions(InvokeResultOfIListOfUserFunctionInfo info, Callback<List<UserFunctionInfoBean>> callback) {
        userId = UserInfo.getUserId(WLKTApplication.getInstance());
        ThreadManager.execute(new BackgroundTask() {
            // Stays null when replaceFunctions returns false without throwing, so onFailure then
            // receives a null message.
            private String errorMessage;
            // Filled in the background by saveFunctions and read later by onSaved, so it must not
            // be cleared between the two steps.
            private List<UserFunctionInfoBean> beans = new ArrayList<>();

            @Override
            protected void onPostExecute(Object o) {
                onSaved((Boolean) o);
            }

            @Override
            protected Object doInBackground() {
                return saveFunctions();
            }

            protected Boolean saveFunctions() {
                for (UserFunctionInfo userFunctionInfo : info.getData()) {
                    UserFunctionInfoBean userFunction = new UserFunctionInfoBean();
                    userFunction.setId(userFunctionInfo.getId());
                    userFunction.setUserId(userId);
                    userFunction.setCode(userFunctionInfo.getCode());
                    userFunction.setName(userFunctionInfo.getName());
                    userFunction.setDescription(userFunctionInfo.getDescription());
                    beans.add(userFunction);
                }
                boolean isStored = false;
                try {
                    isStored = functionDao.replaceFunctions(beans);
                } catch (SQLException e) {
                    errorMessage = "功能点数据保存失败：" + Log.getStackTraceString(e);
                    WlktLogger.logUserInfo(errorMessage);
                }
                return isStored;
            }

            protected void onSaved(Boolean isStored) {
                // The onPostExecute override does not call super itself, so the base class's
                // post-execute step runs here instead.
                super.onPostExecute(isStored);
                WlktLogger.logUserInfo(" 功能点数据保存：" + ((isStored == null || !isStored) ? "失败" : "成功"));
                if (callback != null) {
                    if (isStored != null && isStored) {
                        callback.onSuccess(beans);
                    } else {
                        callback.onFailure(errorMessage, new SQLException(errorMessage));
                    }
                }
            }
        });
    }

    public void bindDevice(Context context, String macAddress, Callback<InvokeResultOfBoolean> resultCallback) {
        Device.Bind(context,
                UserInfo.getUserId(context),
                1,
                macAddress,
                DeviceBindBridge.create(resultCallback, context));
    }

    /**
     * Calls onSuccess with the reply on success; a null reply fails with login_net_error.
     */
    static void onDeviceBindFinished(Callback callback, Context context, InvokeResultOfBoolean data) {
        if (data != null && data.getSuccess() && callback != null) {
            callback.onSuccess(data);
        }

        if (data == null && callback != null) {
            callback.onFailure(context.getString(R.string.login_net_error), null);
        } else if (data != null && !data.getSuccess() && (callback != null)) {
            // A failed bind with code 304 is reported as success with a null result, so callers
            // must accept null in onSuccess.
            if (data.getCode().intValue() == 304) {
                callback.onSuccess(null);
            } else {
                callback.onFailure(data.getMessage(), null);
            }
        }
    }

    /**
     * Both passwords are sent as given, while login sends an MD5 digest.
     */
    public void changePassword(String oldPassword, String newPassword, Context context, Callback<InvokeResultOfBoolean> resultCallback) {
        User.ChangePassword(context,
                UserInfo.getUserId(context),
                oldPassword,
                newPassword,
                ChangePasswordBridge.create(resultCallback, context));
    }

    /**
     * Any server-side failure is reported with the fixed login_update_fail text, not the server's
     * message.
     */
    static void onChangePasswordFinished(Callback callback, Context context, InvokeResultOfBoolean data) {
        if (data != null && data.getSuccess() && callback != null) {
            callback.onSuccess(data);
        }

        if (data == null && callback != null) {
            callback.onFailure(context.getString(R.string.login_net_error), null);
        } else if (data != null && !data.getSuccess() && (callback != null)) {
            callback.onFailure(context.getString(R.string.login_update_fail), null);
        }
    }

    public void updateUser(Context context, UserItem userItem, Callback<InvokeResultOfInt32> resultCallback) {
        User.Update(context,
                UserInfo.getUserId(context),
                userItem,
                UpdateBridge.create(resultCallback, context));
    }

    /**
     * Same outcome rules as password change: a server-side failure gives login_update_fail rather
     * than the server's message.
     */
    static void onUpdateFinished(Callback callback, Context context, InvokeResultOfInt32 data) {
        if (data != null && data.getSuccess() && callback != null) {
            callback.onSuccess(data);
        }

        if (data == null && callback != null) {
            callback.onFailure(context.getString(R.string.login_net_error), null);
        } else if (data != null && !data.getSuccess() && (callback != null)) {
            callback.onFailure(context.getString(R.string.login_update_fail), null);
        }
    }

    /**
     * Submits SaveUserTask to ThreadManager. saveUserLocal only prints exceptions, so the caller
     * gets no result back.
     */
    public void saveUser(UserBean userBean) {
        ThreadManager.execute(SaveUserTask.create(this, userBean));
    }

    void saveUserLocal(UserBean userBean) {
        try {
            userDao.save(userBean);
            WlktLogger.logDebug("用户信息存储完成");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private UserDao userDao;

    private UserFunctionInfoDao functionDao;
    private TeacherInfoDao teacherDao;

    /**
     * Set to -1 until the constructor reads UserInfo, then written again by saveUserFunctions and
     * read inside its background task.
     */
    private int userId = -1;

    private void saveTeachers(List<TeacherInfoBean> list, Callback<Boolean> callBack) {
        ThreadManager.execute(ApplyListTask.create(this, list, callBack));
    }

    /**
     * Calls callBack without a null check, so callers must pass one; it gets true after saveAll
     * and the exception message if saving throws.
     */
    void saveTeachersLocal(List<TeacherInfoBean> list, Callback<Boolean> callBack) {
        try {
            teacherDao.saveAll(list);
            callBack.onSuccess(true);
            WlktLogger.logDebug("教师信息存储完成");
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFailure(e.getMessage(), null);
        }
    }

    /**
     * Converts each TeacherInfo to a bean whose id combines the teacher's user id with the stored
     * class ids. Every bean is tagged with those class ids, which is the key loadLocalTeacherList
     * searches by.
     */
    private void saveTeacherInfo(InvokeResultOfIListOfTeacherInfo data, Callback<Boolean> callBack) {
        List<TeacherInfoBean> teacherInfoBeanList = new ArrayList<>();
        for (TeacherInfo teacherInfo : data.getData()) {
            TeacherInfoBean teacherInfoBean = new TeacherInfoBean();
            teacherInfoBean.set_id(teacherInfo.getUserId() + UserInfo.getClassIds(WLKTApplication.getInstance()));
            teacherInfoBean.setRealName(teacherInfo.getRealName());
            teacherInfoBean.setSchoolName(teacherInfo.getSchoolName());
            teacherInfoBean.setClassName(teacherInfo.getClassName());
            teacherInfoBean.setUserId(teacherInfo.getUserId());
            teacherInfoBean.setClassId(UserInfo.getClassIds(WLKTApplication.getInstance()));
            teacherInfoBean.setAddress(teacherInfo.getAddress());
            teacherInfoBean.setHeadPic(teacherInfo.getHeadPic());
            teacherInfoBean.setSex(teacherInfo.getSex());
            teacherInfoBean.setEmail(teacherInfo.getEmail());
            teacherInfoBean.setSystemName(teacherInfo.getSystemName());
            teacherInfoBean.setState(teacherInfo.getState());
            teacherInfoBeanList.add(teacherInfoBean);
        }
        saveTeachers(teacherInfoBeanList, callBack);
    }

    @Override
    public void setCurrentStage(int currentStage) {
        ThreadManager.execute(ProcessIdTask.create(this, currentStage));
    }

    /**
     * Looks up the user row by id and tells the listener 1 if found and 2 if not. A DAO exception
     * is printed, and the listener is not called.
     */
    void notifyUserStored(int userId) {
        try {
            final UserBean storedUserInfo = new UserBean();
            boolean userSaved = (userDao.findByUserId(userId) != null);
            if (userSaved) {
                listener.onStateChanged(1);
            } else {
                listener.onStateChanged(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the teachers for the stored user id, with null as the third argument.
     * onTeachersLoaded saves them locally before the callback gets true.
     */
    public void loadTeachers(Context context, Callback<Boolean> callback) {
        Teacher.LoadListByStudent(context,
                UserInfo.getUserId(context),
                null,
                LoadStudentTeachersBridge.create(this, callback, context));

    }

    /**
     * On success the callback fires later from saveTeachersLocal after the database write, not
     * from this method.
     */
    void onTeachersLoaded(Callback callback, Context context, InvokeResultOfIListOfTeacherInfo data) {
        if ((data != null) && data.getSuccess() && callback != null) {
            saveTeacherInfo(data, callback);
        }

        if (data == null && callback != null) {
            callback.onFailure(context.getString(R.string.login_net_fail), null);
        } else if (data != null && !data.getSuccess() && (callback != null)) {
            callback.onFailure(data.getMessage(), null);
        }
    }

    /**
     * Submits ClearTask to ThreadManager; the callback then receives the teachers stored for the
     * current class ids.
     */
    public void loadLocalTeachers(Callback<List<TeacherInfoBean>> callback) {
        ThreadManager.execute(ClearTask.create(this, callback));

    }

    /**
     * Reads teachers whose class id equals the stored class ids, the value saveTeacherInfo wrote.
     * The list created first is replaced by the DAO's result, and a DAO exception goes to
     * onFailure with its message.
     */
    void loadLocalTeacherList(Callback callback) {
        try {
            List<TeacherInfoBean> list = new ArrayList<>();
            list.clear();
            list = teacherDao.findByClassId(UserInfo.getClassIds(WLKTApplication.getInstance()));
            callback.onSuccess(list);

        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage(), null);
        }
    }
}

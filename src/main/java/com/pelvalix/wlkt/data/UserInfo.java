/*
 * Reads and writes a set of per-user string and int values as key/value pairs through SpUtils, all
 * in the single store named by FIFL. Every method is a static one-line getter or setter on a fixed
 * private key, so callers share the values through that store rather than through an instance.
 * Getters pass "" for strings and 0 for ints as the value to fall back on.
 */
package com.pelvalix.wlkt.data;

import android.content.Context;

import com.pelvalix.wlkt.util.SpUtils;

public class UserInfo {

    /**
     * Store name given to every SpUtils call here, so all keys below share one store and must stay
     * distinct within it.
     */
    public static final String FIFL = "file";

    /**
     * Public, unlike the other keys, so code outside this class can address the same entry
     * directly.
     */
    public static final String MAC = "mac";
    private static final String USB_MAC = "usb_mac";
    private static final String DRIVER_NAME = "drivername";
    private static final String USER_ID = "userID";
    private static final String USERNAME = "userName";
    private static final String PASSWORD = "password";
    private static final String INT_AUTO_POWER_OFF_TIME = "int_auto_power_off_time";
    private static final String TOKEN = "token";
    private static final String IS_LOGIN = "is_login";
    private static final String SCHOOL_ID = "schoolId";
    private static final String CLASS_IDS = "ClassIds";
    private static final String TIME = "Time";
    private static final String IS_RESOURCE_GUID = "IsResourceGuid";

    /**
     * Passes an empty string as the fallback, so callers should test for "" rather than null when
     * nothing has been saved.
     */
    public static final String getMacAddress(Context context) {
        String mac = SpUtils.getString2(context, FIFL, MAC, "");
        return mac;
    }

    public static final void putMacAddress(Context context, String mac) {
        SpUtils.saveString(context, FIFL, MAC, mac);
    }

    public static final String getUSBMacAddress(Context context) {
        String mac = SpUtils.getString2(context, FIFL, USB_MAC, "");
        return mac;
    }

    public static final void putUSBMacAddress(Context context, String mac) {
        SpUtils.saveString(context, FIFL, USB_MAC, mac);
    }

    public static final String getDriverName(Context context) {
        String drivername = SpUtils.getString2(context, FIFL, DRIVER_NAME, "");
        return drivername;
    }

    public static final void putDriverName(Context context, String drivername) {
        SpUtils.saveString(context, FIFL, DRIVER_NAME, drivername);
    }

    /**
     * Falls back to 0, which UserFunctionInfoDao then uses as the user id in its queries, so a 0
     * here matches rows stored with user id 0.
     */
    public static final int getUserId(Context context) {
        int userId = SpUtils.getInt2(context, FIFL, USER_ID, 0);
        return userId;
    }

    public static final void putUserId(Context context, int userId) {
        SpUtils.saveInt(context, FIFL, USER_ID, userId);
    }

    public static final String getUserName(Context context) {
        String userName = SpUtils.getString2(context, FIFL, USERNAME, "");
        return userName;
    }

    public static final void putUserName(Context context, String userName) {
        SpUtils.saveString(context, FIFL, USERNAME, userName);
    }

    public static final String getPassword(Context context) {
        String password = SpUtils.getString2(context, FIFL, PASSWORD, "");
        return password;
    }

    public static final void putPassword(Context context, String password) {
        SpUtils.saveString(context, FIFL, PASSWORD, password);
    }

    /**
     * Writes under SCHOOL_ID in the same store; a later save under the same key replaces the
     * earlier value.
     */
    public static final void putSchoolID(Context context, String schoolId) {
        SpUtils.saveString(context, FIFL, SCHOOL_ID, schoolId);
    }


    /**
     * Stored under the key INT_AUTO_POWER_OFF_TIME and falls back to 0 when nothing has been
     * saved.
     */
    public static final int getPenPowerTime(Context context) {
        int powerTime = SpUtils.getInt2(context, FIFL, INT_AUTO_POWER_OFF_TIME, 0);
        return powerTime;
    }

    public static final void putPenPowerTime(Context context, int powerTime) {
        SpUtils.saveInt(context, FIFL, INT_AUTO_POWER_OFF_TIME, powerTime);
    }


    public static final String getTokenAddress(Context context) {
        String token = SpUtils.getString2(context, FIFL, TOKEN, "");
        return token;
    }

    public static final void putTokenAddress(Context context, String token) {
        SpUtils.saveString(context, FIFL, TOKEN, token);
    }

    /**
     * Login state is kept as an int rather than a boolean, with 0 as the fallback.
     */
    public static final int getIsLoginState(Context context) {
        int isLogin = SpUtils.getInt2(context, FIFL, IS_LOGIN, 0);
        return isLogin;
    }

    public static final void putIsLoginState(Context context, int isLogin) {
        SpUtils.saveInt(context, FIFL, IS_LOGIN, isLogin);
    }
    public static final String getClassIds(Context context) {
        String ClassIds = SpUtils.getString2(context, FIFL, CLASS_IDS, "");
        return ClassIds;
    }
    public static final void putClassIds(Context context, String ClassIds) {
        SpUtils.saveString(context, FIFL,CLASS_IDS, ClassIds);
    }
    /**
     * Reads the TIME key with an empty-string fallback.
     */
    public static final String getTime(Context context) {
        String Time = SpUtils.getString2(context, FIFL, TIME, "");
        return Time;
    }
    /**
     * Despite the name, the value is a string, with "" as the fallback.
     */
    public static final String getIsResourceGuid(Context context) {
        String IsResourceGuidValue = SpUtils.getString2(context, FIFL, IS_RESOURCE_GUID, "");
        return IsResourceGuidValue;
    }
    public static final void putIsResourceGuid(Context context, String IsResourceGuidValue) {
        SpUtils.saveString(context, FIFL, IS_RESOURCE_GUID, IsResourceGuidValue);
    }
}

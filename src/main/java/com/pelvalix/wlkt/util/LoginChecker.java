/*
 * Reports whether UserInfo holds a non-empty saved password for the given context; null and empty
 * both count as none.
 */
package com.pelvalix.wlkt.util;

import android.content.Context;
import android.text.TextUtils;

import com.pelvalix.wlkt.data.UserInfo;

public class LoginChecker {

    /**
     * 判断用户密码是否为空
     */
    public static boolean hasSavedPassword(Context context) {
        String password = UserInfo.getPassword(context);
        return !TextUtils.isEmpty(password);
    }
}

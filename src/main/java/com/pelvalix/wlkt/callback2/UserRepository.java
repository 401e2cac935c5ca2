/*
 * Declares user and school setup operations. Each load except loadUserFunctions takes a Context
 * and reports a server invoke result through Callback. loadUserFunctions needs no Context and
 * yields a list of UserFunctionInfoBean. setCurrentStage is the only member that neither loads nor
 * reports through a callback.
 */
package com.pelvalix.wlkt.callback2;

import android.content.Context;

import com.pelvalix.wlkt.database.bean.UserFunctionInfoBean;

import fcr.InvokeResultOfIListOfCacheStudyGradeSubjectInfo;
import fcr.InvokeResultOfIListOfSchoolServerInfo;
import fcr.InvokeResultOfSchoolInfo;
import fcr.InvokeResultOfString;
import fcr.InvokeResultOfUserInfo;
import fcr.InvokeResultOfUserLoginInfo;

import java.util.List;

/**
 * 用户相关数据接口
 *
 */
public interface UserRepository {
    void loadSchoolServers(Context context, int page, int width, Callback<InvokeResultOfIListOfSchoolServerInfo> callback);

    void loadServerUrl(Context context, Callback<InvokeResultOfString> callback);

    void login(String phone, String password, Context context, Callback<InvokeResultOfUserLoginInfo> callback);

    void loadSchoolInfo(Context context, Callback<InvokeResultOfSchoolInfo> callback);

    void loadGradeSubjects(Context context, Callback<InvokeResultOfIListOfCacheStudyGradeSubjectInfo> callback);

    void loadUserInfo(Context context, Callback<InvokeResultOfUserInfo> callback);

    /**
     * 设置当前加载阶段
     *
     * @param stage 阶段
     */
    void setCurrentStage(int stage);

    void loadUserFunctions(Callback<List<UserFunctionInfoBean>> listener);
}

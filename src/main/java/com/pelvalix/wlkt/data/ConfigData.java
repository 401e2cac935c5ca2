/*
 * Stores the user, school and grade-subject data as JSON strings in the "file" preference file and
 * rebuilds objects from them on read. Each getter returns null when reading or parsing throws,
 * after printing the stack trace. Each put stores the given string as is, so it must be JSON of
 * the matching class for the getter to read it back. sIsNoteBookOpen is a static flag shared by
 * the whole process and not persisted.
 */
package com.pelvalix.wlkt.data;

import android.content.Context;

import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.SpUtils;

import fcr.InvokeResultOfIListOfCacheStudyGradeSubjectInfo;
import fcr.SchoolInfo;

public class ConfigData {

    /** 存储 */
    private static final String FIFL = "file";

    /** 用户信息 */
    private static final String USERINFO = "UserInfo";
    /** 学校信息 */
    private static final String SCHOOLINFO = "SchoolInfo";
    /** 年级科目数据 */
    private static final String LOADSTUDYGRADESUBJECTLISTCACHE = "LoadStudyGradeSubjectListCache";

    /** 记录笔记本是否打开 */
    public static boolean sIsNoteBookOpen = false;

    /**
     * AppDataHandler.initData uses this result to decide whether log collection starts.
     */
    public static fcr.UserInfo getUserInfo(Context mContext) {
        fcr.UserInfo userInfo = null;
        try {
            String user = SpUtils.getString2(mContext,FIFL, USERINFO,"");
            userInfo = JsonUtil.fromJson(user,fcr.UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }

    public static void putUserInfo(Context mContext, String data) {
        SpUtils.saveString(mContext, FIFL, USERINFO, data);
    }

    public static SchoolInfo getSchoolInfo(Context mContext) {
        SchoolInfo schoolInfo = null;
        try {
            String school = SpUtils.getString2(mContext,FIFL,SCHOOLINFO,"");
            schoolInfo = JsonUtil.fromJson(school,SchoolInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return schoolInfo;
    }

    public static void putSchoolInfo(Context mContext, String data) {
        SpUtils.saveString(mContext, FIFL, SCHOOLINFO, data);
    }

    /**
     * Uses the same file as the user and school data but its own key, so each put replaces only
     * its own entry.
     */
    public static InvokeResultOfIListOfCacheStudyGradeSubjectInfo getLoadStudyGradeSubjectListCache(Context mContext){
        InvokeResultOfIListOfCacheStudyGradeSubjectInfo result = null;
        try {
            String studyGradeSubjectCache = SpUtils.getString2(mContext,FIFL,LOADSTUDYGRADESUBJECTLISTCACHE,"");
            result = JsonUtil.fromJson(studyGradeSubjectCache,InvokeResultOfIListOfCacheStudyGradeSubjectInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void putLoadStudyGradeSubjectListCache(Context mContext, String data) {
        SpUtils.saveString(mContext, FIFL, LOADSTUDYGRADESUBJECTLISTCACHE, data);
    }

}

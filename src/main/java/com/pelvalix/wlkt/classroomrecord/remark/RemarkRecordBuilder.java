/*
 * Turns the screen pushes of one classroom record into a flat list of remark entries for display.
 * For each push it scans the snapshot remarks with a matching push GUID, loads each one's stored
 * annotation through a RemarkInfoLoader backed by a FileManager, and keeps it only if it has
 * non-empty handwriting. The user's own remark and another user's remark are kept apart per push
 * and added other-first. A push with neither still yields one bare entry with its image and time,
 * so each push gives at least one entry.
 */
package com.pelvalix.wlkt.classroomrecord.remark;

import android.text.TextUtils;
import android.util.Log;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.FileManager;
import com.pelvalix.wlkt.callback2.FileManageRepository;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarks;
import com.pelvalix.wlkt.classroomrecord.RemarkInfoLoader;
import com.pelvalix.wlkt.classroomrecord.bean.ClassroomRemarkBean;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.SnapshotRemarkBean;
import com.pelvalix.wlkt.presenter.question.QuestionAnswerConverter;
import com.pelvalix.wlkt.util.DateUtils;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.ScreenPushInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RemarkRecordBuilder {


    /**
     * Returns an immutable empty list when the record GUID or user name is empty or there are no
     * pushes; a null remark list is allowed and gives every push a bare entry.
     */
    public static List<ClassroomRemarkBean> buildRemarks(String classroomRecordGuid,
                                                         String userName,
                                                         List<ScreenPushInfo> recordPushList,
                                                         List<SnapshotRemarkBean> remarkListBean) {
        if (TextUtils.isEmpty(classroomRecordGuid) || TextUtils.isEmpty(userName) || recordPushList == null || recordPushList.size() == 0) {
            return Collections.emptyList();
        }

        WlktLogger.logClassroomRecord(" recordGuid: " + classroomRecordGuid + " createUserName: " + userName);

        // A JSON serialization failure while logging is caught, so it never stops the build.
        try {
            WlktLogger.logClassroomRecord(" screenPushInfoList: " + JsonUtil.toJson(recordPushList));
        } catch (IOException e) {
            e.printStackTrace();
            WlktLogger.logClassroomRecord(" exception: " + Log.getStackTraceString(e));
        }

        if (remarkListBean != null) {
            try {
                WlktLogger.logClassroomRecord(" remarkListBean: " + JsonUtil.toJson(remarkListBean));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            WlktLogger.logClassroomRecord(" remarkListBean is null");
        }


        List<ClassroomRemarkBean> classroomRemarkBeans = new ArrayList<>();
        // One FileManager resolves image paths and, through RemarkInfoLoader, the stored
        // annotation files for the whole run.
        FileManageRepository fileManageRepository = new FileManager();

        for (ScreenPushInfo screenPushInfo : recordPushList) {
            ClassroomRemarkBean selfRemark = null;
            ClassroomRemarkBean otherRemark = null;
            if (remarkListBean != null) {
                for (SnapshotRemarkBean snapshotRemarkBean : remarkListBean) {
                    // The remark's push GUID is already a string, while the push's GUID is
                    // converted with String.valueOf before the comparison.
                    if (snapshotRemarkBean.getPushGuid().equals(String.valueOf(screenPushInfo.getPushGuid()))) {
                        ClassroomRemarkBean remark = new ClassroomRemarkBean();
                        // The name stays empty for the current user's own remark and is set to
                        // userName for anyone else's.
                        if (snapshotRemarkBean.getUserId() == UserInfo.getUserId(WLKTApplication.getInstance())) {
                            remark.setName("");
                        } else {
                            remark.setName(userName);
                        }
                        remark.setTime(DateUtils.formatTime(screenPushInfo.getPushTime()));
                        remark.setImage(fileManageRepository.getFilePath(screenPushInfo.getFileGuid()));
                        remark.setRemarkGuid(snapshotRemarkBean.getGuid());

                        remark.setClassroomRecordGuid(snapshotRemarkBean.getSendGuid());
                        remark.setScreenPushGuid(snapshotRemarkBean.getPushGuid());
                        //获取批注
                        RemarkInfoLoader remarkInfoLoader = new RemarkInfoLoader(fileManageRepository);
                        // A null parse result leaves remarkData null, and the entry is then
                        // dropped by the check below.
                        QuestionSaveAnswerRemarks remarks = QuestionAnswerConverter.parseRemarks(remarkInfoLoader.loadRemarkInfo(snapshotRemarkBean.getGuid(), 1).getRemarks());
                        remark.setRemarkData(remarks != null ? remarks.getHandwriting() : null);
                        if (remarks != null &&
                                !TextUtils.isEmpty(remarks.getHandwriting())) {
                            // When several matching remarks fall on the same side, each later one
                            // overwrites the earlier, so at most one self and one other remark
                            // survive per push.
                            if (snapshotRemarkBean.getUserId() == UserInfo.getUserId(WLKTApplication.getInstance())) { //批注为自己的
                                selfRemark = remark;
                            } else {
                                otherRemark = remark;
                            }
                        }
                    }
                }
            }

            int hasRemarks = 0;
            if (otherRemark != null) {
                classroomRemarkBeans.add(otherRemark);
                hasRemarks++;
            }
            if (selfRemark != null) {
                classroomRemarkBeans.add(selfRemark);
                hasRemarks++;
            }

            // The placeholder takes the record GUID from the argument rather than from a remark's
            // send GUID, and has no remark GUID or handwriting.
            if (hasRemarks == 0) {
                ClassroomRemarkBean remark = new ClassroomRemarkBean();
                remark.setName("");
                remark.setTime(DateUtils.formatTime(screenPushInfo.getPushTime()));
                remark.setImage(fileManageRepository.getFilePath(screenPushInfo.getFileGuid()));

                remark.setClassroomRecordGuid(String.valueOf(classroomRecordGuid));
                remark.setScreenPushGuid(String.valueOf(screenPushInfo.getPushGuid()));

                classroomRemarkBeans.add(remark);
            }
        }
        return classroomRemarkBeans;


    }
}

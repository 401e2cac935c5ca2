/*
 * Builds an answer-remark bean from the remark row stored in the local database. loadRemarkInfo
 * fills in the guid and type. attachRemarks reads the stored remarks string back into bytes and
 * parses them; when the remarks list files, it fills each file's local path from the
 * FileManageRepository and encodes the result again with Utils.StringToZip. loadRemarkData does
 * the database lookup by Guid and logs what it finds.
 */
package com.pelvalix.wlkt.classroomrecord;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelvalix.wlkt.callback2.FileManageRepository;
import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarks;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarksFiles;
import com.pelvalix.wlkt.database.AnswerRemarkDataInfoDao;
import com.pelvalix.wlkt.database.bean.AnswerRemarkDataInfoBean;
import com.pelvalix.wlkt.presenter.question.QuestionAnswerConverter;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

public class RemarkInfoLoader {
    private AnswerRemarkDataInfoDao dao = new AnswerRemarkDataInfoDao();
    /**
     * Maps file UUIDs to local paths for the files named in a remark.
     */
    private FileManageRepository resolver;

    public RemarkInfoLoader(FileManageRepository file) {
        this.resolver = file;
    }

    public AnswerRemarkInfoBean loadRemarkInfo(String remarkGuid, int type) {
        AnswerRemarkInfoBean remarkInfo = new AnswerRemarkInfoBean();
        remarkInfo.setGuid(remarkGuid);
        remarkInfo.setRemarkType(type);
        // No list is passed, so file ids are resolved but not collected.
        return attachRemarks(remarkInfo, null);
    }

    /**
     * When fileList is not null, it receives the UUID of each file that had an id.
     */
    private AnswerRemarkInfoBean attachRemarks(AnswerRemarkInfoBean remarkInfoBean, List<UUID> fileList) {
        AnswerRemarkDataInfoBean remarkDataInfoBean = loadRemarkData(remarkInfoBean.getGuid());
        // Stays empty when there is no row or no remarks string, so the result then carries a
        // zero-length remarks array.
        byte[] remarkByte = new byte[0];
        if (remarkDataInfoBean != null && remarkDataInfoBean.getRemarks() != null) {
            try {
                // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so a string built
                // from bytes with this charset gives those bytes back unchanged. Java requires
                // every platform to support this charset.
                remarkByte = remarkDataInfoBean.getRemarks().getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                WlktLogger.logAnswerDataSourcesException(e);
                remarkInfoBean = null;
                return remarkInfoBean;
            }
            QuestionSaveAnswerRemarks savaAnswerRemarks = QuestionAnswerConverter.parseRemarks(remarkByte);
            if (savaAnswerRemarks != null) {
                List<QuestionSaveAnswerRemarksFiles> files = savaAnswerRemarks.getFilesList();
                // Only remarks with at least one file are encoded again; otherwise the original
                // stored bytes are kept.
                if (files != null && files.size() > 0) {
                    for (QuestionSaveAnswerRemarksFiles item : files) {
                        if (!TextUtils.isEmpty(item.getId())) {
                            // Each non-empty id must be a UUID string, because UUID.fromString
                            // throws IllegalArgumentException otherwise.
                            UUID fileId = UUID.fromString(item.getId());
                            item.setPath(this.resolver.getFilePath(fileId));
                            if (fileList != null) {
                                fileList.add(fileId);
                            }
                        }
                    }
                    try {
                        // If encoding fails, remarkByte still holds the original bytes read above.
                        remarkByte = Utils.StringToZip(JsonUtil.toJson(savaAnswerRemarks));
                    } catch (IOException e2) {
                        e2.printStackTrace();
                        WlktLogger.logAnswerDataSourcesException(e2);
                    }
                }
            }
        }
        remarkInfoBean.setRemarks(remarkByte);
        WlktLogger.logAnswerDataSources(" type:" + remarkInfoBean.getRemarkType() + " remarkInfoBean:" + Utils.ZipToString(remarkByte));
        return remarkInfoBean;
    }

    private AnswerRemarkDataInfoBean loadRemarkData(@NonNull String remarkGuid) {
        WlktLogger.logAnswerDataSources(" remarkGuid:" + remarkGuid);
        AnswerRemarkDataInfoBean remarkDataInfoBean = null;
        try {
            // remarkGuid must parse as a UUID. A SQLException leaves the result null, which
            // callers treat like a missing row.
            remarkDataInfoBean = this.dao.findFirstBy("Guid", UUID.fromString(remarkGuid));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (remarkDataInfoBean == null) {
            WlktLogger.logAnswerDataSources(" remarkDataInfoBean:" + remarkDataInfoBean);
        } else {
            // The content log has its own catch, so a bad remarks string never stops the row from
            // being returned.
            try {
                String remarks = remarkDataInfoBean.getRemarks();
                WlktLogger.logDebug(" remarkDataInfoBean guid:" + remarkGuid + " remarks:" + JsonUtil.toJson((Object) Utils.ZipToString(remarks.getBytes("ISO-8859-1"))));
            } catch (Exception e2) {
                WlktLogger.logAnswerDataSourcesException(e2);
            }
        }
        return remarkDataInfoBean;
    }
}

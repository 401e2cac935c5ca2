/*
 * Declares answer data operations in two styles. Synchronous methods return a value and may throw
 * IOException or SQLException. Asynchronous ones return void and report through BiResultCallback
 * or TriResultCallback. syncRemarks and syncAnswers take only a parameter bean and no callback
 * argument.
 */
package com.pelvalix.wlkt.callback2;

import android.support.annotation.NonNull;

import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;
import com.pelvalix.wlkt.bean.AnswerSmallParam;
import com.pelvalix.wlkt.bean.SyncAnswerParamBean;
import com.pelvalix.wlkt.bean.SyncRemarkParamBean;

import fcr.AnswerRemarkDataInfo;
import fcr.AnswerRemarkItem;
import fcr.QuestionAnswerStemItem;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

/**
 * 答案数据接口
 */
public interface AnswerRepository {
    /**
     * 加载对答案的批注
     * @param id 对答案GUID或ID
     * @param type 类型
     * @return 对答案批注
     */
    AnswerRemarkInfoBean loadRemarkInfo(String id, int type) throws IOException, SQLException;

    boolean encodeRemarks(List<AnswerRemarkDataInfo> remarks) throws UnsupportedEncodingException;

    /**
     * Callers must pass a non-null list; failures surface as a thrown SQLException rather than
     * through a callback.
     */
    List<AnswerBean> getAnswersByIds(@NonNull List<UUID> guids) throws SQLException;

    boolean saveSmallAnswer(AnswerSmallParam saveParam, Boolean save) throws IOException, SQLException;

    boolean saveStemAnswers(String id, List<QuestionAnswerStemItem> answers, int type) throws IOException, SQLException;

    /**
     * Completion arrives through the listener as a Boolean flag and a String rather than as a
     * return value or exception.
     */
    void deleteAnswers(List<UUID> uuids, BiResultCallback<Boolean, String> listener);

    /**
     * 同步学生对答案的备注
     */
    void syncRemarks(SyncRemarkParamBean param);

    /**
     * 更新答案的状态
     */
    void updateAnswerStatus(List<UUID> answerGuidList, UUID assistTeacherId,
         int status, int remarkStatus, BiResultCallback<Boolean, String> listener);

    void uploadRemarks(List<AnswerRemarkItem> answerRemarkItems, BiResultCallback<Boolean, String> callback);

    /**
     * 同步学生答案
     */
    void syncAnswers(SyncAnswerParamBean param);

    /**
     * 获取学生答案
     */
    void loadAnswers(@NonNull List<UUID> answerGuidList, TriResultCallback<Integer, String, List<AnswerBean>> callback);
}

/*
 * Drives submission of a classroom test's answers to the class server and reacts to the outcome.
 * uploadResult first requests a summary and, once that returns, calls the view's submitAnswer.
 * submitResult builds the submission parameters and queues doSubmitAnswer on a lazily created
 * pool, which loads the answers, converts them, packs answers, screenshot and attached images into
 * numbered buffers and sends one packet. For a final hand-in (type 1), onSubmitDataFinished posts
 * handleSubmitResult to the main thread, which submits answer logs and then either continues to
 * notes or shows the result. The executor, view and repository are shared by every submission made
 * through one presenter.
 */
package com.pelvalix.wlkt.presenter.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.QuestionSaveAnswer;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerItem;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarks;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarksFiles;
import com.pelvalix.wlkt.bean.SubMitParmer;
import com.pelvalix.wlkt.bean.WidgetAnswerBean;
import com.pelvalix.wlkt.data.ProtocolHandler;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.answersync.AnswerSyncManager;
import com.pelvalix.wlkt.callback2.AnswerRepository;
import com.pelvalix.wlkt.callback2.TriResultCallback;
import com.pelvalix.wlkt.presenter.question.contract.QuestionListPresenter;
import com.pelvalix.wlkt.control.DataBlock;
import com.pelvalix.wlkt.control.Packet;
import com.pelvalix.wlkt.connection.SchoolServerManager;
import com.pelvalix.wlkt.ui.account.QuestionAnswerView;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.FileNameUtils;
import com.pelvalix.wlkt.util.GzipCompressor;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.brirono.eastedu.questionview.QuestionView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

abstract class BasePresenter extends QuestionAnswerPresenter implements QuestionListPresenter {
    /**
     * Created on the first submitAnswerToServer call as a fixed pool of 15 threads and reused for
     * every later submission.
     */
    ExecutorService executorService;
    /**
     * Receives submission steps and result screens.
     */
    QuestionAnswerView answerView;
    /**
     * Store of answers; doSubmitAnswer looks answers up by id through it.
     */
    AnswerRepository answerRepository;

    BasePresenter(Context context, @NonNull QuestionView questionView) {
        super(questionView);
        // The context must implement QuestionAnswerView, otherwise construction fails with
        // ClassCastException.
        this.answerView = (QuestionAnswerView) context;
        this.answerRepository = new AnswerSyncManager();
    }

    /**
     * Step one of a hand-in: the summary request runs first, and its SubmitDataCallback brings the
     * same id, answer ids, flag and screenshot back to onLocalSaveFinished.
     */
    @Override // com.pelvalix.wlkt.presenter.question.contract.QuestionListPresenter
    public void uploadResult(String interactiveId, List<UUID> answerIds, boolean isTeacherWindTest, byte[] pictureData) {
        WlktLogger.logClassTest(" saveDataAndSubMitAnswer interactiveId:" + interactiveId + " answerIds:" + answerIds + " isTeacherWindTest:" + isTeacherWindTest + " pictureData 是否为空:" + (pictureData == null));
        requestSummary(SubmitDataCallback.create(this, interactiveId, answerIds, isTeacherWindTest, pictureData));
    }

    /**
     * Success and message are only logged; the view's submitAnswer is called whether the summary
     * step succeeded or not.
     */
    void onLocalSaveFinished(String interactiveId, List answerIds, boolean isTeacherWindTest, byte[] pictureData, Boolean success, String message) {
        WlktLogger.logClassTestDetail(" 保存试题答案到本地完成，开始提交答案到班级服务器 success: " + success + " s： " + message);
        answerView.submitAnswer(interactiveId, answerIds, isTeacherWindTest, pictureData);
    }

    /**
     * Queues one submission on the executor so answer lookup, file reads and sending stay off the
     * calling thread; the callback therefore fires on a pool thread.
     */
    private void submitAnswerToServer(List<UUID> answerGuids, int type, SubMitParmer subMitParmer, boolean incremental, TriResultCallback<Boolean, String, List<AnswerBean>> callback) {
        WlktLogger.logClassTestDetail(" subMitAnswer 提交数据到班级服务器开始 incremental：" + incremental + " answerGuids:" + answerGuids + " subMitParmer:" + subMitParmer.toString());
        if (this.executorService == null) {
            this.executorService = Executors.newFixedThreadPool(15);
        }
        WlktLogger.logClassTest("subMitAnswer 开始 answerGuids : " + answerGuids);
        this.executorService.execute(SubmitAnswerRunnable.create(this, answerGuids, callback, type, incremental, subMitParmer));
    }

    /**
     * Runs on a pool thread. Missing or empty answers end with a success callback and nothing
     * sent. Any exception during lookup, conversion or packing ends with a failure callback, whose
     * answer list is still null if the lookup itself threw. A null callback is tolerated on all
     * three paths.
     */
    void doSubmitAnswer(List answerIds, TriResultCallback callback, int type, boolean incremental, SubMitParmer subMitParmer) {
        List<AnswerBean> answers = null;
        try {
            answers = this.answerRepository.getAnswersByIds(answerIds);
            if (answers == null || answers.isEmpty()) {
                WlktLogger.logClassTest(" subMitAnswer 答案数据是空的 不提交");
                if (callback != null) {
                    callback.onResult(true, " subMitAnswer 答案数据是空的 不提交", answers);
                    return;
                }
                return;
            }
            WidgetAnswerBean widgetAnswerBean = getWidgetAnswer();
            // A final hand-in (type 1) always builds the full answer set and ignores incremental;
            // other types honour the incremental flag.
            List buildSaveAnswers = 1 == type ? QuestionAnswerConverter.buildSaveAnswers(false, answers, widgetAnswerBean) : QuestionAnswerConverter.buildSaveAnswers(incremental, answers, widgetAnswerBean);
            if (1 == type) {
                WlktLogger.logClassTest("交卷 questionSaveAnswerList:" + JsonUtil.toJson(buildSaveAnswers));
            }
            buildAndSendPacket(buildSaveAnswers, type, subMitParmer, incremental, answers, callback);
        } catch (Exception e) {
            WlktLogger.logClassTestDetail(" subMitAnswer Exception" + Log.getStackTraceString(e));
            if (callback != null) {
                callback.onResult(false, "提交失败", answers);
            }
        }
    }

    /**
     * Fills the parameters from the interactive id, current user, time spent on this test and the
     * screenshot, then queues the upload; the parameters' file sparse array is filled later during
     * packing.
     */
    @Override // com.pelvalix.wlkt.presenter.question.contract.QuestionListPresenter
    public void submitResult(String interactiveId, boolean incremental, List<UUID> answerIds, int type, byte[] picture, boolean isTeacherWindTest, boolean isNeedSubmitNote) {
        SubMitParmer subMitParmer = new SubMitParmer();
        subMitParmer.setId(interactiveId);
        subMitParmer.setUserId(UserInfo.getUserId(this.context));
        subMitParmer.setUseTime(getDuration(interactiveId));
        subMitParmer.setPicture(picture);
        submitAnswerToServer(answerIds, type, subMitParmer, incremental, SubmitAnswerCallback.create(this, isNeedSubmitNote, type, interactiveId, subMitParmer, isTeacherWindTest));
    }

    /**
     * Only a final hand-in (type 1) goes on to result handling, posted to the main thread because
     * it shows dialogs and screens; real-time submissions stop at the log.
     */
    void onSubmitDataFinished(boolean isNeedSubmitNote, int type, String interactiveId, SubMitParmer subMitParmer, boolean isTeacherWindTest, Boolean success, String msg, List answers) {
        WlktLogger.logClassTestDetail(" submitAnswer sendDataFinish: isNeedSubmitNote" + isNeedSubmitNote + " success" + success + " msg: " + msg);
        if (type != 1) {
            WlktLogger.logClassTestDetail(" submitAnswer sendDataFinish 提交实时笔记，不做处理");
        } else {
            ThreadManager.postToMain(SubmitRunnable.create(this, success, interactiveId, answers, isNeedSubmitNote, subMitParmer, isTeacherWindTest));
        }
    }

    /**
     * Four outcomes: success with notes pending dismisses the loading dialog and continues with
     * selectItem; plain success shows the result screen; failure with notes pending shows a failed
     * result; plain failure posts PostTextRunnable to the main thread. Answer logs are submitted
     * only on success.
     */
    void handleSubmitResult(Boolean success, String interactiveId, List answers, boolean isNeedSubmitNote, SubMitParmer subMitParmer, boolean isTeacherWindRest) {
        if (success) {
            // Braces around the interactive id are stripped before UUID parsing; an id that is
            // still not a UUID throws IllegalArgumentException here.
            AnswerSyncManager.submitAnswerLogs(UUID.fromString(AppTools.stripBraces(interactiveId)), answers);
            if (isNeedSubmitNote) {
                WlktLogger.logClassTestDetail(" 补交答案成功，发送message去提交笔记");
                LoadingDialog.dismissLoading();
                selectItem(interactiveId);
                return;
            }
            WlktLogger.logClassTestDetail(" 提交答案成功");
            answerView.showResultWithRetry(true, subMitParmer.getId(), isTeacherWindRest);
            return;
        }
        WlktLogger.logAnswerDataSources("答案上云失败 不采集数据");
        if (isNeedSubmitNote) {
            WlktLogger.logClassTestDetail(" 补交答案失败");
            answerView.showResultWithRetry(false, subMitParmer.getId(), isTeacherWindRest);
            return;
        }
        WlktLogger.logClassTestDetail(" 提交答案失败");
        ThreadManager.postToMain(PostTextRunnable.create(this, interactiveId));
    }

    void notifySubmitFailed(String s) {
        answerView.showResult(false, s);
    }

    /**
     * Clears both flags and then continues through ResultCallback with this interactive id;
     * handleSubmitResult calls this after a successful submission that still has notes to send.
     */
    @Override // com.pelvalix.wlkt.presenter.question.contract.QuestionListPresenter
    public void selectItem(String interactiveId) {
        clearFlags(true, true, ResultCallback.create(this, interactiveId));
    }

    /**
     * Shows the note outcome for the interactive id; the message is only logged.
     */
    void onNoteSubmitted(String interactiveId, Boolean success, String msg) {
        WlktLogger.logClassTestDetail(" subMitNote 提交笔记到云:" + (success ? "成功" : "失败"));
        answerView.showResult(success, interactiveId);
    }

    /**
     * Mutates the converted answers before serializing them. Every item gets a first remarks
     * entry, and each attached file gets a buffer id and a .jpg suffix, so the JSON in buffer 1
     * names the buffers carrying the file bytes. Example: two items with one file each, then one
     * item with two files, get ids 3, 4, 5 and 6.
     */
    private void buildAndSendPacket(List<QuestionSaveAnswer> saveAnswers, int type, SubMitParmer subMitParmer, boolean incremental, List<AnswerBean> answers, TriResultCallback<Boolean, String, List<AnswerBean>> callback) throws IOException, JSONException {
        SparseArray<byte[]> filesByteSparseArray = subMitParmer.getFilesByteSparseArray();
        // buffer id 1 carries the answers and 2 the screenshot, attached files start at 3
        int fileBufferId = 3;
        for (QuestionSaveAnswer questionSaveAnswer : saveAnswers) {
            List<QuestionSaveAnswerItem> quAnswerItems = questionSaveAnswer.getQuAnswerItems();
            if (quAnswerItems != null) {
                for (QuestionSaveAnswerItem questionSaveAnswerItem : quAnswerItems) {
                    List<QuestionSaveAnswerRemarks> remarks = questionSaveAnswerItem.getRemarks();
                    // An item without remarks gets an empty placeholder so the first-entry lookup
                    // below succeeds; the placeholder is serialized too.
                    if (remarks.size() == 0) {
                        QuestionSaveAnswerRemarks questionSaveAnswerRemarks = new QuestionSaveAnswerRemarks();
                        questionSaveAnswerRemarks.setFilesList(new ArrayList());
                        remarks.add(questionSaveAnswerRemarks);
                    }
                    QuestionSaveAnswerRemarks firstRemarks = remarks.get(0);
                    List<QuestionSaveAnswerRemarksFiles> filesList = firstRemarks.getFilesList();
                    // Only files of the first remarks entry are read and numbered; later entries
                    // keep their values.
                    boolean hasFiles = filesList != null && filesList.size() > 0;
                    if (hasFiles) {
                        for (QuestionSaveAnswerRemarksFiles questionSaveAnswerRemarksFiles : filesList) {
                            // Each file is read fully into memory; a null read is logged as length
                            // -1, still stored and numbered, and later skipped by
                            // createAnswerPacket.
                            byte[] readFileBytes = FileNameUtils.readFileBytes(questionSaveAnswerRemarksFiles.getPath());
                            WlktLogger.logClassTest(" fileBufferId:" + fileBufferId + " length:" + (readFileBytes == null ? -1 : readFileBytes.length));
                            filesByteSparseArray.put(fileBufferId, readFileBytes);
                            questionSaveAnswerRemarksFiles.setFileBufferId(fileBufferId);
                            questionSaveAnswerRemarksFiles.setFileSuffix(".jpg");
                            fileBufferId++;
                        }
                    }
                }
            }
        }
        // Serialization must come after the numbering loop, or the JSON would lack the buffer ids
        // and suffixes just assigned.
        String json = JsonUtil.toJson(saveAnswers);
        WlktLogger.logClassTestDetail(" 提交到班级服务器的数据 remark: " + json);
        if (!TextUtils.isEmpty(json)) {
            // Stored gzip-compressed to match the gzip encoding createAnswerPacket declares for
            // buffer 1.
            filesByteSparseArray.put(1, GzipCompressor.compressString(json));
        }
        // Without a screenshot, buffer 2 stays absent and createAnswerPacket declares no
        // thumbnail.
        if (subMitParmer.getPicture() != null) {
            filesByteSparseArray.put(2, subMitParmer.getPicture());
        } else {
            WlktLogger.logClassTestDetail(" 截屏为空,不提交截屏，说明是实时查看");
        }
        // Success is reported as soon as sendData returns; no server reply is awaited here.
        Packet createAnswerPacket = createAnswerPacket(subMitParmer, type, incremental);
        if (createAnswerPacket != null) {
            SchoolServerManager.sendData(createAnswerPacket);
            if (callback != null) {
                callback.onResult(true, "提交成功", answers);
                return;
            }
            return;
        }
        WlktLogger.logQuestionDetail("QuestionViewPresenterBusiness sendAnswerToServer error: protocol is null");
        callback.onResult(false, "提交失败: protocol is null", answers);
    }

    /**
     * Turns the buffer map into data blocks in ascending key order, as SparseArray iterates,
     * skipping null or empty buffers, then sets the header fields. Type 1 marks a paper hand-in
     * with user id, time used and, when buffer 2 exists, a jpeg thumbnail. Any other type becomes
     * the realtime_answer peer command carrying the incremental flag.
     */
    private Packet createAnswerPacket(SubMitParmer subMitParmer, int type, boolean incremental) throws JSONException {
        WlktLogger.logClassTestDetail(" createAnswerDataProtocol: type: " + type + " userId: " + subMitParmer.getUserId() + ": useTime: " + subMitParmer.getUseTime());
        ProtocolHandler protocolHandler = new ProtocolHandler();
        List<DataBlock> data = protocolHandler.data();
        SparseArray<byte[]> filesByteSparseArray = subMitParmer.getFilesByteSparseArray();
        if (filesByteSparseArray != null && filesByteSparseArray.size() > 0) {
            for (int index = 0; index < filesByteSparseArray.size(); index++) {
                int keyAt = filesByteSparseArray.keyAt(index);
                byte[] buffer = filesByteSparseArray.get(keyAt);
                WlktLogger.logClassTest(" 提交到班级服务器的数据 key：" + keyAt + " buffer.size:" + (buffer == null ? null : Integer.valueOf(buffer.length)));
                if (buffer != null && buffer.length > 0) {
                    DataBlock dataBlock = new DataBlock();
                    dataBlock.setBufferId(keyAt);
                    dataBlock.setData(buffer);
                    data.add(dataBlock);
                }
            }
        }
        if (1 == type) {
            protocolHandler.setPapers(0);
            protocolHandler.setUserId(subMitParmer.getUserId());
            protocolHandler.setUseTime(subMitParmer.getUseTime());
            assert filesByteSparseArray != null;
            if (filesByteSparseArray.get(2) != null) {
                protocolHandler.setThumbnailBufferId(2);
                protocolHandler.setThumbnailSuffix("jpeg");
            }
        } else {
            protocolHandler.setClassRoomP2P(0);
            protocolHandler.setP2pCommand("realtime_answer");
            protocolHandler.setIncremental(incremental);
        }
        // Both kinds name the interactive id and declare buffer 1 as the gzip answers.
        protocolHandler.setInteractiveId(subMitParmer.getId());
        protocolHandler.setAnswersBufferId(1);
        protocolHandler.setAnswersEncoding("gzip");
        WlktLogger.logClassTest("提交到班级服务器的数据 json:" + protocolHandler.json().toString());
        return protocolHandler;
    }

    /**
     * Walks widget answer, item map, item by key, small-item map and entry at index, returning
     * that entry's answer text; a missing level gives null. Example: key q1 with index 2 yields
     * the answer of q1's small item 2 when it has answer data.
     */
    @Override // com.pelvalix.wlkt.presenter.question.contract.QuestionListPresenter
    public String buildAnswerText(WidgetAnswerBean widgetAnswerBean, String key, int index) {
        if (widgetAnswerBean != null) {
            Map<String, WidgetAnswerBean.AnswerItem> answerAllItemMap = widgetAnswerBean.getAnswerAllItemMap();
            if (answerAllItemMap != null) {
                WidgetAnswerBean.AnswerItem answerItem = answerAllItemMap.get(key);
                if (answerItem != null) {
                    Map<Integer, WidgetAnswerBean.SmallAllData> smallItems = answerItem.getAnswerItem();
                    if (smallItems != null) {
                        WidgetAnswerBean.SmallAllData smallAllData = smallItems.get(Integer.valueOf(index));
                        if (smallAllData != null && smallAllData.getAnswerSmallData() != null) {
                            return smallAllData.getAnswerSmallData().getAnswer();
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Any exception from collecting the remark ids is logged and turned into an empty list, so
     * callers get no ids rather than an error.
     */
    @Override // com.pelvalix.wlkt.presenter.question.contract.QuestionListPresenter
    public List<UUID> findIds(List<NQuestionBean> questions, UUID uuid) {
        try {
            return getRemarkGuids(uuid, questions);
        } catch (Exception e) {
            WlktLogger.logClassTestDetail(" getAnswerUUIDs Exception " + Log.getStackTraceString(e));
            return new ArrayList();
        }
    }
}

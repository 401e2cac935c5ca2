/*
 * Runs the question-answering screen: view events such as question activation and deactivation,
 * layer toggles and comment-selector clicks go to the inherited answer store and layer helpers,
 * and the current answer or layer note is saved before the screen moves on. Each save is a chain
 * of callbacks: read the widget's answer, fetch and cache its layer data, save attached files,
 * then write a row to the local database on a worker thread through the answer data source. The
 * last step's code goes back to the caller's listener. Answer saves report 10000 or -10000 and
 * layer saves report 100 or -100, and callers test for those exact values. Most operations read
 * the current question id, sub-question index and layer name from the answer store, and an empty
 * id with index 0 counts as having nothing to save. Submission (saveScore, clearFlags) saves the
 * current layer first and then collects the answer guid of each entry in the store's answer map.
 */
package com.pelvalix.wlkt.presenter.question;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.AnswerSyncManager;
import com.pelvalix.wlkt.answersync.FileManager;
import com.pelvalix.wlkt.callback2.AnswerRepository;
import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.callback2.FileManageRepository;
import com.pelvalix.wlkt.callback2.FinishListener;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.AnswerDataInfoBean;
import com.pelvalix.wlkt.bean.AnswerInterfaceDataBean;
import com.pelvalix.wlkt.bean.AnswerSmallParam;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.NQuestionItemBean;
import com.pelvalix.wlkt.bean.QuestionResources;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarks;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarksFiles;
import com.pelvalix.wlkt.bean.ResultDataBean;
import com.pelvalix.wlkt.bean.WidgetAnswerBean;
import com.pelvalix.wlkt.bean.WidgetAnswerDataBean;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.QuestionAnswerIdDao;
import com.pelvalix.wlkt.database.bean.QuestionAnswerIdBean;
import com.pelvalix.wlkt.presenter.question.contract.DataPresenter;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.BackgroundTask;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.brirono.eastedu.questionview.QuestionView;

import fcr.QuestionAnswerItem;
import fcr.QuestionAnswerStemItem;
import fcr.Utils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.codehaus.jackson.type.TypeReference;

public class QuestionAnswerPresenter extends AnswerQuestionPresenter implements DataPresenter {
    /**
     * Every database write, status update, upload and delete in this class goes through this data
     * source; the worker tasks call it off the main thread.
     */
    private final AnswerRepository answerDataSource = new AnswerSyncManager();
    /**
     * Used by createEmptyAnswers and getRemarkGuids to get the answer guid for a source, student
     * and question through its get-or-create call.
     */
    private final QuestionAnswerIdDao remarkGuidDao = new QuestionAnswerIdDao();
    /**
     * Set by onTextLoaded and may stay null. showStatus calls it with "Answer" only when a
     * question becomes active with no previous question to save.
     */
    private FinishListener<String> finishListener;
    /**
     * Set by onCountLoaded. On every deactivation event it receives the new question id and index,
     * before any saving starts.
     */
    private BiResultCallback<String,Integer> questionIndexListener;
    /**
     * Gives a UUID, derived from the file path, to each saved file entry that has no id yet (see
     * saveAnswerDataToDb and saveLayerDataToDb).
     */
    private FileManageRepository fileIdGenerator = new FileManager();

    /**
     * The context comes from the application instance, not from the view, so the presenter and its
     * loading dialog use that context.
     */
    public QuestionAnswerPresenter(@NonNull QuestionView questionView) {
        super(WLKTApplication.getInstance(), questionView);
    }

    @Override
    public void onCountLoaded(BiResultCallback<String, Integer> callback) {
        this.questionIndexListener=callback;
    }

    @Override
    public void onTextLoaded(FinishListener<String> listener) {
        this.finishListener=listener;
    }

    /**
     * 加载试题
     */
    @Override
    public void checkAnswer(String questionIds,
                            BiResultCallback<Integer, String> listener2) {
        // Before loading, this shows the blocking dialog, hides the note, comment and handwriting
        // layers, and writes the store's display name back through setShowUserName. The dialog is
        // dismissed only in onQuestionLoaded, that is, once loadQuestions reports back.
        WlktLogger.logQuestion("onFrameCompleted 加载html完成 开始加载试题");
        showLoading();
        setNoteLayerVisible(false, null);
        setCommentLayerVisible(false,null);
        setShowUserName(getAnswerStore().getShowUserName());
        ((QuestionView2)this).setHandwritingLayerVisible(false, null);
        showTitle();
        // The caller's listener is wrapped so that it runs after the dialog is hidden and the
        // title is shown again.
        loadQuestions(questionIds, (code, msg) -> onQuestionLoaded(listener2, code, msg));
    }

    void onQuestionLoaded(BiResultCallback listener2,
                                          Integer code, String msg) {
        // Passes code and message on unchanged; a null listener is allowed and only the dialog and
        // title are updated.
        WlktLogger.logQuestion(" 加载试题 loadQuestion " + " code: " + code + " msg" + msg);
        hideLoading();
        showTitle();
        if (listener2!=null){
            listener2.onResult(code,msg);
        }
    }

    /**
     * 收藏
     *
     * @param questionId
     * @param isChecked
     */
    @Override
    public void showTimer(String questionId, boolean isChecked, int studentId) {
        // Toggles the favourite mark of a question, using the guid of its AnswerBean. If the
        // question has no AnswerBean yet, the click is dropped with no feedback to the caller.
        WlktLogger.logQuestion(" onFavoriteClicked mQuestionId:" + questionId + " isChecked:" + isChecked);
        AnswerBean answerBean = getAnswerInterfaceData(questionId).getAnswerBean();
        if (answerBean != null) {
            // The student id is passed on as a decimal string.
            collectQuestion(questionId, answerBean.getGuid(), isChecked,String.valueOf(studentId));
        }
    }

    /**
     * 知识点选择
     */
    @Override
    public void showScore(String questionId, int selectorIndex, int mKnowledgeSelectorPosition) {
        // Saves the current layer first through requestSummary (database write on, files flag
        // off), then opens the answer dialog in onCommentSaved.
        WlktLogger.logQuestion("onCommentSelectorClicked mQuestionId:" + questionId + " index:" + selectorIndex);
        // The save result reaches onCommentSaved as isTotalPreservation but is not read there, so
        // the dialog opens whether the save succeeded or failed.
        BiResultCallback<Boolean, String> listener =
            (isTotalPreservation, layName) -> onCommentSaved(
                questionId,
                selectorIndex,
                mKnowledgeSelectorPosition,
                isTotalPreservation,
                layName);
        requestSummary(listener);
    }

    void onCommentSaved(String questionId,
                                              int selectorIndex,
                                              int mKnowledgeSelectorPosition,
                                              Boolean isTotalPreservation, String layName) {
        // Both lookups below stop quietly with a logged error: one when the widget answer map is
        // missing, one when this question has no entry in it.
        Map<String, WidgetAnswerBean.AnswerItem> handWritingMap =
            getAnswerStore().getWidgetAnswerBean().getAnswerAllItemMap();
        if (handWritingMap == null) {
            WlktLogger.logQuestionError(new NullPointerException("answerAllItemMap == null"));
            return;
        }
        WidgetAnswerBean.AnswerItem answerItem = handWritingMap.get(questionId);
        if (answerItem == null) {
            WlktLogger.logQuestionError(new NullPointerException(
                "answerItem == null"));
            return;
        }
        WlktLogger.logQuestion(" onCommentSelectorClicked answerItem：" + answerItem.toString());
        // collectSmallDataItems picks the answers recorded for this sub-question index. The entry
        // chosen in the dialog leads to showAlertAnswer with its position, dialog index and
        // display name.
        showAnswerDialog(questionId, selectorIndex, QuestionAnswerConverter.collectSmallDataItems(answerItem, selectorIndex),
            (position, dialogIndex, showUserName) -> showAlertAnswer(questionId, selectorIndex,
                mKnowledgeSelectorPosition, position, dialogIndex, showUserName));
    }

    /**
     * 显示试题
     *
     * @param mQuestionId
     * @param index
     * @param showUserName
     */
    void showAlertAnswer(String mQuestionId, int index/*题干索引*/,
                                int lastAnswerIndex,
                                Integer position, Integer dialogIndex, String showUserName) {
        // Shows one person's answer to the active sub-question. currentUserId is the person being
        // shown and getUserId() is the signed-in user; which layers are editable or visible
        // depends on whether the two match.
        int currentUserId = getCurrentUserId();
        WlktLogger.logQuestion("showAlertAnswer position:" + position + " dialogIndex:" + dialogIndex +
            " showUserName:" + showUserName);
        // The appraise mark is only switched on here, never off, so a hidden state set earlier
        // stays as it was.
        boolean isVisible = getAnswerStore().isAppraiseVisible();
        if (isVisible) {
            setAppraiseVisible(true);
        }
        setShowUserName(showUserName);
        /*答案层是否可见*/
        if (currentUserId == getUserId()) {
            // Own answer: enableLayer makes the Answer layer editable on the active question;
            // showing someone else's answer turns editing off instead.
            showOwnAnswer();
        } else {
            setEditable(false);
        }
        /*批阅层是否可见*/
        setPerusalButtonVisible(getCurrentUserId() != 0);
        // The perusal button and layer follow the same test. For example, currentUserId 0 hides
        // both; any other id shows them.
        setPerusalLayerVisible(getCurrentUserId() != 0, null);
        /*好评差评层是否可见*/
        loadResources(currentUserId == getUserId() && "Answer".equals(getAnswerStore().getLayerName()), null);

        /*答案数据*/
        Map<Integer, WidgetAnswerBean.SmallAllData> dataAllMap = getSmallAllDataMap(mQuestionId);
        // dataAll stays null when the question has no data map or no entry for this index, and the
        // show calls below get that null.
        WidgetAnswerBean.SmallAllData dataAll = null;
        if (dataAllMap != null) {
            dataAll = dataAllMap.get(index);
        }
        // position and dialogIndex are only logged; the data shown is chosen by question id, index
        // and currentUserId.
        showAnswerData(mQuestionId,index,dataAll,lastAnswerIndex,currentUserId,showUserName);

        /*显示答案层数据*/
        showAnswerLayer();
        /*显示批阅层数据*/
        showPerusalData(true, mQuestionId, index, dataAllMap, currentUserId, showUserName);
        /*显示好评差评*/
        showAppraise(mQuestionId, index, lastAnswerIndex);
        /*当前控件层的显示*/
        setOptionsVisible(currentUserId == getUserId());
    }
    /**批阅层显示切换*/
    @Override
    public void setWaiting(boolean isVisibleFinish) {
        // Sends the inverse of the checked state to each layer. The tests give: viewed id
        // non-zero, Appraise and Perusal; viewed id 0 and user id not 0, Comment only; both ids 0,
        // all three. For example, current 7 and user 3 toggles Appraise and Perusal.
        WlktLogger.logQuestion(" onAppraiseClicked checked: " + isVisibleFinish);
        // The same test appears again below for Perusal, so Appraise and Perusal are always
        // toggled together.
        if(getCurrentUserId()==getUserId()||getCurrentUserId()!=0){
            setLayerVisible(getAnswerStore().getQuestionId(),getAnswerStore().getIndex(), !isVisibleFinish, "Appraise",
                (code, msg) -> onAppraiseLayerVisible(isVisibleFinish, code, msg));
        }
        if(getCurrentUserId()==0){
            setLayerVisible(getAnswerStore().getQuestionId(),getAnswerStore().getIndex(), !isVisibleFinish, "Comment",
                (code, msg) -> onCommentLayerVisible(isVisibleFinish, code, msg));
        }
        if(getCurrentUserId()==getUserId()||getCurrentUserId()!=0){
            setLayerVisible(getAnswerStore().getQuestionId(),getAnswerStore().getIndex(), !isVisibleFinish, "Perusal",
                (code, msg) -> onPerusalLayerVisible(isVisibleFinish, code, msg));
        }
    }

    /**
     * On code 100 the appraise mark is set to the opposite of the checked state; any other code is
     * only logged. code is unboxed, so it must not be null.
     */
    void onAppraiseLayerVisible(boolean isVisibleFinish,Integer code, String msg) {
        WlktLogger.logQuestion(" visibleLayer code: " + code  + " mMsg:" + msg);
        if (100==code) {
            setAppraiseVisible(!isVisibleFinish);
        }
    }

    /**
     * Same rule as onAppraiseLayerVisible for the Comment layer: on code 100 the appraise mark
     * follows the inverse of the checked state.
     */
    void onCommentLayerVisible(boolean isVisibleFinish,Integer code, String msg) {
        WlktLogger.logQuestion(" visibleLayer code: " + code  + " mMsg:" + msg);
        if (100==code) {
            setAppraiseVisible(!isVisibleFinish);
        }
    }

    /**
     * Same rule again for the Perusal layer result.
     */
    void onPerusalLayerVisible(boolean isVisibleFinish,Integer code, String msg) {
        WlktLogger.logQuestion(" visibleLayer code: " + code + " mMsg:" + msg);
        if (100==code) {
            setAppraiseVisible(!isVisibleFinish);
        }
    }

    /**
     * 数量改变
     * @param id
     * @param type
     */
    @Override
    public void showHint(String id, int index, int count,String type) {
        // Only the count is used and becomes the displayed files count; id, index and type are
        // only logged.
        WlktLogger.logQuestion("onFilesCountChanged id:" + id +" index:"+index+" count:"+count +" type:"+type);
        setFilesCount(count);
    }

    /**
     * quest view激活试题
     *
     * @param questionId
     * @param index
     * @param isSaveTo
     */
    @Override
    public void showBadge(String questionId, int index, boolean isSaveTo) {
        // The previous id and index must be read before setCurrentQuestion below replaces them,
        // because saveAndLoadQuestionData needs both old and new positions.
        String oldQuestionId = getAnswerStore().getQuestionId();
        int oldQuestionIndex = getAnswerStore().getIndex();

        // Both values come from getAnswerGuid for the old and new question, and are taken before
        // the store changes.
        String oldLayerName = getAnswerGuid(oldQuestionId);
        String newLayerName = getAnswerGuid(questionId);
        // From here on the store's question id and index are the new ones, and every helper that
        // reads the store acts on the newly activated question.
        getAnswerStore().setCurrentQuestion(questionId, index);
        WlktLogger.logQuestion(" onQuestionActivated mQuestionId: " + questionId + " index: " + index + " isChangeBigQuestion:" + isSaveTo);
        // The files count is reset to 0 on each activation; showHint sets it again when the view
        // reports a count.
        setFilesCount(0);
        /*根据角色身份*/
        boolean isTeacher = getCurrentUserId() != getUserId();
        // Set when the viewed id differs from the signed-in user. The picture is then switched
        // back to the signed-in user and the display name set to the my_answer string.
        if (isTeacher) {
            setCurrentPicture(getUserId());
            setShowUserName(context.getResources().getString(
                R.string.my_answer));
        }
        // Preview mode needs both an empty id and a negative index. For example, ("", -1) is
        // preview, while ("", 0) goes down the answer branch.
        boolean isReading = TextUtils.isEmpty(questionId) && index < 0;
        /*任何条件都会保存之前的控件层数据*/
        saveAndLoadQuestionData(oldQuestionId, oldQuestionIndex,oldLayerName,questionId,index, newLayerName);
        // The save and load call above runs before this branch, so the previous question's data is
        // handled in preview mode too.
        if (isReading) {
            WlktLogger.logQuestion(" onQuestionActivated 试题到预览界面");
            showTitle();
            setAnswerViewVisible(false);
        } else {
            /*正常进入到答题界面*/
            WlktLogger.logQuestion(" onQuestionActivated 试题到答题界面");
            // The appraise layer is set to the stored flag, and the mark is switched on when that
            // flag is true.
            setAppraiseLayerVisible(getAnswerStore().isAppraiseVisible(),null);
            boolean isVisible=getAnswerStore().isAppraiseVisible();
            if (isVisible){
                setAppraiseVisible(true);
            }
            /*底部学生切换*/
            setQuestionFavorite(questionId);
            /*知识点选择的显示*/
            showKnowledgeSelector(questionId, index);
            // Read right after showKnowledgeSelector wrote it from the store's mode, so those two
            // calls must stay in this order.
            int mKnowledgeSelectorPosition = getAnswerStore().getKnowledgeSelectorPosition();
            // Resources are loaded only while the store's layer is "Answer".
            loadResources("Answer".equals(getAnswerStore().getLayerName()), null);
            /*答案数据*/
            Map<Integer, WidgetAnswerBean.SmallAllData> dataAllMap = getSmallAllDataMap(questionId);
            WidgetAnswerBean.SmallAllData dataAll = null;
            if (dataAllMap != null) {
                dataAll = dataAllMap.get(index);
            }

            // Answer data is always shown for the signed-in user here, unlike showAlertAnswer,
            // which shows the chosen person.
            showAnswerData(questionId, index,
                dataAll, mKnowledgeSelectorPosition, getUserId(), getUserName()
            );
            // When viewing someone else only the Answer layer is shown. For your own question the
            // sub-question's full data is fetched, except at selector position 1.
            if (isTeacher) {
                /*答案层*/
                showAnswerLayer();
            } else {
                /*批阅层*/
                if (mKnowledgeSelectorPosition != 1) {
                    // Skipped at position 1 only; any other position, 0 included, fetches the
                    // data.
                    getSmallAllData(questionId, index);
                }
            }

            /*显示批阅层数据*/
            showPerusalData(isSaveTo || isTeacher, questionId, index,
                dataAllMap,getUserId(),getUserName());
            /*好评差评*/
            showAppraise(questionId, index, mKnowledgeSelectorPosition);
            /*设置异常选择的位置*/
            updateQuestionState(mKnowledgeSelectorPosition);
            /*设置是第几题的位置*/
            addLayer(questionId, index, mKnowledgeSelectorPosition);
        }
    }

    /**
     * 结束激活
     *
     * @param layoutCode
     */
    @Override
    public void showStatus(int layoutCode, String oldQuestionId, int oldQuestionIndex, String newQuestionId, int newIndex) {
        // Runs when a sub-question is deactivated. Before the next one is activated it saves the
        // answer layer, then possibly the stem layer, and activation happens from the last
        // callback.
        WlktLogger.logQuestion(" onQuestionDeactivated old_id: " + oldQuestionId + " old_index: " + oldQuestionIndex+":new_id "+
            newQuestionId+" newIndex:"+newIndex);
        // The index listener is told about the new position first, before the save outcome is
        // known.
        if (questionIndexListener!=null){
            questionIndexListener.onResult(newQuestionId,newIndex);
        }
        // No previous position (empty id and index 0 or below): the new question is activated at
        // once with the question-change flag set, and nothing is saved.
        if (TextUtils.isEmpty(oldQuestionId) && oldQuestionIndex <= 0) {
            /*显示答案*/
            activeQuestion(newQuestionId,newIndex,true, null);
            if (finishListener!=null){
                finishListener.onFinish("Answer");
            }

            return;
        }
        // The layer name is captured now because the save chain runs later and the store may
        // change meanwhile.
        String layName = getAnswerStore().getLayerName();

        // layoutCode 1 is what turns on the save-all or files flag for this save.
        saveAnswerLayerData(1 == layoutCode,oldQuestionId, oldQuestionIndex, newQuestionId,newIndex,layName,
            msg -> onAnswerLayerSaved(
                oldQuestionId, oldQuestionIndex, newQuestionId,newIndex,layName, msg));
    }

    /**
     * msg is not checked, so the stem step and the following activation run whether the answer
     * save succeeded or not.
     */
    void onAnswerLayerSaved(String oldQuestionId, int oldQuestionIndex,
                                                 String newQuestionId, int newQuestionIndex,String layerName, String msg) {
        saveStemLayerData(oldQuestionId,oldQuestionIndex,newQuestionId, newQuestionIndex,layerName);
    }

    /**
     * Invalid means any of: viewed id differs from the user, empty id, index exactly 0, or empty
     * layer name. A negative index passes. For example, user 3 viewing 3 at ("q", 2, "Answer") is
     * valid.
     */
    private boolean isIndexInvalid(String oldQuestionId, int oldQuestionIndex,String oldLayerName){
        return getCurrentUserId() != getUserId() ||
            TextUtils.isEmpty(oldQuestionId) || oldQuestionIndex == 0 || TextUtils.isEmpty(oldLayerName);
    }
    /**
     * Chooses the save path for the outgoing sub-question: "Handwriting" goes through
     * saveLayerData, anything else through saveAnswerData under the "Answer" layer. The listener
     * always fires exactly once per chain so that showStatus can go on to activation.
     */
    private void saveAnswerLayerData(boolean isSaveAll, @NonNull String oldQuestionId,
                                             int oldQuestionIndex, String newQuestionId,
                                             int newQuestionIndex, String layName,
                                             FinishListener<String> listener) {
        StringBuilder builder = new StringBuilder();
        builder.append(" saveAnswerLayerData");
        builder.append(" saveAnswerLayerData oldId: ")
            .append(oldQuestionId)
            .append(oldQuestionIndex)
            .append("newId:")
            .append(newQuestionId)
            .append(" newIndex: ")
            .append(newQuestionIndex)
            .append("layerName: ")
            .append(layName)
            .append("isTotalPreservation: ");

        WlktLogger.logQuestion(builder + "");

        /*必须当前索引是有效的*/
        if (isIndexInvalid(oldQuestionId,oldQuestionIndex,layName)) {
            /*当前索引无效 不保存*/
            WlktLogger.logQuestion("saveLayerData 当前索引无效 不保存 ");
            // The listener is still called when nothing is saved, so the caller's next step (the
            // stem save and activation) still runs.
            if (listener!=null){
                listener.onFinish("saveLayerData 当前索引无效 不保存 ");
            }
            return;
        }

        if ("Handwriting".equals(layName)) {
            //课堂笔记 错题集 保存笔记
            WlktLogger.logQuestion(" saveLayerData: 课堂记录 错题集 保存笔记");
            // Note layer: written to the database, files flag from layoutCode, and the cache flag
            // from isSaveAllLayers().
            saveLayerData(true,isSaveAll,isSaveAllLayers(), oldQuestionId, oldQuestionIndex, "Handwriting",
                (code, msg) -> onNoteLayerSaved(listener, code, msg));
            return;
        }
        // The name passed is always "Answer", whatever layName was, since only the "Handwriting"
        // case is split off above.
        saveAnswerData(true,isSaveAll, oldQuestionId, oldQuestionIndex, "Answer",
            (code, msg) -> onAnswerLayerSaveFinished(listener, code, msg));
    }

    /**
     * The listener gets a fixed message whatever the code is, so the caller cannot tell success
     * from failure; the code only reaches the log.
     */
    static void onNoteLayerSaved(FinishListener listener, Integer code, String msg) {
        WlktLogger.logQuestion(" saveAnswerLayerData saveNoteFinish code: " + code + " mMsg: " + msg);
        if (listener != null) {
            listener.onFinish("保存笔记层数据结束");
        }
    }

    /**
     * Same as onNoteLayerSaved: a fixed message for the answer path, with the code only logged.
     */
    static void onAnswerLayerSaveFinished(FinishListener listener, Integer code, String msg) {
        WlktLogger.logQuestion(" saveAnswerLayerData saveNoteFinish code: " + code + " mMsg: " + msg);
        if (listener != null) {
            listener.onFinish("保存答案及其层数据结束");
        }
    }

    /** 试题类型是否为 6 */
    private boolean hasStemLayer(String questionId) {
        // Looks up the question's resources and maps its category through CodeMapper. Missing
        // resources or a null category give 0, so the result is false.
        QuestionResources questionResources = loadQuestionHtml(questionId);
        int type = 0;
        if (questionResources != null) {
            type = questionResources.getCategory() == null ? 0 : CodeMapper.questionTypeKeyToInt(
                questionResources.getCategory());
        }
        return type == 6;
    }
    /**
     * Saves the stem layer (index 0) of the outgoing question when needed, then activates the new
     * one. Activation happens on both branches.
     */
    private void saveStemLayerData(String oldQuestionId, int oldQuestionIndex,
                                                        String newQuestionId, int newQuestionIndex,
                                                        String layerName) {
        // Here the flag is true when the viewed id equals the signed-in user, the reverse of the
        // test showBadge uses for its isTeacher.
        boolean isTeacher = getCurrentUserId() == getUserId();
        // Needs a non-empty id and a positive index; oldQuestionId is then dereferenced by equals,
        // so it must be non-null.
        boolean isSaveFiles = !TextUtils.isEmpty(oldQuestionId)
            && oldQuestionIndex > 0;
        boolean isChangeBigType = !oldQuestionId.equals(newQuestionId);
        // Every condition must hold. For example, ("A",2) to ("A",3) skips the stem save and
        // activates with change flag false; ("A",2) to ("B",1), where A has a stem layer, saves
        // A's stem first.
        boolean isSaveAll = isSaveFiles && isTeacher && hasStemLayer(oldQuestionId) && isChangeBigType;
        WlktLogger.logQuestion("是否保存题干层数据：" + isSaveAll);
        if (!isSaveAll) {
            activeQuestion(newQuestionId, newQuestionIndex,isChangeBigType,null);
        } else {
            // The database flag is always true on this branch, because isSaveAll already requires
            // the ids to differ; files are not saved and index 0 targets the stem.
            saveLayerData(!oldQuestionId.equals(newQuestionId),false,
                isSaveAllLayers(),
                oldQuestionId,
                0,
                layerName,
                (code, msg) -> onStemLayerSaved(newQuestionId, newQuestionIndex, code, msg)
            );
        }
    }

    void onStemLayerSaved(String newQuestionId, int newQuestionIndex, Integer code, String msg) {
        WlktLogger.logQuestion("保存题干层数据成功");
        // The result code is ignored and activation always marks a question change.
        activeQuestion(newQuestionId, newQuestionIndex,true, null);
    }

    @Override
    public void requestSummary(BiResultCallback<Boolean,String> loaded) {
        // Database write on and files flag off; both showScore and saveScore save the current
        // layer through this.
        syncFlags(true,false,loaded);
    }

    /**
     * Saves the active sub-question's layer and, for questions with a stem layer, then the stem at
     * index 0. The callback gets a boolean: the answer path counts 10000 as success, the note path
     * 100.
     */
    @Override
    public void syncFlags(boolean isAlertData,boolean isPreesProgess,BiResultCallback<Boolean,String> callback) {
        WlktLogger.logQuestion("onSaveNoteOrAnswerData() 开始保存当前数据");
        // A null store ends with false; an invalid position, checked next, ends with true because
        // there is nothing to save.
        QuestionState data = getAnswerStore();
        if (data == null) {
            if (callback!=null) {
                callback.onResult(false, "cacheData is empty!");
            }
            return;
        }
        String mQuestionId = data.getQuestionId();
        String layerName = data.getLayerName();
        int index = getAnswerStore().getIndex();
        WlktLogger.logQuestion(" mQuestionId:" + mQuestionId + " index:" + index + " layerName:" + layerName);
        // Both flags are worked out before the validity check, so the resource lookup runs even
        // when nothing is saved.
        boolean isAlertAll = hasStemLayer(mQuestionId);
        boolean isAnswer = isSaveAllLayers();
        if (isIndexInvalid(mQuestionId,index,layerName)) {
            //当前索引无效 直接返回
            WlktLogger.logQuestion("onSaveNoteOrAnswerDataFinish 当前索引无效，直接返回成功");
            if (callback!=null){
                callback.onResult(true,"当前索引无效，直接返回成功");
            }
            return;
        }
        if ("Answer".equals(layerName)) {
            WlktLogger.logQuestion(" onSaveNoteOrAnswerDataFinish 保存答案");
            // isAlertData controls the database write and isPreesProgess the save-all or files
            // flag.
            saveAnswerData(isAlertData,isPreesProgess, mQuestionId, index, layerName,
                (code, msg) -> onAnswerSavedForCurrent(
                    isAlertAll,callback,isAlertData,isPreesProgess,isAnswer,mQuestionId,layerName, code, msg));
        } else {
            WlktLogger.logQuestion(" onSaveNoteOrAnswerData 保存笔记");
            // The note path ignores isAlertData: the database write depends only on whether the
            // viewed id is the signed-in user.
            boolean isT=getCurrentUserId() == getUserId();
            saveLayerData(isT, isPreesProgess, isAnswer, mQuestionId, index, layerName,
                (code, msg) -> onNoteSavedForCurrent(
                    isAlertAll,callback,isT,isPreesProgess,isAnswer,mQuestionId,layerName, code, msg));
        }
    }

    /**
     * Without a stem layer the callback gets code == 10000. With one, the answer's code is not
     * passed on and the stem save's code decides. For example, an answer result of -10000 followed
     * by a stem result of 100 reports true.
     */
    void onAnswerSavedForCurrent(boolean isAlertAll, BiResultCallback callback, boolean isSaveDataToDb,
                                 boolean isSaveFiles, boolean isSaveAll, String mQuestionId, String layerName,
                                 Integer code, String msg) {
        WlktLogger.logQuestion(" onSaveNoteOrAnswerDataFinish 保存答案：" + (10000 == code ? "成功" : "失败"));
        if (!isAlertAll) {
            if (callback != null) {
                callback.onResult(10000 == code, msg);
            }
        } else {
            // The stem save reuses the same flags, with index 0 and the same layer name.
            saveLayerData(isSaveDataToDb, isSaveFiles, isSaveAll, mQuestionId, 0, layerName,
                (stemCode, stemMsg) -> onStemSavedAfterAnswer(callback, stemCode, stemMsg));
        }
    }

    static void onStemSavedAfterAnswer(BiResultCallback callback, Integer code, String msg) {
        WlktLogger.logQuestion("onSaveNoteOrAnswerDataFinish 保存题干层数据成功");
        // Stem saves go through saveLayerData, so success here is 100, not 10000.
        boolean isSuccess = 100 == code;
        if (callback != null) {
            callback.onResult(isSuccess, msg);
        } else {
            WlktLogger.logQuestion("listener2 is empty!");
        }
    }

    void onNoteSavedForCurrent(boolean isAlertAll, BiResultCallback callback, boolean isSaveDataToDb,
                               boolean isSaveFiles, boolean isSaveAll, String mQuestionId, String layerName,
                               Integer code, String msg) {
        WlktLogger.logQuestion(" onSaveNoteOrAnswerDataFinish 保存笔记：" + (100 == code ? "成功" : "失败"));
        // Note saves use 100 for success, both for the direct result and for the following stem
        // save.
        if (!isAlertAll) {
            if (callback != null) {
                callback.onResult(100 == code, msg);
            }
        } else {
            saveLayerData(isSaveDataToDb, isSaveFiles, isSaveAll, mQuestionId, 0, layerName,
                (stemCode, stemMsg) -> onStemSavedAfterNote(callback, stemCode, stemMsg));
        }
    }

    static void onStemSavedAfterNote(BiResultCallback callback, Integer code, String msg) {
        WlktLogger.logQuestion("onSaveNoteOrAnswerDataFinish 保存题干层数据成功");
        boolean isSuccess = 100 == code;
        if (callback != null) {
            callback.onResult(isSuccess, msg);
        } else {
            WlktLogger.logQuestion("listener2 is empty!");
        }
    }

    /**
     * Saves the current answer if there is one, then submits every answer's status. The callback
     * is called without a null check on all paths, so it must be non-null.
     */
    @Override
    public void saveScore(UUID uuid, int useTime, int source,BiResultCallback<Boolean,String> callback) {

        QuestionState data = getAnswerStore();
        if (data == null) {
            callback.onResult(false, "缓存数据为空");
            return;
        }else {
            WlktLogger.logQuestion("cacheData:" + data.toString());
        }
        String mQuestionId = data.getQuestionId();
        String layerName = data.getLayerName();
        int index = getAnswerStore().getIndex();
        WlktLogger.logQuestion("mQuestionId:" + mQuestionId + " index:" + index + " layerName:" + layerName);

        // A cleared position (empty id and index 0) goes straight to submission without a save.
        if (TextUtils.isEmpty(mQuestionId) && index == 0) {
            WlktLogger.logQuestion("saveCurrentAnswerAndSubmitAllAnswerData 当前索引无效，直接提交答案数据");
            submitAnswerDataToService(uuid, useTime, source,callback);
        } else {
            if ("Answer".equals(layerName)) {
                WlktLogger.logQuestion("saveCurrentAnswerAndSubmitAllAnswerData 当前索引有效，保存当前答案数据");
                this.requestSummary((bool, msg) -> onCurrentAnswerSaved(uuid,useTime,source,callback, bool, msg));
            }else {
                // Only the "Answer" layer can be submitted; any other layer name ends with false.
                callback.onResult(false,"当前层名不为答案层");
            }
        }
    }
    void onCurrentAnswerSaved(UUID uuid, int useTime, int source,
                            BiResultCallback callback,
                                               Boolean bool, String msg) {
        // bool is unboxed, so a null result would throw here; only true leads on to submission.
        if (bool){
            submitAnswerDataToService(uuid, useTime, source,callback);
        }else {
            callback.onResult(false,msg);
        }
    }

    /**
     * First step of the answer save chain. The question id comes in as oldOuterSourceGuid; an
     * empty id or a missing AnswerBean ends the chain with -10000.
     */
    private void saveAnswerData(boolean isSaveDataToDb, boolean isSaveAll, String oldOuterSourceGuid,
                                             int oldIndex,
                                             String layerName, BiResultCallback<Integer, String> listener2) {
        WlktLogger.logQuestion(" saveAnswerLayerData" +
            " mQuestionId:" + oldOuterSourceGuid + " index:" + oldIndex + " layerName:" + layerName);
        if (TextUtils.isEmpty(oldOuterSourceGuid)) {
            notifyResult(listener2, -10000, "mQuestionId is empty");
            return;
        }
        AnswerBean answerBean = getAnswerBean2(oldOuterSourceGuid);
        if (answerBean == null) {
            notifyResult(listener2, -10000, "oldAnswerBean is null");
            return;
        }
        WlktLogger.logQuestion("获取答题控件Answer数据");
        // saveAnswer reads the widget's answer for this index; its code and JSON text go on to
        // onAnswerDataLoaded together with the flags.
        saveAnswer(oldOuterSourceGuid, oldIndex,
            (code, answerData) -> onAnswerDataLoaded(
                listener2, answerBean,
                oldIndex, oldOuterSourceGuid, layerName,
                isSaveDataToDb, isSaveAll, code, answerData));
    }

    /**
     * @param listener2
     * @param answerBean
     * @param index
     * @param oldOuterSourceGuid
     * @param layerName
     * @param isSaveDataToDb
     * @param isSaveAll
     * @param code
     * @param answerData
     */
    void onAnswerDataLoaded(BiResultCallback listener2, AnswerBean answerBean, int index,
                                              String oldOuterSourceGuid, String layerName, boolean isSaveDataToDb,
                                              boolean isSaveAll, Integer code, String answerData) {
        // A widget code of -100 and a JSON parse failure both end the chain with -10000; otherwise
        // the parsed item is turned into a stem answer item for this index.
        WlktLogger.logQuestion(" saveAnswerLayerData" +
            " saveLayer " +
            " 数据回调成功 saveAnswerCode：" + code + " answerData:" + answerData);
        if (code == -100) {
            notifyResult(listener2, -10000, "saveAnswerLayerData: 保存的答案数据错误");
            return;
        }
        WidgetAnswerDataBean.AnswerItem answerItem;
        try {
            answerItem = JsonUtil.fromJson(answerData,
                WidgetAnswerDataBean.AnswerItem.class);
        } catch (IOException e) {
            WlktLogger.logQuestion(" saveAnswerLayerData IOException:" + e.getMessage());
            notifyResult(listener2, -10000, e.getMessage());
            return;
        }
        QuestionAnswerStemItem questionAnswerStemItem =
            QuestionAnswerConverter.toStemItem(answerBean,
                index, answerItem);
        // The result of isSaveAllLayers() is read once and used for both the cache write and the
        // layer fetch below, so the two always agree.
        boolean isTeacher2=isSaveAllLayers();
        // The raw answer JSON is cached before the layer fetch, so the cache is already updated
        // even if a later step fails.
        saveLayerToCache(isTeacher2,oldOuterSourceGuid,index,answerData);
        WlktLogger.logQuestion("获取答题控件Layer数据");
        getLayerData(oldOuterSourceGuid, index, layerName, isTeacher2,
            (layerCode, data) -> onAnswerLayerDataLoaded(
                listener2,
                isTeacher2,oldOuterSourceGuid,index, layerName, isSaveDataToDb, isSaveAll,
                answerBean,
                questionAnswerStemItem,
                layerCode, data
            ));
    }

    /**
     * @param listener2
     * @param answerBean
     * @param questionAnswerStemItem
     * @param code
     * @param data
     */
    void onAnswerLayerDataLoaded(BiResultCallback listener2, boolean isTeacher,String oldQuestionId,int oldQuestionIndex,String layerName,boolean isSaveDataToDb,
                                              boolean isSaveAll, AnswerBean answerBean,
                                              QuestionAnswerStemItem questionAnswerStemItem,
                                              Integer code, String data) {
        // The text check comes before the code check: layer data containing "Error" is refused
        // even when the code says success.
        WlktLogger.logQuestion(" saveAnswerLayerData" +
            " saveLayer " +
            " 数据回调成功 saveLayerCode：" + code + " layerData:" + data);
        if (data != null && data.contains("Error")) {
            notifyResult(listener2, -10000, "saveAnswerLayerData: 保存数来的数据错误");
            return;
        }
        if (code == -100) {
            //保存层数据失败
            notifyResult(listener2, -10000, "保存层数据失败");
            return;
        }
        // The fetched layer data goes into the cache first, and the item and layer content read
        // next then reflect it.
        updateLayerData(isTeacher, oldQuestionId,oldQuestionIndex,layerName,data);
        // The item is the signed-in user's entry for this sub-question; its file list is replaced
        // once the files are saved.
        WidgetAnswerBean.SmallDataItem smallDataItem = getSmallDataItem(oldQuestionId,oldQuestionIndex,getUserId(),getUserName());
        String answerBeanLayerData = getLayerContent(smallDataItem, layerName);
        // The layer content goes on to onAnswerFilesSaved as its answerId argument and ends up as
        // the Handwriting text of the saved remarks.
        saveLayerFiles(oldQuestionId, oldQuestionIndex, layerName,
            resultData -> onAnswerFilesSaved(
                listener2, smallDataItem,
                isSaveDataToDb, isSaveAll, answerBean,
                answerBeanLayerData,
                questionAnswerStemItem,
                resultData
            ));
    }

    /**
     * @param smallDataItem
     * @param isSaveDataToDb
     * @param isSaveAll
     * @param answerBean
     * @param answerId
     * @param questionAnswerStemItem
     * @param listener2
     * @param resultData
     */
    void onAnswerFilesSaved(BiResultCallback listener2, WidgetAnswerBean.SmallDataItem smallDataItem,
                                              boolean isSaveDataToDb, boolean isSaveAll,
                                              AnswerBean answerBean,
                                              String answerId,
                                              QuestionAnswerStemItem questionAnswerStemItem,
                                              ResultDataBean resultData) {
        // resultData is dereferenced at once and must be non-null. The saved files come back as
        // JSON, are parsed into a list and stored on the item's "Answer" entry.
        WlktLogger.logQuestion("保存Files数据：" + (resultData.isSuccess() ? "成功" : "失败"));
        if (!resultData.isSuccess()) {
            notifyResult(listener2, -10000, "saveLayerData 保存File数据失败");
        } else {
            try {
                List<QuestionSaveAnswerRemarksFiles> list = JsonUtil.fromJsonType(resultData.getData(),
                    new TypeReference<List<QuestionSaveAnswerRemarksFiles>>() {
                    });
                setItemFiles(smallDataItem, "Answer", list);
                // Without a database write the chain ends here with 10000. That call goes straight
                // to listener2, not through notifyResult, so on this path it must be non-null.
                if (isSaveDataToDb) {
                    saveAnswerDataToDb(isSaveAll, answerBean.getSourceGuid(), answerId,
                        questionAnswerStemItem,
                        list,
                        listener2);
                } else {
                    listener2.onResult(10000,null);
                }
            } catch (IOException e) {
                WlktLogger.logQuestionError(e);
                notifyResult(listener2, -10000, e.getMessage());
            }

        }
    }

    /**
     * @param isSaveTo
     * @param sourceGuid
     * @param answerId
     * @param questionAnswerStemItem
     * @param mFilesDataBeenList
     * @param listener2
     */
    private void saveAnswerDataToDb(boolean isSaveTo, String sourceGuid, String answerId,
                                       QuestionAnswerStemItem questionAnswerStemItem,
                                       List<QuestionSaveAnswerRemarksFiles> mFilesDataBeenList,
                                       BiResultCallback<Integer, String> listener2) {
        // Builds the remarks record (Handwriting text plus file list), zips its JSON into the
        // first answer item, and saves the stem item through saveStemAnswers. Any exception while
        // building ends the chain with -10000.
        WlktLogger.logQuestion("saveDataToDb<答案数据> sourceGuid：" + sourceGuid + "\n filesDataBeans:" + mFilesDataBeenList + "\n data: " + answerId);
        try {

            // String.valueOf gives the text "null" for a missing guid rather than throwing.
            String questionGuid = String.valueOf(questionAnswerStemItem.getQuestionGuid());
            String answerGuid = String.valueOf(questionAnswerStemItem.getAnswerGuid());
            // Only the first answer item is filled in, and the list is replaced by that single
            // item below.
            QuestionAnswerItem questionAnswerItem = questionAnswerStemItem.getAnswerList().get(0);
            int index = questionAnswerItem.getIndex();
            // getRemarkId must return UUID text; anything else throws in fromString, and the catch
            // below reports -10000.
            UUID answerDataGuid =UUID.fromString(getRemarkId(questionGuid, answerGuid, index, "Answer"));
            questionAnswerItem.setAnswerDataGuid(
                answerDataGuid);
            QuestionSaveAnswerRemarks answerRemarks = new QuestionSaveAnswerRemarks();
            answerRemarks.setHandwriting(answerId);
            answerRemarks.setName("Answer");
            if (mFilesDataBeenList != null && mFilesDataBeenList.size() > 0) {
                boolean bool = false;
                for (QuestionSaveAnswerRemarksFiles item : mFilesDataBeenList) {
                    // With isSaveTo set, each file without an id gets one derived from its path.
                    // When parseGuid returns null the id stays empty, but the flag below is still
                    // set.
                    if (isSaveTo && TextUtils.isEmpty(item.getId())) {
                        bool = true;
                        UUID fileId =
                            fileIdGenerator.parseGuid(item.getPath());
                        if (fileId != null) {
                            item.setId(String.valueOf(fileId));
                        }
                    }
                }
                // Once any file lacked an id, the cached item is updated too, so the cache and the
                // saved record carry the same ids.
                if (bool) {
                    setItemFiles(getSmallDataItem(questionGuid, index, getUserId(), getUserName()), "Answer", mFilesDataBeenList);
                }
                answerRemarks.setFilesList(mFilesDataBeenList);
            } else {
                answerRemarks.setFilesList(null);
            }
            // The remarks are stored as zipped JSON; createEmptyAnswers writes its empty records
            // the same way.
            questionAnswerItem.setAnswerData(
                Utils.StringToZip(
                    JsonUtil.toJson(answerRemarks)));
            List<QuestionAnswerItem> questionAnswerItemList = Collections.singletonList(questionAnswerItem);
            questionAnswerStemItem.setAnswerList(questionAnswerItemList);
        } catch (Exception e) {
            WlktLogger.logQuestion(Log.getStackTraceString(e));
            notifyResult(listener2, -10000, e.getMessage());
            return;
        }

        // A failure to serialize the item for the log is printed and ignored; the save below still
        // runs.
        try {
            WlktLogger.logQuestion("saveDataToDb<答案数据> questionAnswerStemData= " + JsonUtil.toJson(questionAnswerStemItem) + "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        saveStemAnswers(
            Collections.singletonList(questionAnswerStemItem),
            sourceGuid,
            (code, msg) -> onAnswerSavedToDb(listener2, code, msg));
    }

    void onAnswerSavedToDb(BiResultCallback listener2,
                                              Integer code, String isAnswerExist) {
        WlktLogger.logQuestion("保存答案数据到本地到本地数据库:"+(10000==code?"成功":"失败"));
        notifyResult(listener2, code, isAnswerExist);
    }

    /**
     * 保存到本地
     *
     * @param data
     */
    private void saveStemAnswers(@NonNull final List<QuestionAnswerStemItem> data, @NonNull String outerSourceGuid, BiResultCallback<Integer, String> listener2) {
        // The database write runs on a worker thread. The result comes back through onPostExecute,
        // which maps true to 10000 and false or null to -10000.
        ThreadManager.postToWorker(new BackgroundTask() {
            // Set only when the write throws; on success the listener gets an empty message.
            private String msg = "";

            @Override
            protected void onPostExecute(Object result) {
                onSaved((Boolean) result);
            }

            @Override
            protected Object doInBackground() {
                return save();
            }

            protected Boolean save() {
                boolean isSaveSuccess;
                try {
                    // The signed-in user's id is passed with the source guid, so the rows are
                    // saved for that user.
                    isSaveSuccess = answerDataSource.saveStemAnswers(outerSourceGuid, data, getUserId());
                } catch (IOException | SQLException e) {
                    msg = Log.getStackTraceString(e);
                    isSaveSuccess = false;
                }
                return isSaveSuccess;
            }

            protected void onSaved(Boolean isSaveSuccess) {
                isSaveSuccess = isSaveSuccess != null && isSaveSuccess;
                WlktLogger.logQuestion(
                    " 调用答案数据源 " + "保存答案数据" + (isSaveSuccess ? "成功" : "失败"));
                //回调数据到client
                int code = isSaveSuccess ? 10000 : -10000;
                notifyResult(listener2, code, msg);


            }
        });
    }

    /**
     * 提交答案
     *
     * @param sourceGuid
     * @param useTime
     * @param source
     * @param listener
     */
    private void submitAnswerDataToService(UUID sourceGuid, int useTime, int source,BiResultCallback<Boolean,String> listener) {
        // Collects the answer guid of every store entry that has an AnswerBean, skipping the
        // others after a log line. UUID.fromString throws if a guid is not valid UUID text. An
        // empty map gives an empty list, which is still sent.
        WlktLogger.logQuestion(" submitAnswerDataToService 提交答案到服务器" +
            " sourceGuid: " + sourceGuid + " useTime:" + useTime + " source:" + source);
        Map<String, AnswerInterfaceDataBean> data = getAnswerStore().getAnswerMap();

        // Throws instead of calling back. The caller in saveScore does not catch it.
        if (data == null) {
            throw new NullPointerException("answerInterfaceDataBeans==null");
        }

        List<UUID> answerGuids = new ArrayList<>();
        for (AnswerInterfaceDataBean item : data.values()) {
            AnswerBean answerBean = item.getAnswerBean();
            if (answerBean == null) {
                WlktLogger.logQuestion("item:" + item.toString());
                continue;
            }
            answerGuids.add(UUID.fromString(answerBean.getGuid()));
        }
        // The data source takes the guids, time and source and reports through the caller's
        // listener directly.
        answerDataSource.updateAnswerStatus(answerGuids, sourceGuid, useTime, source,listener);
    }

    /**
     * 保存当前层并提交所有笔记数据
     *
     * @param isAlertAll
     * @param isAlertTo
     */
    @Override
    public void clearFlags(boolean isAlertAll, boolean isAlertTo,BiResultCallback<Boolean,String> listener2) {
        // Saves the current layer (if the position is valid), then either uploads all remark items
        // or deletes the collected answers, depending on isAlertAll. A null store returns without
        // calling the listener.
        WlktLogger.logQuestion("saveCurrentLayerAndSubmitAllNoteData 保存并提交当前笔记数据");
        QuestionState data = getAnswerStore();
        if (data == null) {
            return;
        }

        WlktLogger.logQuestion(" submitAnswerDataToService mQuestionId：" + data.getQuestionId() + " index:" + data.getIndex());

        // A cleared position skips the save. Exceptions from submission, such as the empty-map
        // check, are caught here and reported as false.
        if (TextUtils.isEmpty(data.getQuestionId()) && data.getIndex() == 0) {
            WlktLogger.logQuestion("saveCurrentLayerAndSubmitAllNoteData 当前索引无效，直接提交笔记");
            try {
                submitNoteDataToService(isAlertAll,listener2);
            } catch (Exception e) {
                WlktLogger.logQuestionError(e);
                if (listener2!=null) {
                    listener2.onResult(false, e.getMessage());
                }
            }
            return;
        }
        WlktLogger.logQuestion(" 当前索引有效，开始保存当前笔记");
        BiResultCallback<Boolean, String> listener =
            (bool, callBackMsg) -> onCurrentNoteSaved(isAlertAll, listener2, bool, callBackMsg);
        // isAlertTo is passed through as the files flag of syncFlags.
        syncFlags(true,isAlertTo, listener);
    }

    /**
     * @param isAlertAll
     * @param listener2
     * @param bool
     * @param callBackMsg
     */
    void onCurrentNoteSaved(boolean isAlertAll, BiResultCallback listener2, Boolean bool, String callBackMsg) {
        // Only a definite true leads on to submission; false or null forwards the save's message
        // as a failure.
        WlktLogger.logQuestion("saveCurrentLayerAndSubmitAllNoteData 保存当前笔记完成：" + (bool != null && bool ? "成功" : "失败"));
        //保存当前笔记完成
        if (bool != null && bool) {
            try {
                submitNoteDataToService(isAlertAll,listener2);
            } catch (Exception e) {
                WlktLogger.logQuestion(" saveCurrentLayerAndSubmitAllNoteData Exception:" + Log.getStackTraceString(e));
                if (listener2!=null) {
                    listener2.onResult(false, e.getMessage());
                }
            }
        }else {
            if (listener2 != null) {
                listener2.onResult(false, callBackMsg);
            }
        }
    }

    /**
     * 保存层数据
     *  @param isSaveDataToDb 是否保存到数据库
     * @param isSaveAll      是否保存全部
     * @param mQuestionId
     * @param index
     * @param layName
     * @param listener2
     */
    private void saveLayerData(
        boolean isSaveDataToDb, boolean isSaveFiles, boolean isSaveAll, String mQuestionId, int index,
        String layName, BiResultCallback<Integer, String> listener2) {
        // Second save chain, for any named layer and also for the stem at index 0. An empty
        // question id or layer name reports 100 (success) so that callers waiting on the chain
        // still go on.
        WlktLogger.logQuestion("  保存答案或者笔记的层数据 isSaveDataToDb: " + isSaveDataToDb + " isSaveAll" + isSaveAll + "mQuestionId: " + mQuestionId
            + " index: " + index + " layName: " + layName);
        if (TextUtils.isEmpty(mQuestionId) ||
            TextUtils.isEmpty(layName)) {
            WlktLogger.logQuestion(" saveLayerData 当前试题索引无效");
            notifyResult(listener2, 100, "当前试题索引无效");
            return;
        }
        WlktLogger.logQuestion(" saveLayerData 开始获取层数据");
        // The layer fetch uses isSaveAllLayers(), not the isSaveAll argument; the argument is only
        // used for the cache update afterwards.
        getLayerData(mQuestionId, index, layName, isSaveAllLayers(),
            (code, layerData) -> onLayerDataLoaded(
                listener2,
                isSaveAll,
                mQuestionId,
                index,
                layName,
                isSaveDataToDb,
                isSaveFiles,
                code,
                layerData
            ));
    }

    /**
     * @param listener2
     * @param isSaveAll
     * @param mQuestionId
     * @param index
     * @param layName
     * @param isSaveDataToDb
     * @param isSaveFiles
     * @param code
     * @param layerData
     */
    void onLayerDataLoaded(
        BiResultCallback listener2, boolean isSaveAll, String mQuestionId, int index, String layName,
        boolean isSaveDataToDb, boolean isSaveFiles, Integer code,
        String layerData) {
        // A -100 code, null data or data containing "Error" all end with -100 before anything is
        // cached.
        if (code == -100 || layerData == null) {
            WlktLogger.logQuestion(" saveLayerData 获取层数据失败 code: " + code);
            notifyResult(listener2, -100, " saveLayerData 获取层数据失败");
            return;
        }
        if (layerData.contains("Error")) {
            WlktLogger.logQuestion(" saveLayerData 保存的笔记是错误的: " + layerData);
            notifyResult(listener2, -100, " saveLayerData 保存失败");
            return;
        }
        // The cache is updated before the remark id is computed, so a later failure still leaves
        // the new layer data cached.
        updateLayerData(isSaveAll,mQuestionId,index, layName, layerData);
        WidgetAnswerBean.SmallDataItem smallDataItem =
            getSmallDataItem(mQuestionId,index,getUserId(),getUserName());
        String answerBeanLayerData = getLayerContent(smallDataItem, layName);
        // getAnswerGuid gives the question's answer guid. Together with id, index and layer name
        // it yields the remark id, and any exception ends the chain with -100 and a null message.
        String url=getAnswerGuid(mQuestionId);
        String answerLayerData;
        try {
            answerLayerData=getRemarkId(mQuestionId,url,index,layName);
        } catch (Exception exception) {
            WlktLogger.logQuestion(" saveLayerData Exception:"+exception.getMessage());
            notifyResult(listener2, -100, null);
            return;
        }
        // Sub-questions (index above 0) save their files first. The stem (index 0) has no file
        // step and goes straight to the database with a null file list, or stops at 100 when no
        // database write was asked for.
        if (index > 0) {
            saveLayerFiles(mQuestionId,index, layName,
                resultData -> onLayerFilesSaved(
                    listener2,
                    smallDataItem, layName, answerBeanLayerData,
                    isSaveDataToDb, isSaveFiles, mQuestionId,
                    index, answerLayerData, resultData
                ));
            return;
        }
        if (!isSaveDataToDb) {
            notifyResult(listener2, 100, "层数据不为空 层数据缓存成功 不保存到数据库");
            return;
        }
        saveLayerDataToDb(isSaveFiles, new AnswerSmallParam(null, mQuestionId, index, layName, answerLayerData,
                answerBeanLayerData, (List<QuestionSaveAnswerRemarksFiles>) null),
            (saveCode, msg) -> onLayerSavedToDb(listener2, saveCode, msg));
    }

    /**
     * @param listener2
     * @param smallDataItem
     * @param layName
     * @param answerBeanLayerData
     * @param isSaveDataToDb
     * @param isSaveFiles
     * @param mQuestionId
     * @param index
     * @param answerLayerData
     * @param resultData
     */
    void onLayerFilesSaved(BiResultCallback listener2,
                                              WidgetAnswerBean.SmallDataItem smallDataItem, String layName,
                                              String answerBeanLayerData, boolean isSaveDataToDb,
                                              boolean isSaveFiles, String mQuestionId,
                                              int index, String answerLayerData,
                                              ResultDataBean resultData) {
        // A failed file save ends with -100. A parse error in the returned list is only logged and
        // the chain goes on with a null list.
        WlktLogger.logQuestion("保存Files数据：" + (resultData.isSuccess() ? "成功" : "失败") + " filesData:" +
            resultData.getData());
        if (!resultData.isSuccess()) {
            notifyResult(listener2, -100, "saveLayerData 保存File数据失败");
            return;
        }
        List<QuestionSaveAnswerRemarksFiles> data = null;
        try {
            data = JsonUtil.fromJsonType(resultData.getData(),
                new TypeReference<List<QuestionSaveAnswerRemarksFiles>>() {
                });
            setItemFiles(smallDataItem, layName, data);
        } catch (IOException e) {
            WlktLogger.logQuestionError(e);
        }
        // Nothing is written when both the layer content and the file list are empty; that still
        // reports 100.
        if (TextUtils.isEmpty(answerBeanLayerData) && (data == null || data.size() == 0)) {
            notifyResult(listener2, 100, "层数据为空不保存到缓存、数据库");
            return;
        }
        if (!isSaveDataToDb) {
            notifyResult(listener2, 100, "层数据不为空 层数据缓存成功 不保存到数据库");
            return;
        }
        saveLayerDataToDb(isSaveFiles, new AnswerSmallParam(null, mQuestionId, index,
                layName, answerLayerData, answerBeanLayerData, data),
            (code, msg) -> onLayerFilesSavedToDb(listener2, code, msg));
    }

    /**
     * @param listener2
     * @param code
     * @param msg
     */
    void onLayerSavedToDb(BiResultCallback listener2, Integer code, String msg) {
        // Passes the database result on unchanged; the note-save callers read 100 as success.
        WlktLogger.logQuestion(" saveLayerData saveLayerDataToDb saveNoteCode:" + code + " msg:" + msg);
        notifyResult(listener2, code, msg);
    }

    /**
     * Same as onLayerSavedToDb, used after the file step, without the log line.
     */
    void onLayerFilesSavedToDb(BiResultCallback listener2, Integer code, String msg) {
        notifyResult(listener2, code, msg);
    }

    /**
     * 保存层数据到数据库
     *
     * @param listener
     */
    private void saveLayerDataToDb(boolean isSaveAll,
                                     AnswerSmallParam questionParam,
                                     final BiResultCallback<Integer, String> listener) {
        // Writes one layer's remarks (Handwriting text plus file list) for a question on a worker
        // thread and reports 100 or -100. An empty question id reports 100 without writing.
        WlktLogger.logQuestion("saveDataToDb<笔记数据>  questionParam: "+questionParam);
        if (TextUtils.isEmpty(questionParam.getQuestionId())) {
            WlktLogger.logQuestion(" saveLayerDataToDb 当前试题索引无效 返回成功");
            if (listener != null) {
                listener.onResult(100, " saveLayerDataToDb" +
                    " 当前试题索引无效 返回成功");
            }
            return;
        }
        // The store entry for the question and its AnswerBean are dereferenced without checks, and
        // the AnswerBean is used again on the worker thread.
        AnswerBean answerBean = getAnswerInterfaceData(
                questionParam.getQuestionId()).getAnswerBean();
        questionParam.setAnswerId(answerBean.getGuid());
        // The Handwriting text is taken from the parameter's layer data now, before the worker
        // replaces that field with the remarks JSON.
        QuestionSaveAnswerRemarks remarks = new QuestionSaveAnswerRemarks();
        remarks.setHandwriting(questionParam.getLayerData());
        remarks.setName(questionParam.getLayerName());

        if (questionParam.getFilesDataBeans() != null && questionParam.getFilesDataBeans().size() > 0) {
            boolean bool = false;
            // With isSaveAll set, files without an id get one from parseGuid. An exception here
            // reports -100 and returns before any database write.
            for (QuestionSaveAnswerRemarksFiles item : questionParam.getFilesDataBeans()) {
                if (isSaveAll && TextUtils.isEmpty(item.getId())) {
                    bool = true;
                    UUID fileId;
                    try {
                        fileId = fileIdGenerator.parseGuid(item.getPath());
                        if (fileId != null) {
                            item.setId(String.valueOf(fileId));
                        }
                        bool = true;
                    }catch ( Exception e){
                        String msg = " 创建文件ID异常：" + Log.getStackTraceString(e);
                        WlktLogger.logQuestion(msg);
                        notifyResult(listener,-100,msg);
                        return;
                    }

                }
            }
            remarks.setFilesList(questionParam.getFilesDataBeans());
            // As in saveAnswerDataToDb, the cached item is updated once any file lacked an id.
            if (bool) {
                setItemFiles(getSmallDataItem(questionParam.getQuestionId(),
                    questionParam.getIndex(), getUserId(), getUserName()),
                    questionParam.getLayerName(),
                    questionParam.getFilesDataBeans());
            }
            remarks.setFilesList(questionParam.getFilesDataBeans());
        } else {
            remarks.setFilesList(null);
        }
        ThreadManager.postToWorker(new BackgroundTask() {
            private String msg = "";

            @Override
            protected void onPostExecute(Object result) {
                onSaved((Boolean) result);
            }

            @Override
            protected Object doInBackground() {
                return save();
            }

            protected Boolean save() {
                WlktLogger.logQuestion(" saveLayerDataToDb 开始组装笔记数据");
                boolean isSaveSuccess;
                try {
                    // The serialized remarks replace the parameter's layer data, so
                    // saveSmallAnswer receives the full JSON record and not the raw layer text.
                    String layerData = JsonUtil.toJson(remarks);
                    questionParam.setLayerData(layerData);
                    WlktLogger.logQuestion("saveLayerDataToDb<笔记数据>  questionParam: "+questionParam);
                    // The AnswerBean's collect value is saved with the row.
                    isSaveSuccess = answerDataSource.saveSmallAnswer(
                        questionParam, answerBean.getCollect());
                } catch (IOException | SQLException | NullPointerException e) {
                    msg = Log.getStackTraceString(e);
                    WlktLogger.logQuestion(" saveLayerDataToDb Exception: " + msg);
                    isSaveSuccess = false;
                }
                return isSaveSuccess;
            }

            protected void onSaved(Boolean isSaveSuccess) {
                // The base onPostExecute runs first, then the result is mapped: null or false
                // gives -100 with the caught stack trace as the message.
                super.onPostExecute(isSaveSuccess);
                isSaveSuccess = isSaveSuccess != null && isSaveSuccess;
                int code = isSaveSuccess ? 100 : -100;

                WlktLogger.logQuestion(
                    " saveLayerDataToDb 调用答案数据源保存笔记" + (isSaveSuccess ? "成功" : "失败"));
                notifyResult(listener, code, msg);
            }
        });
    }

    /**
     * 提交笔记
     *
     * @param listener
     * @param isAlertAll
     */
    private void submitNoteDataToService(boolean isAlertAll, BiResultCallback<Boolean,String> listener) {
        // Throws on a null or empty answer map rather than calling back; both callers catch these.
        // The collected guids are used only by the delete branch.
        WlktLogger.logQuestion(" submitNoteDataToService 开始提交笔记到服务器");
        Map<String, AnswerInterfaceDataBean> data = getAnswerStore().getAnswerMap();
        if (data == null) {
            throw new NullPointerException("answerInterfaceDataBean==null");
        }
        if (data.size() < 1) {
            throw new IllegalArgumentException("answerInterfaceDataBean.size()<1");
        }
        List<UUID> answerGuids = new ArrayList<>();
        AnswerBean answerBean;
        for (AnswerInterfaceDataBean item : data.values()) {
            answerBean=item.getAnswerBean();
            if (answerBean==null){
                WlktLogger.logQuestion("item:" + item.toString());
                continue;
            }
            answerGuids.add(UUID.fromString(answerBean.getGuid()));
        }
        // When true, all remark items built by buildAnswerRemarkItems are uploaded; otherwise the
        // data source is asked to delete the listed answers.
        if (isAlertAll) {
            answerDataSource.uploadRemarks(buildAnswerRemarkItems(), listener);
        } else {
            answerDataSource.deleteAnswers(answerGuids, listener);
        }
    }


    /**
     * 为每道题生成空的答案数据
     *
     * @param sourceGuid
     * @param questionResources
     */
    private List<QuestionAnswerStemItem> createEmptyAnswers(UUID sourceGuid
        , List<NQuestionBean> questionResources) throws SQLException {
        // Builds one placeholder answer per question and one empty "Answer" record per
        // sub-question. The student id comes from UserInfo here, while getRemarkGuids uses
        // getUserId().
        int studentId = UserInfo.getUserId(context);
        List<QuestionAnswerStemItem> questionAnswerStemItems = new ArrayList<>();
        for (NQuestionBean questionResource : questionResources) {
            QuestionAnswerStemItem questionAnswerStemItem = new QuestionAnswerStemItem();
            questionAnswerStemItem.setType(1);
            UUID questionGuid = questionResource.getGuid();
            // Each stem item is type 1, and its answer guid is derived from source, student and
            // question.
            QuestionAnswerIdBean remarkIdModel = QuestionAnswerConverter.buildAnswerIdBean(sourceGuid, studentId, questionGuid);
            UUID answerGuid;
            try {
                answerGuid = remarkGuidDao.getOrCreateAnswerId(remarkIdModel);
            } catch (Exception e) {
                WlktLogger.logQuestionError(e);
                // If getting an answer guid fails, the questions processed so far are returned and
                // the rest are left out, with no error for the caller.
                return questionAnswerStemItems;
            }
            questionAnswerStemItem.setAnswerGuid(answerGuid);
            questionAnswerStemItem.setQuestionGuid(questionGuid);
            List<QuestionAnswerItem> questionAnswerItems = new ArrayList<>();
            for (NQuestionItemBean answerSubject :
                questionResource.getnQuestionItemBeen()) {
                QuestionAnswerItem questionAnswerItem = new QuestionAnswerItem();
                QuestionSaveAnswerRemarks answerRemarks = new QuestionSaveAnswerRemarks();
                answerRemarks.setHandwriting("");
                answerRemarks.setName("Answer");
                // If serialization fails, the literal below gives the same empty Handwriting and
                // "Answer" record by hand.
                String answerData = null;
                try {
                    answerData = JsonUtil.toJson(answerRemarks);
                } catch (IOException e) {
                    WlktLogger.logQuestionError(e);
                }
                if (TextUtils.isEmpty(answerData)) {
                    answerData = "{\"Handwriting\":\"\",\"Name\":\"Answer\"}";
                }
                // The empty record is zipped the same way saveAnswerDataToDb zips real answers.
                questionAnswerItem.setAnswerData(
                    Utils.StringToZip(
                        answerData));
                int index = answerSubject.getIndex();
                questionAnswerItem.setIndex(index);
                // The field comes from the sub-question's category through AppTools.mapType.
                questionAnswerItem.setField(
                    AppTools.mapType(
                        answerSubject.getCategory()));
                // Each placeholder starts with objective 0 and state 4.
                questionAnswerItem.setObjective(0);
                questionAnswerItem.setState(4);
                // Each sub-question's record guid is keyed by the answer guid, its index and the
                // "Answer" layer name.
                UUID answerDataGuid = remarkIdDao.getOrCreateRemarkId(answerGuid, index, "Answer");
                questionAnswerItem.setAnswerDataGuid(
                    answerDataGuid);
                questionAnswerItems.add(questionAnswerItem);
            }
            questionAnswerStemItem.setAnswerList(questionAnswerItems);
            questionAnswerStemItems.add(questionAnswerStemItem);
        }
        return questionAnswerStemItems;
    }

    /**
     * Writes placeholder answers for a list of questions and returns their answer guids. A null
     * list returns without calling the callback; any exception reports -100 with a null list.
     */
    @Override
    public void saveQuestions(final UUID sourceGuid,
                                final List<NQuestionBean> nQuestionBeanList, final BiResultCallback<Integer,List<UUID>> callback) {
        try {
            WlktLogger.logQuestion(" saveNullAnswerToDB");
            if (nQuestionBeanList == null) {
                WlktLogger.logQuestion(" NQuestionBeans is null");
                return;
            }
            WlktLogger.logQuestion(" saveNullAnswerToDB: " + nQuestionBeanList.size());
            final List<QuestionAnswerStemItem> data = createEmptyAnswers(sourceGuid
                , nQuestionBeanList);
            // The guids are collected in the same order as the questions, so they line up with the
            // input list.
            final List<UUID> remarkIds = new ArrayList<>();
            for (QuestionAnswerStemItem item : data) {
                remarkIds.add(item.getAnswerGuid());
            }
            saveStemAnswers(data, sourceGuid.toString(),
                (code, msg) -> onNullAnswersSaved(callback, remarkIds, code, msg));
        } catch (Exception e) {
            WlktLogger.logQuestion(" saveNullAnswerToDB: " + Log.getStackTraceString(e));
            if (callback != null) {
                callback.onResult(-100, null);
            }
        }
    }

    /**
     * saveStemAnswers reports 10000 or -10000, so the guids are given only on success; for
     * example, -10000 gives a null list.
     */
    static void onNullAnswersSaved(BiResultCallback callback, List remarkIds, Integer code, String msg) {
        WlktLogger.logQuestion(" saveNullAnswerToDB onLoadFinish code:" + code + " msg:" + msg);
        if (callback != null) {
            callback.onResult(code, code <= 0 ? null : remarkIds);
        }
    }

    /**
     * Derives the same answer guids as createEmptyAnswers, without writing anything, for the
     * signed-in user. There is one guid per question, in input order, and an SQLException from the
     * lookup is passed on to the caller.
     */
    public List<UUID> getRemarkGuids(UUID sourceGuid,
                        @NonNull List<NQuestionBean> nQuestionBeanList) throws SQLException {
        WlktLogger.logQuestion(" getRemarkGuids: " + sourceGuid);
        List<UUID> remarkIds = new ArrayList<>();
        for (NQuestionBean question : nQuestionBeanList) {
            QuestionAnswerIdBean remarkIdModel =
                QuestionAnswerConverter.buildAnswerIdBean(sourceGuid, getUserId()
                    , question.getGuid());
            UUID answerGuid = remarkGuidDao.getOrCreateAnswerId(remarkIdModel);
            remarkIds.add(answerGuid);
        }
        return remarkIds;
    }

    /**
     * 生成错题本
     *
     * @param answerGuids
     */
    @Override
    public List<String> loadAnswerTexts(List<UUID> answerGuids) throws SQLException {
        // Returns each question guid that has at least one sub-answer meeting the rule below, with
        // no duplicates and in first-found order.
        List<String> mErrorQuestionIds = new ArrayList<>();
        //从数据源获取数据
        for (AnswerBean answerBean : answerDataSource.getAnswersByIds(answerGuids)) {
            for (AnswerDataInfoBean item : answerBean.getDataList()) {
                Integer type = item.getField();
                // Items with no field or with an index below 1 are skipped. The first remark of
                // each item is then parsed, so at least one remark must exist.
                if (type == null || item.getIndex() < 1) {
                    continue;
                }
                QuestionSaveAnswerRemarks answerRemarks = QuestionAnswerConverter.parseRemarks(
                    item.getRemarkList().get(0).getRemarks());
                // AppTools.containsContainerId on the Handwriting text decides whether the answer
                // counts as written.
                boolean isHandWrite = AppTools.containsContainerId(answerRemarks.getHandwriting());
                boolean isFiles;
                if (answerRemarks.getFilesList() != null && answerRemarks.getFilesList().size() > 0) {
                    isFiles = true;
                } else {
                    isFiles = false;
                }
                boolean isObjective;
                // A null objective counts the same as 0.
                if (item.getObjective() == null || item.getObjective() == 0) {
                    isObjective = true;
                } else {
                    isObjective = false;
                }
                // A question is listed when a field-1 item has objective null or 0, or a field-3
                // item has no written content and no files. For example, field 3 with empty
                // Handwriting and no files is listed.
                if ((type == 1 && isObjective) || (type == 3 && !isHandWrite && !isFiles)
                    ) {
                    // contains scans the list, so each check costs time in proportion to the guids
                    // collected so far.
                    if (!mErrorQuestionIds.contains(answerBean.getQuestionGuid())) {
                        mErrorQuestionIds.add(answerBean.getQuestionGuid());
                    }
                }
            }
        }
        return mErrorQuestionIds;
    }
    /**
     * The single place most save chains report through. A null listener is logged as an error
     * instead of throwing, so a chain with no listener ends quietly.
     */
    private void notifyResult(BiResultCallback<Integer, String> listener2,
                       int code, String msg) {
        if (listener2 != null) {
            listener2.onResult(code,msg);
        }else {
            WlktLogger.logQuestionError(new NullPointerException("listener2 is empty!"));
        }
    }

    /**
     * @param id
     * @param index
     * @param layerName
     * @param oldId
     * @param oldIndex
     */
    private void saveAndLoadQuestionData(String id, int index, String layerName, String oldId,
                     int oldIndex, String oldLayerName) {
        // Does nothing until the question guids and source guid are set. showBadge passes the
        // previous position first and the new one second, so the first triple here is the outgoing
        // question.
        if ( getQuestionGuids() == null ||
             getSourceGuid() == null){
            WlktLogger.logWarn(" 数据未初始化 getSourceGuid():"+ getSourceGuid()+
                " questionGuids:"+ getQuestionGuids());
            return;
        }
        if (getUserId() == getCurrentUserId()) {
            // The outgoing question's data is saved, and for the signed-in user the new question's
            // entry is logged; when viewing someone else only the save runs.
            saveQuestionData(
                getSourceGuid(),
                getQuestionGuids(),
                id, index, layerName);
            logEnterAnswer(
                getSourceGuid(),
                getQuestionGuids(),
                oldId, oldIndex, oldLayerName);
        } else {
            saveQuestionData(getSourceGuid(),
                getQuestionGuids(),id, index,layerName
            );
        }
    }

    @Override
    public void showResult() {
        // Logs an entry for the current question when the guids are ready; the parent's showResult
        // runs in both cases.
        if ( getQuestionGuids() == null ||
            getSourceGuid() == null){
            WlktLogger.logWarn(" 数据未初始化 getSourceGuid():"+ getSourceGuid()+
                " questionGuids:"+ getQuestionGuids());
        }else {
            String id=getAnswerStore().getQuestionId();
            int index=getAnswerStore().getIndex();
            String layerName=getAnswerGuid(id);
            logEnterAnswer(
                getSourceGuid(),
                getQuestionGuids(),
                id, index, layerName);

        }
        super.showResult();
    }

    @Override
    public void nextQuestion() {
        // Saves the current question's data when the guids are ready; it does not call the parent
        // method or change the active question.
        if ( getQuestionGuids() == null ||
            getSourceGuid() == null){
            WlktLogger.logWarn(" 数据未初始化 getSourceGuid():"+ getSourceGuid()+
                " questionGuids:"+ getQuestionGuids());
        }else {
            String id=getAnswerStore().getQuestionId();
            int index=getAnswerStore().getIndex();
            String layerName=getAnswerGuid(id);
            saveQuestionData(
                getSourceGuid(),
                getQuestionGuids(),
                id, index, layerName);
        }
    }

    void showLoading() {
        // The third argument false is passed unchanged to the shared loading dialog, which
        // hideLoading later dismisses.
        LoadingDialog.showLoading(context, context.getString(R.string.data_loading_waiting), false);
    }

    void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    void setNoteLayerVisible(boolean visible, BiResultCallback<Integer, String> callback) {
        // Note and Comment are switched as page functions, while Perusal, Appraise and Answer
        // below act as layers on the active question.
        setFunctionVisible("Note", visible, callback);
    }

    void setCommentLayerVisible(boolean visible, BiResultCallback<Integer, String> callback) {
        setFunctionVisible("Comment", visible, callback);
    }

    /**
     * The layer setters below act on the question and sub-question that are active in the page.
     */
    void setPerusalLayerVisible(boolean visible, BiResultCallback<Integer, String> callback) {
        setLayerVisible(getAnswerStore().getQuestionId(), getAnswerStore().getIndex(), visible, "Perusal", callback);
    }

    void setAppraiseLayerVisible(boolean visible, BiResultCallback<Integer, String> callback) {
        setLayerVisible(getAnswerStore().getQuestionId(), getAnswerStore().getIndex(), visible, "Appraise", callback);
    }

    void showAnswerLayer() {
        // Always shows the Answer layer of the active question, with no callback.
        setLayerVisible(getAnswerStore().getQuestionId(), getAnswerStore().getIndex(), true, "Answer", null);
    }

    void showOwnAnswer() {
        // Makes the Answer layer of the active question editable; showAlertAnswer calls it only
        // for the signed-in user's own answer.
        enableLayer(getAnswerStore().getQuestionId(), getAnswerStore().getIndex(), "Answer");
    }

    void setPerusalButtonVisible(boolean visible) {
        setFunctionVisible("Perusal", visible, null);
    }

    void setAnswerViewVisible(boolean visible) {
        // The answer view's visibility goes through toggleSaving; showBadge hides it in preview
        // mode.
        toggleSaving(visible, null);
    }

    void setShowUserName(String showUserName) {
        getAnswerStore().setShowUserName(showUserName);
    }

    /**
     * Keeps the mode the questions were shown in (the tag given to renderQuestionList: 1 class
     * test, 2 homework, 3 micro-course, 4 class record, 5 error question) as the selector position
     * that the answer and layer loading read, as the comment selector passes it: in 4 and 5 the
     * pen writes a note (Handwriting), elsewhere the answer.
     */
    void showKnowledgeSelector(String questionId, int index) {
        // Both parameters are ignored; showBadge reads the position back right after this call.
        getAnswerStore().setKnowledgeSelectorPosition(getAnswerStore().getMode());
    }
}

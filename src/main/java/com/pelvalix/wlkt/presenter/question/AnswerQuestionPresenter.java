/*
 * Drives an embedded question view through an answering session. It turns question lists and saved
 * answers into view data and loads them into the view. It decides which Answer, Handwriting,
 * Appraise, Comment and Perusal layers appear for a given user, and it handles favorites and
 * logging for the answer panel. Loading runs renderQuestionList, then showQuestionView on the main
 * thread, then an asynchronous resource load, then renderAnswer, which first fills the shared
 * answer store that later methods read for tag, mode, layer name, question id and index. Favorite
 * requests keep a per-id pending map, so a second request for the same id is dropped while the
 * first is still open.
 */
package com.pelvalix.wlkt.presenter.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.answersync.CollectionPresenter;
import com.pelvalix.wlkt.answersync.QuestionModelImpl;
import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.CollectionRepository;
import com.pelvalix.wlkt.callback2.QuestionRepository;
import com.pelvalix.wlkt.callback2.TriResultCallback;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.AnswerDataInfoBean;
import com.pelvalix.wlkt.bean.AnswerInterfaceDataBean;
import com.pelvalix.wlkt.bean.CollectRequestBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.QuestionAllDataBean;
import com.pelvalix.wlkt.bean.QuestionResources;
import com.pelvalix.wlkt.bean.QuestionResourcesItem;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarksFiles;
import com.pelvalix.wlkt.bean.ResultDataBean;
import com.pelvalix.wlkt.bean.WidgetAnswerBean;
import com.pelvalix.wlkt.bean.WidgetAnswerDataBean;
import com.pelvalix.wlkt.presenter.question.contract.QuestionAnswerPresenter;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.AnswerDialog;
import com.pelvalix.wlkt.view.ToastUtil;
import com.log.collect.LogCollectUtil;
import com.brirono.eastedu.questionview.QuestionView;

import fcr.InvokeResultOfBoolean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Abstract, so only a subclass is created. The view operations it calls, such as appendLayer,
 * loadLayer, setEditable, sendAnswer and the answer-store getters, are inherited and not defined
 * here.
 */
abstract class AnswerQuestionPresenter extends QuestionAnswerPresenter2 implements QuestionAnswerPresenter {
    /**
     * Maps a question id to true while a favorite request for it is pending. Only true is ever
     * stored, and the entry is removed when the request fails or returns any result, so the
     * presence of a key is what blocks a repeat tap.
     */
    private final HashMap<String ,Boolean> collectMap =new HashMap<>();
    /**
     * Created lazily by the first showAnswerDialog call and reused afterwards, which is why that
     * method refreshes it and rebinds its callback on every call; finishExam dismisses it if it is
     * showing.
     */
    private AnswerDialog AnswerDialog;

    /**
     * Loads question resources asynchronously for showQuestionView and reports back through a
     * Callback.
     */
    private final QuestionRepository model = new QuestionModelImpl();
    /**
     * Sends add or cancel favorite requests for collectQuestion.
     */
    private final CollectionRepository collectModel = new CollectionPresenter();

    AnswerQuestionPresenter(Context context, QuestionView questionView) {
        super(context, questionView);
    }


    @Override
    public void renderQuestionList(String evaluateUuid, int recordId, @NonNull List<NQuestionBean> list, Map<String, AnswerInterfaceDataBean> map, final BiResultCallback<Integer, String> callback) {
        // Moves the work to the main thread because showQuestionView ends in view updates. The
        // caller returns at once, so results and errors arrive only through callback.
        ThreadManager.postToMain(() -> showQuestionView(list, map, evaluateUuid, recordId, callback));
    }

    void showQuestionView(List list, Map map, String evaluateUuid, int recordId, final BiResultCallback callback) {
        try {
            // Built before the asynchronous load starts, so a conversion error is caught below and
            // reported as -100 without any load taking place.
            final WidgetAnswerBean widgetAnswerBean = QuestionAnswerConverter.buildWidgetAnswer(list, map);
            WlktLogger.logQuestionDetail(" showQuestionView questionBeans :" +list.size());
            model.loadResourcesForQuestions(context, list, new Callback() {
                @Override
                public void onSuccess(Object o) {
                    // The repository hands back an untyped object that is cast to the resource
                    // list here; a different payload type would throw inside this callback.
                    handleResources((List<QuestionResources>) o);
                }
                public void handleResources(List<QuestionResources> resourcesList) {
                    if (resourcesList != null){
                        WlktLogger.logQuestionDetail(" showQuestionView resourcesList.size= "+resourcesList.size());
                    }
                    QuestionAllDataBean questionAllDataBean = new QuestionAllDataBean();
                    // evaluateUuid may arrive wrapped in braces, and they are stripped first
                    // because UUID.fromString accepts only the bare hyphenated form.
                    questionAllDataBean.setUuid(UUID.fromString(AppTools.stripBraces(evaluateUuid)));
                    questionAllDataBean.setQuestionBeen(resourcesList);
                    // recordId becomes the tag stored in the answer store and passed on to
                    // loadQuestionView.
                    renderAnswer(recordId, questionAllDataBean, widgetAnswerBean, map, callback);
                }
                @Override
                public void onFailure(String msg, Exception e) {
                    WlktLogger.logQuestionDetail(" showQuestionView onFailure " + "展示试题出错 " + msg + e);
                    // Uses the same -100 code as the other load paths in this class, together with
                    // the repository's message.
                    if(callback!=null)callback.onResult(-100, msg);
                }
            });
        } catch (Exception e) {
            WlktLogger.logQuestionDetail(" showQuestionView  catch Exception " + "展示试题出错 " + e);
            callback.onResult(-100,e+"");
        }
    }


    @Override
    public void renderAnswer(int tag, QuestionAllDataBean questionAllDataBean, WidgetAnswerBean widgetAnswerBean, Map<String, AnswerInterfaceDataBean> dataBeanMap, BiResultCallback<Integer, String> callback) {
        WlktLogger.logQuestionDetail(" showQuestionView tag:" + tag +
                " questionAllDataBean:" + questionAllDataBean + "\n " +
                "widgetAnswerDataBean:" + widgetAnswerBean + "\n " +
                "dataBeanMap:" + dataBeanMap);
        // The answer store is filled before anything can throw, so showTitle, setQuestionFavorite
        // and the layer methods read these values even if the rest of this method fails.
        getAnswerStore().setWidgetAnswerBean(widgetAnswerBean);
        getAnswerStore().setTag(tag);
        getAnswerStore().setAnswerMap(dataBeanMap);

        try {
            // The question list is serialized before loadQuestionData runs. A serialization error
            // therefore leaves the previous question data in place and sends nothing to the view,
            // and the stack trace goes to the callback.
            final String result = JsonUtil.toJson(questionAllDataBean.getQuestionBeen());
            loadQuestionData(questionAllDataBean);
            loadQuestionView(result, tag, callback);
        } catch (Exception ex) {
            String msg = Log.getStackTraceString(ex);
            WlktLogger.logQuestionDetail(" showQuestionView " + "展示试题出错 " + msg);
            callback.onResult(-100,msg);
        }
    }

    @Override
    public void renderQuestion(int tag, QuestionAllDataBean questionAllDataBean, WidgetAnswerBean widgetAnswerBean, Map<String, AnswerInterfaceDataBean> dataBeanMap, final BiResultCallback<Integer, String> callback) {
        getAnswerStore().setWidgetAnswerBean(widgetAnswerBean);
        getAnswerStore().setTag(tag);
        getAnswerStore().setAnswerMap(dataBeanMap);

        // Unlike renderAnswer, the question data is replaced outside the try and before
        // serialization, so it is updated even when updateQuestions is never reached.
        loadQuestionData(questionAllDataBean);

        try {
            final String result = JsonUtil.toJson(questionAllDataBean.getQuestionBeen());
            // updateQuestions replaces the questions in a view that is already loaded; its code
            // and message are logged and forwarded unchanged to the caller.
            updateQuestions(result, (code, msg) -> {
                WlktLogger.logQuestion("更新试题 code：" + code + " msg:" + msg);
                callback.onResult(code, msg);
            });
        } catch (Exception ex) {
            String msg = Log.getStackTraceString(ex);
            WlktLogger.logQuestionDetail(" updateQuestions "+ "更新试题出错 "+msg);
            callback.onResult(-100,msg);
        }
    }

    void showTitle() {
        WlktLogger.logQuestionDetail(" 激活试题");
        // Nothing can be activated without at least one question, and every branch below relies on
        // the list being non-empty.
        if (getQuestionData() == null || getQuestionData().getQuestionBeen() == null
                || getQuestionData().getQuestionBeen().size() < 1) {
            WlktLogger.logQuestionDetail(" activeQuestion mQuestionInfo is null");
            return;
        }
        // A non-empty page key together with a non-zero page index means a paged view, so that
        // page is activated directly. For example, key "p" with index 3 sends ("p", 3), while key
        // "p" with index 0 falls through to the branches below.
        boolean viewPagerMode = !TextUtils.isEmpty(getPageKey()) && getPageIndex() != 0;
        if (viewPagerMode) {
            sendAnswer(getPageKey(), getPageIndex(), null);
        } else {
            // Because an empty list has already returned, this branch sees exactly one question.
            // Outside answer mode that single question is activated at index 1 through the
            // superclass's sendAnswer.
            if (!getAnswerStore().isAnswerMode() && getQuestionData().getQuestionBeen().size() <= 1) {
                QuestionResources questionResources = getQuestionData().getQuestionBeen().get(0);
                if (questionResources == null) {
                    WlktLogger.logQuestionDetail(" questionResources is null");
                    return;
                }
                super.sendAnswer(questionResources.getId(), 1, null);
            } else {
                //设置预览模式
                WlktLogger.logQuestionDetail(" 设置成预览模式");
                // In preview the content is locked but the handles stay usable. Any saved answers
                // held in the widget answer bean are then loaded for display only.
                setEditable(false);
                setHandleEnabled(true);
                if (getAnswerStore().getWidgetAnswerBean() == null) {
                    WlktLogger.logQuestionDetail(" setPreview getWidgetAnswerCacheBean is null");
                } else {
                    String answer = getAnswerStore().getWidgetAnswerBean().getAllAnswer();
                    WlktLogger.logQuestionDetail(" setPreview 旧答案: " + answer);
                    if (!TextUtils.isEmpty(answer)) {
                        WlktLogger.logQuestionDetail(" 预览模式加载旧答案");
                        loadAnswers(answer, (code, msg) -> WlktLogger.logQuestionDetail(" setPreview onLoadFinish: " + msg));
                    }
                }
                // An empty old guid with index -1 makes logEnterAnswer record a preview entry
                // instead of an answer-panel entry.
                if (getSourceGuid() != null && getQuestionGuids() != null) {
                    logEnterAnswer(getSourceGuid(), getQuestionGuids(), "", -1, "");
                } else {
                    WlktLogger.logWarn(" 数据未初始化 getSourceGuid():" + getSourceGuid() + "questionGuids:" + getQuestionGuids());
                }
            }
        }
    }

    void updateQuestionState(int QuestionType) {

        setVisible(true);

        // Types 4 and 5 are the types that addLayer and showAnswerData treat as handwriting, and
        // only these show the progress indicator.
        if (QuestionType == 4 || QuestionType == 5) {
            updateProgress(true, null);
        }
    }

    void hideQuestionLayers() {
        //全部隐藏

        updateProgress(false, null);
        // This is the reverse of updateQuestionState: progress is hidden first, then the view.
        setVisible(false);
    }


    void setQuestionFavorite(String id) {
        WlktLogger.logQuestionDetail(" setQuestionFavorite " + "收藏按钮的处理控制");
        // With favorites disabled nothing is touched, so the button keeps whatever state it
        // already had.
        if (getAnswerStore().isFavoriteEnabled()) {
            //设置收藏
            AnswerBean answerBean = getAnswerInterfaceData(id).getAnswerBean();

            // The button is shown only for questions that have an answer bean;
            // getAnswerInterfaceData(id) itself must not be null for this to work.
            setFavoriteVisible(answerBean != null);

            if (answerBean != null) {
                //再启用
                setCollectEnabled(true, null);
                // A null collect flag counts as not collected.
                setCollectChecked(answerBean.getCollect() != null && answerBean.getCollect(), null);
            }
        }
    }

    /**
     * Only sets the submit (score) button. It is enabled when the resource item whose index equals
     * tag has a non-null, non-zero score. For example, items with indexes 1 and 2, tag 2 and score
     * 5 enable it; a score of 0, a null score, no matching index or a missing resource disables
     * it.
     */
    void getSmallAllData(String id, int tag) {
        WlktLogger.logQuestionDetail(" setQuestionScore " + "打分板的处理控制");
        boolean isScoreEnabled = false;
        QuestionResources questionResources = loadQuestionHtml(id);
        if (questionResources != null) {
            List<QuestionResourcesItem> questionResourcesItems = questionResources.getQuestionResourcesItems();
            if (questionResourcesItems != null) {
                for (QuestionResourcesItem item : questionResourcesItems) {
                    if (item.getIndex() == tag) {
                        if (item.getScore() != null && item.getScore() != 0) {
                            isScoreEnabled = true;
                        }
                        // Indexes are treated as unique, so the first item with a matching index
                        // decides.
                        break;
                    }
                }
            }
        }
        setSubmitEnabled(isScoreEnabled, null);
    }

    void loadHandwritingLayer() {
        // Appends the Handwriting layer at the question and index currently held in the answer
        // store.
        appendLayer(getAnswerStore().getQuestionId(), getAnswerStore().getIndex(),
                "Handwriting");
    }

    @Override
    public void saveAnswer(String fileResId, String path, String type) {
        WlktLogger.logBigDataCollect(" insertFile fileResId:" + fileResId + " path:" + path + " type:" + type);
        // The target question, index and layer all come from the answer store, so they must be set
        // before a file is saved. The insert result is only logged.
        super.insertFile(getAnswerStore().getQuestionId(), getAnswerStore().getIndex(),
                getAnswerStore().getLayerName(), fileResId, path, type,
                result -> WlktLogger.logQuestion("listResultDataBean:" + result));
    }

    void addLayer(String questionId, int index, int type) {
        WlktLogger.logQuestionDetail(" 加层: " + questionId + " index: " + index);
        // Types 4 and 5 always write on the Handwriting layer; other types use the layer name kept
        // in the answer store.
        String layerName = getAnswerStore().getLayerName();
        if (type == 4 || type == 5) {
            layerName = "Handwriting";
        }
        activeLayer(questionId, index, layerName);
    }


    void showAnswerData(String questionId, int index, WidgetAnswerBean.SmallAllData smallAllData, int questionType, int userId, String userName) {
        WlktLogger.logQuestionDetail(" loadOneQuestionAnswer 加载答案 questionId" + questionId + " index:" + index);
        // Picks the entry that belongs to userId and userName from the sub-question data. If none
        // matches, the answer stays null.
        WidgetAnswerBean.SmallDataItem smallDataItem = findSmallDataItem(smallAllData, userId, userName);
        String answer = null;
        if (smallDataItem != null) answer = smallDataItem.getAnswer();

        if (questionType == 4 || questionType == 5) {
            // For handwriting types the content is editable only when the user owns it and it is
            // non-empty. For example, the current user with an empty answer gets a locked view.
            setEditable(!TextUtils.isEmpty(answer) && userId == getUserId());
            String content = "";
            // An empty answer is replaced by a new parent item for this index, serialized to JSON.
            // If that serialization fails, the content stays empty and is still uploaded.
            if (TextUtils.isEmpty(answer)){
                try {
                    content = JsonUtil.toJson(QuestionAnswerConverter.newParentItem(index));
                } catch (IOException e) {
                    WlktLogger.logQuestionDetail(" loadOneQuestionAnswer IOException:" + Log.getStackTraceString(e));
                }
            } else {
                content = answer;
            }
                uploadFile(questionId, content, (code, msg) -> WlktLogger.logQuestionDetail(" loadOneQuestionAnswer Finish: " + msg));
            if (TextUtils.isEmpty(answer))
                WlktLogger.logQuestionDetail(" loadOneQuestionAnswer 答案是空的: " + questionId + " index:" + index);
        } else if (questionType == 2 || questionType == 1 || questionType == 3) {
            // Types 1 to 3 upload the raw answer, which is null when no entry matched, and
            // editability depends only on ownership. Types outside 1 to 5 upload nothing and leave
            // editability as it was.
            uploadFile(questionId, answer, (code, msg) -> WlktLogger.logQuestionDetail(" loadOneQuestionAnswer Finish: " + msg));
            WlktLogger.logQuestionDetail(" userId == getNativeUserId():  " + (userId == getUserId()));
            setEditable(userId == getUserId());
        }

    }


    void showPerusalData(boolean isNeedAddStem, String questionId, int index, Map<Integer, WidgetAnswerBean.SmallAllData> smallAllDataMap, int userId, String userName) {
        WlktLogger.logQuestionDetail("loadLayerData "+ "加载层数据，从缓存获取 " +
                "\n isNeedAddStem:" + isNeedAddStem +
                " mQuestionId:" + questionId +
                " index:" + index +
                " userId:" + userId +
                " userName:" + userName +
                "\n nativeUserId():" + getUserId() + " nativeUserName():" + getUserName());

        // Mode 1 is the answer or handwriting mode that hides Appraise, Comment and Perusal. Mode
        // 2 also suppresses the Handwriting append when the store layer is Answer.
        int mode = getAnswerStore().getMode();
        String layerName = getAnswerStore().getLayerName();
        WidgetAnswerBean.SmallDataItem smallDataItemStem = null;

        if (isNeedAddStem) {
            WlktLogger.logQuestionDetail(" loadLayerData 获取题干数据");
            // Key 0 of the map holds the stem (parent) data, and key index holds the
            // sub-question's own data; either may be missing, which yields a null item.
            if (smallAllDataMap != null) smallDataItemStem = findSmallDataItem(smallAllDataMap.get(0), userId, userName);
            WlktLogger.logQuestionDetail(" loadLayerData 小题题干数据 smallDataItemStem :" + smallDataItemStem);
        }
        WidgetAnswerBean.SmallDataItem smallDataItemLayer = findSmallDataItem(smallAllDataMap == null ? null : smallAllDataMap.get(index), userId, userName);
        WlktLogger.logQuestion(" loadLayerData 小题数据smallDataItem:" + smallDataItemLayer);

        // These flags separate the viewer cases: the current user's own data, userId 0 for teacher
        // comments, and any other non-zero user for others' appraisals.
        boolean loadAnswerLayer = userId == getUserId();
        boolean loadCommentLayerTeacher = userId == 0;
        boolean loadCommentLayerAll = userId != getUserId() && userId != 0;
        boolean isAnswerOrHandwritingMode = mode == 1;
        boolean loadAppraiseCommentPerusal = "Answer".equals(layerName);


        // Own and other users' data get the Answer layer appended, except in mode 1, where it is
        // appended only when the store layer is Answer.
        if (loadAnswerLayer || loadCommentLayerAll) {
            if (!isAnswerOrHandwritingMode || loadAppraiseCommentPerusal) {
                appendLayer(questionId, index, "Answer");
            }
        }

        // Answer content is loaded for the current user or any non-zero userId, so teacher data
        // with userId 0 loads none unless the current user's id is also 0.
        if (loadAnswerLayer || userId != 0){
            loadLayerItem(isNeedAddStem, questionId, index, "Answer", smallDataItemStem, smallDataItemLayer);
        }

        // Handwriting is appended unless the store layer is Answer while mode is 1 or 2. For
        // example, mode 0 with layer Answer appends it, mode 2 with layer Answer does not, and
        // mode 1 with layer Handwriting does.
        if ((!isAnswerOrHandwritingMode && mode != 2) || !loadAppraiseCommentPerusal) {
            appendLayer(questionId, index, "Handwriting");
        }
        // Handwriting content is loaded only for the current user's own data.
        if (loadAnswerLayer) {
            loadLayerItem(isNeedAddStem, questionId, index, "Handwriting", smallDataItemStem, smallDataItemLayer);
        }
        // Outside mode 1, own and other users' data get Appraise and, further down, Perusal, while
        // teacher data gets Comment in their place.
        if ((loadAnswerLayer || loadCommentLayerAll) && !isAnswerOrHandwritingMode) {
            loadLayerItem(isNeedAddStem, questionId, index, "Appraise", smallDataItemStem, smallDataItemLayer);
        }
        if (loadCommentLayerTeacher && !isAnswerOrHandwritingMode) {
            loadLayerItem(isNeedAddStem, questionId, index, "Comment", smallDataItemStem, smallDataItemLayer);
        }
        if ((loadAnswerLayer || loadCommentLayerAll) && !isAnswerOrHandwritingMode) {
            loadLayerItem(isNeedAddStem, questionId, index, "Perusal", smallDataItemStem, smallDataItemLayer);
        }
    }

    private void loadLayerItem(boolean isNeedAddStem, String questionId, int index, String layerName, WidgetAnswerBean.SmallDataItem smallDataItemStem, WidgetAnswerBean.SmallDataItem smallDataItemLayer) {
        // Stem content comes from the parent item. Files are read only from the sub-question item,
        // never from the stem.
        String layerContentStem = getLayerContent(smallDataItemStem, layerName);
        String layerContent = getLayerContent(smallDataItemLayer, layerName);

        List<QuestionSaveAnswerRemarksFiles> answerRemarksFiles = getLayerFiles(smallDataItemLayer, layerName);

        boolean removeEmptyContent = TextUtils.isEmpty(layerContent);
        boolean removeEmptyFiles = (answerRemarksFiles == null || answerRemarksFiles.size() < 1);
        // The layer is appended when it has content or files, so a layer that holds only images
        // still appears.
        if (!(removeEmptyContent && removeEmptyFiles)) {
            appendLayer(questionId, index, layerName);
        }
        // Defaults to true, so when no stem is requested or the stem content is null, no stem is
        // loaded.
        boolean removeEmptyStem = true;
        if (isNeedAddStem && layerContentStem != null) {
            removeEmptyStem = TextUtils.isEmpty(layerContentStem);
            WlktLogger.logQuestionDetail(" loadLayerDataStem 加载" + layerName + "层题干 " + layerName + "层题干是否为空: " + removeEmptyStem);
        }
        // Stem content alone appends the layer only for layers other than Handwriting and Answer.
        // Those two are appended by showPerusalData.
        if ((!"Handwriting".equals(layerName) && !"Answer".equals(layerName) && isNeedAddStem && !removeEmptyStem)
                || !removeEmptyContent) {
            appendLayer(questionId, index, layerName);
        }
        if (isNeedAddStem && !removeEmptyStem) {
            // Stem content always goes to index 0, the parent position, while layer content below
            // goes to the sub-question index.
            loadLayer(questionId, 0, layerName, layerContentStem,
                    result -> WlktLogger.logQuestion("loadStemLayer questionId: " + questionId + "  index: 0  layerName: " + layerName
                            + "\n 加载题干是否成功: " + result.isSuccess() + "  msg: " + result.getDescription()));
        }
        WlktLogger.logQuestionDetail(" loadLayerData 加载" + layerName + "层 " + layerName + "层是否为空: " + removeEmptyContent);
        if (!removeEmptyContent) {
            loadLayer(questionId, index, layerName, layerContent,
                    result -> WlktLogger.logQuestion("loadLayer questionId: " + questionId + "  index: " + index + "  layerName: " + layerName
                            + "\n 加载小题层数据是否成功: " + result.isSuccess() + "  msg: " + result.getDescription()));
        }
        WlktLogger.logQuestionDetail(" loadLayerData 加载 loadFiles " + layerName + "层 " + layerName + "层图片是否为空: " + removeEmptyFiles);
        // Files are sent to the view as one JSON array. A serialization error is logged and the
        // files are skipped, while the content loaded above stays.
        if (!removeEmptyFiles) {
            try {
                loadFiles(questionId, index, layerName, JsonUtil.toJson(answerRemarksFiles));
            } catch (IOException e) {
                WlktLogger.logQuestionError(e);
            }
        }
    }

    void showAppraise(String questionId, int index, int QuestionType) {

        boolean isReviewMode = getAnswerStore().isReviewMode();
        boolean showStemAndRemark = false;
        // Type 1 questions never show the stem and remark resources.
        if (QuestionType != 1) {
            Map<Integer, WidgetAnswerBean.SmallAllData> answerMap = getSmallAllDataMap(questionId);
            if (answerMap != null) {
                WidgetAnswerBean.SmallAllData smallAllData = answerMap.get(index);
                QuestionResources questionResources = loadQuestionHtml(questionId);
                // 小题有批阅中的备注情况
                boolean checkItemHasRemark = smallAllData != null && (hasRemark(smallAllData.getAppraiseSmallData(), "Appraise")
                || hasRemark(smallAllData.getCommentSmallData(), "Comment"));
                //综合应用题
                boolean checkItemIsZhyyType = questionResources == null ? false: "Comprehensive".equals(questionResources.getCategory());

                // In review mode, a comprehensive question whose sub-question has no remark falls
                // back to the parent at key 0. For example, sub-question 2 may have no Appraise or
                // Comment remark while the parent has an Appraise remark; the stem and remark are
                // still shown.
                if (isReviewMode && !checkItemHasRemark && checkItemIsZhyyType) {
                    //父题
                    WidgetAnswerBean.SmallAllData smallAllDataParent = answerMap.get(0);
                    if (smallAllDataParent != null) {
                        // 题干有批阅中
                        boolean checkParentHasRemark = hasRemark(smallAllDataParent.getAppraiseSmallData(), "Appraise")
                                || hasRemark(smallAllDataParent.getCommentSmallData(),"Comment");
                        // 题干有批阅中，表示有批阅备注
                        showStemAndRemark = checkParentHasRemark;
                    } else {
                        showStemAndRemark = false;
                    }
                } else {
                    // In every other case the sub-question's own remark decides, including review
                    // mode for questions that are not comprehensive.
                    showStemAndRemark = checkItemHasRemark;
                }
            } else {
                showStemAndRemark = false;
            }
        } else {
            showStemAndRemark = false;
        }

        // Outside review mode this always passes false, whatever was computed above.
        loadResources(isReviewMode && showStemAndRemark, null);
    }


    @Override
    public void showResult() {
        // Resumes the underlying view; finishExam suspends it again.
        super.resume();
    }

    @Override
    public void finishExam() {
        // The dialog is dismissed first, so no answer dialog stays open over a suspended view.
        if (AnswerDialog != null && AnswerDialog.isShowing()) {
            AnswerDialog.dismiss();
        }
        super.suspend();
    }

    void showAnswerDialog(String questionGuid, int index, List<WidgetAnswerBean.SmallDataItem> smallDataItems, final TriResultCallback<Integer, Integer, String> onAddItemListener) {

        if (AnswerDialog == null) {
            AnswerDialog = new AnswerDialog(context, R.style.dialog);
        }
        // Refreshed on every call with the current user id and the latest items. The callback is
        // rebound too, so a selection uses this call's items, guid and listener and not those of
        // an earlier call.
        AnswerDialog.refresh(index, getCurrentUserId(), smallDataItems);
        AnswerDialog.setCallback((position, lastPosition) -> onAnswerItemSelected(
                smallDataItems, questionGuid, onAddItemListener, position, lastPosition));
        // Calling again while the dialog is open only updates its contents.
        if (!AnswerDialog.isShowing()) AnswerDialog.show();
    }

    void onAnswerItemSelected(List smallDataItems, final String answerId, final TriResultCallback onAddItemListener, Integer position, Integer lastPosition) {
        // position must be a valid index into the same list the dialog was refreshed with;
        // otherwise get throws.
        WidgetAnswerBean.SmallDataItem item = (WidgetAnswerBean.SmallDataItem) smallDataItems.get(position);
        String titName;
        WlktLogger.logQuestionDetail("position：" + position);
        WlktLogger.logQuestionDetail("item=" + item);
        // userId 0 marks a teacher comment. The picture is set to 0, the title is built from two
        // string resources around the sender's name, and the Comment layer is enabled.
        if (item.getUserId() == 0) {
            setCurrentPicture(0);
            titName = context.getResources().getString(R.string.my_answer_dialog_people_comment) +
                    item.getSendUserName() +
                    context.getResources().getString(R.string.my_answer_dialog_people_comment_teacher);
            // Every branch enables its layer at lastPosition as passed by the dialog, not at
            // position.
            enableLayer(answerId, lastPosition, "Comment");
        } else if (item.getUserId() == getUserId()) {
            titName = context.getResources().getString(R.string.my_answer_dialog_people_mine);
            setCurrentPicture(getUserId());
            // The current user's own item switches to their picture and the Handwriting layer.
            enableLayer(answerId, lastPosition, "Handwriting");
        } else {
            // 他人内容
            titName = context.getResources().getString(R.string.my_answer_dialog_people_appraise) + item.getUserName();
            setCurrentPicture(item.getUserId());
            enableLayer(answerId, lastPosition, "Appraise");
        }
        // The listener receives both positions and the title built above; a null listener is
        // allowed.
        if (onAddItemListener != null) onAddItemListener.onResult(position, lastPosition, titName);
    }

    void collectQuestion(String id,String qid,boolean isFavorite,String layerName){
        if(context==null)return;
        // qid is the question guid sent in the request. Without it the request is refused and a
        // collect-failed toast is shown.
        if(TextUtils.isEmpty(qid)){
            ToastUtil.showToast(context, context.getResources().getString(R.string.collect_failed));
            return;
        }
        if (!AppTools.isNetworkConnected(context)){
            ToastUtil.showToast(context, context.getResources().getString(R.string.login_net_error));
            return;
        }
        // An existing entry means a request for this id is still pending, so the tap is ignored. A
        // new or finished id is marked pending before the request goes out.
        if(!collectMap.containsKey(id)){
            collectMap.put(id, true);
        }else {
            boolean isCollecting = collectMap.get(id);
            if (isCollecting){
                WlktLogger.logQuestionDetail("isCollecting:true");
                return;
            }
            collectMap.put(id, true);
        }
        List<UUID> uuids = new ArrayList<>();
        // qid must be a UUID string, because UUID.fromString throws IllegalArgumentException for
        // anything else.
        uuids.add(UUID.fromString(qid));
        // isFavorite is the current state. True sends status 2, the cancel path as the toasts
        // show, and false sends 1 to add.
        int status = isFavorite?2:1;
        CollectRequestBean.CollectBean data = new CollectRequestBean.CollectBean(
                getUserId(), uuids, status, layerName);
        collectModel.addCollect(data, new Callback(){
            @Override
            public void onSuccess(Object result) {
                onCollectResult((InvokeResultOfBoolean) result);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                // Clearing the entry lets the user try again. The toast wording follows the
                // direction that was requested.
                collectMap.remove(id);
                WlktLogger.logQuestionDetail("msg:==="+msg);
                if(context != null){
                    ToastUtil.showToast(context, context.getResources()
                            .getString(!isFavorite ? R.string.collect_failed : R.string.collect_cancel_failed));
                }

            }

            public void onCollectResult(final InvokeResultOfBoolean result){
                collectMap.remove(id);
                // The entry has already been cleared, so a missing or unsuccessful result also
                // unblocks the id, but no toast is shown in that case.
                if(context == null || result == null || !result.getSuccess()){
                    WlktLogger.logQuestionDetail("mContext == null || result == null || !result.getSuccess()");
                    return;
                }
                // 修改状态
                // The checked state becomes the opposite of isFavorite, and the stored state flips
                // only when the view reports success.
                setCollectChecked(!isFavorite, dataBean -> handleCollectResult(id, isFavorite, dataBean));
            }

            // On success the stored state for id becomes !isFavorite and a success toast is shown.
            // On failure the view's description is shown, or a fallback string when the
            // description is empty.
            void handleCollectResult(String id, boolean isFavorite, ResultDataBean result) {
                WlktLogger.logQuestion("data:" + result);
                if (context == null) {
                    return;
                }
                String description = result.getDescription();
                if (result.isSuccess()) {
                    setCollect(id, !isFavorite);
                    ToastUtil.showToast(context, context.getResources()
                            .getString(!isFavorite ? R.string.collect_successfully : R.string.collect_cancel_successfully));
                } else {
                    ToastUtil.showToast(context, TextUtils.isEmpty(description)
                            ? context.getResources().getString(R.string.favorite_state_update_failed)
                            : description);
                }
            }
        });
    }

    /**
     * Holds the same logic as the inner handleCollectResult. result must not be null, because its
     * success flag is read without a check.
     */
    void handleFavoriteResult(String id, boolean isFavorite, ResultDataBean result) {
        WlktLogger.logQuestion("data:" + result);
        if (context == null) {
            return;
        }

        if (result.isSuccess()) {
            setCollect(id, !isFavorite);
            ToastUtil.showToast(context, context.getResources()
                    .getString(!isFavorite ? R.string.collect_successfully : R.string.collect_cancel_successfully));
        } else {
            String description = result.getDescription();
            ToastUtil.showToast(context, TextUtils.isEmpty(description)
                    ? context.getResources().getString(R.string.favorite_state_update_failed)
                    : description);
        }
    }



    //答题逻辑日志收集打印

    void saveQuestionData(@NonNull UUID answerGuid, @NonNull List<UUID> questionGuids, String leaveQuestionGuid, int leaveQuestionIndex, String newQuestionGuid) {
        // Logs leaving a question. An empty leave guid or a negative index means preview mode:
        // with exactly one question an entry event is logged just before the leave event, and
        // otherwise only the leave event is logged.
        if (TextUtils.isEmpty(leaveQuestionGuid) || leaveQuestionIndex < 0) {
            //离开预览模式
            if (questionGuids.size() == 1) {
                LogCollectUtil.entryAnswerPreviewPanel(answerGuid, questionGuids);
            }
            LogCollectUtil.leaveAnswerPreviewPanel(answerGuid, questionGuids);
            return;
        }
        // Both guids must parse as UUIDs. The last argument records whether the sub-question being
        // left counts as answered.
        if (!TextUtils.isEmpty(newQuestionGuid)) {
            //离开答题界面
            LogCollectUtil.leaveAnswerPanel(answerGuid, UUID.fromString(leaveQuestionGuid), leaveQuestionIndex, UUID.fromString(newQuestionGuid), isObjectiveMatched(leaveQuestionGuid, leaveQuestionIndex));
        } else {
            // Without a destination guid nothing reaches the collector; only a warning is written.
            WlktLogger.logWarn(" oldAnswerId:" + newQuestionGuid);
        }
    }

    void logEnterAnswer(@NonNull UUID answerGuid, @NonNull List<UUID> questionGuids, String oldQuestionGuid, int oldQuestionIndex, String newQuestionGuid) {
        // The same rule as saveQuestionData: an empty guid or a negative index logs a preview entry.
        if (TextUtils.isEmpty(oldQuestionGuid) || oldQuestionIndex < 0) {
            //进入预览模式
            LogCollectUtil.entryAnswerPreviewPanel(answerGuid, questionGuids);
            return;
        }
        // Entering a question logs both guids and the answered flag for the old one. Without a new
        // guid only a warning is written.
        if (!TextUtils.isEmpty(newQuestionGuid)) {
            //进入答题界面
            LogCollectUtil.entryAnswerPanel(answerGuid, UUID.fromString(oldQuestionGuid), oldQuestionIndex, UUID.fromString(newQuestionGuid), isObjectiveMatched(oldQuestionGuid, oldQuestionIndex));
        } else {
            WlktLogger.logWarn(" newAnswerId:" + newQuestionGuid);
        }
    }

    private boolean isObjectiveMatched(String questionGuid, int index) {

        // Looks up the current user's stored entry for this question and index; it may be null,
        // which leaves oldAnswer null.
        WidgetAnswerBean.SmallDataItem smallDataItem = getSmallDataItem(questionGuid, index, getUserId(), getUserName());
        String oldAnswer = smallDataItem == null ? null : smallDataItem.getAnswer();
        AnswerBean answerBean = getAnswerBean2(questionGuid);
        if (answerBean == null)return false;

        List<AnswerDataInfoBean> mSubQuestionBeanList = answerBean.getDataList();
        if (mSubQuestionBeanList == null)return false;

        for (AnswerDataInfoBean answerDataInfoBean : mSubQuestionBeanList) {
            //过滤一下
            if (answerDataInfoBean == null || answerDataInfoBean.getIndex() != index) continue;
            try {

                Integer objective;
                if (TextUtils.isEmpty(oldAnswer)) {
                    //空答案objective等于答案配置的objective
                    objective = answerDataInfoBean.getObjective();
                } else {
                    //有答案取答案的objective
                    objective = JsonUtil.fromJson(oldAnswer, WidgetAnswerDataBean.AnswerItem.class).getObjective();
                }
                // The first matching entry returns the result. A parse error is logged and the
                // loop moves on, ending in false if no later entry matches.
                return isAnswered(answerDataInfoBean.getField(), objective, smallDataItem);
            } catch (IOException e) {
                WlktLogger.logQuestion(e.getMessage());
            }
        }
        return false;
    }

    // field 1 counts a positive objective, field 3 counts layer files or a container id
    private boolean isAnswered(Integer field, Integer objective, WidgetAnswerBean.SmallDataItem smallDataItem) {
        // For example, field 1 with objective 2 returns true, and field 1 with objective 0 or null
        // returns false. Field 3 returns true when the entry has at least one layer answer file or
        // its layer answer contains a container id. Any other field returns false.
        List<QuestionSaveAnswerRemarksFiles> layers = smallDataItem == null ? null : smallDataItem.getLayerAnswerFiles();
        boolean containsContainer = smallDataItem != null && AppTools.containsContainerId(smallDataItem.getLayerAnswer());
        boolean hasFiles = layers != null && layers.size() > 0;
        boolean hasObjective = objective != null && objective > 0;
        // && binds tighter than ||, so this reads as field 1 with a positive objective, or field 3
        // with a container or files.
        return field == 1 && hasObjective || field == 3 && (containsContainer || hasFiles);
    }
}

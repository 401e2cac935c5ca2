/*
 * Keeps the in-memory answer state behind a question view. loadQuestionData stores the question
 * list, and a lazily created QuestionState holds a widget answer tree plus an answer map, both
 * keyed by question id. In the tree, each index maps to a SmallAllData with the user's own answer
 * item and lists of comment and appraise items. Writers such as saveLayerToCache, updateLayerData
 * and setItemFiles find an index's data and store answer text, layer strings or file lists on the
 * own-answer item. Readers such as getLayerContent, getLayerFiles, hasRemark and getAnswerTexts
 * walk the same tree. buildAnswerRemarkItems turns own-answer items into zipped JSON remark
 * records whose guids getRemarkId reads from the item or gets from RemarkIdDao, caching them back.
 */
package com.pelvalix.wlkt.presenter.question;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.AnswerDataInfoBean;
import com.pelvalix.wlkt.bean.AnswerInterfaceDataBean;
import com.pelvalix.wlkt.bean.QuestionAllDataBean;
import com.pelvalix.wlkt.bean.QuestionResources;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarks;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarksFiles;
import com.pelvalix.wlkt.bean.WidgetAnswerBean;
import com.pelvalix.wlkt.bean.WidgetAnswerDataBean;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.database.RemarkIdDao;
import com.pelvalix.wlkt.presenter.question.contract.QuestionPresenter;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.brirono.eastedu.questionview.QuestionView;

import fcr.AnswerRemarkItem;
import fcr.UserInfo;
import fcr.Utils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

abstract class QuestionAnswerPresenter2 extends QuestionView2 implements QuestionPresenter {
    /**
     * Created on first use by getAnswerStore, so code that goes through that getter always sees a
     * non-null state object.
     */
    private QuestionState answerStore;
    /**
     * Filled by loadQuestionData in bean order, duplicates included, while questionResources keeps
     * only the last bean for a repeated id string.
     */
    private List<UUID> questionUuids;
    private Map<String, QuestionResources> questionResources;
    private QuestionAllDataBean questionData;
    /**
     * Set only by the note-layer branch of saveToCache and reported by isFinished.
     */
    private boolean remarkChanged;
    /**
     * Cached by getUserId together with userName; 0 means not loaded yet, so the lookup is
     * retried.
     */
    private int userId;
    private String userName;
    private boolean saveEnabled = true;
    /**
     * Stays -1 until setCurrentPicture is called; getCurrentUserId returns it.
     */
    private int currentPicture = -1;
    private int currentPictureNum = 0;


    /**
     * Set together with pageIndex by recordAnswer and only read back through the getters.
     */
    private String pageKey;
    private int pageIndex;
    /**
     * Supplies remark guids to getRemarkId when an item has no cached guid.
     */
    final RemarkIdDao remarkIdDao;

    QuestionAnswerPresenter2(Context context, QuestionView questionView) {
        super(context, questionView);
        this.context = context;
        remarkIdDao = new RemarkIdDao();
    }

    /**
     * Returns the flag written by setMuted, which is true until setMuted(false) is called.
     */
    boolean isSaveAllLayers() {
        return saveEnabled;
    }

    @Override
    public void setMuted(boolean muted) {
        this.saveEnabled = muted;
    }

    @Override
    public void setTitle(String title) {
        getAnswerStore().setInputMode(title);
    }

    QuestionState getAnswerStore() {
        if (answerStore == null) {
            answerStore = new QuestionState();
        }
        return answerStore;
    }

    List<UUID> getQuestionGuids() {
        return questionUuids;
    }

    QuestionResources loadQuestionHtml(String key) {
        if (questionResources == null) {
            return null;
        }
        return questionResources.get(key);
    }

    public QuestionAllDataBean getQuestionData() {
        return questionData;
    }

    private void setQuestionData(QuestionAllDataBean questionData) {
        this.questionData = questionData;
    }

    WidgetAnswerBean getWidgetAnswer() {
        return getAnswerStore().getWidgetAnswerBean();
    }

    /**
     * Every bean id must be a UUID string, because UUID.fromString throws IllegalArgumentException
     * otherwise. The id list is then left partly filled and questionData is not updated. With a
     * null bean list the id list is reset to empty but the previous resource map is kept.
     */
    void loadQuestionData(@NonNull QuestionAllDataBean questionAllDataBeen) {
        Map<String, QuestionResources> questionResources = new HashMap<>();
        questionUuids = new ArrayList<>();

        if (questionAllDataBeen.getQuestionBeen() != null) {
            for (QuestionResources questionResourcesBean : questionAllDataBeen.getQuestionBeen()) {
                questionUuids.add(UUID.fromString(questionResourcesBean.getId()));
                questionResources.put(questionResourcesBean.getId(), questionResourcesBean);
            }
            // The new map is published only after the loop, so loadQuestionHtml keeps answering
            // from the previous map until every bean is added.
            this.questionResources = questionResources;
        }
        setQuestionData(questionAllDataBeen);
    }

    /**
     * 把数据作为小题答案缓存到内存
     */
    void saveLayerToCache(boolean isIncrement, String mQuestionId, int index, String layerName) {
        WlktLogger.logQuestion("开始缓存答案数据");
        // The fourth argument is stored as the index's answer text through mode 0; it is not used
        // as a layer name here.
        saveToCache(isIncrement, mQuestionId, index, layerName, 0);
    }

    /**
     * 缓存答案层或笔记层数据，数据为空时不保存
     */
    void updateLayerData(boolean isIncrement, String mQuestionId, int index, String name, String date) {
        WlktLogger.logQuestion("开始保存 " + name + " 层数据");
        // TextUtils.isEmpty already covers "", so null or empty data is logged and dropped without
        // touching the cache.
        if (TextUtils.isEmpty(date) || "".equals(date)) {
            WlktLogger.logQuestionDetail(" saveRemarkToCache 笔记没有变化，不保存");
        } else {
            WlktLogger.logQuestion(" saveLayerData" + ("Answer".equals(name) ? " 答案缓存" : "笔记缓存"));
            // "Answer" selects mode 1, the answer layer. Any other name selects mode 2, so data
            // for "Comment" or "Appraise" is written to the note layer as well.
            saveToCache(isIncrement, mQuestionId, index, date, "Answer".equals(name) ? 1 : 2);
        }
    }

    /**
     * Mode 0 stores answer text, 1 the answer layer and 2 the note layer. Nothing is stored when
     * data is empty or the tree has no SmallAllData for the question and index. This method never
     * adds map entries, so the tree must already hold them.
     */
    private void saveToCache(boolean isIncrement, String mQuestionId, int index, String date, int isAnswer) {
        WlktLogger.logQuestionDetail(" saveRemarkOrAnswerToCache mQuestionId: " + mQuestionId + " index: " + index + " remark: " + date);

        if (TextUtils.isEmpty(date)) {
            return;
        }
        WidgetAnswerBean.SmallAllData smallAllData = getSmallAllData(mQuestionId, index);

        if (smallAllData == null) {
            WlktLogger.logQuestionDetail(" saveOneRemark smallAllData is null");
            return;
        }
        WidgetAnswerBean.SmallDataItem answerSmallData = smallAllData.getAnswerSmallData();

        boolean answerItemIsNull;
        // The lock covers only the null test and creation of a detached item. That item joins
        // smallAllData only at the end, through setAnswerSmallData.
        synchronized (this) {
            answerItemIsNull = answerSmallData == null;

            if (answerItemIsNull) {
                String noAnswer = " answerSmallData is null  新创建一个 小题层数据 SmallDataItem()";
                WlktLogger.logQuestionDetail(noAnswer);
                answerSmallData = new WidgetAnswerBean.SmallDataItem();
            }
        }


        switch (isAnswer) {
            case 0://保存答案
                WlktLogger.logQuestionDetail((answerItemIsNull ? " answerSmallData is null  新创建一个" : "") + " 保存答案");
                answerSmallData.setAnswer(date);
                break;
            case 1://保存的是答案层 Answer
                WlktLogger.logQuestionDetail(" 保存的是答案层");

                String layerAnswer = answerSmallData.getLayerAnswer();

                // With existing "ab" and data "cd", isIncrement false gives "abcd" and isIncrement
                // true gives "cd". So true means the data is the whole layer, and false means a
                // chunk to append.
                if (isIncrement || TextUtils.isEmpty(layerAnswer)) {
                    answerSmallData.setLayerAnswer(date);
                } else {
                    WlktLogger.logQuestion("remarkDate-remarkDate:" + date);
                    answerSmallData.setLayerAnswer(layerAnswer + date);
                }

                // This copy grows by every chunk whatever isIncrement is. After "ab" then "cd" it
                // holds "abcd" even when layerAnswer was replaced by "cd".
                String incrementLayerAnswer = answerSmallData.getIncrementLayerAnswer();
                if (TextUtils.isEmpty(incrementLayerAnswer)) {
                    answerSmallData.setIncrementLayerAnswer(date);
                } else {
                    answerSmallData.setIncrementLayerAnswer(incrementLayerAnswer + date);
                }
                break;
            case 2://保存的是笔记层
                WlktLogger.logQuestionDetail(" 保存的是笔记层： " + date);

                // Computed before the note is overwritten. With a previous note "abc", data "xyz"
                // gives false and data "xy" gives true; an empty previous note always gives true.
                boolean enableRevoke = TextUtils.isEmpty(answerSmallData.getLayerRemark()) || answerSmallData.getLayerRemark().length() != date.length();
                enableOptions(enableRevoke);
                String layerRemark = answerSmallData.getLayerRemark();
                if (isIncrement || TextUtils.isEmpty(layerRemark)) {
                    answerSmallData.setLayerRemark(date);
                } else {
                    answerSmallData.setLayerRemark(layerRemark + date);
                }
                break;
        }

        // Attaches the item, which matters when it was newly created; a mode outside 0 to 2
        // attaches it unchanged.
        smallAllData.setAnswerSmallData(answerSmallData);
        WlktLogger.logQuestionDetail(" 保存数据到内存成功");
    }

    /**
     * Handwriting maps to the note-layer files; an unknown layer name or a null item changes
     * nothing.
     */
    private void setLayerFiles(WidgetAnswerBean.SmallDataItem smallDataItem, String name, List<QuestionSaveAnswerRemarksFiles> files) {
        if (smallDataItem == null) {
            return;
        }
        switch (name) {
            case "Answer":
                smallDataItem.setLayerAnswerFiles(files);
                break;
            case "Handwriting":
                smallDataItem.setLayerRemarkFiles(files);
                break;
            case "Comment":
                smallDataItem.setLayerCommentFiles(files);
                break;
            case "Appraise":
                smallDataItem.setLayerAppraiseFiles(files);
                break;
            case "Perusal":
                smallDataItem.setLayerPerusalFiles(files);
                break;
        }
    }

    /**
     * Replaces a layer's file list but carries old ids over to new files by matching paths, so
     * files already known keep their ids.
     */
    void setItemFiles(WidgetAnswerBean.SmallDataItem smallDataItem, String name, List<QuestionSaveAnswerRemarksFiles> files) {
        if (smallDataItem == null) {
            return;
        }
        List<QuestionSaveAnswerRemarksFiles> oldLayerFiles = getLayerFiles(smallDataItem, name);
        if (oldLayerFiles != null && oldLayerFiles.size() > 0) {
            Map<String, QuestionSaveAnswerRemarksFiles> oldFilesMap = new HashMap<>();
            for (QuestionSaveAnswerRemarksFiles file : oldLayerFiles) {
                if (!TextUtils.isEmpty(file.getPath())) {
                    oldFilesMap.put(file.getPath(), file);
                }
            }

            // 新文件没有 id 时沿用同路径旧文件的 id
            for (QuestionSaveAnswerRemarksFiles newFile : files) {
                // Example: an old file with path "a.png" and id "f1" gives a new "a.png" file
                // without id the id "f1". A new file that already has an id or has an empty path
                // is left as it is.
                if (!TextUtils.isEmpty(newFile.getId()) || TextUtils.isEmpty(newFile.getPath())) {
                    continue;
                }
                QuestionSaveAnswerRemarksFiles oldFile = oldFilesMap.get(newFile.getPath());
                if (oldFile != null) {
                    newFile.setId(oldFile.getId());
                }
            }
        }
        // The new list replaces the old one entirely, so old files whose paths are absent from it
        // are dropped.
        setLayerFiles(smallDataItem, name, files);
    }

    /**
     * Walks widget bean, then the question's answer item, then its index map, and returns null
     * after logging at the first missing level.
     */
    Map<Integer, WidgetAnswerBean.SmallAllData> getSmallAllDataMap(String mQuestionId) {
        Map<Integer, WidgetAnswerBean.SmallAllData> smallAllDataMap = null;
        WidgetAnswerBean widgetAnswerBean = getAnswerStore().getWidgetAnswerBean();
        if (widgetAnswerBean == null) {
            WlktLogger.logQuestionDetail("  WidgetAnswerBean is null");
        } else {
            Map<String, WidgetAnswerBean.AnswerItem> answerAllItemMap = widgetAnswerBean.getAnswerAllItemMap();
            if (answerAllItemMap == null) {
                WlktLogger.logQuestionDetail(" Map<String, WidgetAnswerBean.AnswerItem>  is null");
            } else {
                WidgetAnswerBean.AnswerItem answerItem = answerAllItemMap.get(mQuestionId);
                if (answerItem == null) {
                    WlktLogger.logQuestionDetail("  WidgetAnswerBean.AnswerItem is null");
                } else {
                    smallAllDataMap = answerItem.getAnswerItem();
                    if (smallAllDataMap == null) {
                        WlktLogger.logQuestionDetail("  Map<Integer, WidgetAnswerBean.SmallAllData> is null");
                    }
                }
            }
        }

        return smallAllDataMap;
    }

    private WidgetAnswerBean.SmallAllData getSmallAllData(String mQuestionId, int index) {
        WidgetAnswerBean.SmallAllData smallAllData = null;
        Map<Integer, WidgetAnswerBean.SmallAllData> smallAllDataMap = getSmallAllDataMap(mQuestionId);
        if (smallAllDataMap == null) {
            WlktLogger.logQuestionDetail(" getSmallDataItem smallAllDataMap is null");
        } else {
            smallAllData = smallAllDataMap.get(index);
        }

        return smallAllData;
    }

    /**
     * Chooses whose item to return by userId. The current user gets the own answer item, 0 selects
     * a comment item by name, and any other id selects an appraise item.
     */
    WidgetAnswerBean.SmallDataItem findSmallDataItem(WidgetAnswerBean.SmallAllData smallAllData, int userId, String userName) {

        WidgetAnswerBean.SmallDataItem smallDataItem = null;
        if (smallAllData == null) {
            WlktLogger.logQuestionDetail(" saveOneRemark smallAllData is null");
            return null;
        }
        // Checked first, so when getUserId() itself is 0 because no user info exists, userId 0
        // lands here instead of in the comment search.
        if (userId == getUserId()) {
            smallDataItem = smallAllData.getAnswerSmallData();
        } else if (userId == 0) {
            List<WidgetAnswerBean.SmallDataItem> commentSmallDatas = smallAllData.getCommentSmallData();
            if (commentSmallDatas == null || userName == null) {
                WlktLogger.logQuestionDetail(" saveOneRemark commentSmallDatas or userName is null");
                return smallDataItem;
            }

            for (WidgetAnswerBean.SmallDataItem comment : commentSmallDatas) {
                // A comment whose sendUserName is "T1" matches any userName containing "讲评-T1".
                // The first match in list order wins, and no match leaves the result null.
                if (userName.contains("讲评-" + comment.getSendUserName())) {
                    smallDataItem = comment;
                    break;
                }
            }
        } else {
            List<WidgetAnswerBean.SmallDataItem> appraiseSmallDatas = smallAllData.getAppraiseSmallData();
            if (appraiseSmallDatas == null) {
                WlktLogger.logQuestionDetail(" saveOneRemark appraiseSmallDatas is null");
                return smallDataItem;
            }
            // The first appraise item whose userId equals the argument is returned; none gives
            // null.
            for (WidgetAnswerBean.SmallDataItem appraise : appraiseSmallDatas) {
                if (userId == appraise.getUserId()) {
                    smallDataItem = appraise;
                    break;
                }
            }
        }
        return smallDataItem;
    }

    WidgetAnswerBean.SmallDataItem getSmallDataItem(String mQuestionId, int index, int userId, String userName) {

        WidgetAnswerBean.SmallDataItem smallDataItem = null;
        WidgetAnswerBean.SmallAllData smallAllData = getSmallAllData(mQuestionId, index);
        if (smallAllData == null) {
            WlktLogger.logQuestionDetail(" saveOneRemark smallAllData is null");
            return null;
        }

        smallDataItem = findSmallDataItem(smallAllData, userId, userName);

        return smallDataItem;
    }

    /**
     * Returns null for a null item, "" for an unknown layer name, and otherwise the stored layer
     * string, which may itself be null. "Handwriting" reads the note layer that saveToCache mode 2
     * writes.
     */
    String getLayerContent(WidgetAnswerBean.SmallDataItem smallDataItem, @NonNull String layerName) {
        String remark = "";
        if (smallDataItem == null) {
            WlktLogger.logQuestion("smallDataItem == null");
            return null;
        }

        switch (layerName) {
            case "Answer":
                remark = smallDataItem.getLayerAnswer();
                break;
            case "Handwriting":
                remark = smallDataItem.getLayerRemark();
                break;
            case "Comment":
                remark = smallDataItem.getLayerComment();
                break;
            case "Appraise":
                remark = smallDataItem.getLayerAppraise();
                break;
            case "Perusal":
                remark = smallDataItem.getLayerPerusal();
                break;
        }
        return remark;
    }

    /**
     * Builds one record per index that has an own answer item, and only for questions present in
     * both the answer map and the widget tree. Records are always built for the Handwriting layer.
     * An IOException or SQLException discards all records and returns null, so callers must tell
     * null apart from an empty list.
     */
    List<AnswerRemarkItem> buildAnswerRemarkItems() {
        List<AnswerRemarkItem> itemList = new ArrayList<>();

        Map<String, WidgetAnswerBean.AnswerItem> answerAllItemMap = getAnswerStore().getWidgetAnswerBean().getAnswerAllItemMap();
        if (answerAllItemMap == null) {
            return itemList;
        }


        Map<String, AnswerInterfaceDataBean> answerMap = getAnswerStore().getAnswerMap();
        if (answerMap == null) {
            return itemList;
        }
        Set<String> keySet = answerMap.keySet();

        for (String mQuestionId : keySet) {
            AnswerInterfaceDataBean interfaceDataBean = answerMap.get(mQuestionId);
            if (interfaceDataBean == null) {
                continue;
            }
            AnswerBean answerData = interfaceDataBean.getAnswerBean();
            if (answerData == null) {
                continue;
            }
            // The answer guid must be a UUID string, or UUID.fromString throws here.
            UUID answerUuid = UUID.fromString(answerData.getGuid());

            WidgetAnswerBean.AnswerItem answerItem = answerAllItemMap.get(mQuestionId);
            if (answerItem == null) {
                continue;
            }
            Map<Integer, WidgetAnswerBean.SmallAllData> smallAllDataMap = answerItem.getAnswerItem();
            if (smallAllDataMap == null) {
                continue;
            }
            for (Integer index : smallAllDataMap.keySet()) {
                WidgetAnswerBean.SmallAllData smallAllData = smallAllDataMap.get(index);
                if (smallAllData == null) {
                    continue;
                }
                WidgetAnswerBean.SmallDataItem smallDataItem = smallAllData.getAnswerSmallData();
                if (smallDataItem == null) {
                    continue;
                }
                try {
                    AnswerRemarkItem item = buildRemarkItem(mQuestionId, answerUuid, index, "Handwriting", smallDataItem);
                    itemList.add(item);
                } catch (IOException | SQLException e) {
                    WlktLogger.logQuestion(Log.getStackTraceString(e));
                    return null;
                }
            }
        }
        return itemList;
    }

    /**
     * Type is 2 for "Answer" and 1 for any other layer, and the content is the answer or note
     * layer string. The file list always comes from the note layer. The JSON is passed through
     * Utils.StringToZip. The getRemarkId call may store a new guid on the item.
     */
    private AnswerRemarkItem buildRemarkItem(String questionId, UUID answerGuid, int index, @NonNull String layerName, WidgetAnswerBean.SmallDataItem item) throws IOException, SQLException {
        boolean isAnswer = "Answer".equals(layerName);

        AnswerRemarkItem remark = new AnswerRemarkItem();
        remark.setAnswerGuid(answerGuid);
        remark.setGuid(UUID.fromString(getRemarkId(questionId, answerGuid.toString(), index, layerName)));
        remark.setIndex(index);
        remark.setType(isAnswer ? 2 : 1);

        QuestionSaveAnswerRemarks remarks = new QuestionSaveAnswerRemarks();
        remarks.setHandwriting(isAnswer ? item.getLayerAnswer() : item.getLayerRemark());
        remarks.setName(isAnswer ? "Answer" : "Handwriting");
        remarks.setFilesList(item.getLayerRemarkFiles());

        String json = JsonUtil.toJson(remarks);
        remark.setData(Utils.StringToZip(json));
        return remark;

    }

    String getRemarkId(String questionId, @NonNull String questionUuid, int index, String layerName) throws SQLException {
        WlktLogger.logQuestion(" getRemarkId questionId:" + questionId + " answerId:" + questionUuid + " index:" + index + " layerName:" + layerName);
        boolean isAnswer = "Answer".equals(layerName);

        String remarkId = null;

        // Java evaluates arguments left to right, so getUserId() runs before getUserName() and
        // fills userName on the first call.
        WidgetAnswerBean.SmallDataItem smallDataItem = getSmallDataItem(questionId, index, getUserId(), getUserName());
        if (smallDataItem == null) {
            WlktLogger.logQuestion("saveLayerData error: smallDataItem is empty!");
        } else {
            if (isAnswer) {
                remarkId = smallDataItem.getLayerAnswerGuid();
            } else {
                remarkId = smallDataItem.getLayerRemarkGuid();
            }
        }

        // 没有缓存的 id 时从数据库取得，并记到小题数据上
        if (TextUtils.isEmpty(remarkId)) {
            UUID uuid = UUID.fromString(questionUuid);
            // The DAO is asked by answer guid, index and layer name. Later calls get the guid
            // cached on the item and skip the database. When no item is found, nothing is cached
            // and every call asks the DAO again.
            remarkId = String.valueOf(remarkIdDao.getOrCreateRemarkId(uuid, index, layerName));
            if (smallDataItem != null) {
                if (isAnswer) {
                    smallDataItem.setLayerAnswerGuid(remarkId);
                } else {
                    smallDataItem.setLayerRemarkGuid(remarkId);
                }
            }
        }
        WlktLogger.logQuestion(" getRemarkId remarkId:" + remarkId);
        return remarkId;
    }

    @Override
    public List<String> getAnswerTexts() throws IOException {
        List<String> contents = new ArrayList<>();
        if (getAnswerStore() == null) {
            return contents;
        }

        if (getAnswerStore().getWidgetAnswerBean() == null) {
            return contents;
        }

        Map<String, WidgetAnswerBean.AnswerItem> answerAllItemMap = getAnswerStore().getWidgetAnswerBean().getAnswerAllItemMap();
        if (answerAllItemMap == null) {
            return contents;
        }

        Map<String, AnswerInterfaceDataBean> answerMap = getAnswerStore().getAnswerMap();
        if (answerMap == null) {
            return contents;
        }
        Set<String> keySet = answerMap.keySet();

        for (String questionId : keySet) {
            AnswerInterfaceDataBean interfaceDataBean = answerMap.get(questionId);
            if (interfaceDataBean == null) {
                continue;
            }
            AnswerBean answerData = interfaceDataBean.getAnswerBean();
            if (answerData == null) {
                continue;
            }

            WidgetAnswerBean.AnswerItem answerItem = answerAllItemMap.get(questionId);
            if (answerItem == null) {
                continue;
            }
            Map<Integer, WidgetAnswerBean.SmallAllData> smallAllDataMap = answerItem.getAnswerItem();
            if (smallAllDataMap == null) {
                continue;
            }
            for (Integer index : smallAllDataMap.keySet()) {

                // Index 0 is skipped here, and the later index < 1 test also drops negative
                // indexes.
                if (index == 0) {
                    continue;
                }

                // 取最后一个 index 相同的数据
                AnswerDataInfoBean dataInfo = null;
                List<AnswerDataInfoBean> dataList = answerData.getDataList();
                // The whole list is scanned, so the last match wins. If entries at positions 0 and
                // 3 both have this index, position 3 is used.
                for (AnswerDataInfoBean item : dataList) {
                    if (Objects.equals(index, item.getIndex())) {
                        dataInfo = item;
                    }
                }


                WidgetAnswerBean.SmallAllData smallAllData = smallAllDataMap.get(index);
                if (smallAllData == null) {
                    continue;
                }
                WidgetAnswerBean.SmallDataItem smallDataItem = smallAllData.getAnswerSmallData();
                if (smallDataItem == null) {
                    continue;
                }


                // An empty answer leaves answerItemBean null, which fails the field-1 rule.
                WidgetAnswerDataBean.AnswerItem answerItemBean = TextUtils.isEmpty(smallDataItem.getAnswer()) ? null : JsonUtil.fromJson(smallDataItem.getAnswer(), WidgetAnswerDataBean.AnswerItem.class);

                if (dataInfo == null) {
                    continue;
                }
                Integer field = dataInfo.getField();
                if (field == null) {
                    continue;
                }
                if (index < 1) {
                    continue;
                }

                List<QuestionSaveAnswerRemarksFiles> filesList = smallDataItem.getLayerAnswerFiles();
                boolean hasImg = filesList != null && filesList.size() > 0;

                String answer = smallDataItem.getLayerAnswer();
                boolean hasVideo = AppTools.containsContainerId(answer);
                boolean canObjectiveSave = answerItemBean != null && answerItemBean.getObjective() == 0;

                // Field 1 with objective 0 is listed, and so is field 3 with no files and no
                // container id. Field 3 with one file is not listed, and other field values never
                // are.
                if ((field == 1 && canObjectiveSave) || (field == 3 && !hasVideo && !hasImg)) {
                    if (!contents.contains(questionId)) {
                        contents.add(questionId);
                    }
                }
            }

        }
        return contents;

    }

    /**
     * Returns null for a null item or an unknown layer name.
     */
    List<QuestionSaveAnswerRemarksFiles> getLayerFiles(WidgetAnswerBean.SmallDataItem smallDataItem, @NonNull String layerName) {
        List<QuestionSaveAnswerRemarksFiles> files = null;
        if (smallDataItem == null) {
            return files;
        }
        switch (layerName) {
            case "Answer":
                files = smallDataItem.getLayerAnswerFiles();
                break;
            case "Handwriting":
                files = smallDataItem.getLayerRemarkFiles();
                break;
            case "Comment":
                files = smallDataItem.getLayerCommentFiles();
                break;
            case "Appraise":
                files = smallDataItem.getLayerAppraiseFiles();
                break;
            case "Perusal":
                files = smallDataItem.getLayerPerusalFiles();
                break;
        }

        return files;
    }


    /**
     * True as soon as any item has a non-empty string for the layer; a null or empty list gives
     * false.
     */
    boolean hasRemark(List<WidgetAnswerBean.SmallDataItem> list, @NonNull String layerName) {
        if (list != null) {
            for (WidgetAnswerBean.SmallDataItem smallDataItem : list) {
                String content = getLayerContent(smallDataItem, layerName);
                if (!TextUtils.isEmpty(content)) {
                    //有内容
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isFinished() {
        // Reports remarkChanged, which is false until the note layer is first saved through
        // saveToCache.
        return remarkChanged;
    }

    private void enableOptions(boolean enableRevoke) {
        remarkChanged = enableRevoke;
    }

    int getUserId() {
        // A stored 0 counts as not loaded, so ConfigData is asked again on each call while no user
        // info exists or its id is 0. userName is set only here.
        if (userId != 0) {
            return userId;
        }
        UserInfo userInfo = ConfigData.getUserInfo(context);
        if (userInfo != null) {
            userName = userInfo.getUserName();
            userId = userInfo.getId();
            return userId;
        }
        return 0;
    }

    String getUserName() {
        return userName;
    }

    int getCurrentUserId() {
        // Returns the value from setCurrentPicture, -1 until it is set.
        return currentPicture;
    }

    void setCurrentPicture(int currentPicture) {

        this.currentPicture = currentPicture;
    }

    @Override
    public int getCurrentIndex() {
        // Returns the count stored by setFilesCount, 0 initially.
        return currentPictureNum;
    }

    void setFilesCount(int currentPictureNum) {
        WlktLogger.logQuestion("设置当前图片的数量 currentPictureNum：" + currentPictureNum);
        this.currentPictureNum = currentPictureNum;
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        getAnswerStore().setReadOnly(readOnly);
    }

    @Override
    public void setTimerRunning(boolean timerRunning) {
        getAnswerStore().setTimerRunning(timerRunning);
    }

    @Override
    public void setShowAnswer(boolean showAnswer) {
        getAnswerStore().setShowAnswer(showAnswer);
    }

    String getPageKey() {
        return pageKey;
    }

    int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void recordAnswer(String pageKey, int pageIndex) {
        this.pageKey = pageKey;
        this.pageIndex = pageIndex;
    }

    @Override
    public void setAutoSave(boolean autoSave) {
        getAnswerStore().setAutoSave(autoSave);
    }

    UUID getSourceGuid() {
        // Returns the id stored by selectQuestion on the shared state object.
        return getAnswerStore().getQuestionViewId();
    }

    @Override
    public void selectQuestion(UUID questionId) {
        getAnswerStore().setQuestionViewId(questionId);
    }

    /**
     * The flag is set only when the answer map exists and the entry for this question has an
     * answer bean.
     */
    void setCollect(String mQuestionId, boolean collect) {
        AnswerInterfaceDataBean interfaceDataBean;
        if (getAnswerStore().getAnswerMap() != null) {
            interfaceDataBean = getAnswerInterfaceData(mQuestionId);
            AnswerBean answerData = interfaceDataBean.getAnswerBean();
            if (answerData != null)
                answerData.setCollect(collect);
        }
    }

    /**
     * Null when the state has no answer map or no entry for the question.
     */
    AnswerInterfaceDataBean getAnswerInterfaceData(String mQuestionId) {
        AnswerInterfaceDataBean interfaceDataBean = null;
        if (getAnswerStore().getAnswerMap() != null) {
            interfaceDataBean = getAnswerStore().getAnswerMap().get(mQuestionId);
        }
        return interfaceDataBean;
    }

    @Nullable
    AnswerBean getAnswerBean2(String mQuestionId) {
        AnswerInterfaceDataBean interfaceDataBean = getAnswerInterfaceData(mQuestionId);
        AnswerBean answerData;
        if (interfaceDataBean == null) {
            WlktLogger.logQuestion("interfaceDataBean == null");
            return null;
        } else {

            answerData = interfaceDataBean.getAnswerBean();
        }
        return answerData;
    }

    /**
     * Null when there is no interface data or no answer bean for the question.
     */
    String getAnswerGuid(String mQuestionId) {
        AnswerBean answerBean = getAnswerBean2(mQuestionId);
        if (answerBean == null) {
            return null;
        } else {
            return answerBean.getGuid();
        }
    }
}

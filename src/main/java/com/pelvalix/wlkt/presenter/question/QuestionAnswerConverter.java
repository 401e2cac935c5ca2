/*
 * Converts question and answer beans between the forms used to load, show and save answers.
 * buildAnswerInterfaceMap pairs each question with its answer by guid; buildWidgetAnswer turns
 * those pairs into a WidgetAnswerBean that holds answer, appraisal and comment entries for each
 * sub-question, plus a JSON copy of all answers. collectSmallDataItems later reads one
 * sub-question's entries back out of that bean. On the save side, buildSaveAnswers rebuilds
 * QuestionSaveAnswer objects from answer beans, takes handwriting from the WidgetAnswerBean
 * entries and clears their incremental handwriting as it goes, so the same bean is both read and
 * changed. changeAnswerState rescores answers against the original question resources in place,
 * and parseRemarks decodes zipped remark bytes in both the JSON form and the older
 * plain-handwriting form.
 */
package com.pelvalix.wlkt.presenter.question;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.AnswerDataInfoBean;
import com.pelvalix.wlkt.bean.AnswerInterfaceDataBean;
import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.NQuestionItemBean;
import com.pelvalix.wlkt.bean.QuestionResources;
import com.pelvalix.wlkt.bean.QuestionResourcesItem;
import com.pelvalix.wlkt.bean.QuestionSaveAnswer;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerItem;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerItemParent;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarks;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarksFiles;
import com.pelvalix.wlkt.bean.WidgetAnswerBean;
import com.pelvalix.wlkt.bean.WidgetAnswerDataBean;
import com.pelvalix.wlkt.database.bean.QuestionAnswerIdBean;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.PageUtils;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.QuestionAnswerItem;
import fcr.QuestionAnswerStemItem;
import fcr.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Every member is static and the class keeps no instance state, so results depend only on the
 * arguments, apart from the incremental handwriting that buildSaveRemarks clears on the
 * WidgetAnswerBean entries it is given.
 */
public class QuestionAnswerConverter {


    /**
     * Used as a prefix in the error logs written by the save-side builders.
     */
    private static final String TAG = QuestionAnswerConverter.class.getName();

    /**
     * [提交答案]， answer proto格式处理
     */
    static QuestionAnswerStemItem toStemItem(@NonNull AnswerBean answerBean, int answers, @NonNull WidgetAnswerDataBean.AnswerItem item) {

        // Both guids go through UUID.fromString, which throws IllegalArgumentException when the
        // string is not in standard UUID form, so the answer bean must carry well-formed question
        // and answer guids.
        QuestionAnswerStemItem stemItem = new QuestionAnswerStemItem();
        stemItem.setQuestionGuid(UUID.fromString(answerBean.getQuestionGuid()));
        stemItem.setAnswerGuid(UUID.fromString(answerBean.getGuid()));
        // A missing type is sent as 0 rather than failing on unboxing.
        stemItem.setType(answerBean.getType() == null ? 0 : answerBean.getType());

        QuestionAnswerItem questionAnswerItem = new QuestionAnswerItem();
        questionAnswerItem.setIndex(item.getIndex());

        //小题答案
        int field = 0;
        List<AnswerDataInfoBean> dataList = answerBean.getDataList();
        if (dataList != null && dataList.size() > 0) {
            for (AnswerDataInfoBean daa : dataList) {
                // The answers argument is the sub-question index to look up; if several data
                // entries share that index, the last one in list order supplies the field, and
                // with no match the field stays 0.
                if (daa != null && daa.getIndex() == answers) {
                    field = daa.getField() == null ? 0 : daa.getField();
                }
            }
        } else {
            WlktLogger.logQuestion("小题数据为空");
        }
        questionAnswerItem.setField(field);
        questionAnswerItem.setObjective(item.getObjective());
        String state = item.getState();
        // The state string is read as a base-4 number when PageUtils accepts it, e.g. "12" gives
        // 1*4+2 = 6 and "3" gives 3; any other string, including null or empty as far as that
        // check rejects them, falls back to 4.
        if (PageUtils.isBase4Digits(state)) {
            questionAnswerItem.setState(Integer.parseInt(state, 4));
        } else {
            questionAnswerItem.setState(4);
        }
        // The stem always carries exactly one answer item, and singletonList makes that list
        // immutable.
        stemItem.setAnswerList(Collections.singletonList(questionAnswerItem));
        return stemItem;
    }


    //初始化父item对象
    static QuestionSaveAnswerItemParent newParentItem(int objective) {
        QuestionSaveAnswerItemParent parent = new QuestionSaveAnswerItemParent();
        parent.setIndex(objective);
        parent.setObjective(0);
        parent.setSate("Wrong");
        parent.setScore(0.0);
        parent.setListenBeen(new ArrayList<>());
        return parent;
    }


    /**
     * 将题目及其答案数据处理为 WidgetAnswerBean
     *
     * @see NQuestionBean
     */
    @SuppressLint("UseSparseArrays")
    public static WidgetAnswerBean buildWidgetAnswer(List<NQuestionBean> nQuestionBeanList,
                                                     @NonNull Map<String, AnswerInterfaceDataBean> answerInterfaceDataBeanMap) throws IOException {
        // The input map is logged as JSON first; a serialisation failure here is only printed, so
        // it never stops the conversion.
        try {
            WlktLogger.logQuestion("answerInterfaceDataBeanMap:" + JsonUtil.toJson(answerInterfaceDataBeanMap));
        } catch (IOException e) {
            e.printStackTrace();
        }
        WidgetAnswerBean widgetAnswerBean = new WidgetAnswerBean();
        //answerItem
        Map<String, WidgetAnswerBean.AnswerItem> answerItemMap = new HashMap<>();
        // Collects the answer beans in question order so they can be serialised together as the
        // allAnswer JSON at the end.
        List<AnswerBean> answerBeans = new ArrayList<>();

        //循环题目
        for (NQuestionBean item : nQuestionBeanList) {
            // The key is built the same way as in buildAnswerInterfaceMap, the UUID's toString, so
            // map entries built there are found here.
            String mapKey = String.valueOf(item.getGuid());
            AnswerInterfaceDataBean answerInterfaceDataBean = answerInterfaceDataBeanMap.get(mapKey);
            // Questions with no entry in the map are left out of the result entirely; questions
            // that do have an entry but whose answer bean is null still get an AnswerItem.
            if (answerInterfaceDataBean == null) continue;
            //拿到当前题目的数据
            AnswerBean answerBean = answerInterfaceDataBean.getAnswerBean();
            WidgetAnswerBean.AnswerItem answerItem = new WidgetAnswerBean.AnswerItem();
            Map<Integer, WidgetAnswerBean.SmallAllData> answerSmallDataMap = new HashMap<>();
            List<NQuestionItemBean> nQuestionItemBeen = item.getnQuestionItemBeen();
            // When the question has no sub-question list, it still gets an empty sub-question map,
            // but its answer bean is not added to answerBeans and so is missing from the allAnswer
            // JSON.
            if (nQuestionItemBeen != null) {
                Map<Integer, AnswerDataInfoBean> dataMap = new HashMap<>();
                //collectAnswerBeans
                if (answerBean != null) {
                    answerBeans.add(answerBean);
                    List<AnswerDataInfoBean> dataList = answerBean.getDataList();
                    if (dataList != null) {
                        for (AnswerDataInfoBean dataInfoBean : dataList) {
                            // Data entries are keyed by sub-question index; if two entries share
                            // an index, the later one replaces the earlier.
                            dataMap.put(dataInfoBean.getIndex(), dataInfoBean);
                        }
                    }
                }
                WlktLogger.logQuestionDetail("item.getCategory():" + item.getCategory());
                //类别为6时额外处理索引为0的数据
                if (item.getCategory() == 6) {
                    AnswerDataInfoBean answerDataInfoBean = dataMap.get(0);

                    WidgetAnswerBean.SmallAllData smallData = buildSmallAllData(answerInterfaceDataBean, 0, answerDataInfoBean);
                    answerSmallDataMap.put(0, smallData);
                }
                for (NQuestionItemBean questionItemBean : nQuestionItemBeen) {
                    int index = questionItemBean.getIndex();
                    AnswerDataInfoBean answerDataInfoBean = dataMap.get(index);

                    // An entry is created for every declared sub-question even when no answer data
                    // exists for it; the answer part is then left unset, while appraisals and
                    // comments are still looked up by the same index.
                    WidgetAnswerBean.SmallAllData smallData = buildSmallAllData(answerInterfaceDataBean, questionItemBean.getIndex(), answerDataInfoBean);
                    answerSmallDataMap.put(index, smallData);
                }
            }
            answerItem.setAnswerItem(answerSmallDataMap);
            answerItemMap.put(mapKey, answerItem);
            // The same map instance is set on each pass, so after the loop it holds every question
            // that had a map entry.
            widgetAnswerBean.setAnswerAllItemMap(answerItemMap);
        }
        // This returns null when no answer beans were collected, and then allAnswer is left unset;
        // a toJson failure here, unlike the logging calls, propagates as IOException.
        List<WidgetAnswerDataBean> widgetAnswerDataBeanList = toWidgetAnswerDataList(answerBeans);
        if (widgetAnswerDataBeanList != null) {
            widgetAnswerBean.setAllAnswer(JsonUtil.toJson(widgetAnswerDataBeanList));
        }

        try {
            WlktLogger.logQuestion("widgetAnswerBean:" + JsonUtil.toJson(widgetAnswerBean));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return widgetAnswerBean;
    }

    //获取answerSmallData，appraiseSmallData，commentSmallData,组合成一个allSmallData
    private static WidgetAnswerBean.SmallAllData buildSmallAllData(AnswerInterfaceDataBean answerInterfaceDataBean, int index, AnswerDataInfoBean dataInfoBean) throws IOException {
        // Merges up to three sources for one sub-question: the question's own answer, tagged 10,
        // the appraisal answers, tagged 100, and the comment answers, tagged 1000.
        WidgetAnswerBean.SmallAllData smallAllData = new WidgetAnswerBean.SmallAllData();
        //答案
        {
            AnswerBean answerBean = answerInterfaceDataBean.getAnswerBean();
            // The answer part is filled only when both the answer bean and a data entry for this
            // index exist; a missing send user id becomes -1.
            if (answerBean != null && dataInfoBean != null) {
                WidgetAnswerBean.SmallDataItem smallDataItem = buildSmallDataItem(10,
                        answerBean.getSendUserId() == null ? -1 : answerBean.getSendUserId(),
                        answerBean.getSendUserName(),
                        answerBean.getUserName(),
                        answerBean.getUserId(), dataInfoBean);
                if (smallDataItem != null) {
                    smallAllData.setAnswerSmallData(smallDataItem);
                }
            }
        }
        //评价
        {
            if (answerInterfaceDataBean.getAppraiseAnswerBeanList() != null) {
                // The appraisal and comment lists are set even when empty, but stay null when the
                // interface bean has no list at all.
                smallAllData.setAppraiseSmallData(buildSmallDataItems(100, index, answerInterfaceDataBean.getAppraiseAnswerBeanList()));
            }
        }
        //点评
        {
            if (answerInterfaceDataBean.getCommentBeanList() != null) {
                smallAllData.setCommentSmallData(buildSmallDataItems(1000, index, answerInterfaceDataBean.getCommentBeanList()));
            }
        }
        return smallAllData;
    }

    //目前仅用在评价、点评的处理场景
    private static List<WidgetAnswerBean.SmallDataItem> buildSmallDataItems(int tag, int answerIndex, List<AnswerBean> answerBeanList) throws IOException {
        // A null input list gives null, while a list with no entries matching the index gives an
        // empty list, and callers check for both.
        if (answerBeanList != null) {
            List<WidgetAnswerBean.SmallDataItem> smallDataItemList = new ArrayList<>();
            for (AnswerBean answerBean : answerBeanList) {
                int sendUserId = answerBean.getSendUserId() == null ? -1 : answerBean.getSendUserId();
                List<AnswerDataInfoBean> dataList = answerBean.getDataList();
                // Answers without data are skipped; every data entry whose index equals
                // answerIndex adds its own item, so one answer bean can add several.
                if (dataList == null) continue;
                for (AnswerDataInfoBean answerDataInfoBean : dataList) {
                    if (answerDataInfoBean.getIndex() == answerIndex) {
                        WidgetAnswerBean.SmallDataItem smallDataItem = buildSmallDataItem(tag, sendUserId, answerBean.getSendUserName(), answerBean.getUserName(), answerBean.getUserId(), answerDataInfoBean);
                        if (smallDataItem != null) {
                            smallDataItemList.add(smallDataItem);
                        }
                    }
                }
            }
            return smallDataItemList;
        }
        return null;
    }


    //组装单条数据，tag 10 为答案，100 为评价，1000 为点评
    private static WidgetAnswerBean.SmallDataItem buildSmallDataItem(int tag, int sendUserId, String sendUserName, String userName, int userId, AnswerDataInfoBean answerDataInfoBean) throws IOException {
        WidgetAnswerBean.SmallDataItem smallDataItem = new WidgetAnswerBean.SmallDataItem();
        // toAnswerItem is called before the null check and returns null for a null entry, so the
        // order is harmless; a null entry makes this method return null.
        WidgetAnswerDataBean.AnswerItem answerItem = toAnswerItem(answerDataInfoBean);

        if (answerDataInfoBean == null) {
            smallDataItem = null;
        } else {
            smallDataItem.setTag(tag);
            smallDataItem.setUserId(userId);
            smallDataItem.setUserName(userName);
            smallDataItem.setSendUserId(sendUserId);
            smallDataItem.setSendUserName(sendUserName);
            // The answer item is stored as a JSON string, not as an object, so readers must parse
            // it back.
            smallDataItem.setAnswer(JsonUtil.toJson(answerItem));
            List<AnswerRemarkInfoBean> remarks = answerDataInfoBean.getRemarkList();
            if (remarks != null) {
                for (AnswerRemarkInfoBean answerRemark : remarks) {
                    // parseRemarks never returns null, since each path that leaves it null
                    // replaces it with a new empty object, so the getters below can be called
                    // directly.
                    QuestionSaveAnswerRemarks questionSaveAnswerRemarks = parseRemarks(answerRemark.getRemarks());
                    List<QuestionSaveAnswerRemarksFiles> filesList = questionSaveAnswerRemarks.getFilesList();
                    // The remark type picks which layer field is filled, and the tag limits it:
                    // type 1 only for answers (10), type 3 only for comments (1000), types 2, 4
                    // and 5 for answers and appraisals (10 or 100), and any other type is ignored.
                    // When several remarks share a type, the last one wins.
                    switch (answerRemark.getRemarkType()) {
                        case 1:
                            if (tag == 10) {
                                smallDataItem.setLayerRemarkGuid(answerRemark.getGuid());
                                smallDataItem.setLayerRemark(questionSaveAnswerRemarks.getHandwriting());
                                // Files are attached only when the list is non-empty, so an empty
                                // files list leaves any earlier value in place.
                                if (filesList != null && filesList.size() > 0) {
                                    smallDataItem.setLayerRemarkFiles(filesList);
                                }
                            }
                            break;
                        case 2:
                            if (tag == 10 || tag == 100) {
                                smallDataItem.setLayerAnswerGuid(answerRemark.getGuid());
                                smallDataItem.setLayerAnswer(questionSaveAnswerRemarks.getHandwriting());
                                if (filesList != null && filesList.size() > 0) {
                                    smallDataItem.setLayerAnswerFiles(filesList);
                                }
                            }
                            break;
                        case 3:
                            if (tag == 1000) {
                                smallDataItem.setLayerCommentGuid(answerRemark.getGuid());
                                smallDataItem.setLayerComment(questionSaveAnswerRemarks.getHandwriting());
                                if (filesList != null && filesList.size() > 0) {
                                    smallDataItem.setLayerCommentFiles(filesList);
                                }
                            }
                            break;
                        case 4:
                            if (tag == 10 || tag == 100) {
                                smallDataItem.setLayerAppraiseGuid(answerRemark.getGuid());
                                smallDataItem.setLayerAppraise(questionSaveAnswerRemarks.getHandwriting());
                                if (filesList != null && filesList.size() > 0) {
                                    smallDataItem.setLayerAppraiseFiles(filesList);
                                }
                            }
                            break;
                        case 5:
                            if (tag == 10 || tag == 100) {
                                smallDataItem.setLayerPerusalGuid(answerRemark.getGuid());
                                smallDataItem.setLayerPerusal(questionSaveAnswerRemarks.getHandwriting());
                                if (filesList != null && filesList.size() > 0) {
                                    smallDataItem.setLayerPerusalFiles(filesList);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return smallDataItem;
    }

/*
 *   数据有新数据结构（json），有旧数据结构（仅handwriting）
 *   解压二进制串后先按新数据结构解析，失败时按旧数据结构处理
 * */


    public static QuestionSaveAnswerRemarks parseRemarks(byte[] remarks) {

        String remarkJson = Utils.ZipToString(remarks);
        // Starting with null when there is text is what lets the null check below detect a failed
        // or empty JSON parse.
        QuestionSaveAnswerRemarks questionSaveAnswerRemarks = TextUtils.isEmpty(remarkJson) ? new QuestionSaveAnswerRemarks() : null;
        WlktLogger.logQuestion(" remarkJson:" + remarkJson);

        if (!TextUtils.isEmpty(remarkJson)) {
            try {
                questionSaveAnswerRemarks = JsonUtil.fromJson(remarkJson, QuestionSaveAnswerRemarks.class);
            } catch (IOException e) {
                WlktLogger.logQuestion("新数据结构解析失败：" + e);
            }
            WlktLogger.logQuestion(" questionSaveAnswerRemarks：" + questionSaveAnswerRemarks);
            //老的数据结构处理
            if (questionSaveAnswerRemarks == null) {
                questionSaveAnswerRemarks = new QuestionSaveAnswerRemarks();

                // Text that failed JSON parsing but contains '#' or '$' is only logged, so the
                // returned object has no handwriting; other text is stored as handwriting with its
                // whitespace removed by JsonUtil.
                if (remarkJson.contains("#") || remarkJson.contains("$")) {
                    WlktLogger.logQuestion(" 新数据结构");
                } else {
                    WlktLogger.logQuestion(" 老数据结构");
                    questionSaveAnswerRemarks.setHandwriting(JsonUtil.removeWhitespace(remarkJson));
                    WlktLogger.logQuestion(" replaceBlank   remarkJson:" + remarkJson);
                }
                WlktLogger.logQuestion(" questionSaveAnswerRemarks：" + questionSaveAnswerRemarks);
            }
        }
        return questionSaveAnswerRemarks;
    }




    private static List<WidgetAnswerDataBean> toWidgetAnswerDataList(List<AnswerBean> answerBeans) {
        // Returns null, not an empty list, for null or empty input, and buildWidgetAnswer then
        // skips setting allAnswer.
        if (answerBeans == null || answerBeans.isEmpty()) return null;
        List<WidgetAnswerDataBean> widgetAnswerDataBeans = new ArrayList<>();
        for (AnswerBean answerBean : answerBeans) {

            WidgetAnswerDataBean widgetAnswerDataBean = new WidgetAnswerDataBean();
            widgetAnswerDataBean.setAnswerId(answerBean.getGuid());
            if (answerBean.getClassified() != null) {
                // A null classification stays null; otherwise the code is mapped to its name by
                // CodeMapper.evaluationName.
                widgetAnswerDataBean.setClassified(CodeMapper.evaluationName(answerBean.getClassified()));
            } else {
                widgetAnswerDataBean.setClassified(null);
            }

            widgetAnswerDataBean.setId(answerBean.getQuestionGuid());
            // The id field carries the question guid, while answerId carries the answer's own
            // guid.
            widgetAnswerDataBean.setFavorite(answerBean.getCollect());

            List<WidgetAnswerDataBean.AnswerItem> answerItems = new ArrayList<>();
            List<AnswerDataInfoBean> dataList = answerBean.getDataList();
            if (dataList != null) {
                for (AnswerDataInfoBean answerDataInfoBean : dataList) {
                    WidgetAnswerDataBean.AnswerItem answerItem = toAnswerItem(answerDataInfoBean);
                    // Only null data entries give a null item, so every non-null entry is kept, in
                    // list order.
                    if (answerItem != null) {
                        answerItems.add(answerItem);
                    }
                }
            }
            widgetAnswerDataBean.setItems(answerItems);
            widgetAnswerDataBeans.add(widgetAnswerDataBean);
        }
        // 结果作为 widgetAnswerBean.getAllAnswer 的内容

        return widgetAnswerDataBeans;
    }

    //AnswerDataInfoBean 转为 WidgetAnswerDataBean.AnswerItem
    private static WidgetAnswerDataBean.AnswerItem toAnswerItem(AnswerDataInfoBean answerDataInfoBean) {
        WidgetAnswerDataBean.AnswerItem answerItem = new WidgetAnswerDataBean.AnswerItem();
        List<WidgetAnswerDataBean.ListenItem> listenItems = new ArrayList<>();
        // A new item and an empty listen list are created before the null check, but only the
        // non-null branch uses them; a null entry returns null.
        if (answerDataInfoBean == null) {
            answerItem = null;
        } else {

            answerItem.setIndex(answerDataInfoBean.getIndex());
            // The score is copied only when present, so a null score leaves the AnswerItem's own
            // default.
            if (answerDataInfoBean.getScore() != null) {
                answerItem.setScore(answerDataInfoBean.getScore());
            }
            if (answerDataInfoBean.getObjective() == null) {
                answerItem.setObjective(0);
            } else {
                answerItem.setObjective(answerDataInfoBean.getObjective());
            }
            // A null state becomes the literal "NotAnswer"; non-null codes are turned into names
            // by CodeMapper.answerStatusName.
            if (answerDataInfoBean.getState() == null) {
                answerItem.setState("NotAnswer");
            } else {
                answerItem.setState(CodeMapper.answerStatusName(answerDataInfoBean.getState()));
            }
            List<String> answers = answerDataInfoBean.getListen();
            List<Integer> wordStates = answerDataInfoBean.getWordState();
            if (answers != null) {
                for (int i = 0; i < answers.size(); i++) {
                    WidgetAnswerDataBean.ListenItem listenItem = new WidgetAnswerDataBean.ListenItem();
                    listenItem.setAnswer(answers.get(i));
                    // Word states pair with listen answers by position; with three answers and two
                    // word states, the third listen item gets no state, and extra word states are
                    // ignored.
                    if (wordStates != null && wordStates.size() > i) {
                        listenItem.setState(CodeMapper.answerStatusName(wordStates.get(i)));
                    }
                    listenItems.add(listenItem);
                }
            }
            answerItem.setListenItems(listenItems);
        }
        return answerItem;
    }

    //按题目 guid 关联对应的答案
    public static Map<String, AnswerInterfaceDataBean> buildAnswerInterfaceMap(List<NQuestionBean> nQuestionBeanList, List<AnswerBean> answerBeans) {
        Map<String, AnswerInterfaceDataBean> map = new HashMap<>();
        for (NQuestionBean bean : nQuestionBeanList) {
            AnswerInterfaceDataBean answerInterfaceDataBean = new AnswerInterfaceDataBean();
            for (AnswerBean answerBean : answerBeans) {
                String questionId = answerBean.getQuestionGuid();
                // Matching is an exact string comparison between the answer's raw question guid
                // and the UUID's toString, which is lowercase with hyphens and no braces, so a
                // question guid stored in another form does not match; every answer must have a
                // non-null question guid.
                if (questionId.equals(bean.getGuid().toString())) {
                    answerInterfaceDataBean.setAnswerBean(answerBean);
                }
            }
            map.put(bean.getGuid().toString(), answerInterfaceDataBean);
        }
        return map;
    }


    //汇总某小题的答案、评价和点评数据
    static List<WidgetAnswerBean.SmallDataItem> collectSmallDataItems(@NonNull WidgetAnswerBean.AnswerItem answerItem, int objective) {
        List<WidgetAnswerBean.SmallDataItem> smallDataItemList = new ArrayList<>();
        //拿到 answerItem 中该小题的数据
        WidgetAnswerBean.SmallAllData smallAllData = answerItem.getAnswerItem().get(objective);
        WidgetAnswerBean.SmallAllData defaultSmallAllData = null;
        if (answerItem.getAnswerItem().containsKey(0)) {
            defaultSmallAllData = answerItem.getAnswerItem().get(0);
        }
        // A missing entry for the index is logged as an exception and gives an empty list instead
        // of throwing.
        if (smallAllData == null) {
            WlktLogger.logQuestionException(new NullPointerException("smallAllData == null"));
        } else {
            WidgetAnswerBean.SmallDataItem answerSmallData = smallAllData.getAnswerSmallData();
            List<WidgetAnswerBean.SmallDataItem> appraiseSmallDataList = smallAllData.getAppraiseSmallData();
            List<WidgetAnswerBean.SmallDataItem> commentSmallDataList = smallAllData.getCommentSmallData();
            List<WidgetAnswerBean.SmallDataItem> defaultAppraiseSmallDataList = defaultSmallAllData == null ? null : defaultSmallAllData.getAppraiseSmallData();
            List<WidgetAnswerBean.SmallDataItem> defaultCommentSmallDataList = defaultSmallAllData == null ? null : defaultSmallAllData.getCommentSmallData();

            if (answerSmallData != null) {
                smallDataItemList.add(answerSmallData);
            }
            boolean isFiltered;
            if (appraiseSmallDataList != null && appraiseSmallDataList.size() > 0) {
                for (WidgetAnswerBean.SmallDataItem item : appraiseSmallDataList) {
                    // An appraisal is added when it has appraisal handwriting and is not yet in
                    // the list; duplicates are judged by the list's contains, and so by
                    // SmallDataItem's equals.
                    isFiltered = !TextUtils.isEmpty(item.getLayerAppraise()) && !smallDataItemList.contains(item);
                    if (isFiltered) {//默认
                        smallDataItemList.add(item);
                    } else {
                        // When an appraisal has no handwriting of its own, it is still added once
                        // for each default appraisal from the same user id that has handwriting
                        // and is not yet in the list, so the sub-question's item is shown in place
                        // of the default one.
                        if (defaultAppraiseSmallDataList != null) {
                            for (WidgetAnswerBean.SmallDataItem smallDataItem : defaultAppraiseSmallDataList) {
                                int userId = item.getUserId();
                                int defaultUserId = smallDataItem.getUserId();
                                isFiltered = userId == defaultUserId
                                        && !TextUtils.isEmpty(smallDataItem.getLayerAppraise())
                                        && !smallDataItemList.contains(smallDataItem);
                                //老师评价 兼容性
                                if (isFiltered) {
                                    smallDataItemList.add(item);
                                }
                            }
                        }
                    }
                }
            } else {
                // With no appraisals for this index at all, the default appraisals that have
                // handwriting are used directly.
                if (defaultAppraiseSmallDataList != null && defaultAppraiseSmallDataList.size() > 0) {
                    for (WidgetAnswerBean.SmallDataItem item : defaultAppraiseSmallDataList) {
                        isFiltered = !TextUtils.isEmpty(item.getLayerAppraise()) && !smallDataItemList.contains(item);
                        if (isFiltered) {//默认
                            smallDataItemList.add(item);
                        }
                    }
                }
            }
            //老师点评 兼容性
            if (commentSmallDataList != null && commentSmallDataList.size() > 0) {
                for (WidgetAnswerBean.SmallDataItem item : commentSmallDataList) {
                    isFiltered = !TextUtils.isEmpty(item.getLayerComment()) && !smallDataItemList.contains(item);
                    if (isFiltered) {//默认
                        smallDataItemList.add(item);
                    } else {
                        if (defaultCommentSmallDataList != null) {
                            for (WidgetAnswerBean.SmallDataItem smallDataItem : defaultCommentSmallDataList) {
                                // Unlike the appraisal fallback, this does not compare user ids:
                                // each default comment with handwriting can add the current
                                // comment, as long as that comment is not yet in the list.
                                isFiltered = !TextUtils.isEmpty(smallDataItem.getLayerComment()) && !smallDataItemList.contains(item);
                                if (isFiltered) {
                                    smallDataItemList.add(item);
                                }
                            }
                        }
                    }
                }
            } else {
                // With no comments for this index, default comments with handwriting are used
                // directly, mirroring the appraisal branch.
                if (defaultCommentSmallDataList != null && defaultCommentSmallDataList.size() > 0) {
                    for (WidgetAnswerBean.SmallDataItem item : defaultCommentSmallDataList) {
                        isFiltered = !TextUtils.isEmpty(item.getLayerComment()) && !smallDataItemList.contains(item);
                        if (isFiltered) {//默认
                            smallDataItemList.add(item);
                        }
                    }
                }
            }
        }
        return smallDataItemList;
    }

    /**
     * Returns null for a null input list and otherwise one NQuestionBean per resource, in the same
     * order, each with its sub-questions' indexes and categories.
     */
    public static List<NQuestionBean> toNQuestionBeans(List<QuestionResources> questionResourcesList) {
        List<NQuestionBean> ret = new ArrayList<>();
        if (questionResourcesList == null) {
            ret = null;
        } else {
            for (QuestionResources qr : questionResourcesList) {
                NQuestionBean item = new NQuestionBean();
                // The id has its braces stripped before parsing, and UUID.fromString throws
                // IllegalArgumentException if what remains is not a standard UUID.
                item.setGuid(UUID.fromString(AppTools.stripBraces(qr.getId())));
                List<QuestionResourcesItem> answerItems = qr.getQuestionResourcesItems();
                List<NQuestionItemBean> nQuestionItemBeans = new ArrayList<>();
                if (answerItems != null) {
                    for (QuestionResourcesItem ai : answerItems) {
                        NQuestionItemBean questionAnswer = new NQuestionItemBean();
                        questionAnswer.setIndex(ai.getIndex());
                        // Category keys are turned into ints by CodeMapper for both the question
                        // and each sub-question; buildWidgetAnswer reads the question's category.
                        questionAnswer.setCategory(CodeMapper.questionTypeKeyToInt(ai.getCategory()));
                        nQuestionItemBeans.add(questionAnswer);
                    }
                }
                item.setCategory(CodeMapper.questionTypeKeyToInt(qr.getCategory()));
                item.setnQuestionItemBeen(nQuestionItemBeans);
                ret.add(item);
            }
        }
        return ret;
    }

    /**
     * Packs the answer id, user id and question id into a database id bean without checking them.
     */
    static QuestionAnswerIdBean buildAnswerIdBean(UUID answerId, int userId, UUID questionId) {
        QuestionAnswerIdBean bean = new QuestionAnswerIdBean();
        bean.setUuid(answerId);
        bean.setUserId(userId);
        bean.setQuestionId(questionId);
        return bean;
    }


    //根据原题答案重新计算答案中每个小题的状态
    public static List<AnswerBean> changeAnswerState(List<QuestionResources> originQuestionBean, List<AnswerBean> changeQuestionBean) {
        // The log reads the first answer's data list, so the list must be non-empty and its first
        // element must have a data list.
        WlktLogger.logQuestion(" changeAnswerState: " + changeQuestionBean.get(0).getDataList().size());
        List<AnswerDataInfoBean> dataList = null;
        boolean hasRelateQuestion = false;
        for (int i = 0; i < originQuestionBean.size(); i++) {//遍历大题
            QuestionResources qr = originQuestionBean.get(i);

            // The flag is reset for each question resource, so after the loop it reflects only the
            // last resource; dataList likewise ends up as the data list of the last answer bean
            // examined.
            hasRelateQuestion = false;

            for (int k = 0; k < changeQuestionBean.size(); k++) {
                AnswerBean answerBean = changeQuestionBean.get(k);
                dataList = answerBean.getDataList();
                //有关联的大题
                if (qr.getId().equals(answerBean.getQuestionGuid())) {

                    hasRelateQuestion = true;

                    List<QuestionResourcesItem> origins = qr.getQuestionResourcesItems();

                    // Every matched answer must have a non-null data list, since its size is read
                    // without a check.
                    for (int j = 0; j < dataList.size(); j++) {//遍历答案的小题
                        AnswerDataInfoBean infoBean = dataList.get(j);

                        QuestionResourcesItem filterTmp = null;
                        // Index 0 entries are skipped and keep their stored state.
                        if (infoBean.getIndex() == 0) continue;
                        //找出对应的答案 对象
                        for (QuestionResourcesItem qrin : origins) {
                            // If several original items share an index, the last one in the list
                            // is used; sub-answers with no matching original item keep their old
                            // state.
                            if (infoBean.getIndex() == qrin.getIndex()) {
                                filterTmp = qrin;
                            }
                        }

                        //计算得出结果
                        if (filterTmp != null) {

                            // The original item must carry a question answer, since its objective
                            // is read without a null check.
                            String compare = CodeMapper.compareAnswer(filterTmp.getQuestionAnswer().getObjective(),
                                                                   infoBean.getObjective());
                            infoBean.setState(CodeMapper.answerStatusCode(compare));
                        }
                    }
                }
            }
        }

        // When the last question resource matched no answer, every entry of the last answer bean's
        // data list is set to state 5; an empty resource list leaves dataList null, so nothing
        // changes.
        if (!hasRelateQuestion && dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setState(5);
            }
        }

        return changeQuestionBean;
    }

    /**
     * Builds one QuestionSaveAnswer per answer bean, in order, with the classification fixed to
     * "Good". A null WidgetAnswerBean, or a question missing from its map, is only logged, and the
     * items are then built without handwriting from the widget.
     */
    static List<QuestionSaveAnswer> buildSaveAnswers(boolean isIncrementSave,
                                                     List<AnswerBean> answerBeanList,
                                                     WidgetAnswerBean widgetAnswerBea) {
        List<QuestionSaveAnswer> saveAnswerList = new ArrayList<>();
        Map<String, WidgetAnswerBean.AnswerItem> answerItemMap = null;
        if (widgetAnswerBea != null) {
            answerItemMap = widgetAnswerBea.getAnswerAllItemMap();
        } else {
            WlktLogger.logError(TAG + " widgetAnswerBea is null");
        }
        for (AnswerBean answerBean : answerBeanList) {
            //组装
            QuestionSaveAnswer questionSaveAnswer = new QuestionSaveAnswer();
            questionSaveAnswer.setAnswer_id(answerBean.getGuid());
            questionSaveAnswer.setClassified("Good");
            questionSaveAnswer.setFavorite(answerBean.getCollect());
            String questionId = answerBean.getQuestionGuid();
            questionSaveAnswer.setId(questionId);

            WidgetAnswerBean.AnswerItem answerItem = null;
            if (answerItemMap != null) {
                answerItem = answerItemMap.get(questionId);
            } else {
                WlktLogger.logError(TAG + " answerItemMap is null");

            }
            //装小项的值
            Map<Integer, WidgetAnswerBean.SmallAllData> answerItemMapValue = null;
            if (answerItem != null) {
                answerItemMapValue = answerItem.getAnswerItem();
            } else {
                WlktLogger.logError(TAG + " answerItem is null");
            }

            List<AnswerDataInfoBean> dataList = answerBean.getDataList();
            List<QuestionSaveAnswerItem> quAnswerItems = new ArrayList<>();

            // With a null data list the item list is never set on the save answer, so it keeps
            // whatever default QuestionSaveAnswer has, rather than an empty list.
            if (dataList != null) {
                for (AnswerDataInfoBean answerDataInfo : dataList) {
                    QuestionSaveAnswerItem quAnswerItem = buildSaveAnswerItem(isIncrementSave, answerDataInfo, answerItemMapValue);
                    quAnswerItems.add(quAnswerItem);
                }
                questionSaveAnswer.setQuAnswerItems(quAnswerItems);
            }
            saveAnswerList.add(questionSaveAnswer);
        }
        return saveAnswerList;
    }

    /**
     * Builds the saved form of one sub-answer: type fixed at 2, score 0, an empty listen list and
     * the objective defaulting to 0. The state is set only when present, and each stored remark is
     * converted in order using the widget entry for the same index.
     */
    private static QuestionSaveAnswerItem buildSaveAnswerItem(boolean isIncrementSave, AnswerDataInfoBean answerDataInfo, Map<Integer, WidgetAnswerBean.SmallAllData> answerItemMapValue) {
        QuestionSaveAnswerItem quAnswerItem = new QuestionSaveAnswerItem();
        quAnswerItem.setIndex(answerDataInfo.getIndex());

        if (answerDataInfo.getObjective() != null) {
            quAnswerItem.setObjective(answerDataInfo.getObjective());
        } else {
            quAnswerItem.setObjective(0);
        }

        quAnswerItem.setType(2);
        quAnswerItem.setScore(0d);
        quAnswerItem.setListenBeen(new ArrayList<>());
        if (answerDataInfo.getState() != null) {
            quAnswerItem.setSate(CodeMapper.answerStatusName(answerDataInfo.getState()));
        }

        List<AnswerRemarkInfoBean> answerRemarks = answerDataInfo.getRemarkList();
        List<QuestionSaveAnswerRemarks> questionSaveAnswerRemarks = new ArrayList<>();

        WidgetAnswerBean.SmallAllData smallAllData = null;
        if (answerItemMapValue != null) {
            // Widget entries are keyed by sub-question index, the same key buildWidgetAnswer used,
            // so only the answer part of that entry is passed on and appraisals and comments are
            // not saved here.
            smallAllData = answerItemMapValue.get(answerDataInfo.getIndex());
        }
        WidgetAnswerBean.SmallDataItem smallDataItem = null;
        if (smallAllData != null) {
            smallDataItem = smallAllData.getAnswerSmallData();
        }
        if (answerRemarks != null) {
            for (AnswerRemarkInfoBean item : answerRemarks) {
                QuestionSaveAnswerRemarks saveAnswerRemarks = buildSaveRemarks(isIncrementSave, item, smallDataItem);
                questionSaveAnswerRemarks.add(saveAnswerRemarks);
            }
        }
        quAnswerItem.setRemarks(questionSaveAnswerRemarks);
        return quAnswerItem;
    }

    /**
     * Only type-2 remarks are filled in; any other type yields an empty QuestionSaveAnswerRemarks
     * that is still added to the list.
     */
    private static QuestionSaveAnswerRemarks buildSaveRemarks(boolean isIncrementSave,
                                                              AnswerRemarkInfoBean item,
                                                              WidgetAnswerBean.SmallDataItem smallDataItem) {
        QuestionSaveAnswerRemarks saveAnswerRemark = new QuestionSaveAnswerRemarks();
        if (item.getRemarkType() == 2) {
            saveAnswerRemark.setFilesList(new ArrayList<>());
            saveAnswerRemark.setName("Answer");
            saveAnswerRemark.setRemarkId(item.getGuid());
            if (smallDataItem != null) {
                // Incremental saves send only the handwriting gathered since the last save, while
                // full saves send the whole answer layer; an empty or null string leaves the
                // handwriting unset.
                String layerAnswer = isIncrementSave ? smallDataItem.getIncrementLayerAnswer() : smallDataItem.getLayerAnswer();
                if (!TextUtils.isEmpty(layerAnswer)) {
                    saveAnswerRemark.setHandwriting(layerAnswer);
                }
                // This replaces the empty files list set above with the widget's answer files,
                // which may be null.
                saveAnswerRemark.setFilesList(smallDataItem.getLayerAnswerFiles());
                // Clearing the incremental handwriting after it has been read means a later
                // incremental save sends only newer strokes; because it is cleared on the shared
                // widget entry, a second type-2 remark on the same sub-answer in the same save
                // gets no incremental handwriting.
                smallDataItem.setIncrementLayerAnswer("");
            } else {
                WlktLogger.logError(TAG + " smallDataItem is null:");
            }
        }
        return saveAnswerRemark;
    }

}

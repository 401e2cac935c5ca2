/*
 * Translates answer records in both directions between the local database beans (AnswerBean,
 * AnswerDataInfoBean, AnswerRemarkInfoBean, AnswerDataSourcesBean) and the fcr submission and sync
 * objects. Outbound, toStemItems and toRemarkItems turn stored beans into submission items,
 * fillEmptyAnswers patches items that carry no answer bytes, and buildRemarkFiles re-encodes
 * remark payloads. Inbound, toDataSource writes a server AnswerInfo into a database bean, merging
 * it with the stored entries through mergeDataBeans, which keys them by data index. GUIDs are
 * strings in the beans and UUIDs in fcr objects, and remark payloads are zipped JSON bytes handled
 * by Utils.StringToZip and QuestionAnswerConverter.parseRemarks.
 */
package com.pelvalix.wlkt.answersync;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseArray;

import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.AnswerDataInfoBean;
import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarks;
import com.pelvalix.wlkt.bean.QuestionSaveAnswerRemarksFiles;
import com.pelvalix.wlkt.database.bean.AnswerDataSourcesBean;
import com.pelvalix.wlkt.presenter.question.QuestionAnswerConverter;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.log.collect.LogCollectUtil;

import fcr.AnswerDataInfo;
import fcr.AnswerInfo;
import fcr.AnswerRemarkDataInfo;
import fcr.AnswerRemarkInfo;
import fcr.AnswerRemarkItem;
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

import org.codehaus.jackson.type.TypeReference;

public class AnswerDataConverter {

    /**
     * Builds one stem item of type 1 per bean and one answer item per data entry, keeping input
     * order. The bean's data list must be non-null. Each data entry needs at least one remark,
     * because the answer bytes and their GUID come from the first remark only, and an empty remark
     * list throws. GUID strings must be in UUID form, or UUID.fromString throws.
     */
    static List<QuestionAnswerStemItem> toStemItems(@NonNull List<AnswerBean> answerBeans) {
        WlktLogger.logAnswerDataSources("根据GUID 获取数据库中的数据并转换成提交对象 answerBeans:" + answerBeans);
        List<QuestionAnswerStemItem> result = new ArrayList<>();
        for (AnswerBean item : answerBeans) {
            QuestionAnswerStemItem stemItem = new QuestionAnswerStemItem();
            stemItem.setType(1);
            stemItem.setAnswerGuid(UUID.fromString(item.getGuid()));
            stemItem.setQuestionGuid(UUID.fromString(item.getQuestionGuid()));

            List<QuestionAnswerItem> answers = new ArrayList<>();
            for (AnswerDataInfoBean answerInfo : item.getDataList()) {
                QuestionAnswerItem answerItem = new QuestionAnswerItem();
                answerItem.setField(answerInfo.getField());
                answerItem.setIndex(answerInfo.getIndex());
                answerItem.setListen(answerInfo.getListen());
                // A missing objective flag is sent as 0.
                int objective = answerInfo.getObjective() == null ? 0 : answerInfo.getObjective().intValue();
                answerItem.setObjective(objective);
                answerItem.setState(answerInfo.getState());
                answerItem.setWordState(answerInfo.getWordState());
                AnswerRemarkInfoBean remark = answerInfo.getRemarkList().get(0);
                answerItem.setAnswerData(remark.getRemarks());
                answerItem.setAnswerDataGuid(UUID.fromString(remark.getGuid()));
                answers.add(answerItem);
            }
            stemItem.setAnswerList(answers);
            result.add(stemItem);
        }
        return result;
    }

    /**
     * Works on the items in place. An item whose answer bytes are null or zero length receives a
     * zipped placeholder with empty handwriting. The state rule below uses hasAnswer as it was
     * before the placeholder, so a filled-in item never gets state 5.
     */
    public static void fillEmptyAnswers(List<QuestionAnswerStemItem> stemItemList) {
        for (QuestionAnswerStemItem lowerItem : stemItemList) {
            List<QuestionAnswerItem> list = lowerItem.getAnswerList();

            for (QuestionAnswerItem stemItem : list) {
                byte[] answerData = stemItem.getAnswerData();
                // A null field maps to -1, which can never match field 3 in the state rule.
                int field = stemItem.getField() == null ? -1 : stemItem.getField();
                boolean hasAnswer = answerData != null && answerData.length > 0;
                if (!hasAnswer) {
                    String answerDataStr = "{\"Handwriting\":\"\",\"Name\":\"Answer\"}";
                    stemItem.setAnswerData(Utils.StringToZip(answerDataStr));
                    try {
                        // The whole item, now holding the placeholder, is serialized and zipped
                        // into the local answerData only. The item keeps the placeholder bytes,
                        // and this local is read only by the handwriting parse below. On
                        // IOException the local keeps its null or empty value.
                        answerDataStr = JsonUtil.toJson(stemItem);
                        answerData = Utils.StringToZip(answerDataStr);
                    } catch (IOException e) {
                        WlktLogger.logAnswerDataSourcesException(e);
                    }
                }
                // 字段为3、有作答数据但笔迹为空时，状态置为5
                String handwriting = QuestionAnswerConverter.parseRemarks(answerData).getHandwriting();

                // Example: field 3 with non-empty original bytes whose parsed handwriting is empty
                // gets state 5. The same item with a null field (-1), or with no original bytes,
                // keeps its state.
                if (field == 3 && hasAnswer && TextUtils.isEmpty(handwriting)) {
                    stemItem.setState(5);
                }
            }
        }
    }

    /**
     * Collects the type-1 remarks of all beans into one flat list, in bean, then data entry, then
     * remark order. Each item is tagged with its bean's answer GUID and its data entry's index.
     * Beans with a null data list and entries with a null remark list are skipped. A failed JSON
     * dump for the log only prints a stack trace, and the conversion goes on.
     */
    static List<AnswerRemarkItem> toRemarkItems(List<AnswerBean> answerBeans) {
        try {
            WlktLogger.logAnswerDataSources("通过AnswerBean 获取提交笔记需要的笔记对象列表 answerBeans:" + JsonUtil.toJson(answerBeans));
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<AnswerRemarkItem> result = new ArrayList<>();
        for (AnswerBean item : answerBeans) {
            List<AnswerDataInfoBean> dataList = item.getDataList();
            if (dataList == null) {
                continue;
            }
            for (AnswerDataInfoBean answerInfo : dataList) {
                List<AnswerRemarkInfoBean> remarkList = answerInfo.getRemarkList();
                if (remarkList == null) {
                    continue;
                }

                for (AnswerRemarkInfoBean remark : remarkList) {
                    // 只处理 type=1 的笔记
                    if (remark.getRemarkType() == 1) {
                        AnswerRemarkItem remarkItem = new AnswerRemarkItem();
                        remarkItem.setAnswerGuid(UUID.fromString(item.getGuid()));
                        remarkItem.setGuid(UUID.fromString(remark.getGuid()));
                        remarkItem.setData(remark.getRemarks());
                        remarkItem.setIndex(answerInfo.getIndex());
                        remarkItem.setType(1);
                        result.add(remarkItem);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Stores the server answer under the given guid, not under a GUID taken from answerInfo. When
     * existingBean is passed, that same object is mutated and returned, and its stored data list
     * is merged with the incoming one. Otherwise a new bean is built, and the incoming data list
     * must be non-null. The question and source GUIDs must be non-null because toString is called
     * on them.
     */
    static AnswerDataSourcesBean toDataSource(String guid, AnswerInfo answerInfo, AnswerDataSourcesBean existingBean) {
        AnswerDataSourcesBean resultBean = new AnswerDataSourcesBean();
        if (existingBean != null) {
            resultBean = existingBean;
        }
        resultBean.setClassId(answerInfo.getClassId());
        resultBean.setClassified(answerInfo.getClassified());
        resultBean.setGuid(guid);
        resultBean.setQuestionGuid(answerInfo.getQuestionGuid().toString());
        resultBean.setSourceGuid(answerInfo.getSourceGuid().toString());
        resultBean.setUserId(answerInfo.getUserId());
        resultBean.setUserName(answerInfo.getUserName());
        resultBean.setSendUserId(answerInfo.getSendUserId());
        resultBean.setSendUserName(answerInfo.getSendUserName());
        resultBean.setCollect(answerInfo.getIsCollect());
        resultBean.setType(answerInfo.getType());
        try {
            List<AnswerDataInfo> tmpAnswerDataList = answerInfo.getDataList();
            List<AnswerDataInfoBean> tmpAnswerDataBeanList = new ArrayList<>();
            // The stored data list is a JSON string and is parsed back into beans before merging.
            // If parsing or the final toJson throws, the exception is logged and the bean keeps
            // its previous data list string. The scalar fields set above stay updated.
            if (existingBean != null) {
                tmpAnswerDataBeanList = mergeDataBeans(tmpAnswerDataList, JsonUtil.fromJsonType(resultBean.getDataList(), new TypeReference<ArrayList<AnswerDataInfoBean>>(){}));
            } else {
                for (AnswerDataInfo answerDataInfo : tmpAnswerDataList) {
                    List<AnswerRemarkInfoBean> remarkList = new ArrayList<>();

                    if (answerDataInfo.getRemarkList() != null) {
                        for (AnswerRemarkInfo tmpRemark : answerDataInfo.getRemarkList()) {
                            remarkList.add(new AnswerRemarkInfoBean(tmpRemark));
                        }
                    }
                    tmpAnswerDataBeanList.add(new AnswerDataInfoBean(answerDataInfo, remarkList));
                }
            }
            resultBean.setDataList(JsonUtil.toJson(tmpAnswerDataBeanList));
        } catch (IOException e) {
            WlktLogger.logAnswerDataSourcesException(e);
        }
        return resultBean;
    }

    /**
     * Merges incoming server entries (source) with stored entries (target) by index and returns
     * them in ascending index order. Entries with a null index are dropped, and a later entry with
     * an index already seen in the same list replaces the earlier one. For an index present in
     * both lists, the incoming entry wins, and each stored remark it lacks is appended as a stub
     * holding only the GUID and type, with no payload. An index present only in the stored list
     * keeps its stored entry unchanged.
     */
    private static List<AnswerDataInfoBean> mergeDataBeans(List<AnswerDataInfo> source, ArrayList<AnswerDataInfoBean> target) {
        List<Integer> indexList = new ArrayList<>();
        List<AnswerDataInfoBean> list = new ArrayList<>();
        SparseArray<AnswerDataInfoBean> sourceMap = new SparseArray<>();
        SparseArray<AnswerDataInfoBean> targetMap = new SparseArray<>();
        if (source != null) {
            for (AnswerDataInfo item : source) {
                if (item.getIndex() != null) {
                    if (!indexList.contains(item.getIndex())) {
                        indexList.add(item.getIndex());
                    }
                    List<AnswerRemarkInfoBean> remarkList = new ArrayList<>();
                    if (item.getRemarkList() != null) {
                        for (AnswerRemarkInfo tmpRemark : item.getRemarkList()) {
                            remarkList.add(new AnswerRemarkInfoBean(tmpRemark));
                        }
                    }
                    sourceMap.put(item.getIndex(), new AnswerDataInfoBean(item, remarkList));
                }
            }
        }
        if (target != null) {
            for (AnswerDataInfoBean item : target) {
                if (item.getIndex() != null) {
                    if (!indexList.contains(item.getIndex())) {
                        indexList.add(item.getIndex());
                    }
                    targetMap.put(item.getIndex(), item);
                }
            }
        }
        // Example: source indexes [2, 1] and target indexes [1, 3] give indexList [2, 1, 3], which
        // sorts to [1, 2, 3]. Index 1 merges remarks, index 2 takes the incoming entry, and index
        // 3 keeps the stored one.
        Collections.sort(indexList);
        for (Integer index : indexList) {
            AnswerDataInfoBean sourceItem = sourceMap.get(index);
            AnswerDataInfoBean targetItem = targetMap.get(index);
            if (sourceItem == null && targetItem == null) continue;
            List<AnswerRemarkInfoBean> mergeRemark = null;
            if (sourceItem != null) {
                mergeRemark = sourceItem.getRemarkList();
            }
            Map<String, AnswerRemarkInfoBean> sourceRemarkMap = new HashMap<>();
            if (mergeRemark != null) {
                for (AnswerRemarkInfoBean c : mergeRemark) {
                    sourceRemarkMap.put(c.getGuid(), c);
                }
            }
            if (sourceItem != null && targetItem != null && targetItem.getRemarkList() != null) {
                for (AnswerRemarkInfoBean targetRemark : targetItem.getRemarkList()) {
                    if (mergeRemark == null) {
                        mergeRemark = new ArrayList<>();
                    }
                    AnswerRemarkInfoBean sourceRemark = sourceRemarkMap.get(targetRemark.getGuid());
                    // A stored remark counts as present only when the incoming list has the same
                    // GUID with the same type. If the GUID matches but the type differs, a stub is
                    // still appended, so the list then holds two remarks with that GUID.
                    boolean isContains = sourceRemark != null && sourceRemark.getRemarkType() == targetRemark.getRemarkType();
                    if (!isContains) {
                        AnswerRemarkInfoBean add = new AnswerRemarkInfoBean();
                        add.setGuid(targetRemark.getGuid());
                        add.setRemarkType(targetRemark.getRemarkType());
                        // mergeRemark is the incoming entry's own list, so this appends to that
                        // entry directly.
                        mergeRemark.add(add);
                    }
                }

                sourceItem.setRemarkList(mergeRemark);
            }
            if (sourceItem != null) {
                list.add(sourceItem);
            } else {
                list.add(targetItem);
            }
        }
        return list;
    }

    /**
     * Reports one answer log per data entry through LogCollectUtil.submitAnswer, keyed by homework
     * GUID, question GUID, data index and answer GUID. Both GUIDs are parsed before the data list
     * is checked, so a malformed GUID throws even for a bean with no data list. Entries whose
     * index is null or 0 are not reported.
     */
    public static void submitAnswerLogs(@NonNull UUID studentHomeworkGuid, @NonNull List<AnswerBean> answerBeans) {
        for (AnswerBean answerBean : answerBeans) {
            UUID questionGuid = UUID.fromString(answerBean.getQuestionGuid());
            UUID answerGuid = UUID.fromString(answerBean.getGuid());
            List<AnswerDataInfoBean> answerDataInfoBeanList = answerBean.getDataList();
            if (answerDataInfoBeanList == null) {
                WlktLogger.logAnswerDataSources(" answerDataInfoBeanList is empty, answerBean:" + answerBean);
                continue;
            }
            for (AnswerDataInfoBean answerDataInfoBean : answerDataInfoBeanList) {
                if (answerDataInfoBean.getIndex() == null || answerDataInfoBean.getIndex() == 0)
                    continue;
                LogCollectUtil.submitAnswer(studentHomeworkGuid, questionGuid, answerDataInfoBean.getIndex(), answerGuid);
            }
        }

    }

    /**
     * Gathers remark GUIDs from every data entry of every answer and logs a line when it skips a
     * null list. When isSyncOtherLayerData is true, only remark types 2, 3, 4 and 5 are kept, so
     * type 1 is left out. When it is false, every remark is kept. Duplicates stay, and the order
     * follows the input.
     */
    List<UUID> collectRemarkGuids(@NonNull List<AnswerInfo> answerInfoList, boolean isSyncOtherLayerData) {
        try {
            WlktLogger.logAnswerDataSources(" isSyncOtherLayerData:" + isSyncOtherLayerData + " answerInfos:" + JsonUtil.toJson(answerInfoList));
        } catch (IOException e) {
            WlktLogger.logAnswerDataSourcesException(e);
        }
        List<UUID> remarkGuid = new ArrayList<>();
        for (AnswerInfo item : answerInfoList) {
            List<AnswerDataInfo> dataList = item.getDataList();
            if (dataList == null) {
                WlktLogger.logAnswerDataSources("dataList is empty!");
                continue;
            }
            for (AnswerDataInfo answerInfo : dataList) {
                List<AnswerRemarkInfo> answerRemarkInfoList = answerInfo.getRemarkList();
                if (answerRemarkInfoList == null) {
                    WlktLogger.logAnswerDataSources("remarkList is empty!");
                    continue;
                }
                for (AnswerRemarkInfo remarkInfo : answerRemarkInfoList) {
                    if (isSyncOtherLayerData) {
                        if ((remarkInfo.getRemarkType() == 4 || remarkInfo.getRemarkType() == 2 ||
                                remarkInfo.getRemarkType() == 3 || remarkInfo.getRemarkType() == 5)) {
                            remarkGuid.add(remarkInfo.getGuid());
                        }
                    } else {
                        remarkGuid.add(remarkInfo.getGuid());
                    }
                }
            }
        }
        return remarkGuid;
    }

    /**
     * Copies the submitted item's fields onto the stored entry and replaces its remark list with a
     * single type-2 remark that carries only the answer data GUID and no payload. The replacement
     * list is immutable, so code that later adds to this entry's remarks must put a new list in
     * first. The item's answer data GUID must be non-null.
     */
    void applyItem(AnswerDataInfoBean answerDataInfoBean, QuestionAnswerItem answerItem) {
        answerDataInfoBean.setObjective(answerItem.getObjective());
        answerDataInfoBean.setIndex(answerItem.getIndex());
        answerDataInfoBean.setState(answerItem.getState());
        answerDataInfoBean.setField(answerItem.getField());
        answerDataInfoBean.setListen(answerItem.getListen());
        answerDataInfoBean.setWordState(answerItem.getWordState());
        AnswerRemarkInfoBean remarkInfo = new AnswerRemarkInfoBean();
        remarkInfo.setGuid(answerItem.getAnswerDataGuid().toString());
        remarkInfo.setRemarkType(2);
        answerDataInfoBean.setRemarkList(Collections.singletonList(remarkInfo));

    }

    /**
     * Re-encodes the payloads of remarks of the given type and returns the GUID and new bytes of
     * each one that lists files. Remarks with an empty GUID, another type, an unparseable payload
     * or no files produce no entry. Files without an id receive a random UUID. The payload is then
     * serialized, zipped again and written back into the remark bean itself, so the caller's beans
     * change as well.
     */
    List<AnswerRemarkDataInfo> buildRemarkFiles(@NonNull List<AnswerBean> answerBeans, int remarkType) {
        List<AnswerRemarkDataInfo> remarkDataInfos = new ArrayList<>();
        for (AnswerBean answerBean : answerBeans) {
            List<AnswerDataInfoBean> answerDataInfoBeans = answerBean.getDataList();
            if (answerDataInfoBeans == null) {
                continue;
            }
            for (AnswerDataInfoBean answerDataInfoBean : answerDataInfoBeans) {
                List<AnswerRemarkInfoBean> remarkInfoBeans = answerDataInfoBean.getRemarkList();
                if (remarkInfoBeans == null) {
                    continue;
                }
                for (AnswerRemarkInfoBean remarkInfoBean : remarkInfoBeans) {
                    if (!TextUtils.isEmpty(remarkInfoBean.getGuid()) && remarkInfoBean.getRemarkType() == remarkType) {
                        QuestionSaveAnswerRemarks remarks = QuestionAnswerConverter.parseRemarks(remarkInfoBean.getRemarks());
                        if (remarks == null) {
                            continue;
                        }
                        List<QuestionSaveAnswerRemarksFiles> remarksFiles = remarks.getFilesList();

                        if (remarksFiles == null || remarksFiles.size() == 0 ) {
                            remarks.setFilesList(new ArrayList<QuestionSaveAnswerRemarksFiles>());
                            continue;
                        }
                        for (QuestionSaveAnswerRemarksFiles file : remarksFiles) {
                            if (TextUtils.isEmpty(file.getId())) {
                                file.setId(String.valueOf(UUID.randomUUID()));
                            }
                        }
                        remarks.setFilesList(remarksFiles);
                        try {
                            // toJson runs before setRemarks, so on IOException the bean keeps its
                            // old payload and the remark is skipped.
                            remarkInfoBean.setRemarks(Utils.StringToZip(JsonUtil.toJson(remarks)));
                            AnswerRemarkDataInfo remarkDataInfo = new AnswerRemarkDataInfo();
                            remarkDataInfo.setGuid(UUID.fromString(remarkInfoBean.getGuid()));
                            remarkDataInfo.setRemarks(remarkInfoBean.getRemarks());
                            remarkDataInfos.add(remarkDataInfo);
                        } catch (IOException e) {
                            WlktLogger.logAnswerDataSourcesException(e);
                            continue;
                        }
                    }
                }
            }
        }

        return remarkDataInfos;
    }

}

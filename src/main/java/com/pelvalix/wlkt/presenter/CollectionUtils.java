/*
 * Static helpers that shape a list of collected questions for display. They merge records that
 * share an answer id, group records by question id with the newest group first, and filter by
 * creation time, question category and name. groupByQuestion orders groups with
 * CreateTimeComparator, which reads only each group's first element. filterByCreateTime also tests
 * only the first element. Both therefore look at the element that the in-group sort put first.
 */
package com.pelvalix.wlkt.presenter;

import android.text.TextUtils;

import com.pelvalix.wlkt.database.bean.CollectionBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

class CollectionUtils {

    /**
     * 将错题集列表按答案id去重
     * @param collectionBeans 原始错题集列表
     * @return 去重后的错题集列表
     */
    static List<CollectionBean> dedupeByAnswer(List<CollectionBean> collectionBeans) {
        // Works on a copy of the list, but merges change the first bean seen for each answer id,
        // which is also in the caller's list. For example, record a (create 5, update 7) followed
        // by record b (create 9, update 3), with the same answer id and different categories,
        // leave only a, now with create 9, update 3 and category COLLECT_OR_WRONG. The create time
        // takes the maximum, while the update time takes the later record in list order.
        List<CollectionBean> dedupeCollectionBeans = new ArrayList<>(collectionBeans);

        // 已经出现的答案id和对应对象
        HashMap<UUID, CollectionBean> dupCollection = new HashMap<>();
        // 已遍历的答案id
        List<UUID> answerGuids = new ArrayList<>();

        for (CollectionBean bean : dedupeCollectionBeans) {
            UUID answerGuid = bean.getAnswerGuid();
            // answerGuids keeps first-seen order for the result; the HashMap serves only for
            // lookup. A null answer id is a valid key, so all null ids merge into one record. The
            // contains check makes the loop quadratic in list size.
            if (answerGuids.contains(answerGuid)) {
                // 检查是否创建时间最新
                if (bean.getCreateTime() > dupCollection.get(answerGuid).getCreateTime())
                    dupCollection.get(answerGuid).setCreateTime(bean.getCreateTime());
                // 更新时间以后出现的记录为准
                dupCollection.get(answerGuid).setUpdateTime(bean.getUpdateTime());

                if (dupCollection.get(answerGuid).getCategory() != bean.getCategory())
                    // 类别不一致时合并为类别3
                    dupCollection.get(answerGuid).setCategory(CollectionBean.CollectCategory.COLLECT_OR_WRONG);
            } else {
                dupCollection.put(answerGuid, bean);
                answerGuids.add(answerGuid);
            }
        }

        // 清空待去重错题列表，准备存放去重的实体
        dedupeCollectionBeans.clear();
        // 将已经去重的实体按答案id顺序重新填充回去
        for (int i = 0; i < answerGuids.size(); i++)
            dedupeCollectionBeans.add(dupCollection.get(answerGuids.get(i)));

        return dedupeCollectionBeans;
    }

    /**
     * 将错题集列表按题目id分组
     * @param collectionBeans 原始错题集列表
     * @return 按题目id分组的错题集列表
     */
    static List<List<CollectionBean>> groupByQuestion(List<CollectionBean> collectionBeans) {
        List<List<CollectionBean>> groupCollectionsBeans = new ArrayList<>();
        // 已经分组的题目id和错题集
        HashMap<String, List<CollectionBean>> groupCollection = new HashMap<>();

        // A null input returns an empty list.
        if (collectionBeans != null) {
            for (CollectionBean bean : collectionBeans) {// 遍历错题列表
                List<CollectionBean> tempCollectionBeans = null;
                // 获得题目id
                String groupMapKey = bean.getQuestionGuid().toString();
                if (groupCollection.containsKey(groupMapKey))
                    // 已有该题目id的分组，获取该分组
                    tempCollectionBeans = groupCollection.get(groupMapKey);
                if (tempCollectionBeans == null)
                    // 没有该题目id的分组，新建一个分组
                    tempCollectionBeans = new ArrayList<>();
                // 将元素添加到对应的分组中
                tempCollectionBeans.add(bean);
                groupCollection.put(groupMapKey, tempCollectionBeans);
            }

            // HashMap key order is unspecified. The final sort sets the order, but groups with
            // equal first create times keep that unspecified order because Collections.sort is
            // stable.
            Set<String> guidSet = groupCollection.keySet();// 获取所有的分组
            for (String guid : guidSet) {// 遍历分组
                List<CollectionBean> tempCollectionBeans = groupCollection.get(guid);
                // Sorts in place using CollectionBean's own compareTo, which decides which element
                // comes first for the group comparisons.
                Collections.sort(tempCollectionBeans);// 每个分组内排序
                if (tempCollectionBeans.size() > 0) groupCollectionsBeans.add(tempCollectionBeans);
            }

            if (groupCollectionsBeans.size() > 0)
                // 分组间按每组第一个元素的创建时间倒序排列
                Collections.sort(groupCollectionsBeans, CreateTimeComparator.getInstance());
        }

        return groupCollectionsBeans;
    }

    /**
     * A deadline of 0 keeps every group, null and empty ones included. Other values compare
     * strictly against the first element: for example, -1000 keeps a group created at 999 but not
     * one created at 1000. Long.MIN_VALUE keeps nothing, because Math.abs leaves it negative.
     */
    static List<List<CollectionBean>> filterByCreateTime(List<List<CollectionBean>> collectionBeans, long deadline) {
        List<List<CollectionBean>> filterCollectionBeans = new ArrayList<>();
        if (deadline == 0) filterCollectionBeans.addAll(collectionBeans);
        else {
            // 正数取之后创建的分组，负数取之前创建的分组
            for (List<CollectionBean> beans : collectionBeans) {
                if (beans == null || beans.size() == 0) continue;
                if (deadline > 0) {
                    if (beans.get(0).getCreateTime() > deadline) filterCollectionBeans.add(beans);
                } else if (beans.get(0).getCreateTime() < Math.abs(deadline))
                    filterCollectionBeans.add(beans);
            }
        }
        return filterCollectionBeans;
    }

    /**
     * Filters by category first, then by name on that result. Each step returns a new list, so the
     * argument is not modified.
     */
    static List<CollectionBean> filter(List<CollectionBean> collectionBeans, int category, String query) {
        collectionBeans = filterByCategory(collectionBeans, category);
        collectionBeans = filterByName(collectionBeans, query);
        return collectionBeans;
    }

    /**
     * Category 0 keeps everything, including beans without a question; any other value drops beans
     * without a question.
     */
    private static List<CollectionBean> filterByCategory(List<CollectionBean> collectionBeans, int category) {
        List<CollectionBean> filterCollectionBeans = new ArrayList<>();
        if (category == 0) filterCollectionBeans.addAll(collectionBeans);
        else {
            for (CollectionBean bean : collectionBeans) {
                if (bean.getQuestionBean() == null) continue;
                if (bean.getQuestionBean().getCategory() == category)
                    filterCollectionBeans.add(bean);
            }
        }
        return filterCollectionBeans;
    }

    private static List<CollectionBean> filterByName(List<CollectionBean> collectionBeans, String query) {
        List<CollectionBean> filterCollectionBeans = new ArrayList<>();
        // A null or empty query keeps everything. Otherwise a non-empty custom name takes
        // precedence: if it lacks the query, the bean is dropped even when the question name
        // matches. Matching is a case-sensitive substring search.
        if (TextUtils.isEmpty(query)) filterCollectionBeans.addAll(collectionBeans);
        else {
            for (CollectionBean bean : collectionBeans) {
                if (!TextUtils.isEmpty(bean.getCustomName())) {
                    if (bean.getCustomName().contains(query)) filterCollectionBeans.add(bean);
                } else {
                    if (bean.getQuestionBean() == null) continue;
                    String name = bean.getQuestionBean().getName();
                    if (name == null) continue;
                    if (name.contains(query)) filterCollectionBeans.add(bean);
                }
            }
            collectionBeans = filterCollectionBeans;
        }
        return collectionBeans;
    }
}

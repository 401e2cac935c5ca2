package com.pelvalix.wlkt.util;

import com.pelvalix.wlkt.bean.AnswerBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnswerListUtils {

    /**
     * A new list holding each answer once: of answers with the same Guid, the one with the latest
     * UpdateTime is kept, in the place the first of them had.
     */
    public static List<AnswerBean> normalizeAnswers(List<AnswerBean> answers) {
        Map<Object, AnswerBean> byGuid = new LinkedHashMap<>();
        for (AnswerBean answer : answers) {
            Object key = answer.getGuid() != null ? answer.getGuid() : answer;
            AnswerBean kept = byGuid.get(key);
            if (kept == null || String.valueOf(answer.getUpdateTime()).compareTo(String.valueOf(kept.getUpdateTime())) > 0) {
                byGuid.put(key, answer);
            }
        }
        return new ArrayList<>(byGuid.values());
    }
}

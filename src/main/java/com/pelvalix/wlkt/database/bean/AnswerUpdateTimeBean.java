/*
 * Stores one start time per answer in the tab_answer_time table, keyed by the answer's UUID. The
 * start time is kept as a string, so its format and ordering are set by whichever code writes it.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = "tab_answer_time")
public class AnswerUpdateTimeBean {

    /**
     * 答题的guid
     */
    @DatabaseField(columnName = Key.ANSWER_GUID, id = true)
    private UUID AnswerGuid;
    /**
     * 答题开始时间
     */
    @DatabaseField(columnName = Key.ANSWER_START_TIME)
    private String AnswerStartTime;

    public UUID getAnswerGuid() {
        return AnswerGuid;
    }

    public void setAnswerGuid(UUID answerGuid) {
        AnswerGuid = answerGuid;
    }

    public String getAnswerStartTime() {
        return AnswerStartTime;
    }

    public void setAnswerStartTime(String answerStartTime) {
        AnswerStartTime = answerStartTime;
    }

    /**
     * ORMLite builds rows through a no-argument constructor, so this constructor must stay even
     * though it does nothing.
     */
    public AnswerUpdateTimeBean() {
    }

    public AnswerUpdateTimeBean(UUID answerGuid, String answerStartTime) {
        AnswerGuid = answerGuid;
        AnswerStartTime = answerStartTime;
    }

    @Override
    public String toString() {
        return "AnswerUpdateTimeBean{" +
                "AnswerGuid=" + AnswerGuid +
                ", AnswerStartTime=" + AnswerStartTime +
                '}';
    }

    /**
     * Column names shared by the field annotations and by queries against this table.
     */
    public static class Key {
        public static final String ANSWER_GUID = "AnswerGuid";
        public static final String ANSWER_START_TIME = "AnswerStartTime";
    }
}

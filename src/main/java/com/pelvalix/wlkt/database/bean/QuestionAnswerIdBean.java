/*
 * ORMLite row that links a (uuid, question_id, user_id) triple to an answer UUID. The primary key
 * is a separate generated int, and none of the three triple columns is declared unique or marked
 * as an id.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * The answer id kept for one (uuid, question_id, user_id) triple.
 */
@DatabaseTable(tableName = "tb_question_answer_id")
public class QuestionAnswerIdBean {

    /**
     * Filled by the database on insert; this class has no accessor for it.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "uuid")
    private UUID uuid;

    @DatabaseField(columnName = "question_id")
    private UUID questionId;

    /**
     * A primitive int, so it is stored as 0 when never set.
     */
    @DatabaseField(columnName = "user_id")
    private int userId;

    @DatabaseField(columnName = "answer_id")
    private UUID answerId;

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getQuestionId() {
        return questionId;
    }

    public void setQuestionId(UUID questionId) {
        this.questionId = questionId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public UUID getAnswerId() {
        return answerId;
    }

    public void setAnswerId(UUID answerId) {
        this.answerId = answerId;
    }
}

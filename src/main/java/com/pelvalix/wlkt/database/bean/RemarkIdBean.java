package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = "tb_question_remark")
public class RemarkIdBean {
    //remarkId
    public static final String REMARK_ID = "remark_id";
    /**
     * A UUID, null until set. No uniqueness is declared, so several rows may share one remarkId.
     */
    @DatabaseField(columnName = REMARK_ID)
    private UUID remarkId;
    //主键
    @DatabaseField(generatedId = true)
    private int id;

    public static final String LAYER = "layer_name";

    @DatabaseField(columnName = LAYER)
    private String layer;
    //第几层
    public static final String INDEX = "index";

    /**
     * The column is literally named index, which is an SQL keyword, so hand-written SQL that names
     * it has to quote it.
     */
    @DatabaseField(columnName = INDEX)
    private int index;
    //answerId
    public static final String ANSWER_ID = "answer_id";
    /**
     * A UUID, null until set. No uniqueness is declared on it either.
     */
    @DatabaseField(columnName = ANSWER_ID)
    private UUID answerId;

    public UUID getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(UUID remarkId) {
        this.remarkId = remarkId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public UUID getAnswerId() {
        return answerId;
    }

    public void setAnswerId(UUID answerId) {
        this.answerId = answerId;
    }
}

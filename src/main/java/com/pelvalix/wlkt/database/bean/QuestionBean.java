package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * A question stored as its JSON text, keyed by the question guid.
 */
@DatabaseTable(tableName = "tb_question")
public class QuestionBean {

    @DatabaseField(id = true)
    private UUID id;

    @DatabaseField(columnName = "data")
    private String data;

    public void setId(UUID id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * The local path of a question's files, keyed by the question guid.
 */
@DatabaseTable(tableName = "tb_question_path")
public class QuestionPathBean {

    @DatabaseField(id = true)
    private UUID questionId;

    @DatabaseField(columnName = "path")
    private String path;
}

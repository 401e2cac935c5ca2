/*
 * Maps the Guid and Remarks columns of the answer_data_sources table, with Guid as the primary
 * key, so saves and lookups by id address a row by its Guid string.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "answer_data_sources")
public class AnswerRemarkDataInfoBean {
    @DatabaseField(columnName = "Guid", id = true)
    private String Guid;
    @DatabaseField(columnName = "Remarks")
    private String Remarks;

    public String getGuid() {
        return Guid;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    /**
     * Prints both fields; a null value appears as the text null inside the quotes.
     */
    @Override
    public String toString() {
        return "AnswerRemarkDataInfoBean{" +
                "Guid='" + Guid + '\'' +
                ", Remarks='" + Remarks + '\'' +
                '}';
    }

    /**
     * Column names for queries against this table; they match the names in the field annotations.
     */
    public static final String GUID = "Guid";
    public static final String REMARKS = "Remarks";
}

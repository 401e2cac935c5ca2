/*
 * ORMLite row keyed by an id that the caller supplies through setId; it is not generated. Every
 * column can be written through a setter, but only code has a getter.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A function the user may use, copied from fcr.UserFunctionInfo with the user's id.
 */
@DatabaseTable(tableName = "tb_user_function")
public class UserFunctionInfoBean {

    /**
     * Marked id without generatedId, so the key is whatever setId stored. It is boxed, so it stays
     * null until then.
     */
    @DatabaseField(id = true)
    private Integer id;

    @DatabaseField(columnName = "userId")
    private int userId;

    @DatabaseField(columnName = "code")
    private String code;

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "description")
    private String description;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

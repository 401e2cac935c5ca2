/*
 * Maps tb_user through ORMLite to a single stored UserId, keyed by a database-generated _id; the
 * USERID constant names the column for queries. UserId is not marked unique, so the same user id
 * can be stored in several rows.
 */
package com.pelvalix.wlkt.database.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_user")
public class UserBean {

    public static final String USERID = "UserId";

    @DatabaseField(generatedId = true)
    private int _id;

    @DatabaseField(columnName = USERID)
    private int UserId;

    public UserBean() {
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    @Override
    public String toString() {
        return "UserBean{" +
                "_id=" + _id +
                ", UserId=" + UserId +
                '}';
    }
}

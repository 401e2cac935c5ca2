/*
 * Holds a user's name, numeric id and online flag as a plain serializable bean. Each getter
 * returns the stored field and each setter overwrites it, with no checks and no JSON mapping.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;

public class TeacherBean implements Serializable {
    private String userName;
    private boolean useronline;
    private long userId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isUseronline() {
        return useronline;
    }

    public void setUseronline(boolean useronline) {
        this.useronline = useronline;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

/*
 * Mutable set of search criteria: a key name, an int state, a time kept as text, a subject code
 * and a folder UUID. It is not Serializable and has no JSON annotations.
 */
package com.pelvalix.wlkt.bean;

import java.util.UUID;

public class SearchBean {

    private String keyName;
    /**
     * Primitive int, so an unset state reads as 0 and cannot be told apart from an explicit 0.
     */
    private int keyState;
    private String keyTime;
    private String subjectCode;
    private UUID foldeUUID;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public int getKeyState() {
        return keyState;
    }

    public void setKeyState(int keyState) {
        this.keyState = keyState;
    }

    public String getKeyTime() {
        return keyTime;
    }

    public void setKeyTime(String keyTime) {
        this.keyTime = keyTime;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public UUID getFoldeUUID() {
        return foldeUUID;
    }

    public void setFoldeUUID(UUID foldeUUID) {
        this.foldeUUID = foldeUUID;
    }
}

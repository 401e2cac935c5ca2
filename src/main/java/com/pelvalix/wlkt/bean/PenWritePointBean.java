/*
 * Holds one pen point as plain ints with no JSON mapping: section, owner, note and page ids, X and
 * Y, FX and FY, pressure and type. All of them stay 0 until a setter runs.
 */
package com.pelvalix.wlkt.bean;

/**
 * Unlike PenWriteBean, position and pressure are ints here, so a double coordinate or pressure
 * must be cast or rounded before it is set; a cast drops the fraction, so 12.7 becomes 12.
 */
public class PenWritePointBean {
    private int mSectionId;
    private int mOwnerId;
    private int mNoteId;
    private int mPageId;
    private int mX;
    private int mY;
    private int mFY;
    private int mFX;
    private int mPressure;
    private int mType;




    public int getFY() { return mFY;  }

    public void setFY(int fY) { this.mFY = fY; }

    public int getSectionId() {
        return mSectionId;
    }

    public void setSectionId(int sectionId) {
        this.mSectionId =  sectionId;
    }

    public int getOwnerId() {
        return mOwnerId;
    }

    public void setOwnerId(int ownerId) {
        this.mOwnerId = ownerId;
    }

    public int getNoteId() {
        return mNoteId;
    }

    public void setNoteId(int noteId) {
        this.mNoteId = noteId;
    }

    public int getPageId() {
        return mPageId;
    }

    public void setPageId(int pageId) {
        this.mPageId = pageId;
    }

    public int getX() {
        return mX;
    }

    public void setX(int x) {
        this.mX = x;
    }

    public int getY() {
        return mY;
    }

    public void setY(int y) {
        this.mY = y;
    }

    public int getFX() {
        return mFX;
    }

    public void setFX(int FX) {
        this.mFX = FX;
    }

    public int getPressure() {
        return mPressure;
    }

    public void setPressure(int pressure) {
        this.mPressure = pressure;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }
}

package com.pelvalix.wlkt.bean;

/**
 * Pen strokes of one notebook page kept in memory until they are shown or saved: the page, the
 * strokes as JSON and the stroke colour.
 */
public class CachePenBean {
    private int pageId;
    private String penData;
    private long color;

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getPenData() {
        return penData;
    }

    public void setPenData(String penData) {
        this.penData = penData;
    }

    public void setColor(long color) {
        this.color = color;
    }
}

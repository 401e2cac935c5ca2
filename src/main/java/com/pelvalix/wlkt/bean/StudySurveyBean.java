package com.pelvalix.wlkt.bean;

/**
 * One choice of a class vote: its number, its text and whether the student picked it.
 */
public class StudySurveyBean {
    private int id;
    private String content;
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * Mutable holder with no constructor logic. Index and options have setters but no getters, so
 * nothing here reads them back, while title, answer and explain can be read.
 */
package com.pelvalix.wlkt.bean;

/**
 * One item of a question's render XML: index, title, options, answer and explanation (HTML).
 */
public class QuestionRenderItem {
    /**
     * A primitive, so it reads 0 rather than null until setIndex is called.
     */
    private int index;
    private String title;
    private String options;
    private String answer;
    private String explain;

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}

/*
 * Plain holder filled through setters. Only id, stem and the item list have getters; version and
 * type can be set, but in this class they are read back only by toString.
 */
package com.pelvalix.wlkt.bean;

import java.util.List;

/**
 * A question's render XML as QuestionRenderHandler reads it: id, version, type, the stem and one
 * render item per question item.
 */
public class QuestionRender {
    private String id;
    private String version;
    private String type;
    private String stem;
    /**
     * Null until setQuestionRenderItems is called, and the getter returns this same list object.
     */
    private List<QuestionRenderItem> questionRenderItems;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public List<QuestionRenderItem> getQuestionRenderItems() {
        return questionRenderItems;
    }

    public void setQuestionRenderItems(List<QuestionRenderItem> questionRenderItems) {
        this.questionRenderItems = questionRenderItems;
    }

    @Override
    public String toString() {
        // Prints the item list through List.toString; QuestionRenderItem does not override
        // toString, so each item appears as its class name and hash code.
        return "QuestionRender{" +
                "id='" + id + '\'' +
                ", version='" + version + '\'' +
                ", type='" + type + '\'' +
                ", stem='" + stem + '\'' +
                ", questionRenderItems=" + questionRenderItems +
                '}';
    }
}

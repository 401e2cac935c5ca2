/*
 * Jackson (the codehaus 1.x API) maps this bean through its fields, not its accessors: the
 * class-level auto-detect turns getter and setter detection off, and every field carries its own
 * @JsonProperty with a capitalized key. NON_NULL inclusion leaves out any field that is still
 * null. For example, a bean with only id and stem set is written with just "Id" and "Stem".
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * A question as the question page renders it: id, name, category key (CodeMapper.questionTypeKey),
 * the stem HTML and its items.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class QuestionResources implements Serializable {
    /**
     * The JSON key comes from the annotation, so renaming the Java field keeps the key, but
     * editing the annotation value changes the JSON.
     */
    @JsonProperty("Id")
    private String id;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("Category")
    private String category;
    @JsonProperty("Stem")
    private String stem;
    /**
     * Written as "Items", and each element uses QuestionResourcesItem's own field-based mapping. A
     * null list drops the key, but an empty list is still written as [].
     */
    @JsonProperty("Items")
    private List<QuestionResourcesItem> questionResourcesItems;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public List<QuestionResourcesItem> getQuestionResourcesItems() {
        return questionResourcesItems;
    }

    public void setQuestionResourcesItems(List<QuestionResourcesItem> questionResourcesItems) {
        this.questionResourcesItems = questionResourcesItems;
    }

    @Override
    public String toString() {
        // The items print through List.toString, and QuestionResourcesItem has no toString
        // override, so each element shows as its class name and hash code.
        return "QuestionResources{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", category='" + category + '\'' +
                ", stem='" + stem + '\'' +
                ", questionResourcesItems=" + questionResourcesItems +
                '}';
    }
}

/*
 * Jackson maps each field to its capitalised JSON key directly, with getter and setter detection
 * off and null fields left out on write, so renaming a Java field or accessor leaves the JSON
 * unchanged while changing a JsonProperty value does not. Category is an int and is always
 * written, as 0 when never set. deepCopy gives a bean whose item list and items can be changed
 * apart from this one.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * A question as the question sync stores it (the JSON of fcr.SyncQuestionInfo): its guid, name,
 * category, grade, resource file, render XML and items. resourcePath is the local folder of the
 * unpacked resource file, set once the file is there.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class NQuestionBean implements Serializable {
    @JsonProperty("Guid")
    private UUID guid;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("Category")
    private int category;
    @JsonProperty("FileGuid")
    private UUID fileGuid;
    @JsonProperty("GradeCode")
    private String gradeCode;
    @JsonProperty("ResourceXml")
    private String xmlString;
    /**
     * Null when the JSON has no QuestionList key; deepCopy keeps that null rather than making an
     * empty list.
     */
    @JsonProperty("QuestionList")
    private List<NQuestionItemBean> nQuestionItemBeen;
    /**
     * A JsonProperty like the rest, so a set path is written out with the bean and read back on
     * the next load.
     */
    @JsonProperty("ResourcePath")
    private String resourcePath;

    public UUID getGuid() {
        return guid;
    }

    public void setGuid(UUID guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public UUID getFileGuid() {
        return fileGuid;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public String getXmlString() {
        return xmlString;
    }

    public List<NQuestionItemBean> getnQuestionItemBeen() {
        return nQuestionItemBeen;
    }

    public void setnQuestionItemBeen(List<NQuestionItemBean> nQuestionItemBeen) {
        this.nQuestionItemBeen = nQuestionItemBeen;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    /**
     * Copies the items one by one (NQuestionItemBean.deepCopy), so a score written into the copy's
     * items leaves this bean's items untouched.
     */
    public NQuestionBean deepCopy() {
        NQuestionBean copy = new NQuestionBean();
        // UUID and String values cannot change, so sharing them between this bean and the copy is
        // enough; only the item list gets new objects.
        copy.guid = guid;
        copy.name = name;
        copy.category = category;
        copy.fileGuid = fileGuid;
        copy.gradeCode = gradeCode;
        copy.xmlString = xmlString;
        copy.resourcePath = resourcePath;
        if (nQuestionItemBeen != null) {
            // A new list, so adding or removing items on the copy leaves this bean's list as it
            // was.
            copy.nQuestionItemBeen = new ArrayList<>();
            for (NQuestionItemBean item : nQuestionItemBeen) {
                copy.nQuestionItemBeen.add(item.deepCopy());
            }
        }
        return copy;
    }

    @Override
    public String toString() {
        // xmlString is not part of this text; the item list is printed through the list's own
        // toString, which calls each item's toString.
        return "NQuestionBean{" +
                "guid=" + guid +
                ", name='" + name + '\'' +
                ", category=" + category +
                ", fileGuid=" + fileGuid +
                ", gradeCode='" + gradeCode + '\'' +
                ", resourcePath='" + resourcePath + '\'' +
                ", nQuestionItemBeen=" + nQuestionItemBeen +
                '}';
    }
}

/*
 * A Jackson bean for one class test question, read only: each snake_case key maps straight to its
 * field and there are no setters, so values come only from parsing. Int fields missing from the
 * JSON stay 0 and strings stay null. toString prints every field, with the sub items through their
 * own toString.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * One question of a class test the teacher starts ("questions" of QuestionInfo): its id, name and
 * category, its items, the packet buffers that carry its resource zip and render XML, and the
 * resource file to download.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class QuestionInfoItem implements Serializable {
    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("category")
    private int category;
    /**
     * Null when the JSON has no items key; nothing here replaces it with an empty list.
     */
    @JsonProperty("items")
    private List<QuestionInfoSubItem> questionInfoSubItems;
    /**
     * The key is spelled resoure_id and the field and getter keep that spelling; the key must
     * match the JSON exactly or the value stays null.
     */
    @JsonProperty("resoure_id")
    private String resoure_id;
    /**
     * Read as an int; when the key is missing it stays 0, which cannot be told apart from an id of
     * 0.
     */
    @JsonProperty("resource_file_buffer_id")
    private int resourceFileBufferId;
    @JsonProperty("render_file_buffer_id")
    private int renderFileBufferId;
    @JsonProperty("file_id")
    private String fileId;
    /**
     * Held as an int, so it holds values only up to Integer.MAX_VALUE; a missing key gives 0.
     */
    @JsonProperty("file_size")
    private int fileSize;
    /**
     * Kept as the string received; nothing here parses it as a date.
     */
    @JsonProperty("file_time")
    private String fileTime;
    @JsonProperty("server_path")
    private String serverPath;

    public String getQuestionId() {
        return questionId;
    }

    public String getName() {
        return name;
    }

    public int getCategory() {
        return category;
    }

    public List<QuestionInfoSubItem> getQuestionInfoSubItems() {
        return questionInfoSubItems;
    }

    public String getResoure_id() {
        return resoure_id;
    }

    public int getResourceFileBufferId() {
        return resourceFileBufferId;
    }

    public int getRenderFileBufferId() {
        return renderFileBufferId;
    }

    public String getFileId() {
        return fileId;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getFileTime() {
        return fileTime;
    }

    public String getServerPath() {
        return serverPath;
    }

    @Override
    public String toString() {
        return "QuestionInfoItem{" +
                "questionId='" + questionId + '\'' +
                ", name='" + name + '\'' +
                ", category=" + category +
                ", questionInfoSubItems=" + questionInfoSubItems +
                ", resoure_id='" + resoure_id + '\'' +
                ", resourceFileBufferId=" + resourceFileBufferId +
                ", renderFileBufferId=" + renderFileBufferId +
                ", fileId='" + fileId + '\'' +
                ", fileSize=" + fileSize +
                ", fileTime='" + fileTime + '\'' +
                ", serverPath='" + serverPath + '\'' +
                '}';
    }
}

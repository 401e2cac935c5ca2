package com.pelvalix.wlkt.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * A file of an answer layer (a photo or drawing): its id, its local path and, when the answer goes
 * to the class server, the packet buffer that carries it and its suffix.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class QuestionSaveAnswerRemarksFiles implements Serializable {
    @JsonProperty("Id")
    private String id;
    @JsonProperty("Path")
    private String path;
    @JsonProperty("FileBufferId")
    private Integer fileBufferId;
    @JsonProperty("FileSuffix")
    private String fileSuffix;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileBufferId(int fileBufferId) {
        this.fileBufferId = fileBufferId;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    @Override
    public String toString() {
        return "QuestionSaveAnswerRemarksFiles{" +
                "id='" + id + '\'' +
                ", path='" + path + '\'' +
                ", fileBufferId=" + fileBufferId +
                ", fileSuffix='" + fileSuffix + '\'' +
                '}';
    }
}

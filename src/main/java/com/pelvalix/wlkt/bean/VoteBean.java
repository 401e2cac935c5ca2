/*
 * Carries one vote: its id, the chosen option marks and the class record it belongs to. These are
 * mapped to snake_case JSON keys through the annotated fields only, and null fields are omitted on
 * output.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class VoteBean implements Serializable {
    @JsonProperty("vote_id")
    private String vote_id;

    /**
     * Declared as ArrayList rather than List, so Jackson builds an ArrayList here and the setter
     * accepts only that concrete type.
     */
    @JsonProperty("vote_options")
    private ArrayList<String> vote_options;//选项标记

    /**
     * The field is camelCase, but the annotation keeps the snake_case key class_record_id, so
     * renaming the field leaves the JSON unchanged.
     */
    @JsonProperty("class_record_id")
    private String classRecordId;

    public ArrayList<String> getVote_options() {
        return vote_options;
    }

    public void setVote_options(ArrayList<String> vote_options) {
        this.vote_options = vote_options;
    }

    public String getVote_id() {
        return vote_id;
    }

    public void setVote_id(String vote_id) {
        this.vote_id = vote_id;
    }

    public String getClassRecordId() {
        return classRecordId;
    }

    public void setClassRecordId(String classRecordId) {
        this.classRecordId = classRecordId;
    }

    @Override
    public String toString() {
        return "VoteBean{" +
                "vote_id='" + vote_id + '\'' +
                ", vote_options=" + vote_options +
                ", classRecordId=" + classRecordId +
                '}';
    }
}

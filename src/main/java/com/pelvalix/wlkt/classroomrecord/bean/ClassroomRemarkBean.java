/*
 * Carries one remark as a serializable bean whose fields are bound to JSON keys by Jackson
 * annotations. The image field uses the key img, and every other field keeps its own name as its
 * key. Besides the image, time, author name and remark text, it holds three string ids for the
 * remark, its classroom record and a screen push.
 */
package com.pelvalix.wlkt.classroomrecord.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ClassroomRemarkBean implements Serializable {
    /**
     * A fixed serialVersionUID lets Java serialization keep reading stored instances after
     * compatible changes to the class.
     */
    private static final long serialVersionUID = 8129617562311423633L;

    /**
     * JSON img binds to image in both directions, so a payload keyed image would not fill this
     * field.
     */
    @JsonProperty("img")
    private String image;

    @JsonProperty("time")
    private String time;

    @JsonProperty("name")
    private String name;

    @JsonProperty("remarkData")
    private String remarkData;

    @JsonProperty("remarkGuid")
    private String remarkGuid;

    /**
     * Id of the classroom record this remark belongs to, kept as a string as received.
     */
    @JsonProperty("classroomRecordGuid")
    private String classroomRecordGuid;

    @JsonProperty("screenPushGuid")
    private String screenPushGuid;


    public String getClassroomRecordGuid() {
        return classroomRecordGuid;
    }

    public void setClassroomRecordGuid(String classroomRecordGuid) {
        this.classroomRecordGuid = classroomRecordGuid;
    }

    public String getScreenPushGuid() {
        return screenPushGuid;
    }

    public void setScreenPushGuid(String screenPushGuid) {
        this.screenPushGuid = screenPushGuid;
    }

    public String getRemarkGuid() {
        return remarkGuid;
    }

    public void setRemarkGuid(String remarkGuid) {
        this.remarkGuid = remarkGuid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemarkData() {
        return remarkData;
    }

    public void setRemarkData(String remarkData) {
        this.remarkData = remarkData;
    }
}

/*
 * Holds the same four remark fields as ClassroomRemarkBean under the same JSON keys, but offers
 * setters only. It is built in code and read back through its annotated fields or toString.
 */
package com.pelvalix.wlkt.classroomrecord.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class SnapshotRemarkH5Bean implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible across changes to the class.
     */
    private static final long serialVersionUID = 4896076287329781481L;

    /**
     * Serialized under the key img, not image.
     */
    @JsonProperty("img")
    private String image;

    @JsonProperty("time")
    private String time;

    @JsonProperty("name")
    private String name;

    @JsonProperty("remarkData")
    private String remarkData;

    public void setImage(String image) {
        this.image = image;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemarkData(String remarkData) {
        this.remarkData = remarkData;
    }

    @Override
    public String toString() {
        // toString labels the image field img, matching its JSON key.
        return "SnapshotRemarkH5Bean{" +
                "img='" + image + '\'' +
                ", time='" + time + '\'' +
                ", name='" + name + '\'' +
                ", remarkData='" + remarkData + '\'' +
                '}';
    }
}

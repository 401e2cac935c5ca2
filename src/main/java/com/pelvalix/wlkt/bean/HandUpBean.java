/*
 * Maps a hand-up record with Jackson 1.x. Getter and setter detection is off, so only the two
 * annotated fields, hands_up_id and class_record_id, are read and written, and null fields are
 * left out of the output.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonSerialize(
        include = JsonSerialize.Inclusion.NON_NULL
)
public class HandUpBean implements Serializable {

    /**
     * Jackson never uses the Java accessors here, so renaming them leaves the JSON unchanged,
     * while renaming this key changes it.
     */
    @JsonProperty("hands_up_id")
    private String handUpId;

    @JsonProperty("class_record_id")
    private String classRecordId;

    public String getHandUpId() {
        return handUpId;
    }

    public void setHandUpId(String handUpId) {
        this.handUpId = handUpId;
    }

    public String getClassRecordId() {
        return classRecordId;
    }

    public void setClassRecordId(String classRecordId) {
        this.classRecordId = classRecordId;
    }

    @Override
    public String toString() {
        return "HandUpBean{" +
                "handUpId='" + handUpId + '\'' +
                ", classRecordId='" + classRecordId + '\'' +
                '}';
    }
}

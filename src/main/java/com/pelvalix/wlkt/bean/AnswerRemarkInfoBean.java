/*
 * Describes one remark on an answer entry: an id string, a numeric type and raw remark bytes,
 * mapped to JSON by field with null values left out.
 */
package com.pelvalix.wlkt.bean;

import fcr.AnswerRemarkInfo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class AnswerRemarkInfoBean implements Serializable {
    @JsonProperty("Guid")
    private String Guid;
    /**
     * A primitive int, so it is always written to JSON, as 0 when unset, even under the non-null
     * rule.
     */
    @JsonProperty("RemarkType")
    private int RemarkType;
    /**
     * Jackson writes a byte array as a base64 string; a null array is omitted.
     */
    @JsonProperty("Remarks")
    private byte[] Remarks;

    public AnswerRemarkInfoBean() {
    }

    /**
     * Converts the source id to text with String.valueOf and copies the type, but leaves Remarks
     * null until setRemarks is called.
     */
    public AnswerRemarkInfoBean(AnswerRemarkInfo remark) {
        Guid = String.valueOf(remark.getGuid());
        RemarkType = remark.getRemarkType();
    }

    public String getGuid() {
        return Guid;
    }

    public void setGuid(String guid) {
        Guid = guid;
    }

    public int getRemarkType() {
        return RemarkType;
    }

    public void setRemarkType(int remarkType) {
        RemarkType = remarkType;
    }

    public byte[] getRemarks() {
        return Remarks;
    }

    public void setRemarks(byte[] remarks) {
        Remarks = remarks;
    }

    @Override
    public String toString() {
        return "AnswerRemarkInfoBean{" +
                "Guid='" + Guid + '\'' +
                ", RemarkType=" + RemarkType +
                ", Remarks.size=" + (Remarks==null?0:Remarks.length) +
                '}';
    }
}

/*
 * The no-arg constructor leaves success false and both strings null. The two-argument constructor
 * leaves data null, and the three-argument one sets all three fields.
 */
package com.pelvalix.wlkt.bean;

/**
 * What a question page script call returns: whether it succeeded, a description and its data
 * (JSON text).
 */
public class ResultDataBean {
    private boolean success;
    private String description;
    private String data;

    public ResultDataBean() {
    }

    public ResultDataBean(boolean success, String description) {
        this.success = success;
        this.description = description;
    }

    /**
     * The arguments come in the order (success, data, description), with data before description,
     * so swapping the two strings puts the description into data without any error.
     */
    public ResultDataBean(boolean success, String data, String description) {
        this.success = success;
        this.data = data;
        this.description = description;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResultDataBean{" +
                "success=" + success +
                ", description='" + description + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}

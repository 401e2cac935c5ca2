/*
 * Extends AnswerParam with the data for one layer of an answer: its index, a layer name, a remark
 * id, layer data text, and attached files in either list or string form. The answer and question
 * ids go to the superclass constructor, and the overloads without a question id pass an empty
 * string instead. No constructor sets both filesDataBeans and filesData, so a caller reads
 * whichever one the chosen overload filled.
 */
package com.pelvalix.wlkt.bean;

import java.util.List;

public class AnswerSmallParam extends AnswerParam {
    /**
     * Primitive, and every constructor takes it explicitly.
     */
    private int index;
    private String layerName;
    private String remarkId;
    private String layerData;
    /**
     * File entries as objects; filled by the first two constructors and left null by the others.
     */
    private List<QuestionSaveAnswerRemarksFiles> filesDataBeans;
    /**
     * File entries as one string; only the constructor taking String filesData fills it.
     */
    private String filesData;

    public AnswerSmallParam(String answerGuid, String questionGuid, int index, String layerName, String remarkId, String layerData, List<QuestionSaveAnswerRemarksFiles> filesDataBeans) {
        super(answerGuid, questionGuid);
        this.index = index;
        this.layerName = layerName;
        this.remarkId = remarkId;
        this.layerData = layerData;
        this.filesDataBeans = filesDataBeans;
    }
    public AnswerSmallParam(String answerGuid, int index, String layerName, String remarkId, String layerData, List<QuestionSaveAnswerRemarksFiles> filesDataBeans) {
        super(answerGuid, "");
        this.index = index;
        this.layerName = layerName;
        this.remarkId = remarkId;
        this.layerData = layerData;
        this.filesDataBeans = filesDataBeans;
    }
    public AnswerSmallParam(String answerGuid, String questionGuid, int index, String layerName, String remarkId, String layerData,String filesData) {
        super(answerGuid, questionGuid);
        this.index = index;
        this.layerName = layerName;
        this.remarkId = remarkId;
        this.layerData = layerData;
        this.filesData = filesData;
    }
    /**
     * Sets neither file field, so both stay null until a setter fills one.
     */
    public AnswerSmallParam(String answerGuid, String questionGuid, int index, String layerName, String remarkId, String layerData) {
        super(answerGuid, questionGuid);
        this.index = index;
        this.layerName = layerName;
        this.remarkId = remarkId;
        this.layerData = layerData;
    }

    public AnswerSmallParam(String answerGuid, int index, String layerName, String remarkId, String layerData) {
        super(answerGuid, "");
        this.index = index;
        this.layerName = layerName;
        this.remarkId = remarkId;
        this.layerData = layerData;
    }

    /**
     * Minimal form: only the answer id, index and layer name are set, and remarkId, layerData and
     * both file fields stay null.
     */
    public AnswerSmallParam(String answerGuid, int index, String layerName) {
        super(answerGuid, "");
        this.index = index;
        this.layerName = layerName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLayerName() {
        return layerName;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public String getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(String remarkId) {
        this.remarkId = remarkId;
    }

    public String getLayerData() {
        return layerData;
    }

    public void setLayerData(String layerData) {
        this.layerData = layerData;
    }

    public String getFilesData() {
        return filesData;
    }

    public void setFilesData(String filesData) {
        this.filesData = filesData;
    }

    public List<QuestionSaveAnswerRemarksFiles> getFilesDataBeans() {
        return filesDataBeans;
    }

    public void setFilesDataBeans(List<QuestionSaveAnswerRemarksFiles> filesDataBeans) {
        this.filesDataBeans = filesDataBeans;
    }

    @Override
    public String toString() {
        // Prints only the fields declared here; the ids passed to AnswerParam are not included.
        return "AnswerSmallParam{" +
                "index=" + index +
                ", layerName='" + layerName + '\'' +
                ", remarkId='" + remarkId + '\'' +
                ", layerData='" + layerData + '\'' +
                ", filesData='" + filesData + '\'' +
                ", filesDataBeans=" + filesDataBeans +
                '}';
    }
}

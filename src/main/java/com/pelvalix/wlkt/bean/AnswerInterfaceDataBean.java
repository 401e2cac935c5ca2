/*
 * Groups one AnswerBean with two further lists of AnswerBean objects, named as appraisals and
 * comments, so they travel as a single Serializable value. It carries no Jackson annotations,
 * unlike the beans it holds.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.List;

public class AnswerInterfaceDataBean implements Serializable {
    private AnswerBean answerBean;
    private List<AnswerBean> appraiseAnswerBeanList;
    private List<AnswerBean> commentBeanList;

    public AnswerBean getAnswerBean() {
        return answerBean;
    }

    public void setAnswerBean(AnswerBean answerBean) {
        this.answerBean = answerBean;
    }

    public List<AnswerBean> getAppraiseAnswerBeanList() {
        return appraiseAnswerBeanList;
    }

    public void setAppraiseAnswerBeanList(List<AnswerBean> appraiseAnswerBeanList) {
        this.appraiseAnswerBeanList = appraiseAnswerBeanList;
    }

    public List<AnswerBean> getCommentBeanList() {
        return commentBeanList;
    }

    public void setCommentBeanList(List<AnswerBean> commentBeanList) {
        this.commentBeanList = commentBeanList;
    }

    public AnswerInterfaceDataBean() {
    }

    /**
     * Stores the three references as given, with no null checks or copying; the no-argument form
     * leaves all three null.
     */
    public AnswerInterfaceDataBean(AnswerBean answerBean, List<AnswerBean> appraiseAnswerBeanList, List<AnswerBean> commentBeanList) {
        this.answerBean = answerBean;
        this.appraiseAnswerBeanList = appraiseAnswerBeanList;

        this.commentBeanList = commentBeanList;
    }

    @Override
    public String toString() {
        // Nests each AnswerBean's full toString, so the output grows with the sizes of both lists.
        return "AnswerInterfaceDataBean{" +
                "answerBean=" + answerBean +
                ", appraiseAnswerBeanList=" + appraiseAnswerBeanList +
                ", commentBeanList=" + commentBeanList +
                '}';
    }
}

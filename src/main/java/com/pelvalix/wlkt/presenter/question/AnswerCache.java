/*
 * Holds one cached answer state as a Serializable value: a string-keyed map of
 * AnswerInterfaceDataBean, one WidgetAnswerBean and an int mode. Both bean setters log the
 * incoming value as JSON before storing it, and a JSON failure is logged without stopping the
 * value from being stored.
 */
package com.pelvalix.wlkt.presenter.question;

import android.support.annotation.NonNull;

import com.pelvalix.wlkt.bean.AnswerInterfaceDataBean;
import com.pelvalix.wlkt.bean.WidgetAnswerBean;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

class AnswerCache implements Serializable {

    private Map<String, AnswerInterfaceDataBean> answerMap;
    private WidgetAnswerBean widgetAnswerBean;
    private String tag;
    private int count;

    //getter and setter
    Map<String, AnswerInterfaceDataBean> getAnswerMap() {
        return answerMap;
    }

    /**
     * The map is kept by reference, so later changes the caller makes to it show through
     * getAnswerMap.
     */
    void setAnswerMap(@NonNull Map<String, AnswerInterfaceDataBean> answerMap) {
        try {
            WlktLogger.logQuestion("mAnswerInterfaceDataBeanMap:" + JsonUtil.toJson(answerMap));
        } catch (IOException e) {
            WlktLogger.logQuestionException(e);
        }
        this.answerMap = answerMap;
    }

    WidgetAnswerBean getWidgetAnswerBean() {
        return widgetAnswerBean;
    }

    void setWidgetAnswerBean(@NonNull WidgetAnswerBean widgetAnswerBean) {
        try {
            WlktLogger.logQuestion("mWidgetAnswerCacheBean:" + JsonUtil.toJson(widgetAnswerBean));
        } catch (IOException e) {
            WlktLogger.logQuestionException(e);
        }
        this.widgetAnswerBean = widgetAnswerBean;
    }

    String getTag() {
        return tag;
    }

    /**
     * Returns what setTag last wrote, or 0 if setTag was never called.
     */
    int getMode() {
        return count;
    }

    /**
     * The mode is stored as count.
     */
    void setTag(int mode) {
        count = mode;
    }

}

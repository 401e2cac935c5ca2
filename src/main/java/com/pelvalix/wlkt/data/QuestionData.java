/*
 * Holds one QuestionInfo and one Packet in static fields shared by every caller; each setter
 * replaces the previous value, and each getter returns null until its setter has run.
 */
package com.pelvalix.wlkt.data;

import com.pelvalix.wlkt.bean.QuestionInfo;
import com.pelvalix.wlkt.control.Packet;

public class QuestionData {
    private static QuestionInfo sQuestionInfo;
    private static Packet sProtocol;

    public static QuestionInfo getsQuestionInfo() {
        return sQuestionInfo;
    }

    public static void setQuestionInfo(QuestionInfo questionInfo) {
        sQuestionInfo = questionInfo;
    }

    public static Packet getsProtocol() {
        return sProtocol;
    }

    public static void setProtocol(Packet protocol) {
        sProtocol = protocol;
    }
}

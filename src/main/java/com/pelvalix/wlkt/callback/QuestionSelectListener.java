/*
 * Callback receiving the selected Packet together with a QuestionInfo.
 */
package com.pelvalix.wlkt.callback;

import com.pelvalix.wlkt.bean.QuestionInfo;
import com.pelvalix.wlkt.control.Packet;

public interface QuestionSelectListener {
    void onQuestionSelected(Packet p, QuestionInfo questionInfo);
}

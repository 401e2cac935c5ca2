/*
 * Extends the contract QuestionView2 with state setters and queries; getAnswerTexts is the only
 * method declared to throw, an IOException.
 */
package com.pelvalix.wlkt.presenter.question.contract;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

public interface QuestionPresenter extends QuestionView2 {
    void setAutoSave(boolean enabled);

    void setTitle(String title);

    void recordAnswer(String answer, int mode);

    void setTimerRunning(boolean running);

    List<String> getAnswerTexts() throws IOException;

    void setShowAnswer(boolean show);

    boolean isFinished();

    void setMuted(boolean muted);

    void setReadOnly(boolean readOnly);

    int getCurrentIndex();

    void selectQuestion(UUID id);
}

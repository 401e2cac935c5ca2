/*
 * Packages one call to ClassRoomTestPresenter.parseQuestionInfo as a Runnable, so the parse can be
 * handed to anything that executes Runnables and runs on whichever thread calls run. The
 * QuestionInfo, Packet, text, ResourceView and UserInfo are held as references, not copied.
 * Changes made to those objects between create and run are therefore seen by the parse.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.bean.QuestionInfo;
import com.pelvalix.wlkt.control.Packet;
import com.pelvalix.wlkt.presenter.question.contract.ResourceView;

import fcr.UserInfo;

final class QuestionRunnable implements Runnable {

    private final ClassRoomTestPresenter presenter;
    private final QuestionInfo info;
    private final Packet helper;
    private final String text;
    private final ResourceView callback;
    private final UserInfo userInfo;

    private QuestionRunnable(
            ClassRoomTestPresenter presenter,
            QuestionInfo info,
            Packet helper,
            String text,
            ResourceView callback,
            UserInfo userInfo
    ) {
        this.presenter = presenter;
        this.info = info;
        this.helper = helper;
        this.text = text;
        this.callback = callback;
        this.userInfo = userInfo;
    }

    /**
     * Argument order matches the parseQuestionInfo call in run; it is the only way to build an
     * instance because the constructor is private.
     */
    public static Runnable create(
            ClassRoomTestPresenter presenter,
            QuestionInfo info,
            Packet helper,
            String text,
            ResourceView callback,
            UserInfo userInfo
    ) {
        return new QuestionRunnable(presenter, info, helper, text, callback, userInfo);
    }

    @Override
    public void run() {
        // Each run repeats the same parse with the same captured objects; nothing stops the
        // Runnable from being run twice.
        presenter.parseQuestionInfo(info, helper, text, callback, userInfo);
    }
}

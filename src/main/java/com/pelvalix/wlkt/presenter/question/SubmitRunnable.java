/*
 * Defers a submit result to BasePresenter.handleSubmitResult, carrying the timeout flag, result
 * path, list, points flag, SubMitParmer and auto flag fixed by create.
 */
package com.pelvalix.wlkt.presenter.question;

import com.pelvalix.wlkt.bean.SubMitParmer;

import java.util.List;

final class SubmitRunnable implements Runnable {
    private final BasePresenter presenter;
    /**
     * A boxed Boolean, so a null timeout value is carried through unchanged.
     */
    private final Boolean flag;
    private final String text;
    private final List list;
    /**
     * enabled holds calculatePoints and enabled2 holds auto. Both are booleans, so a swap would
     * still compile; keep their order matched with handleSubmitResult.
     */
    private final boolean enabled;
    private final SubMitParmer parmer;
    private final boolean enabled2;

    private SubmitRunnable(BasePresenter presenter, Boolean isTimeOut, String resultPath, List list,
                           boolean calculatePoints, SubMitParmer parmer, boolean auto) {
        this.presenter = presenter;
        this.flag = isTimeOut;
        this.text = resultPath;
        this.list = list;
        this.enabled = calculatePoints;
        this.parmer = parmer;
        this.enabled2 = auto;
    }

    public static Runnable create(BasePresenter presenter, Boolean isTimeOut, String resultPath, List list,
                                  boolean calculatePoints, SubMitParmer parmer, boolean auto) {
        return new SubmitRunnable(presenter, isTimeOut, resultPath, list, calculatePoints, parmer, auto);
    }

    @Override
    public void run() {
        presenter.handleSubmitResult(flag, text, list, enabled, parmer, enabled2);
    }
}

package com.pelvalix.wlkt.presenter.question;

/**
 * Wraps presenter.notifySubmitFailed in a Runnable, so the text can be posted to run later.
 */
final class PostTextRunnable implements Runnable {
    private final BasePresenter presenter;
    private final String text;

    private PostTextRunnable(BasePresenter presenter, String text) {
        this.presenter = presenter;
        this.text = text;
    }

    public static Runnable create(BasePresenter presenter, String text) {
        return new PostTextRunnable(presenter, text);
    }

    @Override
    public void run() {
        presenter.notifySubmitFailed(text);
    }
}

/*
 * Carries a fragment and a NoteBean to a background thread, where run hands the bean to the
 * fragment's saveNote. The task holds the fragment until it runs.
 */
package com.pelvalix.wlkt.view.expandingpagerview;

import com.pelvalix.wlkt.database.bean.NoteBean;

final class SaveTask implements Runnable {
    private final NotePageFragment fragment;
    private final NoteBean bean;

    private SaveTask(NotePageFragment fragment, NoteBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    public static Runnable create(NotePageFragment fragment, NoteBean noteBean) {
        return new SaveTask( fragment, noteBean);
    }

    @Override
    public void run() {
        fragment.saveNote(bean);
    }
}

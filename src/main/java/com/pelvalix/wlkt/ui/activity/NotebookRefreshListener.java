/*
 * Exit listener for UploadProgressDialog that calls NotebookHomeActivity.showEmptyState when the
 * dialog reports exit, and passes no data from the dialog along.
 */
package com.pelvalix.wlkt.ui.activity;

import com.pelvalix.wlkt.view.UploadProgressDialog;

final class NotebookRefreshListener implements UploadProgressDialog.ExitListener {

    private final NotebookHomeActivity activity;

    private NotebookRefreshListener(NotebookHomeActivity activity) {
        this.activity = activity;
    }

    public static UploadProgressDialog.ExitListener create(NotebookHomeActivity activity) {
        return new NotebookRefreshListener(activity);
    }

    @Override
    public void onExit() {
        activity.showEmptyState();
    }
}

/*
 * Implements PullToRefreshBase.e by passing each call of a(...), with its PullToRefreshBase
 * argument unchanged, to handleRefresh on the activity it holds. FileSharedFolderActivity gets an
 * instance through create and registers it with setOnRefreshListener.
 */
package com.pelvalix.wlkt.sharedres;

import com.android.pulltorefresh.library.PullToRefreshBase;

final class FileFolderRefreshListener implements PullToRefreshBase.e {
    private final FileSharedFolderActivity activity;

    private FileFolderRefreshListener(FileSharedFolderActivity activity) {
        this.activity = activity;
    }

    public static PullToRefreshBase.e create(FileSharedFolderActivity activity) {
        return new FileFolderRefreshListener(activity);
    }

    @Override
    public void a(PullToRefreshBase pullToRefreshBase) {
        this.activity.handleRefresh(pullToRefreshBase);
    }
}

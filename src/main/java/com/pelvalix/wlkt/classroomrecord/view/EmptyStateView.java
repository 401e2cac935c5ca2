package com.pelvalix.wlkt.classroomrecord.view;

/**
 * ClassroomRecordListView also declares its own showEmptyState, separate from this interface.
 */
public interface EmptyStateView {

    /**
     * Show empty state view
     */
    void showEmptyState();
}

/*
 * Lifecycle hooks for a page (resume, pause, destroy) plus a call to load its data.
 */
package com.pelvalix.wlkt.microcourse.contract;

public interface PagerView {
    void onResume();
    void onPause();
    void onDestroy();
    void loadData();

}

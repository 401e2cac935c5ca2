/*
 * Lets its caller show and hide a loading indicator around work in progress.
 */
package com.pelvalix.wlkt.microcourse.contract;

public interface ActionHandler {
    void showLoading();
    void hideLoading();
}

/*
 * Parameterless video event callback that carries no event data.
 */
package com.pelvalix.wlkt.common.view.videoview.listener;

public interface VideoEventListener {

    void onEvent();
}

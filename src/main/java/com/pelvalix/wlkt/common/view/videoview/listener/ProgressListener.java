/*
 * Callback that receives playback progress as a single integer.
 */
package com.pelvalix.wlkt.common.view.videoview.listener;

public interface ProgressListener {

    void onProgress(int progress);
}

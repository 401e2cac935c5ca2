/*
 * Turns the video view's ready notification into a call to the history activity's onPauseRequest,
 * so the activity's pause handling runs once the video reports it is ready.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.common.view.videoview.listener.VideoReadyListener;

final class HistoryRefreshCallback implements VideoReadyListener {
   private final MicroCoursewareHistoryActivity activity;

   private HistoryRefreshCallback(MicroCoursewareHistoryActivity activity) {
      this.activity = activity;
   }

   public static VideoReadyListener create(MicroCoursewareHistoryActivity activity) {
      return new HistoryRefreshCallback(activity);
   }


   @Override
   public void onReady() {
      activity.onPauseRequest();
   }
}

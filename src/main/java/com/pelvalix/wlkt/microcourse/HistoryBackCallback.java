/*
 * Connects the video view's generic event callback to the history activity: each event is answered
 * by calling onPlayRequest, and nothing is passed because onEvent carries no data.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.common.view.videoview.listener.VideoEventListener;

final class HistoryBackCallback implements VideoEventListener {
   private final MicroCoursewareHistoryActivity activity;

   private HistoryBackCallback(MicroCoursewareHistoryActivity activity) {
      this.activity = activity;
   }

   public static VideoEventListener create(MicroCoursewareHistoryActivity activity) {
      return new HistoryBackCallback(activity);
   }


   @Override
   public void onEvent() {
      activity.onPlayRequest();
   }
}

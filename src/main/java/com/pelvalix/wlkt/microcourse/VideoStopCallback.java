/*
 * Maps the video view's ready notification to the courseware activity's updateDuration, so the
 * activity's duration update runs once the player reports that it is ready.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.common.view.videoview.listener.VideoReadyListener;

final class VideoStopCallback implements VideoReadyListener {
   private final MicroCoursewareActivity activity;

   private VideoStopCallback(MicroCoursewareActivity activity) {
      this.activity = activity;
   }

   public static VideoReadyListener create(MicroCoursewareActivity activity) {
      return new VideoStopCallback(activity);
   }


   @Override
   public void onReady() {
      activity.updateDuration();
   }
}

/*
 * Answers each event from the video view's generic event listener by calling the courseware
 * activity's startPlayback; onEvent carries no data, so nothing else is passed.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.common.view.videoview.listener.VideoEventListener;

final class VideoPlayCallback implements VideoEventListener {
   private final MicroCoursewareActivity activity;

   private VideoPlayCallback(MicroCoursewareActivity activity) {
      this.activity = activity;
   }

   public static VideoEventListener create(MicroCoursewareActivity activity) {
      return new VideoPlayCallback(activity);
   }


   @Override
   public void onEvent() {
      activity.startPlayback();
   }
}

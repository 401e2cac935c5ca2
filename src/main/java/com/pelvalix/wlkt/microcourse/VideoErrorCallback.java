/*
 * Forwards video player errors in the courseware activity to notifyPageChanged, passing the error
 * type and message unchanged, so all handling of the error sits in that activity method.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.common.view.videoview.listener.VideoErrorListener;

final class VideoErrorCallback implements VideoErrorListener {
   private final MicroCoursewareActivity activity;

   private VideoErrorCallback(MicroCoursewareActivity activity) {
      this.activity = activity;
   }

   public static VideoErrorListener create(MicroCoursewareActivity activity) {
      return new VideoErrorCallback(activity);
   }


   @Override
   public void onError(int errorType, String msg) {
      activity.notifyPageChanged(errorType, msg);
   }
}

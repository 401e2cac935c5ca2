/*
 * Feeds each progress value from the video view to the courseware activity's onKeyPointChanged,
 * which receives the raw integer unchanged and is where any key-point matching takes place.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.common.view.videoview.listener.ProgressListener;

final class VideoProgressCallback implements ProgressListener {
   private final MicroCoursewareActivity activity;

   private VideoProgressCallback(MicroCoursewareActivity activity) {
      this.activity = activity;
   }

   public static ProgressListener create(MicroCoursewareActivity activity) {
      return new VideoProgressCallback(activity);
   }


   @Override
   public void onProgress(int progress) {
      activity.onKeyPointChanged(progress);
   }
}

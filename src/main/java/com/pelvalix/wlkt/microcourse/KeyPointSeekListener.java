/*
 * Passes clicks on key-point markers of the seek bar to the courseware activity's
 * layoutFullscreenView, along with the clicked ImageView, its progress value and its tag, leaving
 * the response entirely to the activity.
 */
package com.pelvalix.wlkt.microcourse;

import android.widget.ImageView;

import com.pelvalix.wlkt.view.KeyPointSeekBarView;

final class KeyPointSeekListener implements KeyPointSeekBarView.KeyPointChildClickListener {
   private final MicroCoursewareActivity activity;

   private KeyPointSeekListener(MicroCoursewareActivity activity) {
      this.activity = activity;
   }

   public static KeyPointSeekBarView.KeyPointChildClickListener create(MicroCoursewareActivity activity) {
      return new KeyPointSeekListener(activity);
   }


   @Override
   public void onChildClick(ImageView childView, int progress, int tag) {
      activity.layoutFullscreenView(childView, progress, tag);
   }
}

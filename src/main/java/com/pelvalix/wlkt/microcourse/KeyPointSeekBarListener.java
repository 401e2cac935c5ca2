/*
 * Forwards a long click on a KeyPointSeekBarView, together with the position it reports, to
 * MicroCoursewareActivity.onKeyPointTouch, and returns that method's boolean unchanged as the
 * listener's own result.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.view.KeyPointSeekBarView;

final class KeyPointSeekBarListener implements KeyPointSeekBarView.SeekBarLongClickListener {
   private final MicroCoursewareActivity activity;

   private KeyPointSeekBarListener(MicroCoursewareActivity activity) {
      this.activity = activity;
   }

   public static KeyPointSeekBarView.SeekBarLongClickListener create(MicroCoursewareActivity activity) {
      return new KeyPointSeekBarListener(activity);
   }

   @Override
   public boolean onSeekBarLongClick(KeyPointSeekBarView seekBarView, int position) {
      return this.activity.onKeyPointTouch(seekBarView, position);
   }
}

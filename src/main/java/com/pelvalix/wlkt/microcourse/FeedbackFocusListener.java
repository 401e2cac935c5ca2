/*
 * Forwards focus changes of a view in the feedback activity to onEditFocusChanged, passing the
 * view and whether it gained or lost focus, so the activity handles them in one method.
 */
package com.pelvalix.wlkt.microcourse;

import android.view.View;

final class FeedbackFocusListener implements View.OnFocusChangeListener {
   private final MicroCoursewareFeedBackActivity activity;

   private FeedbackFocusListener(MicroCoursewareFeedBackActivity activity) {
      this.activity = activity;
   }

   public static View.OnFocusChangeListener create(MicroCoursewareFeedBackActivity activity) {
      return new FeedbackFocusListener(activity);
   }


   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      activity.onEditFocusChanged(v,hasFocus);
   }
}

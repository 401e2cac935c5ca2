/*
 * Bridges the question popup's click callback to the courseware activity: each click passes the
 * tapped attachment view and its position unchanged to onAttachmentClicked. Instances come only
 * from create, since the constructor is private.
 */
package com.pelvalix.wlkt.microcourse;

import android.view.View;

import com.pelvalix.wlkt.microcourse.popup.QuestionPopup;

final class CourseItemClickListener implements QuestionPopup.QuestionClickListener {
   private final MicroCoursewareActivity activity;

   private CourseItemClickListener(MicroCoursewareActivity activity) {
      this.activity = activity;
   }

   public static QuestionPopup.QuestionClickListener create(MicroCoursewareActivity activity) {
      return new CourseItemClickListener(activity);
   }


   @Override
   public void onQuestionClick(View attachmentView, int position) {
      activity.onAttachmentClicked(attachmentView, position);
   }
}

/*
 * Adapts the chapter selection popup's callback to the batch activity: a popup given this listener
 * hands the chosen course, video and image lists plus the select-all flag unchanged to sendBatch.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.view.ChapterSelectPopup;

import java.util.List;

final class BatchCompleteListener implements ChapterSelectPopup.OnSelectListener {
   private final MicroCoursewareBatchActivity activity;

   private BatchCompleteListener(MicroCoursewareBatchActivity activity) {
      this.activity = activity;
   }

   public static ChapterSelectPopup.OnSelectListener create(MicroCoursewareBatchActivity activity) {
      return new BatchCompleteListener(activity);
   }


   @Override
   public void onSelect(List selectedCourse, List selectedVideo, List selectedImg, boolean isSelectAll) {
      activity.sendBatch(selectedCourse,selectedVideo,selectedImg,isSelectAll);
   }
}

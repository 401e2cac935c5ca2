/*
 * Routes video errors in the history activity to forwardResult, passing the error type and message
 * through untouched; any handling of the error happens in that activity method, not here.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.common.view.videoview.listener.VideoErrorListener;

final class HistoryErrorCallback implements VideoErrorListener {
   private final MicroCoursewareHistoryActivity activity;

   private HistoryErrorCallback(MicroCoursewareHistoryActivity activity) {
      this.activity = activity;
   }

   public static VideoErrorListener create(MicroCoursewareHistoryActivity activity) {
      return new HistoryErrorCallback(activity);
   }


   @Override
   public void onError(int errorType, String msg) {
      activity.forwardResult(errorType,msg);
   }
}

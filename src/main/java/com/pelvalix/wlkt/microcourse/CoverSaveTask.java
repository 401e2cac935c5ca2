/*
 * Wraps the cover presenter's saveCourseware call as a Runnable, so the presenter can hand that
 * database write to ThreadManager.execute instead of running it on the calling thread.
 */
package com.pelvalix.wlkt.microcourse;

final class CoverSaveTask implements Runnable {
   private final MicroCoursewareCoverPresenter presenter;

   private CoverSaveTask(MicroCoursewareCoverPresenter presenter) {
      this.presenter = presenter;
   }

   public static Runnable create(MicroCoursewareCoverPresenter presenter) {
      return new CoverSaveTask(presenter);
   }


   @Override
   public void run() {
      presenter.saveCourseware();
   }
}

package com.pelvalix.wlkt.microcourse;

/**
 * Runnable that saves the owner's answer record on whatever thread runs it.
 */
final class ReloadTask implements Runnable {
   private final MicroCoursewarePresenter3 owner;

   private ReloadTask(MicroCoursewarePresenter3 owner) {
      this.owner = owner;
   }

   public static Runnable create(MicroCoursewarePresenter3 owner) {
      return new ReloadTask(owner);
   }


   @Override
   public void run() {
      owner.saveAnswerRecord();
   }
}

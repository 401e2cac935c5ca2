/*
 * Runs the question view's saveAnswerRecord when executed, so that save can be scheduled as a
 * Runnable on a handler or thread.
 */
package com.pelvalix.wlkt.microcourse;

final class ReloadTask implements Runnable {
   private final QuestionView2 owner;

   private ReloadTask(QuestionView2 owner) {
      this.owner = owner;
   }

   public static Runnable create(QuestionView2 owner) {
      return new ReloadTask(owner);
   }


   @Override
   public void run() {
      owner.saveAnswerRecord();
   }
}

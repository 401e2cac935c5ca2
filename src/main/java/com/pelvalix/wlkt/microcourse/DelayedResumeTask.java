/*
 * Packages a call to loadSavedAnswer on the given question view, with a flag fixed at creation, as
 * a Runnable that can be posted or run later.
 */
package com.pelvalix.wlkt.microcourse;

final class DelayedResumeTask implements Runnable {
   private final QuestionView2 owner;
   private final boolean flag;

   private DelayedResumeTask(QuestionView2 owner, boolean flag) {
      this.owner = owner;
      this.flag = flag;
   }

   public static Runnable create(QuestionView2 owner, boolean flag) {
      return new DelayedResumeTask(owner, flag);
   }


   @Override
   public void run() {
      owner.loadSavedAnswer(flag);
   }
}

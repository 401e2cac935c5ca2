/*
 * Forwards the result of a summary save to KeyPointQuestionPresenter.onSaveDone, adding the
 * back-or-finish flag captured from onExitRequested so the exit continues through exitWithAnswers.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class ReturnCallback implements BiResultCallback {
   private final KeyPointQuestionPresenter owner;
   /**
    * Holds the needToDismiss value from onExitRequested: true for back and false for finish.
    */
   private final boolean exitToPreview;

   private ReturnCallback(KeyPointQuestionPresenter owner,boolean exitToPreview) {
      this.owner = owner;
      this.exitToPreview = exitToPreview;
   }

   public static BiResultCallback create(KeyPointQuestionPresenter owner,boolean exitToPreview) {
      return new ReturnCallback(owner, exitToPreview);
   }

   @Override
   public void onResult(Object first, Object second) {
      this.owner.onSaveDone(this.exitToPreview, (Boolean)first, (String)second);
   }
}

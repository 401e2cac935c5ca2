/*
 * Forwards the result of the note submission started by submitNotes to
 * KeyPointQuestionPresenter.onSubmitResult, casting the values to Boolean and String.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class SubmitResultCallback implements BiResultCallback {
   private final KeyPointQuestionPresenter owner;

   private SubmitResultCallback(KeyPointQuestionPresenter owner) {
      this.owner = owner;
   }

   public static BiResultCallback create(KeyPointQuestionPresenter owner) {
      return new SubmitResultCallback(owner);
   }

   @Override
   public void onResult(Object first, Object second) {
      this.owner.onSubmitResult((Boolean)first, (String)second);
   }
}

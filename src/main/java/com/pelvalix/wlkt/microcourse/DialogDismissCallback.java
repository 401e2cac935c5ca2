/*
 * Forwards a two-value result to KeyPointQuestionPresenter.dismissDialogs, casting the first value
 * to Integer and the second to String; the presenter then turns off its saving, submit, progress
 * and refresh flags.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class DialogDismissCallback implements BiResultCallback {
   private final KeyPointQuestionPresenter owner;

   private DialogDismissCallback(KeyPointQuestionPresenter owner) {
      this.owner = owner;
   }

   public static BiResultCallback create(KeyPointQuestionPresenter owner) {
      return new DialogDismissCallback(owner);
   }

   @Override
   public void onResult(Object first, Object second) {
      this.owner.dismissDialogs((Integer)first, (String)second);
   }
}

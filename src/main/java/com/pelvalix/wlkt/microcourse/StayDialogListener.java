/*
 * Forwards a click on the left-hand "cancel" button of the unanswered-questions dialog to
 * KeyPointQuestionPresenter.onStayConfirmed, which keeps the screen open and allows another exit.
 */
package com.pelvalix.wlkt.microcourse;

import android.content.DialogInterface;

final class StayDialogListener implements DialogInterface.OnClickListener {
   private final KeyPointQuestionPresenter owner;

   private StayDialogListener(KeyPointQuestionPresenter owner) {
      this.owner = owner;
   }

   public static DialogInterface.OnClickListener create(KeyPointQuestionPresenter owner) {
      return new StayDialogListener(owner);
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.owner.onStayConfirmed(dialog, which);
   }
}

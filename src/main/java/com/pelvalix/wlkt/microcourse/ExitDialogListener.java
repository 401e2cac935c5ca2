/*
 * Forwards a click on the right-hand "finish" button of the unanswered-questions dialog to
 * KeyPointQuestionPresenter.onLeaveConfirmed, which closes the dialog and then the screen.
 */
package com.pelvalix.wlkt.microcourse;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
   private final KeyPointQuestionPresenter owner;

   private ExitDialogListener(KeyPointQuestionPresenter owner) {
      this.owner = owner;
   }

   public static DialogInterface.OnClickListener create(KeyPointQuestionPresenter owner) {
      return new ExitDialogListener(owner);
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      this.owner.onLeaveConfirmed(dialog, which);
   }
}

/*
 * Passes the value from the data presenter's onTextLoaded finish event to
 * KeyPointQuestionPresenter.setMode, cast to String, so the presenter tracks the current mode.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.callback2.FinishListener;

final class ModeFinishCallback implements FinishListener {
   private final KeyPointQuestionPresenter owner;

   private ModeFinishCallback(KeyPointQuestionPresenter owner) {
      this.owner = owner;
   }

   public static FinishListener create(KeyPointQuestionPresenter owner) {
      return new ModeFinishCallback(owner);
   }

   @Override
   public void onFinish(Object result) {
      this.owner.setMode((String)result);
   }
}

/*
 * Forwards a two-value result to KeyPointQuestionPresenter.resetToPreview, casting the values to
 * Boolean and String; used after a back press in answer mode to return to preview.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class PreviewModeCallback implements BiResultCallback {
   private final KeyPointQuestionPresenter owner;

   private PreviewModeCallback(KeyPointQuestionPresenter owner) {
      this.owner = owner;
   }

   public static BiResultCallback create(KeyPointQuestionPresenter owner) {
      return new PreviewModeCallback(owner);
   }

   @Override
   public void onResult(Object first, Object second) {
      this.owner.resetToPreview((Boolean)first, (String)second);
   }
}

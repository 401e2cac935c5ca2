/*
 * Adapts the two-value result from saveQuestions into a call to
 * KeyPointQuestionPresenter.onAnswerCreated. It casts the first value to Integer and the second to
 * List, and passes along the AnswerSyncManager captured at creation so the presenter can look up
 * the answers that were created.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.answersync.AnswerSyncManager;
import com.pelvalix.wlkt.callback2.BiResultCallback;

import java.util.List;

final class AnswerCreatedCallback implements BiResultCallback {
   private final KeyPointQuestionPresenter owner;
   private final AnswerSyncManager repository;

   private AnswerCreatedCallback(KeyPointQuestionPresenter owner, AnswerSyncManager repository) {
      this.owner = owner;
      this.repository = repository;
   }

   public static BiResultCallback create(KeyPointQuestionPresenter owner,
                                         AnswerSyncManager repository) {
      return new AnswerCreatedCallback(owner, repository);
   }

   @Override
   public void onResult(Object first, Object second) {
      // A value of any other type makes the cast fail with ClassCastException.
      this.owner.onAnswerCreated(this.repository, (Integer)first, (List)second);
   }
}

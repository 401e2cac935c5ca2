/*
 * Runnable given to ThreadManager by onAnswerCreated. It calls createLocalAnswers with the
 * captured answer ids and repository, keeping the database reads and writes off the calling
 * thread; the result comes back through the presenter's handler as message 0.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.answersync.AnswerSyncManager;

import java.util.List;

final class SaveAnswersTask implements Runnable {
   private final KeyPointQuestionPresenter owner;
   private final List answerList;
   private final AnswerSyncManager repository;

   private SaveAnswersTask(KeyPointQuestionPresenter owner, List answerList,
                           AnswerSyncManager repository) {
      this.owner = owner;
      this.answerList = answerList;
      this.repository = repository;
   }

   public static Runnable create(KeyPointQuestionPresenter owner, List answerList,
                                 AnswerSyncManager repository) {
      return new SaveAnswersTask(owner, answerList, repository);
   }

   @Override
   public void run() {
      this.owner.createLocalAnswers(this.answerList, this.repository);
   }
}

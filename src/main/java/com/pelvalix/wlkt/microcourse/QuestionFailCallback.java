/*
 * Carries a question bean into an untyped three-result callback and forwards it to
 * onAnswersLoadedForQuestion, casting the results to Integer, String and List in that order; a
 * result of another type throws ClassCastException.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.callback2.TriResultCallback;
import com.pelvalix.wlkt.bean.NQuestionBean;

import java.util.List;

final class QuestionFailCallback implements TriResultCallback {
   private final QuestionView2 owner;
   private final NQuestionBean bean;

   private QuestionFailCallback(QuestionView2 owner, NQuestionBean bean) {
      this.owner = owner;
      this.bean = bean;
   }

   public static TriResultCallback create(QuestionView2 owner, NQuestionBean bean) {
      return new QuestionFailCallback(owner, bean);
   }


   @Override
   public void onResult(Object o, Object o2, Object o3) {
      owner.onAnswersLoadedForQuestion(bean, (Integer) o, (String) o2, (List) o3);
   }
}

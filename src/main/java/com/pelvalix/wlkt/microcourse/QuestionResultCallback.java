/*
 * Binds a question bean to a three-result callback, so that when results arrive,
 * onLocalAnswersLoaded receives the bean plus the results cast to Integer, String and List; a
 * result of another type fails the cast.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.callback2.TriResultCallback;
import com.pelvalix.wlkt.bean.NQuestionBean;

import java.util.List;

final class QuestionResultCallback implements TriResultCallback {
   private final QuestionView2 owner;
   private final NQuestionBean bean;

   private QuestionResultCallback(QuestionView2 owner, NQuestionBean bean) {
      this.owner = owner;
      this.bean = bean;
   }

   public static TriResultCallback create(QuestionView2 owner, NQuestionBean bean) {
      return new QuestionResultCallback(owner, bean);
   }


   @Override
   public void onResult(Object o, Object o2, Object o3) {
      owner.onLocalAnswersLoaded(bean, (Integer) o, (String) o2, (List) o3);
   }
}

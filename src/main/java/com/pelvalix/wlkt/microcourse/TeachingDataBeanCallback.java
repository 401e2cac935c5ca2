/*
 * Holds the sync info, answer item and question bean captured when a two-result callback is
 * created. When results arrive, it calls onAnswerSyncedForQuestion with them and the results cast
 * to Boolean and String. Capturing them lets an asynchronous answer sync report back which
 * question and item it belonged to.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.bean.NQuestionBean;

import fcr.AnswerGuidItem;
import fcr.SyncReceiveTeachingCaseDataListInfo;

final class TeachingDataBeanCallback implements BiResultCallback {
   private final QuestionView2 owner;
   private final SyncReceiveTeachingCaseDataListInfo info;
   private final AnswerGuidItem item;
   private final NQuestionBean bean;

   private TeachingDataBeanCallback(QuestionView2 owner, SyncReceiveTeachingCaseDataListInfo info, AnswerGuidItem item,
         NQuestionBean bean) {
      this.owner = owner;
      this.info = info;
      this.item = item;
      this.bean = bean;
   }

   public static BiResultCallback create(QuestionView2 owner, SyncReceiveTeachingCaseDataListInfo info, AnswerGuidItem item,
         NQuestionBean bean) {
      return new TeachingDataBeanCallback(owner, info, item, bean);
   }


   @Override
   public void onResult(Object o, Object o2) {
      owner.onAnswerSyncedForQuestion(info, item, bean,(Boolean) o, (String) o2);
   }
}

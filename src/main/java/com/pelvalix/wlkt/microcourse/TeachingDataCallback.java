/*
 * Captures the sync info and answer item for a two-result callback. When the results arrive,
 * onAnswerSynced receives both, plus the first result cast to Boolean and the second to String, so
 * the asynchronous sync can report which item it concerned.
 */
package com.pelvalix.wlkt.microcourse;

import com.pelvalix.wlkt.callback2.BiResultCallback;

import fcr.AnswerGuidItem;
import fcr.SyncReceiveTeachingCaseDataListInfo;

final class TeachingDataCallback implements BiResultCallback {
   private final QuestionView2 owner;
   private final SyncReceiveTeachingCaseDataListInfo info;
   private final AnswerGuidItem item;

   private TeachingDataCallback(QuestionView2 owner, SyncReceiveTeachingCaseDataListInfo info, AnswerGuidItem item) {
      this.owner = owner;
      this.info = info;
      this.item = item;
   }

   public static BiResultCallback create(QuestionView2 owner, SyncReceiveTeachingCaseDataListInfo info, AnswerGuidItem item) {
      return new TeachingDataCallback(owner, info, item);
   }


   @Override
   public void onResult(Object o, Object o2) {
      owner.onAnswerSynced(info, item,(Boolean) o, (String) o2);
   }
}

/*
 * Holds a nested, Serializable tree of answer data: a combined answer string plus a map from
 * String keys to AnswerItem, where each AnswerItem maps Integer keys to a SmallAllData, and each
 * SmallAllData groups one SmallDataItem with two lists of them. A SmallDataItem carries one user's
 * record across five layers (answer, remark, comment, appraise, perusal); each layer has a guid, a
 * text and a file list, and the item is marked by an int tag. Beyond plain accessors, the only
 * logic is a duplicate-guid check in setLayerAnswer and setLayerRemarkGuid. That check compares
 * guids held on the same item and only logs a match. The toString methods nest, so printing the
 * top bean prints the whole tree.
 */
package com.pelvalix.wlkt.bean;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelvalix.wlkt.util.WlktLogger;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Both fields start null, and the setters keep the passed references, so editing a map after
 * handing it to setAnswerAllItemMap also changes this bean. Java serialization of the tree
 * succeeds only if every object it reaches is itself serializable.
 */
public class WidgetAnswerBean implements Serializable {

    private String mAllAnswer;
    private Map<String, AnswerItem> answerAllItemMap;

    public String getAllAnswer() {
        return mAllAnswer;
    }

    public void setAllAnswer(String allAnswer) {
        mAllAnswer = allAnswer;
    }

    public Map<String, AnswerItem> getAnswerAllItemMap() {
        return answerAllItemMap;
    }

    public void setAnswerAllItemMap(Map<String, AnswerItem> answerAllItemMap) {
        this.answerAllItemMap = answerAllItemMap;
    }

    /**
     * The map's toString calls AnswerItem.toString, which in turn reaches each SmallDataItem, so
     * the output grows with the whole tree.
     */
    @Override
    public String toString() {
        return "WidgetAnswerBean{" +
                "mAllAnswer='" + mAllAnswer + '\'' +
                ", answerAllItemMap=" + answerAllItemMap +
                '}';
    }

    /**
     * The map is null until setAnswerItem runs; as with any Map, putting a key that is already
     * present keeps only the last value.
     */
    public static class AnswerItem implements Serializable {
          //key：设备id value:设备的答案详情
        Map<Integer, SmallAllData> answerItem;

        public Map<Integer, SmallAllData> getAnswerItem() {
            return answerItem;
        }

        public void setAnswerItem(Map<Integer, SmallAllData> answerItem) {
            this.answerItem = answerItem;
        }

        @Override
        public String toString() {
            return "AnswerItem{" +
                    "answerItem=" + answerItem +
                    '}';
        }
    }

     /**
      * Nothing here checks that an item's tag fits its slot (for example, TAG_ANSWER for
      * answerSmallData), so callers must set tags themselves.
      */
     public static class SmallAllData implements Serializable {
          /**
           * This is a single item rather than a list, so a SmallAllData holds at most one entry in
           * this slot.
           */
          private SmallDataItem answerSmallData;
          private List<SmallDataItem> appraiseSmallData;
          private List<SmallDataItem> commentSmallData;

          public SmallDataItem getAnswerSmallData() {
              return answerSmallData;
          }

          public void setAnswerSmallData(SmallDataItem answerSmallData) {
              this.answerSmallData = answerSmallData;
          }

          public List<SmallDataItem> getAppraiseSmallData() {
              return appraiseSmallData;
          }

          public void setAppraiseSmallData(List<SmallDataItem> appraiseSmallData) {
              this.appraiseSmallData = appraiseSmallData;
          }

          public List<SmallDataItem> getCommentSmallData() {
              return commentSmallData;
          }

          public void setCommentSmallData(List<SmallDataItem> commentSmallData) {
              this.commentSmallData = commentSmallData;
          }

          @Override
          public String toString() {
              return "SmallAllData{" +
                      "answerSmallData=" + answerSmallData +
                      ", appraiseSmallData=" + appraiseSmallData +
                      ", commentSmallData=" + commentSmallData +
                      '}';
          }
      }

     /**
      * setTag accepts any int, not only the three constants, and a tag that was never set reads 0,
      * which matches none of them.
      */
     public static class SmallDataItem implements Serializable {
        //批阅意见
        public static final int TAG_ANSWER = 10;
        //自评
        public static final int TAG_APPRAISE = 100;
        //互评
        public static final int TAG_COMMENT = 1000;
        private int tag; // 自评：100， 互评：1000， 老师点评：10
        private int userId; //用户id
        /**
         * Being an int, it reads 0 when never set, which is how items without a sender show up.
         */
        private int sendUserId;  // 互评人员id，老师点评和自评没有这个值
        private String userName; //用户名
        private String sendUserName; // 互评人员姓名，老师点评和自评没有这个值
        private String answer;

        /**
         * The duplicate checks compare guids with String.equals, so only an exact, case-sensitive
         * match counts, and a guid still at null never matches.
         */
        private String layerAnswerGuid;
        /**
         * Only this text and layerRemark start as the empty string. The other layer texts start
         * null, but setLayerAnswer(null) still stores null.
         */
        private String layerAnswer = "";

        private String layerRemarkGuid;
        private String layerRemark = "";

        private String layerCommentGuid;
        private String layerComment;

        private String layerAppraiseGuid;
        private String layerAppraise;

        private String layerPerusalGuid;
        private String layerPerusal;

        private List<QuestionSaveAnswerRemarksFiles> layerAnswerFiles;
        private List<QuestionSaveAnswerRemarksFiles> layerRemarkFiles;
        private List<QuestionSaveAnswerRemarksFiles> layerCommentFiles;
        private List<QuestionSaveAnswerRemarksFiles> layerAppraiseFiles;
        private List<QuestionSaveAnswerRemarksFiles> layerPerusalFiles;
        private String incrementLayerAnswer;// 增量同步

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public int getSendUserId() {
            return sendUserId;
        }

        public void setSendUserId(int sendUserId) {
            this.sendUserId = sendUserId;
        }

        public String getSendUserName() {
            return sendUserName;
        }

        public void setSendUserName(String sendUserName) {
            this.sendUserName = sendUserName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
         }

        public List<QuestionSaveAnswerRemarksFiles> getLayerAnswerFiles() {
            return layerAnswerFiles;
        }

        public void setLayerAnswerFiles(List<QuestionSaveAnswerRemarksFiles> layerAnswerFiles) {
            this.layerAnswerFiles = layerAnswerFiles;
        }

        public List<QuestionSaveAnswerRemarksFiles> getLayerRemarkFiles() {
            return layerRemarkFiles;
        }

        public void setLayerRemarkFiles(List<QuestionSaveAnswerRemarksFiles> layerRemarkFiles) {
            this.layerRemarkFiles = layerRemarkFiles;
        }

        public List<QuestionSaveAnswerRemarksFiles> getLayerCommentFiles() {
            return layerCommentFiles;
        }

        public void setLayerCommentFiles(List<QuestionSaveAnswerRemarksFiles> layerCommentFiles) {
            this.layerCommentFiles = layerCommentFiles;
        }

        public List<QuestionSaveAnswerRemarksFiles> getLayerAppraiseFiles() {
            return layerAppraiseFiles;
        }

        public void setLayerAppraiseFiles(List<QuestionSaveAnswerRemarksFiles> layerAppraiseFiles) {
            this.layerAppraiseFiles = layerAppraiseFiles;
        }

        public List<QuestionSaveAnswerRemarksFiles> getLayerPerusalFiles() {
            return layerPerusalFiles;
        }

        public void setLayerPerusalFiles(List<QuestionSaveAnswerRemarksFiles> layerPerusalFiles) {
            this.layerPerusalFiles = layerPerusalFiles;
        }

        public String getLayerAnswerGuid() {
            return layerAnswerGuid;
        }

        /**
         * This setter stores without any check; the comparison for the answer guid happens later,
         * inside setLayerAnswer.
         */
        public void setLayerAnswerGuid(String layerAnswerGuid) {
            this.layerAnswerGuid = layerAnswerGuid;
        }

        public String getLayerAnswer() {
            return layerAnswer;
        }

        /**
         * The check reads the stored layerAnswerGuid rather than the new text, so
         * setLayerAnswerGuid must run first. For example, with layerAnswerGuid "g1" and
         * layerPerusalGuid "g1", each call here logs once and then stores the text.
         */
        public void setLayerAnswer(String layerAnswer) {
            // A null or empty answer guid skips the check entirely. Whatever the check finds, it
            // only logs, and the new text is always stored.
            if(!TextUtils.isEmpty(layerAnswerGuid)) {
                if (haveAnswerEquals(layerAnswerGuid)) {
                    WlktLogger.logInfoWithLocation("重复答案层键值");
                }
            }
            this.layerAnswer = layerAnswer;
        }

        public String getLayerRemarkGuid() {
            return layerRemarkGuid;
        }

        /**
         * Unlike setLayerAnswer, this checks the incoming guid against the answer, appraise,
         * comment and perusal guids. For example, passing "g2" while layerAnswerGuid is "g2" logs
         * and then stores "g2" anyway.
         */
        public void setLayerRemarkGuid(String layerRemarkGuid) {
            if(!TextUtils.isEmpty(layerRemarkGuid)) {
                if (haveRemarkEquals(layerRemarkGuid)) {
                    WlktLogger.logInfoWithLocation("重复笔记层键值");
                }
            }
            this.layerRemarkGuid = layerRemarkGuid;
        }

        public String getLayerRemark() {
            return layerRemark;
        }

        public void setLayerRemark(String layerRemark) {
            this.layerRemark = layerRemark;
        }

        public String getLayerCommentGuid() {
            return layerCommentGuid;
        }

        /**
         * The comment, appraise and perusal guid setters store without comparing. A clash among
         * them shows up only when a later setLayerAnswer or setLayerRemarkGuid compares against
         * them.
         */
        public void setLayerCommentGuid(String layerCommentGuid) {
            this.layerCommentGuid = layerCommentGuid;
        }

        public String getLayerComment() {
            return layerComment;
        }

        public void setLayerComment(String layerComment) {
            this.layerComment = layerComment;
        }

        public String getLayerAppraiseGuid() {
            return layerAppraiseGuid;
        }

        public void setLayerAppraiseGuid(String layerAppraiseGuid) {
            this.layerAppraiseGuid = layerAppraiseGuid;
        }

        public String getLayerAppraise() {
            return layerAppraise;
        }

        public void setLayerAppraise(String layerAppraise) {
            this.layerAppraise = layerAppraise;
        }

        public String getLayerPerusalGuid() {
            return layerPerusalGuid;
        }

        public void setLayerPerusalGuid(String layerPerusalGuid) {
            this.layerPerusalGuid = layerPerusalGuid;
        }

        public String getLayerPerusal() {
            return layerPerusal;
        }

        public void setLayerPerusal(String layerPerusal) {
            this.layerPerusal = layerPerusal;
        }

        public String getIncrementLayerAnswer() {
            return incrementLayerAnswer;
        }

        public void setIncrementLayerAnswer(String incrementLayerAnswer) {
            this.incrementLayerAnswer = incrementLayerAnswer;
        }

        /**
         * 保证答案层键值的唯一性
         */
        private boolean haveAnswerEquals(@NonNull String answerKey) {
            // This compares against the other four layer guids, never layerAnswerGuid itself. The
            // key is the receiver of equals, so a null key would throw, which is why both callers
            // test TextUtils.isEmpty first.
            return answerKey.equals(layerRemarkGuid) ||
                    answerKey.equals(layerAppraiseGuid) ||
                    answerKey.equals(layerCommentGuid) ||
                    answerKey.equals(layerPerusalGuid);
        }

        /**
         * This mirrors haveAnswerEquals, with the answer guid taking the place of the remark guid.
         */
        private boolean haveRemarkEquals(@NonNull String remarkKey) {
            return remarkKey.equals(layerAnswerGuid) ||
                    remarkKey.equals(layerAppraiseGuid) ||
                    remarkKey.equals(layerCommentGuid) ||
                    remarkKey.equals(layerPerusalGuid);
        }

        @Override
        public String toString() {
            return "SmallDataItem{" +
                    "tag=" + tag +
                    ", userId=" + userId +
                    ", sendUserId=" + sendUserId +
                    ", userName='" + userName + '\'' +
                    ", sendUserName='" + sendUserName + '\'' +
                    ", answer='" + answer + '\'' +
                    ", layerAnswerGuid='" + layerAnswerGuid + '\'' +
                    ", layerAnswer='" + layerAnswer + '\'' +
                    ", layerAnswerFiles='" + layerAnswerFiles + '\'' +
                    ", layerRemarkGuid='" + layerRemarkGuid + '\'' +
                    ", layerRemark='" + layerRemark + '\'' +
                    ", layerRemarkFiles='" + layerRemarkFiles + '\'' +
                    ", layerCommentGuid='" + layerCommentGuid + '\'' +
                    ", layerComment='" + layerComment + '\'' +
                    ", layerCommentFiles='" + layerCommentFiles + '\'' +
                    ", layerAppraiseGuid='" + layerAppraiseGuid + '\'' +
                    ", layerAppraise='" + layerAppraise + '\'' +
                    ", layerAppraiseFiles='" + layerAppraiseFiles + '\'' +
                    ", layerPerusalGuid='" + layerPerusalGuid + '\'' +
                    ", layerPerusal='" + layerPerusal + '\'' +
                    ", layerPerusalFiles='" + layerPerusalFiles + '\'' +
                    ", incrementLayerAnswer='" + incrementLayerAnswer + '\'' +
                    '}';
        }
    }
}

/*
 * Groups three request payloads about collected answers as static nested classes, and the outer
 * class has no fields or methods of its own. CollectBean pairs a user id and an int action with a
 * list of UUID inputs and a source name. MoveCollectQuestion pairs a user id with a target folder
 * UUID and a list of answer ids. RenameCollectQuestion pairs a user id with answer ids and a new
 * name.
 */
package com.pelvalix.wlkt.bean;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class CollectRequestBean {

    /**
     * Has both a no-argument constructor and a full one; the no-argument form leaves userId and
     * action at 0 and the list and name null.
     */
    public static class CollectBean implements Serializable{
        private int userId;
        private List<UUID> inputs;
        private int action;
        private String sourceName;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public List<UUID> getInputs() {
            return inputs;
        }

        public void setInputs(List<UUID> inputs) {
            this.inputs = inputs;
        }

        public CollectBean() {
        }

        /**
         * Stores the inputs list by reference, so later changes by the caller show up in the
         * request.
         */
        public CollectBean(int userId, List<UUID> inputs, int action, String sourceName) {
            this.userId = userId;
            this.inputs = inputs;
            this.action = action;
            this.sourceName = sourceName;
        }

        @Override
        public String toString() {
            return "CollectBean{" +
                    "userId=" + userId +
                    ", sourceName='" + sourceName + '\'' +
                    ", action=" + action +
                    ", inputs=" + inputs +
                    '}';
        }
    }

    /**
     * Only a full constructor exists, so every instance is created with a user id, folder and id
     * list supplied, though any of the references may be null.
     */
    public static class MoveCollectQuestion implements Serializable{

        private int uid;
        private UUID toFolder;
        private List<UUID> AnswerGuidList;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public UUID getToFolder() {
            return toFolder;
        }

        public void setToFolder(UUID toFolder) {
            this.toFolder = toFolder;
        }

        public List<UUID> getAnswerGuidList() {
            return AnswerGuidList;
        }

        public void setAnswerGuidList(List<UUID> answerGuidList) {
            AnswerGuidList = answerGuidList;
        }

        public MoveCollectQuestion(int uid, UUID toFolder, List<UUID> answerGuidList) {
            this.uid = uid;
            this.toFolder = toFolder;
            AnswerGuidList = answerGuidList;
        }

        @Override
        public String toString() {
            return "MoveCollectQuestion{" +
                    "uid=" + uid +
                    ", toFolder=" + toFolder +
                    ", AnswerGuidList=" + AnswerGuidList +
                    '}';
        }
    }

    /**
     * Unlike the other two it defines no toString, so printing it shows only the class name and
     * hash code.
     */
    public static class RenameCollectQuestion implements Serializable{
        private int uid;
        private List<UUID> answerGuids;
        private String newName;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public List<UUID> getAnswerGuids() {
            return answerGuids;
        }

        public void setAnswerGuids(List<UUID> answerGuids) {
            this.answerGuids = answerGuids;
        }

        public String getNewName() {
            return newName;
        }

        public void setNewName(String newName) {
            this.newName = newName;
        }

        /**
         * Keeps the answerGuids list reference as given; newName is not checked for null or
         * emptiness.
         */
        public RenameCollectQuestion(int uid, List<UUID> answerGuids, String newName) {
            this.uid = uid;
            this.answerGuids = answerGuids;
            this.newName = newName;
        }
    }
}

/*
 * Serializable state for the collection list: the folder filter and type, page info, several id
 * strings that AnswerPresenter uses as CacheUtil keys, and the collections in memory keyed by
 * answer guid.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.database.bean.CollectionBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 收藏列表的状态与缓存键
 */
public class CollectionState implements Serializable {
	private List<UUID> folderGuids;
	/**
	 * Type starts at 1 until setFolderGuidsAndType replaces it.
	 */
	private int type = 1;
	private int pageIndex;
	private long startTime;
	private String folderName;
	private String userId;
	private String courseId;
	private String lessonId;
	private String classId;
	private String termId;
	private String paperId;
	/**
	 * Keys are String.valueOf of each answer guid, so lookups must use that same string form.
	 */
	private final Map<String, CollectionBean> answerMap = new HashMap<>();

	CollectionBean getCollection(String answerGuid) {
		return answerMap.get(answerGuid);
	}

	public List<CollectionBean> getCollections() {
		// Returns a new list in HashMap order, so the order of insertion is not kept.
		return new ArrayList<>(answerMap.values());
	}

	/**
	 * Adds to the existing entries, and a repeated answer guid replaces the earlier bean. A null
	 * or empty list clears the whole map instead of doing nothing.
	 */
	public void putCollections(List<CollectionBean> collections) {
		if (collections != null && collections.size() > 0) {
			for (CollectionBean bean : collections) {
				String key = String.valueOf(bean.getAnswerGuid());
				answerMap.put(key, bean);
			}
		} else {
			answerMap.clear();
		}
	}

	List<UUID> getFolderGuids() {
		return folderGuids;
	}

	int getType() {
		return type;
	}

	void setFolderGuidsAndType(int type, List<UUID> folderGuids) {
		this.folderGuids = folderGuids;
		this.type = type;
	}

	int getPageIndex() {
		return pageIndex;
	}

	long getStartTime() {
		return startTime;
	}

	String getFolderName() {
		return folderName;
	}

	void setPageInfo(int pageIndex, long startTime, String folderName) {
		this.pageIndex = pageIndex;
		this.startTime = startTime;
		this.folderName = folderName;
	}

	void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getLessonId() {
		return lessonId;
	}

	public void setLessonId(String lessonId) {
		this.lessonId = lessonId;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getTermId() {
		return termId;
	}

	public void setTermId(String termId) {
		this.termId = termId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPaperId() {
		return paperId;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}
}

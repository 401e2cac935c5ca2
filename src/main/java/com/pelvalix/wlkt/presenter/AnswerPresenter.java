/*
 * Drives the collected-answers list and its detail view. It builds collection requests from cached
 * paging and time values, loads collections through dataSource, fetches their questions, and for
 * an opened item either syncs or directly looks up its answers. The callbacks chain in a fixed
 * order: CollectionLoadListener gathers question guids and passes them to QuestionLoadListener,
 * which binds, filters and dedupes before storing the list. When a sync is needed,
 * SyncAnswerListener runs before AnswerFindListener. Request codes 1000 to 4000 mark which entry
 * point started a load and are carried through to updateListBySync, while the inherited cache
 * supplies the shared CacheUtil keys, folder filter and page info.
 */
package com.pelvalix.wlkt.presenter;

import android.text.TextUtils;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.AnswerSyncManager;
import com.pelvalix.wlkt.answersync.QuestionModelImpl;
import com.pelvalix.wlkt.callback2.AnswerRepository;
import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.QuestionRepository;
import com.pelvalix.wlkt.callback2.TaggedCallback;
import com.pelvalix.wlkt.callback2.TriResultCallback;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.DataRequestBean;
import com.pelvalix.wlkt.bean.DataRequestCollectBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.SyncAnswerParamBean;
import com.pelvalix.wlkt.database.bean.CollectionBean;
import com.pelvalix.wlkt.database.bean.ErrorOrCollectionBean;
import com.pelvalix.wlkt.ui.account.CollectionView;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.DateUtils;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;

import fcr.AnswerGuidItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 答案presenter
 */
public class AnswerPresenter extends CollectionPresenter {
	private final AnswerRepository answerRepository = new AnswerSyncManager();
	private final QuestionRepository questionRepository = new QuestionModelImpl();

	public AnswerPresenter(CollectionView listView, ErrorOrCollectionBean dataSource) {
		super(WLKTApplication.getContext(), listView, dataSource);
	}

	/**
	 * Returns false only when the list has more than one item and the first is usable, meaning its
	 * question is present and its file is usable (canClick is always true in that branch). Every
	 * other case returns true after doing one side effect: nothing for an empty or
	 * still-downloading list, a toast when the question is missing, a download when the file is
	 * unusable, or opening the single item. For example, three usable items return false, and one
	 * usable item opens its answers and returns true.
	 */
	@Override
	public boolean isAllSelected(List<CollectionBean> list) {
		WlktLogger.logCollection("onGroupClick");
		if (list == null || list.size() <= 0) {
			return true;
		}
		if (list.get(0).getDownLoadStatus() == CollectionBean.DownLoad.PROCESSING) {
			return true;
		}
		CollectionBean collectionBean = list.get(0);
		NQuestionBean questionBean = collectionBean.getQuestionBean();
		boolean canClick = questionBean != null && collectionBean.isFileUsable();
		if (questionBean == null) {
			showToast(getString3(R.string.question_data_get_failed));
		} else if (!collectionBean.isFileUsable()) {
			downloadCollection(collectionBean);
		} else {
			if (list.size() == 1) {
				onCollectState(collectionBean, true);
			} else {
				return !canClick;
			}
		}
		return true;
	}

	@Override
	public void onCollect(CollectionBean collectionBean) {
		WlktLogger.logCollection("onChildClick");
		onCollectState(collectionBean, true);
	}

	@Override
	public void setEditable(boolean editable) {
		// The cache ids are used as CacheUtil keys here, not as values: the editable flag picks
		// which pair of keys holds the current page and the total page count.
		int pageIndex = CacheUtil.getInteger(editable ? cache.getClassId() : cache.getUserId(), 0);
		int totalPage = CacheUtil.getInteger(editable ? cache.getTermId() : cache.getPaperId(), 1);
		int loadPageIndex = 1;
		// Example: pageIndex 2 of totalPage 5 loads page 3; pageIndex 5 of 5 falls back to page 1
		// and resets totalPage to 1.
		if (pageIndex < totalPage) {
			loadPageIndex = pageIndex + 1;
		} else {
			totalPage = 1;
		}
		long cacheStartTime = CacheUtil.getLong(cache.getCourseId(), 0L);
		long cacheEndTime = CacheUtil.getLong(cache.getLessonId(), 0L);
		WlktLogger.logCollection("tp: - " + totalPage + " pi:" + pageIndex + " -  loadPi:" + loadPageIndex);
		WlktLogger.logCollection("st:" + cacheStartTime + " - ed:" + cacheEndTime);
		// Editable extends from the cached end time to the end of today. Otherwise the window runs
		// from the start time's day boundary to the cached end time. Once loaded is set, the end
		// string is sent empty.
		if (cacheStartTime != 0 && cacheEndTime != 0) {//拿缓存的时间请求数据
			if (editable) {
				long endTime = DateUtils.getDayBoundary(cacheEndTime, true);
				String startTimeStr = DateUtils.formatDate(cacheEndTime);
				String endTimeStr = loaded ? "" : DateUtils.formatDate(endTime);
				requestCollectData(loaded, loadPageIndex, totalPage, cacheStartTime, endTime, startTimeStr, endTimeStr);
			} else {
				long startTime = DateUtils.getDayBoundary(cacheStartTime, false);
				String endTimeStr = DateUtils.formatDate(cacheStartTime);
				String startTimeStr = DateUtils.formatDate(startTime);
				requestCollectData(loaded, loadPageIndex, totalPage, startTime, cacheEndTime, startTimeStr, endTimeStr);
			}
		} else {//无缓存时间，不带时间请求
			// When either cached time is 0 (for example after the empty-result path in
			// CollectionLoadListener removes both keys), no time window and no database pre-load
			// are sent.
			requestCollectData(false, loadPageIndex, totalPage, 0L, 0L, null, null);
		}
	}

	/**
	 * Mutates and returns the same object, so callers may use either reference. The folder filter
	 * is copied only when set, and the type always is.
	 */
	private DataRequestCollectBean fillRequest(DataRequestCollectBean requestCollectBean) {
		if (cache.getFolderGuids() != null) {
			requestCollectBean.setFolderGuids(cache.getFolderGuids());
		}
		requestCollectBean.setType(cache.getType());
		return requestCollectBean;
	}

	private void requestCollectData(boolean updateCache, int pageIndex, int totalPage, long startTime, long endTime, String startTimeStr, String endTimeStr) {
		// A page size of 100 is passed together with the page index and total page count.
		DataRequestCollectBean dataRequestBean = new DataRequestCollectBean(startTime, endTime, startTimeStr, endTimeStr, pageIndex, totalPage, 100);
		DataRequestCollectBean requestCollectBean = fillRequest(dataRequestBean);
		WlktLogger.logCollection("dataRequestCollectBean:" + requestCollectBean.toString());
		// The local database is read first, with code 2000, only when a time window exists and
		// either the cache is being refreshed or there is no network. When the device is online
		// the network load (code 1000) follows as well, so both callbacks can arrive.
		if ((updateCache || !AppTools.isNetworkConnected(context)) &&
				startTime != 0 && endTime != 0) {//先请求数据库
			dataSource.loadCollections((DataRequestBean) requestCollectBean, (Callback) new CollectionLoadListener(cache.getStartTime(), 2000));
		}
		if (AppTools.isNetworkConnected(context)) {
			// Clearing loaded makes the next setEditable send a non-empty end string again.
			loaded = false;
			listView.setEditMode(true);
			dataSource.loadCollections(dataRequestBean, new CollectionLoadListener(cache.getStartTime(), 1000));
		} else {
			showToast(getString3(R.string.sync_list_failed_check_the_network));
		}
	}

	@Override
	public void onBatchMove(List<UUID> folderGuids, String name, int folderType, String folderName) {
		// The folder filter must be stored before fillRequest, because fillRequest reads it back
		// from cache.
		cache.setFolderGuidsAndType(folderType, folderGuids);

		sendSignData(getSignBean(), folderGuids, name, subjectCode(), folderType, folderName);

		// Page 1 with Integer.MAX_VALUE as the second argument and no time window, unlike the
		// paged request built in requestCollectData.
		DataRequestCollectBean requestCollectBean = new DataRequestCollectBean(1, Integer.MAX_VALUE);
		DataRequestCollectBean dataRequestBean = fillRequest(requestCollectBean);
		WlktLogger.logCollection("dataRequestCollectBean:" + dataRequestBean.toString());

		dataSource.loadCollections((DataRequestBean) dataRequestBean, (Callback) new CollectionLoadListener(cache.getStartTime(), 3000));
	}

	@Override
	public void onProgress(int pageIndex, long startTime, String folderName) {
		// Page info is stored first because QuestionLoadListener reads the page index and folder
		// name from cache when it is constructed.
		cache.setPageInfo(pageIndex, startTime, folderName);
		showLoading(getString3(R.string.data_loading_waiting));

		DataRequestCollectBean requestCollectBean = new DataRequestCollectBean(1, Integer.MAX_VALUE);
		DataRequestCollectBean dataRequestCollectBean = fillRequest(requestCollectBean);
		WlktLogger.logCollection("dataRequestCollectBean:" + dataRequestCollectBean.toString());

		// The startTime argument is passed directly, and it equals cache.getStartTime() right
		// after setPageInfo.
		dataSource.loadCollections((DataRequestBean) dataRequestCollectBean, (Callback) new CollectionLoadListener(startTime, 4000));
	}

	@Override
	public void onCollectState(CollectionBean collectionBean, boolean isNeedOpen) {
		WlktLogger.logCollection("loadAnswerData isNeedOpen：" + isNeedOpen);
		if (context == null || answerRepository == null) {
			return;
		}
		if (collectionBean == null) {
			WlktLogger.logCollection("mCollectionBean == null");
			showToast(getString3(R.string.exception_parameter));
			return;
		}
		if (isNeedOpen) {
			showLoading(getString3(R.string.data_loading));
		}
		//请求、同步答案
		AnswerGuidItem answerGuidItem = new AnswerGuidItem();
		// The answer guid comes first, then the other explanations, and mixList adds the comment
		// guids. Example: 1 answer, 2 explanations and 3 comments give 3 guids for the answer list
		// and 6 for the lookup.
		List<UUID> questionAnswerList = new ArrayList<>();
		List<UUID> mixList = new ArrayList<>();
		questionAnswerList.add(collectionBean.getAnswerGuid());
		questionAnswerList.addAll(collectionBean.getOtherExplainGuidList());
		mixList.addAll(questionAnswerList);
		mixList.addAll(collectionBean.getCommentGuidList());
		answerGuidItem.setAnswerGuidList(questionAnswerList);
		answerGuidItem.setCommentGuidList(collectionBean.getCommentGuidList());
		// An outdated answer is synced first, and SyncAnswerListener then performs the lookup
		// itself when the item is being opened.
		if (collectionBean.isAnswerNeedUpdated()) {
			WlktLogger.logCollection("同步答案数据");
			String sourceId = String.valueOf(collectionBean.getSourceGuid());
			SyncAnswerListener syncAnswerListener = new SyncAnswerListener(collectionBean, mixList, isNeedOpen);
			SyncAnswerParamBean syncAnswerParamBean = new SyncAnswerParamBean(false, collectionBean.getAnswerStartTime(), "",
					sourceId, answerGuidItem, syncAnswerListener);
			answerRepository.syncAnswers(syncAnswerParamBean);
		} else {
			WlktLogger.logCollection("查询答案数据");
			AnswerFindListener myFindAnswerFinishListener = new AnswerFindListener(collectionBean, isNeedOpen);
			answerRepository.loadAnswers(mixList, myFindAnswerFinishListener);
		}
	}

	//同步答案回调
	private class SyncAnswerListener implements BiResultCallback<Boolean, String> {
		private final CollectionBean collectionBean;
		private final List<UUID> answerList;
		private final boolean isNeedOpen;

		SyncAnswerListener(CollectionBean collectionBean, List<UUID> answerList, boolean isNeedOpen) {
			this.collectionBean = collectionBean;
			this.answerList = answerList;
			this.isNeedOpen = isNeedOpen;
		}

		@Override
		public void onResult(Boolean syncState, String anotherResult) {
			if (context == null) {
				return;
			}
			WlktLogger.logCollection("MySyncAnswerFinishListener state:" + syncState + " msg:" + anotherResult);
			final CollectionBean bean = findCollection(String.valueOf(collectionBean.getAnswerGuid()));
			if (bean != null) {
				bean.setSyncAnswerSuccess(syncState ? 2 : 3);
			}
			if (syncState) {
				//同步答案成功，更新同步状态
				if (bean != null) {
					dataSource.saveCollection(bean);
				}
			} else {
				showToast(getString3(R.string.sync_data_failed));
			}
			if (isNeedOpen) {
				//同步答案后查询
				WlktLogger.logCollection("查询答案数据");
				showLoading(getString3(R.string.data_loading));
				// Opening always follows the sync, even a failed one, by loading the combined
				// answer and comment guids.
				AnswerFindListener myFindAnswerFinishListener = new AnswerFindListener(collectionBean, true);
				answerRepository.loadAnswers(answerList, myFindAnswerFinishListener);
			} else {
				// Without opening, the list is refreshed directly and no lookup is made.
				updateListData(cache.getStartTime(), getCollections());
			}
		}
	}

	//答案回调
	private class AnswerFindListener implements TriResultCallback<Integer, String, List<AnswerBean>> {
		private final CollectionBean collectionBean;
		private final boolean isNeedOpen;

		AnswerFindListener(CollectionBean collectionBean, boolean isNeedOpen) {
			this.collectionBean = collectionBean;
			this.isNeedOpen = isNeedOpen;
		}

		@Override
		public void onResult(Integer syncState, String anotherResult, List<AnswerBean> answerBeanList) {
			if (context == null) {
				return;
			}
			boolean isSyncSuccess = 1 == syncState ? true : false;
			WlktLogger.logCollection("MyFindAnswerFinishListener syncState:" + syncState + " msg:" + anotherResult);
			//筛选出答案和评价数据
			AnswerBean tempAnswerBean = null;
			List<AnswerBean> otherExplainList = new ArrayList<>();
			List<AnswerBean> teacherEvaluateList = new ArrayList<>();
			// JSON logging failures are printed and do not stop the sorting.
			if ((1 == syncState || 2 == syncState) && answerBeanList != null) {
				try {
					WlktLogger.logCollection("MyFindAnswerFinishListener answerBeanList:" + JsonUtil.toJson(answerBeanList));
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A userId of 0 marks a teacher evaluation, a different userId marks another
				// user's explanation, and a matching userId is the user's own answer. If several
				// entries match, the last one is kept.
				for (AnswerBean ab : answerBeanList) {
					if (ab.getUserId() == 0) {
						teacherEvaluateList.add(ab);
					} else if (userId != ab.getUserId()) {//其他人答案
						otherExplainList.add(ab);
					} else {
						tempAnswerBean = ab;
					}
				}
			}
			if (!isSyncSuccess && !TextUtils.isEmpty(anotherResult)) {
				showToast(anotherResult);
			}

			CollectionBean currentBean = findCollection(String.valueOf(collectionBean.getAnswerGuid()));
			if (currentBean != null) {
				currentBean.setAnswerBean(tempAnswerBean);
				currentBean.setSyncAnswerSuccess(isSyncSuccess ? 2 : 3);
			}
			if (isNeedOpen) {//打开详情
				// Note that the captured bean is passed here, not currentBean.
				listView.showCollectionDetail(collectionBean, tempAnswerBean, otherExplainList, teacherEvaluateList);
			} else {//刷新列表
				updateListData(cache.getStartTime(), getCollections());
			}
			// The loading dialog is dismissed on both the open and refresh paths.
			LoadingDialog.dismissLoading();
		}
	}

	//问题回调
	private class QuestionLoadListener implements Callback {
		private final List<CollectionBean> collections;
		private final int folderType;
		private final long startTime;
		private final String folderName;
		private final int requestCode;

		/**
		 * Folder type and name are read from cache now, so a later onProgress does not change a
		 * load that is already in flight.
		 */
		QuestionLoadListener(List<CollectionBean> collections, int requestCode, long startTime) {
			this.collections = collections;
			this.folderType = cache.getPageIndex();
			this.startTime = startTime;
			this.folderName = cache.getFolderName();
			this.requestCode = requestCode;
		}

		@Override
		public void onSuccess(Object result) {
			// The result is cast to an unchecked raw list of NQuestionBean.
			onQuestionsLoaded((List) result);
		}

		public void onQuestionsLoaded(List<NQuestionBean> questionBeen) {
			if (context == null) {
				return;
			}
			// The steps run in order: bind questions to collections, filter by folder, dedupe by
			// answer, then store and refresh from the stored copy.
			List<CollectionBean> bindCollections = bindQuestions(questionBeen, collections);
			List<CollectionBean> collectionList = CollectionUtils.filter(bindCollections, folderType, folderName);
			List<CollectionBean> formatCollections = CollectionUtils.dedupeByAnswer(collectionList);
			setCollections(formatCollections);
			updateListBySync(requestCode, startTime, getCollections());
		}

		@Override
		public void onFailure(String anotherResult, Exception e) {
			showToast(anotherResult);
			// On failure the unbound, unfiltered collections are shown.
			updateListBySync(requestCode, startTime, collections);
		}
	}

	//请求答案列表回调
	private class CollectionLoadListener extends TaggedCallback<List<CollectionBean>, Boolean> {
		private final long startTime;
		private final int requestCode;

		CollectionLoadListener(long startTime, int requestCode) {
			this.startTime = startTime;
			this.requestCode = requestCode;
		}

		@Override
		public void onTaggedResult(List<CollectionBean> collectionBeans, Boolean isFromInternet) {
			WlktLogger.logCollection("MyLoadCollectionDataFinishListener isFromInternet:== " + isFromInternet);
			WlktLogger.logCollection("MyLoadCollectionDataFinishListener collectionBeans.size: " + (collectionBeans == null ? 0 : collectionBeans.size()));
			//更新内存列表
			setCollections(new ArrayList<>());
			//请求问题数据
			if (collectionBeans != null && collectionBeans.size() != 0) {
				// One question guid is collected per collection, in the same order, and duplicates
				// are kept.
				List<UUID> questionGuids = new ArrayList<>();
				for (CollectionBean bean : collectionBeans) {
					questionGuids.add(bean.getQuestionGuid());
				}
				questionRepository.loadQuestions(context, questionGuids, new QuestionLoadListener(collectionBeans, requestCode, startTime));
			} else {
				// Removing the cached start and end times makes setEditable read 0 for both and
				// request without a time window next time.
				CacheUtil.remove(new String[]{cache.getCourseId(), cache.getLessonId()});
				listView.showCollections(new ArrayList<>());
				listView.showEmptyState();
				LoadingDialog.dismissLoading();
			}
		}

		@Override
		public void onFailure(String anotherResult, Exception e) {
			showToast(anotherResult);
			updateListBySync(requestCode, startTime, getCollections());
		}
	}
}

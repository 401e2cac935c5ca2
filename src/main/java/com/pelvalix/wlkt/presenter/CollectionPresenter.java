/*
 * Base presenter for a subject's collected questions, keeping the list in one CollectionState that
 * is also handed to the repository's constructor. At construction it requests the folder sign for
 * the subject under key 5. The answer comes back through SignCallbackAdapter into handleSign,
 * which records folder type and GUIDs in the cache. onCollectTo, onMove and onAssign send
 * repository requests behind a network check and a loading display. Downloads update every list
 * item sharing the question GUID, and the list is regrouped by question and redrawn through the
 * list view.
 */
package com.pelvalix.wlkt.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.answersync.ChapterTreeSignPresenter;
import com.pelvalix.wlkt.answersync.FileManager;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.CollectionRepository;
import com.pelvalix.wlkt.callback2.FileManageListener;
import com.pelvalix.wlkt.callback2.FileManageRepository;
import com.pelvalix.wlkt.bean.CollectRequestBean;
import com.pelvalix.wlkt.bean.FileManageLoadBean;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;
import com.pelvalix.wlkt.database.bean.CollectionBean;
import com.pelvalix.wlkt.database.bean.ErrorOrCollectionBean;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;
import com.pelvalix.wlkt.presenter.callback.CollectionView;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;

import fcr.InvokeResultOfBoolean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class CollectionPresenter extends MessageHelper implements CollectionView {
	
	final com.pelvalix.wlkt.ui.account.CollectionView listView;
	final CollectionRepository dataSource;
	private final FileManageRepository fileLoader;
	private final ErrorOrCollectionBean source;
	/**
	 * Single state object shared with the repository built in the constructor; findCollection,
	 * getCollections and setCollections all go through it.
	 */
	final CollectionState cache;
	private ChapterTreeSignPresenter syncManager;
	boolean loaded = true;
	private ChapterTreeSignBean signBean;
	final int userId;

	CollectionPresenter(Context context, com.pelvalix.wlkt.ui.account.CollectionView listView,
			ErrorOrCollectionBean errOrCollBean) {
		super(context);
		// source and cache must be set first: subjectCode() and the repository constructor read
		// them, and initSyncManager calls subjectCode() too.
		this.source = errOrCollBean;
		this.cache = new CollectionState();
		this.userId = UserInfo.getUserId(context);
		dataSource = new com.pelvalix.wlkt.answersync.CollectionPresenter(subjectCode(), cache);
		initSyncManager();
		this.listView = listView;
		// Set after initSyncManager; the sign path through handleSign does not touch it, but
		// bindQuestions and the download methods do.
		fileLoader = new FileManager();
	}

	String subjectCode() {
		// Null when no source bean was given, and that null is passed on as the subject code.
		return source == null ? null : source.getSubjectCode();
	}

	@Override
	public void onClear() {
		// Drops the cached entries under these three keys, two of which are defined on
		// ErrorQuestionPresenter.
		CacheUtil.remove(ErrorQuestionPresenter.COLLECTION_BEAN_KEY, "CollectionStatistics",
				ErrorQuestionPresenter.ANSWER_MAP_KEY);
	}

	@Override
	public void onSign(String folderName) {
		if (this.cache != null) {
			this.cache.setFolderName(folderName);
		}
	}

	@Override
	public synchronized ChapterTreeSignBean getSignBean() {
		return signBean;

	}

	private void setSignBean(ChapterTreeSignBean signBean) {
		this.signBean = signBean;
	}

	@Override
	public void onLoad() {
		if (this.fileLoader != null) {
			this.fileLoader.refreshFiles();
		}
	}

	CollectionBean findCollection(String id) {
		return cache == null ? null : cache.getCollection(id);
	}

	List<CollectionBean> getCollections() {
		return cache == null ? null : cache.getCollections();
	}

	void setCollections(List<CollectionBean> collections) {
		if (this.cache != null) {
			this.cache.putCollections(collections);
		}
	}

	private void initSyncManager() {
		// Without a context no sign is requested, so signBean stays null.
		if (context != null) {
			syncManager = new ChapterTreeSignPresenter(SignCallbackAdapter.wrap(this));
			// Key 5 matches the value that sendSignData fills into the bean it stores.
			syncManager.loadChapterByKey(5, subjectCode());
		}
	}

	void handleSign(ChapterTreeSignBean chapterTreeSignBean, int tag) {
		WlktLogger.logCollection("chapterTreeSignBean:" + chapterTreeSignBean + " tag:" + tag);
		// A null result is only logged; the earlier bean and the cache's folder data are kept.
		if (chapterTreeSignBean != null) {
			setSignBean(chapterTreeSignBean);
			// The bean's GUID string is parsed into UUIDs and handed to the cache together with
			// the bean's type.
			List<UUID> signList = AppTools.parseUuids(chapterTreeSignBean.getGuid());
			cache.setFolderGuidsAndType(chapterTreeSignBean.getType(), signList);
		}
	}

	void sendSignData(ChapterTreeSignBean sign, List<UUID> signUuidList, String folderName, String classGuid,
			int classId, String server) {
		if (context != null && syncManager != null) {
			// The bean is filled by AppTools with key 5 and the folder data, then kept locally
			// before being stored through the sync manager, so getSignBean returns it at once.
			sign = AppTools.fillChapterTreeSignBean(sign, 5, signUuidList, folderName, classGuid, classId,
					server);
			setSignBean(sign);
			syncManager.storeChapter(sign);
		}
	}

	List<CollectionBean> bindQuestions(List<NQuestionBean> questions, List<CollectionBean> collections) {
		if (questions != null && collections != null) {
			// Questions are indexed by GUID so each collection finds its question in one lookup;
			// if two questions share a GUID the later one wins.
			Map<Object, NQuestionBean> questionGuidMap = new HashMap<>();
			for (NQuestionBean question : questions) {
				questionGuidMap.put(question.getGuid(), question);
			}
			for (CollectionBean collection : collections) {
				NQuestionBean correspondingQuestion = questionGuidMap.get(collection.getQuestionGuid());
				// Collections whose question is missing or has no file GUID are left untouched,
				// keeping any question and file state they had.
				if (correspondingQuestion != null && correspondingQuestion.getFileGuid() != null) {
					collection.setQuestionBean(correspondingQuestion);
					// A file that needs no download is usable at once, so its local path is filled
					// in; otherwise no path is set here and downloadCollection can fetch it later.
					collection.setFileUsable(!fileLoader.needsDownload(correspondingQuestion.getFileGuid()));
					if (collection.isFileUsable()) {
						collection.getQuestionBean()
								.setResourcePath(fileLoader.getFilePath(correspondingQuestion.getFileGuid()));
					}
				}
			}
		} else {
			WlktLogger.logCollection("questionBeanList==null||collectionBeanList==null");
		}
		// The same list is returned after being updated in place; if either input is null it comes
		// back unchanged, possibly null.
		return collections;
	}

	@Override
	public void onCollectTo(String folderName, final List<UUID> answerGuidList) {
		if (!AppTools.isNetworkConnected(context)) {
			this.showToast(getString3(R.string.login_net_error));
		} else if (answerGuidList == null || answerGuidList.size() < 1) {
			WlktLogger.logCollection("answerGuidList == null || answerGuidList.size() < 1");
			this.showToast(getString3(R.string.exception_parameter));
		} else {
			LoadingDialog.showLoading(context, "加载中");
			// Success clears the selection, closes the dialog and turns editing back on; failure
			// closes the dialog and shows a failure toast.
			dataSource.deleteCollections(answerGuidList, new Callback() {
				@Override
				public void onSuccess(Object result) {
					handleResult((Boolean) result);
				}

				void handleResult(Boolean result) {
					listView.setSelectAll(false);
					LoadingDialog.dismissLoading();
					setEditable(true);
				}

				@Override
				public void onFailure(String msg, Exception e) {
					WlktLogger.logCollection("msg" + msg);
					LoadingDialog.dismissLoading();
					showToast(getString3(R.string.data_processing_failed));
				}
			});
		}
	}

	@Override
	public void onMove(List<UUID> uuids, String newFolderName) {
		if (!AppTools.isNetworkConnected(context)) {
			this.showToast(getString3(R.string.login_net_error));
		} else {
			showLoading(getString3(R.string.data_loading));
			// Sends the GUIDs and the new folder name as a rename request; on success only editing
			// is turned back on.
			this.dataSource.renameCollectQuestion(
					new CollectRequestBean.RenameCollectQuestion(userId, uuids, newFolderName),
					new Callback() {
						@Override
						public void onSuccess(Object result) {
							handleResult((InvokeResultOfBoolean) result);
						}

						void handleResult(InvokeResultOfBoolean result) {
							setEditable(true);
						}

						@Override
						public void onFailure(String msg, Exception e) {
							WlktLogger.logCollection("msg" + msg);
							LoadingDialog.dismissLoading();
							showToast(getString3(R.string.data_processing_failed));
						}
					});
		}
	}

	@Override
	public void onAssign(UUID answerGuid, List<UUID> assignGuidList) {
		// 验证网络
		if (!AppTools.isNetworkConnected(context)) {
			this.showToast(getString3(R.string.check_network_for_not_network));
		} else {
			showLoading(getString3(R.string.data_loading));
			// Sends one answer GUID with its target GUIDs as a move request; success clears the
			// selection and re-enables editing.
			this.dataSource.moveCollectQuestion(
					new CollectRequestBean.MoveCollectQuestion(userId, answerGuid, assignGuidList),
					new Callback() {
						@Override
						public void onSuccess(Object result) {
							handleResult((InvokeResultOfBoolean) result);
						}

						void handleResult(InvokeResultOfBoolean b) {
							listView.setSelectAll(false);
							setEditable(true);
						}

						@Override
						public void onFailure(String msg, Exception e) {
							WlktLogger.logCollection("msg" + msg);
							LoadingDialog.dismissLoading();
							showToast(getString3(R.string.data_processing_failed));
						}
					});
		}
	}

	void downloadCollection(CollectionBean collectionBean) {
		WlktLogger.logCollection("downLoad: downLoad");
		if (this.context != null) {
			// 验证网络
			if (!AppTools.isNetworkConnected(context)) {
				this.showToast(getString3(R.string.login_net_error));
			} else if (collectionBean == null) {
				WlktLogger.logCollection("collectionBean == null");
				this.showToast(getString3(R.string.exception_parameter));
			} else {
				// 发送请求
				List<UUID> uuidList = new ArrayList<UUID>();
				// Only the question's file GUID is requested; with no question bean the list stays
				// empty and the request is refused.
				if (collectionBean.getQuestionBean() != null) {
					uuidList.add(collectionBean.getQuestionBean().getFileGuid());
				}
				if (uuidList.size() < 1) {
					this.showToast(getString3(R.string.exception_parameter));
					WlktLogger.logCollection("uuidList.size() < 1");
				} else {
					WlktLogger.logCollection("downLoad:=== " + collectionBean.toString());
					// The item is marked PROCESSING and the list redrawn before the request
					// starts, so progress can show from the first callback.
					collectionBean.setDownLoadStatus(CollectionBean.DownLoad.PROCESSING);
					this.listView.refreshList();
					try {
						// The key is String.valueOf of the question GUID, matching the comparison
						// in updateDownloadState; a null GUID becomes the text "null".
						final String guid = String.valueOf(collectionBean.getQuestionGuid());
						FileManageLoadBean fileManageLoadBean = new FileManageLoadBean(guid, uuidList);
						// 界面监听三种状态,1)要在界面处展示的进度界面,2)下载完成界面,3)下载失败界面
						fileLoader.loadFiles(fileManageLoadBean, new FileManageListener() {
							// Keeps the last reported percentage so the final state update carries
							// it.
							private double progress;

							@Override
							public void onProgress(double percent) { // 处理界面
								this.progress = percent;
								updateDownloadState(guid, percent, null, CollectionBean.DownLoad.PROCESSING);
							}

							@Override
							public void onFilesLoaded(boolean success, List<FileManageDataBean> fileBeans, // 处理界面
									String msg) {
								// The path comes from the first returned file bean, or is empty
								// when none came back; e.g. a failed load with no beans gives FAIL
								// with path "".
								int state = success ? CollectionBean.DownLoad.SUCCESS : CollectionBean.DownLoad.FAIL;
								String path = (fileBeans != null && fileBeans.size() > 0) ? fileBeans.get(0).getPath()
										: "";
								updateDownloadState(guid, progress, path, state);
								if (!success) {
									WlktLogger.logCollection(getString3(R.string.download_failed));
								}
							}
						});
					} catch (NullPointerException | IllegalArgumentException e) {
						WlktLogger.logCollection(e.getMessage());
					}
				}
			}
		}
	}

	private void updateDownloadState(String questionGuid, double progress, String path, int downloadState) {
		if (getCollections() != null) {
			// Several collections may point to the same question, so every match is gathered and
			// updated together.
			List<CollectionBean> collectionBeanTemp = new ArrayList<CollectionBean>();
			for (CollectionBean collectionBean : getCollections()) {
				if (String.valueOf(collectionBean.getQuestionGuid()).equals(questionGuid)) {
					// Progress is truncated to an int, e.g. 42.7 becomes 42.
					collectionBean.setDownProgress((int) progress);
					collectionBeanTemp.add(collectionBean);
				}
			}
			boolean play = downloadState == CollectionBean.DownLoad.SUCCESS;
			for (CollectionBean collectionBean : collectionBeanTemp) {
				collectionBean.setDownLoadStatus(downloadState);
				// Any final state resets progress to 0, so only PROCESSING items keep a
				// percentage.
				if (downloadState != CollectionBean.DownLoad.PROCESSING) {
					collectionBean.setDownProgress(0);
				}
				if (downloadState == CollectionBean.DownLoad.SUCCESS) {
					collectionBean.setFileUsable(true);
					// A successful download makes the item usable and points its question at the
					// downloaded path.
					collectionBean.getQuestionBean().setResourcePath(path);
				} else if (downloadState == CollectionBean.DownLoad.FAIL) {
					// A failure redraws the whole list from a copy of the cached collections,
					// filtered by the cache's start time; this runs once per matching item.
					ArrayList<CollectionBean> collectionBeans = new ArrayList<CollectionBean>(getCollections());
					updateListData(cache.getStartTime(), collectionBeans);
				}
			}
			// After success the first matching item is passed to onCollectState with false.
			if (play && collectionBeanTemp.size() > 0) {
				CollectionBean first = collectionBeanTemp.get(0);
				onCollectState(first, false);
			}
		} else {
			WlktLogger.logCollection("collections != null");
		}
	}

	/**
	 * 
	 * 刷新列表
	 *
	 */
	void updateListBySync(int loadCode, long loadTime, List<CollectionBean> collectionBeans) {
		// Nothing is drawn without a context.
		if (context != null) {
			WlktLogger.logCollection("updateListViewBySyncData loadCode:" + loadCode + " changeTime=" + loadTime);
			// Items are grouped by question and the groups filtered against loadTime before being
			// shown.
			List<List<CollectionBean>> collectionBeanGroup = CollectionUtils.groupByQuestion(collectionBeans);
			listView.onRefresh2();
			listView.showCollections(CollectionUtils.filterByCreateTime(collectionBeanGroup, loadTime));
			listView.refreshList();
			// Load code 1000 also leaves edit mode; any other code keeps the current mode.
			if (loadCode == 1000) {
				listView.setEditMode(false);
			}
			listView.showEmptyState();
			// Closes the loading dialog once the list has been rebuilt and the empty state
			// applied.
			LoadingDialog.dismissLoading();
		}
	}

	/**
	 * 
	 * 刷新列表
	 *
	 */
	void updateListData(long loadTime, @NonNull List<CollectionBean> collections) {
		WlktLogger.logCollection("updateListViewData: changeTime=" + loadTime);
		// Same grouping and filtering as updateListBySync, without the refresh call, edit-mode
		// change, empty state or dialog dismissal.
		List<List<CollectionBean>> collectionBeanGroup = CollectionUtils.groupByQuestion(collections);
		listView.showCollections(CollectionUtils.filterByCreateTime(collectionBeanGroup, loadTime));
		listView.refreshList();
	}
}

/*
 * Loads a user's error and collection records into an ErrorListView on each tick. The first tick,
 * and any tick while offline, requests the collection list. An online tick also requests the error
 * list and shows the loading indicator while it runs; an offline tick shows a sync-failed toast
 * instead. Both requests report through LoadFinishListener, which pushes the data to the view and
 * redraws it.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.ErrorCollectionLoader;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.ErrorCollectionRepository;
import com.pelvalix.wlkt.bean.DataRequestBean;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.ErrorOrCollectionBean;
import com.pelvalix.wlkt.presenter.callback.RefreshView;
import com.pelvalix.wlkt.ui.account.ErrorListView;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.WlktLogger;

import java.util.List;

public class CollectionListPresenter extends MessageHelper implements RefreshView {

	private final ErrorListView view;
	private final ErrorCollectionRepository dataLoader;
	private final int userId;
	/**
	 * Cleared on the first tick, so later online ticks skip the collection request and only ask
	 * for errors.
	 */
	private boolean firstLoad = true;

	public CollectionListPresenter(ErrorListView collectListView) {
		super(WLKTApplication.getInstance());
		userId = UserInfo.getUserId(context);
		dataLoader = new ErrorCollectionLoader();
		this.view = collectListView;
	}

	@Override
	public void onTick() {
		// 加载
		if (firstLoad || !AppTools.isNetworkConnected(context)) {
			firstLoad = false;
			dataLoader.loadErrorCollections(new DataRequestBean(userId, 1, Integer.MAX_VALUE),
					new LoadFinishListener(false));
		}
		if (AppTools.isNetworkConnected(context)) {
			view.setLoading(true);
			dataLoader.loadErrors(new DataRequestBean(userId, 1, Integer.MAX_VALUE),
					new LoadFinishListener(true));
		} else {
			this.showToast(getString3(R.string.sync_list_failed_check_the_network));
		}
	}

	private class LoadFinishListener implements Callback {
		private final boolean refreshing;

		/**
		 * Only the online error request passes true, so only it clears the loading indicator that
		 * onTick turned on.
		 */
		LoadFinishListener(boolean refresh) {
			refreshing = refresh;
		}

		@Override
		public void onSuccess(Object data) {
			handleResult((List<ErrorOrCollectionBean>) data);
		}

		void handleResult(List<ErrorOrCollectionBean> data) {
			if (data != null) {
				WlktLogger.logCollection("MLoadFinishListener errorOrCollectionBeans：" + data.toString());
			}
			view.showErrors(data);
			if (refreshing) {
				view.setLoading(false);
			}
			view.refreshList();
		}

		@Override
		public void onFailure(String msg, Exception exc) {
			if (refreshing) {
				view.setLoading(false);
			}
			view.refreshList();
		}
	}
}

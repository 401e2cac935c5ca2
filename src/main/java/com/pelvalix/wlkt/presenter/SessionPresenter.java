/*
 * Re-runs login in the background as a chain keyed on each result's type: login, user info, server
 * URL, school servers, then user functions, whose List result ends the chain with onSyncDone. A
 * failure at any step sets the stored login state to 0 and still calls onSyncDone.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.UserModel;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.UserRepository;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.presenter.callback.PairResultListener;
import com.pelvalix.wlkt.ui.account.SyncView;

import fcr.InvokeResultOfIListOfSchoolServerInfo;
import fcr.InvokeResultOfString;
import fcr.InvokeResultOfUserInfo;
import fcr.InvokeResultOfUserLoginInfo;

public class SessionPresenter implements Callback, PairResultListener {

	private SyncView sessionView;
	private UserRepository loginModel;

	public SessionPresenter(SyncView view) {
		loginModel = new UserModel(null);
		sessionView = view;
	}

	@Override
	public void onResult(String account, String pwd) {
		loginModel.login(account, pwd, WLKTApplication.getInstance(), this);
	}

	@Override
	public void onSuccess(Object result) {
		// Unlike LoginPresenter2, this chain shows no loading UI and skips grade subjects and
		// school info.
		if (result instanceof InvokeResultOfUserLoginInfo) {
			loginModel.loadUserInfo(WLKTApplication.getInstance(), this);
		} else if (result instanceof InvokeResultOfUserInfo) {
			loginModel.loadServerUrl(WLKTApplication.getInstance(), this);
		} else if (result instanceof InvokeResultOfString) {
			loginModel.loadSchoolServers(WLKTApplication.getInstance(), 1, 3, this);
		} else if (result instanceof InvokeResultOfIListOfSchoolServerInfo) {
			loginModel.loadUserFunctions(this);
		} else if (result instanceof java.util.List) {
			sessionView.onSyncDone();
		}
	}

	@Override
	public void onFailure(String msg, Exception exc) {
		// Calling onSyncDone here too means a failing step still ends the view's wait.
		UserInfo.putIsLoginState(WLKTApplication.getInstance(), 0);
		sessionView.onSyncDone();
	}

}

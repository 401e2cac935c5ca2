/*
 * Runs a login as a chain of asynchronous steps, each started when the previous step's result
 * reaches onSuccess, with a view loading state and a global loading dialog shown throughout. The
 * chain runs login, user info, grade subjects, server URL, school info, user functions, then
 * school servers, after which finishLogin updates the view. Any failure closes the dialog, shows
 * the message in a dialog and hides the view's loading state.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.UserModel;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.UserRepository;
import com.pelvalix.wlkt.presenter.callback.PairResultListener;
import com.pelvalix.wlkt.ui.account.ProgressView;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.view.LoadingDialog;

import fcr.InvokeResultOfIListOfCacheStudyGradeSubjectInfo;
import fcr.InvokeResultOfIListOfSchoolServerInfo;
import fcr.InvokeResultOfSchoolInfo;
import fcr.InvokeResultOfString;
import fcr.InvokeResultOfUserInfo;
import fcr.InvokeResultOfUserLoginInfo;

public class LoginPresenter2 implements Callback, PairResultListener {

	private ProgressView loginView;
	private UserRepository loginModel;

	public LoginPresenter2(ProgressView view) {
		loginModel = new UserModel(null);
		loginView = view;
	}

	@Override
	public void onResult(String account, String pwd) {
		loginView.showLoading();
		LoadingDialog.showLoading(WLKTApplication.getInstance(),
				WLKTApplication.getInstance().getResources().getString(R.string.login_ing), false);
		loginModel.login(account, pwd, WLKTApplication.getInstance(), this);
	}

	@Override
	public void onSuccess(Object result) {
		// The result's runtime type picks the next step; a result matching none of these types
		// ends the chain with no view update and the dialog still open.
		if (result instanceof InvokeResultOfUserLoginInfo) {
			loginModel.loadUserInfo(WLKTApplication.getInstance(), this);
		} else if (result instanceof InvokeResultOfUserInfo) {
			loginModel.loadGradeSubjects(WLKTApplication.getInstance(), this);
		} else if (result instanceof InvokeResultOfIListOfCacheStudyGradeSubjectInfo) {
			loginModel.loadServerUrl(WLKTApplication.getInstance(), this);
		} else if (result instanceof InvokeResultOfString) {
			loginModel.loadSchoolInfo(WLKTApplication.getInstance(), this);
		} else if (result instanceof InvokeResultOfSchoolInfo) {
			loginModel.loadUserFunctions(this);
		} else if (result instanceof java.util.List) {
			loginModel.loadSchoolServers(WLKTApplication.getInstance(), 1, 3, this);
		} else if (result instanceof InvokeResultOfIListOfSchoolServerInfo) {
			finishLogin();
		}
	}

	/**
	 * Ends the chain: clears both loading states and calls the view's error and empty hooks.
	 */
	private void finishLogin() {
		loginView.hideLoading();
		loginView.showError();
		LoadingDialog.dismissLoading();
		loginView.showEmpty();
	}

	@Override
	public void onFailure(String msg, Exception exc) {
		LoadingDialog.dismissLoading();
		AppTools.showMessageDialog(msg, WLKTApplication.getInstance());
		loginView.hideLoading();
	}
}

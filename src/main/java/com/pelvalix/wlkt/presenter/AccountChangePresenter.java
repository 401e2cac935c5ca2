/*
 * Runs password and user-detail changes for an account screen: each request shows a loading dialog
 * and calls UserModel with this presenter as the callback. onSuccess picks the view refresh by the
 * result's type, and onFailure closes the dialog and passes the error to the view.
 */
package com.pelvalix.wlkt.presenter;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.UserModel;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.presenter.callback.UserMessageListener;
import com.pelvalix.wlkt.ui.account.AccountView;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import fcr.InvokeResultOfBoolean;
import fcr.InvokeResultOfInt32;
import fcr.UserItem;

public class AccountChangePresenter implements Callback, UserMessageListener {
    private UserModel model = new UserModel(null);
    private AccountView view;

    public AccountChangePresenter(AccountView view) {
        this.view = view;
    }

    @Override
    public void onMessage(String oldPassword, String newPassword) {
        // Uses the application context, not the view, for the dialog and the model call.
        LoadingDialog.showLoading(WLKTApplication.getContext(),WLKTApplication.getContext().getResources().getString(R.string.account_change_passwords),false);
        model.changePassword(oldPassword, newPassword, WLKTApplication.getContext(), this);
    }

    @Override
    public void onSuccess(Object object) {
        // A boolean result refreshes the view and calls onRefresh; an Int32 result refreshes and
        // calls refreshList. Both show the same success toast, and other result types do neither.
        if (object instanceof InvokeResultOfBoolean) {
            LoadingDialog.dismissLoading();
            ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.account_change_success));
            view.refresh();
            view.onRefresh();
        }
        if (object instanceof InvokeResultOfInt32) {
            LoadingDialog.dismissLoading();
            ToastUtil.showToast(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.account_change_success));
            view.refresh();
            view.refreshList();
        }

    }

    @Override
    public void onFailure(String errorMessage, Exception e) {
        // Closes the dialog on every failure and shows the model's message as given.
        LoadingDialog.dismissLoading();
        view.showMessage(errorMessage);
    }

    @Override
    public void onUserItem(UserItem user) {
        // The dialog text differs from onMessage, but the result arrives through the same
        // onSuccess.
        LoadingDialog.showLoading(WLKTApplication.getContext(),WLKTApplication.getContext().getResources().getString(R.string.account_change_phone),false);
        model.updateUser(WLKTApplication.getContext(),user, this);
    }
}

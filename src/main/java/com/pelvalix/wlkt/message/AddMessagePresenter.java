/*
 * Sends a new message to one or more recipients and records it locally. onReceive shows a loading
 * dialog and calls MessageRepository.sendMessage. On success it stores one MessageBean per
 * recipient with saveAll. On either outcome it dismisses the dialog, toasts the server or error
 * text, and calls the view's onRefresh2.
 */
package com.pelvalix.wlkt.message;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.MessageBean;
import com.pelvalix.wlkt.message.callback.MessageDataSource;
import com.pelvalix.wlkt.message.callback.MessageReceiveListener;
import com.pelvalix.wlkt.message.callback.SimpleCallback;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import fcr.InvokeResultOfMessageSendInfo;
import fcr.MessageReceiveItem;

import java.util.ArrayList;
import java.util.List;

public class AddMessagePresenter implements com.pelvalix.wlkt.callback2.Callback, MessageReceiveListener {
    private MessageDataSource model;
    private SimpleCallback view;

    public AddMessagePresenter(SimpleCallback view) {
        super();
        model = new MessageRepository(null);
        this.view = view;
    }

    /**
     * These outer callbacks only dismiss the loading dialog; the send in onReceive uses its own
     * anonymous callback instead.
     */
    @Override
    public void onSuccess(Object result) {
        LoadingDialog.dismissLoading();

    }

    @Override
    public void onFailure(String error, Exception e) {
        LoadingDialog.dismissLoading();
    }


    @Override
    public void onReceive(MessageReceiveItem item) {
        LoadingDialog.showLoading(WLKTApplication.getAppContext(), WLKTApplication.getAppContext().getResources().getString(R.string.message_add_send), false);
        model.sendMessage(WLKTApplication.getAppContext(), item, new com.pelvalix.wlkt.callback2.Callback<InvokeResultOfMessageSendInfo>() {
            @Override
            public void onSuccess(InvokeResultOfMessageSendInfo result) {
                onSendSuccess(result);
            }

            @Override
            public void onFailure(String error, Exception e) {
                LoadingDialog.dismissLoading();
                ToastUtil.showToast(WLKTApplication.getAppContext(), error);
                // The view is refreshed on failure too, so AddMessageActivity finishes and the
                // typed text is lost.
                view.onRefresh2();
            }

            public void onSendSuccess(InvokeResultOfMessageSendInfo result) {
                LoadingDialog.dismissLoading();
                ToastUtil.showToast(WLKTApplication.getAppContext(), result.getMessage());
                List<MessageBean> messageBeans = new ArrayList<>();
                // One row is stored per recipient, and all rows share the server's message id and
                // send time. Type 2 is the kind MessageDetailActivity opens as a teacher chat.
                // Owner and sender are both the current user, so three recipients give three rows
                // that differ only in receiver id.
                for (Integer temp : item.getReceiveUserIds()) {
                    MessageBean messageBean = new MessageBean();
                    messageBean.setType(2);
                    messageBean.setUserId(UserInfo.getUserId(WLKTApplication.getAppContext()));
                    messageBean.setSendUserId(UserInfo.getUserId(WLKTApplication.getAppContext()));
                    messageBean.setContent(item.getContent());
                    messageBean.setReceivedUserId(temp);
                    messageBean.setSendTime(result.getData().getSendTime());
                    messageBean.setMessageId(result.getData().getId());
                    messageBeans.add(messageBean);
                }
                model.saveAll(messageBeans);
                view.onRefresh2();
            }
        });
    }
}

/*
 * Loads the history shown in MessageDetailActivity and sends replies from it. onMessageSent clears
 * messageList and picks a query by the opened message's type. It posts the result to the main
 * thread, appends it and pushes the whole list to the view. onMessageReceived sends through
 * MessageRepository; on success it appends a local row for the reply and has the view scroll,
 * redraw and clear its input.
 */
package com.pelvalix.wlkt.message;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.MessageBean;
import com.pelvalix.wlkt.message.callback.MessageDataSource;
import com.pelvalix.wlkt.message.callback.MessageHandler;
import com.pelvalix.wlkt.message.callback.MessageListView;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import fcr.InvokeResultOfMessageSendInfo;
import fcr.MessageReceiveItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MessageDetailPresenter implements com.pelvalix.wlkt.callback2.Callback, MessageHandler {
    private MessageDataSource model;
    private MessageListView view;
    /**
     * This is the list the view displays. It is cleared on each load, grown by loads and
     * successful sends, and always passed whole to showMessages.
     */
    private List<MessageBean> messageList = new ArrayList<>();

    public MessageDetailPresenter(MessageListView view) {
        super();
        this.model = new MessageRepository(null);
        this.view = view;
    }

    /**
     * These outer callbacks only dismiss the loading dialog; each request below uses its own
     * anonymous callback.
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
    public void onMessageReceived(MessageReceiveItem item) {
        LoadingDialog.showLoading(WLKTApplication.getAppContext(), WLKTApplication.getAppContext().getResources().getString(R.string.message_add_send), false);
        model.sendMessage(WLKTApplication.getAppContext(), item, new com.pelvalix.wlkt.callback2.Callback<InvokeResultOfMessageSendInfo>() {
            @Override
            public void onSuccess(InvokeResultOfMessageSendInfo result) {
                onSendSuccess(result);
            }

            @Override
            public void onFailure(String error, Exception e) {
                // On failure there is only the dialog dismissal and a toast; the view is not
                // refreshed, so the typed text remains.
                LoadingDialog.dismissLoading();
                ToastUtil.showToast(WLKTApplication.getAppContext(), error);
            }

            public void onSendSuccess(InvokeResultOfMessageSendInfo result) {
                LoadingDialog.dismissLoading();
                ToastUtil.showToast(WLKTApplication.getAppContext(), result.getMessage());
                MessageBean messageBean = new MessageBean();
                messageBean.setType(2);
                messageBean.setUserId(UserInfo.getUserId(WLKTApplication.getAppContext()));
                messageBean.setSendUserId(UserInfo.getUserId(WLKTApplication.getAppContext()));
                messageBean.setContent(item.getContent());
                // Only the first recipient is used; MessageDetailActivity always builds the item
                // with exactly one id.
                messageBean.setReceivedUserId(item.getReceiveUserIds().get(0));
                messageBean.setSendTime(result.getData().getSendTime());
                messageBean.setMessageId(result.getData().getId());
                messageList.add(messageBean);
                // Flag 1 makes the view scroll smoothly to the new last row; onRefresh2 then
                // redraws the adapter, and refresh clears the input box.
                view.showMessages(messageList, 1);
                view.onRefresh2();
                view.refresh();
                model.deleteMessage(messageBean);
            }
        });
    }

    @Override
    public void onMessageSent(MessageBean message) {
        // The list is cleared first so a repeated call does not show the same rows twice.
        messageList.clear();
        try {
            // Logs the opened message as JSON at error level; a serialization failure is only
            // printed, and loading continues.
            WlktLogger.logError("messageBean==" + JsonUtil.toJson(message));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Types 0, 1 and 4 load unread messages with no chat filter. Type 2 loads the page for one
        // chat. Any other type loads nothing, and the list stays empty.
        if (message.getType() == 0 ||
                message.getType() == 1 ||
                message.getType() == 4) {
            // Results and errors are posted to the main thread before the list or the view is
            // touched.
            model.loadUnreadMessages(new com.pelvalix.wlkt.callback2.Callback<List<MessageBean>>() {
                @Override
                public void onSuccess(List<MessageBean> result) {
                    ThreadManager.postToMain(() -> onMessagesLoaded(result));
                }
                @Override
                public void onFailure(String error, Exception e) {
                    ThreadManager.postToMain(() -> ToastUtil.showToast(WLKTApplication.getAppContext(), error));
                }

                public void onMessagesLoaded(List<MessageBean> result) {
                    messageList.addAll(result);
                    view.showMessages(messageList, 0);
                    view.onRefresh2();
                }
            });
        } else if (message.getType() == 2) {
            int chatId;
            // The chat partner follows the same rule as the reply target in the activity: the
            // receiver if the current user sent the message, otherwise the sender.
            if (message.getSendUserId() == UserInfo.getUserId(WLKTApplication.getAppContext())) {
                chatId = message.getReceivedUserId();
            } else {
                chatId = message.getSendUserId();
            }
            model.loadMessagePage(chatId, new com.pelvalix.wlkt.callback2.Callback<List<MessageBean>>() {
                @Override
                public void onSuccess(List<MessageBean> result) {
                    ThreadManager.postToMain(() -> onMessagesLoaded(result));
                }
                @Override
                public void onFailure(String error, Exception e) {
                    ThreadManager.postToMain(() -> ToastUtil.showToast(WLKTApplication.getAppContext(), error));
                }

                public void onMessagesLoaded(List<MessageBean> result) {
                    messageList.addAll(result);
                    view.showMessages(messageList, 0);
                    view.onRefresh2();
                }
            });
        }
    }

}

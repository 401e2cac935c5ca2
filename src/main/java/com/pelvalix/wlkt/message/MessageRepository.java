/*
 * Data source for the message screen, joining the fcr.Message server calls to the local
 * MessageDao. Each public operation either calls the server with a forwarder that adapts the
 * reply, or queues a small Runnable task on ThreadManager. That task calls back into one of the
 * package-private methods here, so database work runs off the caller's thread and callbacks fire
 * on the worker thread. Server list loads end in a what=1 message to the internal handler, which
 * reports onMessageStateChanged(true) to the RefreshListener.
 */
package com.pelvalix.wlkt.message;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.MessageDao;
import com.pelvalix.wlkt.database.bean.MessageBean;
import com.pelvalix.wlkt.message.callback.MessageDataSource;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.InvokeResultOfBoolean;
import fcr.InvokeResultOfIListOfMessageInfo;
import fcr.InvokeResultOfMessageSendInfo;
import fcr.MessageReceiveItem;

import java.util.ArrayList;
import java.util.List;

public class MessageRepository implements MessageDataSource {
    /**
     * Receives every refresh signal from handler; it is set only in the constructor.
     */
    private RefreshListener listener;
    /**
     * Application context, used for the user id stamped on stored messages.
     */
    private Context context;

    private MessageDao database = new MessageDao();
    /**
     * Created without a Looper argument, so it handles messages on the thread that constructs the
     * repository. convertAndSave sends to it from a worker thread, which moves the listener call
     * back to that thread. Only what == 1 reaches the listener.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    listener.onMessageStateChanged(true);
                default:
                    break;
            }
        }
    };

    public MessageRepository(RefreshListener listener) {
        this.listener = listener;
        this.context = WLKTApplication.getInstance();
    }

    /**
     * The current user id is read from the application instance, and the reply is adapted by
     * HasMessageForwarder.
     */
    public void checkHasMessage(Callback<InvokeResultOfBoolean> callback) {
        fcr.Message.HasMessage(WLKTApplication.getInstance(), UserInfo.getUserId(WLKTApplication.getInstance()), HasMessageForwarder.create(callback));
    }

    @Override
    public void loadMessageList(Context context, Callback<InvokeResultOfIListOfMessageInfo> callback) {
        // The server reply reaches handleLoadNewList through LoadNewListForwarder, along with the
        // same callback.
        fcr.Message.LoadNewList(context,
                UserInfo.getUserId(context),
                LoadNewListForwarder.create(this, callback));
    }

    /**
     * Called from LoadNewListForwarder. A successful non-empty list is converted and saved on a
     * worker thread, which sends the refresh notice when done. An empty list, a null result or a
     * failed one sends the notice at once. For example, success with 3 items stores them first,
     * while success with 0 items refreshes straight from the database.
     */
    void handleLoadNewList(Callback callback, InvokeResultOfIListOfMessageInfo result) {
        // the list is refreshed from the local database whatever the server answered
        if (result != null && result.getSuccess()) {
            // A successful result with a null callback sends nothing, so no refresh follows.
            if (callback != null) {
                if (result.getData().size() == 0) {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else {
                    storeLoadedList(result);
                }
            }
        } else if (result == null) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        } else if (!result.getSuccess()) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    @Override
    public void sendMessage(Context context, MessageReceiveItem message, Callback<InvokeResultOfMessageSendInfo> callback) {
        // Sends as the current user, with the real name taken from ConfigData; the reply reaches
        // callback through SendMessageForwarder.
        fcr.Message.SendMessageAndReturnSendTime(context, 3, 0, UserInfo.getUserId(context),
                ConfigData.getUserInfo(context).getRealName(), message, SendMessageForwarder.create(callback, context));
    }

    /**
     * Moves conversion and the database write off the calling thread.
     */
    private void storeLoadedList(final InvokeResultOfIListOfMessageInfo result) {
        ThreadManager.execute(StoreLoadedListTask.create(this, result));
    }

    /**
     * Runs on the thread that executes StoreLoadedListTask. An exception skips the save but the
     * refresh notice is still sent.
     */
    void convertAndSave(InvokeResultOfIListOfMessageInfo result) {
        try {
            List<MessageBean> messageListBeens = new ArrayList<>();
            messageListBeens.clear();
            // Only types 0, 1, 2 and 4 are kept; for example, a reply with types 0, 3 and 2 stores
            // two beans. Every kept bean is stamped with the current user as both owner and
            // receiver.
            for (int i = 0; i < result.getData().size(); i++) {
                if (result.getData().get(i).getType() == 0
                        || result.getData().get(i).getType() == 1
                        || result.getData().get(i).getType() == 4
                        || result.getData().get(i).getType() == 2) {
                    MessageBean messageBean = new MessageBean();
                    messageBean.setMessageId(result.getData().get(i).getId());
                    messageBean.setCategory(result.getData().get(i).getCategory());
                    messageBean.setContent(result.getData().get(i).getContent());
                    messageBean.setReadCount(result.getData().get(i).getReadCount());
                    messageBean.setSendCount(result.getData().get(i).getSendCount());
                    messageBean.setSendTime(result.getData().get(i).getSendTime());
                    messageBean.setSendUserId(result.getData().get(i).getSendUserId());
                    messageBean.setSendUserName(result.getData().get(i).getSendUserName());
                    messageBean.setState(result.getData().get(i).getState());
                    messageBean.setType(result.getData().get(i).getType());
                    messageBean.setUserId(UserInfo.getUserId(context));
                    messageBean.setBelongGuid(result.getData().get(i).getBelongGuid());
                    messageBean.setReceivedUserId(UserInfo.getUserId(WLKTApplication.getInstance()));
                    messageListBeens.add(messageBean);
                }
            }
            WlktLogger.logError("messageListBeens=" + JsonUtil.toJson(messageListBeens));
            // The refresh notice is sent only after saveMessages returns.
            database.saveMessages(messageListBeens);
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
            WlktLogger.logDebug("消息存储完成");
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void saveAllAsync(final List<MessageBean> messages, Callback<List<MessageBean>> callback) {
        // QueryMessagesTask runs queryMessages on a ThreadManager thread; messages is used only as
        // query keys.
        ThreadManager.execute(QueryMessagesTask.create(this, messages, callback));
    }

    /**
     * Result order is the latest system message first, if there is one, then the latest messages
     * for the given keys. On an exception, callback.onFailure is called.
     */
    void queryMessages(List messages, Callback callback) {
        try {
            List<MessageBean> messageBeens = new ArrayList<>();
            MessageBean systemMessage = database.queryLatestSystemMessage();
            if (systemMessage != null) {
                messageBeens.add(systemMessage);
            }
            // The key list is passed to the DAO unchanged.
            List<MessageBean> list = database.queryLatestMessagesFor(messages);
            messageBeens.addAll(list);
            WlktLogger.logError("查询messageBean=" + JsonUtil.toJson(messageBeens));
            callback.onSuccess(messageBeens);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage(), e);
        }
    }

    @Override
    public void deleteMessage(MessageBean message) {
        // Queues a SaveMessageTask, whose run writes the given bean with database.saveMessage on a
        // ThreadManager thread.
        ThreadManager.execute(SaveMessageTask.create(this, message));
    }

    /**
     * Errors are printed and swallowed; the caller is not told.
     */
    void saveMessage(MessageBean message) {
        try {
            database.saveMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveAll(List<MessageBean> messages) {
        // Asynchronous; no callback reports completion or failure.
        ThreadManager.execute(SaveMessagesTask.create(this, messages));
    }

    void saveMessages(List<MessageBean> messages) {
        try {
            database.saveMessages(messages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadUnreadMessages(Callback<List<MessageBean>> callback) {
        // Runs loadAllMessages on a ThreadManager thread, so callback fires there.
        ThreadManager.execute(LoadAllMessagesTask.create(this, callback));
    }

    /**
     * Passes every message returned by querySystemMessages to callback. On an exception,
     * callback.onFailure is called.
     */
    void loadAllMessages(Callback callback) {
        try {
            List<MessageBean> messageBeens = new ArrayList<>();
            List<MessageBean> unreadMessages = database.querySystemMessages();
            messageBeens.addAll(unreadMessages);
            callback.onSuccess(messageBeens);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage(), e);
        }
    }

    @Override
    public void loadMessagePage(int id, Callback<List<MessageBean>> callback) {
        // id is passed as the user id to loadMessagesByUser on a worker thread.
        ThreadManager.execute(LoadMessagesByUserTask.create(this, id, callback));
    }

    /**
     * Passes every stored message of one user to callback. On an exception,
     * callback.onFailure is called.
     */
    void loadMessagesByUser(int userId, Callback callback) {
        try {
            List<MessageBean> messageBeens = new ArrayList<>();
            List<MessageBean> unreadMessages = database.queryMessagesByUser(userId);
            messageBeens.addAll(unreadMessages);
            callback.onSuccess(messageBeens);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage(), e);
        }
    }

    @Override
    public void deleteAll(List<MessageBean> messageBeanList) {
        // The deletion runs later on a ThreadManager thread, and removeMessages only prints any
        // error.
        ThreadManager.execute(RemoveMessagesTask.create(this, messageBeanList));
    }

    void removeMessages(List<MessageBean> messageBeanList) {
        try {
            database.deleteMessages(messageBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by MessagePresenter; the handler in this class only ever passes true.
     */
    public interface RefreshListener {
        void onMessageStateChanged(boolean isChanged);
    }
}

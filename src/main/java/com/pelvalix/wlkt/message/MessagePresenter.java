/*
 * Drives the message list screen: it loads teachers, fetches the message list from the server
 * through MessageRepository, and rebuilds the on-screen list from the local database.
 * showTeacherPicker fills teachers and calls dismiss. dismiss shows a loading dialog and asks the
 * repository for the server list. The repository's handler then calls onMessageStateChanged, which
 * queries the latest message per teacher plus the latest system message and lets UpdateHandler
 * sort and show the result. Tapping an entry animates it out, drops it from messages and deletes
 * the matching stored messages in the background.
 */
package com.pelvalix.wlkt.message;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.UserModel;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.MessageBean;
import com.pelvalix.wlkt.database.bean.TeacherInfoBean;
import com.pelvalix.wlkt.message.callback.MessageDataSource;
import com.pelvalix.wlkt.message.callback.MessageListCallback;
import com.pelvalix.wlkt.message.callback.TeacherPickerView;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MessagePresenter implements Callback, TeacherPickerView, MessageRepository.RefreshListener {

    /**
     * Read directly by UpdateHandler, which calls setMessages and showEmptyState on it.
     */
    MessageListCallback view;
    /**
     * Current rows of the list. They are replaced wholesale in onMessageStateChanged, reordered in
     * place by UpdateHandler, and indexed by position in onTeacherClick, so a position refers to
     * this list's present order.
     */
    List<MessageBean> messages = new ArrayList<>();
    /**
     * Filled by showTeacherPicker. Each teacher becomes one query key in onMessageStateChanged,
     * and UpdateHandler uses the list to fill blank sender names.
     */
    List<TeacherInfoBean> teachers = new ArrayList<>();
    /**
     * UpdateHandler's constructor implicitly calls Handler's no-argument constructor, so it is
     * bound to the Looper of the thread that builds this presenter. Messages sent from worker
     * threads are therefore handled on that thread.
     */
    private Handler updateHandler = new UpdateHandler(this);
    /**
     * Passes this presenter as the RefreshListener, so the repository's refresh signals arrive in
     * onMessageStateChanged.
     */
    private MessageDataSource model = new MessageRepository(this);
    private UserModel teacherModel = new UserModel(null);

    public MessagePresenter(MessageListCallback callback) {
        this.view = callback;
    }

    @Override
    public List<TeacherInfoBean> getTeachers() {
        return teachers;
    }

    /**
     * Left empty: the loaded list reaches the screen through onMessageStateChanged, not through
     * this callback.
     */
    @Override
    public void onSuccess(Object result) {

    }

    /**
     * Only hides the loading dialog shown by dismiss; nothing is shown to the user.
     */
    @Override
    public void onFailure(String errorMsg, Exception e) {
        LoadingDialog.dismissLoading();
    }

    /**
     * Shows the loading dialog and starts the server list load with this presenter as callback.
     * The dialog is hidden again in onMessageStateChanged or onFailure.
     */
    @Override
    public void dismiss() {
        LoadingDialog.showLoading(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources()
                .getString(R.string.message_list_load), false);
        model.loadMessageList(WLKTApplication.getInstance(), this);
    }

    /**
     * deleteAll only queues the deletion on ThreadManager, so this log line is written before the
     * rows are actually removed.
     */
    public void deleteMessages(final List<MessageBean> messages) {
        model.deleteAll(messages);
        WlktLogger.logDebug("消息删除成功");
    }

    /**
     * The view parameter is the tapped row and hides the view field. That is why the animation
     * listener reaches the field as MessagePresenter.this.view.
     */
    @Override
    public void onTeacherClick(int position, View view) {
        final int pos = position;
        Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.list_anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Filled by the background load below, then passed whole to deleteMessages.
                final List<MessageBean> messageBeanList=new ArrayList<>();
                messageBeanList.clear();
                // pos is read when the animation ends, so it indexes messages as it stands then;
                // an index outside the list throws.
                MessageBean bean = messages.get(pos);
                WlktLogger.logDebug("messageBean=" + bean);
                // The row leaves the in-memory list before, and whether or not, the stored
                // deletion succeeds.
                messages.remove(bean);
                MessagePresenter.this.view.showEmptyState();
                // For types 0 and 4, every message returned by querySystemMessages is deleted. For
                // type 2, all messages stored for the conversation partner are deleted. Any other
                // type is only dropped from the in-memory list.
                if (bean.getType() == 0||bean.getType()==4) {
                    model.loadUnreadMessages(new Callback<List<MessageBean>>() {
                        @Override
                        public void onSuccess(List<MessageBean> messageBeens) {
                            messageBeanList.addAll(messageBeens);
                            deleteMessages(messageBeanList);
                        }

                        @Override
                        public void onFailure(String errorMsg, Exception e) {

                        }
                    });
                } else if (bean.getType() == 2) {
                    // the conversation partner is whichever side is not the current user
                    int userId=(bean.getSendUserId() == UserInfo.getUserId(WLKTApplication.getInstance())?bean.getReceivedUserId():bean.getSendUserId());
                    // For example, a message sent by current user 7 to user 12 loads user 12's
                    // messages through loadMessagePage and deletes them.
                    model.loadMessagePage(userId, new Callback<List<MessageBean>>() {
                        @Override
                        public void onSuccess(List<MessageBean> messageBeens) {
                            messageBeanList.addAll(messageBeens);
                            deleteMessages(messageBeanList);
                        }

                        @Override
                        public void onFailure(String errorMsg, Exception e) {

                        }
                    });
                }
                animation.cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anim);
    }

    @Override
    public void showTeacherPicker(Context context) {
        // On a successful teacher load the locally stored teachers are read and appended; a
        // failure of this first step is ignored.
        teacherModel.loadTeachers(context, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                teacherModel.loadLocalTeachers(new Callback<List<TeacherInfoBean>>() {
                    @Override
                    public void onSuccess(List<TeacherInfoBean> teacherList) {
                        // Appends without clearing, so each successful call adds the loaded
                        // teachers again. dismiss then starts the message list load, which uses
                        // teachers as its query keys.
                        teachers.addAll(teacherList);
                        dismiss();
                    }

                    @Override
                    public void onFailure(String errorMsg, Exception e) {
                        ToastUtil.showToast(WLKTApplication.getInstance(), WLKTApplication.getInstance().getResources()
                                .getString(R.string.message_fail));
                    }
                });
                // Runs right after loadLocalTeachers is requested, not from inside its callback.
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onFailure(String errorMsg, Exception e) {

            }
        });
    }

    @Override
    public void onMessageStateChanged(boolean isChanged) {
        LoadingDialog.dismissLoading();
        if (isChanged){
            final List<MessageBean> messageBeanList=new ArrayList<>();
            // Each teacher becomes a type 2 key bean that holds only the teacher's user id as
            // sender. saveAllAsync hands these beans to the repository's queryMessages as the keys
            // for queryLatestMessagesFor.
            for (TeacherInfoBean teacher:teachers) {
                MessageBean messageBean =new MessageBean();
                messageBean.setSendUserId(teacher.getUserId());
                messageBean.setType(2);
                messageBeanList.add(messageBean);
            }
            // The callback runs on the ThreadManager thread that ran queryMessages, which is why
            // the view is reached only through updateHandler.
            model.saveAllAsync(messageBeanList, new Callback<List<MessageBean>>() {
                @Override
                public void onSuccess(List<MessageBean> messageBeens) {
                    try {
                        WlktLogger.logError("messageBeanList=" + JsonUtil.toJson(messageBeens));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // messages is replaced, not merged, with the query result. Its first entry is
                    // the latest system message when one exists.
                    messages.clear();
                    messages.addAll(messageBeens);
                    // An empty result only tells the view, on updateHandler's thread, to show the
                    // cleared list.
                    if (messages.size() > 0) {
                        Message message = new Message();
                        // what = 1 is the only code UpdateHandler acts on.
                        message.what = 1;
                        updateHandler.sendMessage(message);
                    } else {
                        updateHandler.post(view::showEmptyState);
                    }
                }

                @Override
                public void onFailure(String errorMsg, Exception e) {

                }
            });
        }
    }
}

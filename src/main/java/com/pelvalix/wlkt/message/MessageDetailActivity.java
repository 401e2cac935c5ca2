/*
 * Shows either one teacher conversation or the system messages for the MessageBean passed from
 * MessageListActivity, and lets the user reply in teacher chats. onRefresh builds
 * MessageDetailPresenter, binds an adapter, asks the presenter to load history for the message,
 * and sets the title and input bar by message type. The presenter pushes results back through
 * showMessages, onRefresh2 and refresh. Send builds a one-recipient MessageReceiveItem for the
 * presenter.
 */
package com.pelvalix.wlkt.message;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.pulltorefresh.library.PullToRefreshBase;
import com.android.pulltorefresh.library.PullToRefreshListView;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.bean.MessageBean;
import com.pelvalix.wlkt.message.adapter.MessageDetailAdapter;
import com.pelvalix.wlkt.message.callback.MessageHandler;
import com.pelvalix.wlkt.message.callback.MessageListView;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.view.ToastUtil;

import fcr.MessageReceiveItem;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener, MessageListView {
    private ImageView sendButton;
    private EditText contentInput;
    private PullToRefreshListView messageListView;
    /**
     * The message this screen was opened for. Its type picks the title, the input bar and which
     * history is loaded, and its two user ids pick the reply target.
     */
    private MessageBean message;
    private MessageDetailAdapter adapter;
    private List<MessageBean> messages = new ArrayList<>();
    private MessageHandler presenter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);

        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Bundle bundle = getIntent().getExtras();
        // This is read under the same key that MessageListActivity writes; the extras bundle must
        // be present.
        message = (MessageBean) bundle.get("MessageBean");
        onRefresh();
    }

    public void onResume() {
        super.onResume();
        PenViewControl.getInstance().init(this, false, getBluetoothBtn(), getBluetoothLoadBtn(), true, null);
        updateNetIcon(this);
    }

    public void onPause() {
        super.onPause();
        PenViewControl.getInstance().unregisterPairingReceiver();
    }

    private void onRefresh() {
        // The presenter is created first because the load further down calls into it.
        this.presenter = new MessageDetailPresenter(this);
        LinearLayout bottomLayout=(LinearLayout)findViewById(R.id.linear_bottom);
        this.sendButton = (ImageView)findViewById(R.id.send_img);
        this.contentInput = (EditText)findViewById(R.id.content_et);
        this.messageListView = (PullToRefreshListView) findViewById(R.id.message_list);
        // Pull-to-refresh is off, so the list only changes when the presenter calls showMessages.
        messageListView.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new MessageDetailAdapter(this);
        // The adapter starts bound to an empty list so the screen can draw before the presenter
        // delivers data.
        adapter.setData(messages);
        messageListView.setAdapter(adapter);
        if (message != null) {
            presenter.onMessageSent(message);
            // Types 0, 1 and 4 get the system title and no input bar. Type 2 shows the sender's
            // name plus a suffix and enables replies. Any other type leaves the title and bar as
            // the layout defines them.
            switch (message.getType()) {
                case 0:
                case 1:
                case 4:
                    setTitleText(getResources().getString(R.string.message_detail_system));
                    bottomLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    setTitleText(message.getSendUserName() + getResources().getString(R.string.message_detail_teacher));
                    bottomLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        refreshList();
    }

    public void refreshList() {
        this.sendButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_img:
                showEmptyState();
            default:
                break;
        }

    }

    public void showEmptyState() {
        if (CodeMapper.isBlank(contentInput.getText().toString())) {
            ToastUtil.showToast(this, getResources().getString(R.string.message_add_input_content));
        } else {
            MessageReceiveItem item = new MessageReceiveItem();
            item.setContent(contentInput.getText().toString());
            List<Integer> userIds = new ArrayList<>();
            // The reply goes to the other party: to this message's receiver if the current user
            // sent it, otherwise to its sender. With current user 7, a message from 7 to 12 and
            // one from 12 to 7 both give recipient 12.
            if (message.getSendUserId() == UserInfo.getUserId(WLKTApplication.getAppContext())) {
                userIds.add(message.getReceivedUserId());
            } else {
                userIds.add(message.getSendUserId());
            }

            item.setReceiveUserIds(userIds);

            presenter.onMessageReceived(item);
        }
    }

    @Override
    public void onRefresh2() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessages(List<MessageBean> messages, int flag) {
        adapter.setData(messages);
        ListView listView = messageListView.getRefreshableView();
        // Flag 1 follows a send and scrolls smoothly to the last row. Flag 0 follows a load and
        // jumps straight to the end.
        if (flag == 1) {
            listView.smoothScrollToPosition(listView.getCount() - 1);
        } else {
            listView.setSelection(messages.size());
        }
    }

    @Override
    public void refresh() {
        // Clears the input. The presenter calls this only after a successful send, so text from a
        // failed send stays for another try.
        contentInput.setText("");
    }
}

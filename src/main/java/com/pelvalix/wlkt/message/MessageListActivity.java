/*
 * Shows the message list with swipe-to-delete, and opens new messages and existing conversations.
 * refresh sets up the title-bar button, a MessagePresenter, the adapter and the swipe menu, then
 * asks the presenter for data through onRefresh2. The presenter fills the list through setMessages
 * and showEmptyState. Tapping a row opens MessageDetailActivity with that MessageBean. The
 * title-bar button turns the presenter's teachers into a popup, and the choice made there opens
 * AddMessageActivity.
 */
package com.pelvalix.wlkt.message;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.TeacherInfoBean;
import com.pelvalix.wlkt.database.bean.MessageBean;
import com.pelvalix.wlkt.message.adapter.MessageListAdapter;
import com.pelvalix.wlkt.message.callback.MessageListCallback;
import com.pelvalix.wlkt.message.callback.TeacherPickerView;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.util.ActivityNavigator;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.TeacherSelectPopup;
import com.pelvalix.wlkt.view.ToastUtil;
import com.beldatia.library.RefreshSwipeMenuListView;
import com.beldatia.library.SwipeMenu;
import com.beldatia.library.SwipeMenuItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity implements MessageListCallback {
    private RefreshSwipeMenuListView swipeListView;
    private MessageListAdapter adapter;
    private TeacherPickerView presenter;
    /**
     * Holds UI copies of the presenter's teachers, rebuilt each time the popup opens; the list is
     * empty until then.
     */
    private List<TeacherInfoBean> teachers = new ArrayList<>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        refresh();
    }

    public void onResume() {
        super.onResume();
        PenViewControl.getInstance().init(this, false, getBluetoothBtn(), getBluetoothLoadBtn(), true, null);
        updateNetIcon(this);
        // A resume calls presenter.dismiss only after the popup has filled teachers, so the first
        // resume after onCreate skips it.
        if (teachers.size() != 0) {
            refreshList();
        }
    }

    public void onPause() {
        super.onPause();
        PenViewControl.getInstance().unregisterPairingReceiver();
    }

    private void refresh() {
        ImageView addFriendBtn = getTitleBar().getEditBtn();
        addFriendBtn.setVisibility(View.VISIBLE);
        addFriendBtn.setOnClickListener((view) -> onEditClick(view));
        this.presenter = new MessagePresenter(this);
        setTitleText(getResources().getString(R.string.message_list_title));
        this.swipeListView = (RefreshSwipeMenuListView) findViewById(R.id.swipelist);
        adapter = new MessageListAdapter(this);
        swipeListView.setAdapter(adapter);
        swipeListView.setListViewMode(3);
        // Each row gets a single swipe item, so the menu click handler only acts on index 0.
        swipeListView.setMenuCreator((menu) -> configureMenu(menu));
        swipeListView.setOnMenuItemClickListener((position, menu, index) ->
                onMenuItemClick(position, menu, index));
        swipeListView.setOnItemClickListener((parent, view, position, id) ->
                onItemClick(parent, view, position, id));
        onRefresh2();

    }

    void onEditClick(View view) {
        addTeacherWindow(view);
    }

    void configureMenu(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.cl_Red)));
        // The width of 80 dp is converted to pixels for this device.
        deleteItem.setWidth(AppTools.dpToPxInt(80, getApplicationContext()));
        deleteItem.setIcon(R.drawable.delete);
        menu.addMenuItem(deleteItem);
    }

    void onMenuItemClick(int position, SwipeMenu menu, int index) {
        //滑动删除需要根据positon找页面view
        switch (index) {
            case 0:
                // getChildAt counts only the rows on screen, so the adapter position is offset by
                // the first visible position plus one. With position 5 and first visible 3, the
                // child index is 5 + 1 - 3 = 3.
                View menuview = swipeListView.getChildAt(position + 1 - swipeListView.getFirstVisiblePosition());
                presenter.onTeacherClick(position, menuview);
                break;
        }
    }

    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The row's MessageBean goes under the "MessageBean" key that MessageDetailActivity reads.
        // The launch is skipped when AppTools.isRapidRepeat(3000) reports a rapid repeat.
        MessageBean messageBean = (MessageBean) parent.getItemAtPosition(position);
        bundle.putSerializable("MessageBean", messageBean);
        WlktLogger.logUserInfo("MessageBean: " + messageBean);
        if (!AppTools.isRapidRepeat(3000)) {
            ActivityNavigator.startActivity(this, MessageDetailActivity.class, bundle);
        }
    }

    public void refreshList() {
        this.presenter.dismiss();
    }

    @Override
    public void setMessages(List<MessageBean> messages) {
        this.adapter.setData(messages);
    }

    @Override
    public void showEmptyState() {
        adapter.notifyDataSetChanged();
    }

    public void onRefresh2() {
        this.presenter.showTeacherPicker(this);
    }

    public void addTeacherWindow(View view) {
        // The list is rebuilt on each open. Each database teacher is copied into a UI
        // TeacherInfoBean with its check flag cleared, so every popup starts with nothing chosen.
        teachers.clear();
        List<com.pelvalix.wlkt.database.bean.TeacherInfoBean> teacherInfoBeans = new ArrayList<>();
        teacherInfoBeans.addAll(presenter.getTeachers());
        if (teacherInfoBeans.size() != 0) {
            for (com.pelvalix.wlkt.database.bean.TeacherInfoBean temp : teacherInfoBeans) {
                TeacherInfoBean teacherInfoBean = new TeacherInfoBean();
                teacherInfoBean.setUserId(temp.getUserId());
                teacherInfoBean.setUserName(temp.getUserName());
                teacherInfoBean.setRealName(temp.getRealName());
                teacherInfoBean.setCheck(false);
                teachers.add(teacherInfoBean);
            }
            WlktLogger.logError("mTeacherInfos=" + teachers.size());
        }
        // The popup opens only with at least one teacher and a network connection; otherwise the
        // network hint toast is shown.
        if (!(teachers.size() != 0 && AppTools.isNetworkConnected(this))) {
            ToastUtil.showToast(this, this.getResources().getString(R.string.check_network_for_network));
        } else {

            new TeacherSelectPopup().show(this, view, teachers, teacherInfoBeans2 ->
                    openAddMessage(teacherInfoBeans2));

        }

    }

    void openAddMessage(List selectedList) {
        Bundle bundle = new Bundle();
        // The chosen list goes under the "TeacherInfoList" key that AddMessageActivity reads; the
        // list must be Serializable for the cast to succeed.
        bundle.putSerializable("TeacherInfoList", (Serializable) selectedList);
        ActivityNavigator.startActivity(this, AddMessageActivity.class, bundle);
    }
}

/*
 * Lets the user write one message to teachers chosen beforehand and send it. onCreate takes the
 * teacher list passed under "TeacherInfoList", shows the checked names and wires the contact and
 * send buttons. The popup can change the choice. Send hands a MessageReceiveItem with the text and
 * the checked user ids to AddMessagePresenter. The presenter answers through onRefresh2, which
 * finishes the screen whether sending worked or not.
 */
package com.pelvalix.wlkt.message;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.TeacherInfoBean;
import com.pelvalix.wlkt.message.callback.MessageReceiveListener;
import com.pelvalix.wlkt.message.callback.SimpleCallback;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.TeacherSelectPopup;
import com.pelvalix.wlkt.view.ToastUtil;

import fcr.MessageReceiveItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddMessageActivity extends BaseActivity implements View.OnClickListener, SimpleCallback {
    private ImageView addContactButton;
    private TextView nameText;
    private EditText contentInput;
    private ImageView sendButton;
    /**
     * Holds the whole teacher list with a check flag on each entry; both the recipients and the
     * name line are derived from those flags rather than from a separate selection.
     */
    private List<TeacherInfoBean> teachers = new ArrayList<>();
    private MessageReceiveListener presenter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_message);

        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Bundle bundle = getIntent().getExtras();
        // The extras bundle must be present; the passed list replaces the empty default.
        teachers = (List<TeacherInfoBean>) bundle.getSerializable("TeacherInfoList");
        refresh();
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

    private void refresh() {
        setTitleText(getResources().getString(R.string.message_add_title));
        addContactButton = (ImageView) findViewById(R.id.add_contact);
        nameText = (TextView) findViewById(R.id.message_name_tv);
        sendButton = (ImageView) findViewById(R.id.send_img);
        contentInput = (EditText) findViewById(R.id.content_et);
        showSelectedTeachers(teachers);
        refreshList();
        presenter = new AddMessagePresenter(this);
    }

    public void refreshList() {
        addContactButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    public void showSelectedTeachers(List<TeacherInfoBean> teachers) {
        // The guard reads the field while the loop walks the argument, so an empty field leaves
        // the name line untouched. Checked names are joined with a trailing "、" that the substring
        // drops: A and B checked gives "A、B、" then "A、B", and none checked gives an empty line.
        if (this.teachers.size() != 0) {
            StringBuilder builder = new StringBuilder();
            Iterator iterator = teachers.iterator();

            while (iterator.hasNext()) {
                TeacherInfoBean temp = (TeacherInfoBean) iterator.next();
                if (temp.getCheck()) {
                    builder.append(temp.getRealName());
                    builder.append("、");
                }
            }

            this.nameText.setText(builder.length() == 0 ? "" : builder.substring(0, builder.length() - 1));
        }
    }

    public void showEmptyState() {
        // Blank text only shows a hint toast. Otherwise the recipients are the user ids of every
        // teacher whose check flag is set, in list order, and the presenter shows a loading dialog
        // and sends.
        if (CodeMapper.isBlank(contentInput.getText().toString())) {
            ToastUtil.showToast(this, getResources().getString(R.string.message_add_input_content));
        } else {
            MessageReceiveItem item = new MessageReceiveItem();
            item.setContent(contentInput.getText().toString());
            List<Integer> userIds = new ArrayList<>();
            for (TeacherInfoBean temp : teachers) {
                if (temp.getCheck()) {
                    userIds.add(temp.getUserId());
                }
            }
            item.setReceiveUserIds(userIds);
            presenter.onReceive(item);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_contact:
                this.addTeacherWindow(v);
                break;
            case R.id.send_img:
                // This is the last case, so the missing break lets nothing fall through.
                showEmptyState();
        }

    }

    public void addTeacherWindow(View view) {
        // With no teachers there is nothing to pick, so the network hint toast is shown instead of
        // the popup.
        if (teachers.size() == 0) {
            ToastUtil.showToast(this, this.getResources().getString(R.string.check_network_for_network));
        } else {

            new TeacherSelectPopup().show(this, view, teachers, teacherInfoBeans ->
                    onTeachersSelected(teacherInfoBeans));
        }

    }

    /**
     * Logs the returned list as JSON at error level, then redraws from the teachers field rather
     * than the argument, so the name line follows the check flags held in that field.
     */
    void onTeachersSelected(List teacherInfoBeanList) {

        try {
            WlktLogger.logError("teacherInfoBeanList=" + JsonUtil.toJson(teacherInfoBeanList.toArray()));
        } catch (IOException e) {
            e.printStackTrace();
        }


        showSelectedTeachers(teachers);

    }

    @Override
    public void onRefresh2() {
        finish();
    }
}

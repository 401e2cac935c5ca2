/*
 * Shows or edits the feedback text for one courseware item and keeps unsent drafts in shared
 * preferences. showEmptyState reads the launch extras. When "submited" is false, it restores any
 * saved draft for this course and user and enables input. When it is true, it shows the sent
 * "feedbackContent" read-only. onPause always calls refreshList, which saves the draft or clears
 * the store. The submit button and the title back button both return result 200 with the launch
 * intent and go back.
 */
package com.pelvalix.wlkt.microcourse;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.view.ToastUtil;

/**
 * 学习资料反馈页
 */

public class MicroCoursewareFeedBackActivity extends BaseActivity implements View.OnClickListener {

    private int userId;
    private String sendGuid;
    private EditText contentEdit;
    private Button submitButton;
    /**
     * This flag decides both whether a draft is restored on open and whether refreshList saves
     * anything.
     */
    private boolean submitted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_courseware_feedback);
        showEmptyState();
        // The keyboard stays hidden when the page opens, and the edit field also starts with its
        // cursor hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void showEmptyState() {
        // The user id is part of the preferences name, so drafts of different users for the same
        // course are stored apart.
        userId = ConfigData.getUserInfo(this).getId();
        Bundle parameters = getIntent().getExtras();
        setTitleText(getResources().getString(R.string.setting_feekback));
        contentEdit = (EditText) findViewById(R.id.edt_feedback_microcourseware);
        contentEdit.setCursorVisible(false);
        submitButton = (Button) findViewById(R.id.btn_feedback_microcourseware_yes);

        // The key is spelled "submited". When it is missing, getBoolean returns false and the page
        // opens editable.
        submitted = parameters.getBoolean("submited");
        MicroCoursewareBean coursewareBean = (MicroCoursewareBean) parameters.getSerializable("MicroCoursewareBean");
        assert coursewareBean != null;
        // getSendGuid() must return non-null here, because its string form builds every
        // preferences name used by this page.
        sendGuid = coursewareBean.getSendGuid().toString();
        if (!submitted) {
            //若保存的草稿属于当前课程，则显示
            String feedBackString = SpUtils.getString2(this, "feedbackMicroCourseware" + sendGuid + userId, "feedbackMicroCoursewareStr", "");
            String userGUID = SpUtils.getString2(this, "feedbackMicroCourseware" + sendGuid + userId, "feedbackMicroCoursewareStrGUID", "");
            // The draft is restored only when the GUID stored beside it equals this course's GUID.
            if (userGUID.equals(sendGuid)) {
                contentEdit.setText(feedBackString);
                // The cursor is placed at the end of the restored text.
                contentEdit.setSelection(feedBackString.length());
            }
        } else {
            String feedBackString = parameters.getString("feedbackContent");
            // Null or empty content becomes "", so the length() call below cannot fail.
            if (TextUtils.isEmpty(feedBackString)) {
                feedBackString = "";
            }
            contentEdit.setText(feedBackString);
            contentEdit.setSelection(feedBackString.length());
        }
        // Input is editable only when the feedback was not yet submitted.
        setInputEnabled(!submitted);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedback_microcourseware_yes:
            case R.id.titleBackTv:
                // Both buttons return result code 200 with the launch intent. The going-back path
                // then runs onPause, which saves the draft.
                setResult(200, getIntent());
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 保存未提交的反馈内容
     */
    public void refreshList() {
        String content = contentEdit.getText().toString();
        // Submitted feedback is never written back to preferences.
        if (!submitted) {
            // Empty content clears the whole preferences file for this course and user instead of
            // storing an empty draft.
            if (!TextUtils.isEmpty(content)) {
                //存储我反馈意见的内容
                SpUtils.saveString(MicroCoursewareFeedBackActivity.this, "feedbackMicroCourseware" + sendGuid + userId,
                        "feedbackMicroCoursewareStr", content);
                // The GUID is stored next to the text so showEmptyState can check that a draft
                // belongs to this course.
                SpUtils.saveString(MicroCoursewareFeedBackActivity.this, "feedbackMicroCourseware" + sendGuid + userId,
                        "feedbackMicroCoursewareStrGUID", sendGuid);
            } else {
                SpUtils.clearPreferences(MicroCoursewareFeedBackActivity.this, "feedbackMicroCourseware" + sendGuid + userId);
            }
        }
    }

    @Override
    protected void onPause() {
        // The save runs before super.onPause, so the draft is stored each time the page leaves the
        // foreground.
        refreshList();
        super.onPause();
    }


    /**
     * 设置用户是否可以反馈
     */
    public void setInputEnabled(boolean enabled) {
        // The editable branch wires both buttons, the length watcher and the focus styling.
        if (enabled) {
            submitButton.setOnClickListener(this);
            setLeftTitle(null);
            findViewById(R.id.titleBackTv).setOnClickListener(this);

            //达到文字长度上限时提示
            contentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The toast fires only when the length is exactly 200. This watcher does not
                    // cut longer text.
                    if (s.length() == 200) {
                        ToastUtil.showToast(MicroCoursewareFeedBackActivity.this, MicroCoursewareFeedBackActivity.this.getResources().getString(R.string.micro_courseware_max_length));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            contentEdit.setOnFocusChangeListener(this::onEditFocusChanged);
        } else {
            // The read-only branch disables and unfocuses the field, hides the submit button and
            // dismisses the keyboard.
            contentEdit.setEnabled(false);
            contentEdit.clearFocus();
            submitButton.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(contentEdit, InputMethodManager.HIDE_NOT_ALWAYS);
            imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Focus shows the cursor and the highlighted background. Losing focus restores the normal
     * background and hides the cursor again.
     */
    void onEditFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            contentEdit.setCursorVisible(true);
            contentEdit.setBackgroundResource(R.drawable.shape_microcourseware_feedback_edit_focus_bg);
        } else {
            contentEdit.setBackgroundResource(R.drawable.shape_microcourseware_feedback_edit_bg);
            contentEdit.setCursorVisible(false);
        }
    }
}

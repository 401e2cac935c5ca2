/*
 * Shows the signed-in user's profile (head image, name, school, class, phone and account name) and
 * lets the user change the password or phone number in a custom dialog. onCreate loads the saved
 * UserInfo and builds the views, and refreshList writes any newly entered phone into that
 * UserInfo, saves it as JSON and repaints the fields. Each dialog open inflates a fresh layout
 * (onRefresh2), switches the fields for mode 3 (password) or mode 4 (phone), and gives the OK
 * button a listener created with that mode; onDialogConfirm validates the fields of a mode before
 * handing them to the presenter. The AccountView callbacks show a message, close the dialog or, in
 * onRefresh, clear stored credentials and pen details and restart at the login screen.
 */
package com.pelvalix.wlkt.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.presenter.AccountChangePresenter;
import com.pelvalix.wlkt.presenter.callback.UserMessageListener;
import com.pelvalix.wlkt.ui.account.AccountView;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.JsonUtil;

import fcr.UserInfo;
import fcr.UserItem;

import java.io.IOException;

import kr.dravevel.sdk.pen.IPenCtrl;

public class AccountActivity extends BaseActivity implements View.OnClickListener, AccountView {
    private TextView nameText;
    private TextView accountText;
    private TextView schoolText;
    private TextView classText;
    private TextView phoneText;

    /**
     * This field and the dialog fields below belong to the inflated dialog layout; onRefresh2
     * rebinds all of them each time a dialog opens.
     */
    private TextView messageText;
    private TextView dialogLabel;
    private TextView newPasswordLabel;
    private TextView surePasswordLabel;
    private TextView phoneLabel;
    private TextView oldPasswordLabel;
    private EditText newPasswordEdit;
    private EditText surePasswordEdit;
    private EditText oldPasswordEdit;
    private EditText phoneEdit;
    private TextView cancelButton;

    private TextView okButton;
    private ImageView headImage;
    /**
     * The current dialog; onClick opens a new one only when this is null or not showing, so taps
     * on the rows while a dialog is open do nothing.
     */
    private AlertDialog dialog;
    private View dialogView;
    /**
     * Receives validated password and phone changes; initViews creates it with this activity.
     */
    private UserMessageListener presenter;
    /**
     * Loaded once in onCreate; refreshList returns at once when it is null, and showEmptyState
     * reads its sex.
     */
    private UserInfo userInfo;
    /**
     * Phone from the last confirm in the phone dialog; when it is not blank, refreshList writes it
     * into userInfo and saves it.
     */
    private String phone;
    private LayoutInflater inflater;
    /**
     * Taken from PenViewControl on every onResume and disconnected in onRefresh.
     */
    public IPenCtrl penCtrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accout);
        inflater = LayoutInflater.from(this);
        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must be loaded before initViews, because initViews ends with refreshList, which reads
        // it.
        userInfo = ConfigData.getUserInfo(this);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImageView leftIcon = getBluetoothBtn();
        ImageView rightIcon = getBluetoothLoadBtn();
        PenViewControl penViewControl = PenViewControl.getInstance();
        penViewControl.init(this, false, leftIcon, rightIcon, true, null);
        // This is the only place penCtrl is set, so onRefresh can disconnect the pen only after a
        // resume.
        penCtrl = penViewControl.penCtrl;
        updateNetIcon(this);
    }

    private void initViews() {
        // Created before any dialog can submit, with this activity passed in.
        presenter = new AccountChangePresenter(this);
        setTitleText(getResources().getString(R.string.account_title));
        nameText = (TextView) findViewById(R.id.tv_name);
        accountText = (TextView) findViewById(R.id.tv_accout);
        schoolText = (TextView) findViewById(R.id.tv_school);
        classText = (TextView) findViewById(R.id.tv_class);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        headImage = (ImageView) findViewById(R.id.head_img);

        RelativeLayout resetPasswordLayout = (RelativeLayout) findViewById(R.id.relate_reset_password);
        RelativeLayout phoneLayout = (RelativeLayout) findViewById(R.id.relate_phone);

        resetPasswordLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);

        refreshList();
    }

    /**
     * Runs at startup and as an AccountView callback; when a phone is held, it first stores that
     * phone into the cached user info and then repaints every field.
     */
    @Override
    public void refreshList() {
        if (userInfo == null) {
            return;
        }
        // Only a non-blank phone from the phone dialog is written back; otherwise the saved user
        // info is left unchanged.
        if (CodeMapper.isBlank(phone)) {
        } else {
            userInfo.setTelephone(phone);
            // Saves the whole user info as JSON; if serialization throws IOException the error is
            // only printed, and the screen still shows the new phone.
            try {
                ConfigData.putUserInfo(this, JsonUtil.toJson(userInfo));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The sex-based placeholder from showEmptyState is used for loading, empty and failed head
        // images.
        ImageLoader.getInstance().displayImage(userInfo.getHeadPic(), headImage, this.showEmptyState());

        nameText.setText(userInfo.getRealName());
        nameText.setText(userInfo.getRealName());
        schoolText.setText(userInfo.getSchoolNames());
        classText.setText(userInfo.getClassNames());
        phoneText.setText(userInfo.getTelephone());
        // The account name comes from the stored user data in the data package, not from the fcr
        // UserInfo object.
        accountText.setText(com.pelvalix.wlkt.data.UserInfo.getUserName(this));
    }


    /**
     * Maps sex to a drawable: 0 or 1 gives the boy image, 2 gives the girl image, and any other
     * value gives 0 instead of a drawable id. The same id is the loading, empty-URI and failure image.
     */
    public DisplayImageOptions showEmptyState() {
        int res = R.drawable.sudent_boy;
        if (userInfo.getSex().intValue() == 0 || userInfo.getSex().intValue() == 1) {
            res = R.drawable.sudent_boy;
        } else if (userInfo.getSex().intValue() == 2) {
            res = R.drawable.sudent_gril;
        } else {
            res = 0;
        }
        // Caching in memory and on disk lets later repaints reuse the loaded head image.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(res).showImageForEmptyUri(res).showImageOnFail(res)
                .cacheInMemory(true)
                .cacheOnDisk(true).build();
    }


    @Override
    public void onClick(View view) {
        // The reset-password row opens the dialog in mode 3 and the phone row opens it in mode 4.
        switch (view.getId()) {
            case R.id.relate_reset_password:
                if (dialog == null || !dialog.isShowing()) {
                    showEditDialog(3);
                }
                break;
            case R.id.relate_phone:
                if (dialog == null || !dialog.isShowing()) {
                    showEditDialog(4);
                }
                break;
            default:
                break;
        }

    }


    /**
     * Clears any earlier validation message before the presenter runs.
     */
    public void submitPassword(String oldPassword, String newPassword) {

        messageText.setText("");
        presenter.onMessage(oldPassword, newPassword);
    }

    public void submitPhone(UserItem userItem) {

        // Clears any earlier validation message before the presenter gets the item.
        messageText.setText("");
        presenter.onUserItem(userItem);
    }

    public void showEditDialog(final int mode) {
        // Inflates a fresh dialog view first, so no field from an earlier dialog is reused and
        // setDialogMode and the button listeners have views to work on.
        onRefresh2();
        setDialogMode(mode);
        dialog = new AlertDialog.Builder(this).create();
        // The EditText is only the dialog's view before show; once the dialog is showing, its
        // content is replaced with dialogView.
        dialog.setView(new EditText(this));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cancelButton.setOnClickListener(this::onCancelClick);
        // The OK listener is created with this activity and the current mode.
        okButton.setOnClickListener(AccountClickListener2.create(this, mode));
        dialog.show();
        // Must come after show, and replaces the dialog's content with the inflated layout.
        dialog.setContentView(dialogView);
    }


    void onCancelClick(View view) {
        dialog.dismiss();
    }


    /**
     * Validates in order and stops at the first failure, writing its message into the dialog; for
     * mode 3 it checks for an empty old, new or confirm password (that field turns red and the
     * other two are reset), then confirm not equal to new, then old not equal to the stored
     * password, and it calls submitPassword only when every check passes. Example: a correct old
     * password, new "abc" and confirm "abd" gives the mismatch message. Any mode other than 3 or 4
     * does nothing.
     */
    void onDialogConfirm(int mode, View v) {
        if (mode == 3) {
            // Each value is trimmed, so input made only of spaces counts as empty.
            String oldPassword = oldPasswordEdit.getText().toString().trim();
            String newPassword = newPasswordEdit.getText().toString().trim();
            String surePassword = surePasswordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(oldPassword)) {
                oldPasswordEdit.setBackgroundResource(R.drawable.shape_red);
                newPasswordEdit.setBackgroundResource(R.drawable.shape_button);
                surePasswordEdit.setBackgroundResource(R.drawable.shape_button);
                messageText.setText(getResources().getString(R.string.account_old_password));
            } else if (TextUtils.isEmpty(newPassword)) {
                newPasswordEdit.setBackgroundResource(R.drawable.shape_red);
                oldPasswordEdit.setBackgroundResource(R.drawable.shape_button);
                surePasswordEdit.setBackgroundResource(R.drawable.shape_button);
                messageText.setText(getResources().getString(R.string.account_new_password));
            } else if (TextUtils.isEmpty(surePassword)) {
                surePasswordEdit.setBackgroundResource(R.drawable.shape_red);
                oldPasswordEdit.setBackgroundResource(R.drawable.shape_button);
                newPasswordEdit.setBackgroundResource(R.drawable.shape_button);
                messageText.setText(getResources().getString(R.string.account_sure_password));
            } else if (!surePassword.equals(newPassword)) {
                messageText.setText(getResources().getString(R.string.account_difference_passwords));
            } else if (!oldPassword.equals(com.pelvalix.wlkt.data.UserInfo.getPassword(this))) {
                messageText.setText(getResources().getString(R.string.account_old_password_wrong));
            } else {
                submitPassword(oldPassword, newPassword);
            }
        } else if (mode == 4) {
            // Kept in the phone field so that refreshList can later write it into the cached user
            // info.
            phone = phoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                phoneEdit.setBackgroundResource(R.drawable.shape_red);
                messageText.setText(getResources().getString(R.string.account_phone));
            } else if (!CodeMapper.isValidPhone(phone)) {

                // Unlike the empty case, the field is not marked red here.
                messageText.setText(getResources().getString(R.string.account_input_right_phone));
            } else {
                // Only the telephone is set on the UserItem sent to the presenter.
                UserItem userItem = new UserItem();
                userItem.setTelephone(phone);
                submitPhone(userItem);
            }
        }
    }


    /**
     * Must run before setDialogMode and before the buttons get listeners, since both use the views
     * bound here from a newly inflated layout.
     */
    public void onRefresh2() {
        dialogView = inflater.inflate(R.layout.popup_window_edit, null);
        dialogLabel = (TextView) dialogView.findViewById(R.id.tv_lab);
        oldPasswordEdit = (EditText) dialogView.findViewById(R.id.old_password_edit);
        newPasswordEdit = (EditText) dialogView.findViewById(R.id.new_password_edit);
        surePasswordEdit = (EditText) dialogView.findViewById(R.id.sure_password_edit);
        oldPasswordLabel = (TextView) dialogView.findViewById(R.id.old_password_lab);
        phoneEdit = (EditText) dialogView.findViewById(R.id.phone_edit);
        newPasswordLabel = (TextView) dialogView.findViewById(R.id.new_password_lab);
        surePasswordLabel = (TextView) dialogView.findViewById(R.id.sure_password_lab);
        phoneLabel = (TextView) dialogView.findViewById(R.id.phone_lab);
        messageText = (TextView) dialogView.findViewById(R.id.text_labe);
        cancelButton = (TextView) dialogView.findViewById(R.id.cancle);
        okButton = (TextView) dialogView.findViewById(R.id.ok);
    }

    /**
     * Mode 3 shows the three password fields and their labels and hides the phone pair, mode 4
     * does the reverse, and any other mode leaves the inflated layout as it is.
     */
    public void setDialogMode(int mode) {
        if (mode == 3) {
            dialogLabel.setText(getResources().getString(R.string.account_reset_password));
            oldPasswordEdit.setVisibility(View.VISIBLE);
            newPasswordEdit.setVisibility(View.VISIBLE);
            surePasswordEdit.setVisibility(View.VISIBLE);

            oldPasswordLabel.setVisibility(View.VISIBLE);
            newPasswordLabel.setVisibility(View.VISIBLE);
            surePasswordLabel.setVisibility(View.VISIBLE);


            phoneEdit.setVisibility(View.GONE);
            phoneLabel.setVisibility(View.GONE);
        } else if (mode == 4) {
            dialogLabel.setText(getResources().getString(R.string.account_modify_phone));
            oldPasswordEdit.setFocusable(true);
            oldPasswordEdit.setVisibility(View.GONE);
            newPasswordEdit.setVisibility(View.GONE);
            surePasswordEdit.setVisibility(View.GONE);

            oldPasswordLabel.setVisibility(View.GONE);
            newPasswordLabel.setVisibility(View.GONE);
            surePasswordLabel.setVisibility(View.GONE);

            phoneEdit.setVisibility(View.VISIBLE);
            phoneLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the current dialog; showEditDialog must have created it first.
     */
    @Override
    public void refresh() {
        dialog.dismiss();
    }

    /**
     * Writes into the message line of the most recently inflated dialog layout.
     */
    @Override
    public void showMessage(String message) {
        messageText.setText(message);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Registration happens in onResume, and this unregisters it when the activity stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        PenViewControl.getInstance().unregisterPairingReceiver();
    }

    /**
     * Clears the saved password, USB MAC address and driver name, disconnects the pen taken in
     * onResume, finishes every tracked activity, then starts the login screen and finishes this
     * one.
     */
    @Override
    public void onRefresh() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        com.pelvalix.wlkt.data.UserInfo.putPassword(this, "");
        com.pelvalix.wlkt.data.UserInfo.putUSBMacAddress(this, "");
        com.pelvalix.wlkt.data.UserInfo.putDriverName(this, "");
        penCtrl.disconnect();
        WLKTApplication.getInstance().finishAllActivities();
        startActivity(intent);
        finish();
    }
}

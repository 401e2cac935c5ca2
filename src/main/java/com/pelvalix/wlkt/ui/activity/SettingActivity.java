/*
 * Settings screen that shows the signed-in user's avatar, name and account, and sends taps on its
 * rows to the account, about and Bluetooth settings screens. onCreate reads a serialized UserInfo
 * from the launch extras, then refresh() looks up the views and fills the header before
 * onRefresh() makes this activity their click listener. onResume binds the shared PenViewControl
 * to the title-bar Bluetooth icons and keeps its pen controller. The logout path in onRefresh2
 * later disconnects that controller while it clears stored credentials and returns to the login
 * screen.
 */
package com.pelvalix.wlkt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.connection.SchoolServerManager;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.database.ChapterTreeSignDao;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.service.AutoLoginService;
import com.pelvalix.wlkt.util.ActivityNavigator;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.UserInfo;

import kr.dravevel.sdk.pen.IPenCtrl;

/**
 * <p>
 * Description: 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout userLayout, aboutLayout, helpLayout, feedbackLayout, bluetoothLayout, logoutLayout;
    private ImageView headImage;
    private TextView tv_name, tv_acount;
    /**
     * Created in onCreate and emptied through clearAll() on logout.
     */
    public ChapterTreeSignDao dbHelper;

    private boolean isCreating = false;
    /**
     * Taken from the launch extras; stays null when the activity starts without extras, and then
     * the header is left unfilled.
     */
    private UserInfo userInfo;
    /**
     * Copied from PenViewControl on every resume; set to null after logout disconnects it, so a
     * repeated logout skips the disconnect.
     */
    public IPenCtrl penCtrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        dbHelper = new ChapterTreeSignDao();
        setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);

        // The extras must be read before refresh(), because refresh() ends in showEmptyState(),
        // which fills the header from userInfo.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            userInfo = (UserInfo) bundle.getSerializable("UserInfo");
        }

        refresh();
        // Listeners are attached only after refresh() has assigned the row views; in the other
        // order these calls would hit null fields.
        onRefresh();
    }

    /**
     * Builds image options whose loading, empty-URI and failure placeholder follows the user's
     * sex: 0 or 1 picks the boy drawable, 2 the girl drawable, and any other value leaves the id
     * at 0. Images are cached in memory and on disk. Called only from showEmptyState, after
     * userInfo has been checked for null.
     */
    public DisplayImageOptions refreshList() {
        int defDrawableId = 0;
        if (userInfo.getSex() == 0 || userInfo.getSex() == 1) {
            defDrawableId = R.drawable.sudent_boy;
        } else if (userInfo.getSex() == 2) {
            defDrawableId = R.drawable.sudent_gril;
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defDrawableId)
                .showImageForEmptyUri(defDrawableId)
                .showImageOnFail(defDrawableId).cacheInMemory(true).cacheOnDisk(true).build();
        return options;
    }

    @Override
    public void onResume() {
        super.onResume();

        ImageView socketausLogoIv = getBluetoothBtn();
        PenViewControl pvc = PenViewControl.getInstance();
        ImageView loadingLogoIv = getBluetoothLoadBtn();
        // Re-binds the singleton pen controller to this screen's Bluetooth status icons on each
        // resume, then keeps its penCtrl so logout can disconnect the pen.
        pvc.init(SettingActivity.this, false, socketausLogoIv, loadingLogoIv, true, null);
        penCtrl = pvc.penCtrl;

        updateNetIcon(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the init in onResume, so the pairing receiver is released whenever the screen
        // leaves the foreground.
        PenViewControl.getInstance().unregisterPairingReceiver();
    }

    private void refresh() {
        setTitleText(getResources().getString(R.string.setting_title));
        userLayout = (RelativeLayout) findViewById(R.id.relate_user);
        helpLayout = (RelativeLayout) findViewById(R.id.relate_help);
        aboutLayout = (RelativeLayout) findViewById(R.id.relate_about);
        feedbackLayout = (RelativeLayout) findViewById(R.id.relate_feedback);
        bluetoothLayout = (RelativeLayout) findViewById(R.id.relate_bluetooth_setting);
        logoutLayout = (RelativeLayout) findViewById(R.id.relate_logout);

        headImage = (ImageView) findViewById(R.id.head_img);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_acount = (TextView) findViewById(R.id.tv_acount);
        showEmptyState();
    }

    private void onRefresh() {
        userLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        bluetoothLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);

    }

    public void showEmptyState() {
        if (userInfo != null) {
            ImageLoader.getInstance().displayImage(userInfo.getHeadPic(), headImage, refreshList());
            tv_name.setText(userInfo.getRealName());
            // The account line is built from the locally stored user name, not from the UserInfo
            // object passed in the extras.
            tv_acount.setText(getResources().getString(R.string.setting_account) + com.pelvalix.wlkt.data.UserInfo.getUserName(this));
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.relate_user:
                // The account screen receives the UserInfo stored in ConfigData rather than the
                // copy this screen got in its extras.
                bundle.putSerializable("UserInfo", ConfigData.getUserInfo(this));
                ActivityNavigator.startActivity(this, AccountActivity.class, bundle);
                break;
            case R.id.relate_about:
                ActivityNavigator.startActivity(this, AboutActivity.class);
                break;
            case R.id.relate_bluetooth_setting:
                ActivityNavigator.startActivity(this, BluetoothSettingActivity.class);
                break;
            case R.id.relate_logout:
                onRefresh2();
                break;
            default:
                break;
        }
    }

    /**
     * Logs the user out: clears the chapter-sign table, blanks the stored password, USB MAC
     * address and driver name, and writes false under the token flag before tearing down
     * connections.
     */
    public void onRefresh2() {
        WlktLogger.logUserInfo("\u6ce8\u9500");

        dbHelper.clearAll();
        Intent i = new Intent();
        i.setClass(this, LoginActivity.class);
        com.pelvalix.wlkt.data.UserInfo.putPassword(SettingActivity.this, "");
        com.pelvalix.wlkt.data.UserInfo.putUSBMacAddress(SettingActivity.this, "");
        com.pelvalix.wlkt.data.UserInfo.putDriverName(SettingActivity.this, "");

        SpUtils.saveBoolean(SettingActivity.this, "token", "key_tooken_is_unuse", false);
        // An exception anywhere in this block is logged and skips the block's remaining steps,
        // such as stopping AutoLoginService, but the jump to the login screen below still happens.
        try {
            CacheUtil.remove(new String[]{"AnswerControlPenColor", "AnswerControlPenSize"});
            //关闭socket连接
            SchoolServerManager.getInstance().closeSocket();

            // 断开笔连接
            if(penCtrl != null) {
                penCtrl.disconnect();
                penCtrl = null;
            }

            stopService(new Intent(this, AutoLoginService.class));
        } catch (Exception e) {
            WlktLogger.logUserInfo("e=" + e.getMessage());
            e.getMessage();
        }

        // The login activity is requested first, and only then are all of the application's
        // activities, this one included, finished.
        startActivity(i);
        WLKTApplication.getInstance().finishAllActivities();
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

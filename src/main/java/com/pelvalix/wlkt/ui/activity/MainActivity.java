/*
 * Hosts the student home screen: it fills the header with the signed-in user's photo, school and
 * name, links each function tile to its screen, and shows class connection, network, pen and token
 * state. A MainPresenter, held through the StepControlView interface, is created in onCreate and
 * receives the step calls, while the UserFunctionView callbacks here switch the header between the
 * user title and the teacher or error title. The pen status views are handed to the shared
 * PenViewControl on every resume, and its pairing receiver is released on every pause. Exiting
 * with back needs a second press within two seconds unless the static skip flag is set. A
 * registered BackKeyHandler takes the back key only while keyHandled is true.
 */
package com.pelvalix.wlkt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.classroomrecord.ClassRoomRecordActivity;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.database.bean.UserFunctionInfoBean;
import com.pelvalix.wlkt.message.MessageListActivity;
import com.pelvalix.wlkt.microcourse.MicroCoursewareListActivity;
import com.pelvalix.wlkt.micromemoir.view.MicroMemoirActivity;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.presenter.MainPresenter;
import com.pelvalix.wlkt.presenter.callback.StepControlView;
import com.pelvalix.wlkt.sharedres.SubjectSharedFolderActivity;
import com.pelvalix.wlkt.ui.account.UserFunctionView;
import com.pelvalix.wlkt.ui.fragment.PenClientUsbDialogFragment;
import com.pelvalix.wlkt.util.ActivityNavigator;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.VersionChecker;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.CircleImageView;
import com.pelvalix.wlkt.view.CustomAlertDialog;
import com.pelvalix.wlkt.view.ToastUtil;

import fcr.UserInfo;

import java.util.List;

import static com.pelvalix.wlkt.util.WlktLogger.logClassTest;
import static com.pelvalix.wlkt.util.WlktLogger.logNormal;
import static com.pelvalix.wlkt.util.WlktLogger.logSocket;

/**
 * 主页面 Activity
 */
public class MainActivity extends BaseActivity implements
        View.OnClickListener, UserFunctionView {

    /**
     * Passed to PenViewControl.init on every resume and in refreshPenState; being static, a value
     * set through setRefreshEnabled applies to every later instance of this screen until it is
     * changed again.
     */
    private static boolean sRefreshEnabled = true;
    /**
     * When true, onBackPressed exits on the first press instead of asking for a second press
     * within two seconds.
     */
    private static boolean sSkipExitConfirm;

    private StepControlView presenter;
    private CustomAlertDialog loadingDialog;
    private UserInfo userInfo;
    /**
     * Time in milliseconds of the last back press that only showed the exit hint; it starts at 0,
     * so the first press shows the hint unless the skip flag is set.
     */
    private long lastBackPressTime;
    private ImageView networkStatusView;
    private ImageView bluetoothView;
    private TextView userTitleView;
    private TextView schoolNameView;
    private TextView userNameView;
    private TextView teacherTitleView;
    private ImageView titleImage;
    private CircleImageView userPhotoView;
    private ImageView smsUnreadView;
    /**
     * Consulted by onKeyDown only while keyHandled is true; null means the back key falls through
     * to the inherited handling.
     */
    private MainActivity.BackKeyHandler backKeyHandler;
    private boolean keyHandled = false;
    private ImageView loadingImageView;

    public static void setSkipExitConfirm(boolean skipExitConfirm) {
        sSkipExitConfirm = skipExitConfirm;
    }

    public static void setRefreshEnabled(boolean refreshEnabled) {
        sRefreshEnabled = refreshEnabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleBarShown(false);
        logClassTest(" MainActivity onCreate ");
        setContentView(R.layout.activity_main);
        // The presenter must exist before initViews runs, because initViews calls
        // presenter.onPausePlay().
        presenter = new MainPresenter(this);
        // Read before loadUserInfo, which fills the header only when this value is non-null.
        userInfo = ConfigData.getUserInfo(this);
        initViews();
        loadUserInfo();
        bindClickListeners();
        refresh();
    }

    /**
     * Calls presenter.onPrev and then starts a VersionChecker check with false as its second
     * argument; it is called only from onCreate, after the views are found and bound.
     */
    private void refresh() {
        presenter.onPrev();
        VersionChecker mVersionChecker = new VersionChecker(MainActivity.this, false);
        mVersionChecker.check();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        logClassTest("MainActivity onSaveInstanceState");
    }

    public void startConnectionServer(View view) {
        // The visibility of titleImage guards the reconnect tap. The log text describes
        // reconnecting to the class server. Hiding the image at once makes further taps do nothing
        // until setFunctionState(true, ...) shows it again.
        if (titleImage.getVisibility() == View.VISIBLE) {
            logSocket("MainActivity startConnectionServer 用户点击标题重连班级服务器");
            titleImage.setVisibility(View.GONE);
            userTitleView.setTextColor(ContextCompat.getColor(MainActivity.this,
                    R.color.color_707070));
            userTitleView.setText("进班中...");
            // The header switches to grey text and the joining-class message before
            // presenter.onPlay is called.
            presenter.onPlay();
        }
    }


    @Override
    public void setFunctionState(boolean showTitle, int textColor) {
        if (showTitle) {
            titleImage.setVisibility(View.VISIBLE);
        } else {
            titleImage.setVisibility(View.GONE);
        }
        userTitleView.setTextColor(textColor);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so a token marked unusable while another screen was open shows
        // up when the user returns here.
        onRefresh();

        setNetBtn(networkStatusView);
        PenViewControl penViewControl = PenViewControl.getInstance();
        // Rebinds the shared PenViewControl to this activity's views on each resume; onPause
        // unregisters its pairing receiver, so the two calls come in pairs.
        penViewControl.init(this, false, bluetoothView, loadingImageView, sRefreshEnabled, null);
        presenter.onStepFinish();
        updateOnlineStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        PenViewControl.getInstance().unregisterPairingReceiver();
    }

    /**
     * Reads key_tooken_is_unuse from the token preference file, with false when it was never
     * written, and shows the token view only when it is true.
     */
    private void onRefresh() {
        // 检查 token
        boolean tokenIsUnUse = SpUtils.getBoolean2(MainActivity.this, "token", "key_tooken_is_unuse", false);

        logNormal(" checkTokenIsUnUse tokenIsUnUse: " + tokenIsUnUse);
        if (tokenIsUnUse) {
            logNormal(" 主界面显示 TokenView ");
            showTokenView();
        } else {
            hideTokenView();
            logNormal(" 主界面隐藏 TokenView ");
        }
    }

    @Override
    public void showError(String errorMessage) {
        // The teacher title and the user title share the header. An error shows the teacher title
        // and hides the user title, showToast does the reverse, and setRefreshing hides the
        // teacher title and shows the user title only while refreshing.
        teacherTitleView.setVisibility(View.VISIBLE);
        userTitleView.setVisibility(View.GONE);
        teacherTitleView.setText(errorMessage);
    }

    @Override
    public void showToast(String message) {
        teacherTitleView.setVisibility(View.GONE);
        userTitleView.setVisibility(View.VISIBLE);
        userTitleView.setText(message);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        teacherTitleView.setVisibility(View.GONE);
        if (refreshing) {
            userTitleView.setVisibility(View.VISIBLE);
        } else {
            userTitleView.setVisibility(View.GONE);
        }

    }

    /**
     * Repeats the PenViewControl binding done in onResume; passing false does nothing.
     */
    public void refreshPenState(boolean refresh) {
        if (refresh) {
            PenViewControl penViewControl = PenViewControl.getInstance();
            penViewControl.init(this, false, bluetoothView, loadingImageView, sRefreshEnabled, null);
        }
    }

    private void updateOnlineStatus() {
        // Only a login state of exactly 1 shows the online icon; every other value shows the
        // offline icon.
        if (com.pelvalix.wlkt.data.UserInfo.getIsLoginState(this) == 1) {
            networkStatusView.setImageResource(R.drawable.online);
        } else {
            networkStatusView
                    .setImageResource(R.drawable.unline);
        }
    }

    @Override
    public void refreshList() {
        // The USB pen client dialog opens in R.id.setting_content only when the stored MAC address
        // is blank. It goes on the back stack, so a back press removes it, and it receives
        // Activity set to 1.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (CodeMapper.isBlank(com.pelvalix.wlkt.data.UserInfo.getMacAddress(this))) {
            PenClientUsbDialogFragment fragment = new PenClientUsbDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Activity", "1");
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction().replace(R.id.setting_content, fragment).addToBackStack(null).commit();
        }
    }

    /**
     * 加载当前用户信息
     */
    private void loadUserInfo() {
        // With no stored user, the photo, school and name keep the values from the layout.
        if (userInfo != null) {
            int iconRes = 0;
            // Sex 0 or 1 selects the boy avatar and 2 the girl avatar; any other value leaves
            // iconRes at 0. The same resource serves while loading, for an empty URI and on
            // failure, and the photo is cached in memory and on disk.
            if (userInfo.getSex() == 0 || userInfo.getSex() == 1) {
                //没有性别 或者性别 默认显示男学生头像
                iconRes = R.drawable.sudent_boy;
            } else if (userInfo.getSex() == 2) {
                iconRes = R.drawable.sudent_gril;
            }

            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(iconRes)
                    .showImageForEmptyUri(iconRes)
                    .showImageOnFail(iconRes)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            ImageLoader.getInstance().displayImage(userInfo.getHeadPic(), userPhotoView,
                    options);
            schoolNameView.setText(userInfo.getSchoolNames());
            userNameView.setText(userInfo.getRealName());
        }
    }


    @Override
    public void setMenuVisible(boolean visible) {
        // Toggles smsUnreadView, which sits in the header next to the message button.
        if (visible) {
            smsUnreadView.setVisibility(View.VISIBLE);
        } else {
            smsUnreadView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyState() {
        startActivity(new Intent(this, LoginActivity.class));
        WLKTApplication.getInstance().finishAllActivities();
        finish();
    }

    @Override
    public void showFunctions(@NonNull List<UserFunctionInfoBean> functionInfos) {
        // Only the code fcr.e.micro-video has an effect, making the micro memoir tile visible.
        // Other codes are only logged, empty or null codes are skipped, and repeated codes set the
        // same visibility again. Nothing here hides the tile, so a list without that code leaves
        // it as the layout set it.
        for (UserFunctionInfoBean bean : functionInfos) {
            String code = bean.getCode();
            if (!TextUtils.isEmpty(code)) {
                logNormal("显示功能点：" + code);
                switch (code) {
                    case "fcr.e.micro-video":// 微实录
                        logNormal("显示微实录功能点");
                        findViewById(R.id.tv_main_micro_memoir).setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    private void initViews() {
        teacherTitleView = (TextView) findViewById(R.id.tv_main_title_teacher);
        titleImage = (ImageView) findViewById(R.id.main_title_img);
        // Called here while most header views have not been looked up yet.
        presenter.onPausePlay();

        networkStatusView = (ImageView) findViewById(R.id.img_main_net_nt1);
        userTitleView = (TextView) findViewById(R.id.tv_main_title_user);
        smsUnreadView = (ImageView) findViewById(R.id.img_main_sms_unread);
        loadingImageView = (ImageView) findViewById(R.id.custom_img_main_load);
        // The user title shows the joining-class loading text until a later callback replaces it.
        userTitleView.setText(getString(R.string.main_into_class_loading));

        userPhotoView = (CircleImageView) findViewById(R.id.img_user_photo);
        schoolNameView = (TextView) findViewById(R.id.tv_school_name);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        bluetoothView = (ImageView) findViewById(R.id.img_main_bluetooth1);
        schoolNameView.getPaint().setFakeBoldText(true);
    }

    private void bindClickListeners() {
        // Every view listed here is routed to onClick. The micro memoir tile is bound as well,
        // even though showFunctions controls whether it is visible.
        findViewById(R.id.img_main_setting).setOnClickListener(this);
        findViewById(R.id.img_main_bluetooth1).setOnClickListener(this);
        findViewById(R.id.img_main_exit).setOnClickListener(this);
        findViewById(R.id.tv_main_weike).setOnClickListener(this);
        findViewById(R.id.tv_main_learn_assessment).setOnClickListener(this);
        findViewById(R.id.tv_main_resource).setOnClickListener(this);
        findViewById(R.id.tv_main_workbook).setOnClickListener(this);
        findViewById(R.id.tv_main_electronic_work).setOnClickListener(this);
        findViewById(R.id.tv_main_class_rule).setOnClickListener(this);
        findViewById(R.id.tv_main_notebook).setOnClickListener(this);
        findViewById(R.id.img_main_sms).setOnClickListener(this);
        findViewById(R.id.tv_main_shared_folder).setOnClickListener(this);
        findViewById(R.id.tv_main_micro_memoir).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_main_sms:
                startActivity(new Intent(this, MessageListActivity.class));
                break;
            case R.id.img_main_setting:
                Bundle bundle = new Bundle();
                // Settings receives a fresh UserInfo read through the application context, not the
                // userInfo field loaded in onCreate.
                bundle.putSerializable("UserInfo", ConfigData.getUserInfo(WLKTApplication.getInstance()));
                ActivityNavigator.startActivity(this, SettingActivity.class, bundle);
                break;
            case R.id.tv_main_weike:
                startActivity(new Intent(this, MicroCoursewareListActivity.class));
                break;
            case R.id.tv_main_notebook: {
                startActivity(new Intent(this, NotebookHomeActivity.class));
                break;
            }
            case R.id.tv_main_electronic_work: {

                Intent intent = new Intent(this, AssignmentListActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_main_class_rule: {
                startActivity(new Intent(this, ClassRoomRecordActivity.class));
                break;
            }
            case R.id.tv_main_workbook:
                startActivity(new Intent(this, CollectionStatisticsActivity.class));
                break;
            case R.id.tv_main_learn_assessment:
                ActivityNavigator.startActivity(this, LearnAssessmentActivity.class);
                break;
            case R.id.tv_main_shared_folder:
                startActivity(new Intent(this, SubjectSharedFolderActivity.class));
                break;
            case R.id.tv_main_micro_memoir:
                startActivity(new Intent(this, MicroMemoirActivity.class));
                break;
            case R.id.img_main_exit:
                exitApp();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        logNormal("MainActivity onDestroy before");
        // Dismisses the held dialog, if any, and drops the reference before the activity is
        // destroyed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        logNormal("MainActivity onDestroy ing");
        super.onDestroy();
        logNormal("MainActivity onDestroy after");
    }

    private void exitApp() {
        logNormal("MainActivity 用户点击返回键退出程序 close ");
        // presenter.onNext runs before the application-wide exit.
        presenter.onNext();
        WLKTApplication.getInstance().exit();
    }

    @Override
    public void onBackPressed() {
        logNormal("MainActivity  onBackPressed 点击返回键");
        // Example: with lastBackPressTime at 0, a press at 10000 ms is 10000 ms later, which is
        // over 2000. It shows the hint and records 10000. A press at 11500 ms is only 1500 ms
        // later, so the app exits.
        if (System.currentTimeMillis() - lastBackPressTime > 2000 && !sSkipExitConfirm) {
            ToastUtil.showToast(this, getString(R.string.press_again_to_exit));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // The inherited back handling runs first, and exitApp then calls presenter.onNext and
            // the application exit.
            super.onBackPressed();
            logNormal("MainActivity  onBackPressed 点击返回键退出程序");
            exitApp();
        }
    }

    /**
     * 返回键处理接口
     */
    public interface BackKeyHandler {
        /**
         * Lets other code take the back key on this screen, through setBackKeyHandler together
         * with setKeyHandled(true).
         */
        void handleBackKey();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // When keyHandled is true and a handler is registered, the handler runs and
        // super.onKeyDown is skipped, so the default back tracking that leads to onBackPressed
        // does not start. Every other case uses the inherited behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (onRefresh2()) {
                if (backKeyHandler != null) {
                    backKeyHandler.handleBackKey();
                    result = false;
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    public void setBackKeyHandler(MainActivity.BackKeyHandler backKeyHandler) {
        this.backKeyHandler = backKeyHandler;
    }

    /**
     * Returns keyHandled, the switch onKeyDown checks before it uses backKeyHandler.
     */
    public boolean onRefresh2() {
        return keyHandled;
    }

    public void setKeyHandled(boolean keyHandled) {
        this.keyHandled = keyHandled;
    }
}

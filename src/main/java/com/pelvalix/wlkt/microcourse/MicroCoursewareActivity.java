/*
 * Plays a micro courseware in a full-screen video view and hands nearly every decision to a
 * PlaybackContract presenter, while itself implementing KeyPointView so the presenter can drive
 * the UI back. Player callbacks, seek-bar drags, key-point taps, popup clicks, dialog buttons and
 * screen broadcasts each turn into a presenter call. The presenter answers through methods such as
 * openMicroCourse, playFrom, setSeekProgress, showKeyPoints and showConfirmDialog. onCreate builds
 * the views before binding listeners, because the listeners and popups are wired to fields that
 * initViews sets. The screen receiver lives from onCreate to onDestroy, while the presenter's
 * download receiver is registered in onResume and unregistered in onPause.
 */
package com.pelvalix.wlkt.microcourse;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.KeyPointStateItemBean;
import com.pelvalix.wlkt.common.view.videoview.AssembleVideoView;
import com.pelvalix.wlkt.common.view.videoview.listener.PlayerStateListener;
import com.pelvalix.wlkt.microcourse.contract.PlaybackContract;
import com.pelvalix.wlkt.microcourse.contract.KeyPointView;
import com.pelvalix.wlkt.microcourse.popup.AttachmentPopup;
import com.pelvalix.wlkt.microcourse.popup.QuestionPopup;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.util.ActivityNavigator;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.DateUtils;
import com.pelvalix.wlkt.util.MicroCourseHelper;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.CustomAlertDialog;
import com.pelvalix.wlkt.view.KeyPointSeekBarView;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;
import com.selvelio.wktkernel.CourseKeyPoint;
import com.selvelio.wktkernel.CourseKeyPointInfo;
import com.selvelio.wktkernel.MicroCourse;
import com.selvelio.wktkernel.Player;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 播放微课件
 */
public class MicroCoursewareActivity extends BaseActivity implements DialogInterface.OnClickListener, View.OnClickListener, KeyPointView {

    private ImageView tempImg;
    private ImageView backImg;
    private ImageView favoriteImg;
    private ImageView docButton;
    private RelativeLayout headerLayout;
    private LinearLayout bottomLayout;
    private ImageView playButton;

    /**
     * Progress and max of this bar are in whole seconds, not milliseconds.
     */
    private KeyPointSeekBarView seekBar;
    private TextView currTimeView;
    private TextView videoTimeView;

    /**
     * Set in onPause and consumed by the next onResume, which uses it to decide whether to show
     * the loading dialog.
     */
    private boolean paused;
    private QuestionPopup questionPopup;
    private boolean keyPointBarShown;
    /**
     * Written by the presenter through setPlaybackStopped. When true, onResume seeks to the
     * current time instead of resuming and skips the loading dialog, and the confirm dialog's
     * first button does not seek.
     */
    private boolean stopped;
    private BroadcastReceiver screenReceiver;
    private CustomAlertDialog confirmDialog;
    /**
     * Action (1 or 2) of the confirm dialog being shown, remembered so the shared button callback
     * knows which question was answered.
     */
    private int dialogAction;
    private TextView completeView;


    /**
     * True from showAttachments until the attachment popup's dismiss listener runs; while true,
     * onResume only seeks and does not start playback.
     */
    private boolean attachmentShown;
    private AttachmentPopup attachmentPopup;
    /**
     * Backs isAnimating/setAnimating rather than the popup background: true for the 500 ms after
     * showBars or hideBars starts, then cleared by the handler message.
     */
    private boolean overlayVisible = false;
    private ImageView popupBgView;
    private AssembleVideoView videoView;
    private KeyguardManager keyguardManager;


    private TranslateAnimation headerHideAnim;
    private TranslateAnimation bottomHideAnim;
    private TranslateAnimation headerShowAnim;
    private TranslateAnimation bottomShowAnim;

    private PlaybackContract presenter;

    /**
     * Receives message 0 500 ms after a bar animation starts and uses it to clear the animating
     * flag; onDestroy removes any message still pending.
     */
    WeakActivityHandler handler = new WeakActivityHandler(this);

    @Override
    public void setControllerHidden(boolean hidden) {
        // Stores keyPointBarShown. hideBars() sets it to true when the bars slide away, and
        // showBars() sets it back to false.
        this.keyPointBarShown = hidden;
    }

    @Override
    public boolean isControllerHidden() {
        return keyPointBarShown;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppTools.resetClickTimer();
        setContentView(R.layout.activity_microcourseware);

        hideTitleBar();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        initViews();
        bindListeners();
        registerScreenReceiver();
    }


    private void initViews() {
        popupBgView = (ImageView) findViewById(R.id.img_popup_keypoint_attachment_bg);
        tempImg = (ImageView) findViewById(R.id.img_microcourseware_temp);
        headerLayout = (RelativeLayout) findViewById(R.id.llayout_microcourseware_header);
        playButton = (ImageView) findViewById(R.id.img_microcourseware_play);//播放和暂停
        backImg = (ImageView) findViewById(R.id.img_microcourseware_back);
        favoriteImg = (ImageView) findViewById(R.id.img_microcourseware_feedback);
        completeView = (TextView) findViewById(R.id.tv_microcourseware_complete);
        bottomLayout = (LinearLayout) findViewById(R.id.llayout_microcourseware_bottom);
        seekBar = (KeyPointSeekBarView) findViewById(R.id.seekbar_microcourseware_play);
        currTimeView = (TextView) findViewById(R.id.tv_microcourseware_currtime);
        videoTimeView = (TextView) findViewById(R.id.tv_microcourseware_videotime);
        docButton = (ImageView) findViewById(R.id.img_microcourseware_doc);//显示附件

        // Created before the popups, listeners and title, all of which call into it, so it must
        // stay ahead of bindListeners in onCreate.
        presenter = new MicroCoursewarePresenter2(this);

        // The question popup receives two elevenths of the screen width in integer arithmetic,
        // e.g. a width of 2200 gives 2200 * 2 / 11 = 400.
        questionPopup = new QuestionPopup(this, AppTools.getInstance().getScreenWidth(this) * 2 / 11);
        // The attachment popup gets a fifth of the screen width (2000 gives 400) and the screen
        // height minus 150 dp as converted by AppTools.dpToPx. Item clicks go to seekTo, and
        // dismissal goes through resetPlayback.
        attachmentPopup = new AttachmentPopup(this, AppTools.getInstance().getScreenWidth(this) / 5, AppTools.getInstance().getScreenHeight(this) - AppTools.dpToPx(this, 150.0F));
        attachmentPopup.setItemClickListener(this::seekTo);
        attachmentPopup.setDismissListener(this::resetPlayback);

        TextView titleView = (TextView) findViewById(R.id.tv_microcourseware_title);
        videoView = (AssembleVideoView) findViewById(R.id.myVideoView);
        videoView.setVideoSize(AppTools.getInstance().getScreenWidth(this), AppTools.getInstance().getScreenHeight(this));
        confirmDialog = new CustomAlertDialog(this);
        initAnimations();

        titleView.setText(presenter.getCourseName());

    }


    /**
     * Attachment-item callback: passes the clicked position to presenter.onAttachmentClick.
     */
    void seekTo(int progress) {
        presenter.onAttachmentClick(progress);
    }


    /**
     * Runs when the attachment popup is dismissed. It asks the presenter to settle on the current
     * position, then clears the attachment flag and hides the dim background, so onResume and the
     * overlay match a closed popup.
     */
    void resetPlayback() {
        releaseCourse();
        setAttachmentShown(false);
        setOverlayVisible(false);
    }


    /**
     * Shows or removes the full-screen background behind the attachment popup; a tap on it hides
     * the popup (see onClick).
     */
    public void setOverlayVisible(boolean visible) {
        if (visible) {
            popupBgView.setVisibility(View.VISIBLE);
        } else {
            popupBgView.setVisibility(View.GONE);
        }
    }

    /*设置播放暂停图片*/
    @Override
    public void setPlayButtonResource(int resId) {
        playButton.setImageResource(resId);
    }

    private void bindListeners() {
        popupBgView.setOnClickListener(this);
        tempImg.setOnClickListener(this);
        playButton.setOnClickListener(this);
        this.backImg.setOnClickListener(this);
        this.favoriteImg.setOnClickListener(this);
        docButton.setOnClickListener(this);
        // Once the course is submitted, the complete button is removed and gets no click listener,
        // so submission cannot start again from this screen.
        if (presenter.isSubmitted()) {
            completeView.setVisibility(View.GONE);
        } else {
            completeView.setOnClickListener(this);
        }

        docButton.setOnClickListener(this);
        // Touch-down cancels the presenter's idle check, each change is reported, and release lets
        // the presenter act on the final position.
        seekBar.setOnSeekBarChange(new KeyPointSeekBarView.SeekBarChangeListener() {
            @Override
            public void onStopTracking(KeyPointSeekBarView seekBar) {
                presenter.onSeekProgress();
            }

            @Override
            public void onStartTracking(KeyPointSeekBarView seekBar) {
                presenter.cancelIdleCheck();
            }

            @Override
            public void onProgressChanged(KeyPointSeekBarView seekBar, int progress, boolean fromUser) {
                // Progress is in seconds, so the label follows the thumb both while dragging and
                // during playback; fromUser tells the presenter which case it is.
                currTimeView.setText(DateUtils.formatDuration(progress));
                presenter.onSeekChanged(progress, fromUser);
            }
        });
        // A long press on the bar and a tap on a key-point marker both lead into the
        // presenter-checked key-point handling below.
        seekBar.setOnLongSeekBarClick(this::onKeyPointTouch);
        seekBar.setOnKeyPointChildClick(this::layoutFullscreenView);

        // Player state callbacks switch the play icon and the loading dialog and report each state
        // to the presenter.
        videoView.setPlayStateListener(new PlayerStateListener() {
            @Override
            public void onStart() {
                presenter.onTimeReached();
                LoadingDialog.showLoading(MicroCoursewareActivity.this, getResources().getString(R.string.data_loading_waiting), false);
            }

            @Override
            public void onPause() {
                playButton.setImageResource(R.drawable.selector_play_microcourseware_pause);
                presenter.onPlayResumed();
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onEnd() {
                playButton.setImageResource(R.drawable.selector_play_microcourseware);
                presenter.onPlayPaused();
            }
        });

        // When the player stops on its own, the presenter decides how playback continues.
        videoView.setAutoStopListener(this::startPlayback);
        // The file-end callback is where this screen learns the duration: updateDuration sizes the
        // seek bar and then starts presenter.initCourse.
        videoView.setFileEndListener(this::updateDuration);
        // Player errors carry a page id and a page id string, both passed unchanged to
        // presenter.onOpenFailed.
        videoView.setErrorListener(this::notifyPageChanged);
        videoView.setProgressListener(this::onKeyPointChanged);

        // onClick has no case for these ids, so taps on the bars are consumed and nothing else
        // happens.
        headerLayout.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);

        questionPopup.setListener(this::onAttachmentClicked);
    }


    /**
     * Forwards the touched key-point id to the presenter and returns false in every case.
     */
    boolean onKeyPointTouch(KeyPointSeekBarView seekBar, int id) {

        presenter.onProgressSeek(id);

        return false;
    }


    /**
     * The ImageView argument is not needed, because showKeyPointPopup looks the marker view up
     * again by id.
     */
    void layoutFullscreenView(ImageView attachmentView, int viewId, int resIdx) {
        selectKeyPoint(viewId, resIdx);
    }


    void startPlayback() {
        presenter.onPlayCompleted();
    }


    /**
     * The duration arrives in milliseconds and the bar works in seconds, e.g. 125400 ms gives a
     * max of 125 and a total label of "/" plus formatDuration(125). Touch handling is set up only
     * after the max is known, and presenter.initCourse runs last, so whatever it later pushes to
     * the bar uses this scale.
     */
    void updateDuration() {
        Log.i("seekbar", "seekbar: " + videoView.getDuration() / 1000);
        seekBar.setMax(videoView.getDuration() / 1000);
        seekBar.setupTouch();
        videoTimeView.setText("/" + DateUtils.formatDuration(videoView.getDuration() / 1000));
        presenter.initCourse();

    }


    void notifyPageChanged(int pageId, String notifyPageIds) {
        presenter.onOpenFailed(pageId, notifyPageIds);
    }


    void onKeyPointChanged(int viewId) {
        presenter.onRefreshProgress();
    }


    /**
     * Opens the question for the popup's own current index through the presenter.
     */
    void onAttachmentClicked(View view, int index) {
        presenter.openQuestion(questionPopup.getIndex());
    }


    @Override
    public void selectKeyPoint(int viewId, int resIdx) {

        if (presenter.canSeekTo(resIdx)) {
            showKeyPointPopup(viewId);
        }
    }


    @Override
    public void showKeyPointPopup(int viewId) {

        ImageView keyPointView = seekBar.getKeyPointView(viewId);
        // getLocationOnScreen fills x then y, the marker's screen position used to place the popup
        // beside it.
        int[] keyLoc = new int[2];
        keyPointView.getLocationOnScreen(keyLoc);
        CourseKeyPoint keyPoint = presenter.getKeyPointAt(viewId);
        KeyPointStateItemBean keyPointStateItemBean = presenter.getKeyPointState(viewId);
        // The content is filled first and the popup positioned second; after that, the presenter
        // schedules a delayed save.
        questionPopup.show(this, keyPoint, viewId, keyPointStateItemBean);
        questionPopup.showAt(keyPointView, keyLoc);
        presenter.scheduleDelayedSave();
    }

    @Override
    public void dismissKeyPointPopup() {
        questionPopup.dismiss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_microcourseware_temp:
                presenter.onPlayClick();
                break;
            case R.id.img_microcourseware_back:
                // After submission the back arrow goes through onBackPressed, which is itself
                // debounced; before submission the presenter handles the exit.
                if (presenter.isSubmitted()) {
                    onBackPressed();
                } else {
                    presenter.onExitClick();
                }
                break;

            case R.id.img_microcourseware_feedback:
                // A repeat within 3000 ms is ignored. Playback stops, the launch extras are reused
                // with the "submited" flag and the current feedback text added, and the result for
                // request 101 returns through onActivityResult to the presenter.
                if (!AppTools.isRapidRepeat(3000)) {
                    presenter.onStopPlayback();
                    Bundle bundle = getIntent().getExtras();
                    bundle.putBoolean("submited", presenter.isSubmitted());
                    bundle.putString("feedbackContent", presenter.getFeedbackContent());
                    //  微课件 问题反馈
                    ActivityNavigator.startActivityForResult(this, MicroCoursewareFeedBackActivity.class, bundle, 101);

                }
                break;
            case R.id.tv_microcourseware_complete:// 提交
                presenter.onHiddenPlayback();
                break;
            case R.id.img_microcourseware_play:
                presenter.reloadCourse();
                break;
            case R.id.img_microcourseware_doc:
                // Play state is toggled before the attachment popup is opened or closed.
                presenter.togglePlayPause();
                showAttachments();
                break;
            case R.id.img_popup_keypoint_attachment_bg:
                // A tap on the dim background restarts the presenter's idle check and hides the
                // attachment popup.
                presenter.scheduleIdleCheck();
                attachmentPopup.hide();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        onRefresh2();
        handler.removeMessages(0);
        super.onDestroy();
    }

    // 停止 screenReceiver 接收器
    public void onRefresh2() {
        unregisterReceiver(screenReceiver);
        WlktLogger.logError("息屏广播 注销");
    }


    @Override
    public void setAttachmentSelection(int[] currentOrder) {
        attachmentPopup.setSelection(currentOrder);
    }

    // 注册 screenReceiver 接收器
    private void registerScreenReceiver() {
        WlktLogger.logError("息屏广播 注册");
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Fetched once and passed with every action to presenter.onScreenBroadcast, which reacts
        // to screen off, screen on, unlock and system-dialog closing.
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                presenter.onScreenBroadcast(keyguardManager,action);
            }
        };
        registerReceiver(screenReceiver, filter);
    }


    @Override
    protected void onPause() {
        // Marks the pause for onResume, unregisters the download receiver (registered again in
        // onResume) and saves progress with false, all before the superclass call.
        paused = true;
        presenter.unregisterDownloadReceiver();
        presenter.saveProgress(false);
        super.onPause();
        WlktLogger.logError("息屏广播 onSaveNoteOrAnswerData()方法执行");
    }


    @Override
    public void onBackPressed() {
        // A second press within 3000 ms is ignored. Otherwise the presenter saves and exits, so
        // the activity never finishes directly here.
        if (!AppTools.isRapidRepeat(3000)) {
            presenter.saveAndExit();
        }
    }

    @Override
    public boolean isPlaybackStopped() {
        return stopped;
    }

    @Override
    public void setPlaybackStopped(boolean stopped) {
        this.stopped = stopped;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                if (dialogAction == 1) {
                    if (!isPlaybackStopped()) {
                        presenter.seekToSeconds(seekBar.getProgress());
                    }
                } else {
                    onBackPressed();
                }
                break;
            case 1:
                presenter.onSubmitClick();
                break;
        }
        confirmDialog.dismissIfShowing();
    }

    @Override
    public void setSeekProgressFromUser(int value) {
        seekBar.setProgress(value, true);
    }

    @Override
    public void setSeekProgress(int duration) {
        seekBar.setProgress(duration, false);
    }

    @Override
    public int getSeekProgress() {
        return seekBar.getProgress();
    }

    @Override
    public void setSeekMax(int durationSec) {
        seekBar.setMax(durationSec);
    }

    @Override
    public void showKeyPoints(CourseKeyPointInfo courseKeyPointInfo, List<KeyPointStateItemBean> elements) {
        seekBar.setKeyPoints(courseKeyPointInfo, elements);
    }

    @Override
    public void setKeyPointFinishState(int level) {
        seekBar.setKeyPointFinishState(level);
    }

    @Override
    public void setTimeText(String showTime) {
        videoTimeView.setText(showTime);
    }

    @Override
    public void showConfirmDialog(int action) {
        // Does nothing while the dialog is already showing, so repeated requests don't reset it.
        // Action 1 asks to finish the course and action 2 asks to go back; any other value keeps
        // the texts from the last use. The dialog cannot be cancelled, so the user must choose a
        // button, which lands in onClick(DialogInterface, int).
        if (confirmDialog == null) {
            confirmDialog = new CustomAlertDialog(this);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.setCancelable(false);
            confirmDialog.setTitleText(getResources().getString(R.string.notify));
            if (action == 1) {
                //结束课程
                confirmDialog.setContent(getResources().getString(R.string.confirm_complete));
                confirmDialog.setLeftText(getResources().getString(R.string.no));
                confirmDialog.setRightText(getResources().getString(R.string.yes));
            } else if (action == 2) {
                //返回
                confirmDialog.setContent(getResources().getString(R.string.confirm_back));
                confirmDialog.setLeftText(getResources().getString(R.string.back_no));
                confirmDialog.setRightText(getResources().getString(R.string.back_yes));
            }
            dialogAction = action;
            confirmDialog.setRightTextColor(ContextCompat.getColor(this, R.color.gray));
            confirmDialog.setRightListener(this);
            confirmDialog.setLeftListener(this);
            confirmDialog.show();
        }
    }

    /**
     * 获取dialog 对象
     */
    @Override
    public CustomAlertDialog createDialog() {
        // Returns a new dialog on each call, separate from confirmDialog.
        return this != null ? new CustomAlertDialog(this) : null;
    }



    /**
     * 添加动画
     */
    private void initAnimations() {
        // Offsets are multiples of each bar's own height. The header slides between -1 (fully
        // above) and 0, and the bottom bar between 1 (fully below) and 0. All four last 500 ms,
        // the same delay the handler uses to clear the animating flag.
        headerShowAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        headerShowAnim.setDuration(500);

        headerHideAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        headerHideAnim.setDuration(500);

        bottomShowAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        bottomShowAnim.setDuration(500);

        bottomHideAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
        bottomHideAnim.setDuration(500);
    }


    @Override
    public boolean isAnimating() {
        return overlayVisible;
    }


    @Override
    public void setAnimating(boolean visible) {
        overlayVisible = visible;
    }

    /**
     * Holds the activity through a WeakReference, so a queued message does not keep a finished
     * activity alive. Any message clears the animating flag if the activity can still be reached.
     */
    private static class WeakActivityHandler extends Handler {
        private WeakReference<MicroCoursewareActivity> activityRef;

        WeakActivityHandler(MicroCoursewareActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef != null) {
                MicroCoursewareActivity activity = activityRef.get();
                if (activity != null) {
                    activity.setAnimating(false);
                }
            }
        }
    }

    @Override
    public void showBars() {
        // The bars are made visible before they animate in, then marked shown and animating;
        // message 0 ends the animating state after 500 ms.
        headerLayout.setVisibility(View.VISIBLE);
        headerLayout.startAnimation(headerShowAnim);
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.startAnimation(bottomShowAnim);
        setControllerHidden(false);
        setAnimating(true);
        handler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void hideBars() {
        // Starts the slide-out, sets both bars GONE, and marks them hidden and animating for the
        // next 500 ms.
        headerLayout.startAnimation(headerHideAnim);
        headerLayout.setVisibility(View.GONE);
        bottomLayout.startAnimation(bottomHideAnim);
        bottomLayout.setVisibility(View.GONE);
        setControllerHidden(true);
        setAnimating(true);
        handler.sendEmptyMessageDelayed(0, 500);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results such as the feedback screen's (request 101) are handed to the presenter with
        // their data.
        presenter.onActivityResult(requestCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Restarts the presenter's idle timer on every resume before the playback decision below.
        presenter.scheduleIdleCheck();
        // Only after a real pause: the loading dialog appears unless playback was stopped.
        if (paused) {
            paused = false;
            if (stopped){
                WlktLogger.logMicroClass("onResume-stop后重启 mIsPause==true，不显示loading");
            }else{
                LoadingDialog.showLoading(this, getResources().getString(R.string.data_loading_waiting), false);
            }
        }
        presenter.registerDownloadReceiver();
        // When no attachment popup is open and playback isn't stopped, the video resumes from its
        // current time in milliseconds; otherwise it seeks there and stays paused.
        if (videoView != null) {
            if (!isAttachmentShown()) {
                if (isPlaybackStopped()) {
                    videoView.seekTo(videoView.getCurrTime());
                } else {
                    videoView.playFrom(videoView.getCurrTime());
                }
            } else {
                videoView.seekTo(videoView.getCurrTime());
            }
        }
    }


    public void showAttachments() {
        // An empty attachment list still opens the popup, after the toast.
        if (presenter.getAttachmentResources().size() == 0) {
            ToastUtil.showToast(this, getResources().getString(R.string.micro_courseware_no_attachment));
        }
        presenter.showPendingLoading();
        // Data is reloaded only when the popup is not pending. The popup then toggles under the
        // doc button, and the flags record it as open with the dim background shown.
        if (!attachmentPopup.isPending()) {
            attachmentPopup.setData(presenter.getAttachmentResources(), presenter.getAttachmentStates());
        }
        attachmentPopup.toggle(docButton);
        setAttachmentShown(true);
        setOverlayVisible(true);
    }

    @Override
    public boolean isAttachmentShown() {
        return attachmentShown;
    }

    public void setAttachmentShown(boolean shown) {
        attachmentShown = shown;
    }


    public void releaseCourse() {
        presenter.onSeekCurrent();
    }

    @Override
    public void restoreKeyPoint() {
        seekBar.restoreKeyPoint();
    }

    @Override
    public void showKeyPoint(int keyPoint) {
        seekBar.showKeyPoint(keyPoint);
    }

    @Override
    public void disableAttachmentButton() {
        // Swaps the icon and turns off both clickability and the enabled state, so the doc case in
        // onClick can no longer run.
        docButton.setImageResource(R.drawable.selector_play_microcourseware_other);
        docButton.setClickable(false);
        docButton.setEnabled(false);
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public Intent getLaunchIntent() {
        return getIntent();
    }

    @Override
    public void finishKeyPoints() {
        finish();
    }
/*
* 获取当前微课件 所在activity*/
    @Override
    public Activity getHostActivity() {
        return this;
    }

    /*
    微课件 返回
    * */
    @Override
    public void setResultIntent(Intent intent) {
        // Uses result code 200 rather than Activity.RESULT_OK, so the caller has to check for 200.
        setResult(200, intent);
    }

    @Override
    public void openMicroCourse(String path, MicroCourse microCourse) {
        // The player is sized to the screen and attached to the video view before the path is set
        // and playback starts.
        Player player = MicroCourseHelper.createPlayer(microCourse, AppTools.getInstance().getScreenWidth(this), AppTools.getInstance().getScreenHeight(this));
        videoView.setPlayer(player);
        videoView.setVideoPath(path);//绑定数据
        videoView.play();
    }

    @Override
    public void playFrom(int startMills) {
        // The _pause selector is the icon while playing and the plain selector while paused, as
        // pausePlayback shows; startMills is in milliseconds.
        playButton.setImageResource(R.drawable.selector_play_microcourseware_pause);
        videoView.playFrom(startMills);
    }


    @Override
    public void pausePlayback() {
        playButton.setImageResource(R.drawable.selector_play_microcourseware);
        videoView.pause();
    }


    @Override
    public int getDuration() {
        return videoView.getDuration();
    }

    @Override
    public int getCurrentTime() {
        return videoView.getCurrTime();
    }

    @Override
    public void seekVideoTo(long currentTime) {
        videoView.seekTo(currentTime);
    }


    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public void releasePlayer() {
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void showLoading() {
        LoadingDialog.showLoading(this, getResources().getString(R.string.data_loading_waiting), false);
    }
}

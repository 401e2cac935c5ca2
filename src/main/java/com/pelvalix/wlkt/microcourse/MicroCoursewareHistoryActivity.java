/*
 * Replays a courseware video and lists the question results of a past session, acting as a passive
 * view for the HistoryPresenter built in onCreate. Player start, pause, end, auto-stop, file-end
 * and error events are forwarded to the presenter. The presenter calls back to show the results,
 * load, seek, pause or stop the video, and open the full-screen player (request 100) or the test
 * page (request 101). Flags such as playedTime, autoPlay, stopped and videoStarted are state the
 * presenter reads and writes through the getters and setters here. requestCode records which child
 * page returned, so onResume can choose between fresh setup, post-test resume and continuing the
 * video. A screen-event receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.pelvalix.wlkt.microcourse;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.common.view.videoview.AssembleVideoView;
import com.pelvalix.wlkt.common.view.videoview.listener.PlayerStateListener;
import com.pelvalix.wlkt.microcourse.adapter.HistoryAdapter;
import com.pelvalix.wlkt.microcourse.contract.CoursePlayerView;
import com.pelvalix.wlkt.microcourse.contract.HistoryPresenter;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.util.ActivityNavigator;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.MicroCourseHelper;
import com.selvelio.wktkernel.Player;

import java.util.List;

/**
 * 学习资料历史播放页
 */
public class MicroCoursewareHistoryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CoursePlayerView {
    /**
     * stopped is set in onStop or through setFullScreen and read through refreshList.
     * resultReturned becomes true once any child result arrives and then blocks cover reloads.
     */
    private boolean stopped, resultReturned;
    private ImageView maxPlayView, playView, coverView;
    private HistoryAdapter answerAdapter;
    /**
     * This is set on a first start or a return from request 100, and it is consumed on the next
     * window focus gain to call loadCourse once.
     */
    private boolean needsRefresh = false;
    private View progressView;
    /**
     * This is set by refresh and read by the presenter through onRefresh.
     */
    boolean videoStarted = false;
    private AssembleVideoView videoView;
    /**
     * This holds a time set by setPlayPosition or by a request-100 result, and it is read back
     * through showEmptyState.
     */
    private int playedTime = 0;
    /**
     * autoPlay is read through onRefresh2. In onResume, true means seekTo the current time and
     * false means playFrom it.
     */
    private boolean autoPlay = true;
    private HistoryPresenter presenter;
    private BroadcastReceiver receiver;
    /**
     * The value is -1 before the first resume, 100 for the full-screen player, 101 for the test
     * page, and 0 once handled.
     */
    private int requestCode = -1;
    private KeyguardManager keyguardManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_microcourseware_history);
        getBluetoothBtn().setImageResource(R.drawable.selector_topbar_bluetooth);
        updateNetIcon(this);
        initViews();
        // The listeners registered in initViews read this field when they fire, not when they are
        // registered.
        presenter = new QuestionView2(this);
        // This registration is undone by unregisterReceiver in onDestroy.
        registerScreenReceiver();
    }

    private void initViews() {
        videoView = (AssembleVideoView) findViewById(R.id.microcourse_history_video_view);
        ListView answerListView = (ListView) findViewById(R.id.listview_microcourseware_history_answer);
        answerAdapter = new HistoryAdapter(this);
        answerListView.setAdapter(answerAdapter);
        maxPlayView = (ImageView) findViewById(R.id.img_microcourseware_history_maxplay);
        maxPlayView.setOnClickListener(this);
        playView = (ImageView) findViewById(R.id.img_microcourseware_history_play);
        playView.setOnClickListener(this);
        coverView = (ImageView) findViewById(R.id.img_microcourseware_history_cover);
        coverView.setOnClickListener(this);
        progressView = findViewById(R.id.flayout_microcourseware_history_progress);
        answerListView.setOnItemClickListener(this);
        // 1200x675 matches the size of the player built in setSubtitle.
        videoView.setVideoSize(1200, 675);
        // The player states are forwarded as: start goes to onHostStop, pause goes to
        // onHostResume, and end goes to onHostPause.
        videoView.setPlayStateListener(new PlayerStateListener() {
            @Override
            public void onStart() {
                presenter.onHostStop();
            }

            @Override
            public void onPause() {
                presenter.onHostResume();
            }

            @Override
            public void onEnd() {
                presenter.onHostPause();
            }
        });
        // Auto-stop goes to onFinish, file end goes to togglePlayback, and errors pass their code
        // and message to onPlayError.
        videoView.setAutoStopListener(this::onPlayRequest);
        videoView.setFileEndListener(this::onPauseRequest);
        videoView.setErrorListener(this::forwardResult);
    }

    void onPlayRequest() {
        presenter.onFinish();
    }

    void onPauseRequest() {
        presenter.togglePlayback();
    }

    void forwardResult(int errorCode, String errorMessage) {
        presenter.onPlayError(errorCode, errorMessage);
    }

    @Override
    public void showResultSummary(List<NQuestionBean> nQuestionBeen, List<Integer> correctRates, List<Integer> quizStatus) {
        // The three lists are passed together to the adapter, which is then told to redraw.
        answerAdapter.setData(nQuestionBeen, correctRates, quizStatus);
        answerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Loading waits until the window has focus, and the flag is cleared first so later focus
        // changes do not reload.
        if (hasFocus && needsRefresh) {
            needsRefresh = false;
            presenter.loadCourse();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        // On first start or a return from the full-screen player, the play button shows and
        // maxPlay is re-enabled. After the test page returns, the video goes on as it was. Any other
        // code, including 0 on a later plain resume, continues the video at its current time.
        if (requestCode != 100 && requestCode != -1) {
            // A return from the test page hands control to the presenter and resets the code, so a
            // later plain resume falls into the continue branch.
            if (requestCode == 101) {
                presenter.onPlaybackStarted();
                requestCode = 0;
            } else {
                // With autoPlay true the video only seeks to the current time; with autoPlay false
                // it plays from that time.
                int currTime = videoView.getCurrTime();
                if (onRefresh2()) {
                    videoView.seekTo(currTime);
                } else {
                    videoView.playFrom(currTime);
                }
            }
        } else {
            // On the first start (-1) or a return from the full-screen player (100), the course is
            // reloaded on the next focus gain.
            needsRefresh = true;
            playView.setVisibility(View.VISIBLE);
            maxPlayView.setClickable(true);
            maxPlayView.setEnabled(true);
            requestCode = 0;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean refreshList() {
        return stopped;
    }

    @Override
    public void setFullScreen(boolean stopped) {
        this.stopped = stopped;
    }

    @Override
    protected void onStop() {
        stopped = true;
        AppTools.resetClickTimer();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered here, so no screen events reach the released presenter.
        presenter.release();
        unregisterReceiver(receiver);
    }

    @Override
    public void setPlayPosition(int playTime) {
        this.playedTime = playTime;
    }

    @Override
    public int showEmptyState() {
        return playedTime;
    }

    @Override
    public void setControlsVisible(boolean state) {
        this.autoPlay = state;
    }

    @Override
    public boolean onRefresh2() {
        return autoPlay;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On return from a child page, this runs before onResume, so the requestCode stored here
        // decides the next onResume branch. Results without extras leave the code at 0.
        resultReturned = true;
        if (intent != null && intent.getExtras() != null) {
            Bundle parameters = intent.getExtras();
            this.requestCode = requestCode;
            switch (requestCode) {
                // The full-screen player returns its play time, its pause flag "ismIsPause" into
                // autoPlay, and its start time. refresh marks the video as started.
                case 100:
                    playedTime = parameters.getInt("playedTime");
                    autoPlay = parameters.getBoolean("ismIsPause");
                    refresh();
                    presenter.setStartTime(parameters.getString("startTime"));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_microcourseware_history_maxplay:
                // maxPlay is disabled until onResume re-enables it. The presenter and player are
                // released before saveState starts the next step.
                maxPlayView.setClickable(false);
                maxPlayView.setEnabled(false);
                presenter.release();
                videoView.release();
                presenter.saveState();
                break;
            case R.id.img_microcourseware_history_play:
            case R.id.img_microcourseware_history_cover:
                // The play button and the cover image both resume playback.
                presenter.resumePlayback();
                break;
        }
    }

    @Override
    public void refresh() {
        videoStarted = true;
        // The cover turns transparent once the video has started, so the video shows through.
        coverView.setImageResource(R.color.transparent);
    }

    @Override
    public boolean onRefresh() {
        return videoStarted;
    }

    @Override
    public void startTimer() {
        // startTimer shows the play button and stopTimer hides it.
        playView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopTimer() {
        playView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String obj) {
        // The path is treated as a local file and wrapped in the file scheme for ImageLoader.
        if (!resultReturned && !TextUtils.isEmpty(obj)) { //尚未从子页面返回时加载封面图
            String path = ImageDownloader.Scheme.FILE.wrap(obj);
            ImageLoader.getInstance().displayImage(path, coverView);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) { //查看某题答案
        // The question and its adapter index are both passed on, so the presenter can open that
        // answer.
        NQuestionBean item = answerAdapter.getQuestion(position);
        presenter.openAnswer(item, answerAdapter.getItemIndex(position));
    }

    /**
     * 注册广播
     */
    private void registerScreenReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();   //拿到事件值来进行判断并实现对应的业务逻辑处理
                // Each screen-off, screen-on, user-present or close-dialogs action is passed on
                // with the keyguard manager.
                presenter.onScreenEvent(keyguardManager, action);
            }
        };
        registerReceiver(receiver, intentFilter);//注册到系统的广播事件中
    }

    @Override
    public void pauseVideo() {
        // pauseVideo shows the progress overlay and resumeVideo hides it.
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void resumeVideo() {
        progressView.setVisibility(View.GONE);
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
    public void setTitle(String value) {
        setTitleText(value);
    }

    @Override
    public Intent getLaunchIntent() {
        return getIntent();
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void restoreFromBundle(Bundle parameters) {
        // Request code 101 is read back in onActivityResult and onResume.
        ActivityNavigator.startActivityForResult(this, MicroCoursewareHistoryTestActivity.class, parameters, 101);
    }

    @Override
    public void saveToBundle(Bundle parameters) {
        // Request code 100 brings back the playedTime, ismIsPause and startTime extras.
        ActivityNavigator.startActivityForResult(MicroCoursewareHistoryActivity.this, MicroCoursewareActivity.class, parameters, 100);
    }

    @Override
    public void setSubtitle(String parseResult) {
        // A new 1200x675 player is built on each call, then the path is set and playback starts.
        Player player = MicroCourseHelper.createPlayer(MicroCourseHelper.createMicroCourse(this), 1200, 675);
        videoView.setPlayer(player);
        videoView.setVideoPath(parseResult);
        videoView.play();
    }

    @Override
    public void showSubmitDialog() {
        videoView.stop();
    }

    @Override
    public void setPageCount(int time) {
        videoView.playFrom(time);
    }

    @Override
    public void showExitDialog() {
        videoView.pause();
    }

    @Override
    public int getQuestionCount() {
        // This returns the video's current time, and setLastActiveTime seeks to a given time.
        return videoView.getCurrTime();
    }

    @Override
    public void setLastActiveTime(long lastActiveTime) {
        videoView.seekTo(lastActiveTime);
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void refreshPage() {
        // The null check covers calls made when videoView was never bound.
        if (videoView != null) {
            videoView.release();
        }
    }

}

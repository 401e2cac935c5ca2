/*
 * Runs a micro courseware test screen: a QuestionViewFragment shows the questions, a title-bar
 * chronometer tracks time, and smart-pen input feeds the fragment. onCreate sets up the title bar
 * and timer, adds the fragment and fetches the pen controller. KeyPointQuestionPresenter is
 * created only when the fragment calls onRefresh2, so exit handling and the stop-time save use
 * whichever presenter that call last built. Pen data arrives through onData once onResume has
 * registered this activity as the pen callback.
 */
package com.pelvalix.wlkt.microcourse;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.microcourse.contract.TestPageView;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.presenter.question.contract.DataPresenter;
import com.pelvalix.wlkt.ui.activity.BaseActivity;
import com.pelvalix.wlkt.ui.fragment.QuestionViewFragment;

public class MicroCoursewareTestActivity extends BaseActivity implements View.OnClickListener, PenViewControl.DataCallback, TestPageView, QuestionViewFragment.ViewRefresher {
    private QuestionViewFragment questionFragment;
    private KeyPointQuestionPresenter testPresenter;
    private PenViewControl recorder;
    private Chronometer timer;
    private ImageView leftIcon;
    private ImageView rightIcon;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarFlag(true);
        setContentView(R.layout.activity_micro_courseware_test);
        initTitleBar();
        bindClickListeners();
    }

    private void initTitleBar() {
        Bundle bundle = getIntent().getExtras();
        timer = super.getTitleBar().getTitleCenterTime();
        timer.setFormat("%s");
        // The base is moved back by the intent's "useTime", so the chronometer shows that much
        // time as already elapsed. Because elapsedRealtime is in milliseconds, 90000 shows 01:30.
        // A missing key gives 0.
        timer.setBase(SystemClock.elapsedRealtime() - bundle.getInt("useTime"));
        timer.setVisibility(View.INVISIBLE);
        super.updateNetIcon(this);
        super.resetTitleBar();
        super.setTitleBarBackground2(R.drawable.layer_list_title_bar_with_shadow_bg);
        super.getTitleBar().setRightButtonListener(this);
        addQuestionFragment();
        leftIcon = getBluetoothBtn();
        recorder = PenViewControl.getInstance();
        rightIcon = getBluetoothLoadBtn();
    }

    @Override
    protected void onResume() {
        // Passing this as the callback routes pen strokes to onData. onPause unregisters the
        // pairing receiver to match.
        recorder.init(this, true, leftIcon, rightIcon, true, this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (recorder != null)
            recorder.unregisterPairingReceiver();
        super.onPause();
    }

    private void bindClickListeners() {
        findViewById(R.id.titleBackBtn).setOnClickListener(this);
        findViewById(R.id.right_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBackBtn:
                onBackPressed();
                break;
            case R.id.right_btn:
                // The right button asks the presenter to exit with false, while back and the title
                // back button pass true.
                testPresenter.onExitRequested(false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        testPresenter.onExitRequested(true);
    }

    public void addQuestionFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        questionFragment = new QuestionViewFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.flayout_micro_courseware_test_container, questionFragment);
        transaction.commit();
    }

    /**
     * The body is empty and does not call super, so the framework saves no view or fragment state
     * for this activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh2() {
        // Each call replaces the presenter with a new one and shows the questions again.
        testPresenter = new KeyPointQuestionPresenter(this);
        testPresenter.showQuestions();
    }

    @Override
    public void onData(String mData) {
        questionFragment.showSmartPenData(mData);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStop() {
        // The note is saved on stop only while the fragment reports that an image is being picked.
        if (QuestionViewFragment.isPickingImage())
            testPresenter.saveNoteOnStop();
        super.onStop();
    }

    @Override
    public Intent getLaunchIntent() {
        return getIntent();
    }

    @Override
    public DataPresenter getDataPresenter() {
        return questionFragment.getViewModel();
    }

    @Override
    public void onRefresh() {
        finish();
    }

    @Override
    public void setResultIntent(Intent intent) {
        // Results always go back with code 200 and the intent the presenter supplies.
        this.setResult(200, intent);
    }

    @Override
    public MicroCoursewareTestActivity getActivity2() {
        return this;
    }

    @Override
    public Chronometer getTimer() {
        return timer;
    }
}

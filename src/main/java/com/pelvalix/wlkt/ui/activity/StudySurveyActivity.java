/*
 * Survey screen, shown without a title bar, that lists the options of a VoteBean passed in the
 * launch extras as a single-choice grid and submits the choice through a VotePresenter.
 * refreshList() numbers the options from 1, hands them to the adapter and registers a receiver
 * that closes the page when certain class-test broadcasts arrive; onDestroy unregisters it. Grid
 * taps keep at most one selected bean in unitDataList. The submit button sends that bean's id, or
 * 0 when nothing is chosen, then closes the screen. The back key does not close it.
 */
package com.pelvalix.wlkt.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.adapter.StudySurveyAdapter;
import com.pelvalix.wlkt.bean.StudySurveyBean;
import com.pelvalix.wlkt.bean.VoteBean;
import com.pelvalix.wlkt.data.Contans;
import com.pelvalix.wlkt.presenter.VotePresenter;
import com.pelvalix.wlkt.presenter.callback.VoteView;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.WlktLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description:答题器问卷调查
 */
public class StudySurveyActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private VoteView presenter;
    private GridView study_survey_gridview;
    private List<StudySurveyBean> datalist = new ArrayList<StudySurveyBean>();
    /**
     * Holds the selected bean, at most one; emptied on every grid tap.
     */
    private List<StudySurveyBean> unitDataList = new ArrayList<StudySurveyBean>();
    private StudySurveyAdapter adapter;
    private TextView submit_tv;
    private VoteBean mVoteBean;
    /**
     * Option texts copied from the vote; empty when no vote was passed, which gives an empty grid.
     */
    private ArrayList<String> mOptions = new ArrayList<String>();
    private int id;
    private Bundle bundle;

    private BroadcastReceiver haveClassTestReceiver;
    /**
     * Points at this activity so the broadcast receiver can finish it.
     */
    private Activity mFinishActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleBarShown(false);
        setContentView(R.layout.activity_study_survey);
        bundle = getIntent().getExtras();
        // Full-width window as tall as its content, with the soft keyboard kept hidden.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (bundle != null) {
            mVoteBean = (VoteBean) bundle.getSerializable("start_vote");
        }

        refreshList();
    }

    public void refreshList() {
        mFinishActivity = this;
        presenter = new VotePresenter();
        submit_tv = (TextView) findViewById(R.id.submit_tv);
        study_survey_gridview = (GridView) findViewById(R.id.study_survey_gridview);
        adapter = new StudySurveyAdapter(this);
        study_survey_gridview.setAdapter(adapter);

        if (mVoteBean != null) {
            WlktLogger.logDebug("mVoteBean=" + mVoteBean.toString());
            mOptions.addAll(mVoteBean.getVote_options());
        }

        // Ids start at 1 so that 0 can mean no choice on submit: options A, B, C become ids 1, 2,
        // 3.
        for (int i = 0; i < mOptions.size(); i++) {
            StudySurveyBean bean = new StudySurveyBean();
            bean.setId(i + 1);
            bean.setContent(mOptions.get(i));
            datalist.add(bean);
        }
        bindData(datalist);
        study_survey_gridview.setOnItemClickListener(this);
        submit_tv.setOnClickListener(this);
        showEmptyState();
    }

    public void showEmptyState() {
        IntentFilter surveyFilter = new IntentFilter("have.class.test.action");
        haveClassTestReceiver = new HaveClassTestReceivers();
        // Only broadcasts from senders holding Contans.BROADCAST_PERMISSION are delivered to this
        // receiver.
        registerReceiver(haveClassTestReceiver, surveyFilter, Contans.BROADCAST_PERMISSION, null);
        WlktLogger.logUserInfo("\u8c03\u67e5\u6d4b\u8bd5\u5e7f\u64ad\uff1a----------");
    }

    public void onRefresh2() {
        WlktLogger.logUserInfo("\u6ce8\u9500\u6d4b\u8bd5\u5e7f\u64ad");
        // Guarded because onDestroy calls this unconditionally.
        if (haveClassTestReceiver != null) {
            StudySurveyActivity.this.unregisterReceiver(haveClassTestReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_tv:
                // With option C selected the id is 3; with nothing selected it is 0. The id goes
                // through CodeMapper.toBitFlag before the vote is sent, and the screen finishes
                // even when there was no vote to submit.
                if (mVoteBean != null) {
                    if (unitDataList.size() > 0) {
                        id = unitDataList.get(0).getId();
                    } else {
                        id = 0;
                    }
                    presenter.onVote(CodeMapper.toBitFlag(id), mVoteBean);
                }
                StudySurveyActivity.this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Single-choice toggle. With B selected, tapping D clears B and D, then selects D, so
        // unitDataList holds D. Tapping D again keeps D through updateSelection, then deselects it
        // and leaves unitDataList empty.
        updateSelection(datalist, position);
        unitDataList.clear();
        StudySurveyBean bean = (StudySurveyBean) parent.getItemAtPosition(position);
        if (!bean.isSelect()) {
            bean.setSelect(true);
            unitDataList.add(bean);
        } else {
            bean.setSelect(false);
        }
        refresh();
    }

    /**
     * Clears the selection flag of every item except the one at position, and leaves that one
     * untouched only if it is already selected, so the caller's toggle can turn it off.
     */
    public void updateSelection(List<StudySurveyBean> data, int position) {
        for (int i = 0; i < data.size(); i++) {
            if (position == i && data.get(i).isSelect()) {
                WlktLogger.logDebug("\u9009\u4e2d");
            } else {
                data.get(i).setSelect(false);
            }
        }
    }

    /**
     * Selection flags are changed in place on the beans, so the adapter only needs to redraw.
     */
    public void refresh() {
        WlktLogger.logDebug("adapterNotifyDataSetChanged");
        adapter.notifyDataSetChanged();
    }

    /**
     * Called once from refreshList; later selection changes are shown through refresh().
     */
    public void bindData(List<StudySurveyBean> data) {
        WlktLogger.logDebug("setData: " + data.size());
        adapter.setData(datalist);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the class-test receiver registered in showEmptyState.
        onRefresh2();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        WlktLogger.logDebug("\u8fd4\u56de\u952e");
        // Returning false without calling super keeps the default back handling from running, so
        // the survey stays open until it is submitted or closed by a broadcast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public class HaveClassTestReceivers extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            int type = arg1.getIntExtra("info_type", 0);
            WlktLogger.logUserInfo("\u8c03\u67e5\u6d4b\u8bd5\u5e7f\u64ad\uff1atype=" + type);
            // Only these info_type values close the survey; any other value, including the default
            // 0 when the extra is missing, is only logged.
            if (type == 3 || type == 4 || type == 5 || type == 6 || type == 7 || type == 10) {
                if (mFinishActivity != null) {
                    WlktLogger.logUserInfo("\u8c03\u67e5\u6d4b\u8bd5\u5e7f\u64ad\uff1a\u5173\u95ed\u8c03\u67e5\u9875\u9762");
                    mFinishActivity.finish();
                }
            }
        }
    }
}

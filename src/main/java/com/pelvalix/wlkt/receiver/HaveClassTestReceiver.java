/*
 * Opens a classroom activity chosen by the int extra info_type: 3 starts ClassRoomTestActivity
 * with the testId string, 7 starts RobAnswerActivity with a HandUpBean, 9 starts
 * StudySurveyActivity with a VoteBean. Any other value, including the default 0 when the extra is
 * absent, does nothing. Each launch copies its payload under the same extra key and sets
 * FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs to start an activity.
 */
package com.pelvalix.wlkt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvalix.wlkt.bean.HandUpBean;
import com.pelvalix.wlkt.bean.VoteBean;
import com.pelvalix.wlkt.ui.activity.ClassRoomTestActivity;
import com.pelvalix.wlkt.ui.activity.RobAnswerActivity;
import com.pelvalix.wlkt.ui.activity.StudySurveyActivity;
import com.pelvalix.wlkt.util.WlktLogger;

/**
 * 上课中有测试
 */
public class HaveClassTestReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WlktLogger.logClassTest("HaveClassTestReceiver onReceive");
        if (intent == null) {
            WlktLogger.logClassTest("intent == null");
            return;
        }
        int infoType = intent.getIntExtra("info_type", 0);
        if (infoType == 3) {
            WlktLogger.logClassTest("HaveClassTestReceiver onReceive 收到测试广播");
            // A missing testId arrives as null and is forwarded unchanged.
            String testId = intent.getStringExtra("testId");
            startClassTestActivity(context, testId);
        } else if (infoType == 7) {
            startRobAnswerActivity(context, intent);
        } else if (infoType == 9) {
            startVoteAnswerActivity(context, intent);
        }
    }

    private void startClassTestActivity(Context context, String testId) {
        WlktLogger.logClassTest("HaveClassTestReceiver startClassTestActivity: testId " + testId);
        Intent activityIntent = new Intent();
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityIntent.putExtra("testId", testId);
        activityIntent.setClass(context, ClassRoomTestActivity.class);
        context.startActivity(activityIntent);
    }
    //开启抢答页面
    private void startRobAnswerActivity(Context context, Intent intent) {
        WlktLogger.logClassTest("startRobAnswerActivity");
        // The intent must carry a HandUpBean under start_hands_up; without it the toString call on
        // the next line throws NullPointerException.
        HandUpBean handUpBean = (HandUpBean) intent.getSerializableExtra("start_hands_up");
        WlktLogger.logError("handUpBean======" + handUpBean.toString());
        Intent activityIntent = new Intent();
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityIntent.putExtra("start_hands_up",handUpBean);
        activityIntent.setClass(context, RobAnswerActivity.class);
        context.startActivity(activityIntent);
    }
    //开启投票页面
    private void startVoteAnswerActivity(Context context, Intent intent) {
        WlktLogger.logClassTest("startVoteAnswerActivity");
        // Unlike the hand-up path, the VoteBean is not dereferenced, so a missing extra forwards
        // null.
        VoteBean voteBean = (VoteBean) intent.getSerializableExtra("start_vote");
        Intent activityIntent = new Intent();
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityIntent.putExtra("start_vote",voteBean);
        activityIntent.setClass(context, StudySurveyActivity.class);
        context.startActivity(activityIntent);
    }
}

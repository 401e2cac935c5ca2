/*
 * Answers a hand-up round for the student: onHandUp sends a hands_up_response packet to the school
 * server, parses the stored class ID, records the event through LogCollectUtil and tells the view
 * to refresh. While started, a broadcast receiver listens for info types that end the round and
 * refreshes the view for them. onStart and onStop must be paired because they register and
 * unregister that receiver on the given context.
 */
package com.pelvalix.wlkt.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.pelvalix.wlkt.bean.HandUpBean;
import com.pelvalix.wlkt.data.Contans;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.presenter.callback.HandUpView;
import com.pelvalix.wlkt.control.Packet;
import com.pelvalix.wlkt.connection.SchoolServerManager;
import com.pelvalix.wlkt.ui.account.PenConnectionView;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.util.NumberUtil;
import com.log.collect.LogCollectUtil;

import java.util.UUID;

import org.json.JSONObject;

public class RobAnswerPresenter implements HandUpView {

    private PenConnectionView view;

    private Context context;

    private RobReceiver robReceiver;

    public RobAnswerPresenter(Context context) {
        this.context = context;
        // The context must itself implement PenConnectionView, or this cast throws
        // ClassCastException.
        this.view = (PenConnectionView) context;
        robReceiver = new RobReceiver();
    }

    @Override
    public void onStart() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("have.class.test.action");
        // Broadcasts are delivered only from senders holding Contans.BROADCAST_PERMISSION.
        context.registerReceiver(robReceiver, filter, Contans.BROADCAST_PERMISSION, null);
    }

    @Override
    public void onStop() {
        if (robReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so this must follow a matching onStart.
            context.unregisterReceiver(robReceiver);
        }
    }

    @Override
    public void onHandUp(HandUpBean handUpBean) {
        WlktLogger.logClassTest(" handUpBean:" + handUpBean);
        if (handUpBean == null) {
            return;
        }
        WlktLogger.logClassTest("RobAnswerPresenter sendRobAnswerInfoToServer");
        // The response packet is sent before the class ID is checked, so the server is answered
        // even when logging is later skipped.
        SchoolServerManager.sendData(buildRobProtocol(handUpBean));
        // Braces are stripped before parsing, and UUID.fromString throws if what remains is not a
        // valid UUID.
        UUID uuid = UUID.fromString(AppTools.stripBraces(handUpBean.getHandUpId()));
        String classId = UserInfo.getClassIds(context);
        // -1 marks a missing, non-numeric or out-of-int-range class ID; for example, "99999999999"
        // passes isNumber but fails parseInt. In that case the view is refreshed and logging is
        // skipped.
        int nClassId = -1;
        if (NumberUtil.isNumber(classId)) {
            try {
                nClassId = Integer.parseInt(classId);
            } catch (NumberFormatException e) {
                nClassId = -1;
            }
        }
        WlktLogger.logClassTest("RobAnswerPresenter classId:" + nClassId);
        if (nClassId == -1) {
            view.onRefresh2();
            return;
        }
        if (TextUtils.isEmpty(handUpBean.getClassRecordId())) {
            // When no class record ID exists, LogCollectUtil.UUID_STRING is passed in its place.
            LogCollectUtil.raceAnswerInClassStudent(nClassId, LogCollectUtil.UUID_STRING, uuid);
        } else {
            LogCollectUtil.raceAnswerInClassStudent(nClassId, UUID.fromString(AppTools.stripBraces(handUpBean.getClassRecordId())), uuid);
        }
        view.onRefresh2();
    }

    /**
     * 抢答
     */
    private Packet buildRobProtocol(HandUpBean robAnswerBean) {
        // Fills the packet's JSON with the p2p flag, the hands_up_response command and the hand-up
        // ID exactly as received; a failure while filling is logged and the packet is returned
        // with the fields set so far.
        Packet p = new Packet();
        JSONObject object = p.json();

        WlktLogger.logError("handUpBean=" + robAnswerBean.toString());
        try {
            object.put("classroomp2p", 0);

            object.put("p2p_command", "hands_up_response");
            object.put("hands_up_id", robAnswerBean.getHandUpId());

        } catch (Exception e) {
            WlktLogger.logSocket("RobAnswerPresentergetProtocol Exception" + Log.getStackTraceString(e));

        }

        return p;
    }

    private void notifyFinished() {
        if (view != null) {
            view.onRefresh2();
        }
    }

    class RobReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            WlktLogger.logClassTest("RobAnswerPresenter RobReceiver data");
            if (intent != null) {
                // A missing extra defaults to 0, which is not one of the types that end the round.
                int type = intent.getIntExtra("info_type", 0);

                WlktLogger.logClassTest("RobAnswerPresenter RobReceiver type: " + type);

                // these info types end the hand-up round
                if (type == 3
                        || type == 4
                        || type == 5
                        || type == 6
                        || type == 9
                        || type == 8) {
                    notifyFinished();
                }
            }
        }
    }

}

/*
 * Turns one teacher packet into UI broadcasts. onSelected reads the packet's JSON as text and
 * parses it as SeeUserAnswerProtocol. It chooses an action first from its p2p command (check or
 * stop realtime answer), and otherwise by searching the raw text for hands-up and vote start/stop
 * markers. Answer actions broadcast on "class_testing_action" and carry the parsed protocol.
 * Hands-up and vote actions broadcast on "have.class.test.action" with an info_type code, and
 * start actions reparse the same JSON into a bean. Parse errors are logged and swallowed, so in
 * that case nothing is sent.
 */
package com.pelvalix.wlkt.connection;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvalix.wlkt.bean.HandUpBean;
import com.pelvalix.wlkt.bean.SeeUserAnswerProtocol;
import com.pelvalix.wlkt.bean.VoteBean;
import com.pelvalix.wlkt.callback.ItemSelectListener;
import com.pelvalix.wlkt.control.Packet;
import com.pelvalix.wlkt.util.JsonUtil;

import static com.pelvalix.wlkt.util.WlktLogger.logSocket;

/**
 * @Description: 解析老师查看学生答题、抢答和学情调查协议
 */
class ProtocolParser implements ItemSelectListener {
    private Context context;

    ProtocolParser(Context context) {
        this.context = context;
    }

    @Override
    public void onSelected(Packet protocol) {
        String msg = protocol.json().toString();
        logSocket("ProtocolParse parse 老师查看学生协议");

        try {
            // If this parse returns null, no branch runs at all, even when the raw text holds a
            // hands-up or vote marker; those branches depend on this parse succeeding too.
            SeeUserAnswerProtocol seeUserAnswerProtocol = JsonUtil.fromJson(msg, SeeUserAnswerProtocol.class);
            if (seeUserAnswerProtocol != null) {
                String command = seeUserAnswerProtocol.getP2pCommand();
                logSocket("ProtocolParse parse 收到老师发起的协议 command= " + command);
                // The command checks come before any substring check, so a packet whose command is
                // stop_realtime_answer is handled as that even if its text also contains a vote or
                // hands-up marker.
                if ("stop_realtime_answer".equals(command)) {
                    sendEndUserAnswer(seeUserAnswerProtocol);
                } else if ("check_realtime_answer".equals(command)) {
                    logSocket("ProtocolParse parse 开始获取学生答案，发送给老师");
                    sendStartUserAnswer(seeUserAnswerProtocol);
                } else if (msg.contains("start_hands_up")) {
                    logSocket("ProtocolParse parse 开始抢答协议");
                    sendShowHandUp(msg);
                } else if (msg.contains("stop_hands_up")) {
                    logSocket("ProtocolParse parse 结束抢答协议");
                    sendHiddenHandUp();
                } else if (msg.contains("start_vote")) {
                    logSocket("ProtocolParse parse 开始学情调查协议");
                    sendShowVote(msg);
                } else if (msg.contains("stop_vote")) {
                    logSocket("ProtocolParse parse 结束学情调查协议");
                    sendHiddenVote();
                }
            }
        } catch (Exception e) {
            // Catches failures from the first parse and from anything the chosen branch throws;
            // the packet is only logged.
            logSocket("ProtocolParse parse Exception 解析查看学生协议错误: " + Log.getStackTraceString(e));
        }
    }

    /**
     * @Description: 通知界面开始发送答案
     */
    private void sendStartUserAnswer(SeeUserAnswerProtocol seeUserAnswerProtocol) {
        // Receivers of "class_testing_action" see info_type 15 together with the protocol object
        // under "start_user_answer_protocol".
        Intent intent = new Intent();
        intent.setAction("class_testing_action");
        intent.putExtra("info_type", 15);
        intent.putExtra("start_user_answer_protocol", seeUserAnswerProtocol);
        context.sendBroadcast(intent);
    }

    /**
     * @Description: 通知界面停止发送答案
     */
    private void sendEndUserAnswer(SeeUserAnswerProtocol seeUserAnswerProtocol) {
        logSocket("ProtocolParse sendEndSeeUserAnswer");
        Intent intent = new Intent();
        intent.setAction("class_testing_action");
        // Stop uses info_type 12 but the same extra key as start;
        // TeacherQuestionParser.sendStopExercise also sends info_type 12 on this action, without
        // the protocol extra.
        intent.putExtra("info_type", 12);
        intent.putExtra("start_user_answer_protocol", seeUserAnswerProtocol);
        context.sendBroadcast(intent);
    }

    private void sendShowHandUp(String msg) {
        logSocket("ProtocolParse 发送抢答广播 sendShowHandAnswer");
        try {
            // Reparses the same JSON as a HandUpBean; a failure is caught here and logged, no
            // broadcast is sent, and onSelected's catch never sees it.
            HandUpBean handUpBean = JsonUtil.fromJson(msg, HandUpBean.class);
            Intent intent = new Intent();
            intent.setAction("have.class.test.action");
            intent.putExtra("start_hands_up", handUpBean);
            // Hands-up shows with 7 and hides with 8; TeacherQuestionParser.hideHandUp sends the
            // same hide intent.
            intent.putExtra("info_type", 7);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            logSocket("ProtocolParse 解析抢答协议出错: " + Log.getStackTraceString(e));
        }
    }

    private void sendHiddenHandUp() {
        logSocket("ProtocolParse 销毁抢答界面广播 sendHiddenHandAnswer");
        Intent intent = new Intent();
        intent.setAction("have.class.test.action");
        intent.putExtra("info_type", 8);
        context.sendBroadcast(intent);
    }

    private void sendShowVote(String msg) {
        logSocket("ProtocolParse 发送调查广播 sendShowVoteAnswer");
        try {
            // Same pattern as hands-up: reparse as VoteBean, show with info_type 9, and on failure
            // log only.
            VoteBean voteBean = JsonUtil.fromJson(msg, VoteBean.class);
            Intent intent = new Intent();
            intent.setAction("have.class.test.action");
            intent.putExtra("start_vote", voteBean);
            intent.putExtra("info_type", 9);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            logSocket("ProtocolParse 解析调查协议出错: " + Log.getStackTraceString(e));
        }
    }

    private void sendHiddenVote() {
        logSocket("ProtocolParse 销毁调查界面广播 sendHiddenHandAnswer");
        Intent intent = new Intent();
        intent.setAction("have.class.test.action");
        // Vote hides with 10, matching TeacherQuestionParser.hideVote.
        intent.putExtra("info_type", 10);
        context.sendBroadcast(intent);
    }

}

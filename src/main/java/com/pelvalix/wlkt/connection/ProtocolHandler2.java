/*
 * Receives each packet from the class-server connection, routes it by a keyword found in its
 * serialized JSON, and turns the result into app-wide broadcasts. Login outcome and teacher
 * presence share one action and are told apart by info_type, while the answer-reveal signal uses
 * another action. Teacher-control and peer-to-peer packets are handed to the two parsers built in
 * the constructor instead of being broadcast here. For the set-answer packet, the raw packet and
 * its parsed form are stored in QuestionData first, and only then is the reveal broadcast sent.
 */
package com.pelvalix.wlkt.connection;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.pelvalix.wlkt.bean.QuestionInfo;
import com.pelvalix.wlkt.bean.ResponseLoginBean;
import com.pelvalix.wlkt.bean.TeacherBean;
import com.pelvalix.wlkt.callback.ItemSelectListener;
import com.pelvalix.wlkt.callback.QuestionSelectListener;
import com.pelvalix.wlkt.callback.QuestionStateListener;
import com.pelvalix.wlkt.control.Packet;
import com.pelvalix.wlkt.data.QuestionData;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import org.json.JSONObject;

// 解析班级服务器协议并以广播通知结果
class ProtocolHandler2 implements QuestionStateListener {

    /**
     * Used only as the sender of every broadcast built below.
     */
    private Context context;
    private QuestionSelectListener teacherControlHandler;
    private ItemSelectListener p2pHandler;

    ProtocolHandler2(Context context) {
        this.context = context;
        teacherControlHandler = new TeacherQuestionParser(context);
        p2pHandler = new ProtocolParser(context);
    }

    @Override
    public void onHandled(@NonNull Packet protocol) {
        WlktLogger.logSocket(" --------解析获取的协议信息--------");
        // Dispatch matches keys anywhere in the whole JSON text, including inside values, and the
        // first matching branch wins. For example, a packet containing both "useronline" and
        // "teachercontrol" is handled as teacher state.
        String json = protocol.json().toString();
        if (json.contains("responselogin")) {
            //学生登录
            WlktLogger.logSocket(" parse 登录协议 protocol data:" + json);
            parseLogin(json);
        } else if (json.contains("useronline")) {
            //老师状态
            WlktLogger.logSocket(" parse 老师状态协议 protocol data:" + json);
            TeacherBean teacherBean = parseTeacher(json);
            if (teacherBean == null) {
                WlktLogger.logSocket(" parse teacherBean is null");
            } else {
                WlktLogger.logSocket(" parse teacherBean not null 设置老师进班");
            }
            sendTeacherState(teacherBean);
        } else if (json.contains("teachercontrol")) {
            //老师控制
            WlktLogger.logSocket(" 老师控制协议 protocol data:" + json);
            // Stays null if parsing throws. The raw packet and the null are still passed to the
            // teacher-control parser.
            QuestionInfo teacherProtocol = null;
            try {
                teacherProtocol = JsonUtil.fromJson(json, QuestionInfo.class);
            } catch (Exception e) {
                WlktLogger.logSocket(" parse Exception 解析老师试协议错误: " + Log.getStackTraceString(e));
            }

            if (teacherControlHandler == null) {
                WlktLogger.logSocket("老师控制协议解析器为空，不解析");
            } else {
                teacherControlHandler.onQuestionSelected(protocol, teacherProtocol);
            }
        } else if (json.contains("classroomp2p")) {
            WlktLogger.logSocket(" parse 老师查看学生协议 protocol data:" + json);
            if (p2pHandler == null) {
                WlktLogger.logSocket(" P2P协议解析器为空，不解析");
            } else {
                p2pHandler.onSelected(protocol);
            }
        } else if (json.contains("set_correct_answer")) {
            WlktLogger.logSocket(" parse 老师收卷设置答案协议 protocol data:" + json);
            try {
                // If parsing throws, neither the save nor the broadcast runs, so QuestionData is
                // left untouched.
                QuestionInfo protocolInfo = JsonUtil.fromJson(json, QuestionInfo.class);
                // 保存老师答案的协议
                saveQuestion(protocol, protocolInfo);
                // 发送老师收卷设置答案的协议
                sendShowAnswer();
            } catch (Exception e) {
                WlktLogger.logSocket(" parse Exception 解析收到老师收卷设置答案协议错误:  " + e.getMessage());
            }

        }
    }

    private void parseLogin(String json) {
        WlktLogger.logSocket(" parse 学生登录协议");
        try {
            ResponseLoginBean responseLoginBean = JsonUtil.fromJson(json, ResponseLoginBean.class);
            if (responseLoginBean == null) {
                onStateChanged(false);
                WlktLogger.logSocket(" parse setPort 学生进班失败 ResponseLoginBean is null: ");
            } else {
                // Example: 0 broadcasts a successful state, 1 broadcasts the forced-logout notice
                // instead of a state, and any other value such as 2 broadcasts a failed state.
                final int loginState = responseLoginBean.getResponselogin();// 0进班成功,1被挤下线
                WlktLogger.logSocket(" parse loginState = " + loginState);
                if (loginState == 0) { // 学生登录成功
                    onStateChanged(true);
                    WlktLogger.logSocket(" parse setPort 学生进班成功");
                } else if (loginState == 1) {// 学生被挤下线
                    sendUserOtherLogin();
                    WlktLogger.logSocket(" parse setPort 学生被挤下线");
                } else {
                    onStateChanged(false);
                    WlktLogger.logSocket(" parse setPort 学生进班失败 state: " + loginState);
                }
            }
        } catch (Exception e) {
            // A malformed payload counts as a failed login, so every path through this method
            // sends either a state or a logout broadcast.
            onStateChanged(false);
            WlktLogger.logSocket(" parse Exception 学生进班失败: " + Log.getStackTraceString(e));
        }
    }

    // 老师进班,返回被选中的老师基本信息
    private TeacherBean parseTeacher(String json) {
        TeacherBean teacherBean = null;
        try {
            // If the text is not valid JSON, the bean is never created and null is returned. If a
            // later field is missing, the bean comes back partly filled, e.g. with the online flag
            // set but no name when "data" is absent.
            JSONObject rootJson = new JSONObject(json);
            teacherBean = new TeacherBean();
            boolean useronline = rootJson.getBoolean("useronline");// false不在线
            teacherBean.setUseronline(useronline);
            JSONObject dataJson = rootJson.getJSONObject("data");
            final String name = dataJson.getString("name");
            teacherBean.setUserName(name);
        } catch (Exception e) {
            WlktLogger.logNormal("got error where " + "解析 getTeacherData" + e.toString());
        }

        return teacherBean;
    }


    // 发送学生状态,true进班成功
    @Override
    public void onStateChanged(boolean state) {
        WlktLogger.logSocket(" sendStudentState state :" + state);
        Intent intent = new Intent();
        intent.setAction("have.class.test.action");
        // info_type tells receivers of the shared action which broadcast this is: 2 here, 1 for
        // teacher state and 100 for forced logout.
        intent.putExtra("info_type", 2);
        intent.putExtra("student_state", state);
        context.sendBroadcast(intent);
    }

    // 向其他界面发送，被挤下，提示去登录界面
    private void sendUserOtherLogin() {
        WlktLogger.logSocket(" sendUserOtherLogin");
        Intent intent = new Intent();
        intent.setAction("have.class.test.action");
        intent.putExtra("info_type", 100);
        context.sendBroadcast(intent);
    }

    // 保存老师答案的协议
    private void saveQuestion(Packet protocol, QuestionInfo protocolInfo) {
        // Both setters run before sendShowAnswer, so the stored packet and parsed info are already
        // in place when the broadcast goes out.
        QuestionData.setProtocol(protocol);
        QuestionData.setQuestionInfo(protocolInfo);
    }

    // 发送老师状态
    private void sendTeacherState(TeacherBean teacherBean) {
        WlktLogger.logSocket(" sendTeacherStateInfo");
        Intent intent = new Intent();
        intent.setAction("have.class.test.action");
        intent.putExtra("info_type", 1);
        // The bean is null when the JSON could not be parsed; it is broadcast anyway.
        intent.putExtra("teacher", teacherBean);
        context.sendBroadcast(intent);
    }

    // 发送老师收卷设置答案的协议
    private void sendShowAnswer() {
        WlktLogger.logSocket(" sendShowAnswer");
        Intent intent = new Intent();
        // This action differs from the other broadcasts, so only receivers registered for it see
        // info_type 14.
        intent.setAction("class_testing_action");
        intent.putExtra("info_type", 14);
        context.sendBroadcast(intent);
    }
}

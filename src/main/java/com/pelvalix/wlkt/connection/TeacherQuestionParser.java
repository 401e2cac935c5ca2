/*
 * Reacts to teacher packets that are already decoded into a QuestionInfo. Question source 3 is a
 * screen push. In that case it closes the hands-up, vote and test UI by broadcast, announces the
 * push, and then handleScreenShare uses a cached interactive id and user list to decide whether to
 * open ClassroomScreenShareActivity. Every other source is routed by command in dispatchCommand.
 * Start and finish store the packet and info in the static QuestionData. Start broadcasts a test
 * start. Finish opens ClassRoomTestActivity in review mode unless preferences show both submit
 * flags set for this test and user. Stop and cancel only broadcast. Start, finish and cancel also
 * report to LogCollectUtil, keyed by a UUID built from the interactive id.
 */
package com.pelvalix.wlkt.connection;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelvalix.wlkt.bean.QuestionInfo;
import com.pelvalix.wlkt.bean.QuestionInfoItem;
import com.pelvalix.wlkt.callback.QuestionSelectListener;
import com.pelvalix.wlkt.control.DataBlock;
import com.pelvalix.wlkt.control.Packet;
import com.pelvalix.wlkt.data.QuestionData;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.screenpush.ClassroomScreenShareActivity;
import com.pelvalix.wlkt.ui.activity.ClassRoomTestActivity;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CacheUtil;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.view.ToastUtil;
import com.log.collect.LogCollectUtil;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;
import static com.pelvalix.wlkt.util.WlktLogger.logSocket;
import static com.pelvalix.wlkt.util.WlktLogger.logToFileAndDebug;

/**
 * @Description:解释教师协议
 */
public class TeacherQuestionParser implements QuestionSelectListener {
    private Context context;
    /**
     * Read once in the constructor; it is used in the screen-share user check and in the finish
     * preference key.
     */
    private int userId = 0;

    TeacherQuestionParser(Context context) {
        this.context = context;
        userId = UserInfo.getUserId(context);
    }

    @Override
    public void onQuestionSelected(Packet protocol, QuestionInfo questionInfo) {
        logSocket("ProtocolParse parse 收到老师协议 questionInfo:" + questionInfo);
        if (questionInfo != null) {
            // Only source 3 is treated specially; every other value, including unknown ones, goes
            // to command dispatch.
            switch (questionInfo.getQuestion_source()) {
                // 老师推屏
                case 3:
                    // Overlays and the test UI are closed before the share decision, so they close
                    // even when handleScreenShare then decides not to open the share screen.
                    hideHandUp();
                    hideVote();
                    sendScreenShareNotice();
                    logSocket("ProtocolParse parse 老师推屏 ");
                    sendTestClose();
                    handleScreenShare(protocol, questionInfo);
                    break;
                default:
                    dispatchCommand(protocol, questionInfo);
                    break;
            }
        }
    }

    /**
     * Opens the share screen unless this interaction was already recorded for this user. The check
     * is a substring one: with cached id "abc", a new id "{abc}" counts as the same interaction,
     * and the screen opens only if userId is not in the cached list. In the same-interaction
     * branch the list is dereferenced, so it must be cached whenever the id is. Any other id
     * clears both cache entries before opening.
     */
    private void handleScreenShare(Packet protocol, QuestionInfo questionInfo) {
        String key = "class_screen_share_close_state_key";
        String oldUserInteractiveId = CacheUtil.getString(key);
        logSocket(" oldUserInteractiveId:" + oldUserInteractiveId + " newUserInteractiveId:" + questionInfo.getInteractiveId());
        List<Integer> users = (List<Integer>) CacheUtil.get("class_screen_share_close_state_users");
        if (!TextUtils.isEmpty(oldUserInteractiveId) && questionInfo.getInteractiveId().contains(oldUserInteractiveId)) {
            if (!users.contains(userId)) {
                logSocket("相同协议 不同用户 打开界面");
                ToastUtil.showToast(context, "老师推屏");
                startScreenShare(protocol);
            } else {
                logSocket("相同协议 相同用户 不打开界面");
            }

        } else {
            logSocket("不同协议 打开界面 并清除缓存协议用户信息");
            CacheUtil.remove(new String[]{"class_screen_share_close_state_key",
                    "class_screen_share_close_state_users"});
            ToastUtil.showToast(context, "老师推屏");
            startScreenShare(protocol);
        }
    }

    /**
     * A switch on a null String throws NullPointerException, and nothing here catches it; unknown
     * commands fall to default and do nothing.
     */
    private void dispatchCommand(Packet protocol, @NonNull QuestionInfo questionInfo) {
        String command = questionInfo.getCommand();
        logSocket("ProtocolParse parse 老师发题 command: " + command);
        switch (command) {
            case "start_exercise":
                logSocket("ProtocolParse parse 老师发题: ");
                try {
                    // Only the debug dump can fail here; an IOException is printed and the start
                    // sequence continues.
                    logToFileAndDebug(JsonUtil.toJson(questionInfo));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Closes any open screen share before storing the new question and broadcasting
                // the start.
                sendScreenShareClose();
                saveQuestionData(protocol, questionInfo);
                // The interactive id, after AppTools.stripBraces, must parse as a UUID; otherwise
                // UUID.fromString throws IllegalArgumentException and startClassTest is not
                // reached.
                LogCollectUtil.recieveTest(UUID.fromString(AppTools.stripBraces(questionInfo.getInteractiveId())));
                startClassTest(questionInfo.getInteractiveId());
                break;
            case "stop_exercise":
                logSocket("ProtocolParse parse 老师 停止作答协议");
                sendStopExercise();
                break;
            case "finish_exercise":
                logSocket("ProtocolParse parse 老师收卷协议");
                saveQuestionData(protocol, questionInfo);
                String interactiveId = questionInfo.getInteractiveId();
                // Per-user key, e.g. interactive id "T1" and userId 42 give "T142"; the winding
                // flag uses "T142windingTest", and both live in the "key_submit_remark"
                // preferences.
                String key = interactiveId + userId;
                logSocket("ProtocolParse 老师收卷协议 key= " + key);
                Boolean mIsSubmit = SpUtils.getBoolean2(context, "key_submit_remark", key, false);
                Boolean mIsWinding = SpUtils.getBoolean2(context, "key_submit_remark", key + "windingTest", false);

                logSocket("ProtocolParse 老师收卷协议 mIsSubmit= " + mIsSubmit + " mIsWinding=" + mIsWinding);
                // Review is skipped only when both flags are true; if either is false, the review
                // activity opens.
                if (mIsSubmit && mIsWinding) {
                    logSocket("ProtocolParse 老师已收过卷子 学生也提交了笔记 不显示讲评界面");

                } else {
                    boolean isPictureTest = false;
                    List<QuestionInfoItem> questionInfoItem = questionInfo.getQuestionInfoItem();
                    if (questionInfo.getQuestion_source() == 1) {
                        isPictureTest = true;
                    }

                    boolean isSingleNotCategory4 = false;
                    if (questionInfoItem != null && questionInfoItem.size() == 1) {
                        int cat = questionInfoItem.get(0).getCategory();
                        if (cat != 4) {
                            isSingleNotCategory4 = true;
                        }
                    }

                    // The toast is skipped only for source 1 with exactly one item whose category
                    // is not 4; e.g. source 1 with one category-2 item shows no toast, while
                    // source 1 with two items, or source 2, shows it.
                    if (!isPictureTest || !isSingleNotCategory4) {
                        ToastUtil.showToast(context, "老师收卷");
                    }
                    // Finish ends the log session with true; cancel ends it with false.
                    LogCollectUtil.endTest(UUID.fromString(AppTools.stripBraces(questionInfo.getInteractiveId())), true);
                    startTestActivity(questionInfo);
                }
                break;
            case "cancel_exercise":
                logSocket("ProtocolParse parse 老师取消测试协议");
                LogCollectUtil.endTest(UUID.fromString(AppTools.stripBraces(questionInfo.getInteractiveId())), false);
                cancelTest();
                break;
            case "finish_explain":
                logSocket("ProtocolParse parse 收到老师下课协议");
                ToastUtil.showToast(context, "老师结束讲评");
                break;
            default:
                break;
        }
    }

    private void startScreenShare(Packet protocol) {
        DataBlock blockbroadcast = null;
        try {
            // The buffer id comes from the packet JSON; a JSONException is logged and the activity
            // still opens without the buffer extra.
            blockbroadcast = protocol.GetBuffer((Integer) protocol.json().get("screenshots_buffer_id"));
        } catch (JSONException e) {
            logSocket("ProtocolParse parse " + e.getMessage());
        }
        logSocket("ProtocolParse 老师推屏->");
        Intent intent = new Intent();
        // NEW_TASK lets startActivity work when the Context is not an Activity.
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ProtocolKey-json", protocol.json().toString());
        if (blockbroadcast != null) {
            intent.putExtra("ProtocolKey-buffer", blockbroadcast.getData());
        }
        intent.setClass(context, ClassroomScreenShareActivity.class);
        context.startActivity(intent);
    }

    private void startTestActivity(QuestionInfo questionInfo) {
        logSocket("ProtocolParse 老师收卷: startClassTestActivity");
        Intent intent = new Intent();
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, ClassRoomTestActivity.class);
        // The same interactive id is passed under both "testId" and "interactive_id", with
        // test_end marking review mode.
        intent.putExtra("test_end", true);

        intent.putExtra("testId", questionInfo.getInteractiveId());
        intent.putExtra("interactive_id", questionInfo.getInteractiveId());

        context.startActivity(intent);
    }

    private void sendStopExercise() {
        logSocket("ProtocolParse sendClassScreenShareClose");
        Intent intent = new Intent();
        intent.setAction("class_testing_action");
        // Uses the same info_type 12 as ProtocolParser's stop realtime answer, but carries no
        // protocol extra.
        intent.putExtra("info_type", 12);
        context.sendBroadcast(intent);
    }

    private void sendScreenShareClose() {
        logSocket("ProtocolParse sendClassScreenShareClose");
        Intent intent = new Intent();
        intent.setAction("class_screen_share_action");
        intent.putExtra("class_screen_share_close", true);
        context.sendBroadcast(intent);
    }

    private void sendTestClose() {
        logSocket("ProtocolParse sendClassTestClose");
        Intent intent = new Intent();
        intent.setAction("class_testing_action");
        // Signals with a boolean extra rather than an info_type code, unlike the other
        // "class_testing_action" broadcasts.
        intent.putExtra("class_test_close", true);
        context.sendBroadcast(intent);
    }

    private void saveQuestionData(Packet protocol, QuestionInfo questionInfo) {
        // Static storage; each start or finish overwrites what the previous packet stored.
        QuestionData.setProtocol(protocol);
        QuestionData.setQuestionInfo(questionInfo);
    }

    private void startClassTest(String testId) {
        logSocket("ProtocolParse startClassTest");
        Intent intent = new Intent();
        intent.setAction("have.class.test.action");
        intent.putExtra("testId", testId);
        // The start uses info_type 3 on "have.class.test.action", while cancel uses 5 on
        // "class_testing_action".
        intent.putExtra("info_type", 3);
        context.sendBroadcast(intent);
    }


    private void cancelTest() {
        logSocket("ProtocolParse cancelTest");
        Intent intent = new Intent();
        intent.setAction("class_testing_action");
        intent.putExtra("info_type", 5);
        context.sendBroadcast(intent);
    }

    private void hideHandUp() {
        logSocket("ProtocolParse 销毁抢答界面广播 sendHiddenHandAnswer");
        Intent intent = new Intent();
        intent.setAction("have.class.test.action");
        intent.putExtra("info_type", 8);
        // Same intent as ProtocolParser's hands-up hide (8), so receivers treat both sources
        // identically.
        context.sendBroadcast(intent);
    }

    private void hideVote() {
        logSocket("ProtocolParse 销毁调查界面广播 sendHiddenHandAnswer");
        Intent intent = new Intent();
        intent.setAction("have.class.test.action");
        intent.putExtra("info_type", 10);
        context.sendBroadcast(intent);
    }

    private void sendScreenShareNotice() {
        Intent intent = new Intent();
        intent.setAction("have.class.test.action");
        // info_type 11 announces the push; it is sent before sendTestClose and before the share
        // screen is considered.
        intent.putExtra("info_type", 11);
        context.sendBroadcast(intent);
    }
}

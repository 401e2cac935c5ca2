package com.pelvalix.wlkt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvalix.wlkt.AppTest;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.answersync.AnswerSyncManager;
import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.SnapshotRemarkRepository;
import com.pelvalix.wlkt.database.bean.SnapshotRemarkBean;
import com.pelvalix.wlkt.host.ShadowHtmlWebView;
import com.pelvalix.wlkt.screenpush.ClassroomScreenShareActivity;
import com.pelvalix.wlkt.ui.activity.ClassRoomTestActivity;
import com.pelvalix.wlkt.ui.activity.LoginActivity;
import com.pelvalix.wlkt.ui.activity.MainActivity;
import com.pelvalix.wlkt.ui.activity.RobAnswerActivity;
import com.pelvalix.wlkt.ui.activity.StudySurveyActivity;
import com.pelvalix.wlkt.ui.activity.TakeCameraActivity;
import com.pelvalix.wlkt.view.CustomAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The live classroom driven by the teacher's class server: the student logs in, the
 * home screen joins the class over the socket, and the teacher's commands go through the class
 * server stand-in.
 */
public class ClassroomTest extends AppTest {

    /** The two questions of the class server's sample test (stubs/host/classroom). */
    private static final String Q1 = "3f2a7c1e-5b4d-4e8a-9c61-0d2e7f1a9b01";
    private static final String Q2 = "3f2a7c1e-5b4d-4e8a-9c61-0d2e7f1a9b02";

    private MainActivity main;
    private View page;

    /** Launcher → login as zhangsan → home screen, which joins the class; waits until it has. */
    private MainActivity joinClass() throws Exception {
        return joinClass("zhangsan", "123456");
    }

    private MainActivity joinClass(String user, String password) throws Exception {
        main = login(user, password);
        until(() -> heard("userlogin from") && text(main, R.id.tv_main_title_teacher).startsWith("Teacher"), 10000);
        return main;
    }

    /** Whether the class server printed a line starting with the text. */
    private boolean heard(String start) {
        for (String line : servers.classroom.transcript) {
            if (line.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    private String lineOf(String start) {
        for (String line : servers.classroom.transcript) {
            if (line.startsWith(start)) {
                return line;
            }
        }
        throw new AssertionError("class server heard no " + start + ": " + servers.classroom.transcript);
    }

    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
    }

    private List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(app).getShownToasts()) {
            out.add(((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString());
        }
        return out;
    }

    private static CustomAlertDialog reconnectDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof CustomAlertDialog && d.isShowing()
                && "您已和服务器断开，是否重新连接".equals(((TextView) d.findViewById(R.id.content)).getText().toString())
                ? (CustomAlertDialog) d : null;
    }

    private List<String> broadcasts(String action) {
        List<String> out = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(i.getAction())) {
                out.add(action + " " + i.getIntExtra("type", 0));
            }
        }
        return out;
    }

    /** Joining the class, the teacher in the title, and the reconnect dialog after a drop. */
    @Test
    public void joinClassAndReconnect() throws Exception {
        joinClass();
        assertTrue(lineOf("userlogin from").contains("\"classroomid\":101,\"userid\":1001,\"role\":\"student\""));
        assertEquals("Teacher老师已开始上课", text(main, R.id.tv_main_title_teacher));
        servers.classroom.command("offline");
        until(() -> text(main, R.id.tv_main_title_teacher).isEmpty(), 5000);
        assertEquals("已进入课堂", text(main, R.id.tv_main_title_user));

        servers.classroom.command("drop");
        until(() -> reconnectDialog() != null, 10000);
        assertEquals("进入课堂失败", text(main, R.id.tv_main_title_user));
        servers.classroom.transcript.clear();
        reconnectDialog().findViewById(R.id.right).performClick();
        until(() -> heard("userlogin from") && reconnectDialog() == null, 10000);
        assertEquals(1, servers.classroom.students().size());

        servers.classroom.command("drop");
        until(() -> reconnectDialog() != null, 10000);
        reconnectDialog().findViewById(R.id.left).performClick();
        until(() -> reconnectDialog() == null && !broadcasts("class_screen_share_action").isEmpty(), 5000);
        assertEquals("[action.get.dilog.event 500]", broadcasts("action.get.dilog.event").toString());
        assertEquals("[class_screen_share_action 500]", broadcasts("class_screen_share_action").toString());
        assertEquals(0, servers.classroom.students().size());
    }

    /** Logged in elsewhere: the message, then the credentials go, the socket closes, login opens. */
    @Test
    public void forcedOffline() throws Exception {
        joinClass();
        servers.classroom.command("kick");
        until(() -> toasts().contains("您的账号在其他地方登录，您被迫下线"), 5000);
        assertEquals("123456", UserInfo.getPassword(app));
        until(main::isFinishing, 5000);
        assertEquals("", UserInfo.getPassword(app));
        follow(LoginActivity.class);
        until(() -> servers.classroom.students().isEmpty(), 5000);
        assertTrue(heard("disconnected"));
    }

    /** The hands-up race opens, the tap answers it, and stop_hands_up closes a second one. */
    @Test
    public void handsUp() throws Exception {
        joinClass();
        servers.classroom.command("start_hands_up");
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        RobAnswerActivity rob = follow(RobAnswerActivity.class);
        tap(rob, R.id.qiangda_tv);
        until(() -> heard("hands up #1 from"), 5000);
        assertTrue(lineOf("hands up #1").contains("\"p2p_command\":\"hands_up_response\""));
        assertTrue(rob.isFinishing());

        servers.classroom.command("start_hands_up");
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        RobAnswerActivity second = follow(RobAnswerActivity.class);
        servers.classroom.command("stop_hands_up");
        until(second::isFinishing, 5000);
    }

    /** The vote shows the teacher's options and sends the chosen one as its bit flag. */
    @Test
    public void vote() throws Exception {
        joinClass();
        servers.classroom.command("start_vote 同意,反对,弃权");
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        StudySurveyActivity survey = follow(StudySurveyActivity.class);
        GridView grid = survey.findViewById(R.id.study_survey_gridview);
        shadowOf(grid).populateItems();
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        tap(survey, R.id.submit_tv);
        until(() -> heard("vote [反对] from"), 5000);
        assertTrue(lineOf("vote [反对]").contains("\"vote_result\":4"));
        assertTrue(survey.isFinishing());

        servers.classroom.command("start_vote");
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        StudySurveyActivity second = follow(StudySurveyActivity.class);
        servers.classroom.command("stop_vote");
        until(second::isFinishing, 5000);
    }

    /** The teacher's command opens the test screen (HaveClassTestReceiver); the page shows its questions. */
    private ActivityController<ClassRoomTestActivity> startTest(String command) throws Exception {
        servers.classroom.command(command);
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ClassRoomTestActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ClassRoomTestActivity> test = Robolectric.buildActivity(ClassRoomTestActivity.class, next).setup();
        page = test.get().findViewById(R.id.webView);
        until(() -> page(page).contains("第2题") && test.get().findViewById(R.id.bt_submit).isShown(), 10000);
        assertTrue(page(page), page(page).contains("What is 2 + 3 ?") && page(page).contains("Write the number 7 in words."));
        return test;
    }

    /** The first item of the question's answer in the answers packet the class server got last. */
    private JSONObject answer(String questionId) throws Exception {
        String line = answers();
        JSONArray all = new JSONArray(line.substring(line.indexOf('[')));
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("Id").equals(questionId)) {
                return all.getJSONObject(i).getJSONArray("Items").getJSONObject(0);
            }
        }
        throw new AssertionError("no answer to " + questionId + ": " + line);
    }

    /** The answers packet the class server got last, unzipped. */
    private String answers() {
        String last = null;
        for (String line : servers.classroom.transcript) {
            if (line.startsWith("  block 1, ")) {
                last = line;
            }
        }
        assertTrue("no answers: " + servers.classroom.transcript, last != null);
        return last;
    }

    /**
     * The teacher's test; the student picks B on question 1 and writes on it with the pen,
     * answers question 2 with a photo, and submits: the answers go over the socket.
     */
    @Test
    public void classTest() throws Exception {
        penWrites("3 27 100 1 10.5 12.25 200 17\n3 27 100 1 14 12.5 210 18\n3 27 100 1 18.75 13 190 19\n");
        joinClass("wangwu", "888888");
        ClassRoomTestActivity test = startTest("start_exercise").get();
        assertEquals(View.VISIBLE, test.findViewById(R.id.bt_submit).getVisibility());

        tap(page, "第1题");
        until(() -> page(page).contains("activeLayer(" + Q1), 5000);
        tap(page, "B.");
        tap(test, R.id.img_pen);
        until(() -> page(page).contains("\"X\":18.75,\"Y\":13"), 5000);

        tap(page, "第2题");
        until(() -> page(page).contains("activeLayer(" + Q2), 5000);
        windowView(R.id.check_box_add_file).performClick();
        windowView(R.id.check_box_add_file).performClick();
        ((ListView) windowView(R.id.listview_popup_window)).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult camera = shadowOf(test).getNextStartedActivityForResult();
        assertEquals(TakeCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        File photo = new File(app.getCacheDir(), "photo.jpg");
        Files.copy(new File("stubs/host/classroom/screen.png").toPath(), photo.toPath());
        shadowOf(test).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("cropPath", photo.getPath()));
        until(() -> page(page).contains("insertFile("), 5000);

        tap(test, R.id.bt_submit);
        until(() -> heard("  block 3") && test.findViewById(R.id.tv_finish).isShown(), 10000);
        JSONObject q1 = answer(Q1);
        JSONObject q2 = answer(Q2);
        assertEquals(2, q1.getInt("Objective"));
        assertTrue(q1.toString(), q1.getJSONArray("Remarks").getJSONObject(0).getString("Handwriting").contains("[[0.105,0.0875],[0.14,0.0893],[0.1875,0.0929]]"));
        JSONObject file = q2.getJSONArray("Remarks").getJSONObject(0).getJSONArray("Files").getJSONObject(0);
        assertEquals(3, file.getInt("FileBufferId"));
        assertEquals(photo.getPath(), file.getString("Path"));
        assertTrue(lineOf("answers from").contains("\"userid\":1003"));
        assertEquals("  block 3, " + photo.length() + " bytes, answer file", lineOf("  block 3"));
        assertEquals(View.GONE, test.findViewById(R.id.bt_submit).getVisibility());
        assertEquals(View.VISIBLE, test.findViewById(R.id.tv_finish).getVisibility());
        assertEquals("课堂测试（已结束）", text(test, R.id.tv_title));
    }

    /**
     * What the teacher does to a running test reaches the screen: the unanswered-question
     * check, the live view of the answers, stop (collects what is there), finish (results) and
     * 完成 (the note is taken).
     */
    @Test
    public void teacherControlsTest() throws Exception {
        joinClass();
        // the set pushed again finds its questions stored: each still shows its own (startTest)
        ActivityController<ClassRoomTestActivity> first = startTest("start_exercise");
        servers.classroom.command("cancel_exercise");
        until(first.get()::isFinishing, 5000);
        first.pause().stop().destroy();
        ActivityController<ClassRoomTestActivity> controller = startTest("start_exercise");
        ClassRoomTestActivity test = controller.get();
        tap(page, "第1题");
        until(() -> page(page).contains("activeLayer(" + Q1), 5000);
        tap(page, "C.");
        tap(test, R.id.bt_submit);
        until(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog, 5000);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("还有1道题未作答，确定提交吗？", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        confirm.findViewById(R.id.left).performClick();

        servers.classroom.command("check_realtime_answer");
        until(() -> heard("  block 1, "), 5000);
        // answers sent on the cancelled submit would have come before the realtime ones
        assertFalse(heard("answers from"));
        assertTrue(lineOf("realtime answers from").contains("\"p2p_command\":\"realtime_answer\""));
        assertEquals(4, answer(Q1).getInt("Objective"));

        servers.classroom.transcript.clear();
        servers.classroom.command("stop_exercise");
        until(() -> heard("  block 1, ") && test.findViewById(R.id.tv_finish).isShown(), 10000);
        assertTrue(toasts().contains("教师收卷"));
        assertTrue(lineOf("answers from").contains("\"answers_buffer_id\":1"));
        assertEquals(View.VISIBLE, test.findViewById(R.id.tv_finish).getVisibility());

        servers.classroom.command("finish_exercise");
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        Intent end = shadowOf(app).getNextStartedActivity();
        assertTrue(end.getBooleanExtra("test_end", false));
        controller.newIntent(end);
        until(() -> page(page).contains("updateQuestions("), 5000);
        assertTrue(toasts().contains("老师收卷"));
        assertFalse(test.isFinishing());
        // 完成: the note goes to the web API, which holds the answers the class server collected
        tap(test, R.id.tv_finish);
        until(test::isFinishing, 5000);
        assertFalse(toasts().contains("网络异常 提交笔记到云失败"));
    }

    /** A course-sheet test fetches its questions' files from the server; the teacher cancels it. */
    @Test
    public void courseSheetTestCancelled() throws Exception {
        joinClass();
        ClassRoomTestActivity test = startTest("start_exercise 2").get();
        servers.classroom.command("cancel_exercise");
        until(test::isFinishing, 5000);
        assertTrue(toasts().contains("测试已结束"));
    }

    /**
     * A screen push closes the hands-up race and opens the shared screen; the student's note
     * on it is submitted when the next push comes and when the student leaves.
     */
    @Test
    public void screenPush() throws Exception {
        joinClass();
        servers.classroom.command("start_hands_up");
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        RobAnswerActivity rob = follow(RobAnswerActivity.class);

        servers.classroom.command("push");
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        assertTrue(rob.isFinishing());
        Intent first = shadowOf(app).getNextStartedActivity();
        ActivityController<ClassroomScreenShareActivity> controller = Robolectric.buildActivity(ClassroomScreenShareActivity.class, first).setup();
        ClassroomScreenShareActivity share = controller.get();
        page = share.findViewById(R.id.screen_share_view);
        until(() -> page(page).contains("activeLayer("), 5000);
        String pushId = new JSONObject(first.getStringExtra("ProtocolKey-json")).getString("interactive_id").replaceAll("[{}]", "");
        assertTrue(page(page), page(page).contains("/" + pushId + ".png)"));
        // the student picks the pen on the tool bar and writes on the picture with a finger
        windowView(R.id.check_box_set_pen_color).performClick();
        until(() -> page(page).contains("mode: Inking"), 5000);
        ShadowHtmlWebView.drag((WebView) page, 0.05f, 0.05f, 0.2f, 0.2f);

        servers.classroom.command("push");
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        Intent second = shadowOf(app).getNextStartedActivity();
        controller.newIntent(second);
        until(() -> notes(pushId) == 1, 5000);
        assertTrue(ink(pushId), ink(pushId).contains("\\\"Strokes\\\":[{"));

        String secondId = new JSONObject(second.getStringExtra("ProtocolKey-json")).getString("interactive_id").replaceAll("[{}]", "");
        // the student writes on the second push and the page goes to the background: the note is kept at once
        until(() -> page(page).contains("/" + secondId + ".png)") && page(page).contains("activeLayer("), 5000);
        ShadowHtmlWebView.drag((WebView) page, 0.05f, 0.05f, 0.2f, 0.2f);
        controller.pause().stop();
        until(() -> localNote(secondId).contains("\\\"Strokes\\\":[{"), 5000);
        controller.start().resume();
        windowView(R.id.toolbar_check_exit_screen).performClick();
        until(() -> notes(secondId) == 1 && share.isFinishing(), 5000);
        assertTrue(toasts().contains("推送笔记提交成功"));
        controller.pause().stop().destroy();
        for (BroadcastReceiver r : registeredReceivers()) {
            assertFalse(r.getClass().getName(), r.getClass().getName().contains("ScreenShare"));
        }
    }

    /** The notes the web API stand-in holds for the student on the push. */
    private int notes(String pushId) {
        ObjectNode row = null;
        // the web API changes its tables on its own threads, holding the database
        synchronized (servers.web.db) {
            for (JsonNode r : servers.web.table("screenPushNotes")) {
                if (r.path("PushGuid").asText().equalsIgnoreCase(pushId) && r.path("UserId").asInt() == 1001) {
                    row = (ObjectNode) r;
                }
            }
            return row == null ? 0 : row.path("NoteList").size();
        }
    }

    /** The student's note on the push, as the device keeps it. */
    private static String localNote(String pushId) throws Exception {
        SnapshotRemarkBean row = new SnapshotRemarkRepository().getByPushGuid(1001, pushId.toLowerCase());
        AnswerRemarkInfoBean note = row == null ? null : new AnswerSyncManager().loadRemarkInfo(row.getGuid(), 1);
        return note == null ? "" : String.valueOf(fcr.Utils.ZipToString(note.getRemarks()));
    }

    /** The student's last note on the push, as the web API stand-in holds it. */
    private String ink(String pushId) throws java.io.IOException {
        synchronized (servers.web.db) {
            JsonNode notes = servers.web.find("screenPushNotes", "PushGuid", pushId).path("NoteList");
            JsonNode remark = servers.web.find("remarks", "Guid", notes.get(notes.size() - 1).path("Guid").asText());
            return fcr.Utils.ZipToString(remark.path("Remarks").getBinaryValue());
        }
    }

    private List<BroadcastReceiver> registeredReceivers() {
        List<BroadcastReceiver> out = new ArrayList<>();
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            out.add(w.broadcastReceiver);
        }
        return out;
    }

    /** A view in any of the app's windows (the floating pen toolbar is a window of its own). */
    @SuppressWarnings("unchecked")
    private static View windowView(int id) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        for (View root : new ArrayList<>((List<View>) views.get(instance))) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        throw new AssertionError("no view " + id + " shown in any window");
    }
}

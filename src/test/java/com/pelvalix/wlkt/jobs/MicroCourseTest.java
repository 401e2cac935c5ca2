package com.pelvalix.wlkt.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.pulltorefresh.library.PullToRefreshListView;
import com.pelvalix.wlkt.AppTest;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.common.view.videoview.AssembleVideoView;
import com.pelvalix.wlkt.database.DatabaseHelper;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;
import com.pelvalix.wlkt.microcourse.MicroCoursewareActivity;
import com.pelvalix.wlkt.microcourse.MicroCoursewareCoverActivity;
import com.pelvalix.wlkt.microcourse.MicroCoursewareFeedBackActivity;
import com.pelvalix.wlkt.microcourse.MicroCoursewareListActivity;
import com.pelvalix.wlkt.microcourse.MicroCoursewareTestActivity;
import com.pelvalix.wlkt.ui.activity.LoginActivity;
import com.pelvalix.wlkt.ui.activity.LogoActivity;
import com.pelvalix.wlkt.ui.activity.MainActivity;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.view.KeyPointSeekBarView;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Micro-courses (J23–J28): the list with its package download, search and chapter filter; the
 * cover and the player on the kernel stand-in (play, pause, seek, submit with the watch time);
 * key-point questions; feedback to the teacher; history; moving a batch into a chapter.
 */
public class MicroCourseTest extends AppTest {

    private ActivityController<MicroCoursewareActivity> playerRun;

    static final String TRIANGLE = "75000000-0000-4000-8000-000000000001";
    static final String PAST_TENSE = "75000000-0000-4000-8000-000000000002";

    /** The app's database helper is a static singleton: each test starts on its own database. */
    @Before
    public void freshDatabase() {
        DatabaseHelper.release();
    }

    @Test
    public void listDownloadsCourseAndOpensItsCover() throws Exception {
        MicroCoursewareListActivity list = openList("zhangsan", "123456");
        ListView rows = rows(list);
        assertEquals("三角形内角和定理", rowText(rows, TRIANGLE, R.id.tv_name));
        assertEquals("初二    数学    李华    时长：04:00", rowText(rows, TRIANGLE, R.id.tv_content));

        // the first tap fetches the package and the key-point question; the second opens the cover
        tapRow(rows, TRIANGLE);
        until(() -> course(rows, TRIANGLE).getDownloadState() == 1, 20000);
        MicroCoursewareCoverActivity cover = openCover(list, TRIANGLE);
        assertEquals("三角形内角和定理", text(cover, R.id.tv_microcourse_cover_title));
        assertEquals("用撕角拼图的方法理解三角形的内角和为180°", text(cover, R.id.tv_microcourse_cover_explain));
    }

    @Test
    public void watchCourseAndSubmitWatchTime() throws Exception {
        MicroCoursewareListActivity list = openList("zhangsan", "123456");
        MicroCoursewareActivity player = openPlayer(list, TRIANGLE);
        assertEquals("三角形内角和定理", text(player, R.id.tv_microcourseware_title));
        assertEquals("/04:00", text(player, R.id.tv_microcourseware_videotime));

        tap(player, R.id.img_microcourseware_play);
        until(() -> video(player).isPlaying() && video(player).getCurrTime() > 1500, 10000);
        drag(player, 60);
        until(() -> video(player).getCurrTime() >= 59000 && text(player, R.id.tv_microcourseware_currtime).startsWith("01:0"), 5000);
        tap(player, R.id.img_microcourseware_play);
        settle(300);
        assertFalse(video(player).isPlaying());

        tap(player, R.id.tv_microcourseware_complete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.confirm_complete), text(confirm, R.id.content));
        confirm.findViewById(R.id.right).performClick();
        until(player::isFinishing, 15000);

        ObjectNode receive = receive(TRIANGLE, 1001);
        assertEquals(1, receive.get("ReceiveState").asInt());
        int watched = receive.get("_watchTime").asInt();
        assertTrue("watched " + watched, watched >= 1000 && watched < 6000);
        assertTrue(receive.get("_watchTotalTime").asInt() >= watched);
        ObjectNode answer = answer(TRIANGLE, 1001);
        assertNotNull("the key-point question's answer is submitted with the course", answer);
        assertEquals("9e000000-0000-4000-8000-000000000007", answer.get("QuestionGuid").asText());
    }

    @Test
    public void keyPointQuestionOpensAndCourseGoesOn() throws Exception {
        MicroCoursewareListActivity list = openList("zhangsan", "123456");
        MicroCoursewareActivity player = openPlayer(list, TRIANGLE);
        tap(player, R.id.img_microcourseware_play);
        until(() -> video(player).isPlaying(), 5000);
        drag(player, 118);
        // playing on over the key point at 2:00 shows its popup with the key point's question
        until(() -> shadowOf(app).getLatestPopupWindow() != null && shadowOf(app).getLatestPopupWindow().isShowing(), 8000);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("02:00", ((TextView) popup.findViewById(R.id.tv_popup_keypoint_time)).getText().toString());
        ListView questions = popup.findViewById(R.id.listview_popup_keypoint_question_list);
        until(() -> questions.getCount() == 1, 5000);
        shadowOf(app).clearNextStartedActivities();
        questions.performItemClick(questions.getAdapter().getView(0, null, questions), 0, 0);
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 8000);
        assertFalse("the course waits while the question is open", video(player).isPlaying());
        Intent question = shadowOf(app).getNextStartedActivity();
        playerRun.pause().stop();
        MicroCoursewareTestActivity test = open(MicroCoursewareTestActivity.class, question);
        QuestionPage page = new QuestionPage(test.findViewById(R.id.webView));
        page.loaded();
        pump(page, 1000);
        String q = "9e000000-0000-4000-8000-000000000007";
        page.call("onQuestionDeactivated", "", 0, q, 1);
        pump(page, 500);
        page.choose(q, 1, 4);
        tap(test, R.id.right_btn);
        pump(page, 2000);
        System.out.println("CALLS " + page.calls);
        System.out.println("FINISHING " + test.isFinishing() + " " + shadowOf(test).getResultIntent());
        Dialog warning = ShadowDialog.getLatestDialog();
        if (warning != null && warning.isShowing()) System.out.println("DIALOG " + text(warning, R.id.content));
        shadowOf(player).receiveResult(question, shadowOf(test).getResultCode(), shadowOf(test).getResultIntent());
        playerRun.restart().start().resume();
        until(() -> video(player).isPlaying(), 5000);
        System.out.println("INDEXS " + java.util.Arrays.toString(shadowOf(test).getResultIntent().getIntArrayExtra("indexs")));
        tap(player, R.id.img_microcourseware_play);
        tap(player, R.id.tv_microcourseware_complete);
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        until(player::isFinishing, 15000);
        System.out.println("ANSWER " + answer(TRIANGLE, 1001));
    }

    private void pump(QuestionPage page, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            settle(50);
            page.answer();
        } while (System.currentTimeMillis() < end);
    }

    @Test
    public void feedbackGoesToTheTeacherWithTheCourse() throws Exception {
        MicroCoursewareListActivity list = openList("zhangsan", "123456");
        MicroCoursewareActivity player = openPlayer(list, TRIANGLE);
        shadowOf(app).clearNextStartedActivities();
        tap(player, R.id.img_microcourseware_feedback);
        Intent ask = shadowOf(app).getNextStartedActivity();
        playerRun.pause().stop();
        ActivityController<MicroCoursewareFeedBackActivity> feedback = Robolectric.buildActivity(MicroCoursewareFeedBackActivity.class, ask).setup();
        type(feedback.get(), R.id.edt_feedback_microcourseware, "第二分钟的声音太小了");
        tap(feedback.get(), R.id.btn_feedback_microcourseware_yes);
        assertTrue(feedback.get().isFinishing());
        feedback.pause().stop().destroy();
        shadowOf(player).receiveResult(ask, shadowOf(feedback.get()).getResultCode(), shadowOf(feedback.get()).getResultIntent());
        playerRun.restart().start().resume();

        // the text waits in the screen's setting and goes to the teacher when the course is submitted
        assertEquals(0, messagesFrom(1001).size());
        settle(3100);
        tap(player, R.id.tv_microcourseware_complete);
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        until(player::isFinishing, 15000);
        List<ObjectNode> sent = messagesFrom(1001);
        assertEquals(1, sent.size());
        assertEquals("第二分钟的声音太小了", sent.get(0).get("Content").asText());
        assertEquals(TRIANGLE, sent.get(0).get("BelongGuid").asText());
        assertEquals("[2001]", sent.get(0).get("_receiveUserIds").toString());
        assertEquals(3, sent.get(0).get("Type").asInt());
        assertEquals(2, sent.get(0).get("Category").asInt());
    }

    @Test
    public void historyShowsPastAnswers() throws Exception {
        MicroCoursewareListActivity list = openList("lisi", "abc123");
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.pelvalix.wlkt.util.WlktLogger.setLogEnabled(true);
        ListView rows = rows(list);
        tapRow(rows, TRIANGLE);
        until(() -> course(rows, TRIANGLE).getDownloadState() == 1, 20000);
        settle(3100);
        shadowOf(app).clearNextStartedActivities();
        tapRow(rows, TRIANGLE);
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        com.pelvalix.wlkt.microcourse.MicroCoursewareHistoryActivity history = follow(com.pelvalix.wlkt.microcourse.MicroCoursewareHistoryActivity.class);
        settle(4000);
        ListView answers = history.findViewById(R.id.listview_microcourseware_history_answer);
        System.out.println("ROWS " + answers.getCount());
        for (int i = 0; i < answers.getCount(); i++) {
            View v = answers.getAdapter().getView(i, null, answers);
            System.out.println("ROW " + i + " " + dumpTexts(v));
        }
        System.out.println("TITLE " + dumpTexts(history.getWindow().getDecorView()));
        shadowOf(app).clearNextStartedActivities();
        if (answers.getCount() > 0) {
            answers.performItemClick(answers.getAdapter().getView(0, null, answers), 0, 0);
            settle(3000);
            System.out.println("NEXT " + shadowOf(app).peekNextStartedActivity());
        }
        shadowOf(app).clearNextStartedActivities();
        tap(history, R.id.img_microcourseware_history_play);
        settle(2000);
        AssembleVideoView hv = history.findViewById(R.id.microcourse_history_video_view);
        System.out.println("PLAYING " + hv.isPlaying() + " " + hv.getCurrTime());
        tap(history, R.id.img_microcourseware_history_maxplay);
        settle(1000);
        System.out.println("NEXT " + shadowOf(app).peekNextStartedActivity());
    }

    static String dumpTexts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) sb.append("[").append(((TextView) v).getText()).append("]");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(dumpTexts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    // ---- the way there ----

    private MainActivity logIn(String user, String password) throws Exception {
        open(LogoActivity.class, new Intent(app, LogoActivity.class));
        settle(1500);
        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.username_et, user);
        type(login, R.id.password_et, password);
        tap(login, R.id.tv_login);
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 20000);
        return follow(MainActivity.class);
    }

    private MicroCoursewareListActivity openList(String user, String password) throws Exception {
        tap(logIn(user, password), R.id.tv_main_weike);
        MicroCoursewareListActivity list = follow(MicroCoursewareListActivity.class);
        until(() -> rows(list).getCount() > 0 && rows(list).getCount() == receives(user), 15000);
        return list;
    }

    private MicroCoursewareCoverActivity openCover(MicroCoursewareListActivity list, String sendGuid) throws Exception {
        shadowOf(app).clearNextStartedActivities();
        tapRow(rows(list), sendGuid);
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        MicroCoursewareCoverActivity cover = follow(MicroCoursewareCoverActivity.class);
        settle(300);
        return cover;
    }

    private MicroCoursewareActivity openPlayer(MicroCoursewareListActivity list, String sendGuid) throws Exception {
        ListView rows = rows(list);
        tapRow(rows, sendGuid);
        until(() -> course(rows, sendGuid).getDownloadState() == 1, 20000);
        settle(3100);
        MicroCoursewareCoverActivity cover = openCover(list, sendGuid);
        tap(cover, R.id.img_microcourse_cover_play);
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        playerRun = Robolectric.buildActivity(MicroCoursewareActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MicroCoursewareActivity player = playerRun.get();
        until(() -> video(player).getDuration() > 0, 10000);
        settle(300);
        return player;
    }

    static ListView rows(Activity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.micro_list)).getRefreshableView();
    }

    static MicroCoursewareBean course(ListView rows, String sendGuid) {
        for (int i = 0; i < rows.getCount(); i++) {
            MicroCoursewareBean b = (MicroCoursewareBean) rows.getItemAtPosition(i);
            if (String.valueOf(b.getSendGuid()).equals(sendGuid)) {
                return b;
            }
        }
        throw new AssertionError("no row " + sendGuid);
    }

    static void tapRow(ListView rows, String sendGuid) {
        int i = rows.getAdapter() == null ? -1 : indexOf(rows, sendGuid);
        rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
    }

    static String rowText(ListView rows, String sendGuid, int id) {
        int i = indexOf(rows, sendGuid);
        return ((TextView) rows.getAdapter().getView(i, null, rows).findViewById(id)).getText().toString();
    }

    private static int indexOf(ListView rows, String sendGuid) {
        for (int i = 0; i < rows.getCount(); i++) {
            if (String.valueOf(((MicroCoursewareBean) rows.getItemAtPosition(i)).getSendGuid()).equals(sendGuid)) {
                return i;
            }
        }
        throw new AssertionError("no row " + sendGuid);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static AssembleVideoView video(Activity player) {
        return player.findViewById(R.id.myVideoView);
    }

    List<ObjectNode> messagesFrom(int userId) {
        List<ObjectNode> out = new ArrayList<>();
        for (org.codehaus.jackson.JsonNode m : servers.web.table("messages")) {
            if (m.get("SendUserId").asInt() == userId) {
                out.add((ObjectNode) m);
            }
        }
        return out;
    }

    int receives(String user) {
        String id = servers.web.find("users", "UserName", user).get("Id").asText();
        int n = 0;
        for (org.codehaus.jackson.JsonNode r : servers.web.table("teachingCaseReceives")) {
            n += r.get("_userId").asText().equals(id) ? 1 : 0;
        }
        return n;
    }

    ObjectNode answer(String sendGuid, int userId) {
        for (org.codehaus.jackson.JsonNode r : servers.web.table("answers")) {
            if (r.get("SourceGuid").asText().equals(sendGuid) && r.get("UserId").asInt() == userId) {
                return (ObjectNode) r;
            }
        }
        return null;
    }

    ObjectNode receive(String sendGuid, int userId) {
        for (org.codehaus.jackson.JsonNode r : servers.web.table("teachingCaseReceives")) {
            if (r.get("SendGuid").asText().equals(sendGuid) && r.get("_userId").asInt() == userId) {
                return (ObjectNode) r;
            }
        }
        throw new AssertionError("no receive " + sendGuid);
    }

    /** Drags the seek bar's thumb to the given second and lets go, as a finger does. */
    static void drag(Activity player, int second) {
        KeyPointSeekBarView bar = player.findViewById(R.id.seekbar_microcourseware_play);
        View touch = bar.findViewById(R.id.img_keypoint_seekbarview_touch);
        SeekBar seek = seekBar(bar);
        double perPixel = (double) seek.getMax() / (bar.getWidth() - AppTools.dpToPx(player, 24.0F));
        float from = (float) (seek.getProgress() / perPixel);
        float to = (float) (second / perPixel);
        long t = SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 5, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, from + 1, 5, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, to, 5, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, to, 5, 0));
    }

    private static SeekBar seekBar(View v) {
        if (v instanceof SeekBar) {
            return (SeekBar) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SeekBar s = seekBar(((ViewGroup) v).getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }
}

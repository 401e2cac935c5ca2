/*
 * Drives the micro-course screens end to end under Robolectric against the fake servers from
 * AppTest: it logs in, opens the course list, taps rows, drags the player's seek bar and answers
 * dialogs, then checks the screens and the server tables. Each test starts at openList, which
 * waits until the list holds one row per receive record of that user. openPlayer chains the list,
 * the package download, the cover and the player, and leaves the player's controller in playerRun
 * so a test can pause, restart or destroy it around other activities. Helpers find rows by send
 * guid, never by index, because the list's adapter also holds the pull indicator's header row.
 */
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
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.pulltorefresh.library.PullToRefreshListView;
import com.pelvalix.wlkt.AppTest;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.common.view.videoview.AssembleVideoView;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;
import com.pelvalix.wlkt.microcourse.MicroCoursewareActivity;
import com.pelvalix.wlkt.microcourse.MicroCoursewareBatchActivity;
import com.pelvalix.wlkt.microcourse.MicroCoursewareCoverActivity;
import com.pelvalix.wlkt.microcourse.MicroCoursewareFeedBackActivity;
import com.pelvalix.wlkt.microcourse.MicroCoursewareHistoryActivity;
import com.pelvalix.wlkt.microcourse.MicroCoursewareHistoryTestActivity;
import com.pelvalix.wlkt.microcourse.MicroCoursewareListActivity;
import com.pelvalix.wlkt.microcourse.MicroCoursewareTestActivity;
import com.pelvalix.wlkt.ui.activity.MainActivity;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.view.KeyPointSeekBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jackson.node.ObjectNode;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Micro-courses: the list with its package download, search and chapter filter; the
 * cover and the player on the kernel stand-in (play, pause, seek, submit with the watch time);
 * key-point questions; feedback to the teacher; history; moving a batch into a chapter.
 */
public class MicroCourseTest extends AppTest {

    /**
     * Controller of the player last built by openPlayer; each call replaces it. Tests use it to
     * stop the player while another activity has the foreground and to restart it after delivering
     * that activity's result by hand.
     */
    private ActivityController<MicroCoursewareActivity> playerRun;

    /**
     * Send guids of the two courses in the fixture. position compares them with each row's
     * getSendGuid as text.
     */
    static final String TRIANGLE = "75000000-0000-4000-8000-000000000001";
    static final String PAST_TENSE = "75000000-0000-4000-8000-000000000002";

    @Test
    public void listDownloadsCourseAndOpensItsCover() throws Exception {
        MicroCoursewareListActivity list = openList("zhangsan", "123456");
        ListView rows = rows(list);
        assertEquals("三角形内角和定理", rowText(rows, TRIANGLE, R.id.tv_name));
        assertEquals("初二    数学    李华    时长：04:00", rowText(rows, TRIANGLE, R.id.tv_content));

        // the first tap fetches the package and the key-point question; the second opens the cover
        tapRow(rows, TRIANGLE);
        // The first tap starts the download; a download state of 1 is the point where a second tap
        // opens the cover instead.
        until(() -> course(rows, TRIANGLE).getDownloadState() == 1, 20000);
        // openCover taps the same row again and follows the started cover activity.
        MicroCoursewareCoverActivity cover = openCover(list, TRIANGLE);
        assertEquals("三角形内角和定理", text(cover, R.id.tv_microcourse_cover_title));
        assertEquals("用撕角拼图的方法理解三角形的内角和为180°", text(cover, R.id.tv_microcourse_cover_explain));
    }

    @Test
    public void packageTheServerLacksShowsAsFailed() throws Exception {
        // the teacher's course names a package file that the server does not have
        ObjectNode pastTense = servers.web.find("teachingCases", "Guid", "7c000000-0000-4000-8000-000000000002");
        ((ObjectNode) pastTense.get("ResourceList").get(0)).put("ResourceGuid", "f1000000-0000-4000-8000-0000000000ff");
        MicroCoursewareListActivity list = openList("zhangsan", "123456");
        ListView rows = rows(list);
        tapRow(rows, PAST_TENSE);
        // A download mark of 2 is what this test waits for on a failed fetch, while the download
        // state stays 0 and the row's fail label shows.
        until(() -> course(rows, PAST_TENSE).getDownloadLab() == 2, 10000);
        assertEquals(0, course(rows, PAST_TENSE).getDownloadState());
        // Each check rebuilds the row view from the adapter, so it reflects the bean's current
        // fields rather than a view drawn earlier.
        int i = position(rows, PAST_TENSE);
        assertEquals(View.VISIBLE, rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_download_fail).getVisibility());
    }

    @Test
    public void courseTheTeacherWithdrawsLeavesTheList() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        tap(main, R.id.tv_main_weike);
        MicroCoursewareListActivity list = follow(MicroCoursewareListActivity.class);
        // The server row is changed only after the first list has loaded both courses, so only the
        // second opening can pick up the change.
        until(() -> courses(rows(list)).size() == 2, 15000);
        // the teacher withdraws the past-tense course; the list opened again syncs and drops it
        ObjectNode pastTense = receive(PAST_TENSE, 1001);
        pastTense.put("Available", false);
        pastTense.put("UpdateTime", "2025-03-05T08:00:00");
        // The same main activity is tapped again, giving a fresh list activity that loads from
        // scratch.
        tap(main, R.id.tv_main_weike);
        MicroCoursewareListActivity again = follow(MicroCoursewareListActivity.class);
        until(() -> names(rows(again)).equals(Arrays.asList("三角形内角和定理")), 15000);
    }

    @Test
    public void listSearchAndChapterFilter() throws Exception {
        MicroCoursewareListActivity list = openList("zhangsan", "123456");
        ListView rows = rows(list);
        EditText search = list.findViewById(R.id.resource_management_seach);
        search.setText("一般");
        // Only the Enter key-down starts the search; setting the text alone does not, so each
        // search needs both steps.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        until(() -> names(rows).equals(Arrays.asList("一般过去时")), 5000);
        // An empty query followed by Enter brings back both courses.
        search.setText("");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        until(() -> names(rows).size() == 2, 5000);

        // the chapter tree: a subject, then the textbook's chapters
        tap(list, R.id.tv_chapter_tree);
        until(() -> list.findViewById(R.id.tree_list_frist) != null, 3000);
        ListView subjects = list.findViewById(R.id.tree_list_frist);
        // The subject row is the third in the first tree list; its view is built from the adapter
        // and clicked with position and id both 2.
        subjects.performItemClick(subjects.getAdapter().getView(2, null, subjects), 2, 2);
        until(() -> names(rows).equals(Arrays.asList("三角形内角和定理")), 5000);
        tap(list, R.id.tv_book_name);
        // The textbook picker shows in a popup window, so its list is reached through the latest
        // popup rather than the activity.
        ListView books = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.book_list);
        books.getAdapter().getView(1, null, books).findViewById(R.id.tv_child_name).performClick();
        ExpandableListView chapters = list.findViewById(R.id.tree_list_second);
        // Four chapter rows appear for the chosen book; rows 1 and 2 are the two chapters tapped
        // below.
        until(() -> chapters.getCount() == 4, 5000);
        // 11.1 holds no course; 11.2 holds the triangle course
        chapters.performItemClick(chapters.getAdapter().getView(1, null, chapters), 1, chapters.getAdapter().getItemId(1));
        until(() -> names(rows).isEmpty(), 5000);
        chapters.performItemClick(chapters.getAdapter().getView(2, null, chapters), 2, chapters.getAdapter().getItemId(2));
        until(() -> names(rows).equals(Arrays.asList("三角形内角和定理")), 5000);
    }

    /**
     * Maps the shown courses to their custom names in list order, so tests can compare the whole
     * list with an expected one.
     */
    static List<String> names(ListView rows) {
        List<String> out = new ArrayList<>();
        for (MicroCoursewareBean b : courses(rows)) out.add(b.getCustomName());
        return out;
    }

    @Test
    public void watchCourseAndSubmitWatchTime() throws Exception {
        MicroCoursewareListActivity list = openList("zhangsan", "123456");
        MicroCoursewareActivity player = openPlayer(list, TRIANGLE);
        assertEquals("三角形内角和定理", text(player, R.id.tv_microcourseware_title));
        assertEquals("/04:00", text(player, R.id.tv_microcourseware_videotime));

        // it plays from the start by itself; the play button pauses and plays on from there
        until(() -> video(player).isPlaying() && video(player).getCurrTime() > 1500, 10000);
        tap(player, R.id.img_microcourseware_play);
        settle(300);
        assertFalse(video(player).isPlaying());
        // The paused position is read after 300 of settling and must not move during the next 700.
        int at = video(player).getCurrTime();
        settle(700);
        assertEquals(at, video(player).getCurrTime());
        tap(player, R.id.img_microcourseware_play);
        settle(300);
        assertTrue(video(player).isPlaying() && video(player).getCurrTime() >= at);

        // the attachment button pauses for the list; the first tap fetches the file, the next opens it
        tap(player, R.id.img_microcourseware_doc);
        settle(300);
        assertFalse(video(player).isPlaying());
        View sheet = shadowOf(app).getLatestPopupWindow().getContentView();
        ListView files = sheet.findViewById(R.id.listview_popup_keypoint_attachment_list);
        assertEquals("内角和学习单.txt", ((TextView) files.getAdapter().getView(0, null, files).findViewById(R.id.tv_attachment_name)).getText().toString());
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        // Green text on the attachment's name is the sign the file has been fetched; only then
        // does a second tap open it.
        until(() -> ((TextView) files.getAdapter().getView(0, null, files).findViewById(R.id.tv_attachment_name)).getCurrentTextColor()
                == app.getResources().getColor(R.color.cl_green), 10000);
        // Cleared so the peek below can only see an activity started by the second tap.
        shadowOf(app).clearNextStartedActivities();
        files.performItemClick(files.getAdapter().getView(0, null, files), 0, 0);
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 5000);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewer intent's data path must point at an existing file, i.e. the fetched
        // attachment on disk.
        assertTrue(view.getData().getPath(), new java.io.File(view.getData().getPath()).isFile());
        // Tapping the sheet's background closes it, and playback resumes.
        sheet.findViewById(R.id.img_popup_keypoint_attachment_bg).performClick();
        until(() -> video(player).isPlaying(), 5000);

        drag(player, 60);
        // The position is in milliseconds, so 59000 is the one-minute mark; the time label must
        // read 01:0x to match it.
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
        // The jump to one minute is not counted: with only a few seconds actually played, the
        // recorded watch time stays between 1000 and 6000.
        int watched = receive.get("_watchTime").asInt();
        assertTrue("watched " + watched, watched >= 1000 && watched < 6000);
        // Two taps on the attachment, one fetching and one opening, still record a single click.
        assertEquals("[{\"ClickCount\":1,\"ResourceGuid\":\"f1000000-0000-4000-8000-000000000052\"}]", receive.get("_clicks").toString());
        ObjectNode answer = answer(TRIANGLE, 1001);
        assertNotNull("the key-point question's answer is submitted with the course", answer);
        assertEquals("9e000000-0000-4000-8000-000000000007", answer.get("QuestionGuid").asText());
    }

    @Test
    public void coursesWhosePackagesShareANamePlayTheirOwn() throws Exception {
        // both packages come down as triangle.zip, each in the folder of its own file
        servers.web.find("files", "Guid", "f1000000-0000-4000-8000-000000000051").put("Name", "triangle.zip");
        MicroCoursewareListActivity list = openList("zhangsan", "123456");
        assertEquals("/04:00", text(openPlayer(list, TRIANGLE), R.id.tv_microcourseware_videotime));
        // The first player is torn down before the second is built, because playerRun is about to
        // be replaced.
        playerRun.pause().stop().destroy();
        assertEquals("/03:00", text(openPlayer(list, PAST_TENSE), R.id.tv_microcourseware_videotime));
    }

    @Test
    public void leavingUnsubmittedKeepsThePlaceForNextTime() throws Exception {
        MicroCoursewareListActivity list = openList("zhangsan", "123456");
        MicroCoursewareActivity player = openPlayer(list, TRIANGLE);
        until(() -> video(player).isPlaying(), 5000);
        drag(player, 60);
        until(() -> video(player).getCurrTime() >= 59000, 5000);

        // back asks first: submit, or leave without submitting
        tap(player, R.id.img_microcourseware_back);
        settle(300);
        assertFalse(video(player).isPlaying());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.confirm_back), text(ask, R.id.content));
        assertEquals(app.getString(R.string.back_no), text(ask, R.id.left));
        // The left button leaves without submitting.
        ask.findViewById(R.id.left).performClick();
        until(player::isFinishing, 5000);
        playerRun.pause().stop().destroy();
        // A receive state of 0 confirms nothing was submitted, yet the place is kept for the next
        // opening.
        assertEquals(0, receive(TRIANGLE, 1001).get("ReceiveState").asInt());

        // opened again, it goes on from there
        MicroCoursewareActivity again = openPlayer(list, TRIANGLE);
        until(() -> video(again).isPlaying(), 5000);
        assertTrue("at " + video(again).getCurrTime(), video(again).getCurrTime() >= 59000);
    }

    @Test
    public void holdingTheBarPlaysOnFromThere() throws Exception {
        MicroCoursewareListActivity list = openList("zhangsan", "123456");
        MicroCoursewareActivity player = openPlayer(list, TRIANGLE);
        until(() -> video(player).isPlaying(), 5000);
        // a long press on the bar at 1:30, not at its left edge, seeks there
        KeyPointSeekBarView bar = player.findViewById(R.id.seekbar_microcourseware_play);
        View touch = bar.findViewById(R.id.img_keypoint_seekbarview_touch);
        // Turns 90 seconds into an x position: the seek bar's max is divided by the bar's width
        // less 24 dp to give seconds per pixel. For example, a max of 240 over 480 usable pixels
        // gives 0.5 per pixel, so 90 seconds lands at x = 180.
        float x = (float) (90 / ((double) seekBar(bar).getMax() / (bar.getWidth() - AppTools.dpToPx(player, 24.0F))));
        long t = SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        // The finger stays down for a second to make a long press, and is lifted at the same x.
        settle(1000);
        touch.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 5, 0));
        until(() -> video(player).getCurrTime() >= 89000, 5000);
    }

    @Test
    public void passModeHoldsAtAnUnfinishedKeyPoint() throws Exception {
        // the past-tense course was sent in pass mode: its key point at 1:30 must be done first
        MicroCoursewareListActivity list = openList("zhangsan", "123456");
        MicroCoursewareActivity player = openPlayer(list, PAST_TENSE);
        until(() -> video(player).isPlaying(), 5000);
        // Dragging to 2:30 skips past the unfinished key point at 1:30. Pass mode shows a toast,
        // and the position stays below 10000.
        drag(player, 150);
        settle(300);
        assertEquals(app.getString(R.string.micro_courseware_alter_keypoint), toast());
        assertTrue("at " + video(player).getCurrTime(), video(player).getCurrTime() < 10000);

        // played up to it, the key point's question opens by itself
        shadowOf(app).clearNextStartedActivities();
        // Dragging to 1:28, two seconds before the key point, lets normal playback reach it and
        // open the question by itself.
        drag(player, 88);
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 8000);
        assertEquals(MicroCoursewareTestActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(video(player).isPlaying());
    }

    @Test
    public void keyPointQuestionIsAnsweredAndCourseGoesOn() throws Exception {
        MicroCoursewareListActivity list = openList("zhangsan", "123456");
        MicroCoursewareActivity player = openPlayer(list, TRIANGLE);
        until(() -> video(player).isPlaying(), 5000);
        // Dragging to 1:58 leaves two seconds of play before the key point at 2:00.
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
        // The player is paused and stopped as it would be under the question screen. Its
        // controller stays alive so it can be restarted.
        playerRun.pause().stop();
        MicroCoursewareTestActivity test = open(MicroCoursewareTestActivity.class, question);
        View page = test.findViewById(R.id.webView);
        until(() -> page(page).contains("第三个内角"), 5000);
        // the student opens the question on the page
        tap(page, "第1题");
        settle(500);

        // finishing before answering: the screen's own warning, and staying
        tap(test, R.id.right_btn);
        settle(1000);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("还有1道题未作答，确定提交吗？", text(warning, R.id.content));
        warning.findViewById(R.id.left).performClick();
        assertFalse(test.isFinishing());
        // answered (C), finishing returns to the course, which goes on
        tap(page, "C.");
        tap(test, R.id.right_btn);
        settle(1000);
        assertTrue(test.isFinishing());
        // The result carries the indexes of the answered questions; here that is the one question,
        // as 1.
        assertArrayEquals(new int[]{1}, shadowOf(test).getResultIntent().getIntArrayExtra("indexs"));
        // Robolectric does not route results between separately built activities, so the test's
        // result is handed to the player by hand.
        shadowOf(player).receiveResult(question, shadowOf(test).getResultCode(), shadowOf(test).getResultIntent());
        playerRun.restart().start().resume();
        // Play must resume past 2:01, i.e. beyond the key point at 2:00.
        until(() -> video(player).isPlaying() && video(player).getCurrTime() > 121000, 5000);

        // the answer goes to the server with the course
        tap(player, R.id.tv_microcourseware_complete);
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        until(player::isFinishing, 15000);
        // The answer record is looked up by course and user. Its first data item holds the
        // submitted choice and state.
        ObjectNode item = (ObjectNode) answer(TRIANGLE, 1001).get("DataList").get(0);
        assertEquals(4, item.get("Objective").asInt());
        assertEquals(1, item.get("State").asInt());
    }

    @Test
    public void feedbackGoesToTheTeacherWithTheCourse() throws Exception {
        MicroCoursewareListActivity list = openList("zhangsan", "123456");
        MicroCoursewareActivity player = openPlayer(list, TRIANGLE);
        shadowOf(app).clearNextStartedActivities();
        tap(player, R.id.img_microcourseware_feedback);
        Intent ask = shadowOf(app).getNextStartedActivity();
        playerRun.pause().stop();
        // The feedback screen is built from the intent the player started, with setup running
        // create, start and resume.
        ActivityController<MicroCoursewareFeedBackActivity> feedback = Robolectric.buildActivity(MicroCoursewareFeedBackActivity.class, ask).setup();
        type(feedback.get(), R.id.edt_feedback_microcourseware, "第二分钟的声音太小了");
        tap(feedback.get(), R.id.btn_feedback_microcourseware_yes);
        assertTrue(feedback.get().isFinishing());
        feedback.pause().stop().destroy();
        // The feedback result is delivered to the player by hand, as with the question screen
        // above.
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
        // The receivers are read as a JSON array holding one user id.
        assertEquals("[2001]", sent.get(0).get("_receiveUserIds").toString());
        assertEquals(3, sent.get(0).get("Type").asInt());
        assertEquals(2, sent.get(0).get("Category").asInt());
        // sent, the draft is gone
        assertEquals("", app.getSharedPreferences("feedbackMicroCourseware" + TRIANGLE + 1001, 0).getString("feedbackMicroCoursewareStr", ""));
    }

    @Test
    public void historyShowsPastAnswersAndReplays() throws Exception {
        // lisi watched the course and answered its question (C) before
        MicroCoursewareListActivity list = openList("lisi", "abc123");
        ListView rows = rows(list);
        tapRow(rows, TRIANGLE);
        until(() -> course(rows, TRIANGLE).getDownloadState() == 1, 20000);
        // As in openPlayer, the test waits 3100 after the download before tapping the row again.
        settle(3100);
        shadowOf(app).clearNextStartedActivities();
        tapRow(rows, TRIANGLE);
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        // For a user who has already finished the course, the second tap starts the history screen
        // rather than the cover.
        ActivityController<MicroCoursewareHistoryActivity> historyRun = Robolectric.buildActivity(MicroCoursewareHistoryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MicroCoursewareHistoryActivity history = historyRun.get();
        // the window gains focus, as the system gives it once the screen shows
        historyRun.windowFocusChanged(true);
        ListView answers = history.findViewById(R.id.listview_microcourseware_history_answer);
        // The history list shows one past answer, with the user's choice and the correct choice
        // both C.
        until(() -> answers.getCount() == 1, 10000);
        View row = answers.getAdapter().getView(0, null, answers);
        assertEquals("第三个内角", ((TextView) row.findViewById(R.id.tv_history_name)).getText().toString());
        assertEquals("C", ((TextView) row.findViewById(R.id.tv_history_answer_user)).getText().toString().trim());
        assertEquals("C", ((TextView) row.findViewById(R.id.tv_history_answer_true)).getText().toString().trim());

        // the cover plays the course in place, the play button pauses it
        AssembleVideoView video = history.findViewById(R.id.microcourse_history_video_view);
        tap(history, R.id.img_microcourseware_history_cover);
        until(() -> video.isPlaying() && video.getCurrTime() > 1500, 5000);
        tap(history, R.id.img_microcourseware_history_play);
        settle(300);
        assertFalse(video.isPlaying());
        int at = video.getCurrTime();

        // an answer opens for review; full screen replays in the player, with nothing to submit
        shadowOf(app).clearNextStartedActivities();
        answers.performItemClick(row, 0, 0);
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        Intent review = shadowOf(app).getNextStartedActivity();
        assertEquals(MicroCoursewareHistoryTestActivity.class.getName(), review.getComponent().getClassName());
        MicroCoursewareHistoryTestActivity test = open(MicroCoursewareHistoryTestActivity.class, review);
        // the page shows the past answer, C, chosen
        View page = test.findViewById(R.id.webView);
        // The review page marks the earlier answer C as chosen.
        until(() -> page(page).contains("C. C ✓"), 5000);

        tap(history, R.id.img_microcourseware_history_maxplay);
        // The full-screen button starts the regular player, which is checked to hide its submit
        // button.
        Intent replay = shadowOf(app).getNextStartedActivity();
        assertEquals(MicroCoursewareActivity.class.getName(), replay.getComponent().getClassName());
        MicroCoursewareActivity player = open(MicroCoursewareActivity.class, replay);
        until(() -> video(player).getDuration() > 0, 5000);
        assertEquals(View.GONE, player.findViewById(R.id.tv_microcourseware_complete).getVisibility());
        // it takes over where the small player stood, paused as it was
        settle(300);
        assertFalse(video(player).isPlaying());
        // The full-screen player must stand within 100 of the small player's paused position.
        assertTrue(at + " / " + video(player).getCurrTime(), Math.abs(video(player).getCurrTime() - at) < 100);
    }

    @Test
    public void batchMovesCoursesIntoAChapter() throws Exception {
        MicroCoursewareListActivity list = openList("zhangsan", "123456");
        shadowOf(app).clearNextStartedActivities();
        tap(list, R.id.resource_management_edit);
        MicroCoursewareBatchActivity batch = follow(MicroCoursewareBatchActivity.class);
        ListView rows = rows(batch);
        assertEquals(2, courses(rows).size());

        // courses of two subjects can't go into one chapter; one of them can
        tapRow(rows, TRIANGLE);
        tapRow(rows, PAST_TENSE);
        // With courses of two subjects selected, the move button is not clickable.
        assertFalse(batch.findViewById(R.id.batch_menu_move).isClickable());
        // Tapping the past-tense row again deselects it, leaving only the triangle course
        // selected.
        tapRow(rows, PAST_TENSE);
        tap(batch, R.id.batch_menu_move);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        android.widget.ExpandableListView tree = popup.findViewById(R.id.tree_list_second);
        until(() -> tree.getCount() == 4, 5000);
        assertEquals("第十二章 全等三角形", ((TextView) tree.getAdapter().getView(3, null, tree).findViewById(R.id.group_name)).getText().toString());
        // The fourth chapter row is picked, and save moves the selected course there.
        tree.performItemClick(tree.getAdapter().getView(3, null, tree), 3, tree.getAdapter().getItemId(3));
        popup.findViewById(R.id.save).performClick();
        until(batch::isFinishing, 10000);
        // Only the selected course gets the new folder guid; the deselected one keeps its old
        // folder.
        assertEquals("c0000000-0000-4000-8000-000000000004", receive(TRIANGLE, 1001).get("FolderGuid").asText());
        assertEquals("c0000000-0000-4000-8000-000000000011", receive(PAST_TENSE, 1001).get("FolderGuid").asText());
    }

    /**
     * Concatenates, depth-first, the text of each visible TextView in brackets. Visibility is
     * checked only on TextViews, so children of a hidden group are still visited.
     */
    static String dumpTexts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) sb.append("[").append(((TextView) v).getText()).append("]");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(dumpTexts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    // ---- the way there ----

    private MicroCoursewareListActivity openList(String user, String password) throws Exception {
        // login comes from AppTest and returns the main activity, whose micro-course entry starts
        // the list.
        tap(login(user, password), R.id.tv_main_weike);
        MicroCoursewareListActivity list = follow(MicroCoursewareListActivity.class);
        // Waiting for a non-zero count that also equals the user's receive records on the server
        // means the sync has finished, not merely begun.
        until(() -> courses(rows(list)).size() > 0 && courses(rows(list)).size() == receives(user), 15000);
        return list;
    }

    private MicroCoursewareCoverActivity openCover(MicroCoursewareListActivity list, String sendGuid) throws Exception {
        // Cleared so the wait below sees only the activity this tap starts.
        shadowOf(app).clearNextStartedActivities();
        tapRow(rows(list), sendGuid);
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        // follow picks up the started cover activity, and the short settle lets it fill in its
        // views.
        MicroCoursewareCoverActivity cover = follow(MicroCoursewareCoverActivity.class);
        settle(300);
        return cover;
    }

    private MicroCoursewareActivity openPlayer(MicroCoursewareListActivity list, String sendGuid) throws Exception {
        ListView rows = rows(list);
        // The first tap downloads the package; openCover's tap then opens the cover.
        tapRow(rows, sendGuid);
        until(() -> course(rows, sendGuid).getDownloadState() == 1, 20000);
        settle(3100);
        MicroCoursewareCoverActivity cover = openCover(list, sendGuid);
        tap(cover, R.id.img_microcourse_cover_play);
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        // Builds the player from the intent the cover started and keeps its controller in
        // playerRun.
        playerRun = Robolectric.buildActivity(MicroCoursewareActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        MicroCoursewareActivity player = playerRun.get();
        // A positive duration means the video has loaded, so time and seek-bar readings after this
        // are meaningful.
        until(() -> video(player).getDuration() > 0, 10000);
        settle(300);
        return player;
    }

    static ListView rows(Activity list) {
        // The pull-to-refresh view wraps a plain ListView; tests work on that inner list and its
        // adapter.
        return ((PullToRefreshListView) list.findViewById(R.id.micro_list)).getRefreshableView();
    }

    /** The courses the list shows, in order (the pull indicator's header row is no course). */
    static List<MicroCoursewareBean> courses(ListView rows) {
        List<MicroCoursewareBean> out = new ArrayList<>();
        // Checking for a null adapter each pass returns an empty list until the adapter has been
        // set, so until() can poll this safely.
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            if (rows.getAdapter().getItem(i) instanceof MicroCoursewareBean) {
                out.add((MicroCoursewareBean) rows.getAdapter().getItem(i));
            }
        }
        return out;
    }

    static MicroCoursewareBean course(ListView rows, String sendGuid) {
        // position throws if the course is absent, so callers never receive null here.
        return (MicroCoursewareBean) rows.getAdapter().getItem(position(rows, sendGuid));
    }

    /** Taps the course's row, as a finger on the list does. */
    static void tapRow(ListView rows, String sendGuid) {
        int i = position(rows, sendGuid);
        // Passes the adapter's own item id, so the click matches a real tap on that row.
        rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, rows.getAdapter().getItemId(i));
    }

    static String rowText(ListView rows, String sendGuid, int id) {
        int i = position(rows, sendGuid);
        // Builds a fresh view for the row and reads one TextView from it; the id must name a
        // TextView or the cast fails.
        return ((TextView) rows.getAdapter().getView(i, null, rows).findViewById(id)).getText().toString();
    }

    /**
     * Returns the adapter index, which counts the header row. Rows that are not course beans are
     * skipped.
     */
    private static int position(ListView rows, String sendGuid) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            // String.valueOf makes a null send guid read as the text "null", which matches neither
            // constant.
            if (item instanceof MicroCoursewareBean && String.valueOf(((MicroCoursewareBean) item).getSendGuid()).equals(sendGuid)) {
                return i;
            }
        }
        throw new AssertionError("no row " + sendGuid);
    }

    static String text(Activity a, int id) {
        // Both text helpers cast the found view to TextView and read its text as a String.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static AssembleVideoView video(Activity player) {
        return player.findViewById(R.id.myVideoView);
    }

    /**
     * Collects, from the fake server's messages table, every message whose sender id matches the
     * given user, in table order.
     */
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
        // Both ids are compared as text, so the user's numeric id and the receive's _userId match
        // only if they print the same.
        String id = servers.web.find("users", "UserName", user).get("Id").asText();
        int n = 0;
        for (org.codehaus.jackson.JsonNode r : servers.web.table("teachingCaseReceives")) {
            n += r.get("_userId").asText().equals(id) ? 1 : 0;
        }
        return n;
    }

    /**
     * Returns null when the user has no answer for the course, which lets callers assert that an
     * answer exists.
     */
    ObjectNode answer(String sendGuid, int userId) {
        for (org.codehaus.jackson.JsonNode r : servers.web.table("answers")) {
            if (r.get("SourceGuid").asText().equals(sendGuid) && r.get("UserId").asInt() == userId) {
                return (ObjectNode) r;
            }
        }
        return null;
    }

    /**
     * Unlike answer, this throws, because every test expects the receive record to exist.
     */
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
        // Seconds per pixel across the bar's width less 24 dp. The start x comes from the current
        // progress and the end x from the target second.
        double perPixel = (double) seek.getMax() / (bar.getWidth() - AppTools.dpToPx(player, 24.0F));
        float from = (float) (seek.getProgress() / perPixel);
        float to = (float) (second / perPixel);
        long t = SystemClock.uptimeMillis();
        // All four events share down time t and are 10 apart, so the view reads them as one
        // gesture: a press, a one-pixel move, a jump to the target and a release there.
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 5, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, from + 1, 5, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, to, 5, 0));
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, to, 5, 0));
    }

    /**
     * Depth-first search that returns the first SeekBar found under the view, or null when there
     * is none.
     */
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

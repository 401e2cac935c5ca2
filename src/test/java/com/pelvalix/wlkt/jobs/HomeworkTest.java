package com.pelvalix.wlkt.jobs;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelvalix.wlkt.AppTest;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.host.ShadowHtmlWebView;
import com.pelvalix.wlkt.ui.activity.AssignmentBatchActivity;
import com.pelvalix.wlkt.ui.activity.AssignmentDetailActivity;
import com.pelvalix.wlkt.ui.activity.AssignmentListActivity;
import com.pelvalix.wlkt.ui.activity.AssignmentResultActivity;
import com.pelvalix.wlkt.ui.activity.MainActivity;
import com.pelvalix.wlkt.ui.fragment.QuestionViewFragment;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The homework jobs and the chapter filter the lists share, as zhangsan runs them
 * from the home screen's homework tile, against the stand-in web API. The question pages run in the
 * web view (ShadowHtmlWebView): the student taps questions and options on them, the pen writes.
 */
public class HomeworkTest extends AppTest {

    private static final String Q1 = "9e000000-0000-4000-8000-000000000001";
    private static final String Q2 = "9e000000-0000-4000-8000-000000000002";
    private static final String Q3 = "9e000000-0000-4000-8000-000000000003";
    private static final String Q4 = "9e000000-0000-4000-8000-000000000004";

    /** The list synced from the server, a homework's resources downloaded, search, filter, pull to refresh. */
    @Test
    public void homeworkList() throws Exception {
        AssignmentListActivity list = openList();
        assertEquals(asList("全等三角形预习", "三角形单元练习", "Unit 1 课后作业"), titles(list));
        assertTrue(texts(rowView(list, "Unit 1 课后作业")).contains("提交"));

        // the first tap fetches the questions' packages through the downloader, with progress
        tapRow(list, "三角形单元练习");
        HomeworkInfoBean homework = bean(list, "三角形单元练习");
        until(homework::getIsFileResourceReady, 15000);
        assertFalse(homework.isDownloading());
        assertTrue("progress " + homework.getDownloadProgress(), homework.getDownloadProgress() > 0);

        EditText search = list.findViewById(R.id.resource_management_seach);
        search.setText("Unit");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        until(() -> titles(list).equals(asList("Unit 1 课后作业")), 5000);
        search.setText("");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        until(() -> titles(list).size() == 3, 5000);

        // the filter popup: "未提交" keeps what is still to do (receive state 0)
        tap(list, R.id.resource_management_screen_layout);
        PopupWindow filter = shadowOf(app).getLatestPopupWindow();
        check((RadioGroup) filter.getContentView().findViewById(R.id.key_state), "未提交");
        View content = filter.getContentView();
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        until(() -> titles(list).equals(asList("三角形单元练习")), 5000);
        assertEquals("未提交", ((TextView) list.findViewById(R.id.resource_management_screen_tv)).getText().toString());

        // the teacher sends new homework; a pull asks for what changed since the saved end time
        ObjectNode sent = (ObjectNode) servers.web.mapper.readTree("{\"SendGuid\": \"a5000000-0000-4000-8000-000000000009\","
                + " \"AssignmentGuid\": \"a0000000-0000-4000-8000-000000000004\", \"ClassId\": 101, \"SendType\": 0, \"IsRevised\": false,"
                + " \"CustomName\": \"机械运动小测\", \"PublishTime\": \"2025-03-07T08:00:00\", \"DeadlineTime\": \"2099-03-08T20:00:00\","
                + " \"SendState\": 0, \"ReceiveState\": 0, \"UseTime\": 0, \"SendUserId\": 2003, \"SendUserName\": \"王强\","
                + " \"Available\": true, \"QuestionList\": [\"9e000000-0000-4000-8000-000000000006\"], \"IsGroup\": false, \"_userId\": 1001}");
        synchronized (servers.web.db) {
            sent.put("UpdateTime", com.pelvalix.wlkt.util.DateUtils.formatDate(System.currentTimeMillis()));
            servers.web.table("assignmentReceives").add(sent);
        }
        pull(list.findViewById(R.id.assignment_list));
        until(() -> titles(list).equals(asList("机械运动小测", "三角形单元练习")), 10000);
    }

    /** A search by the sender's name keeps to the student's available homework; a withdrawn one stays out. */
    @Test
    public void searchBySender() throws Exception {
        AssignmentListActivity list = openList();
        synchronized (servers.web.db) {
            ObjectNode withdrawn = servers.web.find("assignmentReceives", "CustomName", "全等三角形预习");
            withdrawn.put("Available", false);
            withdrawn.put("UpdateTime", com.pelvalix.wlkt.util.DateUtils.formatDate(System.currentTimeMillis()));
        }
        pull(list.findViewById(R.id.assignment_list));
        until(() -> titles(list).equals(asList("三角形单元练习", "Unit 1 课后作业")), 10000);

        EditText search = list.findViewById(R.id.resource_management_seach);
        search.setText("李华");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        until(() -> titles(list).equals(asList("三角形单元练习")), 5000);
    }

    /**
     * A homework answered by choosing options, with the pen and a photo, and submitted; an
     * unanswered question is counted first. The answers and the time used reach the server and the
     * list shows the homework as submitted.
     */
    @Test
    public void answerAndSubmit() throws Exception {
        // zhangsan's pen, registered; it writes one line (down, move, up) on the paper
        penWrites("3 27 612 1 20 30 120 17\n3 27 612 1 35 33 140 18\n3 27 612 1 50 36 90 19\n");
        ObjectNode pen = servers.web.table("devices").addObject();
        pen.put("UserId", 1001);
        pen.put("Category", 1);
        pen.put("Key", "SmartPen-A1,9C:7B:D2:00:10:01");
        AssignmentListActivity list = openList();
        AssignmentDetailActivity detail = openHomework(list, "三角形单元练习", AssignmentDetailActivity.class);
        View page = detail.findViewById(R.id.webView);
        until(() -> page(page).contains("3. 求角的度数"), 15000);

        // the student opens the first question on the page, picks B, goes on to question 3 and
        // connects the pen, which writes its answer
        for (String[] pick : new String[][]{{"第1题", "B.", Q1}, {"第3题", null, Q3}}) {
            tap(page, pick[0]);
            until(() -> page(page).contains("activeLayer(" + pick[2]), 15000);
            if (pick[1] != null) {
                tap(page, pick[1]);
            }
        }
        tap(detail, R.id.img_main_bluetooth);
        until(() -> page(page).contains("\"Type\":\"Up\"}])"), 15000);

        // submitting with the second question unanswered: the code counts it and asks
        tap(detail, R.id.right_btn);
        until(() -> dialog("还有1道题未作答，确定提交吗？") != null, 15000);
        Dialog ask = dialog("还有1道题未作答，确定提交吗？");
        assertTrue(ask.findViewById(R.id.right).performClick());
        settle(200);
        assertTrue(detail.findViewById(R.id.right_btn).isEnabled());
        assertEquals(0, receive("a5000000-0000-4000-8000-000000000001").path("ReceiveState").asInt());

        // question 2 answered; back on question 3 its line shows as one stroke, and a photo from
        // the camera is added
        tap(page, "第2题");
        until(() -> page(page).contains("activeLayer(" + Q2), 15000);
        tap(page, "A.");
        tap(page, "第3题");
        until(() -> page(page).contains("loadLayer(" + Q3 + ", 1, Answer, {\"ContainorId\":\"Answer\",\"Strokes\":[{\"c\":\"rgba(0,0,0,1)\",\"w\":2,"
                + "\"p\":[[0.2,0.2143],[0.35,0.2357],[0.5,0.2571]]}]})"), 15000);
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        }
        QuestionViewFragment<?> questions = (QuestionViewFragment<?>) detail.getSupportFragmentManager().findFragmentById(R.id.frame_layout_container);
        questions.onActivityResult(104, Activity.RESULT_OK, new Intent().putExtra("cropPath", photo.getPath()));
        until(() -> page(page).contains("insertFile("), 15000);

        // a minute and a half spent on it
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(90));
        tap(detail, R.id.right_btn);
        // past the deadline the code says so, then closes with the result
        until(() -> dialog("提交成功\n已超过截止日期\n请同学下次尽早提交") != null, 15000);
        assertTrue(dialog("提交成功\n已超过截止日期\n请同学下次尽早提交").findViewById(R.id.ok).performClick());
        until(detail::isFinishing, 5000);

        JsonNode receive = receive("a5000000-0000-4000-8000-000000000001");
        assertEquals(1, receive.path("ReceiveState").asInt());
        assertTrue("used " + receive.path("UseTime"), receive.path("UseTime").asInt() >= 90 && receive.path("UseTime").asInt() < 200);
        JsonNode q1 = answer(Q1).path("DataList").get(0);
        assertEquals(asList(2, 1), asList(q1.path("Objective").asInt(), q1.path("State").asInt()));
        assertEquals(5.0, q1.path("Score").asDouble(), 0);
        assertEquals(1, answer(Q2).path("DataList").get(0).path("Objective").asInt());
        String q3Data = remarkText(answer(Q3).path("DataList").get(0).path("RemarkList").get(0).path("Guid").asText());
        assertTrue(q3Data, q3Data.contains("\"Id\"") && q3Data.contains("[[0.2,0.2143],[0.35,0.2357],[0.5,0.2571]]"));
        JsonNode uploaded = null;
        for (JsonNode f : servers.web.table("files")) {
            uploaded = f.path("_uploaded").asBoolean() && f.path("_userId").asInt() == 1001 ? f : uploaded;
        }
        assertNotNull("the photo was uploaded", uploaded);
        assertTrue(q3Data, q3Data.contains(uploaded.path("Guid").asText()));

        // back on the list the homework shows as submitted
        Intent asked = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(asked, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(11, shadowOf(detail).getResultCode());
        until(() -> texts(rowView(list, "三角形单元练习")).contains("提交"), 5000);
    }

    /** A marked homework's results (my answers, the score) and a second note on it sent to the teacher. */
    @Test
    public void resultsAndNotes() throws Exception {
        AssignmentListActivity list = openList();
        AssignmentResultActivity result = openHomework(list, "Unit 1 课后作业", AssignmentResultActivity.class);
        until(() -> texts(result.findViewById(R.id.content_list)).size() >= 10, 15000);
        assertEquals("得分：5/10", ((TextView) result.findViewById(R.id.text_total_score)).getText().toString());
        List<String> rows = texts(result.findViewById(R.id.content_list));
        assertEquals(asList("1", "Past tense forms", "多选题", "A", "A C", "2", "Where did you go", "单选题", "B", "B"),
                trimmed(rows));

        // the first question opened on the page, a note written on it with the pen and sent
        result.findViewById(R.id.homework_questions).performClick();
        View page = result.findViewById(R.id.webView);
        until(() -> page(page).contains("第1题"), 15000);
        tap(page, "第1题");
        until(() -> page(page).contains("activeLayer(" + Q4), 15000);
        result.onData("[{\"x\":10.5,\"y\":20.25,\"p\":200}]");
        until(() -> page(page).contains("smartPenData("), 15000);
        // the teacher's remark: the page's remarks button, then the teacher's row, loads its ink
        tap(page, "点评");
        until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_my_answer_listview) != null, 15000);
        ListView answers = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_my_answer_listview);
        until(() -> answers.getChildCount() == 2, 15000);
        assertTrue(answers.getChildAt(1).findViewById(R.id.tv_subject_name).performClick());
        until(() -> page(page).contains("loadLayer(" + Q4 + ", 1, Comment, {\"ContainorId\":\"Comment\",\"Strokes\""), 15000);
        tap(result, R.id.right_btn);
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 15000);
        assertEquals(AssignmentListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        JsonNode note = null;
        for (JsonNode r : answerRow("ae000000-0000-4000-8000-000000000001").path("DataList").get(0).path("RemarkList")) {
            note = r.path("RemarkType").asInt() == 1 ? r : note;
        }
        assertNotNull("a type-1 note on the answer", note);
        assertTrue(remarkText(note.path("Guid").asText()).contains("Handwriting"));
    }

    /** One homework moved into a chapter from its menu, then two in a batch. */
    @Test
    public void moveIntoChapters() throws Exception {
        AssignmentListActivity list = openList();
        assertTrue(rowView(list, "全等三角形预习").findViewById(R.id.img_menu).performClick());
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.findViewById(R.id.menu_move).performClick());
        PopupWindow chapters = shadowOf(app).getLatestPopupWindow();
        pickChapter(chapters, "第十二章 全等三角形");
        until(() -> "c0000000-0000-4000-8000-000000000004".equals(receive("a5000000-0000-4000-8000-000000000003").path("FolderGuid").asText()), 5000);

        tap(list, R.id.resource_management_edit);
        AssignmentBatchActivity batch = follow(AssignmentBatchActivity.class);
        ListView rows = batch.findViewById(android.R.id.list);
        List<View> ticks = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.cb_batch) != null) {
                ticks.add(rows.getChildAt(i));
            }
        }
        assertEquals(3, ticks.size());
        for (View row : ticks.subList(0, 2)) {
            int at = rows.getPositionForView(row);
            rows.performItemClick(row, at, rows.getItemIdAtPosition(at));
        }
        tap(batch, R.id.batch_menu_move);
        pickChapter(shadowOf(app).getLatestPopupWindow(), "11.2 与三角形有关的角");
        until(batch::isFinishing, 5000);
        assertEquals("c0000000-0000-4000-8000-000000000003", receive("a5000000-0000-4000-8000-000000000001").path("FolderGuid").asText());
        assertEquals("c0000000-0000-4000-8000-000000000003", receive("a5000000-0000-4000-8000-000000000003").path("FolderGuid").asText());
        assertEquals("c0000000-0000-4000-8000-000000000011", receive("a5000000-0000-4000-8000-000000000002").path("FolderGuid").asText());
    }

    /** The list filtered by subject, then by a chapter of a textbook; the choice is kept for the next visit. */
    @Test
    public void chapterFilter() throws Exception {
        AssignmentListActivity list = openList();
        tap(list, R.id.tv_chapter_tree);
        until(() -> list.findViewById(R.id.tree_list_frist) != null && findText(list.findViewById(R.id.tree_list_frist), "数学") != null, 10000);
        ListView subjects = list.findViewById(R.id.tree_list_frist);
        View math = findText(subjects, "数学");
        subjects.performItemClick((View) math.getParent(), subjects.indexOfChild((View) math.getParent()), 0);
        until(() -> titles(list).equals(asList("全等三角形预习", "三角形单元练习")), 5000);

        tap(list, R.id.tv_book_name);
        until(() -> shadowOf(app).getLatestPopupWindow() != null && findText(shadowOf(app).getLatestPopupWindow().getContentView(), "人教版·八年级数学上册") != null, 10000);
        PopupWindow books = shadowOf(app).getLatestPopupWindow();
        assertTrue(findText(books.getContentView(), "人教版·八年级数学上册").performClick());
        ExpandableListView tree = list.findViewById(R.id.tree_list_second);
        until(() -> tree.getChildCount() > 0 && tree.getChildAt(0).findViewById(R.id.group_name) != null, 10000);
        assertEquals("第十一章 三角形", ((TextView) tree.getChildAt(0).findViewById(R.id.group_name)).getText().toString());
        tree.performItemClick(tree.getChildAt(0), 0, tree.getItemIdAtPosition(0));
        until(() -> titles(list).equals(asList("三角形单元练习")), 5000);
        // closing the tree keeps the filter and saves it
        tap(list, R.id.tv_background);
        settle(500);
        list.finish();

        tap(main, R.id.tv_main_electronic_work);
        AssignmentListActivity again = follow(AssignmentListActivity.class);
        until(() -> titles(again).equals(asList("三角形单元练习")), 10000);
    }

    /** A package the server can't hand out: the code's own message, and the row can be tapped again. */
    @Test
    public void downloadFailure() throws Exception {
        AssignmentListActivity list = openList();
        synchronized (servers.web.db) {
            org.codehaus.jackson.node.ArrayNode files = servers.web.table("files");
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).path("Guid").asText().equals("f1000000-0000-4000-8000-000000000017")) {
                    files.remove(i);
                }
            }
        }
        tapRow(list, "全等三角形预习");
        until(() -> "下载失败".equals(toast()), 10000);
        HomeworkInfoBean homework = bean(list, "全等三角形预习");
        assertFalse(homework.isDownloading());
        assertFalse(homework.getIsFileResourceReady());
    }

    /** A status other than 200 (here 401: no session) gives the failed result, not an IOException. */
    @Test
    public void assignmentListRefused() throws Exception {
        assertFalse(com.pelvalix.wlkt.answersync.SyncWebApi.AssignmentListApi.loadAssignmentList(
                asList(java.util.UUID.fromString("a0000000-0000-4000-8000-000000000004")), 15000, 15000).getSuccess());
    }

    // ---- the screens ----

    private MainActivity main;

    private AssignmentListActivity openList() throws Exception {
        main = login("zhangsan", "123456");
        tap(main, R.id.tv_main_electronic_work);
        AssignmentListActivity list = follow(AssignmentListActivity.class);
        until(() -> titles(list).size() == 3, 15000);
        return list;
    }

    /** Taps a homework until its page opens: the first tap downloads its resources, the next opens it. */
    private <T extends Activity> T openHomework(AssignmentListActivity list, String title, Class<T> page) throws Exception {
        tapRow(list, title);
        until(() -> bean(list, title).getIsFileResourceReady(), 15000);
        tapRow(list, title);
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 15000);
        return follow(page);
    }

    /** The dialog on screen that shows the text, or null. */
    private static Dialog dialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    private static ListView rows(AssignmentListActivity list) {
        return list.findViewById(android.R.id.list);
    }

    /** The homework rows the list shows (its header and footer views left out). */
    private static List<View> rowViews(AssignmentListActivity list) {
        List<View> out = new ArrayList<>();
        ListView lv = rows(list);
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (lv.getChildAt(i).findViewById(R.id.tv_title) != null) {
                out.add(lv.getChildAt(i));
            }
        }
        return out;
    }

    private static List<String> titles(AssignmentListActivity list) {
        List<String> out = new ArrayList<>();
        for (View row : rowViews(list)) {
            out.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    private static View rowView(AssignmentListActivity list, String title) {
        int at = titles(list).indexOf(title);
        assertTrue("no row " + title + " in " + titles(list), at >= 0);
        return rowViews(list).get(at);
    }

    private static HomeworkInfoBean bean(AssignmentListActivity list, String title) {
        ListView lv = rows(list);
        return (HomeworkInfoBean) lv.getItemAtPosition(lv.getPositionForView(rowView(list, title)));
    }

    private static void tapRow(AssignmentListActivity list, String title) {
        ListView lv = rows(list);
        View row = rowView(list, title);
        int pos = lv.getPositionForView(row);
        lv.performItemClick(row, pos, lv.getItemIdAtPosition(pos));
    }

    private static void check(RadioGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (text.equals(((RadioButton) group.getChildAt(i)).getText().toString())) {
                ((RadioButton) group.getChildAt(i)).setChecked(true);
            }
        }
    }

    /** In the move popup: the chapter or section of the shown textbook, then save. */
    private void pickChapter(PopupWindow popup, String name) throws Exception {
        ExpandableListView tree = popup.getContentView().findViewById(R.id.tree_list_second);
        until(() -> findText(tree, name) != null, 10000);
        View row = (View) findText(tree, name).getParent();
        int at = tree.indexOfChild(row);
        tree.performItemClick(row, at, tree.getItemIdAtPosition(at));
        assertTrue(popup.getContentView().findViewById(R.id.save).performClick());
    }

    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static List<String> trimmed(List<String> texts) {
        List<String> out = new ArrayList<>();
        for (String t : texts.subList(texts.size() - 10, texts.size())) {
            out.add(t.trim());
        }
        return out;
    }

    /** A pull down on a pull-to-refresh list, as a finger drags it from its top. */
    private static void pull(View list) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        int[] ys = {50, 80, 200, 400, 700};
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
    }

    // ---- what the server stored ----

    private JsonNode receive(String sendGuid) {
        synchronized (servers.web.db) {
            for (JsonNode r : servers.web.table("assignmentReceives")) {
                if (r.path("_userId").asInt() == 1001 && sendGuid.equals(r.path("SendGuid").asText())) {
                    return r;
                }
            }
        }
        throw new AssertionError("no homework " + sendGuid);
    }

    private JsonNode answer(String question) {
        synchronized (servers.web.db) {
            for (JsonNode r : servers.web.table("answers")) {
                if (r.path("UserId").asInt() == 1001 && question.equals(r.path("QuestionGuid").asText())
                        && "a5000000-0000-4000-8000-000000000001".equals(r.path("SourceGuid").asText())) {
                    return r;
                }
            }
        }
        throw new AssertionError("no answer to " + question);
    }

    private JsonNode answerRow(String guid) {
        synchronized (servers.web.db) {
            return servers.web.find("answers", "Guid", guid);
        }
    }

    /** The text of a stored remark (its bytes as the app packs them: length, then gzip). */
    private String remarkText(String guid) {
        JsonNode r;
        synchronized (servers.web.db) {
            r = servers.web.find("remarks", "Guid", guid);
        }
        assertNotNull("no remark " + guid, r);
        try {
            return fcr.Utils.ZipToString(r.path("Remarks").getBinaryValue());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}

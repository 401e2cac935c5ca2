/*
 * Drives the classroom record screens end to end as a logged-in student. Each test opens the
 * record list from its home-screen tile and acts on rows, menus, pickers and web pages, then
 * checks both what the screen shows and the rows in the web API's tables. openRecords fills the
 * shared records and rows fields and waits for the two seeded rows, so row and openMathLesson must
 * run after it. receiver reads the server-side record row, letting a test see what the app changed
 * there or change it behind the app's back.
 */
package com.pelvalix.wlkt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.pulltorefresh.library.PullToRefreshListView;
import com.pelvalix.wlkt.AppTest;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.TestRecordBean;
import com.pelvalix.wlkt.classroomrecord.ClassRoomRecordActivity;
import com.pelvalix.wlkt.classroomrecord.ClassRoomRecordAnswerInterfaceActivity;
import com.pelvalix.wlkt.classroomrecord.ClassRoomRecordBatchActivity;
import com.pelvalix.wlkt.classroomrecord.ClassRoomRecordDetailActivity;
import com.pelvalix.wlkt.classroomrecord.SnapshotDetailActivity;
import com.pelvalix.wlkt.classroomrecord.SnapshotRefreshWebview;
import com.pelvalix.wlkt.database.SnapshotRemarkRepository;
import com.pelvalix.wlkt.database.bean.SnapshotRemarkBean;
import com.pelvalix.wlkt.host.WebApiServer;
import com.pelvalix.wlkt.ui.activity.MainActivity;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The classroom records ("class_rule" tile). */
public class ClassroomRecordTest extends AppTest {

    /**
     * These are the guids of the two seeded records; receiver uses them to find the server rows
     * behind the 数学 and 英语 rows of the list.
     */
    private static final String MATH = "c7000000-0000-4000-8000-000000000001";
    private static final String ENGLISH = "c7000000-0000-4000-8000-000000000002";
    /** The question of the classroom test that zhangsan answered wrong. */
    private static final String WRONG_QUESTION = "9e000000-0000-4000-8000-000000000008";

    /**
     * Both fields are set by openRecords and read by row and the tests. rows is the list inside
     * the pull-to-refresh view, which places header views before the data rows.
     */
    private ClassRoomRecordActivity records;
    private ListView rows;

    private void openRecords() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        tap(main, R.id.tv_main_class_rule);
        records = follow(ClassRoomRecordActivity.class);
        rows = ((PullToRefreshListView) records.findViewById(R.id.classroom_record_list)).getRefreshableView();
        // getCount includes the header views, so the wait adds them: with one header it waits for
        // a count of 3. Comparing with 2 alone would pass or fail depending on the header count.
        until(() -> rows.getCount() == 2 + rows.getHeaderViewsCount(), 10000);
    }

    /** The record list, then the 3月5日 数学 lesson's detail. */
    private ClassRoomRecordDetailActivity openMathLesson() throws Exception {
        openRecords();
        int pos = row("3月5日 数学");
        // row returns an index among the laid-out child views, but performItemClick needs an
        // adapter position, so the first visible position is added. For example, with the list at
        // the top and the row at child 1, position 1 is clicked.
        rows.performItemClick(rows.getChildAt(pos), pos + rows.getFirstVisiblePosition(), 0);
        return follow(ClassRoomRecordDetailActivity.class);
    }

    /**
     * Only the currently laid-out children are searched, not the whole adapter, and the match is a
     * substring of the row's visible texts, so the first matching row wins. A row scrolled off
     * screen is not found, and the error then lists what is shown.
     */
    private int row(String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (screen(rows.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text + " in\n" + screen(rows));
    }

    private ObjectNode receiver(String guid) {
        for (JsonNode r : servers.web.table("classRecordReceivers")) {
            // The match requires both Guid and _userId 1001, because the table can hold one row
            // per receiving user. The cast to ObjectNode lets tests write fields into the row with
            // put.
            if (r.path("Guid").asText().equals(guid) && r.path("_userId").asInt() == 1001) {
                return (ObjectNode) r;
            }
        }
        throw new AssertionError("no record " + guid);
    }

    @Test
    public void recordsRenameAndDelete() throws Exception {
        openRecords();
        String shown = screen(rows);
        assertTrue(shown, shown.contains("3月6日 英语 Unit 1") && shown.contains("3月5日 数学 与三角形有关的角"));

        // the row's menu: rename
        rows.getChildAt(row("3月6日 英语 Unit 1")).findViewById(R.id.img_menu).performClick();
        // The row menu opens as a dialog; its rename item then opens a popup window, which is
        // fetched as the application's latest popup.
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_rename).performClick();
        PopupWindow rename = shadowOf(app).getLatestPopupWindow();
        ((EditText) rename.getContentView().findViewById(R.id.name_et)).setText("英语第一单元");
        rename.getContentView().findViewById(R.id.save).performClick();
        // The test first waits for CustomName to change on the server, then for the list to show
        // the new name, so the screen is checked after the save's round trip.
        until(() -> "英语第一单元".equals(receiver(ENGLISH).path("CustomName").asText()), 10000);
        until(() -> screen(rows).contains("英语第一单元"), 10000);

        // the row's menu: delete
        rows.getChildAt(row("英语第一单元")).findViewById(R.id.img_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_delete).performClick();
        // A single click on menu_delete is expected to set Available to false on the server row,
        // with no confirmation step in between.
        until(() -> !receiver(ENGLISH).path("Available").asBoolean(), 10000);
        until(() -> !screen(rows).contains("英语第一单元"), 10000);
        // The other record must still be available, which shows the delete touched only the chosen
        // row.
        assertTrue(receiver(MATH).path("Available").asBoolean());
    }

    @Test
    public void deleteOfARecordRemovedElsewhere() throws Exception {
        openRecords();
        // meanwhile the record went away on the server (deleted on another device)
        receiver(ENGLISH).put("Available", false);
        rows.getChildAt(row("3月6日 英语 Unit 1")).findViewById(R.id.img_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_delete).performClick();
        // The failure comes from the server's answer and appears as that toast; the check after it
        // makes sure a failed delete leaves the row in the list.
        until(() -> "课堂记录不存在".equals(toast()), 10000);
        assertTrue(screen(rows).contains("3月6日 英语 Unit 1"));
    }

    @Test
    public void batchMoveToChapter() throws Exception {
        openRecords();
        tap(records, R.id.resource_management_edit);
        ClassRoomRecordBatchActivity batch = follow(ClassRoomRecordBatchActivity.class);
        ListView batchRows = ((PullToRefreshListView) batch.findViewById(R.id.batch_list)).getRefreshableView();
        // The wait requires at least two laid-out rows. pos stays -1 if no row matches, and if
        // several rows match, the last one wins.
        until(() -> batchRows.getChildCount() >= 2, 5000);
        int pos = -1;
        for (int i = 0; i < batchRows.getChildCount(); i++) {
            if (screen(batchRows.getChildAt(i)).contains("3月5日 数学")) {
                pos = i;
            }
        }
        batchRows.performItemClick(batchRows.getChildAt(pos), pos + batchRows.getFirstVisiblePosition(), 0);
        tap(batch, R.id.batch_menu_move);

        // the chapter picker shows the subject's book: a section of its tree, save
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        ExpandableListView tree = picker.findViewById(R.id.tree_list_second);
        until(() -> screen(picker).contains("人教版·八年级数学上册") && screen(tree).contains("11.1 与三角形有关的线段"), 10000);
        // Flat position 1 is the row after the first group header, which is the section whose text
        // the wait above required to be shown.
        tree.performItemClick(null, 1, 0);
        picker.findViewById(R.id.save).performClick();
        // Success is judged by the math receiver's FolderGuid on the server and by the batch
        // screen finishing afterwards.
        until(() -> "c0000000-0000-4000-8000-000000000002".equals(receiver(MATH).path("FolderGuid").asText()), 10000);
        until(batch::isFinishing, 10000);
        // Through path, a missing key reads as an empty string, while an explicit JSON null reads
        // as "null". This check therefore expects the English row's null FolderGuid to be
        // untouched by the move.
        assertEquals("null", receiver(ENGLISH).path("FolderGuid").asText());
    }

    @Test
    public void searchAndChapterFilter() throws Exception {
        openRecords();
        EditText search = records.findViewById(R.id.resource_management_seach);
        search.setText("数学");
        // The search runs on this single key-down event; no key-up is sent.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        until(() -> !screen(rows).contains("3月6日 英语 Unit 1"), 10000);
        assertTrue(screen(rows).contains("3月5日 数学 与三角形有关的角"));
        search.setText("");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Clearing the text and searching again brings the full list back.
        until(() -> screen(rows).contains("3月6日 英语 Unit 1"), 10000);

        // the chapter filter: the subject 英语 keeps its record only
        tap(records, R.id.tv_chapter_tree);
        View tree = records.findViewById(R.id.frament_content);
        // The subject list appears inside frament_content only after the tap, so the wait checks
        // that it exists before reading its text.
        until(() -> tree.findViewById(R.id.tree_list_frist) != null && screen(tree.findViewById(R.id.tree_list_frist)).contains("英语"), 10000);
        ListView subjects = tree.findViewById(R.id.tree_list_frist);
        pickSubject(subjects, "英语");
        until(() -> !screen(rows).contains("3月5日 数学"), 10000);
        assertTrue(screen(rows).contains("3月6日 英语 Unit 1"));
        // back to the subjects, 数学, its book, then the section 11.1 that holds no record
        tree.findViewById(R.id.title_cancle).performClick();
        pickSubject(subjects, "数学");
        // After picking 数学, the list must show the math record and no row containing 英语.
        until(() -> screen(rows).contains("3月5日 数学") && !screen(rows).contains("英语"), 10000);
        tree.findViewById(R.id.tv_book_name).performClick();
        ListView books = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.book_list);
        until(() -> books.getChildCount() > 0, 5000);
        // In every laid-out book row that holds the book name, the view carrying that text is
        // clicked, not the row itself.
        for (int i = 0; i < books.getChildCount(); i++) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            books.getChildAt(i).findViewsWithText(found, "人教版·八年级数学上册", View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                found.get(0).performClick();
            }
        }
        ExpandableListView chapters = tree.findViewById(R.id.tree_list_second);
        until(() -> screen(chapters).contains("11.1 与三角形有关的线段"), 10000);
        // Flat position 1 again picks the 11.1 section. After tv_background is tapped, the math
        // record is expected to leave the list.
        chapters.performItemClick(null, 1, 0);
        tap(records, R.id.tv_background);
        until(() -> !screen(rows).contains("3月5日 数学"), 10000);
    }

    private static void pickSubject(ListView subjects, String name) {
        for (int i = 0; i < subjects.getChildCount(); i++) {
            // The row's whole visible text must equal the name plus the trailing newline that
            // screen adds, so 数学 would not match a row reading 数学上册.
            if (screen(subjects.getChildAt(i)).equals(name + "\n")) {
                subjects.performItemClick(subjects.getChildAt(i), i + subjects.getFirstVisiblePosition(), 0);
                return;
            }
        }
        throw new AssertionError("no subject " + name + " in\n" + screen(subjects));
    }

    @Test
    public void snapshots() throws Exception {
        ClassRoomRecordDetailActivity detail = openMathLesson();
        detail.findViewById(R.id.rb_classroom_snapshot).performClick();

        // the page of snapshots loads, and gets the teacher's two pushes with the student's note
        View list = ((SnapshotRefreshWebview) detail.findViewById(R.id.classroom_record_snapshot_view)).getRefreshableView();
        // The page's log of calls from the app shows loadData( once the snapshot data reaches the
        // page.
        until(() -> page(list).contains("loadData("), 10000);
        String shown = page(list);
        // Both push times must appear in order, one per line, and the note's stroke points must
        // appear as the given pairs.
        assertTrue(shown, shown.contains("2025-03-05 09:12\n2025-03-05 09:25\n") && shown.contains("[[0.3,0.4],[0.7,0.4]]"));

        // the first push opens full screen with the note; the next one has none
        tap(list, "2025-03-05 09:12");
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        SnapshotDetailActivity snapshot = follow(SnapshotDetailActivity.class);
        View page = snapshot.findViewById(R.id.screen_share_view);
        until(() -> page(page).contains("loadLayer("), 10000);
        assertTrue(page(page), page(page).contains("snapshot1.png)") && page(page).contains("[[0.3,0.4],[0.7,0.4]]"));
        // the note is on the server already, so there is nothing to upload
        assertEquals(View.GONE, snapshot.findViewById(R.id.iv_upload).getVisibility());
        snapshot.findViewById(R.id.iv_next).performClick();
        until(() -> page(page).contains("snapshot2.png)"), 10000);
        // After moving to the second and last push, the next button is disabled.
        assertFalse(snapshot.findViewById(R.id.iv_next).isEnabled());
        // The first and last index of loadLayer( being equal means it occurs exactly once, so
        // moving to the second push did not load the layer again.
        assertEquals(page(page), page(page).indexOf("loadLayer("), page(page).lastIndexOf("loadLayer("));
    }

    @Test
    public void snapshotNoteTheServerRefusesStaysToUpload() throws Exception {
        ClassRoomRecordDetailActivity detail = openMathLesson();
        detail.findViewById(R.id.rb_classroom_snapshot).performClick();
        View list = ((SnapshotRefreshWebview) detail.findViewById(R.id.classroom_record_snapshot_view)).getRefreshableView();
        until(() -> page(list).contains("loadData("), 10000);
        // the first push's note is on the device only, and the server answers its upload with a failure
        SnapshotRemarkRepository notes = new SnapshotRemarkRepository();
        // The seeded note is fetched by guid and marked not uploaded, so the snapshot screen
        // offers its upload button.
        SnapshotRemarkBean note = notes.getByGuid("7e000000-0000-4000-8000-000000000040");
        note.setUploaded(false);
        notes.saveOrUpdate(note);
        // From here on, every SubmitScreenPushNote call fails with an API error carrying that
        // message.
        servers.web.on("ClassRecord/SubmitScreenPushNote", c -> {
            throw new WebApiServer.ApiError("笔记保存失败");
        });

        tap(list, "2025-03-05 09:12");
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        SnapshotDetailActivity snapshot = follow(SnapshotDetailActivity.class);
        View page = snapshot.findViewById(R.id.screen_share_view);
        until(() -> page(page).contains("loadLayer("), 10000);
        snapshot.findViewById(R.id.iv_upload).performClick();
        // The wait uses the prefix shared by the success and failure toasts, and the next line
        // checks which one it is. String.valueOf turns a missing toast into "null" instead of
        // throwing.
        until(() -> String.valueOf(toast()).startsWith("笔记上云"), 10000);
        assertEquals("笔记上云失败", toast());
        // After the failure, the upload button stays visible and the local note is still marked
        // not uploaded.
        assertEquals(View.VISIBLE, snapshot.findViewById(R.id.iv_upload).getVisibility());
        assertFalse(notes.getByGuid("7e000000-0000-4000-8000-000000000040").isUploaded());
    }

    @Test
    public void testRecordWithoutQuestions() throws Exception {
        // the math lesson also holds a test that the teacher closed before sending a question
        ObjectNode empty = ((ArrayNode) servers.web.find("classRecords", "Guid", MATH).path("TestRecordList")).addObject();
        empty.put("Guid", "7e570000-0000-4000-8000-000000000002");
        empty.put("Name", "随堂练习");
        empty.put("State", 2);
        empty.put("CreateTime", "2025-03-05T09:40:00");
        empty.putArray("GroupList");
        ClassRoomRecordDetailActivity detail = openMathLesson();
        ListView tests = detail.findViewById(R.id.list_view);
        // The row's texts run in layout order: the name, a line with the grade, subject and
        // teacher, the time to the minute, then the question count.
        until(() -> screen(tests).contains("课堂小测\n初二  数学  李华\n2025-03-05 09:18\n2道题"), 10000);
        assertTrue(screen(tests), screen(tests).contains("随堂练习\n初二  数学  李华\n2025-03-05 09:40\n0道题"));
    }

    @Test
    public void reviewTestRecordAndAnswerAgain() throws Exception {
        ClassRoomRecordDetailActivity detail = openMathLesson();
        ListView tests = detail.findViewById(R.id.list_view);
        until(() -> screen(tests).contains("课堂小测\n初二  数学  李华\n2025-03-05 09:18\n2道题"), 10000);
        // The row's bean is taken before any tap so that its file state can be watched.
        TestRecordBean test = (TestRecordBean) tests.getItemAtPosition(0);
        // the first tap fetches the test's question files, the next opens it
        tests.performItemClick(tests.getChildAt(0), 0, 0);
        // Once fileState reaches 1, settle lets 1.2 s of app time pass before the second tap opens
        // the review.
        until(() -> test.getFileState() == 1, 10000);
        settle(1200);
        tests.performItemClick(tests.getChildAt(0), 0, 0);
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        ClassRoomRecordAnswerInterfaceActivity review = follow(ClassRoomRecordAnswerInterfaceActivity.class);
        // The review window shows the recorded time 01:35 somewhere in its texts.
        assertTrue(screen(review.getWindow().getDecorView()).contains("01:35"));

        // the page shows both questions with the student's marked answers
        View page = review.findViewById(R.id.webView);
        until(() -> page(page).contains("loadQuestions(") && page(page).contains("loadAnswers("), 10000);
        // Both marked answers appear in the page text with a tick.
        assertTrue(page(page), page(page).contains("B. B ✓") && page(page).contains("B. 错 ✓"));

        // the student opens the wrong one and writes on it again with the pen
        tap(page, "第2题");
        until(() -> page(page).contains("activeLayer(" + WRONG_QUESTION), 10000);
        // Pen input goes straight into onData as a JSON array holding one point with x, y and p
        // values.
        review.onData("[{\"x\":10.5,\"y\":20.25,\"p\":200}]");
        until(() -> page(page).contains("smartPenData("), 10000);
        // back saves the answer on the device, submit sends it
        review.findViewById(R.id.titleBackBtn).performClick();
        // Pressing back must first save on the device, shown by the save-success toast, before
        // submit is tapped.
        until(() -> app.getString(R.string.class_room_record_save_success).equals(toast()), 10000);
        review.findViewById(R.id.right_btn).performClick();
        until(review::isFinishing, 15000);
        ObjectNode remark = null;
        // Among the remarks of the answer's first data item, the one with RemarkType 1 is looked
        // up in the remarks table; if several match, the last one wins.
        for (JsonNode item : servers.web.find("answers", "Guid", "ae000000-0000-4000-8000-000000000022").path("DataList").get(0).path("RemarkList")) {
            if (item.path("RemarkType").asInt() == 1) {
                remark = servers.web.find("remarks", "Guid", item.path("Guid").asText());
            }
        }
        // The test passes only if that remark exists with Remarks content on the server and the
        // last toast is the cloud-save success message.
        assertTrue("no note on the answer", remark != null && remark.has("Remarks"));
        assertEquals(app.getString(R.string.class_room_record_save_yun_success), toast());
    }
}

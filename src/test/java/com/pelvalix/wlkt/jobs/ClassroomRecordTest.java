package com.pelvalix.wlkt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.pulltorefresh.library.PullToRefreshListView;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.classroomrecord.ClassRoomRecordActivity;
import com.pelvalix.wlkt.classroomrecord.ClassRoomRecordBatchActivity;
import com.pelvalix.wlkt.ui.activity.MainActivity;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J20–J22: the classroom records ("class_rule" tile). */
public class ClassroomRecordTest extends LoggedInTest {

    private static final String MATH = "c7000000-0000-4000-8000-000000000001";
    private static final String ENGLISH = "c7000000-0000-4000-8000-000000000002";

    private ClassRoomRecordActivity records;
    private ListView rows;

    private void openRecords() throws Exception {
        logIn("zhangsan", "123456");
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        tap(main, R.id.tv_main_class_rule);
        records = follow(ClassRoomRecordActivity.class);
        rows = ((PullToRefreshListView) records.findViewById(R.id.classroom_record_list)).getRefreshableView();
        until(() -> rows.getAdapter().getCount() >= 2 + rows.getHeaderViewsCount(), 10000);
    }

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
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_rename).performClick();
        PopupWindow rename = shadowOf(app).getLatestPopupWindow();
        ((EditText) rename.getContentView().findViewById(R.id.name_et)).setText("英语第一单元");
        rename.getContentView().findViewById(R.id.save).performClick();
        until(() -> "英语第一单元".equals(receiver(ENGLISH).path("CustomName").asText()), 10000);
        until(() -> screen(rows).contains("英语第一单元"), 10000);

        // the row's menu: delete
        rows.getChildAt(row("英语第一单元")).findViewById(R.id.img_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_delete).performClick();
        until(() -> !receiver(ENGLISH).path("Available").asBoolean(), 10000);
        until(() -> !screen(rows).contains("英语第一单元"), 10000);
        assertTrue(receiver(MATH).path("Available").asBoolean());
    }

    @Test
    public void batchMoveToChapter() throws Exception {
        openRecords();
        tap(records, R.id.resource_management_edit);
        ClassRoomRecordBatchActivity batch = follow(ClassRoomRecordBatchActivity.class);
        ListView batchRows = ((PullToRefreshListView) batch.findViewById(R.id.batch_list)).getRefreshableView();
        until(() -> batchRows.getChildCount() >= 2, 5000);
        int pos = -1;
        for (int i = 0; i < batchRows.getChildCount(); i++) {
            if (screen(batchRows.getChildAt(i)).contains("3月5日 数学")) {
                pos = i;
            }
        }
        batchRows.performItemClick(batchRows.getChildAt(pos), pos + batchRows.getFirstVisiblePosition(), 0);
        tap(batch, R.id.batch_menu_move);

        // the chapter picker: the book, then a section of its tree, save
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        until(() -> screen(picker).contains("人教版·八年级数学上册"), 10000);
        picker.findViewById(R.id.linear_top).performClick();
        ListView books = picker.findViewById(R.id.tree_list_thread);
        books.performItemClick(books.getChildAt(0), 0, 0);
        ExpandableListView tree = picker.findViewById(R.id.tree_list_second);
        until(() -> screen(tree).contains("11.1 与三角形有关的线段"), 10000);
        tree.performItemClick(null, 1, 0);
        picker.findViewById(R.id.save).performClick();
        until(() -> "c0000000-0000-4000-8000-000000000002".equals(receiver(MATH).path("FolderGuid").asText()), 10000);
        until(batch::isFinishing, 10000);
        assertEquals("null", receiver(ENGLISH).path("FolderGuid").asText());
    }

    @Test
    public void searchAndChapterFilter() throws Exception {
        openRecords();
        EditText search = records.findViewById(R.id.resource_management_seach);
        search.setText("数学");
        search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        settle(2000);
        System.out.println("SEARCH\n" + screen(rows));
        search.setText("");
        search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        settle(2000);
        tap(records, R.id.tv_chapter_tree);
        settle(3000);
        View frag = records.findViewById(R.id.frament_content);
        ListView subjects = frag.findViewById(R.id.tree_list_frist);
        for (int i = 0; i < subjects.getChildCount(); i++) {
            if (screen(subjects.getChildAt(i)).equals("数学\n")) {
                subjects.performItemClick(subjects.getChildAt(i), i, 0);
            }
        }
        settle(3000);
        System.out.println("SUBJ\n" + screen(frag) + "\nROWS\n" + screen(rows));
        ListView books = frag.findViewById(R.id.tree_list_thread);
        books.performItemClick(books.getChildAt(0), 0, 0);
        settle(3000);
        System.out.println("BOOK\n" + screen(frag) + "\nROWS\n" + screen(rows));
        ExpandableListView tree = frag.findViewById(R.id.tree_list_second);
        tree.performItemClick(null, 0, 0);
        settle(2000);
        System.out.println("GROUP\n" + screen(frag) + "\nROWS\n" + screen(rows));
        tap(records, R.id.tv_background);
        settle(2000);
        System.out.println("CLOSED\nROWS\n" + screen(rows));
    }
}

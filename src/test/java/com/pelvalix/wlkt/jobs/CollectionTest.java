/*
 * Robolectric tests that drive the error-question collection screens and check both the views and
 * the rows the fake web server keeps in its "collections", "answers" and "remarks" tables.
 * openSubject logs in, opens the statistics screen and then one subject's question list, storing
 * that list in the shared fields list and groups. The helpers group, row, rename, reopen and
 * openQuestion read those fields, so each test calls openSubject first. reopen and openQuestion
 * replace list, groups and answer after they navigate, and the helpers that read the server tables
 * poll through until because the app writes there asynchronously.
 */
package com.pelvalix.wlkt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.pulltorefresh.library.PullToRefreshExpandableListView;
import com.android.pulltorefresh.library.PullToRefreshListView;
import com.pelvalix.wlkt.AppTest;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.database.bean.ErrorOrCollectionBean;
import com.pelvalix.wlkt.ui.activity.CollectionAnswerActivity;
import com.pelvalix.wlkt.ui.activity.CollectionListActivity;
import com.pelvalix.wlkt.ui.activity.CollectionStatisticsActivity;
import com.pelvalix.wlkt.ui.activity.MainActivity;

import java.util.List;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The error-question collection ("workbook" tile). */
public class CollectionTest extends AppTest {

    /** Seeded error-book rows of zhangsan in 数学: a wrong answer and a collected one. */
    private static final String WRONG = "ae000000-0000-4000-8000-000000000022";
    /**
     * Category 1 goes with WRONG and category 2 with COLLECTED wherever the tests look them up, so
     * an answer GUID alone does not pick out a row in the collections table.
     */
    private static final String COLLECTED = "ae000000-0000-4000-8000-000000000021";
    /** The question of the wrong answer. */
    private static final String QUESTION = "9e000000-0000-4000-8000-000000000008";
    /**
     * A pen stroke, one dot a call as the app sends them; on the page it is one stroke
     * [[0.1,0.2],[0.3,0.25],[0.5,0.3]] (x / 100, y / 140).
     */
    private static final String[] PEN = {"[{\"X\":10,\"Y\":28,\"Type\":\"Down\"}]", "[{\"X\":30,\"Y\":35,\"Type\":\"Move\"}]",
            "[{\"X\":50,\"Y\":42,\"Type\":\"Up\"}]"};

    /**
     * The list screen currently open. openSubject sets it and reopen replaces it, so helpers
     * always act on the newest screen.
     */
    private CollectionListActivity list;
    /**
     * The expandable list inside list, taken from its pull-to-refresh wrapper; it must be fetched
     * again whenever list changes.
     */
    private ExpandableListView groups;

    /** The tile, the statistics by subject, then the subject's question list. */
    private CollectionStatisticsActivity openSubject(String subject) throws Exception {
        // Steps run in order: login, tile, statistics, subject row, then list; each follow picks
        // up the activity the previous tap started.
        MainActivity main = login("zhangsan", "123456");
        tap(main, R.id.tv_main_workbook);
        CollectionStatisticsActivity stats = follow(CollectionStatisticsActivity.class);
        ListView subjects = ((PullToRefreshListView) stats.findViewById(R.id.listView_collection_statistics)).getRefreshableView();
        // Waits for the two seeded subjects beyond the header rows, so the loop below does not
        // scan a list that is still loading.
        until(() -> subjects.getCount() == 2 + subjects.getHeaderViewsCount(), 10000);
        // Data rows start after the headers, so indexes below getHeaderViewsCount are skipped; the
        // loop does not stop at a match and would click every row with that subject name.
        for (int i = subjects.getHeaderViewsCount(); i < subjects.getCount(); i++) {
            if (subject.equals(((ErrorOrCollectionBean) subjects.getItemAtPosition(i)).getSubjectName())) {
                subjects.performItemClick(null, i, subjects.getItemIdAtPosition(i));
            }
        }
        list = follow(CollectionListActivity.class);
        groups = ((PullToRefreshExpandableListView) list.findViewById(R.id.expandableListView_collection)).getRefreshableView();
        // Waits both for groups and for the title bar's refresh spinner to hide, so later screen
        // reads are not cut short by a load still running.
        until(() -> groups.getExpandableListAdapter().getGroupCount() > 0 && ((com.pelvalix.wlkt.view.TitleBar) list.findViewById(R.id.title_bar_collection)).isRefreshHidden(), 10000);
        return stats;
    }

    /**
     * Same lookup as in openSubject, for callers that only hold the statistics activity.
     */
    private static ListView subjectsOf(CollectionStatisticsActivity stats) {
        return ((PullToRefreshListView) stats.findViewById(R.id.listView_collection_statistics)).getRefreshableView();
    }

    private int group(String text) {
        // Scans only the child views currently attached. The returned index is then used as the
        // list position, which holds only while the list shows its first row at the top.
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (screen(groups.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text + " in\n" + screen(groups));
    }

    private ObjectNode collection(String answerGuid, int category) {
        // Returns the first row matching both GUID and category whatever its Available flag, so
        // deleted rows are still found; hasCollection below also requires Available.
        for (org.codehaus.jackson.JsonNode r : servers.web.table("collections")) {
            if (r.path("AnswerGuid").asText().equals(answerGuid) && r.path("Category").asInt() == category) {
                return (ObjectNode) r;
            }
        }
        throw new AssertionError("no collection " + answerGuid);
    }

    @Test
    public void errorBookRenameAndDelete() throws Exception {
        CollectionStatisticsActivity stats = openSubject("数学");
        // (?s) lets .* span line breaks; the statistics text must list 英语 with count 1 before 数学
        // with count 2.
        assertTrue(screen(stats.getWindow().getDecorView()), screen(stats.getWindow().getDecorView()).matches("(?s).*英语\n1\n数学\n2\n.*"));
        String rows = screen(groups);
        assertTrue(rows, rows.contains("三角形内角和\n收藏") && rows.contains("全等三角形的性质\n错题"));

        // the row's menu: rename; the list opened again still shows the renamed row (changed now)
        rename("全等三角形的性质", "全等复习");
        // reopen is needed because the rename must still show after the list loads again from the
        // server.
        reopen(stats, "全等复习");
        assertTrue(screen(groups), screen(groups).contains("三角形内角和"));

        // edit mode: select the collected question, delete
        list.findViewById(R.id.resource_management_edit).performClick();
        // In edit mode an item click selects the row instead of opening the question.
        groups.performItemClick(groups.getChildAt(group("三角形内角和")), group("三角形内角和"), 0);
        tap(list, R.id.menu_delete);
        // Deleting clears Available on the server row rather than removing it, which is why
        // collection can still read it here.
        until(() -> !collection(COLLECTED, 2).path("Available").asBoolean(), 10000);
        until(() -> groups.getExpandableListAdapter().getGroupCount() == 1, 10000);
        // The other row of the same subject must stay available, so only the selected question was
        // deleted.
        assertTrue(collection(WRONG, 1).path("Available").asBoolean());

        // after the delete, a rename: the list opened again shows the row, its spinner off
        rename("全等复习", "全等练习");
        reopen(stats, "全等练习");
    }

    /**
     * Always waits on the CustomName of WRONG, so it is only valid for the row of the wrong
     * answer.
     */
    private void rename(String row, String name) throws Exception {
        groups.getChildAt(group(row)).findViewById(R.id.iv_edt).performClick();
        // The row menu opens as a dialog and the rename form as a popup window, so the test
        // reaches each one through its own shadow lookup.
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_rename).performClick();
        PopupWindow rename = shadowOf(app).getLatestPopupWindow();
        ((EditText) rename.getContentView().findViewById(R.id.name_et)).setText(name);
        rename.getContentView().findViewById(R.id.save).performClick();
        until(() -> name.equals(collection(WRONG, 1).path("CustomName").asText()), 10000);
    }

    /** Back to the statistics, the subject's list opened again, until it shows the row and its spinner is off. */
    private void reopen(CollectionStatisticsActivity stats, String row) throws Exception {
        // The old list is finished first so that follow returns the newly started screen and not
        // the stale one.
        list.finish();
        // Clicks the fixed position 2 with id 1 instead of searching by name, so the statistics
        // list must keep 数学 at position 2.
        subjectsOf(stats).performItemClick(null, 2, 1);
        list = follow(CollectionListActivity.class);
        groups = ((PullToRefreshExpandableListView) list.findViewById(R.id.expandableListView_collection)).getRefreshableView();
        // Both conditions are needed: the row text proves the reload happened, and the hidden
        // spinner proves it has finished.
        until(() -> screen(groups).contains(row) && ((com.pelvalix.wlkt.view.TitleBar) list.findViewById(R.id.title_bar_collection)).isRefreshHidden(), 10000);
    }

    @Test
    public void searchChapterFilterAndMove() throws Exception {
        openSubject("数学");
        EditText search = list.findViewById(R.id.resource_management_seach);
        search.setText("全等");
        // The search runs on an Enter key press, not on text change; the empty search below brings
        // the full list back.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        until(() -> !screen(groups).contains("三角形内角和"), 10000);
        assertTrue(screen(groups).contains("全等三角形的性质"));
        search.setText("");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        until(() -> screen(groups).contains("三角形内角和"), 10000);

        // the chapter filter: the subject's book, then 第十二章 (its sections and itself)
        tap(list, R.id.tv_chapter_tree);
        // The chapter tree is built inside framet_content, so the book name view may not exist
        // until the tree loads.
        View tree = list.findViewById(R.id.framet_content);
        until(() -> tree.findViewById(R.id.tv_book_name) != null && tree.findViewById(R.id.tv_book_name).isShown(), 10000);
        tree.findViewById(R.id.tv_book_name).performClick();
        ListView books = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.book_list);
        // Popup rows are created asynchronously; pick only sees rows that already have child
        // views.
        until(() -> books.getChildCount() > 0, 5000);
        pick(books, "人教版·八年级数学上册");
        ExpandableListView chapters = tree.findViewById(R.id.tree_list_second);
        until(() -> screen(chapters).contains("第十二章 全等三角形"), 10000);
        // Flat position 3 in the chapter tree; it depends on the order in which that book's
        // chapters are loaded.
        chapters.performItemClick(null, 3, 0);
        tap(list, R.id.tv_background);
        // The filter counts as applied once 三角形内角和 drops out of the list while 全等三角形的性质 stays.
        until(() -> !screen(groups).contains("三角形内角和"), 10000);
        assertTrue(screen(groups).contains("全等三角形的性质"));

        // edit mode: select the shown question, move it to 11.1
        list.findViewById(R.id.resource_management_edit).performClick();
        groups.performItemClick(groups.getChildAt(group("全等三角形的性质")), group("全等三角形的性质"), 0);
        tap(list, R.id.menu_move);
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        ExpandableListView sections = picker.findViewById(R.id.tree_list_second);
        until(() -> screen(picker).contains("人教版·八年级数学上册") && screen(sections).contains("11.1 与三角形有关的线段"), 10000);
        // Flat position 1 in the move picker's section tree; save then writes the new folder to
        // the wrong-answer row.
        sections.performItemClick(null, 1, 0);
        picker.findViewById(R.id.save).performClick();
        until(() -> "c0000000-0000-4000-8000-000000000002".equals(collection(WRONG, 1).path("FolderGuid").asText()), 10000);
        // The collected row keeps its folder, showing that only the selected question moved.
        assertEquals("c0000000-0000-4000-8000-000000000003", collection(COLLECTED, 2).path("FolderGuid").asText());
    }

    @Test
    public void renameNeedsAName() throws Exception {
        openSubject("数学");
        groups.getChildAt(group("全等三角形的性质")).findViewById(R.id.iv_edt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.menu_rename).performClick();
        PopupWindow rename = shadowOf(app).getLatestPopupWindow();
        ((EditText) rename.getContentView().findViewById(R.id.name_et)).setText("   ");
        rename.getContentView().findViewById(R.id.save).performClick();
        // A name of only spaces counts as empty: a toast appears, the popup stays open and
        // CustomName remains null.
        until(() -> app.getString(R.string.note_name_null_notify).equals(toast()), 5000);
        assertTrue(rename.isShowing());
        assertTrue(collection(WRONG, 1).path("CustomName").isNull());
    }

    /** Opens a question of the list (the first tap fetches its file); its page once the question is active. */
    private View openQuestion(String name) throws Exception {
        // The first tap only fetches the question file; a second tap is what opens the answer
        // screen.
        if (!row(name).isFileUsable()) {
            groups.performItemClick(groups.getChildAt(group(name)), group(name), 0);
            // the screen loads its list twice on opening: a later load may replace the rows it shows
            until(() -> row(name).isFileUsable() && row(name).getSyncAnswerSuccess() != 1, 10000);
            // The fixed pause lets the second list load land before group is looked up again for
            // the opening tap.
            settle(500);
        }
        groups.performItemClick(groups.getChildAt(group(name)), group(name), 0);
        // Waits for the start intent so follow does not run before the activity has been
        // requested.
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        answer = follow(CollectionAnswerActivity.class);
        View page = answer.findViewById(R.id.webView);
        until(() -> page(page).contains("activeLayer("), 10000);
        return page;
    }

    /**
     * The answer screen opened by openQuestion; redoQuestion drives it directly with pen data.
     */
    private CollectionAnswerActivity answer;

    /** The first collection of the row that shows the name, as the list shows it now. */
    @SuppressWarnings("unchecked")
    private com.pelvalix.wlkt.database.bean.CollectionBean row(String name) {
        // Each group holds a list of CollectionBean; row reads only element 0 of the row's list.
        return ((List<com.pelvalix.wlkt.database.bean.CollectionBean>) groups.getExpandableListAdapter().getGroup(group(name))).get(0);
    }

    @Test
    public void redoQuestion() throws Exception {
        openSubject("数学");
        View page = openQuestion("全等三角形的性质");
        // The page is switched to the question's handwriting layer with layer index 1.
        assertTrue(page(page), page(page).contains("activeLayer(" + QUESTION + ", 1, Handwriting)"));

        // the star on the page: collect the wrong question too
        tap(page, "Favorite");
        // Collecting adds a second, category 2 row for the same answer beside its category 1 row.
        until(() -> hasCollection(WRONG, 2), 10000);
        until(() -> page(page).contains("checkedFunction(Favorite, true)"), 10000);

        // write the correction with the pen in the page's handwriting layer, submit
        for (String dot : PEN) {
            // Each dot goes in a separate call, as the app receives them: Down, Move, Up. For
            // example X 10, Y 28 becomes the point 0.1, 0.2 on the page.
            answer.onData(dot);
        }
        until(() -> page(page).contains("smartPenData("), 10000);
        answer.findViewById(R.id.right_btn).performClick();
        // Submitting closes the screen, so a finishing activity marks that the save was sent.
        until(answer::isFinishing, 15000);
        ObjectNode remark = null;
        // Takes the first DataList entry of the wrong answer and keeps the last remark with
        // RemarkType 1, looked up in the remarks table.
        for (org.codehaus.jackson.JsonNode item : servers.web.find("answers", "Guid", WRONG).path("DataList").get(0).path("RemarkList")) {
            if (item.path("RemarkType").asInt() == 1) {
                remark = servers.web.find("remarks", "Guid", item.path("Guid").asText());
            }
        }
        assertTrue("no note on the answer", remark != null && remark.has("Remarks"));

        // open again: the page shows the note
        answer.finish();
        View again = openQuestion("全等三角形的性质");
        // The stored strokes come back with the scaled points 10/100, 28/140 and so on, which
        // shows the note round-trips through the server.
        until(() -> page(again).contains("1, Handwriting, {\"ContainorId\":\"Handwriting\",\"Strokes\":[{\"c\":\"rgba(0,0,0,1)\",\"w\":2,\"p\":[[0.1,0.2],[0.3,0.25],[0.5,0.3]]}]}"), 10000);
    }

    private boolean hasCollection(String answerGuid, int category) {
        for (org.codehaus.jackson.JsonNode r : servers.web.table("collections")) {
            // Unlike collection, only rows still marked Available count here.
            if (r.path("AnswerGuid").asText().equals(answerGuid) && r.path("Category").asInt() == category && r.path("Available").asBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Taps the row of a list of the chapter popups that shows the text. */
    private static void pick(ListView rows, String text) {
        // Searches each attached row's descendants by text and clicks the first match, failing
        // with the list's screen text if no row has it.
        for (int i = 0; i < rows.getChildCount(); i++) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            rows.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                found.get(0).performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " in\n" + screen(rows));
    }
}

package com.pelvalix.wlkt.jobs;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelvalix.wlkt.AppTest;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.answersync.UserModel;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.ui.activity.AssignmentListActivity;
import com.pelvalix.wlkt.ui.activity.LoginActivity;
import com.pelvalix.wlkt.ui.activity.LogoActivity;
import com.pelvalix.wlkt.ui.activity.MainActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class HomeworkTest extends AppTest {

    /** The app in the state the login chain leaves it (issue 7's job): its own UserModel steps, in order. */
    private void login(String user, String password) throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        open(LogoActivity.class, new Intent(app, LogoActivity.class));
        settle(1500);
        follow(LoginActivity.class);
        UserModel model = new UserModel(null);
        AtomicInteger done = new AtomicInteger();
        Callback cb = new Callback() {
            @Override
            public void onSuccess(Object result) {
                done.incrementAndGet();
            }

            @Override
            public void onFailure(String errMsg, Exception exception) {
                throw new AssertionError("login step failed: " + errMsg, exception);
            }
        };
        model.login(user, password, app, cb);
        until(() -> done.get() == 1, 10000);
        model.loadUserInfo(app, cb);
        until(() -> done.get() == 2, 10000);
        model.loadGradeSubjects(app, cb);
        until(() -> done.get() == 3, 10000);
        model.loadSchoolInfo(app, cb);
        until(() -> done.get() == 4, 10000);
        model.loadSchoolServers(app, 1, 3, cb);
        until(() -> done.get() == 5, 10000);
    }

    private void tmpAssignments() {
        servers.web.on("Assignment/LoadDataList", c -> {
            org.codehaus.jackson.node.ArrayNode out = servers.web.mapper.createArrayNode();
            for (org.codehaus.jackson.JsonNode g : c.json()) {
                org.codehaus.jackson.node.ObjectNode a = out.addObject();
                a.put("AssignmentGuid", g.asText());
                a.put("Name", "A" + g.asText().substring(35));
                a.put("SubjectCode", g.asText().endsWith("2") ? "YY" : "SX");
                a.put("SubjectName", "数学");
                a.put("UpdateTime", "2025-03-01T00:00:00");
                a.put("CreateTime", "2025-03-01T00:00:00");
                org.codehaus.jackson.node.ArrayNode ql = a.putArray("QuestionList");
                int sort = 1;
                for (org.codehaus.jackson.JsonNode r : servers.web.table("assignmentReceives")) {
                    if (r.get("AssignmentGuid").asText().equals(g.asText()) && r.get("_userId").asInt() == 1001) {
                        for (org.codehaus.jackson.JsonNode q : r.get("QuestionList")) {
                            org.codehaus.jackson.node.ObjectNode qi = ql.addObject();
                            qi.put("QuestionGuid", q.asText());
                            qi.put("Index", 1);
                            qi.put("Score", 5.0);
                            qi.put("Sort", sort++);
                        }
                    }
                }
                a.putArray("ChapterGuidList");
            }
            return out;
        });
    }

    @Test
    public void homeworkList() throws Exception {
        tmpAssignments();
        login("zhangsan", "123456");
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        tap(main, R.id.tv_main_electronic_work);
        AssignmentListActivity list = follow(AssignmentListActivity.class);
        settle(3000);
        dump(list.getWindow().getDecorView(), "");
        android.widget.ListView lv = (android.widget.ListView) list.findViewById(android.R.id.list);
        int pos = row(lv, "三角形单元练习");
        lv.performItemClick(lv.getChildAt(pos - lv.getFirstVisiblePosition()), pos, lv.getItemIdAtPosition(pos));
        settle(5000);
        dump(list.getWindow().getDecorView(), "");
        pos = row(lv, "三角形单元练习");
        lv.performItemClick(lv.getChildAt(pos - lv.getFirstVisiblePosition()), pos, lv.getItemIdAtPosition(pos));
        settle(5000);
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity());
        com.pelvalix.wlkt.ui.activity.AssignmentDetailActivity detail = follow(com.pelvalix.wlkt.ui.activity.AssignmentDetailActivity.class);
        settle(2000);
        QuestionPage page = new QuestionPage((android.webkit.WebView) detail.findViewById(R.id.webView));
        System.out.println("URL " + org.robolectric.Shadows.shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        page.loaded();
        pump(page, 3000);
        dump(detail.getWindow().getDecorView(), "");
        String q1 = "9e000000-0000-4000-8000-000000000001", q2 = "9e000000-0000-4000-8000-000000000002", q3 = "9e000000-0000-4000-8000-000000000003";
        System.out.println("STEP open q1");
        page.call("onQuestionDeactivated", "", 0, q1, 1);
        pump(page, 1000);
        page.choose(q1, 1, 2);
        System.out.println("STEP q1->q2");
        page.call("onQuestionDeactivated", q1, 1, q2, 1);
        pump(page, 1000);
        page.choose(q2, 1, 1);
        System.out.println("STEP q2->q3");
        page.call("onQuestionDeactivated", q2, 1, q3, 1);
        pump(page, 1000);
        page.write(q3, 1, "Answer", "{\"ContainorId\":\"Answer\",\"Strokes\":[{\"c\":\"rgba(0,0,0,1)\",\"w\":2,\"p\":[[0.1,0.1],[0.2,0.3]]}]}");
        System.out.println("STEP submit");
        tap(detail, R.id.right_btn);
        pump(page, 5000);
        dump(detail.getWindow().getDecorView(), "");
        System.out.println("RESULT " + org.robolectric.Shadows.shadowOf(detail).getResultCode() + " finishing=" + detail.isFinishing());
        System.out.println("DIALOG " + org.robolectric.shadows.ShadowAlertDialog.getLatestDialog());
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.app.Dialog dlg = org.robolectric.shadows.ShadowAlertDialog.getLatestDialog();
        dump(dlg.getWindow().getDecorView(), "D ");
        assertTrue(dlg.findViewById(R.id.ok).performClick());
        settle(500);
        System.out.println("RESULT " + org.robolectric.Shadows.shadowOf(detail).getResultCode() + " finishing=" + detail.isFinishing());
        Intent req = org.robolectric.Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(list).receiveResult(req, org.robolectric.Shadows.shadowOf(detail).getResultCode(), org.robolectric.Shadows.shadowOf(detail).getResultIntent());
        settle(3000);
        dump(list.getWindow().getDecorView(), "");
        System.out.println(servers.web.table("assignmentReceives"));
    }

    @Test
    public void results() throws Exception {
        tmpAssignments();
        login("zhangsan", "123456");
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        tap(main, R.id.tv_main_electronic_work);
        AssignmentListActivity list = follow(AssignmentListActivity.class);
        settle(3000);
        android.widget.ListView lv = (android.widget.ListView) list.findViewById(android.R.id.list);
        int pos = row(lv, "Unit 1 课后作业");
        lv.performItemClick(lv.getChildAt(pos - lv.getFirstVisiblePosition()), pos, lv.getItemIdAtPosition(pos));
        settle(4000);
        pos = row(lv, "Unit 1 课后作业");
        lv.performItemClick(lv.getChildAt(pos - lv.getFirstVisiblePosition()), pos, lv.getItemIdAtPosition(pos));
        settle(4000);
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity());
        com.pelvalix.wlkt.ui.activity.AssignmentResultActivity res = follow(com.pelvalix.wlkt.ui.activity.AssignmentResultActivity.class);
        settle(1000);
        QuestionPage page = new QuestionPage((android.webkit.WebView) res.findViewById(R.id.webView));
        page.loaded();
        pump(page, 3000);
        dump(res.getWindow().getDecorView(), "");
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.widget.ListView stats = (android.widget.ListView) res.findViewById(R.id.content_list);
        System.out.println("STEP row 1");
        stats.performItemClick(stats.getChildAt(0), 0, 0);
        pump(page, 2000);
        String q4 = "9e000000-0000-4000-8000-000000000004";
        page.write(q4, 1, "Handwriting", "{\"ContainorId\":\"Handwriting\",\"Strokes\":[{\"c\":\"rgba(255,0,0,1)\",\"w\":2,\"p\":[[0.5,0.5],[0.6,0.7]]}]}");
        System.out.println("STEP submit notes");
        tap(res, R.id.right_btn);
        pump(page, 4000);
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity());
        System.out.println("REMARKS " + servers.web.table("remarks"));
    }

    @Test
    public void moves() throws Exception {
        tmpAssignments();
        login("zhangsan", "123456");
        MainActivity main = open(MainActivity.class, new Intent(app, MainActivity.class));
        tap(main, R.id.tv_main_electronic_work);
        AssignmentListActivity list = follow(AssignmentListActivity.class);
        settle(3000);
        System.out.println("STEP chapter tree");
        tap(list, R.id.tv_chapter_tree);
        settle(1500);
        dump(list.getWindow().getDecorView(), "");
        android.widget.ListView subjects = (android.widget.ListView) list.findViewById(R.id.tree_list_frist);
        for (int i = 0; i < subjects.getAdapter().getCount(); i++) System.out.println("SUBJECT " + i + " " + subjects.getAdapter().getItem(i));
        System.out.println("STEP menu");
        android.widget.ListView lv = (android.widget.ListView) list.findViewById(android.R.id.list);
        int pos = row(lv, "全等三角形预习");
        assertTrue(lv.getChildAt(pos - lv.getFirstVisiblePosition()).findViewById(R.id.img_menu).performClick());
        settle(500);
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dump(menu.getWindow().getDecorView(), "M ");
        assertTrue(menu.findViewById(R.id.menu_move).performClick());
        settle(1500);
        android.widget.PopupWindow pw = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        dump(pw.getContentView(), "P ");
        android.widget.ExpandableListView tree = (android.widget.ExpandableListView) pw.getContentView().findViewById(R.id.tree_list_second);
        int g = -1;
        for (int i = 0; i < tree.getCount(); i++) {
            android.view.View v = tree.getChildAt(i);
            if (v != null && v.findViewById(R.id.group_name) != null && "第十二章 全等三角形".equals(((android.widget.TextView) v.findViewById(R.id.group_name)).getText().toString())) g = i;
        }
        System.out.println("STEP pick group at " + g);
        tree.performItemClick(tree.getChildAt(g), g, tree.getItemIdAtPosition(g));
        assertTrue(pw.getContentView().findViewById(R.id.save).performClick());
        settle(3000);
        System.out.println("MOVED " + servers.web.table("assignmentReceives"));
        dump(list.getWindow().getDecorView(), "");
        System.out.println("STEP filter 数学 / 第十一章");
        tap(list, R.id.tv_chapter_tree);
        settle(500);
        subjects.performItemClick(subjects.getChildAt(2), 2, 2);
        settle(1000);
        dump(list.findViewById(R.id.frament_content), "F ");
        tap(list, R.id.tv_book_name);
        settle(500);
        android.widget.PopupWindow books = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        dump(books.getContentView(), "K ");
        android.widget.ListView bl = (android.widget.ListView) books.getContentView().findViewById(R.id.book_list);
        for (int i = 0; i < bl.getChildCount(); i++) {
            android.widget.TextView t = findText(bl.getChildAt(i), "人教版·八年级数学上册");
            if (t != null) assertTrue(t.performClick());
        }
        settle(1000);
        dump(list.findViewById(R.id.frament_content), "F ");
        android.widget.ExpandableListView ctree = (android.widget.ExpandableListView) list.findViewById(R.id.frament_content).findViewById(R.id.tree_list_second);
        ctree.performItemClick(ctree.getChildAt(0), 0, ctree.getItemIdAtPosition(0));
        settle(1500);
        dump(list.findViewById(android.R.id.list), "L ");
        tap(list, R.id.title_cancle);
        settle(300);
        tap(list, R.id.tv_background);
        settle(500);
        dump(list.findViewById(android.R.id.list), "L2 ");
        System.out.println("STEP batch");
        tap(list, R.id.resource_management_edit);
        settle(500);
        com.pelvalix.wlkt.ui.activity.AssignmentBatchActivity batch = follow(com.pelvalix.wlkt.ui.activity.AssignmentBatchActivity.class);
        settle(500);
        android.widget.ListView bl2 = (android.widget.ListView) batch.findViewById(android.R.id.list);
        for (int i = 0; i < bl2.getAdapter().getCount(); i++) bl2.performItemClick(bl2.getChildAt(i), i, i);
        tap(batch, R.id.batch_menu_move);
        settle(1000);
        android.widget.PopupWindow pw2 = org.robolectric.Shadows.shadowOf(app).getLatestPopupWindow();
        dump(pw2.getContentView(), "P2 ");
        android.widget.ExpandableListView tree2 = (android.widget.ExpandableListView) pw2.getContentView().findViewById(R.id.tree_list_second);
        android.widget.TextView child = findText(tree2, "11.2 与三角形有关的角");
        int cp = tree2.indexOfChild((android.view.View) child.getParent());
        tree2.performItemClick(tree2.getChildAt(cp), cp, tree2.getItemIdAtPosition(cp));
        assertTrue(pw2.getContentView().findViewById(R.id.save).performClick());
        settle(2000);
        System.out.println("BATCH finishing " + batch.isFinishing());
        System.out.println("MOVED " + servers.web.table("assignmentReceives"));
    }

    private void pump(QuestionPage page, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            settle(50);
            for (QuestionPage.Call c : page.answer()) System.out.println("PAGE " + (c.toString().length() > 300 ? c.toString().substring(0, 300) : c));
        }
    }

    static android.widget.TextView findText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return (android.widget.TextView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.TextView t = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static int row(android.widget.ListView lv, String title) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object o = lv.getAdapter().getItem(i);
            if (o instanceof com.pelvalix.wlkt.database.bean.HomeworkInfoBean && title.equals(((com.pelvalix.wlkt.database.bean.HomeworkInfoBean) o).getCustomName())) return i;
        }
        throw new AssertionError("no row " + title);
    }

    static void dump(android.view.View v, String indent) {
        if (v.getVisibility() != android.view.View.VISIBLE) return;
        String text = v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : "";
        String id = "";
        if (v.getId() != android.view.View.NO_ID) {
            try { id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { }
        }
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}

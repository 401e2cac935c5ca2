package com.pelvalix.wlkt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.pulltorefresh.library.PullToRefreshListView;
import com.beldatia.library.SwipeItemLayout;
import com.pelvalix.wlkt.AppTest;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.database.MessageDao;
import com.pelvalix.wlkt.message.AddMessageActivity;
import com.pelvalix.wlkt.message.MessageDetailActivity;
import com.pelvalix.wlkt.message.MessageListActivity;
import com.pelvalix.wlkt.microcourse.MicroCoursewareListActivity;
import com.pelvalix.wlkt.ui.activity.AssignmentListActivity;
import com.pelvalix.wlkt.ui.activity.MainActivity;

import org.codehaus.jackson.JsonNode;
import org.junit.Test;

/** Messages to and from teachers. */
public class MessageTest extends AppTest {

    /** The list, a conversation with its reply, and the swipe menu's delete. */
    @Test
    public void readReplyAndDelete() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        tap(main, R.id.img_main_sms);
        MessageListActivity list = follow(MessageListActivity.class);
        ListView rows = list.findViewById(R.id.swipelist);
        // the header row, the pinned system message, then the teacher's conversation
        until(() -> rows.getAdapter().getCount() == 3, 10000);
        assertEquals("[系统消息, 2025-03-04 17:01, 新微课《三角形内角和定理》已发布，请在周三前观看。, "
                + "李华老师, 2025-03-05 09:00, 张三，你的订正做得很好，继续保持。]", texts(rows).toString());

        rows.performItemClick(rows.getChildAt(2), 2, 2);
        MessageDetailActivity detail = follow(MessageDetailActivity.class);
        ListView chat = ((PullToRefreshListView) detail.findViewById(R.id.message_list)).getRefreshableView();
        until(() -> texts(chat).contains("张三，你的订正做得很好，继续保持。"), 5000);
        type(detail, R.id.content_et, "老师，我订正好了。");
        tap(detail, R.id.send_img);
        until(() -> texts(chat).contains("老师，我订正好了。"), 10000);
        JsonNode sent = lastMessage();
        assertEquals("老师，我订正好了。", sent.path("Content").asText());
        assertEquals(1001, sent.path("SendUserId").asInt());
        assertEquals("[2001]", sent.path("_receiveUserIds").toString());
        assertTrue(texts(chat).contains("我"));

        // swipe the conversation open and tap its delete button
        detail.finish();
        SwipeItemLayout row = (SwipeItemLayout) rows.getChildAt(2);
        row.openMenu();
        ((ViewGroup) row.getMenuView()).getChildAt(0).performClick();
        until(() -> rows.getAdapter().getCount() == 2, 5000);
        settle(500);
        // reopened, the list is built from the local table again: the conversation stays gone
        list.finish();
        tap(main, R.id.img_main_sms);
        MessageListActivity again = follow(MessageListActivity.class);
        ListView rows2 = again.findViewById(R.id.swipelist);
        until(() -> rows2.getAdapter().getCount() == 2, 10000);
        settle(500);
        assertFalse(texts(rows2).toString(), texts(rows2).contains("李华老师"));
    }

    /** Every row deleted, the reload finds nothing: the list shows no row, not the deleted ones. */
    @Test
    public void reloadAfterAllDeleted() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        tap(main, R.id.img_main_sms);
        MessageListActivity list = follow(MessageListActivity.class);
        ListView rows = list.findViewById(R.id.swipelist);
        until(() -> rows.getCount() == 3, 10000);
        MessageDao stored = new MessageDao();
        // the system messages go; reloaded, an empty system row stays pinned above the conversation
        SwipeItemLayout system = (SwipeItemLayout) rows.getChildAt(1);
        system.openMenu();
        ((ViewGroup) system.getMenuView()).getChildAt(0).performClick();
        until(() -> rows.getCount() == 2 && stored.querySystemMessages().isEmpty(), 5000);
        list.refreshList();
        until(() -> rows.getCount() == 3, 10000);
        // the conversation goes too; reloaded, nothing is left to list
        SwipeItemLayout chat = (SwipeItemLayout) rows.getChildAt(2);
        chat.openMenu();
        ((ViewGroup) chat.getMenuView()).getChildAt(0).performClick();
        until(() -> rows.getCount() == 2 && stored.queryMessagesByUser(2001).isEmpty(), 5000);
        list.refreshList();
        until(() -> rows.getCount() == 1, 10000);
    }

    /** The system messages: read only; a reminder opens the homework or micro-course list. */
    @Test
    public void reminderLinks() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        tap(main, R.id.img_main_sms);
        MessageListActivity list = follow(MessageListActivity.class);
        ListView rows = list.findViewById(R.id.swipelist);
        until(() -> rows.getAdapter().getCount() == 3, 10000);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        MessageDetailActivity detail = follow(MessageDetailActivity.class);
        ListView chat = ((PullToRefreshListView) detail.findViewById(R.id.message_list)).getRefreshableView();
        until(() -> texts(chat).contains("新微课《三角形内角和定理》已发布，请在周三前观看。"), 5000);
        assertEquals(View.GONE, detail.findViewById(R.id.linear_bottom).getVisibility());
        // oldest first: the homework reminder, the maintenance notice (no link), the micro-course reminder
        assertEquals("[系统消息, 2025-03-03 08:05, 同学们，今晚请完成《三角形单元练习》，周一上课讲评。, 查看, "
                + "系统消息, 2025-03-04 12:00, 平台将于本周六 22:00-23:00 维护升级，期间暂停服务。, "
                + "系统消息, 2025-03-04 17:01, 新微课《三角形内角和定理》已发布，请在周三前观看。, 查看]", texts(chat).toString());
        row(chat, "同学们，今晚请完成《三角形单元练习》，周一上课讲评。").findViewById(R.id.tv_find).performClick();
        assertEquals(AssignmentListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        row(chat, "新微课《三角形内角和定理》已发布，请在周三前观看。").findViewById(R.id.tv_find).performClick();
        assertEquals(MicroCoursewareListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** "+": pick a teacher in the popup, then write and send a new message. */
    @Test
    public void newMessageToTeacher() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        tap(main, R.id.img_main_sms);
        MessageListActivity list = follow(MessageListActivity.class);
        ListView rows = list.findViewById(R.id.swipelist);
        until(() -> rows.getAdapter().getCount() == 3, 10000);
        // offline, "+" only tells the user to check the network
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        // (a popup that an earlier test's leftover work showed on this app may already be there)
        PopupWindow before = shadowOf(app).getLatestPopupWindow();
        tap(list, R.id.edit_btn);
        assertEquals(app.getString(R.string.check_network_for_network), toast());
        assertSame(before, shadowOf(app).getLatestPopupWindow());
        shadowOf(network).setActiveNetworkInfo(online);

        tap(list, R.id.edit_btn);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView teachers = popup.getContentView().findViewById(R.id.list_view);
        assertEquals(2, teachers.getAdapter().getCount());
        // 赵敏 (the class's teachers: 李华, 赵敏)
        teachers.performItemClick(null, 1, 1);
        popup.getContentView().findViewById(R.id.save).performClick();
        AddMessageActivity add = follow(AddMessageActivity.class);
        assertTrue(texts(add.getWindow().getDecorView()).contains("赵敏"));

        tap(add, R.id.send_img);
        assertEquals(app.getString(R.string.message_add_input_content), toast());
        type(add, R.id.content_et, "赵老师，明天的听写范围是哪些？");
        tap(add, R.id.send_img);
        until(add::isFinishing, 10000);
        JsonNode sent = lastMessage();
        assertEquals("赵老师，明天的听写范围是哪些？", sent.path("Content").asText());
        assertEquals("[2002]", sent.path("_receiveUserIds").toString());

        // back on the list, which reloads: the new conversation is there under the teacher's name
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        until(() -> texts(rows).contains("赵敏老师"), 10000);
        assertTrue(texts(rows).contains("赵老师，明天的听写范围是哪些？"));
    }

    /** The shown row of the list that holds the text. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private JsonNode lastMessage() {
        JsonNode t = servers.web.table("messages");
        return t.get(t.size() - 1);
    }
}

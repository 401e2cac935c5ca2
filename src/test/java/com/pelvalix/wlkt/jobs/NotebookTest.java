package com.pelvalix.wlkt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvalix.wlkt.AppTest;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.answersync.NoteDetailModel;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.NoteDetailDao;
import com.pelvalix.wlkt.database.PenOneStrokeDao;
import com.pelvalix.wlkt.database.bean.NoteDetailBean;
import com.pelvalix.wlkt.pen.PenViewControl;
import com.pelvalix.wlkt.service.USBService;
import com.pelvalix.wlkt.ui.activity.BluetoothSettingActivity;
import com.pelvalix.wlkt.ui.activity.LoginActivity;
import com.pelvalix.wlkt.ui.activity.LogoActivity;
import com.pelvalix.wlkt.ui.activity.MainActivity;
import com.pelvalix.wlkt.ui.activity.NoteDetailActivity;
import com.pelvalix.wlkt.ui.activity.NotebookHomeActivity;
import com.pelvalix.wlkt.ui.activity.SettingActivity;

import fcr.Utils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Deque;
import java.util.List;
import java.util.UUID;

import kr.dravevel.sdk.pen.PenCtrl;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Notebooks and the smart pen. The notebook page (Notebook.html) runs in the web view
 * (ShadowHtmlWebView): the user turns its pages. The pen is the SDK's stand-in fed from
 * stubs/host/pen/notebook.dots.
 */
public class NotebookTest extends AppTest {

    private static final String ENGLISH = "8b000000-0000-4000-8000-000000000002";
    private static final String PAGE5 = "{\"page\":5,\"strokes\":[[10,10,18,22],[30,10,38,12]]}";
    private static final String PAGE6 = "{\"page\":6,\"strokes\":[[40,40,46,48]],\"note\":\"p6\"}";

    /** The screens the user has open, the top one first (Android's back stack). */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Before
    public void penOff() {
        // the pen stand-in, its control and the open-notebook flag are singletons of the app
        PenCtrl.getInstance().disconnect();
        PenCtrl.getInstance().setListener(null);
        PenViewControl.release();
        ConfigData.sIsNoteBookOpen = false;
        System.setProperty(PenCtrl.DOTS_PROPERTY, new File("stubs/host/pen/notebook.dots").getAbsolutePath());
    }

    /** The notebook list from the server; create, rename and delete one. */
    @Test
    public void notebooksAreListedCreatedRenamedAndDeleted() throws Exception {
        MainActivity main = logIn("zhangsan", "123456");
        tap(main, R.id.tv_main_notebook);
        NotebookHomeActivity home = next(NotebookHomeActivity.class);
        until(() -> text(home, R.id.tv_home_note_size).equals("2/2本"), 5000);
        assertTrue(notebookView(home, "数学课堂笔记") != null && notebookView(home, "英语单词本") != null);

        // a changed subject enables saving, but the empty name is refused with the code's message
        tap(home, R.id.img_note_addNote);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        ((Spinner) popup.findViewById(R.id.spinner)).setSelection(3);
        settle(100);
        assertTrue(popup.findViewById(R.id.note_save).performClick());
        assertEquals("名称不能为空", toast());
        ((TextView) popup.findViewById(R.id.note_name_et)).setText("物理错题本");
        assertTrue(popup.findViewById(R.id.note_save).performClick());
        until(() -> text(home, R.id.tv_home_note_size).equals("3/3本"), 5000);
        JsonNode created = servers.web.find("notebooks", "Name", "物理错题本");
        assertEquals(1001, created.get("CreateUserId").asInt());
        assertEquals("WL", created.get("SubjectCode").asText());
        assertEquals("物理", text(notebookView(home, "物理错题本"), R.id.tv_note_type));

        tap(home, R.id.img_note_editor);
        popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("物理错题本", ((TextView) popup.findViewById(R.id.note_name_et)).getText().toString());
        ((TextView) popup.findViewById(R.id.note_name_et)).setText("物理笔记");
        assertTrue(popup.findViewById(R.id.note_save).performClick());
        until(() -> notebookView(home, "物理笔记") != null, 5000);
        assertEquals("物理笔记", created.get("Name").asText());
        assertEquals("WL", created.get("SubjectCode").asText());
        assertEquals("物理", text(notebookView(home, "物理笔记"), R.id.tv_note_type));

        tap(home, R.id.img_note_delete);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.left).performClick());
        until(() -> text(home, R.id.tv_home_note_size).equals("2/2本"), 5000);
        assertFalse(created.get("Available").asBoolean());
        assertTrue(notebookView(home, "物理笔记") == null);
    }

    /** The notebook list's sync: reopening asks only for what changed since the last sync; a notebook deleted elsewhere goes. */
    @Test
    public void reopeningSyncsWhatChangedElsewhere() throws Exception {
        MainActivity main = logIn("zhangsan", "123456");
        tap(main, R.id.tv_main_notebook);
        NotebookHomeActivity home = next(NotebookHomeActivity.class);
        until(() -> text(home, R.id.tv_home_note_size).equals("2/2本"), 5000);
        back();

        // on another device: the maths notebook is deleted, and a new one is made
        ObjectNode maths = servers.web.find("notebooks", "Guid", "8b000000-0000-4000-8000-000000000001");
        maths.put("Available", false);
        maths.put("UpdateTime", "2030-01-01T00:00:00");
        ObjectNode chem = servers.web.table("notebooks").addObject();
        chem.put("Id", 9);
        chem.put("Guid", UUID.randomUUID().toString());
        chem.put("Name", "化学笔记");
        chem.put("SubjectCode", "HX");
        chem.put("CreateUserId", 1001);
        chem.put("Available", true);
        chem.put("IndexCount", 3);
        chem.put("BookCover", "4");
        chem.put("CreateTime", "2030-01-01T00:00:00");
        chem.put("UpdateTime", "2030-01-01T00:00:00");
        tap(main, R.id.tv_main_notebook);
        NotebookHomeActivity again = next(NotebookHomeActivity.class);
        until(() -> notebookView(again, "化学笔记") != null, 5000);
        assertEquals("2/2本", text(again, R.id.tv_home_note_size));
        assertTrue(notebookView(again, "数学课堂笔记") == null);
        // unchanged since the last sync, so not sent again: kept from the local table
        assertTrue(notebookView(again, "英语单词本") != null);
        assertEquals("共3页", text(notebookView(again, "化学笔记"), R.id.note_num));
    }

    /** Write on a notebook page with the pen; colour, size, eraser, page change; back saves the pages. */
    @Test
    public void penWritingOnNotebookPages() throws Exception {
        registeredPen();
        MainActivity main = logIn("zhangsan", "123456");
        tap(main, R.id.tv_main_notebook);
        NotebookHomeActivity home = next(NotebookHomeActivity.class);
        until(() -> notebookView(home, "英语单词本") != null, 5000);
        assertTrue(notebookView(home, "英语单词本").performClick());
        NoteDetailActivity detail = next(NoteDetailActivity.class);
        WebView page = detail.findViewById(R.id.note_webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/html/Notebook.html"));
        assertTrue(new File(Uri.parse(shadowOf(page).getLastLoadedUrl()).getPath()).isFile());
        until(() -> page(page).contains("onFrameCompleted("), 5000);

        // the pen writes on pages 5 and 6 of the paper notebook while the screen shows no page
        tap(detail, R.id.img_note_bluetooth);
        until(() -> page(page).contains("activedPage(5)") && page(page).contains("smartPenData("), 5000);
        assertTrue(page(page), page(page).contains("\"PageId\":5"));

        tap(detail, R.id.rb_note_setPenColorImg);
        clickChild(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.gridLayout), 0);
        until(() -> page(page).contains("setPenColor(" + 0xFFE60012 + ")"), 5000);
        tap(detail, R.id.rb_check_box_set_pen_size);
        clickChild(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.linear_layout_circular), 2);
        until(() -> page(page).contains("setPenWidth(4)"), 5000);
        tap(detail, R.id.rb_note_cleanPenDataImg);
        until(() -> page(page).contains("setEditMode(Erasing)"), 5000);

        // the page turns to page 6: page 5 is saved and the pen's dots of page 6 are shown
        tap(page, "下一页");
        until(() -> page(page).contains("savePageData(5, true)") && page(page).contains("activedPage(6)"), 5000);
        until(() -> page(page).contains("smartPenData(") && page(page).contains("\"PageId\":6"), 5000);

        // the back arrow saves page 6 and closes the screen
        View header = ((ViewGroup) page.getParent()).getChildAt(0);
        assertTrue(((ViewGroup) header).getChildAt(0).performClick());
        until(() -> page(page).contains("savePageData(6, true)"), 5000);
        closed();
        List<NoteDetailBean> pages = new NoteDetailDao().getNoteDetails(UUID.fromString(ENGLISH));
        assertEquals(2, pages.size());
        assertTrue(pages.get(0).getContent(), pages.get(0).getContent().startsWith("{\"ContainorId\":\"5\",\"Strokes\":[{"));
        assertTrue(pages.get(1).getContent(), pages.get(1).getContent().startsWith("{\"ContainorId\":\"6\",\"Strokes\":[{"));
        View cover = notebookView(home, "英语单词本");
        assertEquals("共2页", text(cover, R.id.note_num));
        assertEquals(View.VISIBLE, cover.findViewById(R.id.note_nt_line).getVisibility());
        assertTrue(home.findViewById(R.id.img_send_note).isEnabled());
    }

    /** The pages not yet sent go to the server, one by one, with the progress dialog. */
    @Test
    public void notePagesAreUploaded() throws Exception {
        MainActivity main = logIn("zhangsan", "123456");
        writtenPages();
        tap(main, R.id.tv_main_notebook);
        NotebookHomeActivity home = next(NotebookHomeActivity.class);
        until(() -> notebookView(home, "英语单词本") != null, 5000);
        assertEquals("有未上传的笔记", text(notebookView(home, "英语单词本"), R.id.note_need_updateSize));

        tap(home, R.id.img_send_note);
        until(() -> "正在上传1/2".equals(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.note_load_size)), 5000);
        // the pages go 200 ms and 100 ms apart
        pass(300);
        until(() -> "上传成功".equals(toast()), 5000);
        List<JsonNode> stored = pagesOnServer();
        // the next page leaves without waiting for the answer: the server may store them in either order
        stored.sort(java.util.Comparator.comparingInt(p -> p.get("Index").asInt()));
        assertEquals(2, stored.size());
        assertEquals(PAGE5, unzip(stored.get(0).get("NoteData").asText()));
        assertEquals(5, stored.get(0).get("Index").asInt());
        assertEquals(PAGE6, unzip(stored.get(1).get("NoteData").asText()));
        assertEquals(2, servers.web.find("notebooks", "Guid", ENGLISH).get("IndexCount").asInt());
        assertFalse(home.findViewById(R.id.img_send_note).isEnabled());
        assertEquals(0, new NoteDetailDao().countUpdatedPages(UUID.fromString(ENGLISH)));
    }

    /** A page written again with new content of the same length keeps the new content. */
    @Test
    public void pageRewrittenToTheSameLengthIsSaved() throws Exception {
        logIn("zhangsan", "123456");
        writtenPages();
        String again = PAGE5.replace("22]", "23]");
        new NoteDetailModel(null).saveNote(again, 5, UUID.fromString(ENGLISH));
        assertEquals(again, new NoteDetailDao().getNoteDetails(UUID.fromString(ENGLISH)).get(0).getContent());
    }

    /** A class test starting (info_type 3) stops the upload; the page already on its way still goes. */
    @Test
    public void classTestStopsTheUpload() throws Exception {
        MainActivity main = logIn("zhangsan", "123456");
        writtenPages();
        tap(main, R.id.tv_main_notebook);
        NotebookHomeActivity home = next(NotebookHomeActivity.class);
        until(() -> notebookView(home, "英语单词本") != null, 5000);
        tap(home, R.id.img_send_note);
        Dialog progress = ShadowDialog.getLatestDialog();
        // the app's clock holds still until the broadcast is sent, so the second page can't leave first
        for (long end = System.currentTimeMillis() + 30000; !"正在上传1/2".equals(text(progress.getWindow().getDecorView(), R.id.note_load_size)); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        app.sendBroadcast(new Intent("have.class.test.action").putExtra("info_type", 3));
        settle(200);
        assertFalse(progress.isShowing());
        pass(1000);
        settle(1000);
        assertEquals(1, pagesOnServer().size());
        assertEquals(1, new NoteDetailDao().countUpdatedPages(UUID.fromString(ENGLISH)));
    }

    /** The pen writes on the paper notebook while the user is elsewhere; the strokes show in the notebook. */
    @Test
    public void writingElsewhereShowsInTheNotebook() throws Exception {
        registeredPen();
        MainActivity main = logIn("zhangsan", "123456");
        // the notebook opened last is the one the paper writing goes to
        tap(main, R.id.tv_main_notebook);
        NotebookHomeActivity home = next(NotebookHomeActivity.class);
        until(() -> notebookView(home, "英语单词本") != null, 5000);
        assertTrue(notebookView(home, "英语单词本").performClick());
        NoteDetailActivity detail = next(NoteDetailActivity.class);
        until(() -> page(detail.findViewById(R.id.note_webView)).contains("onFrameCompleted("), 5000);
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        closed();
        back();

        tap(main, R.id.img_main_bluetooth1);
        PenOneStrokeDao strokes = new PenOneStrokeDao();
        until(() -> strokes.getPenOneStrokes(UUID.fromString(ENGLISH)).size() == 3, 5000);
        assertEquals(2, strokes.getPenOneStrokesByPage(5).size());

        tap(main, R.id.tv_main_notebook);
        NotebookHomeActivity again = next(NotebookHomeActivity.class);
        until(() -> notebookView(again, "英语单词本") != null, 5000);
        assertTrue(notebookView(again, "英语单词本").performClick());
        WebView page = next(NoteDetailActivity.class).findViewById(R.id.note_webView);
        until(() -> page(page).contains("activedPage(5)") && page(page).contains("parseSmartPenData("), 5000);
        // the page's second stroke, from (30,10), as the notebook page draws it
        assertTrue(page(page), page(page).contains("\"PageId\":5,\"X\":30.0,\"Y\":10.0"));
    }

    /** Register the pen over USB on the first login's dialog; it is bound to the user. */
    @Test
    public void penIsRegisteredOverUsb() throws Exception {
        MainActivity main = logIn("zhangsan", "123456");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        until(() -> text(main, R.id.tv_content) != null, 5000);
        assertEquals("请用数据线将数码笔连接到本机", text(main, R.id.tv_content));
        usbService();

        File volume = plugPen("9C7BD2001001", "SmartPen-A1");
        pass(4000);
        assertEquals("下一步", text(main, R.id.tv_btn));
        assertTrue(text(main, R.id.tv_usb_content), text(main, R.id.tv_usb_content).contains("笔名：SmartPen-A1\n笔Mac地址:9C:7B:D2:00:10:01"));
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.fromFile(volume)));
        tap(main, R.id.tv_btn);
        until(() -> "完成".equals(text(main, R.id.tv_btn)), 5000);
        assertEquals("注册成功", text(main, R.id.tv_usb_content));
        assertEquals("9C:7B:D2:00:10:01", UserInfo.getMacAddress(app));
        assertEquals("SmartPen-A1,9C:7B:D2:00:10:01", servers.web.find("devices", "UserId", "1001").get("Key").asText());

        tap(main, R.id.tv_btn);
        settle(300);
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_main_bluetooth1).getVisibility());
    }

    /** A pen bound to another student is refused (304); settings path. */
    @Test
    public void penBoundElsewhereIsRefused() throws Exception {
        MainActivity main = logIn("zhangsan", "123456");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        usbService();
        until(() -> text(main, R.id.tv_cancle) != null, 5000);
        tap(main, R.id.tv_cancle);
        tap(main, R.id.tv_sure);
        settle(300);
        tap(main, R.id.img_main_setting);
        tap(next(SettingActivity.class), R.id.relate_bluetooth_setting);
        BluetoothSettingActivity settings = next(BluetoothSettingActivity.class);
        tap(settings, R.id.bluetooth_register);
        settle(300);

        File volume = plugPen("9C7BD2001003", "SmartPen");
        pass(4000);
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.fromFile(volume)));
        tap(settings, R.id.tv_btn);
        until(() -> "重试".equals(text(settings, R.id.tv_btn)), 5000);
        assertEquals("该数码笔已有配对记录，不可重复配对", text(settings, R.id.tv_usb_content));
        assertEquals("", UserInfo.getMacAddress(app));
        assertEquals(1, servers.web.table("devices").size());
    }

    /** The title bar's pen icon connects the registered pen; the settings show its battery. */
    @Test
    public void penIconConnectsAndSettingsShowBattery() throws Exception {
        System.setProperty(PenCtrl.BATTERY_PROPERTY, "80");
        registeredPen();
        MainActivity main = logIn("zhangsan", "123456");
        tap(main, R.id.tv_main_notebook);
        NotebookHomeActivity home = next(NotebookHomeActivity.class);
        ImageView pen = home.findViewById(R.id.img_main_bluetooth);
        assertEquals(View.VISIBLE, pen.getVisibility());
        assertTrue(pen.performClick());
        until(() -> PenCtrl.getInstance().getConnectedDevice() != null, 5000);
        settle(300);
        assertFalse(pen.isClickable());
        assertEquals(R.drawable.topbar_bluetooth, shadowOf(pen.getDrawable()).getCreatedFromResId());
        back();

        tap(main, R.id.img_main_setting);
        tap(next(SettingActivity.class), R.id.relate_bluetooth_setting);
        BluetoothSettingActivity settings = next(BluetoothSettingActivity.class);
        assertEquals("数码笔：SmartPen-A1（已配对）", text(settings, R.id.bluetooth_name));
        assertEquals("剩余电量可用：80小时", text(settings, R.id.bluetooth_electricity));
    }

    /** With Bluetooth off the pen icon asks Android to turn it on; once it is on, the icon connects the pen. */
    @Test
    public void penIconConnectsOnceBluetoothIsOn() throws Exception {
        registeredPen();
        MainActivity main = logIn("zhangsan", "123456");
        tap(main, R.id.tv_main_notebook);
        NotebookHomeActivity home = next(NotebookHomeActivity.class);
        ImageView pen = home.findViewById(R.id.img_main_bluetooth);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertTrue(pen.performClick());
        assertEquals("android.bluetooth.adapter.action.REQUEST_ENABLE", shadowOf(app).getNextStartedActivity().getAction());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertTrue(pen.isClickable());
        assertTrue(pen.performClick());
        until(() -> PenCtrl.getInstance().getConnectedDevice() != null, 5000);
    }

    // -- the user's side --

    /** Logs in as a user does (as AppTest.login, with the screens kept for Back). */
    private MainActivity logIn(String user, String password) throws Exception {
        show(LogoActivity.class, new Intent(app, LogoActivity.class));
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 15000);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.username_et, user);
        type(login, R.id.password_et, password);
        tap(login, R.id.tv_login);
        until(login::isFinishing, 15000);
        return next(MainActivity.class);
    }

    /** The pen bound to zhangsan on the server as registering it over USB leaves it (the login fetches it), and Bluetooth on. */
    private void registeredPen() {
        ObjectNode device = servers.web.table("devices").addObject();
        device.put("UserId", 1001);
        device.put("Category", 1);
        device.put("Key", "SmartPen-A1,9C:7B:D2:00:10:01");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    /** Pages 5 and 6 written in the English notebook and saved, as writing on a notebook page leaves them. */
    private void writtenPages() {
        NoteDetailModel pages = new NoteDetailModel(null);
        pages.saveNote(PAGE5, 5, UUID.fromString(ENGLISH));
        pages.saveNote(PAGE6, 6, UUID.fromString(ENGLISH));
    }

    private List<JsonNode> pagesOnServer() {
        List<JsonNode> list = new java.util.ArrayList<>();
        for (JsonNode p : servers.web.table("notePages")) {
            if (p.get("NoteBookId").asInt() == 2) {
                list.add(p);
            }
        }
        return list;
    }

    private static String unzip(String base64) {
        return Utils.ZipToString(Base64.getDecoder().decode(base64));
    }

    /** The app asked Android to start USBService (MainPresenter); Robolectric starts no service itself. */
    private void usbService() {
        Intent started = shadowOf(app).getNextStartedService();
        assertTrue("USBService not started: " + started,
                started != null && USBService.class.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildService(USBService.class, started).create();
    }

    /** The pen plugged in by USB: a volume holding its INI file is mounted. */
    private File plugPen(String address, String device) throws Exception {
        File volume = new File(app.getCacheDir(), "usb-pen");
        volume.mkdirs();
        Files.write(new File(volume, "PENINFO.INI").toPath(),
                ("[SystemData]\nAddress=" + address + "\nDevice=" + device + "\n").getBytes(StandardCharsets.UTF_8));
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(volume)));
        settle(300);
        return volume;
    }

    private <T extends Activity> T show(Class<T> cls, Intent intent) {
        if (!screens.isEmpty()) {
            screens.peek().pause().stop();
        }
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.push(c);
        return c.get();
    }

    /** Opens the activity the app started last; fails if it is another one. */
    private <T extends Activity> T next(Class<T> cls) {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertTrue("expected " + cls.getSimpleName() + ", got " + i,
                i != null && cls.getName().equals(i.getComponent().getClassName()));
        return show(cls, i);
    }

    /** The top screen is left by Back; the one below comes back. */
    private void back() throws Exception {
        Activity top = screens.peek().get();
        top.onBackPressed();
        closed();
    }

    /** The top screen has finished: it goes and the one below comes back. */
    private void closed() throws Exception {
        until(() -> screens.peek().get().isFinishing(), 5000);
        screens.pop().pause().stop().destroy();
        screens.peek().restart().start().resume();
        settle(300);
    }

    /** Lets the app's delayed messages run: the paused looper's clock moves only when told. */
    private static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The notebook cover with this name in the pager, or null. */
    private static View notebookView(NotebookHomeActivity home, String name) {
        ViewPager pager = home.findViewById(R.id.vp_note);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            if (name.equals(text(v, R.id.note_name))) {
                return v;
            }
        }
        return null;
    }

    private static void clickChild(ViewGroup group, int index) {
        assertTrue(group.getChildAt(index).performClick());
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        TextView t = root.findViewById(id);
        return t == null ? null : t.getText().toString();
    }
}

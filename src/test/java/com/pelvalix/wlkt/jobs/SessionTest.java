package com.pelvalix.wlkt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvalix.wlkt.AppTest;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.answersync.AddPenDataModel;
import com.pelvalix.wlkt.connection.SchoolServerManager;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.database.ChapterListDao;
import com.pelvalix.wlkt.service.AutoLoginService;
import com.pelvalix.wlkt.service.USBService;
import com.pelvalix.wlkt.ui.activity.AboutActivity;
import com.pelvalix.wlkt.ui.activity.AccountActivity;
import com.pelvalix.wlkt.ui.activity.ConfigActivity;
import com.pelvalix.wlkt.ui.activity.LoginActivity;
import com.pelvalix.wlkt.ui.activity.LogoActivity;
import com.pelvalix.wlkt.ui.activity.MainActivity;
import com.pelvalix.wlkt.ui.activity.SettingActivity;
import com.pelvalix.wlkt.util.SpUtils;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.codehaus.jackson.node.ObjectNode;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

/** Start, log in, server addresses, re-login, logout and exit, home, account, about. */
public class SessionTest extends AppTest {

    private LoginActivity loginScreen() throws Exception {
        open(LogoActivity.class, new Intent(app, LogoActivity.class));
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 15000);
        return follow(LoginActivity.class);
    }

    private static LoginActivity typeLogin(LoginActivity login, String user, String password) {
        type(login, R.id.username_et, user);
        type(login, R.id.password_et, password);
        tap(login, R.id.tv_login);
        return login;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static int netIcon(MainActivity main) {
        return shadowOf(((ImageView) main.findViewById(R.id.img_main_net_nt1)).getDrawable()).getCreatedFromResId();
    }

    private ObjectNode zhangsan() {
        return servers.web.find("users", "UserName", "zhangsan");
    }

    /** The dialog the app shows last, once it is there. */
    private Dialog dialogWith(int id) throws Exception {
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null, 10000);
        return ShadowDialog.getLatestDialog();
    }

    private Intent nextService(Class<?> cls) {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    private void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens what the app started last with its life cycle kept, so it can be destroyed as the system would. */
    private <T extends Activity> ActivityController<T> followKept(Class<T> cls) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    /** The back key, pressed and let go. */
    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The exit is stopped here, so the JVM outlives finiData: the pen stroke writer it stopped (a
     * static, softly held) would keep dropping every later test's strokes. It goes as with the process.
     */
    @After
    public void penStrokeWriterGone() throws Exception {
        Field writer = AddPenDataModel.class.getDeclaredField("instance");
        writer.setAccessible(true);
        writer.set(null, null);
    }

    /** Runs the action and returns the status it ends the program with (System.exit), or -1. */
    private static int exitStatus(Runnable action) {
        AtomicInteger status = new AtomicInteger(-1);
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status.set(code);
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // the exit, stopped here
        } finally {
            System.setSecurityManager(old);
        }
        return status.get();
    }

    // The login chain stores the session, the home screen shows it.
    @Test
    public void loginOpensHomeWithUserSchoolFunctionsAndPenDialog() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        until(() -> main.findViewById(R.id.img_main_sms_unread).getVisibility() == View.VISIBLE, 10000);

        assertEquals(zhangsan().get("_token").asText(), UserInfo.getTokenAddress(app));
        assertEquals(1001, UserInfo.getUserId(app));
        assertEquals("123456", UserInfo.getPassword(app));
        assertEquals(1, UserInfo.getIsLoginState(app));
        assertEquals(R.drawable.online, netIcon(main));
        assertEquals("5c000000-0000-4000-8000-000000000001", ConfigData.getSchoolInfo(app).getGuid().toString());
        assertEquals("张三", text(main, R.id.tv_user_name));
        assertEquals("星河实验中学", text(main, R.id.tv_school_name));
        // the function list allows the micro-memoir tile for this user only
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_main_micro_memoir).getVisibility());
        // first login, no pen registered (Device.GetDevice gave none): the pen dialog
        assertTrue(main.findViewById(R.id.img_usb_connection).isShown());
        // the chapter sync stored the server's chapters
        ChapterListDao chapters = new ChapterListDao();
        until(() -> chapters.findLatestAvailable() != null, 10000);
    }

    // A wrong password shows the server's message, another role the app's own, an empty password sends nothing.
    @Test
    public void loginMistakesShowMessagesAndStayOnLogin() throws Exception {
        LoginActivity login = typeLogin(loginScreen(), "zhangsan", "654321");
        assertEquals("用户名或密码错误", text(dialogWith(R.id.content), R.id.content));
        assertFalse(login.isFinishing());
        assertEquals("", UserInfo.getPassword(app));

        typeLogin(login, "lihua", "teacher1");
        ShadowDialog.reset();
        assertEquals("登录失败", text(dialogWith(R.id.content), R.id.content));
        assertFalse(login.isFinishing());

        String token = zhangsan().path("_token").asText();
        type(login, R.id.username_et, "zhangsan");
        type(login, R.id.password_et, "");
        assertFalse(login.findViewById(R.id.tv_login).isClickable());
        tap(login, R.id.tv_login);
        settle(500);
        assertEquals(token, zhangsan().path("_token").asText());
        assertFalse(login.isFinishing());
    }

    // Spaces pasted into the username and password are dropped, so the login still succeeds.
    @Test
    public void pastedSpacesAreDroppedAndLoginSucceeds() throws Exception {
        login("zhang san", "123 456");
        assertEquals(1001, UserInfo.getUserId(app));
        assertEquals("123456", UserInfo.getPassword(app));
    }

    // With a saved password the splash logs in alone and opens the home screen; with no school
    // saved (the server list can't be asked for) it still gets there, offline, and never hangs.
    @Test
    public void splashLogsInWithSavedPasswordAndNeverHangs() throws Exception {
        login("zhangsan", "123456");
        String first = zhangsan().get("_token").asText();

        open(LogoActivity.class, new Intent(app, LogoActivity.class));
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 15000);
        follow(MainActivity.class);
        assertNotEquals(first, zhangsan().get("_token").asText());
        assertEquals(zhangsan().get("_token").asText(), UserInfo.getTokenAddress(app));
        assertEquals(1, UserInfo.getIsLoginState(app));

        ConfigData.putSchoolInfo(app, "");
        open(LogoActivity.class, new Intent(app, LogoActivity.class));
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 15000);
        assertEquals(R.drawable.unline, netIcon(follow(MainActivity.class)));
        assertEquals(0, UserInfo.getIsLoginState(app));
    }

    // Three quick taps on the head open the server settings; the host saved there is the one the next start uses.
    @Test
    public void headTapsOpenServerSettingsThatTheStartReads() throws Exception {
        LoginActivity login = loginScreen();
        // Robolectric's clock starts near 0; a device has been up far longer than the 500 ms window
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        tap(login, R.id.img_head);
        assertNull(shadowOf(app).peekNextStartedActivity());
        tap(login, R.id.img_head);
        tap(login, R.id.img_head);
        ConfigActivity config = follow(ConfigActivity.class);

        ListView list = (ListView) config.findViewById(android.R.id.list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        String host = "http://localhost:" + servers.web.port();
        ((EditText) shadowOf(edit).getView()).setText(host);
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(200);
        assertEquals(app.getString(R.string.please_restart),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(host, PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.pref_host), null));

        // the app started again: the web API host is the one saved, and logging in works there
        login("zhangsan", "123456");
        assertEquals(host, fcr.Utils.getWebApiHost());
    }

    // Another login elsewhere makes the token fail: the banner shows, its login button logs in again.
    @Test
    public void expiredTokenShowsBannerThatLogsInAgain() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        tap(main, R.id.img_main_setting);
        SettingActivity setting = follow(SettingActivity.class);
        tap(setting, R.id.relate_about);
        AboutActivity about = follow(AboutActivity.class);

        zhangsan().put("_token", "another-device");
        tap(about, R.id.about);
        View banner = about.findViewById(R.id.token_onclick_login);
        until(banner::isShown, 10000);
        assertTrue(SpUtils.getBoolean2(app, "token", "key_tooken_is_unuse", false));

        tap(about, R.id.token_onclick_login);
        until(() -> !banner.isShown(), 10000);
        assertEquals(zhangsan().get("_token").asText(), UserInfo.getTokenAddress(app));
        assertFalse(SpUtils.getBoolean2(app, "token", "key_tooken_is_unuse", true));
    }

    // The network drops and returns: the background service's alarm logs in again; with a
    // password changed elsewhere it shows the app's notice and goes to the login screen.
    @Test
    public void networkReturnLogsInAgainInTheBackground() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        tap(main, R.id.img_main_setting);
        follow(SettingActivity.class);

        network(false);
        assertEquals(0, UserInfo.getIsLoginState(app));
        Intent service = nextService(AutoLoginService.class);
        assertTrue(service != null);
        Robolectric.buildService(AutoLoginService.class, service).create().startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(60000, alarm.interval);

        network(true);
        String before = zhangsan().get("_token").asText();
        alarm.operation.send();
        until(() -> UserInfo.getIsLoginState(app) == 1, 10000);
        assertNotEquals(before, zhangsan().get("_token").asText());
        assertEquals(zhangsan().get("_token").asText(), UserInfo.getTokenAddress(app));
        network(true);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(AutoLoginService.class.getName(), stopped.getComponent().getClassName());

        zhangsan().put("_password", "00000000000000000000000000000000");
        UserInfo.putIsLoginState(app, 0);
        alarm.operation.send();
        assertEquals(app.getString(R.string.login_token_invalid), text(dialogWith(R.id.toast_d_tv), R.id.toast_d_tv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        follow(LoginActivity.class);
        assertEquals("", UserInfo.getPassword(app));
    }

    // Logout closes every screen, clears the password and leaves the class; a double back on
    // the home screen ends the program through WLKTApplication.exit → AppDataHandler.finiData.
    @Test
    public void logoutReturnsToLoginAndDoubleBackExits() throws Exception {
        LoginActivity login = typeLogin(loginScreen(), "zhangsan", "123456");
        until(login::isFinishing, 15000);
        ActivityController<MainActivity> main = followKept(MainActivity.class);
        until(() -> servers.classroom.students().contains("1001"), 10000);
        // a first login shows the pen dialog; back closes it
        assertTrue(main.get().findViewById(R.id.img_usb_connection).isShown());
        back(main.get());
        assertTrue(main.get().findViewById(R.id.img_usb_connection) == null);
        assertFalse(main.get().isFinishing());

        tap(main.get(), R.id.img_main_setting);
        ActivityController<SettingActivity> setting = followKept(SettingActivity.class);
        tap(setting.get(), R.id.relate_logout);
        login = follow(LoginActivity.class);
        assertTrue(main.get().isFinishing() && setting.get().isFinishing());
        setting.pause().stop().destroy();
        main.pause().stop().destroy();
        assertEquals("", UserInfo.getPassword(app));
        assertEquals("zhangsan", text(login, R.id.username_et));
        until(() -> servers.classroom.students().isEmpty(), 10000);

        typeLogin(login, "zhangsan", "123456");
        until(login::isFinishing, 15000);
        ActivityController<MainActivity> home = followKept(MainActivity.class);
        until(() -> servers.classroom.students().contains("1001"), 10000);
        // the clock past the 2 s window after the (unset) last back press, as on a device
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        back(home.get());
        assertEquals(app.getString(R.string.press_again_to_exit), toast());
        assertFalse(home.get().isFinishing());
        assertEquals(0, exitStatus(() -> {
            back(home.get());
            assertTrue(home.get().isFinishing());
            home.pause().stop().destroy();
        }));
        until(() -> servers.classroom.students().isEmpty(), 10000);
        List<String> stopped = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            stopped.add(i.getComponent().getClassName());
        }
        assertTrue(stopped.contains(AutoLoginService.class.getName()) && stopped.contains(USBService.class.getName()));
    }

    // The phone number and then the password change on the server; the app goes back to the
    // login screen, where the new password works. Mistakes get the app's messages.
    @Test
    public void accountChangesPhoneAndPassword() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        tap(main, R.id.img_main_setting);
        SettingActivity setting = follow(SettingActivity.class);
        tap(setting, R.id.relate_user);
        AccountActivity account = follow(AccountActivity.class);
        assertEquals("13800000001", text(account, R.id.tv_phone));

        tap(account, R.id.relate_phone);
        Dialog d = dialogWith(R.id.phone_edit);
        ((EditText) d.findViewById(R.id.phone_edit)).setText("1391234567");
        d.findViewById(R.id.ok).performClick();
        assertEquals(app.getString(R.string.account_input_right_phone), text(d, R.id.text_labe));
        ((EditText) d.findViewById(R.id.phone_edit)).setText("13912345678");
        d.findViewById(R.id.ok).performClick();
        until(() -> !d.isShowing(), 10000);
        assertEquals("13912345678", zhangsan().get("Telephone").asText());
        assertEquals("13912345678", text(account, R.id.tv_phone));

        tap(account, R.id.relate_reset_password);
        Dialog p = dialogWith(R.id.old_password_edit);
        ((EditText) p.findViewById(R.id.old_password_edit)).setText("111111");
        ((EditText) p.findViewById(R.id.new_password_edit)).setText("abc789");
        ((EditText) p.findViewById(R.id.sure_password_edit)).setText("abc789");
        p.findViewById(R.id.ok).performClick();
        assertEquals(app.getString(R.string.account_old_password_wrong), text(p, R.id.text_labe));
        ((EditText) p.findViewById(R.id.old_password_edit)).setText("123456");
        ((EditText) p.findViewById(R.id.sure_password_edit)).setText("abc780");
        p.findViewById(R.id.ok).performClick();
        assertEquals(app.getString(R.string.account_difference_passwords), text(p, R.id.text_labe));
        ((EditText) p.findViewById(R.id.sure_password_edit)).setText("abc789");
        p.findViewById(R.id.ok).performClick();
        until(() -> shadowOf(app).peekNextStartedActivity() != null, 10000);
        LoginActivity login = follow(LoginActivity.class);
        assertEquals("", UserInfo.getPassword(app));

        typeLogin(login, "zhangsan", "abc789");
        until(login::isFinishing, 15000);
        follow(MainActivity.class);
        assertEquals("abc789", UserInfo.getPassword(app));
    }

    // The version shown, "latest version", and a new version published on the server, also found by the home screen itself.
    @Test
    public void aboutShowsVersionAndUpdateAnswers() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        tap(main, R.id.img_main_setting);
        SettingActivity setting = follow(SettingActivity.class);
        tap(setting, R.id.relate_about);
        AboutActivity about = follow(AboutActivity.class);
        assertEquals(app.getString(R.string.about_version) + "1.0", text(about, R.id.tv_version));

        tap(about, R.id.about);
        assertEquals("当前为最新版本", text(dialogWith(R.id.window_title), R.id.window_title));

        ((ObjectNode) servers.web.find("upgrades", "Version", "1.0")).put("Version", "1.2");
        ShadowDialog.reset();
        tap(about, R.id.about);
        assertEquals("检查到最新版本(" + app.getString(R.string.about_version) + "1.2)请到应用商店下载",
                text(dialogWith(R.id.window_title), R.id.window_title));

        // the home screen checks by itself and asks for the update
        ShadowDialog.reset();
        open(MainActivity.class, new Intent(app, MainActivity.class));
        assertEquals("童鞋们，程序猿哥哥发布未来课堂新版本啦，请速速到应用商店升级哦。", text(dialogWith(R.id.window_title), R.id.window_title));
    }
}

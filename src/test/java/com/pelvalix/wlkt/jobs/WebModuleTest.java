package com.pelvalix.wlkt.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.pelvalix.wlkt.AppTest;
import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.micromemoir.view.MicroMemoirActivity;
import com.pelvalix.wlkt.ui.activity.LearnAssessmentActivity;
import com.pelvalix.wlkt.ui.activity.MainActivity;

import com.pelvalix.wlkt.host.ShadowHtmlWebView;

import java.util.Collections;

import org.junit.Test;
import org.xwalk.core.XWalkView;

/** The learning assessment and the micro-memoir: the web pages of other servers, opened from home. */
public class WebModuleTest extends AppTest {

    /** The page address carries the user id and token; only the page's exact close message closes it. */
    @Test
    public void learnAssessment() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        tap(main, R.id.tv_main_learn_assessment);
        LearnAssessmentActivity page = follow(LearnAssessmentActivity.class);
        WebView web = page.findViewById(R.id.learn_assessment_webview);
        assertEquals("http://assessment.example:8055/Mobile?userid=1001&token=" + token("zhangsan"),
                shadowOf(web).getLastLoadedUrl());

        until(() -> ShadowHtmlWebView.describe(web).contains("用户 1001"), 10000);
        console(web, "{\"msg\":\"open\"}");
        assertFalse(page.isFinishing());
        // the page's close button logs {"msg":"close"}
        assertTrue(ShadowHtmlWebView.tap(Collections.singletonList(web), "关闭"));
        until(page::isFinishing, 5000);
    }

    /** Shown only with the user's function; the address carries the tokens; the page's close bridge call closes it. */
    @Test
    public void microMemoir() throws Exception {
        MainActivity main = login("zhangsan", "123456");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_main_micro_memoir).getVisibility());
        tap(main, R.id.tv_main_micro_memoir);
        MicroMemoirActivity page = follow(MicroMemoirActivity.class);
        XWalkView web = page.findViewById(R.id.web_view);
        String token = token("zhangsan");
        assertEquals("http://memo.example/views/index.html?UserId=1001&AppToken=" + token + "&AuthorizationToken="
                + Base64.encodeToString(token.getBytes(), Base64.NO_WRAP), shadowOf(web).getLastLoadedUrl());

        until(() -> ShadowHtmlWebView.describe(web).contains("用户 1001"), 10000);
        // the page's close button calls MicroMemoir.close("")
        assertTrue(ShadowHtmlWebView.tap(Collections.singletonList(web), "关闭"));
        until(page::isFinishing, 5000);
    }

    /** A user without the micro-memoir function does not get its tile. */
    @Test
    public void microMemoirHiddenWithoutFunction() throws Exception {
        MainActivity main = login("lisi", "abc123");
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_main_micro_memoir).getVisibility());
    }

    private String token(String userName) {
        return servers.web.find("users", "UserName", userName).path("_token").asText();
    }

    private static void console(WebView web, String message) {
        shadowOf(web).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage(message, "", 1, ConsoleMessage.MessageLevel.LOG));
    }
}

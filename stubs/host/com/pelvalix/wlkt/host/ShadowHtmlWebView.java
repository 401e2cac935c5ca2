// Stand-in for the device's web engine (test scope): a Robolectric shadow of android.webkit.WebView
// whose pages run in HtmlUnit. Pages load, their scripts and the app's evaluateJavascript calls
// run, and the objects given to addJavascriptInterface are window[name] in each page, all on the
// main looper's thread (the app's bridge classes post their events to it themselves).
package com.pelvalix.wlkt.host;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.IOUtils;
import org.htmlunit.BrowserVersion;
import org.htmlunit.HttpMethod;
import org.htmlunit.Page;
import org.htmlunit.StringWebResponse;
import org.htmlunit.WebClient;
import org.htmlunit.WebConnection;
import org.htmlunit.WebConsole;
import org.htmlunit.WebRequest;
import org.htmlunit.WebResponse;
import org.htmlunit.WebResponseData;
import org.htmlunit.WebWindowEvent;
import org.htmlunit.WebWindowListener;
import org.htmlunit.corejs.javascript.BaseFunction;
import org.htmlunit.corejs.javascript.Context;
import org.htmlunit.corejs.javascript.NativeObject;
import org.htmlunit.corejs.javascript.Scriptable;
import org.htmlunit.corejs.javascript.ScriptableObject;
import org.htmlunit.corejs.javascript.Undefined;
import org.htmlunit.css.StyleAttributes;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.javascript.host.DOMRect;
import org.htmlunit.javascript.host.event.MouseEvent;
import org.htmlunit.javascript.host.event.PointerEvent;
import org.htmlunit.javascript.host.html.HTMLElement;
import org.htmlunit.util.NameValuePair;
import org.json.JSONObject;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Each loadUrl or loadDataWithBaseURL posts a load to the main looper. The load fetches the page
 * through one HtmlUnit client, built on first use, that sends its requests through Connection.
 * When that client's current window gets a new HTML page, the page is recorded, each registered
 * bridge is set as a window property, and onPageStarted runs. After that, onProgressChanged(100)
 * and onPageFinished run, even when the load failed. The static describe, tap and drag methods
 * read and act on the recorded page.
 */
@Implements(WebView.class)
public class ShadowHtmlWebView extends ShadowWebView {

    /** Runs a class with this shadow (HtmlUnit loads in Robolectric's sandbox, like the app). */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Class<?>[] getExtraShadows(FrameworkMethod method) {
            return new Class<?>[] {ShadowHtmlWebView.class};
        }
    }

    /** "name:port" -> "127.0.0.1:port": what this machine's hosts file would say for the pages' servers. */
    public static final Map<String, String> HOSTS = new ConcurrentHashMap<>();

    @RealObject
    private WebView view;
    private final Map<String, Object> bridges = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private WebClient browser;
    private HtmlPage page;
    /** While the WebViewClient hears onPageStarted, its scripts run in the new page before the page's own. */
    private boolean starting;

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        main.post(() -> load(url, null));
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        main.post(() -> load(baseUrl == null ? "about:blank" : baseUrl, data));
    }

    /** Android injects the object into the pages loaded after this call. */
    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        bridges.put(name, object);
    }

    @Implementation
    @Override
    protected void removeJavascriptInterface(String name) {
        super.removeJavascriptInterface(name);
        bridges.remove(name);
    }

    /** Runs the script in the page after the current task; the callback gets its value as JSON text. */
    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        // Android's WebView always evaluates scripts asynchronously. Here, a call made inside
        // onPageStarted runs the script, and its callback, before evaluateJavascript returns.
        if (starting) {
            run(script, callback);
        } else {
            main.post(() -> run(script, callback));
        }
    }

    @Implementation
    @Override
    protected void destroy() {
        super.destroy();
        if (browser != null) {
            browser.close();
            browser = null;
            page = null;
        }
    }

    private void run(String script, ValueCallback<String> callback) {
        if (page == null) {
            if (callback != null) {
                callback.onReceiveValue("null");
            }
            return;
        }
        if (callback == null) {
            page.executeJavaScript(script);
            return;
        }
        Object json = page.executeJavaScript("JSON.stringify(eval(" + JSONObject.quote(script) + "))").getJavaScriptResult();
        callback.onReceiveValue(json instanceof CharSequence ? json.toString() : "null");
    }

    private void load(String url, String data) {
        WebClient b = browser();
        WebViewClient client = getWebViewClient();
        try {
            if (data == null) {
                b.getPage(url);
            } else {
                b.loadWebResponseInto(new StringWebResponse(data, new URL(url)), b.getCurrentWindow());
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("[web view] " + url + ": " + e);
            if (client != null) {
                client.onReceivedError(view, WebViewClient.ERROR_CONNECT, String.valueOf(e.getMessage()), url);
            }
        }
        WebChromeClient chrome = getWebChromeClient();
        if (chrome != null) {
            chrome.onProgressChanged(view, 100);
        }
        if (client != null) {
            client.onPageFinished(view, url);
        }
    }

    private WebClient browser() {
        if (browser != null) {
            return browser;
        }
        browser = new WebClient(BrowserVersion.CHROME);
        browser.getOptions().setThrowExceptionOnScriptError(false);
        browser.getOptions().setThrowExceptionOnFailingStatusCode(false);
        browser.getOptions().setPrintContentOnFailingStatusCode(false);
        browser.setCssErrorHandler(new org.htmlunit.SilentCssErrorHandler());
        browser.setIncorrectnessListener((message, origin) -> { });
        browser.getWebConsole().setLogger(new Console());
        browser.setWebConnection(new Connection());
        browser.addWebWindowListener(new WebWindowListener() {
            @Override
            public void webWindowOpened(WebWindowEvent event) {
            }

            @Override
            public void webWindowContentChanged(WebWindowEvent event) {
                Page p = event.getNewPage();
                if (event.getWebWindow() != browser.getCurrentWindow() || !(p instanceof HtmlPage)) {
                    return;
                }
                page = (HtmlPage) p;
                Scriptable window = page.getEnclosingWindow().getScriptableObject();
                for (Map.Entry<String, Object> bridge : bridges.entrySet()) {
                    ScriptableObject.putProperty(window, bridge.getKey(), scriptable(window, bridge.getValue()));
                }
                WebViewClient client = getWebViewClient();
                if (client != null) {
                    starting = true;
                    try {
                        client.onPageStarted(view, p.getUrl().toString(), null);
                    } finally {
                        starting = false;
                    }
                }
            }

            @Override
            public void webWindowClosed(WebWindowEvent event) {
            }
        });
        return browser;
    }

    /** window[name]: a function for each method carrying @JavascriptInterface, as Android's bridge has. */
    private static Scriptable scriptable(Scriptable scope, Object target) {
        NativeObject o = new NativeObject();
        o.setParentScope(scope);
        o.setPrototype(ScriptableObject.getObjectPrototype(scope));
        for (Method m : target.getClass().getMethods()) {
            if (m.isAnnotationPresent(JavascriptInterface.class)) {
                BridgeFunction f = new BridgeFunction(target, m.getName());
                f.setParentScope(scope);
                f.setPrototype(ScriptableObject.getFunctionPrototype(scope));
                o.defineProperty(m.getName(), f, ScriptableObject.READONLY);
            }
        }
        return o;
    }

    /** Calls the target's annotated method of that name taking as many arguments, converting them. */
    private static final class BridgeFunction extends BaseFunction {
        private final transient Object target;
        private final String name;

        BridgeFunction(Object target, String name) {
            this.target = target;
            this.name = name;
        }

        @Override
        public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
            for (Method m : target.getClass().getMethods()) {
                Class<?>[] types = m.getParameterTypes();
                if (m.getName().equals(name) && types.length == args.length && m.isAnnotationPresent(JavascriptInterface.class)) {
                    Object[] params = new Object[args.length];
                    for (int i = 0; i < args.length; i++) {
                        params[i] = convert(args[i], types[i]);
                    }
                    try {
                        // the app's bridge classes are often private nested classes
                        m.setAccessible(true);
                        Object r = m.invoke(target, params);
                        return r == null ? (m.getReturnType() == void.class ? Undefined.instance : null)
                                : r instanceof Number || r instanceof Boolean ? r : r.toString();
                    } catch (InvocationTargetException e) {
                        throw Context.reportRuntimeError("Java exception was raised during method invocation: " + e.getCause());
                    } catch (IllegalAccessException e) {
                        throw Context.reportRuntimeError(e.toString());
                    }
                }
            }
            throw Context.reportRuntimeError("Method not found: " + name);
        }

        private static Object convert(Object value, Class<?> type) {
            boolean none = value == null || value instanceof Undefined;
            if (type == String.class) {
                return none ? null : Context.toString(value);
            }
            if (type == boolean.class || type == Boolean.class) {
                return !none && Context.toBoolean(value);
            }
            double d = none ? 0 : Context.toNumber(value);
            if (type == int.class || type == Integer.class) {
                return (int) d;
            }
            if (type == long.class || type == Long.class) {
                return (long) d;
            }
            if (type == float.class || type == Float.class) {
                return (float) d;
            }
            if (type == double.class || type == Double.class) {
                return d;
            }
            return none ? null : value;
        }

        @Override
        public String getFunctionName() {
            return name;
        }
    }

    /**
     * The pages' http requests, through java.net (HtmlUnit's own client would meet android-all's
     * org.apache.http classes in the sandbox); the names in HOSTS go to this machine.
     */
    private static final class Connection implements WebConnection {
        @Override
        public WebResponse getResponse(WebRequest request) throws IOException {
            URL url = request.getUrl();
            String to = HOSTS.get(url.getHost() + ":" + (url.getPort() < 0 ? url.getDefaultPort() : url.getPort()));
            HttpURLConnection c = (HttpURLConnection) new URL(to == null ? url.toString()
                    : url.getProtocol() + "://" + to + url.getFile()).openConnection();
            c.setRequestMethod(request.getHttpMethod().name());
            for (Map.Entry<String, String> h : request.getAdditionalHeaders().entrySet()) {
                c.setRequestProperty(h.getKey(), h.getValue());
            }
            String body = request.getRequestBody();
            if (body == null && request.getHttpMethod() == HttpMethod.POST) {
                StringBuilder form = new StringBuilder();
                for (NameValuePair p : request.getRequestParameters()) {
                    form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(p.getName(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
                }
                body = form.toString();
            }
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(request.getCharset()));
                }
            }
            long start = System.currentTimeMillis();
            int status = c.getResponseCode();
            List<NameValuePair> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                for (String v : h.getKey() == null ? Collections.<String>emptyList() : h.getValue()) {
                    headers.add(new NameValuePair(h.getKey(), v));
                }
            }
            byte[] content;
            try (InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream()) {
                content = in == null ? new byte[0] : IOUtils.toByteArray(in);
            }
            return new WebResponse(new WebResponseData(content, status, c.getResponseMessage(), headers),
                    request, System.currentTimeMillis() - start);
        }

        @Override
        public void close() {
        }
    }

    /** The page's console messages, to the WebChromeClient. */
    private final class Console implements WebConsole.Logger {
        private void log(Object message, ConsoleMessage.MessageLevel level) {
            WebChromeClient chrome = getWebChromeClient();
            String url = page != null ? page.getUrl().toString() : "";
            if (chrome != null) {
                // The line number is always 0 here, whereas Android's WebView reports the line in
                // the source that logged the message.
                chrome.onConsoleMessage(new ConsoleMessage(String.valueOf(message), url, 0, level));
            }
        }

        @Override public boolean isTraceEnabled() { return true; }
        @Override public void trace(Object message) { log(message, ConsoleMessage.MessageLevel.DEBUG); }
        @Override public boolean isDebugEnabled() { return true; }
        @Override public void debug(Object message) { log(message, ConsoleMessage.MessageLevel.DEBUG); }
        @Override public boolean isInfoEnabled() { return true; }
        @Override public void info(Object message) { log(message, ConsoleMessage.MessageLevel.LOG); }
        @Override public boolean isWarnEnabled() { return true; }
        @Override public void warn(Object message) { log(message, ConsoleMessage.MessageLevel.WARNING); }
        @Override public boolean isErrorEnabled() { return true; }
        @Override public void error(Object message) { log(message, ConsoleMessage.MessageLevel.ERROR); }
    }

    // ---- for the start: the showing pages, read and tapped as a user would ----

    /** The web view's page address and visible text. */
    public static String describe(WebView v) {
        ShadowHtmlWebView s = (ShadowHtmlWebView) org.robolectric.shadow.api.Shadow.extract(v);
        return "URL " + v.getUrl() + (s.page == null ? "" : "\n" + s.page.getVisibleText().trim());
    }

    /** Taps the innermost element whose text begins with text in a shown web view under the roots. */
    public static boolean tap(List<View> roots, String text) {
        for (View root : roots) {
            if (tap(root, text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean tap(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof WebView) {
            HtmlPage p = ((ShadowHtmlWebView) org.robolectric.shadow.api.Shadow.extract(v)).page;
            HtmlElement found = p == null || p.getBody() == null ? null : find(p.getBody(), text);
            if (found != null) {
                try {
                    found.click();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A finger put down on the page at (fromX, fromY), moved in steps to (toX, toY) and lifted
     * (fractions of the web view's width and height): pointerdown, pointermove and pointerup with
     * those points as clientX/clientY, on the element it went down on (a touch's pointer is
     * captured by it), as Device.gesture moves a finger on a view.
     */
    public static void drag(WebView v, float fromX, float fromY, float toX, float toY) {
        HtmlPage p = ((ShadowHtmlWebView) org.robolectric.shadow.api.Shadow.extract(v)).page;
        if (p == null || p.getBody() == null) {
            throw new IllegalStateException("no page in the web view");
        }
        int w = p.getEnclosingWindow().getInnerWidth();
        int h = p.getEnclosingWindow().getInnerHeight();
        HtmlElement target = at(p, fromX * w, fromY * h);
        for (int i = 0; i <= 11; i++) {
            int step = Math.min(i, 10);
            MouseEvent e = new PointerEvent(target, i == 0 ? "pointerdown" : i <= 10 ? "pointermove" : "pointerup",
                    false, false, false, MouseEvent.BUTTON_LEFT, 0);
            e.setClientX(Math.round((fromX + (toX - fromX) * step / 10) * w));
            e.setClientY(Math.round((fromY + (toY - fromY) * step / 10) * h));
            target.fireEvent(e);
        }
    }

    /** The element at (x, y) of the page: the last shown one there, in page order, that takes pointer events. */
    private static HtmlElement at(HtmlPage p, float x, float y) {
        HtmlElement hit = p.getBody();
        for (HtmlElement e : p.getBody().getHtmlElementDescendants()) {
            DOMRect r = ((HTMLElement) e.getScriptableObject()).getBoundingClientRect();
            if (e.isDisplayed() && x >= r.getLeft() && x < r.getRight() && y >= r.getTop() && y < r.getBottom()
                    && !"none".equals(p.getEnclosingWindow().getComputedStyle(e, null)
                            .getStyleAttribute(StyleAttributes.Definition.POINTER_EVENTS, true))) {
                hit = e;
            }
        }
        return hit;
    }

    /** The first innermost shown element, in page order, whose text begins with text. */
    private static HtmlElement find(HtmlElement e, String text) {
        if (!e.isDisplayed()) {
            return null;
        }
        for (DomElement child : e.getChildElements()) {
            HtmlElement inner = child instanceof HtmlElement ? find((HtmlElement) child, text) : null;
            if (inner != null) {
                return inner;
            }
        }
        return e.getVisibleText().trim().startsWith(text) ? e : null;
    }
}

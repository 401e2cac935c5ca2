// Stand-in for the Crosswalk web engine's org.xwalk.core.XWalkView: a plain android.webkit.WebView
// that takes the Crosswalk calls the app makes (load, UI/resource clients, script bridges, capture)
// and forwards them to the platform WebView and its clients.
package org.xwalk.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Imitates Crosswalk's view with a plain android.webkit.WebView. Loading, clients, history,
 * capture and script bridges are all forwarded to the platform WebView and its WebViewClient and
 * WebChromeClient, so rendering and events follow WebView rules rather than Crosswalk's own
 * engine. Objects given to addJavascriptInterface are not exposed natively. Instead they are
 * reached through one registered Bridge object and a script injected into each page.
 */
public class XWalkView extends WebView {
    /**
     * The WebView only exposes methods carrying android.webkit.JavascriptInterface, while the app's
     * bridge objects carry org.xwalk.core.JavascriptInterface. So one Bridge is registered under
     * this name, and INSTALL_SCRIPT builds window[name] objects whose functions call through it.
     */
    private static final String BRIDGE = "__xwalkBridge";
    private static final String INSTALL_SCRIPT = "(function(b){if(!b)return;"
            + "var m=JSON.parse(b.methods());"
            + "Object.keys(m).forEach(function(n){"
            + "var o=window[n];if(o&&o.__xwalkId===m[n].id)return;"
            + "o={__xwalkId:m[n].id};"
            + "m[n].names.forEach(function(f){o[f]=function(){"
            + "return JSON.parse(b.invoke(n,f,JSON.stringify(Array.prototype.slice.call(arguments))))[0];};});"
            + "window[n]=o;});})(window." + BRIDGE + ");";

    private final Map<String, Object> interfaces = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
    private final XWalkNavigationHistory navigationHistory = new XWalkNavigationHistory(this);
    private XWalkUIClient uiClient;
    private XWalkResourceClient resourceClient;
    private boolean loadFailed;
    private View customView;

    public XWalkView(Context context) {
        super(context);
        init();
    }

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE);
        setWebViewClient(new ViewClient());
        setWebChromeClient(new ChromeClient());
    }

    /** Loads url; when content is given it is shown as the page with url as its base. */
    public void load(String url, String content) {
        if (content == null || content.isEmpty()) {
            loadUrl(url);
        } else {
            loadDataWithBaseURL(url, content, "text/html", "UTF-8", url);
        }
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        installInterfaces();
        super.evaluateJavascript(script, callback);
    }

    /** Methods of object marked with org.xwalk.core.JavascriptInterface become window[name].method(...). */
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // Unlike Crosswalk, which exposes the object natively, here window[name] exists only once
        // INSTALL_SCRIPT has run in the current page. That happens now and again at each page
        // start, progress step, page finish and evaluateJavascript call. Each generated function
        // then returns synchronously through Bridge.invoke, with its arguments converted by
        // convert.
        interfaces.put(name, object);
        installInterfaces();
    }

    public void setUIClient(XWalkUIClient client) {
        uiClient = client;
    }

    public void setResourceClient(XWalkResourceClient client) {
        resourceClient = client;
    }

    public XWalkNavigationHistory getNavigationHistory() {
        return navigationHistory;
    }

    public void onDestroy() {
        destroy();
    }

    /** The page is drawn by this view itself, so its "surface" is the view. */
    public void setSurfaceViewVisibility(int visibility) {
        setVisibility(visibility);
    }

    /** Nothing to reorder: the WebView draws in the window's own layer, not on a separate surface. */
    public void setZOrderOnTop(boolean onTop) {
    }

    /** Draws what the view shows into a bitmap and hands it over on the main thread. */
    public void captureBitmapAsync(final XWalkGetBitmapCallback callback) {
        post(() -> {
            if (getWidth() <= 0 || getHeight() <= 0) {
                callback.onFinishGetBitmap(null, -1);
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(-getScrollX(), -getScrollY());
            draw(canvas);
            callback.onFinishGetBitmap(bitmap, 0);
        });
    }

    private void installInterfaces() {
        if (!interfaces.isEmpty()) {
            super.evaluateJavascript(INSTALL_SCRIPT, null);
        }
    }

    private static XWalkUIClient.ConsoleMessageType typeOf(ConsoleMessage.MessageLevel level) {
        switch (level) {
            case DEBUG:
                return XWalkUIClient.ConsoleMessageType.DEBUG;
            case ERROR:
                return XWalkUIClient.ConsoleMessageType.ERROR;
            case WARNING:
                return XWalkUIClient.ConsoleMessageType.WARNING;
            case TIP:
                return XWalkUIClient.ConsoleMessageType.INFO;
            default:
                return XWalkUIClient.ConsoleMessageType.LOG;
        }
    }

    /** Called by page script (on the WebView's bridge thread) through INSTALL_SCRIPT. */
    public final class Bridge {
        @android.webkit.JavascriptInterface
        public String methods() throws JSONException {
            JSONObject all = new JSONObject();
            synchronized (interfaces) {
                for (Map.Entry<String, Object> entry : interfaces.entrySet()) {
                    JSONArray names = new JSONArray();
                    for (Method method : entry.getValue().getClass().getMethods()) {
                        if (method.isAnnotationPresent(JavascriptInterface.class)) {
                            names.put(method.getName());
                        }
                    }
                    all.put(entry.getKey(), new JSONObject()
                            .put("id", System.identityHashCode(entry.getValue()))
                            .put("names", names));
                }
            }
            return all.toString();
        }

        @android.webkit.JavascriptInterface
        public String invoke(String name, String methodName, String args) throws Exception {
            Object target = interfaces.get(name);
            JSONArray values = new JSONArray(args);
            if (target != null) {
                for (Method method : target.getClass().getMethods()) {
                    Class<?>[] types = method.getParameterTypes();
                    if (method.getName().equals(methodName) && types.length == values.length()
                            && method.isAnnotationPresent(JavascriptInterface.class)) {
                        Object[] params = new Object[types.length];
                        for (int i = 0; i < types.length; i++) {
                            params[i] = convert(values.get(i), types[i]);
                        }
                        // The app's bridge classes are often private nested classes.
                        method.setAccessible(true);
                        Object result;
                        try {
                            result = method.invoke(target, params);
                        } catch (InvocationTargetException e) {
                            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                        }
                        return new JSONArray().put(JSONObject.wrap(result)).toString();
                    }
                }
            }
            throw new IllegalArgumentException("no method " + name + "." + methodName + " taking " + values.length());
        }

        /** JSON values to the parameter types the bridge methods use, as the WebView bridge converts them. */
        private Object convert(Object value, Class<?> type) {
            boolean isNull = value == JSONObject.NULL;
            if (type == String.class) {
                return isNull ? null : value.toString();
            }
            if (type == boolean.class || type == Boolean.class) {
                return !isNull && Boolean.parseBoolean(value.toString());
            }
            Number number = value instanceof Number ? (Number) value : 0;
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            }
            if (type == long.class || type == Long.class) {
                return number.longValue();
            }
            if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
            return isNull ? null : value;
        }
    }

    private class ViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadFailed = false;
            installInterfaces();
            if (uiClient != null) {
                uiClient.onPageLoadStarted(XWalkView.this, url);
            }
            if (resourceClient != null) {
                resourceClient.onLoadStarted(XWalkView.this, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            installInterfaces();
            if (resourceClient != null) {
                resourceClient.onLoadFinished(XWalkView.this, url);
            }
            if (uiClient != null) {
                uiClient.onPageLoadStopped(XWalkView.this, url,
                        loadFailed ? XWalkUIClient.LoadStatus.FAILED : XWalkUIClient.LoadStatus.FINISHED);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadFailed = true;
            if (resourceClient != null) {
                resourceClient.onReceivedLoadError(XWalkView.this, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (resourceClient == null) {
                handler.cancel();
                return;
            }
            resourceClient.onReceivedSslError(XWalkView.this, proceed -> {
                if (Boolean.TRUE.equals(proceed)) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            }, error);
        }
    }

    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            installInterfaces();
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            return uiClient != null && uiClient.onConsoleMessage(XWalkView.this, message.message(),
                    message.lineNumber(), message.sourceId(), typeOf(message.messageLevel()));
        }

        @Override
        public void onCloseWindow(WebView window) {
            if (uiClient != null) {
                uiClient.onJavascriptCloseWindow(XWalkView.this);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            customView = view;
            ((ViewGroup) getRootView()).addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (uiClient != null) {
                uiClient.onFullscreenToggled(XWalkView.this, true);
            }
        }

        @Override
        public void onHideCustomView() {
            if (customView != null) {
                ((ViewGroup) getRootView()).removeView(customView);
                customView = null;
            }
            if (uiClient != null) {
                uiClient.onFullscreenToggled(XWalkView.this, false);
            }
        }
    }
}

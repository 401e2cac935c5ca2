/*
 * Wraps a Crosswalk web view so Java can call named functions of the loaded page and get their
 * results back asynchronously. Each public method builds an argument list with the paramConvert
 * overloads and passes it to evaluateJavascript. When a callback is given, evaluateJavascript
 * stores it under a random UUID and wraps the call so the page hands the result to the bridge that
 * Init registers. JavaScriptEvaluator.onReceiveValue then removes that callback and runs it on
 * callback_handler_'s thread, so Init must be called before any result can arrive.
 */
package com.brirono.eastedu.questionview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.ValueCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.XWalkView;

public class WlktView extends XWalkView {
    private static final String inject_interface_ = "WlktViewBase";

    public static final String kHandle = "Handle";
    public static final String kInking = "Inking";
    public static final String kErasing = "Erasing";
    public static final String kMarking = "Marking";
    public static final String kFile = "File";

    /**
     * The no-argument Handler constructor ties this to the looper of the thread that builds the
     * view, and every bridge-delivered callback and listener call runs there.
     */
    protected Handler callback_handler_ = new Handler();
    /**
     * Pending callbacks keyed by call id: each callback-carrying call adds one entry, and its
     * result removes it, so a result delivered twice runs its callback only once.
     */
    private Map<UUID, ValueCallback<String>> call_map_ = new HashMap<>();

    public WlktView(Context context) {
        super(context);
    }

    public WlktView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean Init()
    {
        this.addJavascriptInterface(new JavaScriptEvaluator(), inject_interface_);
        return true;
    }

    public void smartPenData(String data, ValueCallback<String> callback)
    {
        StringBuilder params = new StringBuilder();
        paramConvert(params, data, false);
        evaluateJavascript("smartPenData", params, callback);
    }

    public void setPenColor(int clr, ValueCallback<String> callback)
    {
        StringBuilder params = new StringBuilder();
        paramConvert(params, clr);
        evaluateJavascript("setPenColor", params, callback);
    }

    public void setPenWidth(int wid, ValueCallback<String> callback)
    {
        StringBuilder params = new StringBuilder();
        paramConvert(params, wid);
        evaluateJavascript("setPenWidth", params, callback);
    }

    public void setEditMode(String mode, ValueCallback<String> callback)
    {
        StringBuilder params = new StringBuilder();
        paramConvert(params, mode, false);
        evaluateJavascript("setEditMode", params, callback);
    }

    public void insertFile(String file, ValueCallback<String> callback)
    {
        StringBuilder params = new StringBuilder();
        paramConvert(params, file, true);
        evaluateJavascript("insertFile", params, callback);
    }

    public void visibleFunction(String name, boolean visible, ValueCallback<String> callback)
    {
        StringBuilder params = new StringBuilder();
        paramConvert(params, name, false);
        params.append(",");
        paramConvert(params, visible);
        evaluateJavascript("visibleFunction", params, callback);
    }

    public void enableFunction(String name, boolean enable, ValueCallback<String> callback)
    {
        StringBuilder params = new StringBuilder();
        paramConvert(params, name, false);
        params.append(",");
        paramConvert(params, enable);
        evaluateJavascript("enableFunction", params, callback);
    }

    public void checkedFunction(String name, boolean checked, ValueCallback<String> callback)
    {
        StringBuilder params = new StringBuilder();
        paramConvert(params, name, false);
        params.append(",");
        paramConvert(params, checked);
        evaluateJavascript("checkedFunction", params, callback);
    }

    public void propertyFunction(String name, String value, ValueCallback<String> callback)
    {
        StringBuilder params = new StringBuilder();
        paramConvert(params, name, false);
        params.append(",");
        paramConvert(params, value, false);
        evaluateJavascript("propertyFunction", params, callback);
    }

    protected String encodeParam(String param) {
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again; for example it's becomes it\'s and a line break becomes the two
        // characters \n, keeping the value inside a quoted JavaScript literal.
        return param.replaceAll("\\\\", "\\\\\\\\").
                replaceAll("'", "\\\\\'").
                replaceAll("\"", "\\\\\"").
                replaceAll("\n", "\\\\n").
                replaceAll("\r", "\\\\r");
    }

    protected <T> String JsonObjectBuilder(String name, T value)
    {
        JSONObject json_object = new JSONObject();
        try {
            json_object.put(name, value);
        } catch (JSONException e) {
            // On failure the trace is printed and the still-empty object is returned, serialised
            // as {}.
            e.printStackTrace();
        }

        return json_object.toString();
    }

    protected void paramConvert(StringBuilder buffer, int val) {
        buffer.append(val);
    }

    protected void paramConvert(StringBuilder buffer, long val) {
        buffer.append(val);
    }

    protected void paramConvert(StringBuilder buffer, float val) {
        buffer.append(val);
    }

    protected void paramConvert(StringBuilder buffer, double val) {
        buffer.append(val);
    }

    protected void paramConvert(StringBuilder buffer, boolean val) {
        buffer.append(val);
    }

    /**
     * Strings become single-quoted JavaScript literals escaped by encodeParam, while the numeric
     * and boolean overloads append their plain text.
     */
    protected void paramConvert(StringBuilder buffer, String val, boolean encode) {
        buffer.append("'");
        buffer.append(encodeParam(val));
        buffer.append("'");
    }

    protected class JavaScriptEvaluator {
        @JavascriptInterface
        public void onReceiveValue(String id, String result) {
            // UUID.fromString throws on a malformed id here, on the bridge thread, before anything
            // is posted.
            final UUID call_id = UUID.fromString(id);
            callback_handler_.post(() -> {
                ValueCallback<String> callback = call_map_.remove(call_id);
                if (callback != null) {
                    callback.onReceiveValue(result);
                }
            });
        }
    }

    // When a callback is given, the call is wrapped so its result is reported back
    // through onReceiveValue together with a generated call id.
    protected void evaluateJavascript(String function, StringBuilder params, ValueCallback<String> callback) {
        StringBuilder executor = new StringBuilder();
        // For loadLayer('a','b') with a callback the script becomes { var call_id = "<uuid>";var
        // result = loadLayer('a','b');window.WlktViewBase.onReceiveValue(call_id, result);}, while
        // without one it is just loadLayer('a','b') and nothing is stored.
        if (callback != null) {
            UUID call_id = UUID.randomUUID();
            call_map_.put(call_id, callback);
            executor.append("{ var call_id = \"");
            executor.append(call_id.toString());
            executor.append("\";");
            executor.append("var result = ");
        }

        executor.append(function);
        executor.append("(");
        executor.append(params);
        executor.append(")");

        if (callback != null) {
            executor.append(";");
            executor.append("window.");
            // This reads WlktView's own private bridge name, so results come back through
            // WlktViewBase even when a subclass registers a bridge under another name.
            executor.append(inject_interface_);
            executor.append(".onReceiveValue(call_id, result);");
            executor.append("}");
        }

        // The script runs through the inherited XWalkView method with no callback of its own, and
        // any wanted result returns through the bridge instead.
        this.evaluateJavascript(executor.toString(), null);
    }
}

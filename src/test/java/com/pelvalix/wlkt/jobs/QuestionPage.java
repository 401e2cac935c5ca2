package com.pelvalix.wlkt.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowWebView;
import org.xwalk.core.XWalkView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The question page (src/main/html/vertical.html) in place of the JavaScript that Robolectric's
 * WebView does not run: it reads the calls the app evaluates in the view and answers them through
 * the same bridges the page uses (WlktViewBase.onReceiveValue, WebView.on...), with the results
 * vertical.html returns: the answer item of a question for saveAnswer, the ink of a layer for
 * saveLayer, the inserted files for saveFiles, {"Success":true,..} for the rest. What the student
 * does on the page (choose options, write, insert a photo) is set with choose/write/insertFile.
 */
class QuestionPage {

    /** One call the app made into the page: function, arguments, and the call id when it waits for a result. */
    static class Call {
        final String function;
        final List<Object> args;
        final String id;

        Call(String function, List<Object> args, String id) {
            this.function = function;
            this.args = args;
            this.id = id;
        }

        String arg(int i) {
            return String.valueOf(args.get(i));
        }

        @Override
        public String toString() {
            return function + args + (id != null ? " #" + id.substring(0, 8) : "");
        }
    }

    private static final Pattern CALL_ID = Pattern.compile("^\\{ var call_id = \"([0-9a-f-]+)\";var result = ");

    final XWalkView view;
    private final ShadowWebView shadow;
    private final XWalkView.Bridge bridge;
    /** Every script the app evaluated, in order (the engine's own bridge install script left out). */
    private final List<String> scripts = Collections.synchronizedList(new ArrayList<>());
    private int handled;
    private String lastSeen;
    private String lastUrl;
    /** All calls seen so far. */
    final List<Call> calls = new ArrayList<>();
    /** question|index -> chosen options as bits (A = 1, B = 2, C = 4 ...). */
    private final Map<String, Integer> chosen = new HashMap<>();
    /** question|index|layer -> ink data. */
    private final Map<String, String> layers = new HashMap<>();
    /** question|index|layer -> files [{Id, Path, FileSuffix}]. */
    private final Map<String, JSONArray> files = new HashMap<>();
    /** question -> item index -> right options (from the questions loaded). */
    private final Map<String, Map<Integer, Integer>> right = new HashMap<>();
    private final Map<String, Map<Integer, Double>> scores = new HashMap<>();

    @SuppressWarnings("unchecked")
    QuestionPage(WebView page) throws Exception {
        view = (XWalkView) page;
        shadow = shadowOf(page);
        bridge = (XWalkView.Bridge) shadow.getJavascriptInterface("__xwalkBridge");
        // XWalkView asks its interface map whether it is empty right before each script it passes
        // on, so that moment shows the script before.
        Field f = XWalkView.class.getDeclaredField("interfaces");
        f.setAccessible(true);
        Map<String, Object> old = (Map<String, Object>) f.get(view);
        Map<String, Object> watching = new LinkedHashMap<String, Object>(old) {
            @Override
            public boolean isEmpty() {
                see();
                return super.isEmpty();
            }
        };
        f.set(view, Collections.synchronizedMap(watching));
    }

    private synchronized void see() {
        String last = shadow.getLastEvaluatedJavascript();
        if (last != null && last != lastSeen && !last.startsWith("(function(b){")) {
            lastSeen = last;
            scripts.add(last);
        }
    }

    /** Each time the app loads the page, it finishes loading (vertical.html's load handler). */
    private void loaded() throws Exception {
        String url = shadow.getLastLoadedUrl();
        if (url != null && url != lastUrl) {
            lastUrl = url;
            if (url.endsWith("/vertical.html")) {
                call("onFrameCompleted", new JSONObject().put("page", "vertical").toString());
            }
        }
    }

    /** Calls a method of the app's bridge as the page does (window.WebView.method(args)). */
    void call(String method, Object... args) throws Exception {
        JSONArray a = new JSONArray();
        for (Object o : args) {
            a.put(o);
        }
        bridge.invoke("WebView", method, a.toString());
    }

    /** The student chooses options of a question's item on the page. */
    void choose(String question, int index, int options) {
        chosen.put(key(question, index), options);
    }

    /** The student writes on a layer of a question's item (ink data as vertical.html keeps it). */
    void write(String question, int index, String layer, String ink) {
        layers.put(key(question, index) + "|" + layer, ink);
    }

    /** Answers the calls the app made since the last time; returns them. */
    List<Call> answer() throws Exception {
        loaded();
        see();
        List<Call> out = new ArrayList<>();
        while (handled < scripts.size()) {
            Call c = parse(scripts.get(handled++));
            if (c == null) {
                continue;
            }
            calls.add(c);
            out.add(c);
            String result = run(c);
            if (c.id != null) {
                bridge.invoke("WlktViewBase", "onReceiveValue", new JSONArray().put(c.id).put(result).toString());
            }
        }
        return out;
    }

    /** The calls made to one page function so far. */
    List<Call> calls(String function) {
        List<Call> out = new ArrayList<>();
        for (Call c : calls) {
            if (c.function.equals(function)) {
                out.add(c);
            }
        }
        return out;
    }

    private String run(Call c) throws Exception {
        switch (c.function) {
            case "loadQuestions":
            case "updateQuestions":
                learn(c.arg(0));
                return ok(c.function);
            case "saveAnswer": {
                String q = c.arg(0);
                int index = ((Number) c.args.get(1)).intValue();
                int objective = chosen.containsKey(key(q, index)) ? chosen.get(key(q, index)) : 0;
                Integer r = right.containsKey(norm(q)) ? right.get(norm(q)).get(index) : null;
                String state = objective == 0 ? "NotSubmit" : r == null || r == 0 ? "UnKnow"
                        : objective == r ? "Right" : (~objective & r) != 0 ? "Wrong" : "HalfRight";
                double score = "Right".equals(state) && scores.containsKey(norm(q)) && scores.get(norm(q)).get(index) != null
                        ? scores.get(norm(q)).get(index) : 0.0;
                return new JSONObject().put("Index", index).put("Objective", objective).put("State", state)
                        .put("Score", score).toString();
            }
            case "saveLayer": {
                String ink = layers.get(key(c.arg(0), ((Number) c.args.get(1)).intValue()) + "|" + c.arg(2));
                return ink == null ? "" : ink;
            }
            case "insertFile": {
                if (c.args.size() == 1) {
                    return ok(c.function);
                }
                String k = key(c.arg(0), ((Number) c.args.get(1)).intValue()) + "|" + c.arg(2);
                JSONArray list = files.computeIfAbsent(k, x -> new JSONArray());
                JSONObject f = new JSONObject().put("Id", c.arg(5)).put("Path", c.arg(3)).put("FileSuffix", c.arg(4));
                list.put(f);
                call("onFilesCountChanged", c.arg(0), c.args.get(1), list.length(), c.arg(2));
                return result(true, "insertFile", f.toString());
            }
            case "loadFiles": {
                String k = key(c.arg(0), ((Number) c.args.get(1)).intValue()) + "|" + c.arg(2);
                String data = c.arg(3);
                files.put(k, data.startsWith("[") ? new JSONArray(data) : new JSONArray());
                return ok(c.function);
            }
            case "saveFiles": {
                String k = key(c.arg(0), ((Number) c.args.get(1)).intValue()) + "|" + c.arg(2);
                return result(true, "saveFiles", files.containsKey(k) ? files.get(k).toString() : "[]");
            }
            default:
                return ok(c.function);
        }
    }

    /** Right options and scores of the loaded questions ([{Id, Items: [{Index, Score, Answer: {Objective}}]}]). */
    private void learn(String data) throws Exception {
        Object d = data.trim().startsWith("[") ? new JSONArray(data) : data.trim().startsWith("{") ? new JSONObject(data) : null;
        JSONArray list = d instanceof JSONArray ? (JSONArray) d : new JSONArray();
        if (d instanceof JSONObject) {
            list.put(d);
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject q = list.optJSONObject(i);
            if (q == null) {
                continue;
            }
            Map<Integer, Integer> r = new HashMap<>();
            Map<Integer, Double> s = new HashMap<>();
            JSONArray items = q.optJSONArray("Items");
            for (int j = 0; items != null && j < items.length(); j++) {
                JSONObject item = items.getJSONObject(j);
                JSONObject answer = item.optJSONObject("Answer");
                r.put(item.optInt("Index"), answer == null ? 0 : answer.optInt("Objective"));
                s.put(item.optInt("Index"), item.optDouble("Score", 0));
            }
            right.put(norm(q.optString("Id")), r);
            scores.put(norm(q.optString("Id")), s);
        }
    }

    private static String ok(String name) throws Exception {
        return result(true, name, null);
    }

    private static String result(boolean success, String description, String data) throws Exception {
        JSONObject r = new JSONObject().put("Success", success).put("Description", description);
        if (data != null) {
            r.put("Data", data);
        }
        return r.toString();
    }

    private static String norm(String id) {
        return id.replaceAll("[{}]", "").toLowerCase();
    }

    private static String key(String question, int index) {
        return norm(question) + "|" + index;
    }

    /** A script the app evaluated: fn(args) or the call_id wrapper around it. */
    static Call parse(String script) {
        String id = null;
        String body = script;
        Matcher m = CALL_ID.matcher(script);
        if (m.find()) {
            id = m.group(1);
            body = script.substring(m.end());
        }
        int open = body.indexOf('(');
        if (open <= 0) {
            return null;
        }
        String function = body.substring(0, open).trim();
        List<Object> args = new ArrayList<>();
        int i = open + 1;
        while (i < body.length() && body.charAt(i) != ')') {
            char ch = body.charAt(i);
            if (ch == ',' || ch == ' ') {
                i++;
            } else if (ch == '\'') {
                StringBuilder s = new StringBuilder();
                for (i++; body.charAt(i) != '\''; i++) {
                    if (body.charAt(i) == '\\') {
                        i++;
                    }
                    s.append(body.charAt(i));
                }
                i++;
                args.add(s.toString());
            } else {
                int end = i;
                while (body.charAt(end) != ',' && body.charAt(end) != ')') {
                    end++;
                }
                String v = body.substring(i, end).trim();
                args.add(v.equals("true") || v.equals("false") ? (Object) Boolean.valueOf(v)
                        : v.contains(".") ? (Object) Double.valueOf(v) : (Object) Long.valueOf(v));
                i = end;
            }
        }
        return new Call(function, args, id);
    }
}

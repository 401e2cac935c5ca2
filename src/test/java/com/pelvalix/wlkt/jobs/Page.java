package com.pelvalix.wlkt.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brirono.eastedu.questionview.WlktView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.xwalk.core.XWalkView;

/**
 * Plays the app's local page (src/main/html, shipped in html.zip) for a WlktView, since the
 * WebView runs no script under Robolectric. It runs the main looper one task at a time, notes
 * each page function the app asks the view to run, answers the calls made with a callback the way
 * the page does ({"Success","Description","Data"}; saveAnswer the answer item, saveLayer the
 * layer's ink, saveFiles the layer's files), and raises the page's events through the same script
 * bridges.
 */
final class Page {

    private static final Pattern CALL = Pattern.compile(
            "^(?:\\{ var call_id = \"([0-9a-f-]+)\";var result = )?(\\w+)\\((.*)\\)(?:;window\\.WlktViewBase\\.onReceiveValue\\(call_id, result\\);\\})?$",
            Pattern.DOTALL);

    private static final Callable<Boolean> NEVER = () -> false;

    private final WlktView view;
    /** The page functions the app called, in order: "name(arg, ...)". */
    final List<String> calls = new ArrayList<>();
    /** The student's answer items by "question|index", as the page keeps them. */
    final Map<String, JSONObject> answers = new HashMap<>();
    /** Ink by layer key ("question|index|layer", or the layer name on the screen-push page). */
    final Map<String, JSONArray> ink = new HashMap<>();
    private final Map<String, JSONArray> files = new HashMap<>();
    private final Map<UUID, String[]> seen = new HashMap<>();
    private final Set<UUID> answered = new HashSet<>();
    private final List<String> scripts = Collections.synchronizedList(new ArrayList<String>());
    private int handled;
    private String lastScript;
    private String activeLayer = "";

    @SuppressWarnings("unchecked")
    Page(WlktView view) throws Exception {
        this.view = view;
        // XWalkView asks its interface map whether it is empty right before it runs each script,
        // so that moment shows the script before it
        Field f = XWalkView.class.getDeclaredField("interfaces");
        f.setAccessible(true);
        Map<String, Object> watching = new LinkedHashMap<String, Object>((Map<String, Object>) f.get(view)) {
            @Override
            public boolean isEmpty() {
                see();
                return super.isEmpty();
            }
        };
        f.set(view, Collections.synchronizedMap(watching));
    }

    private synchronized void see() {
        String script = shadowOf(view).getLastEvaluatedJavascript();
        if (script != null && script != lastScript) {
            lastScript = script;
            scripts.add(script);
        }
    }

    /** Runs the app for the given time, as the page would answer it. */
    void run(long ms) throws Exception {
        until(NEVER, ms);
    }

    /** Runs the app, as the page would answer it, until the condition holds; fails after the time. */
    void until(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        ShadowPausedLooper looper = (ShadowPausedLooper) Shadow.extract(Looper.getMainLooper());
        while (!condition.call()) {
            if (System.currentTimeMillis() >= end) {
                if (condition != NEVER) {
                    throw new AssertionError("timed out; page calls: " + calls);
                }
                return;
            }
            if (looper.isIdle()) {
                Thread.sleep(5);
                ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            } else {
                looper.runOneTask();
            }
            note();
            answer();
        }
    }

    /** The page's event: calls the app's bridge window.WebView.method(args). */
    void event(String method, Object... args) throws Exception {
        bridge().invoke("WebView", method, new JSONArray(args).toString());
    }

    /** The student picks an objective answer in the page (bit flags, A = 1, B = 2, C = 4, ...). */
    void choose(String questionId, int index, int objective) throws Exception {
        answers.put(questionId + "|" + index, new JSONObject().put("Index", index).put("Objective", objective)
                .put("State", "UnKnow").put("Score", 0.0));
    }

    /** The last call of the page function, or null. */
    String last(String name) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).startsWith(name + "(")) {
                return calls.get(i);
            }
        }
        return null;
    }

    private XWalkView.Bridge bridge() {
        return (XWalkView.Bridge) shadowOf(view).getJavascriptInterface("__xwalkBridge");
    }

    @SuppressWarnings("unchecked")
    private Map<UUID, Object> pending() throws Exception {
        Field f = WlktView.class.getDeclaredField("call_map_");
        f.setAccessible(true);
        return (Map<UUID, Object>) f.get(view);
    }

    private void note() throws Exception {
        see();
        while (handled < scripts.size()) {
            note(scripts.get(handled++));
        }
    }

    private void note(String script) throws Exception {
        Matcher m = CALL.matcher(script.trim());
        if (!m.matches()) {
            return;
        }
        String[] args = args(m.group(3));
        calls.add(m.group(2) + "(" + String.join(", ", args) + ")");
        String[] call = new String[args.length + 1];
        call[0] = m.group(2);
        System.arraycopy(args, 0, call, 1, args.length);
        if (m.group(1) != null) {
            seen.put(UUID.fromString(m.group(1)), call);
        } else {
            result(call);
        }
    }

    private void answer() throws Exception {
        for (UUID id : new ArrayList<>(pending().keySet())) {
            if (answered.add(id)) {
                String[] call = seen.get(id);
                if (call == null) {
                    answered.remove(id);
                    continue;
                }
                String result = result(call);
                bridge().invoke("WlktViewBase", "onReceiveValue", new JSONArray().put(id.toString()).put(result).toString());
            }
        }
    }

    /** What the page's function gives back (src/main/html/vertical.html, imageView.html). */
    private String result(String[] c) throws Exception {
        String name = c[0];
        String key = c.length > 3 ? c[1] + "|" + c[2] + "|" + c[3] : c.length > 1 ? c[1] : "";
        switch (name) {
            case "saveAnswer": {
                JSONObject a = answers.get(c[1] + "|" + c[2]);
                return (a != null ? a : new JSONObject().put("Index", Integer.parseInt(c[2])).put("Objective", 0)
                        .put("State", "UnKnow").put("Score", 0.0)).toString();
            }
            case "activeLayer":
            case "appendLayer":
                activeLayer = c.length > 3 ? key : c[1];
                return ok(name);
            case "smartPenData": {
                JSONArray strokes = ink.containsKey(activeLayer) ? ink.get(activeLayer) : new JSONArray();
                strokes.put(new JSONObject().put("c", "rgba(0,0,0,1)").put("w", 2).put("p", new JSONArray(c[1])));
                ink.put(activeLayer, strokes);
                return ok(name);
            }
            case "saveLayer": {
                String layer = c.length > 3 ? key : c[1];
                JSONArray strokes = ink.get(layer);
                return strokes == null ? "" : new JSONObject().put("ContainorId", c.length > 3 ? c[3] : c[1])
                        .put("Strokes", strokes).toString();
            }
            case "insertFile": {
                JSONObject f = new JSONObject().put("Id", c[6]).put("Path", c[4]).put("FileSuffix", c[5]);
                JSONArray list = files.containsKey(key) ? files.get(key) : new JSONArray();
                files.put(key, list.put(f));
                return new JSONObject().put("Success", true).put("Description", name).put("Data", f.toString()).toString();
            }
            case "saveFiles": {
                JSONArray list = files.containsKey(key) ? files.get(key) : new JSONArray();
                return new JSONObject().put("Success", true).put("Description", name).put("Data", list.toString()).toString();
            }
            default:
                return ok(name);
        }
    }

    private static String ok(String name) throws Exception {
        return new JSONObject().put("Success", true).put("Description", name).toString();
    }

    /** The arguments of a call the view built: 'text' (escaped), numbers and booleans. */
    private static String[] args(String s) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        boolean quoted = false;
        boolean any = false;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (quoted) {
                if (ch == '\\' && i + 1 < s.length()) {
                    cur.append(s.charAt(++i));
                } else if (ch == '\'') {
                    quoted = false;
                } else {
                    cur.append(ch);
                }
            } else if (ch == '\'') {
                quoted = true;
                any = true;
            } else if (ch == ',') {
                out.add(cur.toString());
                cur.setLength(0);
                any = false;
            } else if (!Character.isWhitespace(ch)) {
                cur.append(ch);
                any = true;
            }
        }
        if (any || !out.isEmpty()) {
            out.add(cur.toString());
        }
        return out.toArray(new String[0]);
    }
}

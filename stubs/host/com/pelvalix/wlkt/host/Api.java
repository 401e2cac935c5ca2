package com.pelvalix.wlkt.host;

import com.pelvalix.wlkt.host.WebApiServer.ApiError;
import com.pelvalix.wlkt.host.WebApiServer.Call;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.node.TextNode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the school platform's web API: registers the endpoints the app calls (account,
 * school, server list, devices, functions, upgrade, teachers, chapters, files here; the rest in
 * ApiStudy, ApiRecord and ApiSocial) and holds the helpers they share: the signed-in user, rows
 * of a table, time ranges and paging, and the packing of remark data.
 */
public class Api {

    static final String TIME = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String[] READ = {"yyyy-MM-dd'T'HH:mm:ss.SSS", TIME, "yyyy-MM-dd HH:mm:ss.SSS",
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    final WebApiServer web;

    private Api(WebApiServer web) {
        this.web = web;
    }

    /** Called by Servers: fills the seed's placeholders and registers every endpoint. */
    public static void register(WebApiServer web, int classServerPort) throws IOException {
        Api api = new Api(web);
        api.prepare(web.db, classServerPort);
        api.registerOwn();
        ApiStudy.register(api);
        ApiRecord.register(api);
        ApiSocial.register(api);
    }

    /**
     * "$WEB", "$WEB_PORT" and "$CLASS_PORT" in seed texts become this run's addresses; a "_text"
     * (remarks, note pages) becomes the zipped bytes the app reads under "Remarks"/"NoteData".
     */
    private void prepare(JsonNode node, int classPort) {
        if (node.isArray()) {
            for (int i = 0; i < node.size(); i++) {
                if (node.get(i).isTextual()) {
                    ((ArrayNode) node).set(i, TextNode.valueOf(fill(node.get(i).asText(), classPort)));
                } else {
                    prepare(node.get(i), classPort);
                }
            }
        } else if (node.isObject()) {
            ObjectNode o = (ObjectNode) node;
            for (Iterator<Map.Entry<String, JsonNode>> it = o.getFields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> f = it.next();
                if (f.getValue().isTextual()) {
                    f.setValue(TextNode.valueOf(fill(f.getValue().asText(), classPort)));
                } else {
                    prepare(f.getValue(), classPort);
                }
            }
            if (o.has("_text")) {
                o.put(o.has("NoteBookId") ? "NoteData" : "Remarks", zip(o.get("_text").asText()));
                o.remove("_text");
            }
        }
    }

    private String fill(String text, int classPort) {
        return text.replace("$WEB_PORT", String.valueOf(web.port())).replace("$WEB", web.url())
                .replace("$CLASS_PORT", String.valueOf(classPort));
    }

    private void registerOwn() {
        web.on("User/Login", c -> {
            ObjectNode u = web.find("users", "UserName", nz(c.param("userName")));
            if (u == null || !u.path("_password").asText().equalsIgnoreCase(nz(c.param("password")))) {
                throw new ApiError("用户名或密码错误");
            }
            if (u.path("State").asInt() != 1) {
                throw new ApiError("该账号已停用");
            }
            ObjectNode d = obj();
            d.put("UserId", id(u));
            d.put("Identity", u.path("Identity").asInt());
            // one session per user: a new login makes the old token fail with 401
            String token = UUID.randomUUID().toString().replace("-", "");
            u.put("_token", token);
            d.put("Token", token);
            d.put("LastLoginTime", u.path("_lastLoginTime").getTextValue());
            d.put("LastLoginIp", "127.0.0.1");
            d.put("Time", now());
            u.put("_lastLoginTime", now());
            u.put("_lastLoginDevice", c.json().path("DeviceKey").asText());
            return d;
        });
        web.on("User/GetById", c -> {
            ObjectNode me = me(c, "id");
            return me;
        });
        web.on("User/ChangePassword", c -> {
            ObjectNode me = me(c, "userId");
            // the app sends both passwords as typed (login sends the MD5 of it)
            String old = nz(c.param("password"));
            if (!md5(old).equalsIgnoreCase(me.path("_password").asText()) && !old.equalsIgnoreCase(me.path("_password").asText())) {
                throw new ApiError("原密码错误");
            }
            if (c.param("newPassword") == null) {
                throw new ApiError("新密码不能为空");
            }
            me.put("_password", md5(c.param("newPassword")));
            return true;
        });
        web.on("User/Update", c -> {
            ObjectNode me = me(c, "id");
            JsonNode item = c.json();
            for (String f : new String[]{"RealName", "Sex", "Birthday", "Email", "Telephone", "HeadPic", "AddressId"}) {
                if (given(item, f)) {
                    me.put(f, item.get(f));
                }
            }
            return 1;
        });
        web.on("School/GetById", c -> {
            c.requireUser();
            ObjectNode s = web.find("schools", "Id", nz(c.param("id")));
            if (s == null) {
                throw new ApiError("学校不存在");
            }
            return s;
        });
        web.on("Config/LoadStudyGradeSubjectList", c -> {
            me(c, "userId");
            return web.table("studyGradeSubjects");
        });
        web.on("Public/LoadServerInfoList", c -> {
            if (web.find("schools", "Guid", nz(c.param("schoolGuid"))) == null) {
                throw new ApiError("学校不存在");
            }
            return rows("servers", r -> is(r, "_schoolGuid", c.param("schoolGuid")) && (c.param("type") == null || is(r, "Type", c.param("type"))));
        });
        web.on("Function/LoadListByUser", c -> {
            ObjectNode me = me(c, "userId");
            return rows("functions", r -> !r.has("_userIds") || has(r.get("_userIds"), me.get("Id").asText()));
        });
        web.on("Device/GetDevice", c -> {
            ObjectNode me = me(c, "userId");
            ObjectNode d = row("devices", r -> is(r, "UserId", me.get("Id").asText()) && is(r, "Category", nz(c.param("category"))));
            return d == null ? "" : d.get("Key").asText();
        });
        web.on("Device/Bind", c -> {
            ObjectNode me = me(c, "userId");
            // the pen's "name,mac"
            String key = nz(c.param("key"));
            if (key.indexOf(',') <= 0 || key.endsWith(",")) {
                throw new ApiError("设备标识错误");
            }
            String mac = key.substring(key.indexOf(',') + 1);
            ObjectNode other = row("devices", r -> !is(r, "UserId", me.get("Id").asText())
                    && r.get("Key").asText().substring(r.get("Key").asText().indexOf(',') + 1).equalsIgnoreCase(mac));
            if (other != null) {
                throw new ApiError(200, 304, "该设备已被其他用户绑定", null);
            }
            ObjectNode d = row("devices", r -> is(r, "UserId", me.get("Id").asText()) && is(r, "Category", nz(c.param("category"))));
            if (d == null) {
                d = web.table("devices").addObject();
                d.put("UserId", id(me));
                d.put("Category", c.intParam("category", 1));
            }
            d.put("Key", key);
            return true;
        });
        web.on("SoftwareUpgrade/GetSoftwareUpgradeInfo", c -> {
            ObjectNode me = c.requireUser();
            JsonNode p = c.json();
            // a gray release for this user wins over the general one
            ObjectNode up = row("upgrades", r -> is(r, "AppCode", p.path("AppCode").asText()) && r.has("_userIds") && has(r.get("_userIds"), me.get("Id").asText()));
            if (up == null) {
                up = row("upgrades", r -> is(r, "AppCode", p.path("AppCode").asText()) && !r.has("_userIds"));
            }
            if (up == null) {
                throw new ApiError("没有该应用的版本信息");
            }
            ObjectNode d = (ObjectNode) copy(up);
            d.put("IsNeedUpdate", compareVersions(up.get("Version").asText(), p.path("Version").asText()) > 0);
            return d;
        });
        web.on("Teacher/LoadListByStudent", c -> {
            ObjectNode me = me(c, "userId");
            return rows("teachers", r -> hasAny(r.get("_classIds"), me.path("ClassIds").asText()));
        });
        web.on("Teacher/GetByUserId", c -> {
            c.requireUser();
            ObjectNode t = web.find("teachers", "UserId", nz(c.param("userId")));
            if (t == null) {
                throw new ApiError("教师不存在");
            }
            return t;
        });
        web.on("KTree/LoadChapterList", c -> {
            me(c, "uid");
            // the app hands the saved EndTime of its last chapter sync in rootGuid: then only the
            // chapters changed since are sent; a guid there picks one textbook
            String root = nz(c.param("rootGuid"));
            boolean sinceTime = !root.isEmpty() && !root.matches("[0-9a-fA-F-]{36}");
            List<ObjectNode> list = rows("chapters", r -> (root.isEmpty() || sinceTime || is(r, "RootGuid", root))
                    && (c.param("subjectCode") == null || is(r, "SubjectCode", c.param("subjectCode"))));
            return page(list, c, "UpdateTime", sinceTime ? root : null, null);
        });
        web.on("File/DownloadFile", c -> {
            c.requireUser();
            ObjectNode f = web.find("files", "Guid", nz(c.param("guid")));
            File file = f == null ? null : file(f);
            if (file == null || !file.isFile()) {
                throw new ApiError(404, "文件不存在");
            }
            return file;
        });
        web.on("File/UploadFile", c -> {
            ObjectNode me = c.requireUser();
            String guid = nz(c.param("guid")).toLowerCase();
            String name = new File(nz(c.param("fileName"))).getName();
            if (!guid.matches("[0-9a-f-]{36}") || name.isEmpty() || c.body.length == 0) {
                throw new ApiError("上传参数错误");
            }
            File file = new File(web.fileDir, guid + "/" + name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), c.body);
            ObjectNode f = web.find("files", "Guid", guid);
            if (f == null) {
                f = web.table("files").addObject();
                f.put("Guid", guid);
            }
            f.put("Name", name);
            f.put("Path", guid + "/" + name);
            f.put("_uploaded", true);
            f.put("_userId", id(me));
            f.put("UpdateTime", now());
            return true;
        });
    }

    /**
     * The file of a files row: an upload under target/server-files, a seed file under
     * stubs/host/files, or a seed folder ("Dir") handed out as a zip (question resources, course
     * packages).
     */
    File file(ObjectNode f) throws IOException {
        if (f.has("Dir")) {
            File out = new File(web.fileDir, f.get("Guid").asText() + "/" + f.get("Name").asText());
            if (!out.isFile()) {
                out.getParentFile().mkdirs();
                File dir = new File(web.seedFiles, f.get("Dir").asText());
                try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(out.toPath()))) {
                    File[] entries = dir.listFiles();
                    if (entries != null) {
                        for (File e : entries) {
                            zip.putNextEntry(new ZipEntry(e.getName()));
                            zip.write(Files.readAllBytes(e.toPath()));
                            zip.closeEntry();
                        }
                    }
                }
            }
            return out;
        }
        File own = new File(web.fileDir, f.path("Path").asText());
        return f.path("_uploaded").asBoolean() || !new File(web.seedFiles, f.path("Path").asText()).isFile()
                ? own : new File(web.seedFiles, f.path("Path").asText());
    }

    // ---- shared helpers ----

    ObjectNode obj() {
        return web.mapper.createObjectNode();
    }

    ArrayNode arr() {
        return web.mapper.createArrayNode();
    }

    JsonNode copy(JsonNode n) {
        return web.mapper.valueToTree(n);
    }

    /**
     * The signed-in user. A user id that the call names in the given query key must be the
     * user's own: the platform answers each user for himself only.
     */
    ObjectNode me(Call c, String key) throws ApiError {
        ObjectNode user = c.requireUser();
        String asked = c.param(key);
        if (asked != null && !asked.equals(user.get("Id").asText())) {
            throw new ApiError("无权访问其他用户的数据");
        }
        return user;
    }

    static int id(JsonNode user) {
        return user.get("Id").asInt();
    }

    List<ObjectNode> rows(String table, Predicate<ObjectNode> p) {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode r : web.table(table)) {
            if (p.test((ObjectNode) r)) {
                out.add((ObjectNode) r);
            }
        }
        return out;
    }

    ObjectNode row(String table, Predicate<ObjectNode> p) {
        List<ObjectNode> out = rows(table, p);
        return out.isEmpty() ? null : out.get(0);
    }

    /** The node has the field, and not as null. */
    static boolean given(JsonNode node, String field) {
        return node.has(field) && !node.get(field).isNull();
    }

    /** The row's field has the given text (guids compare without case). */
    static boolean is(JsonNode row, String field, String value) {
        return given(row, field) && row.get(field).asText().equalsIgnoreCase(value);
    }

    /** The JSON array holds the value (compared as text, without case). */
    static boolean has(JsonNode array, String value) {
        if (array != null) {
            for (JsonNode v : array) {
                if (v.asText().equalsIgnoreCase(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The JSON array holds one of the comma-separated values (a user's ClassIds). */
    static boolean hasAny(JsonNode array, String values) {
        for (String v : values.split(",")) {
            if (has(array, v.trim())) {
                return true;
            }
        }
        return false;
    }

    /** The texts of a JSON array of guids in a request body, or of an object's field of it. */
    static List<String> texts(JsonNode array) {
        List<String> out = new ArrayList<>();
        if (array != null) {
            for (JsonNode v : array) {
                out.add(v.asText().toLowerCase());
            }
        }
        return out;
    }

    static boolean in(List<String> guids, JsonNode row, String field) {
        return given(row, field) && guids.contains(row.get(field).asText().toLowerCase());
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    static String format(long millis) {
        return new SimpleDateFormat(TIME).format(new Date(millis));
    }

    /**
     * Milliseconds of a time the app sends (its own formats, an offset dropped, or epoch
     * milliseconds); -1 for none. A text that is no time at all is refused.
     */
    static long time(String text) throws ApiError {
        if (text == null || text.trim().isEmpty() || text.equals("null")) {
            return -1;
        }
        String t = text.trim().replaceAll("(Z|[+]\\d\\d:?\\d\\d)$", "");
        if (t.matches("\\d{10,}")) {
            return Long.parseLong(t);
        }
        for (String f : READ) {
            SimpleDateFormat format = new SimpleDateFormat(f);
            format.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            Date d = format.parse(t, pos);
            if (d != null && pos.getIndex() == t.length()) {
                return d.getTime();
            }
        }
        throw new ApiError("时间格式错误: " + text);
    }

    /**
     * One page of a synced list, for the time range the call asks (beginTime/endTime, both
     * exclusive) on the rows' time field. Newest first, except when only a begin is given: then
     * the oldest changes come first, so that the next call's begin (this page's EndTime) moves on
     * without a gap. StartTime/EndTime bound what the page covers; the last page of a range ends
     * at the server's time (a second back, so nothing changed in this second is missed).
     */
    ObjectNode page(List<ObjectNode> rows, Call c, String timeField) throws ApiError {
        return page(rows, c, timeField, c.param("beginTime"), c.param("endTime"));
    }

    ObjectNode page(List<ObjectNode> rows, Call c, String timeField, String beginText, String endText) throws ApiError {
        long begin = time(beginText);
        long end = time(endText);
        List<ObjectNode> hit = new ArrayList<>();
        for (ObjectNode r : rows) {
            long t = time(r.path(timeField).getTextValue());
            if ((begin < 0 || t > begin) && (end < 0 || t < end)) {
                hit.add(r);
            }
        }
        boolean ascending = begin >= 0 && end < 0;
        Comparator<ObjectNode> byTime = Comparator.comparing(r -> r.path(timeField).asText());
        hit.sort(ascending ? byTime : byTime.reversed());
        int pi = Math.max(1, c.intParam("pi", 1));
        int ps = c.intParam("ps", 20) > 0 ? c.intParam("ps", 20) : 20;
        long from = Math.min((long) (pi - 1) * ps, hit.size());
        long to = Math.min(from + ps, hit.size());
        List<ObjectNode> slice = hit.subList((int) from, (int) to);
        ObjectNode p = obj();
        p.put("Index", pi);
        p.put("Size", ps);
        p.put("Count", hit.size());
        String min = null;
        String max = null;
        ArrayNode items = p.putArray("Items");
        for (ObjectNode r : slice) {
            items.add(r);
            String t = r.path(timeField).asText();
            min = min == null || t.compareTo(min) < 0 ? t : min;
            max = max == null || t.compareTo(max) > 0 ? t : max;
        }
        p.put("StartTime", min != null ? min : begin >= 0 ? format(begin) : null);
        p.put("EndTime", ascending && to < hit.size() ? max : end >= 0 ? format(end) : format(System.currentTimeMillis() - 1000));
        return p;
    }

    private static long lastTouch;

    /**
     * Marks a row changed now, so the next sync of its list sends it again: to the millisecond and
     * each change after the one before, as a sync asks only for what changed after its newest row.
     */
    static synchronized ObjectNode touch(ObjectNode row) {
        lastTouch = Math.max(lastTouch + 1, System.currentTimeMillis());
        row.put("UpdateTime", new SimpleDateFormat(TIME + ".SSS").format(new Date(lastTouch)));
        return row;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Remark and note data as the app packs it: the text's length (4 bytes, little-endian), then gzip. */
    static byte[] zip(String text) {
        try {
            byte[] data = text.getBytes("UTF-8");
            ByteArrayOutputStream gz = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
                out.write(data);
            }
            return ByteBuffer.allocate(4 + gz.size()).order(ByteOrder.LITTLE_ENDIAN).putInt(data.length).put(gz.toByteArray()).array();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}

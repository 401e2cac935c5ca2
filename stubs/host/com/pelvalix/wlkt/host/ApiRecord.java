package com.pelvalix.wlkt.host;

import static com.pelvalix.wlkt.host.Api.format;
import static com.pelvalix.wlkt.host.Api.given;
import static com.pelvalix.wlkt.host.Api.id;
import static com.pelvalix.wlkt.host.Api.in;
import static com.pelvalix.wlkt.host.Api.is;
import static com.pelvalix.wlkt.host.Api.now;
import static com.pelvalix.wlkt.host.Api.nz;
import static com.pelvalix.wlkt.host.Api.texts;
import static com.pelvalix.wlkt.host.Api.time;
import static com.pelvalix.wlkt.host.Api.touch;

import com.pelvalix.wlkt.host.WebApiServer.ApiError;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the school platform's web API, the records part: the classroom records a student
 * received (with their tests, answers and the notes on the teacher's screen pushes) and the
 * student's notebooks with their pages.
 */
class ApiRecord {

    static void register(Api api) {
        WebApiServer web = api.web;
        web.on("ClassRecord/SyncListByUser", c -> {
            ObjectNode me = api.me(c, "userId");
            return api.page(api.rows("classRecordReceivers", r -> is(r, "_userId", me.get("Id").asText())), c, "UpdateTime");
        });
        web.on("ClassRecord/LoadDataList", c -> {
            ObjectNode me = c.requireUser();
            List<String> guids = texts(c.json());
            return api.rows("classRecords", r -> in(guids, r, "Guid") && receiver(api, me, r.get("Guid").asText()) != null);
        });
        web.on("ClassRecord/ReNameByReceiver", c -> {
            ObjectNode me = api.me(c, "uid");
            if (c.param("newName") == null) {
                throw new ApiError("名称不能为空");
            }
            touch(mine(api, me, c.param("sendGuid"))).put("CustomName", c.param("newName"));
            return true;
        });
        web.on("ClassRecord/Remove", c -> {
            ObjectNode me = api.me(c, "uid");
            for (String guid : nonEmpty(texts(c.json()))) {
                touch(mine(api, me, guid)).put("Available", false);
            }
            return true;
        });
        web.on("ClassRecord/MoveByReceiver", c -> ApiStudy.move(api, c, "classRecordReceivers", "Guid", "课堂记录不存在"));
        web.on("ClassRecord/SyncAnswerList", c -> {
            ObjectNode me = api.me(c, "userId");
            mine(api, me, c.param("guid"));
            // the record's own guid and its tests' guids are the sources of its answers
            ObjectNode record = web.find("classRecords", "Guid", nz(c.param("guid")));
            List<String> sources = new ArrayList<>();
            sources.add(record.get("Guid").asText().toLowerCase());
            for (JsonNode test : record.path("TestRecordList")) {
                sources.add(test.path("Guid").asText().toLowerCase());
            }
            return ApiStudy.answerLists(api, me, sources, c.param("beginTime"), c.param("endTime"), "AnswerGuidList", "CommentGuidList");
        });
        web.on("ClassRecord/SyncScreenPushNoteList", c -> {
            ObjectNode me = api.me(c, "userId");
            long begin = time(c.param("beginTime"));
            long end = time(c.param("endTime"));
            ObjectNode d = api.obj();
            ArrayNode list = d.putArray("UserScreenPushList");
            for (ObjectNode r : api.rows("screenPushNotes", r -> is(r, "SendGuid", nz(c.param("sendGuid"))) && is(r, "UserId", me.get("Id").asText())
                    && ApiStudy.inRange(r, begin, end))) {
                list.add(r);
            }
            d.put("EndTime", end >= 0 ? format(end) : format(System.currentTimeMillis() - 1000));
            return d;
        });
        web.on("ClassRecord/SubmitScreenPushNote", c -> {
            ObjectNode me = api.me(c, "userId");
            String send = nz(c.param("sendGuid")).toLowerCase();
            String push = nz(c.param("pushGuid")).toLowerCase();
            JsonNode notes = c.json();
            if (send.isEmpty() || push.isEmpty() || !notes.isArray() || notes.size() == 0) {
                throw new ApiError("笔记参数错误");
            }
            // the send guid is the class the class server runs; its record may come later
            ObjectNode row = api.row("screenPushNotes", r -> is(r, "SendGuid", send) && is(r, "PushGuid", push) && is(r, "UserId", me.get("Id").asText()));
            if (row == null) {
                row = web.table("screenPushNotes").addObject();
                row.put("SendGuid", send);
                row.put("PushGuid", push);
                row.put("UserId", id(me));
                row.putArray("NoteList");
            }
            ArrayNode list = (ArrayNode) row.get("NoteList");
            for (JsonNode note : notes) {
                String guid = note.path("Guid").asText().toLowerCase();
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (list.get(i).path("Guid").asText().equalsIgnoreCase(guid)) {
                        list.remove(i);
                    }
                }
                ObjectNode n = list.addObject();
                n.put("Guid", guid);
                n.put("Type", note.path("Type").asInt());
                ApiStudy.saveRemark(api, me, guid, note.get("Data"));
            }
            touch(row);
            return true;
        });

        web.on("NoteBook/LoadListByUser", c -> {
            ObjectNode me = api.me(c, "userId");
            return api.page(api.rows("notebooks", r -> is(r, "CreateUserId", me.get("Id").asText())), c, "UpdateTime");
        });
        web.on("NoteBook/Add", c -> {
            ObjectNode me = c.requireUser();
            JsonNode item = c.json();
            if (item.path("Name").asText().trim().isEmpty()) {
                throw new ApiError("笔记本名称不能为空");
            }
            if (given(item, "CreateUserId") && item.get("CreateUserId").asInt() != id(me)) {
                throw new ApiError("无权访问其他用户的数据");
            }
            String guid = given(item, "Guid") ? item.get("Guid").asText().toLowerCase() : UUID.randomUUID().toString();
            if (web.find("notebooks", "Guid", guid) != null) {
                throw new ApiError("笔记本已存在");
            }
            int next = 1;
            for (JsonNode r : web.table("notebooks")) {
                next = Math.max(next, r.path("Id").asInt() + 1);
            }
            ObjectNode nb = web.table("notebooks").addObject();
            nb.put("Id", next);
            nb.put("Guid", guid);
            nb.put("CreateUserId", id(me));
            nb.put("CreateTime", now());
            nb.put("Available", true);
            nb.put("IndexCount", 0);
            edit(nb, item);
            return guid;
        });
        web.on("NoteBook/UpdateByGuid", c -> {
            ObjectNode nb = notebook(api, c.requireUser(), c.param("guid"));
            JsonNode item = c.json();
            if (item.has("Name") && item.path("Name").asText().trim().isEmpty()) {
                throw new ApiError("笔记本名称不能为空");
            }
            edit(nb, item);
            return true;
        });
        web.on("NoteBook/IsNoteBook", c -> {
            ObjectNode me = c.requireUser();
            ObjectNode nb = web.find("notebooks", "Guid", nz(c.param("guid")));
            // as NoteExistsHandler reads it: false = the user has this notebook, true = it is new here (create it first)
            return !(nb != null && nb.path("Available").asBoolean() && is(nb, "CreateUserId", me.get("Id").asText()));
        });
        web.on("NoteBook/LoadDataList", c -> {
            ObjectNode nb = notebook(api, c.requireUser(), c.param("guid"));
            return api.page(api.rows("notePages", r -> is(r, "NoteBookId", nb.get("Id").asText())), c, "UpdateTime");
        });
        web.on("NoteBook/SubmitNote", c -> {
            ObjectNode nb = notebook(api, c.requireUser(), c.param("noteguid"));
            JsonNode data = c.json();
            int index = c.intParam("index", -1);
            if (!data.isTextual() || index < 0) {
                throw new ApiError("笔记数据错误");
            }
            ObjectNode page = api.row("notePages", r -> is(r, "NoteBookId", nb.get("Id").asText()) && r.path("Index").asInt() == index);
            if (page == null) {
                page = web.table("notePages").addObject();
                page.put("NoteBookId", nb.get("Id").asInt());
                page.put("Index", index);
                page.put("CreateTime", now());
            }
            page.put("NoteData", data);
            touch(page);
            nb.put("IndexCount", api.rows("notePages", r -> is(r, "NoteBookId", nb.get("Id").asText())).size());
            touch(nb);
            return true;
        });
        web.on("NoteBook/Delete", c -> {
            ObjectNode nb = notebook(api, c.requireUser(), c.param("guid"));
            touch(nb).put("Available", false);
            return 1;
        });
    }

    private static ObjectNode receiver(Api api, ObjectNode me, String guid) {
        return api.row("classRecordReceivers", r -> is(r, "_userId", me.get("Id").asText()) && is(r, "Guid", nz(guid)) && r.path("Available").asBoolean());
    }

    private static ObjectNode mine(Api api, ObjectNode me, String guid) throws ApiError {
        ObjectNode r = receiver(api, me, guid);
        if (r == null) {
            throw new ApiError("课堂记录不存在");
        }
        return r;
    }

    private static List<String> nonEmpty(List<String> guids) throws ApiError {
        if (guids.isEmpty()) {
            throw new ApiError("请选择课堂记录");
        }
        return guids;
    }

    private static ObjectNode notebook(Api api, ObjectNode me, String guid) throws ApiError {
        ObjectNode nb = api.web.find("notebooks", "Guid", nz(guid));
        if (nb == null || !nb.path("Available").asBoolean() || !is(nb, "CreateUserId", me.get("Id").asText())) {
            throw new ApiError("笔记本不存在");
        }
        return nb;
    }

    private static void edit(ObjectNode nb, JsonNode item) {
        for (String f : new String[]{"Name", "GradeCode", "SubjectCode", "BookCover"}) {
            if (given(item, f)) {
                nb.put(f, item.get(f).asText());
            }
        }
        touch(nb);
    }
}

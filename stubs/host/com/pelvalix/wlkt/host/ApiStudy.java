package com.pelvalix.wlkt.host;

import static com.pelvalix.wlkt.host.Api.format;
import static com.pelvalix.wlkt.host.Api.id;
import static com.pelvalix.wlkt.host.Api.in;
import static com.pelvalix.wlkt.host.Api.is;
import static com.pelvalix.wlkt.host.Api.now;
import static com.pelvalix.wlkt.host.Api.nz;
import static com.pelvalix.wlkt.host.Api.texts;
import static com.pelvalix.wlkt.host.Api.time;
import static com.pelvalix.wlkt.host.Api.touch;

import com.pelvalix.wlkt.host.WebApiServer.ApiError;
import com.pelvalix.wlkt.host.WebApiServer.Call;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the school platform's web API, the study part: questions, answers and remarks,
 * homework (Assignment), the error/collect book (AnswerCollect) and micro-courses (TeachingCase).
 * Submitting answers marks the objective items against the question, records wrong ones in the
 * error book, and sets the homework or course as done for the user.
 */
class ApiStudy {

    private static final int ASSIGNMENT = 1;
    private static final int TEACHINGCASE = 4;

    static void register(Api api) {
        WebApiServer web = api.web;
        web.on("Question/LoadDataList", c -> {
            c.requireUser();
            List<String> guids = texts(c.json());
            return api.rows("questions", r -> in(guids, r, "Guid"));
        });
        web.on("Answer/Submit", c -> submit(api, c));
        web.on("Answer/SubmitRemarks", c -> {
            ObjectNode me = c.requireUser();
            JsonNode items = c.json();
            if (!items.isArray() || items.size() == 0) {
                throw new ApiError("笔记不能为空");
            }
            for (JsonNode item : items) {
                ObjectNode answer = web.find("answers", "Guid", item.path("AnswerGuid").asText());
                if (answer == null || !is(answer, "UserId", me.get("Id").asText())) {
                    throw new ApiError("答案不存在");
                }
                ObjectNode data = dataItem(api, answer, item.path("Index").asInt());
                addRemark(api, data, item.path("Guid").asText(), item.path("Type").asInt());
                saveRemark(api, me, item.path("Guid").asText(), item.get("Data"));
                touch(answer);
            }
            return true;
        });
        web.on("Answer/SyncAnswerList", c -> {
            ObjectNode me = c.requireUser();
            JsonNode item = c.json();
            List<String> guids = texts(item.get("AnswerGuidList"));
            guids.addAll(texts(item.get("CommentGuidList")));
            long begin = time(c.param("beginTime"));
            long end = time(c.param("endTime"));
            return api.rows("answers", r -> in(guids, r, "Guid") && (is(r, "UserId", me.get("Id").asText()) || r.path("_comment").asBoolean())
                    && inRange(r, begin, end));
        });
        web.on("Answer/SyncRemarkList", c -> {
            c.requireUser();
            List<String> guids = texts(c.json());
            long begin = time(c.param("beginTime"));
            long end = time(c.param("endTime"));
            return api.rows("remarks", r -> in(guids, r, "Guid") && inRange(r, begin, end));
        });

        web.on("Assignment/SyncReceiveListByUser", c -> {
            ObjectNode me = api.me(c, "uid");
            return api.page(api.rows("assignmentReceives", r -> is(r, "_userId", me.get("Id").asText())), c, "UpdateTime");
        });
        web.on("Assignment/SyncReceiveDataList", c -> {
            ObjectNode me = api.me(c, "uid");
            received(api, "assignmentReceives", me, c.param("sendGuid"), "作业不存在");
            return answerLists(api, me, nz(c.param("sendGuid")), c.param("beginTime"), "AnswerList", "CommentList");
        });
        web.on("Assignment/MoveByReceive", c -> move(api, c, "assignmentReceives", "SendGuid", "作业不存在"));
        web.on("Assignment/LoadDataList", c -> {
            ObjectNode me = c.requireUser();
            List<String> guids = texts(c.json());
            // a user loads only the assignments sent to him
            return api.rows("assignments", r -> in(guids, r, "AssignmentGuid")
                    && api.row("assignmentReceives", x -> is(x, "_userId", me.get("Id").asText()) && is(x, "AssignmentGuid", r.get("AssignmentGuid").asText())) != null);
        });

        web.on("AnswerCollect/LoadCollectionStatisticsDetails", c -> {
            ObjectNode me = api.me(c, "uid");
            long begin = time(c.param("beginTime"));
            long end = time(c.param("endTime"));
            Map<String, ObjectNode> bySubject = new LinkedHashMap<>();
            for (ObjectNode r : api.rows("collections", r -> is(r, "_userId", me.get("Id").asText()) && r.path("Available").asBoolean() && inRange(r, begin, end))) {
                ObjectNode s = bySubject.computeIfAbsent(r.path("SubjectCode").asText(), k -> {
                    ObjectNode n = api.obj();
                    n.put("SubjectCode", k);
                    n.put("SubjectName", r.path("SubjectName").asText());
                    n.put("Count", 0);
                    return n;
                });
                s.put("Count", s.get("Count").asInt() + 1);
            }
            return bySubject.values();
        });
        web.on("AnswerCollect/SyncListByUser", c -> {
            ObjectNode me = api.me(c, "uid");
            return api.page(api.rows("collections", r -> is(r, "_userId", me.get("Id").asText())), c, "UpdateTime");
        });
        web.on("AnswerCollect/Collect", c -> {
            ObjectNode me = api.me(c, "uid");
            List<String> guids = texts(c.json());
            int action = c.intParam("action", 0);
            if (guids.isEmpty() || action < 1 || action > 2) {
                throw new ApiError("收藏参数错误");
            }
            for (String guid : guids) {
                ObjectNode answer = web.find("answers", "Guid", guid);
                if (answer == null || !is(answer, "UserId", me.get("Id").asText())) {
                    throw new ApiError("答案不存在");
                }
                ObjectNode row = api.row("collections", r -> is(r, "_userId", me.get("Id").asText()) && is(r, "AnswerGuid", guid) && is(r, "Category", "2"));
                if (action == 1) {
                    if (row == null) {
                        row = collect(api, me, answer, 2, c.param("sourceName"));
                    }
                    row.put("Available", true);
                } else if (row != null) {
                    row.put("Available", false);
                }
                if (row != null) {
                    touch(row);
                }
                touch(answer).put("IsCollect", action == 1);
            }
            return true;
        });
        web.on("AnswerCollect/MoveCollectQuestion", c -> {
            ObjectNode me = api.me(c, "uid");
            JsonNode item = c.json();
            List<ObjectNode> rows = collected(api, me, texts(item.get("AnswerGuidList")), texts(item.get("FolderGuidList")));
            for (ObjectNode r : rows) {
                touch(r).put("FolderGuid", c.param("toFolder"));
            }
            return true;
        });
        web.on("AnswerCollect/ReNameCollectQuestion", c -> {
            ObjectNode me = api.me(c, "uid");
            if (c.param("newName") == null) {
                throw new ApiError("名称不能为空");
            }
            List<String> guids = texts(c.json());
            for (ObjectNode r : collected(api, me, guids, guids)) {
                touch(r).put("CustomName", c.param("newName"));
            }
            return true;
        });
        web.on("AnswerCollect/RemoveCollectQuestion", c -> {
            ObjectNode me = api.me(c, "uid");
            List<String> guids = texts(c.json());
            for (ObjectNode r : collected(api, me, guids, guids)) {
                touch(r).put("Available", false);
            }
            return true;
        });

        web.on("TeachingCase/SyncReceiveListByUser", c -> {
            ObjectNode me = api.me(c, "uid");
            return api.page(api.rows("teachingCaseReceives", r -> is(r, "_userId", me.get("Id").asText())), c, "UpdateTime");
        });
        web.on("TeachingCase/LoadDataList", c -> {
            ObjectNode me = c.requireUser();
            List<String> guids = texts(c.json());
            return api.rows("teachingCases", r -> in(guids, r, "Guid")
                    && api.row("teachingCaseReceives", x -> is(x, "_userId", me.get("Id").asText()) && is(x, "TeachingCaseGuid", r.get("Guid").asText())) != null);
        });
        web.on("TeachingCase/SyncReceiveDataList", c -> {
            ObjectNode me = api.me(c, "uid");
            received(api, "teachingCaseReceives", me, c.param("sendGuid"), "微课不存在");
            return answerLists(api, me, nz(c.param("sendGuid")), c.param("beginTime"), "AnswerList", "CommentList");
        });
        web.on("TeachingCase/MoveByReceiver", c -> move(api, c, "teachingCaseReceives", "SendGuid", "微课不存在"));
        web.on("TeachingCase/SubmitWatchTime", c -> {
            ObjectNode me = api.me(c, "uid");
            ObjectNode r = received(api, "teachingCaseReceives", me, c.param("sendGuid"), "微课不存在");
            int watchTime = c.intParam("watchTime", 0);
            if (watchTime < 0 || c.intParam("watchTotalTime", 0) < 0) {
                throw new ApiError("观看时长错误");
            }
            r.put("_watchTotalTime", c.intParam("watchTotalTime", 0));
            r.put("_watchTime", r.path("_watchTime").asInt() + watchTime);
            r.put("_hasAnswer", "true".equals(c.param("hasAnswer")));
            r.put("_clicks", c.json());
            if (r.path("ReceiveState").asInt() != 1) {
                r.put("ReceiveState", 1);
                r.put("SubmitTime", now());
            }
            touch(r);
            return true;
        });
    }

    /**
     * Answer.Submit: each stem's answer (new, or the user's own again) with its items; the
     * handwriting/picture data of an item is kept as its type-2 (ANSWER) remark. Objective items are
     * marked against the question; a wrong one goes into the error book. Homework that is done
     * and not open for correction is refused as a repeated submission, as the app expects.
     */
    private static Object submit(Api api, Call c) throws Exception {
        WebApiServer web = api.web;
        ObjectNode me = api.me(c, "userId");
        int source = c.intParam("source", 0);
        String sourceGuid = nz(c.param("sourceGuid"));
        JsonNode stems = c.json();
        if (!stems.isArray() || stems.size() == 0) {
            throw new ApiError("答案不能为空");
        }
        ObjectNode receive = null;
        if (source == ASSIGNMENT) {
            receive = received(api, "assignmentReceives", me, sourceGuid, "作业不存在");
            if (receive.path("ReceiveState").asInt() == 2) {
                throw new ApiError("作业已撤销");
            }
            if (receive.path("ReceiveState").asInt() == 1 && !receive.path("IsRevised").asBoolean()) {
                throw new ApiError(200, 1, "提交失败", "答案重复提交");
            }
        } else if (source == TEACHINGCASE) {
            receive = received(api, "teachingCaseReceives", me, sourceGuid, "微课不存在");
        }
        for (JsonNode stem : stems) {
            ObjectNode question = web.find("questions", "Guid", stem.path("QuestionGuid").asText());
            if (question == null) {
                throw new ApiError("试题不存在");
            }
            String guid = stem.path("AnswerGuid").asText().toLowerCase();
            ObjectNode answer = web.find("answers", "Guid", guid);
            if (answer != null && !is(answer, "UserId", me.get("Id").asText())) {
                throw new ApiError("答案不存在");
            }
            if (answer == null) {
                answer = web.table("answers").addObject();
                answer.put("Guid", guid);
                answer.put("IsCollect", false);
                answer.put("Classified", 0);
                answer.putArray("DataList");
            }
            answer.put("Type", stem.path("Type").asInt(1));
            answer.put("Source", source);
            answer.put("SourceGuid", sourceGuid);
            answer.put("ClassId", Integer.parseInt(me.path("ClassIds").asText().split(",")[0]));
            if (receive != null) {
                answer.put("SendUserId", receive.path("SendUserId").asInt());
                answer.put("SendUserName", receive.path("SendUserName").asText());
            }
            answer.put("UserId", id(me));
            answer.put("UserName", me.path("RealName").asText());
            answer.put("QuestionGuid", question.get("Guid").asText());
            boolean wrong = false;
            for (JsonNode item : stem.path("AnswerList")) {
                ObjectNode data = dataItem(api, answer, item.path("Index").asInt());
                for (String f : new String[]{"Field", "Objective", "Listen", "WordState"}) {
                    data.put(f, item.get(f));
                }
                String dataGuid = item.path("AnswerDataGuid").asText();
                if (!dataGuid.isEmpty()) {
                    // the item's answer data is its ANSWER (2) remark, as the app keeps it
                    addRemark(api, data, dataGuid, 2);
                    saveRemark(api, me, dataGuid, item.get("AnswerData"));
                }
                JsonNode key = null;
                for (JsonNode q : question.path("QuestionList")) {
                    key = q.path("Index").asInt() == item.path("Index").asInt() ? q : key;
                }
                if (item.path("State").asInt() == 5) {
                    data.put("State", 5);
                    data.put("Score", 0.0);
                } else if (key != null && item.path("Field").asInt() == 1 && key.path("Objective").asInt() > 0) {
                    boolean right = key.path("Objective").asInt() == item.path("Objective").asInt();
                    data.put("State", right ? 1 : 2);
                    data.put("Score", right ? key.path("Score").asDouble() : 0.0);
                    wrong |= !right;
                } else {
                    data.put("State", 6);
                    data.put("Score", 0.0);
                }
            }
            touch(answer);
            if (wrong && api.row("collections", r -> is(r, "_userId", me.get("Id").asText()) && is(r, "AnswerGuid", guid) && is(r, "Category", "1")) == null) {
                collect(api, me, answer, 1, receive != null ? receive.path("CustomName").asText() : null);
            }
        }
        if (receive != null) {
            receive.put("ReceiveState", 1);
            receive.put("SubmitTime", now());
            if (source == ASSIGNMENT) {
                receive.put("FinishedTime", now());
                receive.put("UseTime", c.intParam("useTime", 0));
            }
            touch(receive);
        }
        return true;
    }

    /** The user's received homework/course of this send guid, or the given failure. */
    static ObjectNode received(Api api, String table, ObjectNode me, String sendGuid, String missing) throws ApiError {
        ObjectNode r = api.row(table, x -> is(x, "_userId", me.get("Id").asText()) && is(x, "SendGuid", nz(sendGuid)) && x.path("Available").asBoolean());
        if (r == null) {
            throw new ApiError(missing);
        }
        return r;
    }

    /** The guids of the user's answers to a source (changed after begin) and of the teacher's comments on it. */
    static ObjectNode answerLists(Api api, ObjectNode me, String sourceGuid, String beginText, String answers, String comments) throws ApiError {
        return answerLists(api, me, java.util.Collections.singletonList(sourceGuid.toLowerCase()), beginText, null, answers, comments);
    }

    static ObjectNode answerLists(Api api, ObjectNode me, List<String> sources, String beginText, String endText, String answers, String comments) throws ApiError {
        long begin = time(beginText);
        long end = time(endText);
        ObjectNode d = api.obj();
        ArrayNode a = d.putArray(answers);
        ArrayNode cm = d.putArray(comments);
        for (ObjectNode r : api.rows("answers", r -> in(sources, r, "SourceGuid") && inRange(r, begin, end))) {
            if (r.path("_comment").asBoolean()) {
                cm.add(r.get("Guid"));
            } else if (is(r, "UserId", me.get("Id").asText())) {
                a.add(r.get("Guid"));
            }
        }
        d.put("EndTime", end >= 0 ? format(end) : format(System.currentTimeMillis() - 1000));
        return d;
    }

    /** Moves the user's received rows (by their guid field) into a chapter folder, or out of it. */
    static Object move(Api api, Call c, String table, String field, String missing) throws ApiError, java.io.IOException {
        ObjectNode me = api.me(c, "uid");
        List<String> guids = texts(c.json().get("ResourceList"));
        String folder = c.param("toFolder");
        if (folder != null && api.row("chapters", r -> is(r, "Guid", folder) || is(r, "RootGuid", folder)) == null) {
            throw new ApiError("章节不存在");
        }
        List<ObjectNode> rows = api.rows(table, r -> is(r, "_userId", me.get("Id").asText()) && in(guids, r, field));
        if (rows.isEmpty()) {
            throw new ApiError(missing);
        }
        for (ObjectNode r : rows) {
            touch(r).put("FolderGuid", folder);
        }
        return true;
    }

    /** The user's error-book rows named by answer guid or by folder guid; none is a failure. */
    private static List<ObjectNode> collected(Api api, ObjectNode me, List<String> answers, List<String> folders) throws ApiError {
        List<ObjectNode> rows = api.rows("collections", r -> is(r, "_userId", me.get("Id").asText())
                && (in(answers, r, "AnswerGuid") || in(folders, r, "FolderGuid")));
        if (rows.isEmpty()) {
            throw new ApiError("错题不存在");
        }
        return rows;
    }

    /** A new error-book row (category 1 wrong, 2 collected) for one of the user's answers. */
    private static ObjectNode collect(Api api, ObjectNode me, ObjectNode answer, int category, String sourceName) {
        ObjectNode question = api.web.find("questions", "Guid", answer.path("QuestionGuid").asText());
        int next = 1;
        for (JsonNode r : api.web.table("collections")) {
            next = Math.max(next, r.path("Id").asInt() + 1);
        }
        ObjectNode r = api.web.table("collections").addObject();
        r.put("Id", next);
        r.put("_userId", id(me));
        r.put("FolderGuid", (String) null);
        r.put("Category", category);
        r.put("Available", true);
        r.put("SubjectCode", question.path("_subjectCode").asText());
        r.put("SubjectName", question.path("_subjectName").asText());
        r.put("AnswerGuid", answer.get("Guid").asText());
        r.put("Source", answer.path("Source").asInt());
        r.put("SourceName", sourceName);
        r.put("SourceGuid", answer.path("SourceGuid").asText());
        r.put("SendUserName", answer.path("SendUserName").asText());
        r.put("QuestionGuid", answer.path("QuestionGuid").asText());
        r.putArray("OtherExplainGuidList");
        ArrayNode comments = r.putArray("CommentGuidList");
        for (ObjectNode cm : api.rows("answers", x -> x.path("_comment").asBoolean() && is(x, "SourceGuid", answer.path("SourceGuid").asText())
                && is(x, "QuestionGuid", answer.path("QuestionGuid").asText()))) {
            comments.add(cm.get("Guid"));
        }
        r.put("CreateTime", now());
        return touch(r);
    }

    /** The answer's data item of this index, added when missing. */
    private static ObjectNode dataItem(Api api, ObjectNode answer, int index) {
        ArrayNode list = answer.has("DataList") ? (ArrayNode) answer.get("DataList") : answer.putArray("DataList");
        for (JsonNode d : list) {
            if (d.path("Index").asInt() == index) {
                return (ObjectNode) d;
            }
        }
        ObjectNode d = list.addObject();
        d.put("Index", index);
        d.putArray("RemarkList");
        return d;
    }

    private static void addRemark(Api api, ObjectNode data, String guid, int type) {
        ArrayNode list = data.has("RemarkList") ? (ArrayNode) data.get("RemarkList") : data.putArray("RemarkList");
        for (JsonNode r : list) {
            if (r.path("Guid").asText().equalsIgnoreCase(guid)) {
                ((ObjectNode) r).put("RemarkType", type);
                return;
            }
        }
        ObjectNode r = list.addObject();
        r.put("Guid", guid.toLowerCase());
        r.put("RemarkType", type);
    }

    /** Keeps remark bytes (base64 in the JSON, as the app sends and reads them) under their guid. */
    static void saveRemark(Api api, ObjectNode me, String guid, JsonNode data) {
        ObjectNode r = api.web.find("remarks", "Guid", guid);
        if (r == null) {
            r = api.web.table("remarks").addObject();
            r.put("Guid", guid.toLowerCase());
        }
        r.put("Remarks", data);
        r.put("_userId", id(me));
        touch(r);
    }

    static boolean inRange(JsonNode row, long begin, long end) {
        try {
            long t = time(row.path("UpdateTime").getTextValue());
            return (begin < 0 || t > begin) && (end < 0 || t <= end);
        } catch (ApiError e) {
            return false;
        }
    }
}

package com.pelvalix.wlkt.host;

import static com.pelvalix.wlkt.host.Api.given;
import static com.pelvalix.wlkt.host.Api.has;
import static com.pelvalix.wlkt.host.Api.id;
import static com.pelvalix.wlkt.host.Api.in;
import static com.pelvalix.wlkt.host.Api.is;
import static com.pelvalix.wlkt.host.Api.now;
import static com.pelvalix.wlkt.host.Api.texts;

import com.pelvalix.wlkt.host.WebApiServer.ApiError;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

import java.util.List;

/**
 * Stand-in for the school platform's web API, the social part: messages between teachers and
 * students (each new message is handed out once, to each of its receivers) and the shared
 * folders of a student's classes.
 */
class ApiSocial {

    static void register(Api api) {
        WebApiServer web = api.web;
        web.on("Message/HasMessage", c -> {
            ObjectNode me = api.me(c, "uid");
            return !unread(api, me).isEmpty();
        });
        web.on("Message/LoadNewList", c -> {
            ObjectNode me = api.me(c, "uid");
            List<ObjectNode> list = unread(api, me);
            for (ObjectNode m : list) {
                ((org.codehaus.jackson.node.ArrayNode) m.get("_deliveredTo")).add(id(me));
            }
            return list;
        });
        web.on("Message/SendMessageAndReturnSendTime", c -> {
            ObjectNode me = api.me(c, "sendUid");
            JsonNode item = c.json();
            ObjectNode m = send(api, me, c.intParam("type", 3), c.intParam("category", 0), null, item.path("Content").asText(), item.get("ReceiveUserIds"));
            ObjectNode d = api.obj();
            d.put("Id", m.get("Id"));
            d.put("SendTime", m.get("SendTime"));
            return d;
        });
        web.on("Message/SendBusinessMessage", c -> {
            ObjectNode me = c.requireUser();
            JsonNode item = c.json();
            if (given(item, "SendUserId") && item.get("SendUserId").asInt() != id(me)) {
                throw new ApiError("无权访问其他用户的数据");
            }
            ObjectNode m = send(api, me, item.path("Type").asInt(3), item.path("Category").asInt(0), item.get("BelongGuid"),
                    item.path("Content").asText(), item.get("ReceviceUserList"));
            return m.get("Id").asInt();
        });

        web.on("ShareResource/SyncListByUser", c -> {
            ObjectNode me = api.me(c, "uid");
            return api.page(api.rows("shares", r -> visible(me, r)), c, "UpdateTime");
        });
        web.on("ShareResource/LoadDataList", c -> {
            ObjectNode me = c.requireUser();
            List<String> guids = texts(c.json());
            return api.rows("shares", r -> in(guids, r, "Guid") && visible(me, r));
        });
    }

    private static List<ObjectNode> unread(Api api, ObjectNode me) {
        return api.rows("messages", m -> has(m.get("_receiveUserIds"), me.get("Id").asText()) && !has(m.get("_deliveredTo"), me.get("Id").asText()));
    }

    /** A new message from the user to the given users, who must be users of the platform. */
    private static ObjectNode send(Api api, ObjectNode me, int type, int category, JsonNode belong, String content, JsonNode receivers) throws ApiError {
        if (content.trim().isEmpty()) {
            throw new ApiError("消息内容不能为空");
        }
        if (receivers == null || receivers.size() == 0) {
            throw new ApiError("请选择接收人");
        }
        for (JsonNode r : receivers) {
            if (api.web.find("users", "Id", r.asText()) == null) {
                throw new ApiError("接收人不存在");
            }
        }
        int next = 1;
        for (JsonNode m : api.web.table("messages")) {
            next = Math.max(next, m.path("Id").asInt() + 1);
        }
        ObjectNode m = api.web.table("messages").addObject();
        m.put("Id", next);
        m.put("Type", type);
        m.put("Category", category);
        m.put("SendUserId", id(me));
        m.put("SendUserName", me.path("RealName").asText());
        m.put("Content", content);
        m.put("State", 1);
        m.put("SendTime", now());
        m.put("SendGroup", 0);
        m.put("SendCount", receivers.size());
        m.put("ReadCount", 0);
        m.put("BelongGuid", belong);
        m.put("_receiveUserIds", receivers);
        m.putArray("_deliveredTo");
        return m;
    }

    private static boolean visible(ObjectNode me, ObjectNode share) {
        for (String classId : me.path("ClassIds").asText().split(",")) {
            if (is(share, "ClassId", classId.trim())) {
                return true;
            }
        }
        return false;
    }
}

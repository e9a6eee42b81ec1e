// Stand-in for the app's backend: the notification centre (message types with unread counts,
// the messages of a type, read state and deleting).
package com.ralvelor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Every user starts with a copy of the seed's messages (seed-messages.json, times in hours ago),
 * all unread, with ids "m1", "m2", ... in seed order (a push names its message by such an id); they are then read and deleted per user. A type is listed with its latest message
 * and its unread count; a type with no messages left is listed with an empty createTime (which
 * the app leaves out). Newest messages come first.
 */
final class MessageEndpoints {
    private final JsonArray types;
    private final JsonArray seedMessages;
    private final Supplier<String> baseUrl;
    /** Per mobile: the user's messages, each with "read" (boolean) beside the wire fields. */
    private final Map<String, List<JsonObject>> byMobile = new HashMap<>();

    private MessageEndpoints(Supplier<String> baseUrl, Gson gson) {
        this.baseUrl = baseUrl;
        JsonObject seed = Store.seedFile(gson, "seed-messages.json", JsonObject.class);
        types = seed.getAsJsonArray("types");
        seedMessages = seed.getAsJsonArray("messages");
    }

    static void register(Map<String, Handler> routes, Supplier<String> baseUrl, Gson gson) {
        final MessageEndpoints m = new MessageEndpoints(baseUrl, gson);

        routes.put("smartcity/userMessage/getMessageCountByType", (body, caller) -> {
            List<JsonObject> mine = m.messages(Fields.login(caller));
            JsonArray result = new JsonArray();
            for (JsonElement t : m.types) {
                JsonObject type = t.getAsJsonObject();
                JsonObject row = type.deepCopy();
                row.addProperty("messageTypeImage", m.link(type.get("messageTypeImage").getAsString()));
                JsonObject latest = null;
                int unread = 0;
                for (JsonObject message : mine) {
                    if (message.get("messageTypeId").equals(type.get("messageTypeId"))) {
                        latest = latest == null ? message : latest;
                        unread += message.get("read").getAsBoolean() ? 0 : 1;
                    }
                }
                row.addProperty("content", latest == null ? "" : latest.get("content").getAsString());
                row.addProperty("createTime", latest == null ? "" : latest.get("createTime").getAsString());
                row.addProperty("total", String.valueOf(unread));
                result.add(row);
            }
            return result;
        });

        routes.put("smartcity/userMessage/getUnreadMessageCount", (body, caller) -> {
            int unread = 0;
            for (JsonObject message : m.messages(Fields.login(caller))) {
                unread += message.get("read").getAsBoolean() ? 0 : 1;
            }
            return String.valueOf(unread);
        });

        routes.put("smartcity/userMessage/getMessageListByType", (body, caller) -> {
            List<JsonObject> mine = m.messages(Fields.login(caller));
            String typeId = Fields.required(body, "messageTypeId", "消息类型不能为空");
            List<JsonObject> ofType = new ArrayList<>();
            for (JsonObject message : mine) {
                if (typeId.equals(message.get("messageTypeId").getAsString())) {
                    ofType.add(message);
                }
            }
            JsonArray result = new JsonArray();
            for (int i : Fields.page(body, ofType.size(), 20)) {
                JsonObject row = ofType.get(i).deepCopy();
                row.remove("read");
                result.add(row);
            }
            return result;
        });

        // Marks messages read: those whose ids are given, else all of the type. The list screen
        // sends status "1" on opening a type, the type's "全部已读" action sends "0"; both read.
        routes.put("smartcity/userMessage/updateReadStatus", (body, caller) -> {
            List<JsonObject> mine = m.messages(Fields.login(caller));
            String ids = Fields.str(body, "id");
            String typeId = Fields.str(body, "messageTypeId");
            if ((ids == null || ids.isEmpty()) && (typeId == null || typeId.isEmpty())) {
                throw ApiError.fail("消息类型不能为空");
            }
            List<String> idList = ids == null || ids.isEmpty() ? null : Arrays.asList(ids.split(","));
            for (JsonObject message : mine) {
                if (idList != null ? idList.contains(message.get("id").getAsString())
                        : typeId.equals(message.get("messageTypeId").getAsString())) {
                    message.addProperty("read", true);
                }
            }
            return null;
        });

        routes.put("smartcity/userMessage/updateAllReadStatus", (body, caller) -> {
            for (JsonObject message : m.messages(Fields.login(caller))) {
                message.addProperty("read", true);
            }
            return null;
        });

        routes.put("smartcity/userMessage/deleteMessageById", (body, caller) -> {
            List<JsonObject> mine = m.messages(Fields.login(caller));
            String ids = Fields.required(body, "id", "请选择要删除的消息");
            List<String> idList = Arrays.asList(ids.split(","));
            if (!mine.removeIf(message -> idList.contains(message.get("id").getAsString()))) {
                throw ApiError.fail("消息不存在或已删除");
            }
            return null;
        });

        routes.put("smartcity/userMessage/deleteMessageByType", (body, caller) -> {
            List<JsonObject> mine = m.messages(Fields.login(caller));
            String typeId = Fields.required(body, "messageTypeId", "消息类型不能为空");
            mine.removeIf(message -> typeId.equals(message.get("messageTypeId").getAsString()));
            return null;
        });
    }

    /** The user's messages, newest first; the seed's on first use. */
    private List<JsonObject> messages(Account account) {
        List<JsonObject> mine = byMobile.get(account.mobile);
        if (mine == null) {
            mine = new ArrayList<>();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();
            for (JsonElement e : seedMessages) {
                JsonObject seed = e.getAsJsonObject();
                JsonObject type = type(seed.get("messageTypeId").getAsString());
                JsonObject message = new JsonObject();
                message.addProperty("id", "m" + (mine.size() + 1));
                message.addProperty("title", seed.get("title").getAsString());
                message.addProperty("content", seed.get("content").getAsString());
                message.addProperty("createTime", format.format(new Date(now - seed.get("hoursAgo").getAsLong() * 3600 * 1000)));
                message.addProperty("image", seed.has("image") ? link(seed.get("image").getAsString()) : "");
                message.add("messageType", type.get("messageType"));
                message.add("messageTypeId", type.get("messageTypeId"));
                message.addProperty("messageUrl", seed.has("messageUrl") ? link(seed.get("messageUrl").getAsString()) : "");
                message.addProperty("sourceId", seed.has("sourceId") ? seed.get("sourceId").getAsString() : "");
                message.addProperty("sourceType", seed.has("sourceType") ? seed.get("sourceType").getAsString() : "");
                JsonObject extras = new JsonObject();
                extras.addProperty("headImg", link(type.get("messageTypeImage").getAsString()));
                extras.addProperty("colorType", seed.has("colorType") ? seed.get("colorType").getAsString() : "#414141");
                message.add("extras", extras);
                message.addProperty("read", false);
                mine.add(message);
            }
            mine.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            byMobile.put(account.mobile, mine);
        }
        return mine;
    }

    private JsonObject type(String typeId) {
        for (JsonElement t : types) {
            if (typeId.equals(t.getAsJsonObject().get("messageTypeId").getAsString())) {
                return t.getAsJsonObject();
            }
        }
        throw new IllegalStateException("seed-messages.json: no type " + typeId);
    }

    private String link(String path) {
        return baseUrl.get() + path;
    }
}

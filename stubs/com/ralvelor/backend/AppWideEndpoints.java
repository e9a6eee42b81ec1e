// Stand-in for the app's backend: the app-wide jobs of the home screen (news categories and lists,
// the update APK). Push messages read and points are answered by MessageEndpoints and PointsEndpoints.
package com.ralvelor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Supplier;

/**
 * Answers from seed-appwide.json: "newsClasses" (the category tree, each leaf with its "rows").
 */
final class AppWideEndpoints {
    /** Bytes of the APK served at GET /apk/<name>.apk. */
    static final int APK_SIZE = 64 * 1024;

    private final JsonObject seed;
    private final Supplier<String> baseUrl;

    private AppWideEndpoints(JsonObject seed, Supplier<String> baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
    }

    static void register(Map<String, Handler> routes, Store store, Gson gson, Supplier<String> baseUrl) {
        final AppWideEndpoints a = new AppWideEndpoints(Store.seedFile(gson, "seed-appwide.json", JsonObject.class), baseUrl);

        // The tree without the rows.
        routes.put("smartcitycontent/infor/getInfoClassTree", (body, caller) -> {
            JsonArray tree = new JsonArray();
            for (JsonElement e : a.seed.getAsJsonArray("newsClasses")) {
                JsonObject c = a.node(e.getAsJsonObject());
                if (e.getAsJsonObject().has("childList")) {
                    JsonArray children = new JsonArray();
                    for (JsonElement child : e.getAsJsonObject().getAsJsonArray("childList")) {
                        children.add(a.node(child.getAsJsonObject()));
                    }
                    c.add("childList", children);
                }
                tree.add(c);
            }
            return tree;
        });

        // One page of a category's rows: page from 1, limit rows a page.
        routes.put("smartcitycontent/infor/getInfoByClassCode", (body, caller) -> {
            String code = Fields.required(body, "classCode", "分类编码不能为空");
            JsonArray rows = a.rows(code);
            if (rows == null) {
                throw ApiError.fail("资讯分类不存在");
            }
            JsonArray list = new JsonArray();
            for (int i : Fields.page(body, rows.size(), 10)) {
                list.add(rows.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", String.valueOf(rows.size()));
            result.add("rows", list);
            return result;
        });
    }

    /** The APK for GET /apk/<name>.apk: APK_SIZE bytes starting as a zip file does. */
    static byte[] apk(String fileName) {
        if (!fileName.matches("[A-Za-z0-9._-]+\\.apk")) {
            return null;
        }
        byte[] apk = new byte[APK_SIZE];
        apk[0] = 'P';
        apk[1] = 'K';
        apk[2] = 3;
        apk[3] = 4;
        return apk;
    }

    private JsonObject node(JsonObject seedNode) {
        JsonObject c = new JsonObject();
        c.add("classCode", seedNode.get("classCode"));
        c.add("className", seedNode.get("className"));
        String href = Fields.str(seedNode, "href");
        c.addProperty("href", href != null && href.startsWith("h5/") ? baseUrl.get() + href : href);
        return c;
    }

    private JsonArray rows(String code) {
        for (JsonElement e : seed.getAsJsonArray("newsClasses")) {
            JsonObject c = e.getAsJsonObject();
            if (code.equals(Fields.str(c, "classCode"))) {
                return c.has("rows") ? c.getAsJsonArray("rows") : new JsonArray();
            }
            if (c.has("childList")) {
                for (JsonElement child : c.getAsJsonArray("childList")) {
                    if (code.equals(Fields.str(child.getAsJsonObject(), "classCode"))) {
                        JsonObject leaf = child.getAsJsonObject();
                        return leaf.has("rows") ? leaf.getAsJsonArray("rows") : new JsonArray();
                    }
                }
            }
        }
        return null;
    }
}

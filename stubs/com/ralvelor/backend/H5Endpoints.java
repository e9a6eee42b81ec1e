// Stand-in for the app's backend: what the H5 pages and their JS bridge call (the WeChat-pay
// Referer of a page's domain, Tencent face-check orders, third-party app addresses) and the
// documents that links in those pages download.
package com.ralvelor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Seeded from seed-h5.json: "payReferers" (page domain → the Referer registered for its WeChat H5
 * payments), "thirdPartyApps" (app code → its address, a path of this stand-in, and the user agent
 * it wants) and "documents" (file name → text, served at GET /files/<name>).
 */
final class H5Endpoints {
    private final JsonObject seed;
    private final Supplier<String> baseUrl;

    private H5Endpoints(JsonObject seed, Supplier<String> baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
    }

    static H5Endpoints register(Map<String, Handler> routes, Supplier<String> baseUrl) {
        final H5Endpoints h = new H5Endpoints(Store.seedFile(new Gson(), "seed-h5.json", JsonObject.class), baseUrl);

        // Referer for a WeChat H5 payment started from a page of the given domain.
        routes.put("smartcity/weChatRefer/getRefer", (body, caller) -> {
            String realm = Fields.required(body, "realmName", "域名不能为空");
            JsonElement entry = h.seed.getAsJsonObject("payReferers").get(realm);
            if (entry == null) {
                throw ApiError.fail("该域名未登记微信支付");
            }
            JsonObject result = new JsonObject();
            result.addProperty("realmName", realm);
            result.addProperty("referer", Fields.str(entry.getAsJsonObject(), "referer"));
            result.addProperty("describes", Fields.str(entry.getAsJsonObject(), "describes"));
            return result;
        });

        // The address of a third-party app; a logged-in user's id goes along for the partner.
        routes.put("smartcity/thirdPartyApp/getUrl", (body, caller) -> {
            String code = Fields.required(body, "code", "应用编号不能为空");
            JsonElement app = h.seed.getAsJsonObject("thirdPartyApps").get(code);
            if (app == null) {
                throw ApiError.fail("应用不存在或已下线");
            }
            String url = h.baseUrl.get() + Fields.str(app.getAsJsonObject(), "url");
            JsonObject result = new JsonObject();
            result.addProperty("url", caller == null ? url : url + "?userId=" + caller.userId);
            result.addProperty("userAgent", Fields.str(app.getAsJsonObject(), "userAgent"));
            return result;
        });
        return h;
    }

    /** The content of the document "<name>" (GET /files/<name>), or null if there is none. */
    byte[] document(String name) {
        JsonElement text = seed.getAsJsonObject("documents").get(name);
        return text == null ? null : text.getAsString().getBytes(StandardCharsets.UTF_8);
    }
}

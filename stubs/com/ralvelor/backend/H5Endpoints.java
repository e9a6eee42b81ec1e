// Stand-in for the app's backend: what the H5 pages and their JS bridge call (the WeChat-pay
// Referer of a page's domain, Tencent face-check orders, third-party app addresses) and the
// documents that links in those pages download.
package com.ralvelor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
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
    private final SecureRandom random = new SecureRandom();
    /** The face-check orders issued, by orderNo. */
    private final Map<String, JsonObject> faceOrders = new LinkedHashMap<>();

    private H5Endpoints(JsonObject seed, Supplier<String> baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
    }

    static H5Endpoints register(Map<String, Handler> routes, Supplier<String> baseUrl) {
        final H5Endpoints h = new H5Endpoints(load(), baseUrl);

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

        // A face-check order for the logged-in user; a verified user must give his own identity.
        routes.put("smartcityuser/tencent/getFaceId", (body, caller) -> {
            Account user = Fields.login(caller);
            String name = Fields.required(body, "name", "请输入姓名");
            String idNo = Fields.required(body, "idNo", "请输入身份证号");
            if (!idNo.matches("\\d{17}[\\dXx]")) {
                throw ApiError.fail("身份证号格式不正确");
            }
            if (user.certificateNo != null && !user.certificateNo.isEmpty()
                    && (!name.equals(user.realname) || !idNo.equalsIgnoreCase(user.certificateNo))) {
                throw ApiError.fail("姓名或身份证号与实名信息不一致");
            }
            JsonObject order = new JsonObject();
            order.addProperty("faceId", h.hex(16));
            order.addProperty("orderNo", String.format("FACE%08d", h.faceOrders.size() + 1));
            order.addProperty("nonceStr", h.hex(16));
            order.addProperty("sign", sha1(order.get("faceId").getAsString() + order.get("orderNo").getAsString()
                    + order.get("nonceStr").getAsString() + user.userId));
            h.faceOrders.put(order.get("orderNo").getAsString(), order);
            return order;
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

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    private static String sha1(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject load() {
        InputStream in = H5Endpoints.class.getResourceAsStream("seed-h5.json");
        if (in == null) {
            throw new IllegalStateException("seed-h5.json not on the class path (com/ralvelor/backend/seed-h5.json)");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

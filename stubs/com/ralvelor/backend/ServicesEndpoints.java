// Stand-in for the app's backend: data-use consent records, cards and the social-security card,
// the social-insurance face pre-check, company certification, government bodies, the customer
// service token and scanned codes.
package com.ralvelor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

/**
 * Seed data in seed-services.json; app records come from the seed's "home.apps" (seed.json).
 * Strings starting with "h5/" or "img/" are links to this stand-in, sent with the caller's base
 * URL in front. State per user, by mobile: consent records (one per app), the social card
 * callbacks received, the face checks done, and the companies (a certification applied for is
 * "3", under review).
 */
public final class ServicesEndpoints {
    static final String STATUS_CERTIFIED = "1";
    static final String STATUS_REVIEWING = "3";
    static final String STATUS_REJECTED = "2";
    static final String AUTH_LEGAL = "1";
    static final String AUTH_AGENT = "2";

    private final Store store;
    private final Supplier<String> baseUrl;
    private final JsonObject seed;
    private final Map<String, List<JsonObject>> consents = new HashMap<>();
    private final Map<String, List<JsonObject>> cardCallbacks = new HashMap<>();
    private final Set<String> faceChecked = new HashSet<>();
    private final Map<String, List<JsonObject>> companies = new HashMap<>();
    private long nextId = 1;

    private ServicesEndpoints(Store store, Supplier<String> baseUrl, Gson gson) {
        this.store = store;
        this.baseUrl = baseUrl;
        seed = Store.seedFile(gson, "seed-services.json", JsonObject.class);
        for (JsonElement mobile : seed.getAsJsonArray("faceChecked")) {
            faceChecked.add(mobile.getAsString());
        }
        for (Map.Entry<String, JsonElement> user : seed.getAsJsonObject("companies").entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement company : user.getValue().getAsJsonArray()) {
                JsonObject copy = company.getAsJsonObject().deepCopy();
                copy.addProperty("id", "c" + nextId++);
                list.add(copy);
            }
            companies.put(user.getKey(), list);
        }
    }

    static ServicesEndpoints register(Map<String, Handler> routes, Store store, Supplier<String> baseUrl, Gson gson) {
        final ServicesEndpoints s = new ServicesEndpoints(store, baseUrl, gson);

        // ---- data-use consent ----

        routes.put("smartcity/app/getAppAuthRecord", (body, caller) -> {
            Account account = Fields.login(caller);
            JsonObject record = s.consent(account, Fields.required(body, "appId", "应用编号不能为空"));
            if (record == null) {
                JsonObject none = new JsonObject();
                none.addProperty("record", 0);
                return none;
            }
            return record;
        });

        routes.put("smartcity/app/saveAuthRecord", (body, caller) -> {
            Account account = Fields.login(caller);
            String appId = Fields.required(body, "appId", "应用编号不能为空");
            JsonObject record = s.consent(account, appId);
            if (record == null) {
                JsonObject app = s.app(appId);
                if (app == null) {
                    throw ApiError.fail("应用不存在或已下架");
                }
                record = new JsonObject();
                record.addProperty("appAuthRecordId", "a" + s.nextId++);
                record.addProperty("appId", appId);
                record.add("appName", app.get("appName"));
                record.addProperty("authDetail", app.has("authDetail") ? app.get("authDetail").getAsString() : "");
                record.addProperty("record", 1);
                s.consents.computeIfAbsent(account.mobile, k -> new ArrayList<>()).add(record);
            }
            return record;
        });

        routes.put("smartcity/app/getAppAuthRecordList", (body, caller) -> {
            Account account = Fields.login(caller);
            JsonArray result = new JsonArray();
            for (JsonObject record : s.consents.getOrDefault(account.mobile, new ArrayList<>())) {
                result.add(record);
            }
            return result;
        });

        routes.put("smartcity/app/delAppAuthRecord", (body, caller) -> {
            Account account = Fields.login(caller);
            String id = Fields.required(body, "appAuthId", "授权记录不能为空");
            List<JsonObject> mine = s.consents.getOrDefault(account.mobile, new ArrayList<>());
            if (!mine.removeIf(r -> id.equals(r.get("appAuthRecordId").getAsString()))) {
                throw ApiError.fail("授权记录不存在");
            }
            return null;
        });

        // ---- cards ----

        routes.put("smartcity/card/getCardInfo", (body, caller) -> {
            Fields.login(caller);
            JsonArray rows = new JsonArray();
            JsonArray cards = s.seed.getAsJsonArray("cards");
            for (int i : Fields.page(body, cards.size(), 20)) {
                rows.add(s.out(cards.get(i)));
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", cards.size());
            result.add("rows", rows);
            return result;
        });

        routes.put("smartcity/card/getCardUrl", (body, caller) -> {
            Fields.login(caller);
            JsonElement card = s.seed.getAsJsonObject("cardUrls").get(Fields.required(body, "cardId", "证件编号不能为空"));
            if (card == null) {
                throw ApiError.fail("暂不支持该证件");
            }
            return s.out(card);
        });

        routes.put("ziguang-smartcity-thirdapp-socialinsurance/card/getCardUrl", (body, caller) -> {
            Fields.login(caller);
            if (!CARD_SOCIAL.equals(Fields.required(body, "cardId", "证件编号不能为空"))) {
                throw ApiError.fail("暂不支持该证件");
            }
            JsonObject result = new JsonObject();
            result.addProperty("appId", CARD_SOCIAL);
            result.addProperty("appUrl", s.seed.get("socialCardUrl").getAsString());
            return result;
        });

        routes.put("ziguang-smartcity-thirdapp-socialinsurance/card/uploadCallback", (body, caller) -> {
            Account account = Fields.login(caller);
            JsonObject callback = new JsonObject();
            callback.addProperty("cardId", Fields.required(body, "cardId", "证件编号不能为空"));
            callback.addProperty("response", Fields.str(body, "response"));
            s.cardCallbacks.computeIfAbsent(account.mobile, k -> new ArrayList<>()).add(callback);
            return new JsonObject();
        });

        // ---- social-insurance face pre-check ----

        routes.put("smartcityuser/face/faceRecognizeValidate", (body, caller) -> {
            Account account = Fields.login(caller);
            JsonObject result = new JsonObject();
            boolean done = s.faceChecked.contains(account.mobile);
            result.addProperty("canRecognize", done ? "0" : "1");
            result.addProperty("historyUrl", done ? s.link("h5/face-history.html") : "");
            return result;
        });

        // Only a verified user (authStatus "1") may take the check: others get no url.
        routes.put("smartcityuser/face/getFaceRecognizeUrl", (body, caller) -> {
            Account account = Fields.login(caller);
            boolean verified = IdentificationEndpoints.STATUS_VERIFIED.equals(account.authStatus);
            JsonObject result = new JsonObject();
            result.addProperty("personExisted", verified ? "1" : "0");
            result.addProperty("bizNo", verified ? UUID.randomUUID().toString().replace("-", "") : "");
            result.addProperty("url", verified ? s.link("h5/face-history.html") : "");
            return result;
        });

        // ---- company certification ----

        routes.put("smartcityuser/legalCertify/applyCertify", (body, caller) -> {
            Account account = Fields.login(caller);
            String authType = Fields.required(body, "legalAuthType", "请选择认证方式");
            if (!AUTH_LEGAL.equals(authType) && !AUTH_AGENT.equals(authType)) {
                throw ApiError.fail("请选择认证方式");
            }
            String name = Fields.required(body, "companyName", "请输入企业名称");
            String code = Fields.required(body, "socialCreditCode", "请输入统一社会信用代码");
            if (!code.matches("[0-9A-Z]{18}")) {
                throw ApiError.fail("统一社会信用代码应为18位");
            }
            Fields.required(body, "legalName", "请输入法人姓名");
            Fields.required(body, "legalCardNo", "请输入法人证件号");
            Fields.phone(body, "legalPhone");
            Fields.required(body, "attachIdsLicense", "请上传营业执照");
            if (AUTH_LEGAL.equals(authType)) {
                Fields.required(body, "attachIdsLegal", "请上传法人证件照片");
            } else {
                Fields.required(body, "principalName", "请输入经办人姓名");
                Fields.required(body, "principalCardNo", "请输入经办人证件号");
                Fields.required(body, "attachIdsPrincipal", "请上传经办人证件照片");
                Fields.required(body, "attachIdsCommission", "请上传授权委托书");
            }
            List<JsonObject> mine = s.companies.computeIfAbsent(account.mobile, k -> new ArrayList<>());
            for (JsonObject company : mine) {
                if (code.equals(company.get("socialCreditCode").getAsString())
                        && !STATUS_REJECTED.equals(company.get("status").getAsString())) {
                    throw ApiError.fail("该企业已提交认证");
                }
            }
            JsonObject company = body.deepCopy();
            company.remove("token");
            company.addProperty("id", "c" + s.nextId++);
            company.addProperty("companyName", name);
            company.addProperty("authType", authType);
            company.addProperty("status", STATUS_REVIEWING);
            mine.add(company);
            return null;
        });

        routes.put("smartcityuser/legalCertify/getBusinessInfo", (body, caller) -> {
            Account account = Fields.login(caller);
            JsonArray result = new JsonArray();
            for (JsonObject company : s.companies.getOrDefault(account.mobile, new ArrayList<>())) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "companyName", "authType", "status"}) {
                    row.add(key, company.get(key));
                }
                result.add(row);
            }
            return result;
        });

        // The certified company the user acts for (by name): its legal person and agent, as applyCertify stored them.
        routes.put("smartcityuser/legalCertify/getLegalUserInfo", (body, caller) -> {
            Account account = Fields.login(caller);
            String name = Fields.required(body, "companyName", "请输入企业名称");
            for (JsonObject company : s.companies.getOrDefault(account.mobile, new ArrayList<>())) {
                if (name.equals(company.get("companyName").getAsString())
                        && STATUS_CERTIFIED.equals(company.get("status").getAsString())) {
                    JsonObject result = new JsonObject();
                    for (String key : new String[]{"authType", "companyName", "socialCreditCode", "legalName", "legalCardNo",
                            "legalPhone", "principalName", "principalCardNo", "principalPhone"}) {
                        if (company.has(key)) {
                            result.add(key, company.get(key));
                        }
                    }
                    return result;
                }
            }
            throw ApiError.fail("企业不存在或未认证");
        });

        routes.put("smartcityuser/legalCertify/unBindLegal", (body, caller) -> {
            Account account = Fields.login(caller);
            String id = Fields.required(body, "id", "企业编号不能为空");
            if (!s.companies.getOrDefault(account.mobile, new ArrayList<>()).removeIf(c -> id.equals(c.get("id").getAsString()))) {
                throw ApiError.fail("企业不存在或已解绑");
            }
            return null;
        });

        // ---- government bodies, customer service, scanned codes, uploads ----

        routes.put("smartcity/govAddress/govAddressListV3", (body, caller) -> {
            String fatherId = Fields.str(body, "fatherId");
            String parent = fatherId == null || fatherId.isEmpty() ? "-1" : fatherId;
            JsonArray result = new JsonArray();
            for (JsonElement govBody : s.seed.getAsJsonArray("govBodies")) {
                if (parent.equals(govBody.getAsJsonObject().get("fartherid").getAsString())) {
                    result.add(govBody);
                }
            }
            return result;
        });

        routes.put("smartcityuser/customer/getUserToken", (body, caller) -> {
            Account account = Fields.login(caller);
            if (!account.mobile.equals(Fields.required(body, "username", "用户名不能为空"))) {
                throw ApiError.fail("用户名与登录用户不一致");
            }
            JsonObject result = new JsonObject();
            result.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return result;
        });

        routes.put("smartcitythirdapp/scan/info", (body, caller) -> {
            String code = Fields.required(body, "param", "二维码内容不能为空");
            JsonElement appId = s.seed.getAsJsonObject("scanCodes").get(code);
            JsonObject app = appId == null ? null : s.app(appId.getAsString());
            if (app == null) {
                throw ApiError.fail("未找到该码对应的服务");
            }
            return s.out(app);
        });

        return s;
    }

    static final String CARD_SOCIAL = "9005";

    /** The social card results the app reported for the user (as sent: cardId and response). */
    public List<String> cardCallbacks(String mobile) {
        synchronized (store) {
            List<String> result = new ArrayList<>();
            for (JsonObject callback : cardCallbacks.getOrDefault(mobile, new ArrayList<>())) {
                result.add(callback.get("cardId").getAsString() + " " + callback.get("response").getAsString());
            }
            return result;
        }
    }

    /** The company certifications the user applied for, as submitted, with their id and status. */
    public List<String> certifications(String mobile) {
        synchronized (store) {
            List<String> result = new ArrayList<>();
            for (JsonObject company : companies.getOrDefault(mobile, new ArrayList<>())) {
                result.add(company.toString());
            }
            return result;
        }
    }

    private JsonObject consent(Account account, String appId) {
        for (JsonObject record : consents.getOrDefault(account.mobile, new ArrayList<>())) {
            if (appId.equals(record.get("appId").getAsString())) {
                return record;
            }
        }
        return null;
    }

    /** The seed's app record with this id, or null. */
    private JsonObject app(String appId) {
        JsonElement apps = store.home().get("apps");
        if (apps != null && apps.isJsonArray()) {
            for (JsonElement app : apps.getAsJsonArray()) {
                if (appId.equals(app.getAsJsonObject().get("appId").getAsString())) {
                    return app.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A copy with the links into this stand-in made absolute. */
    private JsonObject out(JsonElement record) {
        JsonObject copy = record.getAsJsonObject().deepCopy();
        for (Map.Entry<String, JsonElement> e : record.getAsJsonObject().entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString()) {
                String value = e.getValue().getAsString();
                if (value.startsWith("h5/") || value.startsWith("img/")) {
                    copy.addProperty(e.getKey(), link(value));
                }
            }
        }
        return copy;
    }

    private String link(String path) {
        return baseUrl.get() + path;
    }
}

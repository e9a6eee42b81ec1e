// Stand-in for the app's backend: identity verification (certify levels, ID and bank card OCR,
// attachments, manual review, bank card, carrier, Tencent, Alipay and China Mobile face checks).
package com.ralvelor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * Seed data in seed-ident.json: the certify levels with their methods (authType 2 manual, 3 bank
 * card, 4 Alipay face, 7 carrier, 9 Tencent face), the bank's card records and the carrier's records
 * (mobile, name, ID number).
 * <p>
 * Account status (getuser's authStatus): a passed check sets "1" with realname and certificateNo;
 * a manual application sets "3" (in review); a failed check sets "2" with authResponse as the
 * reason (an account verified or in review keeps its status). getCertifyLevel gives each method the status of the
 * caller's last attempt with it ("0" none). An ID number verified or in review for one account is
 * refused for any other.
 * <p>
 * Outside services, set by tests through the static hooks below (they hold for every server):
 * OCR answers what setOcrResult registered for the uploaded image's file name (an empty result,
 * "nothing recognised", otherwise); the face checks done outside the app (Tencent's cloud, Alipay,
 * China Mobile) pass unless setFaceCheckPassed(false).
 * <p>
 * attachUpload keeps the attachments that another class's upload answers as the caller's.
 */
public final class IdentificationEndpoints {
    static final String STATUS_NONE = "0";
    static final String STATUS_VERIFIED = "1";
    static final String STATUS_FAILED = "2";
    static final String STATUS_REVIEW = "3";

    private static final Map<String, JsonObject> OCR_RESULTS = new ConcurrentHashMap<>();
    private static volatile boolean faceCheckPassed = true;

    private final Supplier<String> baseUrl;
    private final Seed seed;
    /** Uploaded attachments by attachId: owner mobile, file name, size, serviceType. */
    private final Map<String, JsonObject> attachments = new HashMap<>();
    /** Per mobile: authType -> status of the last attempt with that method. */
    private final Map<String, Map<String, String>> methodStatus = new HashMap<>();
    /** Verified or in-review ID numbers (upper case) -> mobile of the account holding it. */
    private final Map<String, String> boundIds = new HashMap<>();
    /** Face checks started and not yet answered, by orderNo / certifyId. */
    private final Map<String, Pending> pending = new HashMap<>();
    private long nextId = 1;

    // ---- test hooks ----

    /**
     * What OCR reads from an image whose file name is fileName: for an ID card "id", "name",
     * "authority", "dateOfIssue", "expirationTime"; for a bank card "cardNum".
     */
    public static void setOcrResult(String fileName, Map<String, String> fields) {
        JsonObject result = new JsonObject();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            result.addProperty(e.getKey(), e.getValue());
        }
        OCR_RESULTS.put(fileName, result);
    }

    /** Whether the face checks outside the app pass (default true). */
    public static void setFaceCheckPassed(boolean passed) {
        faceCheckPassed = passed;
    }

    /** Back to the defaults: no OCR results, face checks pass. */
    public static void clearHooks() {
        OCR_RESULTS.clear();
        faceCheckPassed = true;
    }

    // ---- routes ----

    private IdentificationEndpoints(Gson gson, Supplier<String> baseUrl) {
        this.baseUrl = baseUrl;
        seed = Store.seedFile(gson, "seed-ident.json", Seed.class);
    }

    private static class Seed {
        JsonArray levels = new JsonArray();
        List<Person> bankCards = new ArrayList<>();
        List<Person> carriers = new ArrayList<>();
    }

    /** A bank card record (cardNo) or a carrier record (mobile) with its holder. */
    private static class Person {
        String cardNo;
        String mobile;
        String name;
        String idNo;
    }

    private static class Pending {
        final String mobile;
        final String authType;
        final String name;
        final String idNo;

        Pending(String mobile, String authType, String name, String idNo) {
            this.mobile = mobile;
            this.authType = authType;
            this.name = name;
            this.idNo = idNo;
        }
    }

    static void register(Map<String, Handler> routes, Gson gson, Supplier<String> baseUrl) {
        IdentificationEndpoints ident = new IdentificationEndpoints(gson, baseUrl);

        routes.put("smartcityuser/user/getCertifyLevel", (body, caller) -> ident.levels(Fields.login(caller)));

        routes.put("smartcityocr/ocr/idCard", (body, caller) -> {
            Fields.login(caller);
            return ident.recognise(body);
        });

        routes.put("smartcityocr/ocr/bankCard", (body, caller) -> {
            Account account = Fields.login(caller);
            JsonObject read = ident.recognise(body);
            JsonObject result = new JsonObject();
            if (read.has("cardNum")) {
                result.add("cardNum", read.get("cardNum"));
            }
            result.addProperty("attachIds", ident.store(account, files(body).get(0).getAsJsonObject(), "bankCard"));
            return result;
        });

        // Uploads: the upload endpoint that another class serves answers, and the attachments it
        // answers are kept here as the caller's, for the review application below.
        final Handler upload = routes.get("smartcity/file/attachUpload");
        routes.put("smartcity/file/attachUpload", (body, caller) -> {
            Account account = Fields.login(caller);
            Object answer = upload.handle(body, caller);
            for (JsonElement entry : (JsonArray) answer) {
                JsonObject attachment = new JsonObject();
                attachment.addProperty("mobile", account.mobile);
                ident.attachments.put(entry.getAsJsonObject().get("attachId").getAsString(), attachment);
            }
            return answer;
        });

        routes.put("smartcityuser/certify/applyCertify", (body, caller) -> {
            Account account = Fields.login(caller);
            String name = Fields.required(body, "userName", "请填写姓名");
            String idNo = Fields.required(body, "certNo", "请填写身份证号");
            Fields.required(body, "signOrg", "请填写签发机关");
            Fields.required(body, "certifyValidityTime", "请填写有效期限");
            String attachIds = Fields.required(body, "attachIds", "请上传手持身份证照片");
            for (String id : attachIds.split(",")) {
                JsonObject attachment = ident.attachments.get(id.trim());
                if (attachment == null || !account.mobile.equals(attachment.get("mobile").getAsString())) {
                    throw ApiError.fail("附件不存在，请重新上传");
                }
            }
            ident.checkIdFree(account, idNo);
            ident.review(account, name, idNo);
            return null;
        });

        routes.put("smartcityuser/certify/certifyUnionBank", (body, caller) -> {
            Account account = Fields.login(caller);
            String name = Fields.required(body, "customerName", "请填写姓名");
            String idNo = Fields.required(body, "idNo", "请填写身份证号");
            String cardNo = Fields.required(body, "cardNo", "请填写银行卡号");
            ident.checkIdFree(account, idNo);
            Person card = null;
            for (Person p : ident.seed.bankCards) {
                if (p.cardNo.equals(cardNo)) {
                    card = p;
                }
            }
            if (card == null || !card.name.equals(name) || !card.idNo.equalsIgnoreCase(idNo)) {
                throw ident.fail(account, "3", "银行卡信息与身份信息不一致");
            }
            ident.verify(account, "3", name, idNo);
            return null;
        });

        routes.put("smartcityuser/tefp/realPersonAuth", (body, caller) -> {
            Account account = Fields.login(caller);
            String name = Fields.required(body, "certName", "请填写姓名");
            String idNo = Fields.required(body, "certNo", "请填写身份证号");
            ident.checkIdFree(account, idNo);
            Person holder = null;
            for (Person p : ident.seed.carriers) {
                if (p.mobile.equals(account.mobile)) {
                    holder = p;
                }
            }
            if (holder == null || !holder.name.equals(name) || !holder.idNo.equalsIgnoreCase(idNo)) {
                throw ident.fail(account, "7", "姓名、身份证号与本机号码的实名信息不一致");
            }
            ident.verify(account, "7", name, idNo);
            return "认证成功";
        });

        routes.put("smartcityuser/tencent/getFaceId", (body, caller) -> {
            Account account = Fields.login(caller);
            String name = Fields.required(body, "name", "请填写姓名");
            String idNo = Fields.required(body, "idNo", "请填写身份证号");
            if (account.certificateNo != null && !account.certificateNo.isEmpty()
                    && (!name.equals(account.realname) || !idNo.equalsIgnoreCase(account.certificateNo))) {
                throw ApiError.fail("姓名或身份证号与实名信息不一致");
            }
            ident.checkIdFree(account, idNo);
            String orderNo = ident.start(new Pending(account.mobile, "9", name, idNo), "TX");
            JsonObject result = new JsonObject();
            result.addProperty("orderNo", orderNo);
            result.addProperty("faceId", "face-" + orderNo);
            result.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            result.addProperty("sign", UUID.randomUUID().toString().replace("-", ""));
            return result;
        });

        routes.put("smartcityuser/tencent/sync", (body, caller) -> {
            ident.finish(Fields.login(caller), Fields.required(body, "orderNo", "订单号不能为空"));
            return "认证成功";
        });

        routes.put("smartcityuser/face/realPersonAuth", (body, caller) -> {
            Account account = Fields.login(caller);
            String name = Fields.required(body, "certName", "请填写姓名");
            String idNo = Fields.required(body, "certNo", "请填写身份证号");
            ident.checkIdFree(account, idNo);
            String certifyId = ident.start(new Pending(account.mobile, "4", name, idNo), "ALI");
            JsonObject result = new JsonObject();
            result.addProperty("certifyId", certifyId);
            result.addProperty("certifyUrl", "https://certify.alipay.example/face?certifyId=" + certifyId);
            return result;
        });

        routes.put("smartcityuser/face/getRealPersonAuth", (body, caller) -> {
            ident.finish(Fields.login(caller), Fields.required(body, "certifyId", "认证编号不能为空"));
            return new JsonObject();
        });

        routes.put("smartcityuser/faceCertify/registerInitCmcc", (body, caller) -> {
            Account account = Fields.login(caller);
            String name = Fields.required(body, "certName", "请填写姓名");
            String idNo = Fields.required(body, "certNo", "请填写身份证号");
            ident.checkIdFree(account, idNo);
            JsonObject result = new JsonObject();
            result.addProperty("certifyId", ident.start(new Pending(account.mobile, "cmcc", name, idNo), "CM"));
            return result;
        });

        routes.put("smartcityuser/faceCertify/certifyCmcc", (body, caller) -> {
            ident.finish(Fields.login(caller), Fields.required(body, "certifyId", "认证编号不能为空"));
            return "认证成功";
        });
    }

    // ---- behaviour ----

    private JsonArray levels(Account account) {
        Map<String, String> statuses = methodStatus.get(account.mobile);
        JsonArray levels = seed.levels.deepCopy();
        for (JsonElement level : levels) {
            for (JsonElement method : level.getAsJsonObject().getAsJsonArray("certifyList")) {
                JsonObject m = method.getAsJsonObject();
                String status = statuses == null ? null : statuses.get(m.get("authType").getAsString());
                m.addProperty("authStatus", status == null ? STATUS_NONE : status);
                String icon = m.get("certifyIcon").getAsString();
                if (icon.startsWith("img/")) {
                    m.addProperty("certifyIcon", baseUrl.get() + icon);
                }
            }
        }
        return levels;
    }

    /** The registered OCR result for the first uploaded image; empty if none is registered. */
    private JsonObject recognise(JsonObject body) throws ApiError {
        JsonObject result = OCR_RESULTS.get(files(body).get(0).getAsJsonObject().get("filename").getAsString());
        return result == null ? new JsonObject() : result.deepCopy();
    }

    private static JsonArray files(JsonObject body) throws ApiError {
        JsonElement files = body.get("files");
        if (files == null || !files.isJsonArray() || files.getAsJsonArray().size() == 0) {
            throw ApiError.fail("请选择要上传的图片");
        }
        return files.getAsJsonArray();
    }

    private String store(Account account, JsonObject file, String serviceType) {
        String id = String.valueOf(nextId++);
        JsonObject attachment = new JsonObject();
        attachment.addProperty("mobile", account.mobile);
        attachment.add("filename", file.get("filename"));
        attachment.add("size", file.get("size"));
        attachment.addProperty("serviceType", serviceType);
        attachments.put(id, attachment);
        return id;
    }

    private void checkIdFree(Account account, String idNo) throws ApiError {
        String holder = boundIds.get(idNo.toUpperCase());
        if (holder != null && !holder.equals(account.mobile)) {
            throw ApiError.fail("该身份证号已被其他账号认证");
        }
    }

    private void setMethod(Account account, String authType, String status) {
        Map<String, String> statuses = methodStatus.get(account.mobile);
        if (statuses == null) {
            statuses = new HashMap<>();
            methodStatus.put(account.mobile, statuses);
        }
        statuses.put(authType, status);
    }

    private void verify(Account account, String authType, String name, String idNo) {
        setMethod(account, authType, STATUS_VERIFIED);
        boundIds.put(idNo.toUpperCase(), account.mobile);
        account.authStatus = STATUS_VERIFIED;
        account.authResponse = null;
        account.realname = name;
        account.certificateNo = idNo.toUpperCase();
    }

    private void review(Account account, String name, String idNo) {
        setMethod(account, "2", STATUS_REVIEW);
        boundIds.put(idNo.toUpperCase(), account.mobile);
        if (!STATUS_VERIFIED.equals(account.authStatus)) {
            account.authStatus = STATUS_REVIEW;
            account.authResponse = null;
            account.realname = name;
            account.certificateNo = idNo.toUpperCase();
        }
    }

    /** Records the failed check and gives the error to answer with. */
    private ApiError fail(Account account, String authType, String reason) {
        setMethod(account, authType, STATUS_FAILED);
        if (!STATUS_VERIFIED.equals(account.authStatus) && !STATUS_REVIEW.equals(account.authStatus)) {
            account.authStatus = STATUS_FAILED;
            account.authResponse = reason;
        }
        return ApiError.fail(reason);
    }

    private String start(Pending check, String prefix) {
        String id = prefix + (nextId++);
        pending.put(id, check);
        return id;
    }

    /** Answers a face check the caller started: verified if the outside service passed it. */
    private void finish(Account account, String id) throws ApiError {
        Pending check = pending.get(id);
        if (check == null || !check.mobile.equals(account.mobile)) {
            throw ApiError.fail("认证记录不存在");
        }
        pending.remove(id);
        if (!faceCheckPassed) {
            throw fail(account, check.authType, "人脸识别未通过");
        }
        checkIdFree(account, check.idNo);
        verify(account, check.authType, check.name, check.idNo);
    }
}

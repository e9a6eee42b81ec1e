// Stand-in for the app's backend: settings, account and security (profile fields, avatar,
// addresses, phone number, login history, closing the account, recommendations, the "mine" page
// entries, reports, bookings and to-dos).
package com.ralvelor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * State per account (by userId, so it follows a changed phone number).
 */
final class SettingEndpoints {
    static final String SMS_CLOSE_ACCOUNT = "3";
    static final String SMS_CHANGE_PHONE = "4";
    /** closeAccount's answer when the account had a sensitive change within SAFE_PERIOD. */
    static final String CLOSE_NOT_SAFE = "203";
    static final long SAFE_PERIOD = 7L * 24 * 60 * 60 * 1000;
    /** The latest logins the history lists. */
    static final int LOGIN_HISTORY_SIZE = 20;

    private final Supplier<String> baseUrl;
    /** Time of the last password or phone change per userId. */
    private final Map<String, Long> sensitiveChange = new HashMap<>();
    /** Logins per userId, newest first. */
    private final Map<String, List<JsonObject>> logins = new HashMap<>();
    /** The userIds that turned personalised recommendations off. */
    private final Set<String> recommendOff = new HashSet<>();
    /** Feedback received, in order. */
    private final List<JsonObject> feedback = new ArrayList<>();
    /** Common addresses per userId, in the order added. */
    private final Map<String, List<JsonObject>> addresses = new HashMap<>();
    private int nextAddressId = 1;

    /** seed-settings.json: the bookings, pending and done items per userId. */
    private final JsonObject seed;

    private SettingEndpoints(Supplier<String> baseUrl, Gson gson) {
        this.baseUrl = baseUrl;
        seed = Store.seedFile(gson, "seed-settings.json", JsonObject.class);
    }

    static void register(Map<String, Handler> routes, final Store store, final Gson gson, Supplier<String> baseUrl,
                         final Function<String, String> header) {
        final SettingEndpoints h = new SettingEndpoints(baseUrl, gson);

        // ---- login history: each login by password or SMS code, with the device's model ----

        for (String path : new String[]{"smartcityuser/auth/getToken", "smartcityuser/auth/getTokenBySmsCode"}) {
            final Handler login = routes.get(path);
            if (login == null) {
                continue;
            }
            routes.put(path, (body, caller) -> {
                Object result = login.handle(body, caller);
                Account account = store.account(Fields.str(body, "username").trim());
                JsonObject entry = new JsonObject();
                String model = header.apply("deviceModel");
                entry.addProperty("deviceModel", model == null || model.isEmpty() ? "未知设备" : model);
                entry.addProperty("loginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                h.logins.computeIfAbsent(account.userId, k -> new ArrayList<>()).add(0, entry);
                return result;
            });
        }

        // ---- sensitive changes (password, phone): an account so changed can't be closed for a week ----

        for (String path : new String[]{"smartcityuser/auth/changepwd", "smartcityuser/auth/resetpwd"}) {
            final Handler change = routes.get(path);
            if (change == null) {
                continue;
            }
            routes.put(path, (body, caller) -> {
                Object result = change.handle(body, caller);
                Account account = caller != null && path.endsWith("changepwd") ? caller : store.account(Fields.str(body, "username").trim());
                h.sensitiveChange.put(account.userId, System.currentTimeMillis());
                return result;
            });
        }

        routes.put("smartcityuser/auth/closeAccount", (body, caller) -> {
            Account account = Fields.login(caller);
            String code = Fields.required(body, "mssCode", "请输入验证码");
            store.checkCode(account.mobile, SMS_CLOSE_ACCOUNT, code, true);
            Long changed = h.sensitiveChange.get(account.userId);
            if (changed != null && System.currentTimeMillis() - changed < SAFE_PERIOD) {
                throw new ApiError(CLOSE_NOT_SAFE, "账户未处于安全状态，请于规定时间之后再申请注销");
            }
            store.remove(account);
            h.logins.remove(account.userId);
            h.addresses.remove(account.userId);
            return null;
        });

        routes.put("smartcityuser/auth/getLoginHistory", (body, caller) -> {
            List<JsonObject> list = h.logins.getOrDefault(Fields.login(caller).userId, new ArrayList<>());
            return list.subList(0, Math.min(list.size(), LOGIN_HISTORY_SIZE));
        });

        // ---- profile ----

        routes.put("smartcityuser/user/updateNickname", (body, caller) -> {
            Account account = Fields.login(caller);
            String nickname = Fields.required(body, "nickname", "昵称不能为空");
            if (nickname.length() > 12) {
                throw ApiError.fail("昵称最多12个字");
            }
            account.nickname = nickname;
            return null;
        });

        // One or more of the fields; a request with none of them changes nothing and fails.
        routes.put("smartcityuser/user/updateuser", (body, caller) -> {
            Account account = Fields.login(caller);
            String nationality = Fields.str(body, "nationality");
            String email = Fields.str(body, "email");
            String company = Fields.str(body, "company");
            String urgentContact = Fields.str(body, "urgentContact");
            String urgentMobile = Fields.str(body, "urgentMobile");
            if (nationality == null && email == null && company == null && urgentContact == null && urgentMobile == null) {
                throw ApiError.fail("没有要修改的内容");
            }
            if (email != null && !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw ApiError.fail("邮箱格式不正确");
            }
            if (urgentMobile != null && !urgentMobile.trim().matches("1\\d{10}")) {
                throw ApiError.fail("紧急联系人电话格式不正确");
            }
            if (nationality != null) {
                account.nationality = nationality.trim();
            }
            if (email != null) {
                account.email = email.trim();
            }
            if (company != null) {
                account.company = company.trim();
            }
            if (urgentContact != null) {
                account.urgentContact = urgentContact.trim();
            }
            if (urgentMobile != null) {
                account.urgentMobile = urgentMobile.trim();
            }
            return null;
        });

        // headerImg is an attachId from attachUpload; the profile's headImg becomes its link.
        routes.put("smartcityuser/user/changeHeaderPic", (body, caller) -> {
            Account account = Fields.login(caller);
            String attachId = Fields.required(body, "headerImg", "请上传头像");
            if (!attachId.matches("[A-Za-z0-9_-]+")) {
                throw ApiError.fail("头像附件不存在");
            }
            account.headImg = h.attachUrl(attachId);
            return null;
        });

        // ---- phone number (SMS type 4) ----

        // The name and ID number the account was verified with.
        routes.put("smartcityuser/user/validCardInfo", (body, caller) -> {
            Account account = Fields.login(caller);
            String name = Fields.required(body, "name", "请输入姓名");
            String idCard = Fields.required(body, "idCard", "请输入身份证号");
            if (!IdentificationEndpoints.STATUS_VERIFIED.equals(account.authStatus) || !name.equals(account.realname)
                    || !idCard.equalsIgnoreCase(account.certificateNo)) {
                throw ApiError.fail("姓名或身份证号与实名信息不一致");
            }
            return null;
        });

        routes.put("smartcityuser/user/isBinding", (body, caller) -> {
            Fields.login(caller);
            String mobile = Fields.phone(body, "mobile");
            if (store.account(mobile) != null) {
                throw ApiError.fail("该手机号已被绑定");
            }
            return null;
        });

        // The new number must have had a code sent to it for this change.
        routes.put("smartcityuser/user/updatePhoneNum", (body, caller) -> {
            Account account = Fields.login(caller);
            String mobile = Fields.phone(body, "mobile");
            if (store.account(mobile) != null) {
                throw ApiError.fail("该手机号已被绑定");
            }
            if (store.lastCode(mobile, SMS_CHANGE_PHONE) == null) {
                throw ApiError.fail("请先验证新手机号");
            }
            store.changeMobile(account, mobile);
            h.sensitiveChange.put(account.userId, System.currentTimeMillis());
            return null;
        });

        // ---- personalised recommendations: status "0" on (the default), "1" off ----

        routes.put("smartcity/recommendApplication/detail", (body, caller) -> {
            Account account = Fields.login(caller);
            JsonObject result = new JsonObject();
            result.addProperty("status", h.recommendOff.contains(account.userId) ? "1" : "0");
            // The text comes with escaped line breaks, as the app expects.
            result.addProperty("textContent", "开启后，我们会根据你的使用记录向你推荐应用和服务。\\n关闭后，推荐内容将不再基于你的个人信息。");
            return result;
        });

        routes.put("smartcity/recommendApplication/onOff", (body, caller) -> {
            Account account = Fields.login(caller);
            String status = Fields.required(body, "status", "状态不能为空");
            if ("1".equals(status)) {
                h.recommendOff.add(account.userId);
            } else if ("0".equals(status)) {
                h.recommendOff.remove(account.userId);
            } else {
                throw ApiError.fail("状态不正确");
            }
            return null;
        });

        // ---- bookings, pending and done items of a verified user (seed-settings.json), paged ----

        for (final String list : new String[]{"myOrder", "myUndo", "myDone"}) {
            routes.put("smartcity/thirdPartyApp/" + list, (body, caller) -> {
                Account account = Fields.login(caller);
                String phone = Fields.required(body, "phone", "手机号不能为空");
                String idCard = Fields.str(body, "idCard");
                if (!IdentificationEndpoints.STATUS_VERIFIED.equals(account.authStatus) || idCard == null || !idCard.equalsIgnoreCase(account.certificateNo)) {
                    throw ApiError.fail("请先完成实名认证");
                }
                if (!phone.equals(account.mobile)) {
                    throw ApiError.fail("手机号与登录用户不一致");
                }
                int pageIndex = number(Fields.str(body, "pageIndex"), 1);
                int pageSize = number(Fields.str(body, "pageSize"), 10);
                JsonArray all = h.items(account, list);
                JsonArray page = new JsonArray();
                for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < all.size() && page.size() < pageSize; i++) {
                    page.add(all.get(i));
                }
                JsonObject result = new JsonObject();
                result.addProperty("rows", String.valueOf(page.size()));
                result.add("data", page);
                return result;
            });
        }

        // ---- common addresses (isDefualt: at most one per user; the profile's address is it) ----

        routes.put("smartcity/commonAddress/getAddress", (body, caller) -> {
            JsonArray rows = new JsonArray();
            for (JsonObject row : h.addresses(Fields.login(caller))) {
                rows.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("rows", rows);
            result.addProperty("total", rows.size());
            return result;
        });

        routes.put("smartcity/commonAddress/insert", (body, caller) -> {
            Account account = Fields.login(caller);
            String location = Fields.required(body, "location", "请填写详细地址");
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(h.nextAddressId++));
            row.addProperty("location", location);
            row.addProperty("isDefualt", 0);
            h.addresses(account).add(row);
            h.setDefault(account, row, "1".equals(Fields.str(body, "isDefualt")));
            return null;
        });

        routes.put("smartcity/commonAddress/update", (body, caller) -> {
            Account account = Fields.login(caller);
            JsonObject row = h.address(account, Fields.str(body, "id"));
            row.addProperty("location", Fields.required(body, "location", "请填写详细地址"));
            h.setDefault(account, row, "1".equals(Fields.str(body, "isDefualt")));
            return null;
        });

        routes.put("smartcity/commonAddress/delete", (body, caller) -> {
            Account account = Fields.login(caller);
            JsonObject row = h.address(account, Fields.str(body, "id"));
            h.setDefault(account, row, false);
            h.addresses(account).remove(row);
            return null;
        });

        // ---- help and feedback (the settings entry) ----

        routes.put("smartcity/feedBack/feedback", (body, caller) -> {
            Account account = Fields.login(caller);
            String reason = Fields.required(body, "reason", "请填写反馈内容");
            if (reason.length() > 500) {
                throw ApiError.fail("反馈内容最多500字");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userId", account.userId);
            feedback.addProperty("reason", reason);
            h.feedback.add(feedback);
            return null;
        });
    }

    /** A user's seeded list ("myOrder", "myUndo" or "myDone"); empty when none. */
    private JsonArray items(Account account, String list) {
        JsonElement user = seed.getAsJsonObject("byUserId").get(account.userId);
        JsonElement items = user != null && user.isJsonObject() ? user.getAsJsonObject().get(list) : null;
        return items != null && items.isJsonArray() ? items.getAsJsonArray() : new JsonArray();
    }

    private static int number(String text, int fallback) throws ApiError {
        if (text == null || text.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw ApiError.fail("分页参数不正确");
        }
    }

    private List<JsonObject> addresses(Account account) {
        return addresses.computeIfAbsent(account.userId, k -> new ArrayList<>());
    }

    private JsonObject address(Account account, String id) throws ApiError {
        for (JsonObject row : addresses(account)) {
            if (row.get("id").getAsString().equals(id)) {
                return row;
            }
        }
        throw ApiError.fail("地址不存在");
    }

    /** Makes the row the default (the others lose it) or takes the default from it. */
    private void setDefault(Account account, JsonObject row, boolean isDefault) {
        if (isDefault) {
            for (JsonObject other : addresses(account)) {
                other.addProperty("isDefualt", 0);
            }
            row.addProperty("isDefualt", 1);
            account.address = row.get("location").getAsString();
        } else if (row.get("isDefualt").getAsInt() == 1) {
            row.addProperty("isDefualt", 0);
            account.address = "";
        }
    }

    private String attachUrl(String attachId) {
        return baseUrl.get() + "img/attach_" + attachId + ".png";
    }
}

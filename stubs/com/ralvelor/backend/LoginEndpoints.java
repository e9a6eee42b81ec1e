// Stand-in for the app's backend: the new-device check of password login, third-party channel
// login and binding, one-key carrier login, the province government app login and invite codes.
package com.ralvelor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Rules:
 * - New device: the app sends its device id in the "devId" header of every request. The first
 *   device an account logs in from with its password becomes its own; a right password from
 *   another device answers 209 (the app asks for an SMS check, smsType/kind "9") until
 *   addNewDevice, sent from that device while the account's kind-9 code is still unused (it uses
 *   it up), adds the device. Requests without the header are not checked.
 * - Third-party channels: loginOnThirdChannel logs in the account bound to (channel, uuid), or
 *   answers 210 when none is; bindOnThirdChannel checks the phone's bind code (smsType "8"),
 *   binds (channel, uuid) to the phone's account and logs it in.
 * - One-key carrier login and the province government app: the carrier access token and the
 *   province ticket name a phone number (seed-login.json, standing in for the carrier and the
 *   province service); each can be used once.
 * - A login that creates the account (a phone not yet registered) answers isNewUser "1".
 * - Invite codes: an invite code is the inviting user's phone number; a logged-in user adds one
 *   once, and not their own.
 */
final class LoginEndpoints {
    static final String NEW_DEVICE = "209";
    static final String UNBOUND = "210";
    static final String SMS_BIND = "8";
    static final String SMS_NEW_DEVICE = "9";

    private final Store store;
    /** Phone -> the device ids the account may log in from with its password. */
    private final Map<String, Set<String>> devices = new HashMap<>();
    /** channel + "/" + uuid -> phone. */
    private final Map<String, String> bindings = new HashMap<>();
    /** Phone -> the invite code the user added. */
    private final Map<String, String> invitedBy = new HashMap<>();
    private final Seed seed;

    private LoginEndpoints(Store store, Seed seed) {
        this.store = store;
        this.seed = seed;
    }

    private static class Seed {
        Map<String, String> carrierTokens = new HashMap<>();
        Map<String, String> provinceTickets = new HashMap<>();
    }

    /** Call after AuthEndpoints.register: the new-device rule goes in front of its getToken. */
    static void register(Map<String, Handler> routes, Store store, Gson gson, Supplier<String> deviceId) {
        LoginEndpoints login = new LoginEndpoints(store, Store.seedFile(gson, "seed-login.json", Seed.class));

        Handler passwordLogin = routes.get("smartcityuser/auth/getToken");
        routes.put("smartcityuser/auth/getToken", (body, caller) -> {
            String phone = Fields.str(body, "username");
            Account account = store.account(phone == null ? null : phone.trim());
            String password = Fields.str(body, "password");
            String device = deviceId.get();
            if (account != null && password != null && password.equals(account.password) && device != null) {
                Set<String> known = login.devices.computeIfAbsent(account.mobile, k -> new HashSet<>());
                if (known.isEmpty()) {
                    known.add(device);
                } else if (!known.contains(device)) {
                    throw new ApiError(NEW_DEVICE, "您正在新设备上登录，请进行短信验证");
                }
            }
            return passwordLogin.handle(body, caller);
        });

        routes.put("smartcityuser/auth/addNewDevice", (body, caller) -> {
            String phone = Fields.phone(body, "username");
            if (store.account(phone) == null) {
                throw ApiError.fail("该手机号未注册");
            }
            String device = deviceId.get();
            if (device == null) {
                throw ApiError.fail("设备信息缺失");
            }
            store.checkCode(phone, SMS_NEW_DEVICE, store.lastCode(phone, SMS_NEW_DEVICE), true);
            login.devices.computeIfAbsent(phone, k -> new HashSet<>()).add(device);
            return null;
        });

        routes.put("smartcityuser/auth/loginOnThirdChannel", (body, caller) -> {
            String key = login.channelKey(body);
            String phone = login.bindings.get(key);
            if (phone == null) {
                throw new ApiError(UNBOUND, "请绑定手机号");
            }
            return login.tokenResult(store.account(phone), false);
        });

        routes.put("smartcityuser/auth/bindOnThirdChannel", (body, caller) -> {
            String phone = Fields.phone(body, "username");
            String code = Fields.required(body, "mssCode", "请输入验证码");
            String key = login.channelKey(body);
            if (login.bindings.containsKey(key)) {
                throw ApiError.fail("该账号已绑定手机号");
            }
            store.checkCode(phone, SMS_BIND, code, true);
            Account account = store.account(phone);
            boolean created = account == null;
            if (created) {
                account = store.createAccount(phone, null);
                String nickname = Fields.str(body, "nickname");
                String icon = Fields.str(body, "icon");
                if (nickname != null && !nickname.isEmpty()) {
                    account.nickname = nickname;
                }
                if (icon != null) {
                    account.headImg = icon;
                }
            }
            login.bindings.put(key, phone);
            return login.tokenResult(account, created);
        });

        routes.put("smartcityuser/auth/loginOnce", (body, caller) -> {
            String token = Fields.required(body, "accessToken", "一键登录失败，请使用其他方式登录");
            String phone = login.seed.carrierTokens.remove(token);
            if (phone == null) {
                throw ApiError.fail("一键登录失败，请使用其他方式登录");
            }
            return login.loginOrRegister(phone);
        });

        routes.put("smartcityuser/provinceJS/login", (body, caller) -> {
            String ticket = Fields.required(body, "ticket", "登录失败");
            String phone = login.seed.provinceTickets.remove(ticket);
            if (phone == null) {
                throw ApiError.fail("授权已失效，请重新授权");
            }
            return login.loginOrRegister(phone);
        });

        routes.put("smartcityuser/auth/addInviteCode", (body, caller) -> {
            Account account = Fields.login(caller);
            String code = Fields.required(body, "inviteCode", "请输入邀请码");
            if (login.invitedBy.containsKey(account.mobile)) {
                throw ApiError.fail("您已填写过邀请码");
            }
            if (code.equals(account.mobile)) {
                throw ApiError.fail("不能填写自己的邀请码");
            }
            if (store.account(code) == null) {
                throw ApiError.fail("邀请码不存在");
            }
            login.invitedBy.put(account.mobile, code);
            return null;
        });
    }

    private String channelKey(JsonObject body) throws ApiError {
        String channel = Fields.required(body, "channel", "授权信息错误");
        String uuid = Fields.required(body, "uuid", "授权信息错误");
        return channel + "/" + uuid;
    }

    private JsonObject loginOrRegister(String phone) {
        Account account = store.account(phone);
        boolean created = account == null;
        if (created) {
            account = store.createAccount(phone, null);
        }
        return tokenResult(account, created);
    }

    private JsonObject tokenResult(Account account, boolean created) {
        JsonObject result = store.tokenResult(account);
        result.addProperty("isNewUser", created ? "1" : "0");
        return result;
    }
}

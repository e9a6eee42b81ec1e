// Stand-in for the app's backend: SMS codes, registration, login, passwords and the user profile.
package com.ralvelor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

final class AuthEndpoints {
    static final String SMS_FORGOT_PASSWORD = "1";
    static final String SMS_REGISTER = "2";
    static final String SMS_CODE_LOGIN = "6";

    private AuthEndpoints() {
    }

    static void register(Map<String, Handler> routes, final Store store, final Gson gson) {
        routes.put("smartcitymessage/sms/sendSMS", (body, caller) -> {
            String phone = Fields.phone(body, "phoneNum");
            String smsType = Fields.required(body, "smsType", "短信类型错误");
            if (!smsType.matches("[0-9]")) {
                throw ApiError.fail("短信类型错误");
            }
            store.issueCode(phone, smsType);
            return null;
        });

        routes.put("smartcitymessage/sms/checkcode", (body, caller) -> {
            String phone = Fields.phone(body, "username");
            String kind = Fields.required(body, "kind", "短信类型错误");
            String code = Fields.required(body, "mssCode", "请输入验证码");
            if (SMS_REGISTER.equals(kind) && store.account(phone) != null) {
                throw ApiError.fail("该手机号已注册");
            }
            if (SMS_FORGOT_PASSWORD.equals(kind) && store.account(phone) == null) {
                throw ApiError.fail("该手机号未注册");
            }
            store.checkCode(phone, kind, code, false);
            return null;
        });

        routes.put("smartcityuser/auth/regist", (body, caller) -> {
            String phone = Fields.phone(body, "username");
            String password = Fields.required(body, "password", "请输入密码");
            String code = Fields.required(body, "verificationCode", "请输入验证码");
            if (store.account(phone) != null) {
                throw ApiError.fail("该手机号已注册");
            }
            store.checkCode(phone, SMS_REGISTER, code, true);
            store.createAccount(phone, password);
            return null;
        });

        // LoginEndpoints puts its new-device rule in front of this password login.
        routes.put("smartcityuser/auth/getToken", (body, caller) -> {
            String phone = Fields.str(body, "username");
            String password = Fields.str(body, "password");
            Account account = store.account(phone == null ? null : phone.trim());
            if (account == null || password == null || !password.equals(account.password)) {
                throw ApiError.fail("用户名或密码错误");
            }
            return store.tokenResult(account);
        });

        routes.put("smartcityuser/auth/getTokenBySmsCode", (body, caller) -> {
            String phone = Fields.phone(body, "username");
            String code = Fields.required(body, "password", "请输入验证码");
            store.checkCode(phone, SMS_CODE_LOGIN, code, true);
            // The code proves the phone: an unregistered number is registered by its first code
            // login, which answers isNewUser "1" (the app then asks for an invite code).
            Account account = store.account(phone);
            boolean created = account == null;
            if (created) {
                account = store.createAccount(phone, null);
            }
            JsonObject result = store.tokenResult(account);
            result.addProperty("isNewUser", created ? "1" : "0");
            return result;
        });

        routes.put("smartcityuser/auth/resetpwd", (body, caller) -> {
            String phone = Fields.phone(body, "username");
            String newPassword = Fields.required(body, "newpassword", "请输入新密码");
            String code = Fields.required(body, "mssCode", "请输入验证码");
            String kind = Fields.str(body, "kind");
            Account account = store.account(phone);
            if (account == null) {
                throw ApiError.fail("该手机号未注册");
            }
            store.checkCode(phone, kind == null || kind.trim().isEmpty() ? SMS_FORGOT_PASSWORD : kind.trim(), code, true);
            account.password = newPassword;
            return null;
        });

        routes.put("smartcityuser/auth/changepwd", (body, caller) -> {
            Account account = Fields.login(caller);
            String password = Fields.str(body, "password");
            String newPassword = Fields.required(body, "newPassword", "请输入新密码");
            if (password == null || !password.equals(account.password)) {
                throw ApiError.fail("原密码错误");
            }
            account.password = newPassword;
            return null;
        });

        routes.put("smartcityuser/user/getuser", (body, caller) -> Fields.login(caller).profile(gson));
    }
}

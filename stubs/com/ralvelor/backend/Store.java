// Stand-in for the app's backend: the in-memory state (accounts, issued SMS codes, tokens).
package com.ralvelor.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Not thread-safe by itself: BackendServer runs every handler while holding this object's lock.
 * Seed users (seed.json) and their plain passwords: 13800000001 Abc123456,
 * 13800000002 Test123456 (verified, authStatus "1"), 13800000003 Pass123456.
 */
public class Store {
    private final Map<String, Account> accountsByPhone = new LinkedHashMap<>();
    private final Map<String, String> phoneByToken = new HashMap<>();
    /** Key: phone + "/" + smsType. A code stays valid until it is consumed or a new one is issued. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Same key; the last code issued, kept after it is consumed (for tests and the start command). */
    private final Map<String, String> lastIssued = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 10001;
    /** The seed's "home" section (menus, apps, config, weather ...), read by HomeEndpoints. */
    private JsonObject home = new JsonObject();

    static Store seeded(Gson gson) {
        Store store = new Store();
        Seed seed = seedFile(gson, "seed.json", Seed.class);
        for (Account account : seed.users) {
            store.add(account);
        }
        if (seed.home != null) {
            store.home = seed.home;
        }
        return store;
    }

    /** A seed file beside these classes (com/ralvelor/backend/<name>), read as the given type. */
    static <T> T seedFile(Gson gson, String name, Class<T> type) {
        InputStream in = Store.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException(name + " not on the class path (com/ralvelor/backend/" + name + ")");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, type);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class Seed {
        Account[] users = new Account[0];
        JsonObject home;
    }

    private void add(Account account) {
        accountsByPhone.put(account.mobile, account);
        try {
            nextUserId = Math.max(nextUserId, Long.parseLong(account.userId) + 1);
        } catch (NumberFormatException ignored) {
            // non-numeric ids in the seed are fine; new ids just keep counting
        }
    }

    // ---- accounts ----

    Account account(String phone) {
        return phone == null ? null : accountsByPhone.get(phone);
    }

    /** Moves the account to a new phone number; its tokens stay valid. */
    void changeMobile(Account account, String phone) {
        accountsByPhone.remove(account.mobile);
        for (Map.Entry<String, String> e : phoneByToken.entrySet()) {
            if (e.getValue().equals(account.mobile)) {
                e.setValue(phone);
            }
        }
        account.mobile = phone;
        accountsByPhone.put(phone, account);
    }

    /** Deletes the account; its tokens no longer log anyone in. */
    void remove(Account account) {
        accountsByPhone.remove(account.mobile);
        phoneByToken.values().removeIf(phone -> phone.equals(account.mobile));
    }

    Account createAccount(String phone, String password) {
        Account account = new Account();
        account.userId = String.valueOf(nextUserId);
        account.mobile = phone;
        account.password = password;
        account.nickname = "用户" + phone.substring(phone.length() - 4);
        account.realname = "";
        account.headImg = "";
        account.sex = "";
        account.birthday = "";
        account.address = "";
        account.nationality = "";
        account.company = "";
        account.email = "";
        account.urgentContact = "";
        account.urgentMobile = "";
        account.certificateNo = "";
        account.authStatus = IdentificationEndpoints.STATUS_NONE;
        account.ucreateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        add(account);
        return account;
    }

    // ---- home (seed data only) ----

    JsonObject home() {
        return home;
    }

    // ---- tokens ----

    /** A fresh token for the account; earlier tokens of the account stay valid. */
    String newToken(Account account) {
        String token = randomHex(16);
        phoneByToken.put(token, account.mobile);
        return token;
    }

    Account accountForToken(String token) {
        return token == null ? null : account(phoneByToken.get(token));
    }

    JsonObject tokenResult(Account account) {
        JsonObject result = new JsonObject();
        result.addProperty("token", newToken(account));
        return result;
    }

    // ---- SMS codes ----

    String issueCode(String phone, String smsType) {
        // Closing the account and changing the phone take the code in four boxes.
        String code = SettingEndpoints.SMS_CLOSE_ACCOUNT.equals(smsType) || SettingEndpoints.SMS_CHANGE_PHONE.equals(smsType)
                ? String.format("%04d", random.nextInt(10000)) : String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + smsType, code);
        lastIssued.put(phone + "/" + smsType, code);
        System.out.println("[backend] SMS code for " + phone + " (smsType " + smsType + "): " + code);
        return code;
    }

    String lastCode(String phone, String smsType) {
        return lastIssued.get(phone + "/" + smsType);
    }

    /** Fails unless code is the one issued for (phone, smsType); when consume, it can't be used again. */
    void checkCode(String phone, String smsType, String code, boolean consume) throws ApiError {
        String key = phone + "/" + smsType;
        String issued = smsCodes.get(key);
        if (issued == null) {
            throw ApiError.fail("验证码已失效，请重新获取");
        }
        if (!issued.equals(code)) {
            throw ApiError.fail("验证码错误");
        }
        if (consume) {
            smsCodes.remove(key);
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}

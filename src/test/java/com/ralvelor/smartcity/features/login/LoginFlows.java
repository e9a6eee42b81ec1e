package com.ralvelor.smartcity.features.login;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.platform.base_component.utils.MD5Utils;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What the login tests share: the confirm dialogs, accounts made for one test. */
public final class LoginFlows {
    /** Numbers for accounts that one test creates and changes (seed accounts stay as they are). */
    private static final AtomicLong NEXT_PHONE = new AtomicLong(13700000100L);

    private LoginFlows() {
    }

    /** A phone number that no account has yet. */
    public static String freshPhone() {
        return String.valueOf(NEXT_PHONE.getAndIncrement());
    }

    /** Taps the confirm button of the dialog shown last (EnsureTipsDialog and the like). */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog is showing");
        }
        View sure = dialog.findViewById(R.id.tv_confirm);
        sure.performClick();
    }

    /** The message of the dialog showing last, or "" if none is showing. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.tv_content) == null) {
            return "";
        }
        return ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    /** The token the app keeps, or null when logged out. */
    public static String token() {
        String token = PreferenceUtils.getString(DomainConstants.TOKEN);
        return token == null || token.isEmpty() ? null : token;
    }

    /**
     * Registers phone/password straight at the backend stand-in and logs it in once from the
     * device "another-phone", as if the account had been made on another phone.
     */
    public static void registerElsewhere(String phone, String password) throws Exception {
        post("smartcitymessage/sms/sendSMS", "{\"phoneNum\":\"" + phone + "\",\"smsType\":\"2\"}");
        String code = Backend.server().lastSmsCode(phone, "2");
        String md5 = MD5Utils.getStringMD5(password);
        expectOk(post("smartcityuser/auth/regist", "{\"username\":\"" + phone + "\",\"password\":\"" + md5
                + "\",\"verificationCode\":\"" + code + "\"}"));
        expectOk(post("smartcityuser/auth/getToken", "{\"username\":\"" + phone + "\",\"password\":\"" + md5 + "\"}"));
    }

    /** Whether phone/password logs in at the stand-in from the device "another-phone". */
    public static boolean passwordWorks(String phone, String password) throws Exception {
        JSONObject answer = post("smartcityuser/auth/getToken", "{\"username\":\"" + phone + "\",\"password\":\""
                + MD5Utils.getStringMD5(password) + "\"}");
        return DomainConstants.API_RESPONSE_CODE_SUCCESS.equals(answer.getString("retCode"));
    }

    private static void expectOk(JSONObject answer) throws Exception {
        if (!DomainConstants.API_RESPONSE_CODE_SUCCESS.equals(answer.getString("retCode"))) {
            throw new AssertionError(answer.toString());
        }
    }

    private static JSONObject post(String path, String json) throws Exception {
        Request request = new Request.Builder()
                .url(Backend.server().getUrl() + path)
                .header("devId", "another-phone")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}

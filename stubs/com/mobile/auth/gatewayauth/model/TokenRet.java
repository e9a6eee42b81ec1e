/*
 * Stand-in for the carrier one-click login SDK (com.mobile.auth.gatewayauth), which no registry
 * serves: a result of PhoneNumberAuthHelper, read from its JSON ("code", "msg", "token").
 */
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String mCode;
    private String mMsg;
    private String mToken;

    private TokenRet() {
    }

    /** The result in the JSON, or null when it is not JSON. */
    public static TokenRet fromJson(String json) {
        if (json == null) {
            return null;
        }
        TokenRet ret = new TokenRet();
        try {
            JSONObject object = new JSONObject(json);
            ret.mCode = object.optString("code", null);
            ret.mMsg = object.optString("msg", null);
            ret.mToken = object.optString("token", null);
        } catch (JSONException e) {
            return null;
        }
        return ret;
    }

    public String getCode() {
        return mCode;
    }

    public String getToken() {
        return mToken;
    }
}

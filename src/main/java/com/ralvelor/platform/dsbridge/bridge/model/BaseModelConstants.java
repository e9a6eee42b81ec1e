package com.ralvelor.platform.dsbridge.bridge.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.ralvelor.platform.dsbridge.bridge.exception.KeyErrorException;
import com.ralvelor.platform.dsbridge.bridge.exception.VersionErrorException;

import io.reactivex.Observable;

/**
 * The checks on a request from the page and the answers sent back to it.
 * <p>
 * Every answer is a JSON string {"code":int,"msg":String,"data":...}: code 0 with the data for
 * success, otherwise one of the error codes below with "data":null.
 */
public class BaseModelConstants {

    public static final int CODE_SUCCESS = 0;
    /** The user is not logged in. */
    public static final int CODE_UNLOGIN = 401;
    /** The request has no key. */
    public static final int CODE_UNAUTHORIZED = 403;
    /** The request's protocol version is missing or not supported. */
    public static final int CODE_VERSION = 426;
    /** Any other failure: unreadable request, error while handling it. */
    public static final int CODE_UNKNOWN = 500;

    /**
     * Major protocol version the bridge understands; a request must send "1" or "1.x".
     */
    public static final int SUPPORTED_VERSION = 1;

    private static final Gson GSON = new Gson();
    private static final Gson ANSWER_GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /**
     * Passes the request on when it has a key and a supported version; otherwise fails with
     * KeyErrorException or VersionErrorException (and any other exception for an empty request).
     */
    public static <T> Observable<BaseH5Request<T>> filterRequest(BaseH5Request<T> request) {
        if (request == null) {
            return Observable.error(new IllegalArgumentException("empty request"));
        }
        if (TextUtils.isEmpty(request.getKey())) {
            return Observable.error(new KeyErrorException("request without key"));
        }
        if (!isSupportedVersion(request.getVersion())) {
            return Observable.error(new VersionErrorException("unsupported version " + request.getVersion()));
        }
        return Observable.just(request);
    }

    private static boolean isSupportedVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        String major = version.trim();
        int dot = major.indexOf('.');
        if (dot >= 0) {
            major = major.substring(0, dot);
        }
        try {
            return Integer.parseInt(major) == SUPPORTED_VERSION;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Success with the given data serialised by Gson (null gives "data":null).
     */
    public static String generateSuccessRes(Object data) {
        return generateRes(CODE_SUCCESS, "成功", data);
    }

    public static String generateUnknowRes() {
        return generateRes(CODE_UNKNOWN, "未知错误", null);
    }

    public static String generateUnLoginRes() {
        return generateRes(CODE_UNLOGIN, "未登录", null);
    }

    public static String generateVersionRes() {
        return generateRes(CODE_VERSION, "版本不支持", null);
    }

    public static String generateunauthorizedRes() {
        return generateRes(CODE_UNAUTHORIZED, "未授权", null);
    }

    private static String generateRes(int code, String msg, Object data) {
        JsonObject res = new JsonObject();
        res.addProperty("code", code);
        res.addProperty("msg", msg);
        res.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return ANSWER_GSON.toJson(res);
    }
}

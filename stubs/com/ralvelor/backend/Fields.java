// Stand-in for the app's backend: small helpers for reading request fields in handlers.
package com.ralvelor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Fields {
    private Fields() {
    }

    /** The field as a string (numbers too), or null if missing, null or not a primitive. */
    static String str(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    /** The field, trimmed; fails with retMsg if it is missing or blank. */
    static String required(JsonObject body, String name, String retMsg) throws ApiError {
        String value = str(body, name);
        if (value == null || value.trim().isEmpty()) {
            throw ApiError.fail(retMsg);
        }
        return value.trim();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    static String phone(JsonObject body, String name) throws ApiError {
        String value = str(body, name);
        if (value == null || value.trim().isEmpty()) {
            throw ApiError.fail("请输入手机号");
        }
        value = value.trim();
        if (!value.matches("1\\d{10}")) {
            throw ApiError.fail("手机号格式不正确");
        }
        return value;
    }

    /** The caller, or retCode 208 if the body carried no valid token. */
    static Account login(Account caller) throws ApiError {
        if (caller == null) {
            throw ApiError.notLoggedIn();
        }
        return caller;
    }

    /**
     * The indexes of the requested page ("page" from 1, "limit" rows, defaultLimit if missing or
     * unreadable) of a list of size rows.
     */
    static List<Integer> page(JsonObject body, int size, int defaultLimit) {
        int page = number(str(body, "page"), 1);
        int limit = number(str(body, "limit"), defaultLimit);
        List<Integer> indexes = new ArrayList<>();
        for (int i = Math.max(0, (page - 1) * limit); i < Math.min(size, page * limit); i++) {
            indexes.add(i);
        }
        return indexes;
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}

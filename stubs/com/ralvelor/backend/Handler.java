// Stand-in for the app's backend: one endpoint, registered under its path in BackendServer.
package com.ralvelor.backend;

import com.google.gson.JsonObject;

public interface Handler {
    /**
     * @param body   the request's JSON object (for multipart: the "body" part, plus the other
     *               text fields, plus "files" as described in Multipart)
     * @param caller the account whose token the body carries, or null if none or unknown
     * @return the "result" value (a JsonElement, a Map, a bean, or null), serialised with Gson
     */
    Object handle(JsonObject body, Account caller) throws ApiError;
}

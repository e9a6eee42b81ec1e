// Stand-in for the app's backend: an error answer, sent as HTTP 200 with this retCode and retMsg.
package com.ralvelor.backend;

public class ApiError extends Exception {
    /** Not logged in / token invalid: the app opens its login screen. */
    public static final String NOT_LOGGED_IN = "208";
    /** Any other failure: the app shows retMsg as a toast. */
    public static final String FAILED = "201";

    private static final long serialVersionUID = 1L;

    public final String retCode;

    public ApiError(String retCode, String retMsg) {
        super(retMsg);
        this.retCode = retCode;
    }

    public static ApiError fail(String retMsg) {
        return new ApiError(FAILED, retMsg);
    }

    public static ApiError notLoggedIn() {
        return new ApiError(NOT_LOGGED_IN, "登录已失效，请重新登录");
    }
}

/*
 * Checked IOException thrown for server or business error responses; its message is the response's
 * retMsg, and its retCode is kept for callers to read through getResponseCode.
 */
package com.ralvelor.platform.smartcityapi.exception;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;

import java.io.IOException;

/**
 * Des: 请求服务器，服务器报错,业务异常等响应码状态时抛出
 */
public class ApiResponseException extends IOException {
    private final String mResponseCode;

    public ApiResponseException(BaseResponse response) {
        super(response.getRetMsg());
        mResponseCode = response.getRetCode();
    }

    public String getResponseCode() {
        return mResponseCode;
    }
}

/*
 * Checked IOException thrown for not-logged-in responses, built from a BaseResponse: retMsg
 * becomes the exception message and retCode is kept for getResponseCode.
 */
package com.ralvelor.platform.smartcityapi.exception;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;

import java.io.IOException;

/**
 * Des: 请求服务器，未登录等响应码状态时抛出
 */
public class ApiUnLoginException extends IOException {
    private final String mResponseCode;

    public ApiUnLoginException(BaseResponse response) {
        super(response.getRetMsg());
        mResponseCode = response.getRetCode();
    }

    public String getResponseCode() {
        return mResponseCode;
    }
}

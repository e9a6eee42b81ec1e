/*
 * Holds the server's common envelope and turns it into an Rx stream. filterWebService passes a
 * success on as a single item, and turns a not-logged-in code or any other code into an error that
 * carries the whole response. Subscribers therefore handle both failure kinds in onError.
 */
package com.ralvelor.platform.smartcityapi.domain.base;

import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;

import java.io.Serializable;

import rx.Observable;

/**
 * 服务器统一响应：{"retCode":"200","retMsg":"...","result":...}
 */
public class BaseResponse<T> implements Serializable {
    /**
     * The code is compared as a string with the DomainConstants values, not parsed as a number.
     */
    private String retCode;
    private String retMsg;
    private T result;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /**
     * 200放行；208未登录抛出ApiUnLoginException；其余响应码抛出ApiResponseException
     */
    public Observable<BaseResponse<T>> filterWebService() {
        // The constant is on the left of equals, so a null retCode does not throw here; it falls
        // through to ApiResponseException.
        if (DomainConstants.API_RESPONSE_CODE_SUCCESS.equals(retCode)) {
            return Observable.just(this);
        }
        if (DomainConstants.API_RESPONSE_CODE_LOGIN.equals(retCode)) {
            return Observable.error(new ApiUnLoginException(this));
        }
        return Observable.error(new ApiResponseException(this));
    }
}

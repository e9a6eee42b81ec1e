package com.ralvelor.platform.httplogtool;

/**
 * One logged HTTP call: request, response and timing, as shown by HttpLogListDialog.
 */
class HttpCacheBean {

    /** When the request was sent (HttpLogUtil.getCurrentTime()). */
    private String requestTime;
    private String method;
    private String url;
    private String protocol;
    /** Request line with the body size, when headers are not logged. */
    private String reqContentLength;
    /** Request line, e.g. "--> GET https://host/path http/1.1". */
    private String requestMsg;
    /** Request headers as a JSON object, without Content-Type and Content-Length. */
    private String reqHeaders;
    private String requestBody;
    private String reqContentType;
    /** Why the call or its logging failed, if it did. */
    private String error;
    /** Response line with status, url and duration. */
    private String responseMsg;
    /** Response body size, e.g. "120-byte" or "unknown-length". */
    private String resContentLength;
    /** HTTP status code; 0 when no response came. */
    private int code;
    private String msg;
    /** Duration of the call, e.g. "85ms". */
    private String time;
    /** Response headers as a JSON object. */
    private String resHeaders;
    private String resContentType;
    private String responseBody;

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setReqContentLength(String reqContentLength) {
        this.reqContentLength = reqContentLength;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    public void setRequestMsg(String requestMsg) {
        this.requestMsg = requestMsg;
    }

    public String getReqHeaders() {
        return reqHeaders;
    }

    public void setReqHeaders(String reqHeaders) {
        this.reqHeaders = reqHeaders;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public String getReqContentType() {
        return reqContentType;
    }

    public void setReqContentType(String reqContentType) {
        this.reqContentType = reqContentType;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setResContentLength(String resContentLength) {
        this.resContentLength = resContentLength;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getResHeaders() {
        return resHeaders;
    }

    public void setResHeaders(String resHeaders) {
        this.resHeaders = resHeaders;
    }

    public String getResContentType() {
        return resContentType;
    }

    public void setResContentType(String resContentType) {
        this.resContentType = resContentType;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }
}

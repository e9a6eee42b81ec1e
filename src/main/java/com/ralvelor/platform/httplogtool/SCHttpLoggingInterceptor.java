/*
 * Rewrites each outgoing request's base URL and records the exchange in an HttpCacheBean that is
 * handed to HttpLogModel.saveLog. intercept first swaps the request's original base URL for a
 * newly configured or current one. Unless the level is NONE, it then fills the bean with the
 * request line and, depending on the level, the headers and text bodies of request and response,
 * plus status, message and elapsed time. Failures while proceeding are recorded and rethrown. When
 * bodies are logged, a response that is not text or has an unknown charset is logged with an error
 * and returned unchanged. isPlaintext and bodyEncoded decide whether a body may be read as text.
 */
package com.ralvelor.platform.httplogtool;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

@SuppressWarnings("unused")
class SCHttpLoggingInterceptor implements Interceptor {
    /**
     * Default charset for bodies whose content type names no charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        /** No logs. */
        NONE,
        /** 只记录请求行和响应行。 */
        BASIC,
        /** 记录请求行、响应行以及各自的头信息。 */
        HEADERS,
        /** 记录请求行、响应行、各自的头信息以及正文（如果存在）。 */
        BODY
    }

    public SCHttpLoggingInterceptor() {
    }
    /**
     * Volatile so a level set from another thread is seen by later calls; intercept copies it
     * once, so one exchange uses a single level throughout.
     */
    private volatile Level level = Level.NONE;

    /** Change the level at which this interceptor logs. */
    public SCHttpLoggingInterceptor setLevel(Level level) {
        if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.level = level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override public Response intercept(Chain chain) throws IOException {
        Level level = this.level;

        Request request = chain.request();

        // The builder keeps the original method, headers and body; only the URL is replaced below.
        Request.Builder builder =  request.newBuilder();

        String url = request.url().toString();

        String targetBaseUrl="";
        //优先使用新配置的BaseUrl，其次使用当前BaseUrl
        if(!TextUtils.isEmpty(HttpLogModel.getInstance().getNewBaseUrl())){
            targetBaseUrl=HttpLogModel.getInstance().getNewBaseUrl();
        }else if(!TextUtils.isEmpty(HttpLogModel.getInstance().getCurrentBaseUrl())){
            targetBaseUrl=HttpLogModel.getInstance().getCurrentBaseUrl();
        }
        // String.replace swaps every occurrence of the original base URL, not only the leading
        // one, and saveBaseUrl runs only when a target was chosen.
        if(!TextUtils.isEmpty(targetBaseUrl)){
            //将请求地址中最初的BaseUrl替换为上面选出的BaseUrl
            String originalBaseUrl =  HttpLogModel.getInstance().getOriginalBaseUrl(url);
            url =url.replace(originalBaseUrl,targetBaseUrl);
            HttpLogModel.getInstance().saveBaseUrl();
        }

        Request newRequest = builder
                .url(url)
                .build();

        // Created before the NONE check, but with level NONE it is never saved.
        final HttpCacheBean httpCacheBean = new HttpCacheBean();
        httpCacheBean.setRequestTime(HttpLogUtil.getCurrentTime());

        //跳过该拦截器
        if (level == Level.NONE) {
            // The URL rewrite above still applies at NONE; only the recording is skipped.
            return chain.proceed(newRequest);
        }

        // BODY implies headers: HEADERS gives logHeaders true and logBody false, while BASIC gives
        // both false.
        boolean logBody = level == Level.BODY;
        boolean logHeaders = logBody || level == Level.HEADERS;

        RequestBody requestBody = newRequest.body();
        boolean hasRequestBody = requestBody != null;

        Connection connection = chain.connection();
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        //请求行（method、url、协议）
        String requestStartMessage =
                "--> "+newRequest.method()
                 + ' ' + newRequest.url()
                 + ' ' + protocol;

        httpCacheBean.setMethod(newRequest.method());
        httpCacheBean.setUrl(newRequest.url().toString());
        httpCacheBean.setProtocol(protocol.toString());

        // The body size goes into the request line only when headers are not logged; contentLength
        // can be -1 when the size is unknown.
        if (!logHeaders && hasRequestBody) {
            //记录body长度
            long reqLength = requestBody.contentLength();
            requestStartMessage += " (" + reqLength + "-byte body)";
            httpCacheBean.setReqContentLength(String.valueOf(reqLength));
        }
        httpCacheBean.setRequestMsg(requestStartMessage);

        if (logHeaders) {
            Headers headers = newRequest.headers();
            JsonObject headerJson = new JsonObject();
            int size = headers.size();
            for (int i = 0; i < size; i++) {
                String name=headers.name(i);
                // Content-Type and Content-Length are left out of the header JSON; the request
                // content type is stored on its own further down.
                if(!"Content-Type".equalsIgnoreCase(name)&&!"Content-Length".equalsIgnoreCase(name)){
                    headerJson.addProperty(name,headers.value(i));
                }
            }
            httpCacheBean.setReqHeaders(headerJson.toString());

            // A body with any Content-Encoding other than identity is not read, because its bytes
            // are not text in the declared charset.
            if (logBody && hasRequestBody && !bodyEncoded(newRequest.headers())) {
                Buffer buffer = new Buffer();
                // writeTo serializes the body into a separate in-memory buffer that is then read
                // for the log.
                requestBody.writeTo(buffer);
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                // A binary request body is left out of the log without an error, unlike a binary
                // response.
                if (isPlaintext(buffer)) {
                    httpCacheBean.setRequestBody(buffer.readString(charset)); //request body
                }
                httpCacheBean.setReqContentType(contentType != null ? contentType.toString() : null);
            }
        }

        long startNs = System.nanoTime();
        Response response;
        // Any exception from the rest of the chain is stored on the partly filled bean, saved, and
        // rethrown unchanged, so the caller still sees the failure.
        try {
            response = chain.proceed(newRequest);
        }
        catch (Exception e){
            //request 内部错误
            httpCacheBean.setError(e.toString());
            HttpLogModel.getInstance().saveLog(httpCacheBean);
            throw e;
        }
        // Elapsed time covers only proceed, in whole milliseconds.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        // contentLength is -1 when unknown, so 512 gives "512-byte" and -1 gives "unknown-length".
        String responeContentLength = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        httpCacheBean.setResponseMsg(
                        "<-- "
                        + response.code()
                        + ' ' + response.message()
                        + ' ' + response.request().url()
                        + " (" + tookMs + "ms"
                        + (!logHeaders ? ", " + responeContentLength + " body" : "")
                        + ')');


        httpCacheBean.setResContentLength(responeContentLength);

        httpCacheBean.setCode(response.code());
        httpCacheBean.setMsg(response.message());
        httpCacheBean.setTime(tookMs + "ms");

        if (logHeaders) {
            Headers headers = response.headers();
            JsonObject headerJson = new JsonObject();
            int size = headers.size();
            for (int i = 0; i < size; i++) {
                headerJson.addProperty(headers.name(i),headers.value(i));
            }
            httpCacheBean.setResHeaders(headerJson.toString());

            // hasBody rules out responses that carry no body under HTTP rules; encoded bodies are
            // skipped, as for requests.
            if (logBody && HttpHeaders.hasBody(response) && !bodyEncoded(response.headers())) {
                BufferedSource source = responseBody.source();
                // Buffers the whole body inside the source without consuming it, so the caller can
                // still read the response; only a clone is read below.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                // charset throws for a charset name the platform does not support; the log is then
                // saved with that error and the response is returned as is.
                try {
                    if (contentType != null) {
                        charset = contentType.charset(UTF8);
                    }
                }
                catch (UnsupportedCharsetException e) {
                    //response 解析错误
                    httpCacheBean.setError(e.toString());
                    HttpLogModel.getInstance().saveLog(httpCacheBean);
                    return response;
                }

                httpCacheBean.setResContentType(contentType != null ? contentType.toString() : null);//response content type

                // For a binary response, recording stops here with an error marker and no body
                // text.
                if (!isPlaintext(buffer)) {
                    httpCacheBean.setError("isPlaintext false");
                    HttpLogModel.getInstance().saveLog(httpCacheBean);
                    return response;
                }

                // Zero means a known empty body, while -1 (unknown length) still reads the
                // buffered bytes; clone leaves the buffered body for the caller.
                if (contentLength != 0) {
                    httpCacheBean.setResponseBody(buffer.clone().readString(charset));
                }

            }
        }
        HttpLogModel.getInstance().saveLog(httpCacheBean);
        return response;
    }

    /**
     * Copies at most the first 64 bytes, so the buffer itself is not consumed, and checks at most
     * 16 code points; any ISO control character that is not whitespace marks the body as binary.
     * An empty buffer counts as text. JSON ending in a newline passes because newline is
     * whitespace, while a leading 0x00 byte fails.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        }
        catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * True when Content-Encoding is present and is not "identity" in any letter case, e.g. gzip;
     * with no such header the result is false.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}

/*
 * Prepares what repositories send to the server: API clients from two service singletons (one for
 * app calls, one for file calls), JSON bodies built from the caller's JSON plus the stored login
 * token, and multipart file parts. getRequestBody goes through getRequest, so each JSON body picks
 * up the token that is stored when the body is built. For uploads, a wrapper counts the bytes as
 * OkHttp writes each file and passes the running total to a ProgressRequestListener.
 */
package com.ralvelor.platform.smartcityapi.domain.base;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.http.network.api.OpenPlatformApi;
import com.ralvelor.platform.smartcityapi.http.network.api.OpenPlatformApiServiceApp;
import com.ralvelor.platform.smartcityapi.http.network.api.OpenPlatformApiServiceFille;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 仓库基类：请求体为JSON，已登录时带上token字段
 */
public class BaseDataRepository {
    /**
     * Content type of every JSON request body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Each uploaded file is sent as raw bytes with this type.
     */
    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    /**
     * Both getters create the same OpenPlatformApi interface and differ only in the service
     * singleton that builds it.
     */
    public OpenPlatformApi getOpenPlatformApiApp() {
        return OpenPlatformApiServiceApp.getInstance().createApi(OpenPlatformApi.class);
    }

    public OpenPlatformApi getOpenPlatformApiFile() {
        return OpenPlatformApiServiceFille.getInstance().createApi(OpenPlatformApi.class);
    }

    /**
     * 组装发往服务器的请求参数：业务JSON加上当前登录令牌
     */
    public String getRequest(String json) {
        // Empty or null input starts from an empty object. Other text must parse as a JSON object,
        // or getAsJsonObject throws. For example, {"appId":"1"} with the stored token t becomes
        // {"appId":"1","token":"t"}.
        JsonObject request = TextUtils.isEmpty(json) ? new JsonObject() : new JsonParser().parse(json).getAsJsonObject();
        String token = PreferenceUtils.getString(DomainConstants.TOKEN);
        // With no stored token, the request goes out without a token field. addProperty replaces
        // any token key the caller already put in.
        if (!TextUtils.isEmpty(token)) {
            request.addProperty("token", token);
        }
        return request.toString();
    }

    public RequestBody getRequestBody(String json) {
        return RequestBody.create(JSON, getRequest(json));
    }

    /**
     * 每个文件一个"files"部分；listener不为空时报告已写出的字节数
     */
    public List<MultipartBody.Part> getMultiParts(List<File> files, final ProgressRequestListener listener) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        // A null list gives an empty list, never null.
        if (files == null) {
            return parts;
        }
        for (File file : files) {
            RequestBody body = RequestBody.create(FILE, file);
            if (listener != null) {
                // The wrapper is added only when someone listens, so uploads without a listener
                // write the file body directly.
                body = new ProgressRequestBody(body, listener);
            }
            // Every part uses the form name "files" and the file's own name as the filename.
            parts.add(MultipartBody.Part.createFormData("files", file.getName(), body));
        }
        return parts;
    }

    /**
     * Passes the content type and length through from the wrapped body and reports the bytes as
     * they are written.
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressRequestListener listener;

        ProgressRequestBody(RequestBody delegate, ProgressRequestListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The total is read once and used in every progress report.
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // Bytes are counted only after the real sink has accepted them. For a
                    // 20000-byte total written in chunks of 8192, 8192 and 3616, the reports are
                    // 8192, 16384 and 20000, and done is true only on the last.
                    super.write(source, byteCount);
                    written += byteCount;
                    listener.onRequestProgress(written, total, written == total);
                }
            });
            delegate.writeTo(counting);
            // The buffered sink holds written bytes until it emits them. Flushing pushes the rest
            // through write, so the last chunk is counted and the final report fires.
            counting.flush();
        }
    }
}

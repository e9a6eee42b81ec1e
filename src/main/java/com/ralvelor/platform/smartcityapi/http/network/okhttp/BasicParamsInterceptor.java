/*
 * An OkHttp interceptor that sets a fixed map of headers on each request it sees. The headers are
 * gathered once through Builder, which creates the only instance. intercept then sets each entry,
 * in insertion order, on a copy of the request.
 */
package com.ralvelor.platform.smartcityapi.http.network.okhttp;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给每个请求加上公共请求头
 */
public class BasicParamsInterceptor implements Interceptor {
    private final Map<String, String> headerParams = new LinkedHashMap<>();

    private BasicParamsInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : headerParams.entrySet()) {
            // header() replaces any value already under that name, so these headers override
            // earlier ones with the same key.
            builder.header(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {
        private final BasicParamsInterceptor interceptor = new BasicParamsInterceptor();

        public Builder addHeaderParam(String key, String value) {
            // Null values are skipped, since OkHttp rejects a null header value. A repeated key
            // keeps its first position but takes the latest value.
            if (value != null) {
                interceptor.headerParams.put(key, value);
            }
            return this;
        }

        public BasicParamsInterceptor build() {
            return interceptor;
        }
    }
}

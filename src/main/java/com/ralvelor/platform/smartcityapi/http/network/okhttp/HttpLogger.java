/*
 * Sends each line from the OkHttp logging interceptor to KLog's JSON printer, so request and
 * response bodies are printed in formatted form.
 */
package com.ralvelor.platform.smartcityapi.http.network.okhttp;

import com.socks.library.KLog;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        KLog.json(message);
    }
}

package com.ralvelor.smartcity.features.setting.model;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import fairy.easy.httpmodel.model.ModelLoader;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP client of the network check screen (HttpModelHelper.setModelLoader): the NET check
 * requests each address through OkHttp, 10 s timeouts.
 */
public class OkHttpUrlLoader implements ModelLoader {
    private final OkHttpClient client;

    public OkHttpUrlLoader() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * GET url; the HTTP status code. Throws when no response arrives.
     */
    @Override
    public int loadStatusCode(String url) throws IOException {
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        try {
            return response.code();
        } finally {
            response.close();
        }
    }
}

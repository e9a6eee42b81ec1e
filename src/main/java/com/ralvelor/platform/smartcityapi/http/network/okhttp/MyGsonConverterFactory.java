/*
 * Turns Retrofit request and response bodies to and from JSON with a caller-supplied Gson. The
 * private constructor builds one GsonConverterFactory, and both converter methods pass their
 * arguments straight to it, so the results match that factory's.
 */
package com.ralvelor.platform.smartcityapi.http.network.okhttp;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 应用接口的Gson转换器：响应即BaseResponse的JSON
 */
public final class MyGsonConverterFactory extends Converter.Factory {
    private final GsonConverterFactory delegate;

    private MyGsonConverterFactory(Gson gson) {
        delegate = GsonConverterFactory.create(gson);
    }

    public static MyGsonConverterFactory create(Gson gson) {
        return new MyGsonConverterFactory(gson);
    }

    /**
     * Returns whatever the wrapped factory gives for this type; no response-side step is added
     * here.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return delegate.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}

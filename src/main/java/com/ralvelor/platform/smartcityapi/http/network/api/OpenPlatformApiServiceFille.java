package com.ralvelor.platform.smartcityapi.http.network.api;

import com.socks.library.KLog;
import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.http.network.okhttp.OkHttpClientHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class OpenPlatformApiServiceFille {
    private static final String BASE_URL_FILE = "http://api.smartcity.example/";//默认的网络访问基础地址

    private Retrofit mRetrofit;

    public static OpenPlatformApiServiceFille getInstance() {
        return OpenPlatformApiServiceHolder.instance;
    }

    public <T> T createApi(Class<T> clazz) {
        return mRetrofit.create(clazz);
    }

    private OpenPlatformApiServiceFille() {
        KLog.d(BASE_URL_FILE);
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_FILE)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonSerializerHelper.getInstance().getGson()))
                .client(OkHttpClientHelper.getInstance().getOkHttpClient())
                .build();
    }

    private static class OpenPlatformApiServiceHolder {
        private static OpenPlatformApiServiceFille instance = new OpenPlatformApiServiceFille();
    }

}

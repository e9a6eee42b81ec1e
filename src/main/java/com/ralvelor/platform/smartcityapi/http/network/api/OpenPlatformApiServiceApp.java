package com.ralvelor.platform.smartcityapi.http.network.api;

import com.socks.library.KLog;
import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.http.network.okhttp.MyGsonConverterFactory;
import com.ralvelor.platform.smartcityapi.http.network.okhttp.OkHttpClientHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class OpenPlatformApiServiceApp {
    private static final String BASE_URL_APP = "http://api.smartcity.example/";//默认的网络访问基础地址

    private Retrofit mRetrofit;

    public static OpenPlatformApiServiceApp getInstance() {
        return OpenPlatformApiServiceHolder.instance;
    }

    public <T> T createApi(Class<T> clazz) {
        return mRetrofit.create(clazz);
    }

    private OpenPlatformApiServiceApp() {
        KLog.d(BASE_URL_APP);
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL_APP)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(MyGsonConverterFactory.create(GsonSerializerHelper.getInstance().getGson()))
                .client(OkHttpClientHelper.getInstance().getOkHttpClient())
                .build();
    }

    private static class OpenPlatformApiServiceHolder {
        private static OpenPlatformApiServiceApp instance = new OpenPlatformApiServiceApp();
    }

}

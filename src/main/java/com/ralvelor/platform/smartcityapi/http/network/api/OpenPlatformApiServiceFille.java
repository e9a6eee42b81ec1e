/*
 * Uses the same singleton Retrofit holder pattern as the app service, but serialises with the
 * stock GsonConverterFactory instead of the custom converter, over the same shared OkHttp client
 * and the same stored or default base URL.
 */
package com.ralvelor.platform.smartcityapi.http.network.api;

import android.text.TextUtils;

import com.socks.library.KLog;
import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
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
        // Uses the "address" preference when it is non-empty, otherwise the default; either one
        // must end with a slash or Retrofit's builder throws.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(PreferenceUtils.getString("address")) ? BASE_URL_FILE : PreferenceUtils.getString("address"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonSerializerHelper.getInstance().getGson()))
                .client(OkHttpClientHelper.getInstance().getOkHttpClient())
                .build();
    }

    /**
     * 切换基础地址，之后创建的接口使用新地址
     */
    public void setBaseUrl(String baseUrl) {
        mRetrofit = mRetrofit.newBuilder().baseUrl(baseUrl).build();
    }

    /**
     * The holder class is loaded, and the constructor run, only on the first getInstance call; JVM
     * class initialisation makes that happen once and thread-safely.
     */
    private static class OpenPlatformApiServiceHolder {
        private static OpenPlatformApiServiceFille instance = new OpenPlatformApiServiceFille();
    }

}

/*
 * Holds one Retrofit instance for the app API, set up with RxJava call adapters, the custom Gson
 * converter and the shared OkHttp client. Callers take the singleton from getInstance, then
 * createApi builds service proxies from whichever Retrofit is current at that moment.
 */
package com.ralvelor.platform.smartcityapi.http.network.api;

import android.text.TextUtils;

import com.socks.library.KLog;
import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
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
        // A non-empty stored "address" preference takes the place of the built-in default;
        // Retrofit rejects a base URL that does not end in a slash, so the stored value must end
        // in one too.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(PreferenceUtils.getString("address")) ? BASE_URL_APP : PreferenceUtils.getString("address"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(MyGsonConverterFactory.create(GsonSerializerHelper.getInstance().getGson()))
                .client(OkHttpClientHelper.getInstance().getOkHttpClient())
                .build();
    }

    /**
     * 切换基础地址，之后创建的接口使用新地址
     */
    public void setBaseUrl(String baseUrl) {
        // Proxies already made by createApi stay bound to the old Retrofit; only later createApi
        // calls see the new URL.
        mRetrofit = mRetrofit.newBuilder().baseUrl(baseUrl).build();
    }

    private static class OpenPlatformApiServiceHolder {
        private static OpenPlatformApiServiceApp instance = new OpenPlatformApiServiceApp();
    }

}

package com.ralvelor.smartcity.network;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.base.BaseDataRepository;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.http.network.okhttp.MyGsonConverterFactory;
import com.ralvelor.platform.smartcityapi.http.network.okhttp.OkHttpClientHelper;

import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * A second Retrofit client, for the data-count card of the home and data tabs. It reaches the same
 * server as the app's API: the "address" preference when set, else the same default address as
 * OpenPlatformApiServiceApp.
 */
public class NetWorkDataRequest {
    /**
     * Same default base address as OpenPlatformApiServiceApp.BASE_URL_APP.
     */
    private static final String BASE_URL_APP = "http://api.smartcity.example/";

    private final NetDataApi api;

    interface NetDataApi {
        /**
         * 用户数据量：count 与详情页 appUrl
         */
        @POST("smartcity/netData/getDataCount")
        Observable<BaseResponse<AppBean>> getDataCount(@Body RequestBody body);
    }

    private NetWorkDataRequest() {
        String address = PreferenceUtils.getString("address");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(TextUtils.isEmpty(address) ? BASE_URL_APP : address)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(MyGsonConverterFactory.create(GsonSerializerHelper.getInstance().getGson()))
                .client(OkHttpClientHelper.getInstance().getOkHttpClient())
                .build();
        api = retrofit.create(NetDataApi.class);
    }

    /**
     * Builds a client for the current base address (read on each call, so a changed address is
     * used at once).
     */
    public static NetWorkDataRequest initRetrofit() {
        return new NetWorkDataRequest();
    }

    /**
     * POST {"mobile": mobile} (plus the token when logged in), as every API request is sent.
     */
    public Observable<BaseResponse<AppBean>> getDataCount(String mobile) {
        JsonObject json = new JsonObject();
        json.addProperty("mobile", mobile);
        return api.getDataCount(new BaseDataRepository().getRequestBody(json.toString()));
    }
}

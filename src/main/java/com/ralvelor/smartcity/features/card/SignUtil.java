/*
 * Static helpers for two asynchronous POST calls to an identity-signing service. sign sends
 * channel and identity fields as a JSON body and passes back the response's "result" entry.
 * getopenID puts them in the URL path and passes back an openid. Shared settings live in mutable
 * static fields that are read at call time, so callers set them beforehand. Results arrive on
 * OkHttp's background callback thread, which is why toasts are posted through MainLooper.
 */
package com.ralvelor.smartcity.features.card;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.utils.MainLooper;

import essclib.pingan.ai.request.biap.net.OkHttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 签名接口
 */
public class SignUtil {
    /**
     * Access key and channel number, put into every sign request body.
     */
    public static String accessKey = "";
    public static String channelNo = "";

    /**
     * getopenID compares this against one fixed value to choose between its two request forms.
     */
    public static String environmentUrl = "https://ssc.mohrss.gov.cn";

    /**
     * Sign number, used as the second path segment in getopenID.
     */
    public static String signNO = "";

    /**
     * Sent as the X-TOKEN header, only in getopenID's second request form.
     */
    public static String token = "";

    /**
     * Both sign methods and getopenID declare parameters with these same names, so they use their
     * arguments, not these fields.
     */
    public static String aac002 = "";//公民身份
    public static String aab301 = "";//地区编码
    public static String aac003 = "";//公民姓名

    /**
     * Also shadowed by sign's signSeq parameter.
     */
    public static String signSeq = ""; //认证唯一标识

    /**
     * Media type for the request bodies of both calls.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static void sign(String aac002, String aac003, String aab301, CallBackNet callBackNet) {

        // The short form passes null for signSeq, signNo, aac067, historyFlag and openId.
        // fastjson's toJSONString drops null map values by default.
        sign(aac002, aac003, aab301, null, null, null, null, null, callBackNet);

    }


    public static void sign(String aac002, String aac003, String aab301, String signSeq, String signNo, String aac067, String historyFlag, String openId, CallBackNet callBackNet) {

        Map<String, Object> map = new HashMap<>();
        map.put("accessKey", accessKey);
        map.put("channelNo", channelNo);
        // aab301 and openId are added only when non-empty, while the other keys are always put,
        // even when null.
        if (!TextUtils.isEmpty(aab301)) {
            map.put("aab301", aab301);
        }
        map.put("aac002", aac002);
        map.put("aac003", aac003);
        map.put("signSeq", signSeq);
        map.put("signNo", signNo);
        map.put("aac067", aac067);
        map.put("historyFlag", historyFlag);
        if (!TextUtils.isEmpty(openId)) {
            map.put("openId", openId);
        }
        RequestBody requestBody = RequestBody.create(JSON, JSONObject.toJSONString(map));
        Request request = new Request.Builder().post(requestBody).build();
        OkHttpUtils.getInstance().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (callBackNet != null) {
                    callBackNet.onFail(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // For a non-2xx response neither onSuccess nor onFail is called. The body is read
                // only when a callback exists.
                if (response.isSuccessful()) {
                    if (callBackNet != null) {
                        String result = response.body().string();
                        // The body is parsed as a map and its "result" entry is handed on, which
                        // is null if the key is absent.
                        Map<String, String> map = JSONObject.parseObject(result, Map.class);
                        callBackNet.onSuccess(map.get("result"));
                        Log.d("", "onResponse: ");
                    }
                }
                response.close();
            }
        });
    }

    public static void getopenID(String aac002, String aac003, String aab301, CallBackNet callBackNet) {
        Request request;

        // The first form posts to a plain path with no token header, and the second forwards the
        // same path with X-TOKEN. Segments are concatenated unencoded: channelNo "C", signNO "S",
        // aac002 "I", aac003 "N", aab301 "R" give "/OPENID/C/S/I/N/R".
        if (environmentUrl.equals("https://mdev.e-sscard.com")) {
            request = new Request.Builder().url("http://203.0.113.10:8080/OPENID/" + channelNo + "/" + signNO + "/" + aac002 + "/" + aac003 + "/" + aab301).post(RequestBody.create(JSON, "")).build();
        } else {
            request = new Request.Builder().url("https://test-ssc.mohrss.gov.cn/portal/forward/order?service=" + "/OPENID/" + channelNo + "/" + signNO + "/" + aac002 + "/" + aac003 + "/" + aab301).addHeader("X-TOKEN", token).post(RequestBody.create(JSON, "")).build();
        }


        OkHttpUtils.getInstance().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                callBackNet.onFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // The toast is posted to the main thread because this callback runs on a
                    // background thread, and onFail gets the same message.
                    MainLooper.runOnUiThread(() -> Toast.makeText(AppApplication.getAppApplication(), "openid接口获取失败", Toast.LENGTH_SHORT).show());
                    callBackNet.onFail("openid接口获取失败");
                    return;
                }
                try {
                    String result = response.body().string();
                    OpenIDBean openIDBean = JSONObject.parseObject(result, OpenIDBean.class);

                    // msgCode 100000 counts as success. Any other code shows msg in a toast and
                    // passes it on, where String.valueOf turns a null msg into "null".
                    if (openIDBean.getMsgCode() == 100000) {
                        callBackNet.onSuccess(openIDBean.getResult().getOpenid());

                    } else {
                        MainLooper.runOnUiThread(() -> Toast.makeText(AppApplication.getAppApplication(), openIDBean.getMsg(), Toast.LENGTH_SHORT).show());
                        callBackNet.onFail(String.valueOf(openIDBean.getMsg()));
                    }
                } catch (IOException e) {
                    callBackNet.onFail(e.getMessage());
                }

            }
        });
    }

    /**
     * onSuccess receives the sign result or the openid, and onFail receives an error message. Both
     * are called on the network callback thread.
     */
    public interface CallBackNet {
        void onSuccess(String response);

        void onFail(String message);
    }
}

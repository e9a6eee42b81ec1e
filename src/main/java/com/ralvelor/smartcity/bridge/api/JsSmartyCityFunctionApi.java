/*
 * Bridges one JavaScript call, openNativeMapByLatLng, from the web page to native code. The raw
 * argument is turned into a string with toString, emitted on an io thread, then moved to the main
 * thread, where Gson parses it into a BaseH5Request wrapping a MapRequestModel. The parsed request
 * goes through BaseModelConstants.filterRequest. Whatever that observable emits has its data
 * handed, together with the page's completion handler, to the interface given at construction. An
 * exception in parsing or filtering reaches the base class error consumer for that same handler.
 */
package com.ralvelor.smartcity.bridge.api;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.platform.dsbridge.bridge.JsFunctionApi;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5Request;
import com.ralvelor.platform.dsbridge.bridge.model.BaseModelConstants;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;
import com.ralvelor.smartcity.bridge.model.MapRequestModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class JsSmartyCityFunctionApi extends JsFunctionApi {
    private Gson gson;
    private ISmartCityFunctionInterface mInterface;
    public JsSmartyCityFunctionApi(ISmartCityFunctionInterface mInterface) {
        super(mInterface);
        this.mInterface=mInterface;
        gson = new Gson();
    }

    @JavascriptInterface
    public void openNativeMapByLatLng(Object object,CompletionHandler<String> handler){
        // A null argument throws here, before the chain exists, so that failure does not reach the
        // error consumer.
        Observable.just(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<String, ObservableSource<BaseH5Request<MapRequestModel>>>() {
                    @Override
                    public ObservableSource<BaseH5Request<MapRequestModel>> apply(String json) throws Exception {
                        BaseH5Request<MapRequestModel> request = gson.fromJson(json,new TypeToken<BaseH5Request<MapRequestModel>>(){}.getType());
                        return BaseModelConstants.filterRequest(request);
                    }
                })
                .subscribe(new Consumer<BaseH5Request<MapRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<MapRequestModel> request) {
                        mInterface.openNativeMapByLatLng(request.getData(),handler);
                    }
                },getErrorConsumer(handler));
    }
}

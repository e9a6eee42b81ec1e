/*
 * Adds three JavaScript-callable methods that open new web views when the page asks. The first two
 * reuse createObservable from JsUIApi to get a parsed BaseH5Request of UIRequestModel. Each passes
 * its data, with the completion handler, to the matching method of the interface given at
 * construction. newPermissionWebview builds its own chain because its payload is an AppBean: the
 * string is emitted on an io thread, parsed with Gson on the main thread and run through
 * BaseModelConstants.filterRequest. In every method, failures go to getErrorConsumer for the same
 * handler.
 */
package com.ralvelor.smartcity.bridge.api;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.platform.dsbridge.bridge.JsUIApi;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5Request;
import com.ralvelor.platform.dsbridge.bridge.model.BaseModelConstants;
import com.ralvelor.platform.dsbridge.bridge.model.request.UIRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class JsSmartyCityUIApi extends JsUIApi {
    private Gson gson;
    private ISmartCityUIInterface mInterface;
    public JsSmartyCityUIApi(ISmartCityUIInterface mInterface) {
        super(mInterface);
        this.mInterface=mInterface;
        gson = new Gson();
    }
    @JavascriptInterface
    public void newYouonWebview(Object object, final CompletionHandler<String> handler){
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> uiRequestModelBaseH5Request) {
                        mInterface.newYouonWebview(uiRequestModelBaseH5Request.getData(),handler);
                    }
                },getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void newShareWebview(Object object,final CompletionHandler<String> handler){
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> uiRequestModelBaseH5Request) {
                        mInterface.newShareWebview(uiRequestModelBaseH5Request.getData(),handler);
                    }
                },getErrorConsumer(handler));
    }
    /**
     * Silences the lint warning about ignoring the Disposable that subscribe returns.
     */
    @SuppressLint("CheckResult")
    @JavascriptInterface
    public void newPermissionWebview(Object object, final CompletionHandler<String> handler){
        Observable.just(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(json->{
                    // The anonymous TypeToken keeps the generic type at runtime, so Gson builds an
                    // AppBean for data instead of a generic map.
                    BaseH5Request<AppBean> request=gson.fromJson(json,new TypeToken<BaseH5Request<AppBean>>(){}.getType());
                    return BaseModelConstants.filterRequest(request);
                })
        .subscribe(request->mInterface.newPermissionWebview(request.getData(),handler),getErrorConsumer(handler));
    }
}

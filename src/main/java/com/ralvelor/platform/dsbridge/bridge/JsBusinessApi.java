/*
 * Exposes business calls to a WebView page through dsbridge. Each @JavascriptInterface method
 * passes its raw argument to createObservable, which parses it into a
 * BaseH5Request<BusinessRequestModel> and runs it through BaseModelConstants.filterRequest. On
 * success the request's data and the caller's CompletionHandler go to the matching
 * IJsBusinessInterface method. The chain emits on the io scheduler but parses and delegates on the
 * Android main thread. Any failure on the way is answered by getErrorConsumer with one of three
 * canned responses.
 */
package com.ralvelor.platform.dsbridge.bridge;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.platform.dsbridge.bridge.exception.KeyErrorException;
import com.ralvelor.platform.dsbridge.bridge.exception.VersionErrorException;
import com.ralvelor.platform.dsbridge.bridge.jsinterface.IJsBusinessInterface;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5Request;
import com.ralvelor.platform.dsbridge.bridge.model.BaseModelConstants;
import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Js 页面业务 Api
 */

public class JsBusinessApi {

    /**
     * One instance, built in the constructor and reused for every parse.
     */
    public Gson       gson;
    /**
     * Public and non-final; whatever it holds when a request passes filtering receives the call.
     */
    public IJsBusinessInterface iJsBusinessInterface;

    public JsBusinessApi(IJsBusinessInterface iJsBusinessInterface) {
        this.iJsBusinessInterface = iJsBusinessInterface;
        gson = new Gson();
    }

    /**
     * object.toString() runs at once on the calling bridge thread, before subscribeOn applies, so
     * a null argument throws NullPointerException out of the bridge method itself and never
     * reaches the error consumer. Because concatMap follows observeOn, the Gson parse and
     * filterRequest run on the main thread, not on io.
     */
    public Observable<BaseH5Request<BusinessRequestModel>> createObservable(Object object){
       return Observable.just(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<String, ObservableSource<BaseH5Request<BusinessRequestModel>>>() {
                    // The anonymous TypeToken keeps the generic type argument that erasure would
                    // drop, so Gson builds the nested BusinessRequestModel. Malformed JSON throws
                    // here, and RxJava routes it to onError, where it becomes the unknown
                    // response.
                    @Override
                    public ObservableSource<BaseH5Request<BusinessRequestModel>> apply(String s) throws Exception {
                        return BaseModelConstants.filterRequest(
                                gson.<BaseH5Request<BusinessRequestModel>>fromJson(s
                                        , new TypeToken<BaseH5Request<BusinessRequestModel>>() {
                                        }.getType()));
                    }
                });
    }

    /**
     * KeyErrorException yields the unauthorized response, VersionErrorException the version
     * response, and anything else, Gson parse errors included, the unknown response. Each bridge
     * call builds its own consumer bound to its own handler.
     */
    public Consumer getErrorConsumer(final CompletionHandler<String> handler){
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (e instanceof KeyErrorException) {
                    handler.complete(BaseModelConstants.generateunauthorizedRes());
                } else if (e instanceof VersionErrorException) {
                    handler.complete(BaseModelConstants.generateVersionRes());
                }else {
                    handler.complete(BaseModelConstants.generateUnknowRes());
                }

            }
        };
    }


    /**
     * H5客户端授权
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void getUserInfo(Object object, final CompletionHandler<String> handler){

        // Only getData() is passed on; the handler goes through unchanged, so on success answering
        // the page is left to the interface implementation.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<BusinessRequestModel> businessRequestModelBaseH5Request) {
                        iJsBusinessInterface.getUserInfo(businessRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));


    }

    /**
     * h5微信支付接口
     *
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void doWechatPay(Object object, CompletionHandler<String> handler) {

        // The payment request takes the same route; on a parse or filter failure the page gets a
        // canned response instead of reaching doWechatPay.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<BusinessRequestModel> businessRequestModelBaseH5Request) {
                        iJsBusinessInterface.doWechatPay(businessRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));

    }

    /**
     * H5数据签名
     *
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void signData(Object object, CompletionHandler<String> handler) {

        // Once the request passes, this class writes nothing to the handler; signData owns the
        // reply.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<BusinessRequestModel> businessRequestModelBaseH5Request) {
                        iJsBusinessInterface.signData(businessRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));

    }

    /**
     * H5数据解密
     *
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void decryptData(Object object, CompletionHandler<String> handler) {

        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<BusinessRequestModel> businessRequestModelBaseH5Request) {
                        iJsBusinessInterface.decryptData(businessRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * H5 AES操作接口
     * @param object
     * @param handler
     */

    @JavascriptInterface
    public void AESOperator(Object object,final CompletionHandler<String> handler){

        // The JS-visible name keeps its capitalised spelling, matching the interface method.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<BusinessRequestModel> businessRequestModelBaseH5Request) {
                        iJsBusinessInterface.AESOperator(businessRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));

    }

    /**
     * H5 RSA操作接口
     * @param object
     * @param handler
     */

    @JavascriptInterface
    public void signOperator(Object object,final CompletionHandler<String> handler){

        // Exposed as signOperator but delegated to RSAOperator, so renaming either side must keep
        // the pair in step.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<BusinessRequestModel> businessRequestModelBaseH5Request) {
                        iJsBusinessInterface.RSAOperator(businessRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));

    }


    /**
     * 获取h5 应用信息
     *
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void getH5AppInfo(Object object, CompletionHandler<String> handler) {

        // The error consumer is built here, before any emission, and bound to this call's handler.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<BusinessRequestModel> businessRequestModelBaseH5Request) {
                        iJsBusinessInterface.getH5AppInfo(businessRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));
    }

}

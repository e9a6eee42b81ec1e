/*
 * Bridges device-level calls from a WebView page to IJsFunctionInterface through dsbridge. Every
 * @JavascriptInterface method follows one pattern. createObservable turns the raw argument into a
 * BaseH5Request<FunctionRequestModel> and lets BaseModelConstants.filterRequest accept or reject
 * it. The subscriber then passes getData() and the untouched CompletionHandler to the same-named
 * interface method, and getErrorConsumer answers failures with a canned response. The stream
 * starts on the io scheduler, while the parse, the filter and the delegated call run on the
 * Android main thread, so interface implementations are invoked on the main thread.
 */
package com.ralvelor.platform.dsbridge.bridge;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.platform.dsbridge.bridge.exception.KeyErrorException;
import com.ralvelor.platform.dsbridge.bridge.exception.VersionErrorException;
import com.ralvelor.platform.dsbridge.bridge.jsinterface.IJsFunctionInterface;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5Request;
import com.ralvelor.platform.dsbridge.bridge.model.BaseModelConstants;
import com.ralvelor.platform.dsbridge.bridge.model.request.FunctionRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Js 基本功能接口 Api
 */

public class JsFunctionApi {

    /**
     * Created once in the constructor and shared by every request parsed by this instance.
     */
    public Gson gson;
    /**
     * Set by the constructor; being public it can be replaced, and each subscriber reads it at
     * delivery time, not at call time.
     */
    public IJsFunctionInterface iJsFunctionInterface;

    public JsFunctionApi(IJsFunctionInterface iJsFunctionInterface) {
        this.iJsFunctionInterface = iJsFunctionInterface;
        gson = new Gson();
    }


    public Observable<BaseH5Request<FunctionRequestModel>> createObservable(Object object){

        // object.toString() is evaluated eagerly on the JavaScript bridge thread, so a null
        // argument raises NullPointerException before the stream exists and bypasses the error
        // consumer. subscribeOn(io) only moves the emission; observeOn(mainThread) then hands the
        // string to concatMap on the main thread.
        return Observable.just(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<String, ObservableSource<BaseH5Request<FunctionRequestModel>>>() {
                    // TypeToken captures BaseH5Request<FunctionRequestModel> at runtime, because a
                    // plain class literal loses the type argument and Gson would leave data as
                    // generic maps. A JsonSyntaxException from bad input is caught by RxJava and
                    // sent to the error consumer.
                    @Override
                    public ObservableSource<BaseH5Request<FunctionRequestModel>> apply(String s) throws Exception {
                        // Whatever filterRequest emits reaches the subscriber of the calling
                        // bridge method; an error it signals goes to getErrorConsumer instead.
                        return BaseModelConstants.filterRequest(
                                gson.<BaseH5Request<FunctionRequestModel>>fromJson(s
                                        , new TypeToken<BaseH5Request<FunctionRequestModel>>() {}.getType())
                        );
                    }
                });
    }


    /**
     * Builds a per-call failure handler in which the first matching instanceof picks the reply:
     * KeyErrorException maps to unauthorized, VersionErrorException to version, and all other
     * throwables to the unknown response. The return type is raw Consumer, which subscribe accepts
     * as the error callback through an unchecked conversion.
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
     * 获取设备信息
     * @param object
     * @param handler
     */

    @JavascriptInterface
    public void getPhoneInfo(final Object object, final CompletionHandler<String> handler) {


        // Device info is requested only after the request passes filtering; a rejected request
        // gets its canned reply without touching the interface.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> functionRequestModelBaseH5Request) {
                        iJsFunctionInterface.getPhoneInfo(functionRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));
    }



    /**
     * 选择图片
     *
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void chooseImage(Object object, CompletionHandler<String> handler) {


        // The bridge method returns as soon as it subscribes; any reply reaches the page later
        // through the handler.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> functionRequestModelBaseH5Request) {
                        iJsFunctionInterface.chooseImage(functionRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));


    }

    /**
     * 预览图片
     *
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void imageViewer(Object object, CompletionHandler<String> handler) {

        // Only getData() crosses to imageViewer; other envelope fields are seen only by
        // filterRequest in this class.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> functionRequestModelBaseH5Request) {
                        iJsFunctionInterface.imageViewer(functionRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 选择时间插件
     *
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void datePicker(Object object, CompletionHandler<String> handler) {


        // No defaults are filled in here, so fields missing from the data reach datePicker as Gson
        // leaves them.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> functionRequestModelBaseH5Request) {
                        iJsFunctionInterface.datePicker(functionRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));


    }

    /**
     * 获取当前位置坐标
     *
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void getCurrentLocation(Object object, CompletionHandler<String> handler) {



        // Location work starts on the main thread, since observeOn precedes concatMap and this
        // subscriber.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> functionRequestModelBaseH5Request) {
                        iJsFunctionInterface.getCurrentLocation(functionRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 调用原生的分享组件
     * @param object
     * @param handler
     */

    @JavascriptInterface
    public void startShare(Object object,CompletionHandler<String> handler){

        // Each call parses independently; two share requests in quick succession produce two
        // separate subscriptions.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> functionRequestModelBaseH5Request) {
                        iJsFunctionInterface.startShare(functionRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 二维码扫描功能
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void scan(Object object,CompletionHandler<String> handler){

        // A scan request rejected by filterRequest never reaches scan; the page then gets the
        // unauthorized, version or unknown response.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> functionRequestModelBaseH5Request) {
                        iJsFunctionInterface.scan(functionRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * callPhone has no doc comment but follows the same parse, filter and delegate path as the
     * other calls.
     */
    @JavascriptInterface
    public void callPhone(Object object,CompletionHandler<String> handler){

        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> functionRequestModelBaseH5Request) {
                        iJsFunctionInterface.callPhone(functionRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));

    }



    /**
     * 一级联动控件封装
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void firstSelector(Object object,CompletionHandler<String> handler){


        // firstSelector receives the parsed data object directly; this class does not check its
        // contents beyond what filterRequest does.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> functionRequestModelBaseH5Request) {
                        iJsFunctionInterface.firstSelector(functionRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));

    }

    /**
     * 调用原生地图
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void openNativeMap(Object object,CompletionHandler<String> handler){


        // openNativeMap gets the data on the main thread, so the implementation can do UI work
        // straight away.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> functionRequestModelBaseH5Request) {
                        iJsFunctionInterface.openNativeMap(functionRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 调用微信小程序页面
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void openWXLaunchMiniProgram(Object object,CompletionHandler<String> handler){


        // The mini program request is delegated with its handler; this class adds no result of its
        // own on success.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> functionRequestModelBaseH5Request) {
                        iJsFunctionInterface.openWXLaunchMiniProgram(functionRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));

    }

    /**
     * 禁止截屏功能
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void noScreenCapture(Object object,CompletionHandler<String> handler){


        // noScreenCapture is reached on the main thread as well, since every subscriber here runs
        // after observeOn.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<FunctionRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<FunctionRequestModel> functionRequestModelBaseH5Request) {
                        iJsFunctionInterface.noScreenCapture(functionRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));
    }

}

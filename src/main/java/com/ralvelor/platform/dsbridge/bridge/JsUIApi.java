/*
 * Bridges UI calls from a WebView page to IJsUIInterface. Each @JavascriptInterface method hands
 * its raw argument to createObservable, which turns it into a BaseH5Request<UIRequestModel> and
 * filters it through BaseModelConstants.filterRequest. The method then forwards getData() and the
 * caller's CompletionHandler to the interface method of the same name. Parsing, filtering and
 * delegation run on the Android main thread after the single emission on the io scheduler, so
 * implementations can touch views directly. Errors anywhere in the chain are turned into one of
 * three canned replies by getErrorConsumer, bound to that call's handler.
 */
package com.ralvelor.platform.dsbridge.bridge;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.platform.dsbridge.bridge.exception.KeyErrorException;
import com.ralvelor.platform.dsbridge.bridge.exception.VersionErrorException;
import com.ralvelor.platform.dsbridge.bridge.jsinterface.IJsUIInterface;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5Request;
import com.ralvelor.platform.dsbridge.bridge.model.BaseModelConstants;
import com.ralvelor.platform.dsbridge.bridge.model.request.UIRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * js ui界面控制 Api
 */

public class JsUIApi {

    /**
     * Single Gson shared by all calls on this instance; built once in the constructor.
     */
    public Gson gson;
    /**
     * Public, non-final target of every delegated UI call; read by each subscriber when its
     * request is delivered.
     */
    public IJsUIInterface iJsUIInterface;

    /**
     * The constructor is the only place in this class that sets both fields.
     */
    public JsUIApi(IJsUIInterface iJsUIInterface) {
        this.iJsUIInterface = iJsUIInterface;
        gson = new Gson();
    }

    public Observable<BaseH5Request<UIRequestModel>>  createObservable(Object object){
        // object.toString() is called right away on the bridge thread that invoked the method, so
        // a null argument fails with NullPointerException before subscription, without passing
        // through the error consumer. The resulting string is emitted on the io scheduler, then
        // observed on the main thread.
        return Observable.just(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<String, ObservableSource<BaseH5Request<UIRequestModel>>>() {
                    // Parsing sits inside concatMap, after observeOn, so Gson runs on the main
                    // thread. The TypeToken subclass preserves the UIRequestModel type argument
                    // that erasure would otherwise drop, and a malformed string becomes an onError
                    // handled by getErrorConsumer.
                    @Override
                    public ObservableSource<BaseH5Request<UIRequestModel>> apply(String s) throws Exception {
                        // filterRequest is the only check between parsing and delegation; whatever
                        // it emits is what each UI method's subscriber receives.
                        return BaseModelConstants.filterRequest(
                                gson.<BaseH5Request<UIRequestModel>>fromJson(s
                                        , new TypeToken<BaseH5Request<UIRequestModel>>() {
                                        }.getType()));
                    }
                });
    }



    /**
     * Chooses the reply by exception type: unauthorized for KeyErrorException, version for
     * VersionErrorException, unknown for everything else. The consumer closes over the handler, so
     * each call needs its own instance, which every bridge method here creates.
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
     * 设置h5 标题
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void setTitle(Object object, CompletionHandler<String> handler){

        // The title data is delivered on the main thread, where the interface can apply it to
        // views.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> uiRequestModelBaseH5Request) {
                        iJsUIInterface.setTitle(uiRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));


    }

    /**
     * 退出应用
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void exit(Object object, CompletionHandler<String> handler){

        // exit completes only if the interface does so; this class writes to the handler only on
        // failure.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> uiRequestModelBaseH5Request) {
                        iJsUIInterface.exit(uiRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * h5 返回上一页
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void goBack(Object object, CompletionHandler<String> handler){


        // goBack and closeWebview are separate requests with separate subscriptions; this class
        // imposes no order between them.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> uiRequestModelBaseH5Request) {
                        iJsUIInterface.goBack(uiRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));

    }

    /**
     * 关闭webview
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void closeWebview(Object object, CompletionHandler<String> handler){


        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> uiRequestModelBaseH5Request) {
                        iJsUIInterface.closeWebview(uiRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));

    }

    /**
     * 启动新的h5页面
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void newWebview(Object object, CompletionHandler<String> handler){

        // newWebview receives only the data payload; any fields the envelope carries for filtering
        // stay here.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> uiRequestModelBaseH5Request) {
                        iJsUIInterface.newWebview(uiRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));

    }

    /**
     * 打开外部浏览器
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void openInBrowser(Object object, CompletionHandler<String> handler){


        // A malformed openInBrowser argument never reaches the interface; the page gets the
        // unknown response.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> uiRequestModelBaseH5Request) {
                        iJsUIInterface.openInBrowser(uiRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));

    }

    /**
     * h5 调用对话框
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void alert(Object object,CompletionHandler<String> handler){


        // alert and confirm share the same path; any user choice is reported through the handler
        // by the interface, not by this class.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> uiRequestModelBaseH5Request) {
                        iJsUIInterface.alert(uiRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * h5 调用dialog 回调确认
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void confirm(Object object,CompletionHandler<String> handler){



        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> uiRequestModelBaseH5Request) {
                        iJsUIInterface.confirm(uiRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * toast has no doc comment but follows the same parse, filter and delegate path.
     */
    @JavascriptInterface
    public void toast(Object object,CompletionHandler<String> handler){


        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> uiRequestModelBaseH5Request) {
                        iJsUIInterface.toast(uiRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 显示圆形载入进度条
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void showLoading(Object object,CompletionHandler<String> handler){


        // Each call gets its own subscription, so this class does not order a showLoading against
        // a later hideLoading; their main-thread delivery order follows when each io emission is
        // observed.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> uiRequestModelBaseH5Request) {
                        iJsUIInterface.showLoading(uiRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * 隐藏圆形载入进度条
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void hideLoading(Object object,CompletionHandler<String> handler){


        // hideLoading is still filtered first, so a rejected request gets a canned reply and
        // hideLoading is not called.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> uiRequestModelBaseH5Request) {
                        iJsUIInterface.hideLoading(uiRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * openNativeActivity is undocumented here; its target is read by the interface from the parsed
     * data, not by this class.
     */
    @JavascriptInterface
    public void openNativeActivity(Object object,CompletionHandler<String> handler){


        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> uiRequestModelBaseH5Request) {
                        iJsUIInterface.openNativeActivity(uiRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));
    }

    /**
     * storeImage forwards the data and handler like the rest; storing and reporting the outcome
     * belong to the interface.
     */
    @JavascriptInterface
    public void storeImage(Object object,CompletionHandler<String> handler){

        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> uiRequestModelBaseH5Request) {
                        iJsUIInterface.storeImage(uiRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));

    }

    /**
     * H5监听后退按钮点击事件
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void setOnBackClickListener(Object object,CompletionHandler<String> handler){
        // The handler is passed on like any other; whether it is completed once or kept for later
        // back presses is up to the interface.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> uiRequestModelBaseH5Request) {
                        iJsUIInterface.setOnBackClickListener(uiRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));
    }
    /**
     * 下载文件
     * @param object
     * @param handler
     */
    @JavascriptInterface
    public void storeFile(Object object,CompletionHandler<String> handler){

        // storeFile, the last bridge method, returns as soon as it subscribes; the reply arrives
        // later through the handler.
        createObservable(object)
                .subscribe(new Consumer<BaseH5Request<UIRequestModel>>() {
                    @Override
                    public void accept(BaseH5Request<UIRequestModel> uiRequestModelBaseH5Request) {
                        iJsUIInterface.storeFile(uiRequestModelBaseH5Request.getData(),handler);
                    }
                }, getErrorConsumer(handler));

    }

}

/*
 * Extends the platform JsBusinessApi with the operations of ISmartCityBusinessInterface, so a page
 * can reach them by the method names below. Each method parses the raw request as a BaseH5Request
 * envelope and passes only its data payload, with the caller's CompletionHandler, to the injected
 * implementation. Calls whose payload is a plain BusinessRequestModel use the inherited
 * createObservable. Calls with their own model type build the pipeline inline, parsing with a
 * TypeToken for that model and sending the envelope through BaseModelConstants.filterRequest
 * before forwarding. All failures go to the inherited getErrorConsumer.
 */
package com.ralvelor.smartcity.bridge.api;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.platform.dsbridge.bridge.JsBusinessApi;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5Request;
import com.ralvelor.platform.dsbridge.bridge.model.BaseModelConstants;
import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;
import com.ralvelor.smartcity.bridge.model.DFBankPayRequestModel;
import com.ralvelor.smartcity.bridge.model.JSGovermentRequestModel;
import com.ralvelor.smartcity.bridge.model.SocialLivingRequestModel;
import com.ralvelor.smartcity.bridge.model.SyvanixPayRequestModel;
import com.ralvelor.smartcity.bridge.model.UserAgentRequestModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class JsSmartyCityBusinessApi extends JsBusinessApi {
    /**
     * Used only by the inline pipelines; the methods that call the inherited createObservable
     * never touch it.
     */
    private Gson gson;
    /**
     * The same object passed to super, kept under its narrower type so the added operations can be
     * called without a cast. It is assigned once and never null-checked.
     */
    private ISmartCityBusinessInterface iSmartCityBusinessInterface;
    /**
     * A null interface is not rejected here; it only fails when a page call reaches accept, where
     * RxJava routes the exception to the error consumer.
     */
    public JsSmartyCityBusinessApi(ISmartCityBusinessInterface businessInterface) {
        super(businessInterface);
        iSmartCityBusinessInterface=businessInterface;
        gson=new Gson();
    }

    /**
     * The inherited createObservable emits a BaseH5Request<BusinessRequestModel>; this method only
     * unwraps getData() and forwards it. It returns before the implementation replies, and the
     * reply arrives later through handler.
     */
    @JavascriptInterface
    public void openDFBankLiving(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
            @Override
            public void accept(BaseH5Request<BusinessRequestModel> model) {
                // A null data payload is forwarded without any check.
                iSmartCityBusinessInterface.openDFBankLiving(model.getData(), handler);
            }
        }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void getLegalInfo(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
            @Override
            public void accept(BaseH5Request<BusinessRequestModel> model) {
                iSmartCityBusinessInterface.getLegalInfo(model.getData(), handler);
            }
        }, getErrorConsumer(handler));
    }


    /**
     * Built inline because the payload is UserAgentRequestModel, not BusinessRequestModel; the
     * other inline methods below repeat these same steps.
     */
    @JavascriptInterface
    public void modifyUserAgent(Object request, final CompletionHandler<String> handler) {
        // toString() runs on the calling thread, so a null request throws here instead of reaching
        // getErrorConsumer. After observeOn, parsing and forwarding run on the main thread.
        Observable.just(request.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<String, ObservableSource<BaseH5Request<UserAgentRequestModel>>>() {
                    @Override
                    public ObservableSource<BaseH5Request<UserAgentRequestModel>> apply(String s) throws Exception {
                        // The anonymous TypeToken keeps the generic argument at runtime, so Gson
                        // builds data as UserAgentRequestModel rather than a generic map. Whatever
                        // filterRequest emits is what accept receives, and any error it signals
                        // skips accept and goes to getErrorConsumer.
                        return BaseModelConstants.filterRequest(gson.<BaseH5Request<UserAgentRequestModel>>fromJson(s,new TypeToken<BaseH5Request<UserAgentRequestModel>>(){}.getType()));
                    }
                }).subscribe(new Consumer<BaseH5Request<UserAgentRequestModel>>() {
            @Override
            public void accept(BaseH5Request<UserAgentRequestModel> model) {
                // Only the unwrapped payload reaches the implementation; the envelope's other
                // fields go no further.
                iSmartCityBusinessInterface.modifyUserAgent(model.getData(),handler);
            }
        }, getErrorConsumer(handler));
    }

    /**
     * This method and doSocialLiving parse the same SocialLivingRequestModel envelope and differ
     * only in which operation receives it.
     */
    @JavascriptInterface
    public void doTencentLiving(Object request, final CompletionHandler<String> handler) {
        Observable.just(request.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<String, ObservableSource<BaseH5Request<SocialLivingRequestModel>>>() {
                    @Override
                    public ObservableSource<BaseH5Request<SocialLivingRequestModel>> apply(String s) throws Exception {
                        return BaseModelConstants.filterRequest(gson.<BaseH5Request<SocialLivingRequestModel>>fromJson(s,new TypeToken<BaseH5Request<SocialLivingRequestModel>>(){}.getType()));
                    }
                }).subscribe(new Consumer<BaseH5Request<SocialLivingRequestModel>>() {
            @Override
            public void accept(BaseH5Request<SocialLivingRequestModel> model) {
                    iSmartCityBusinessInterface.doTencentLiving(model.getData(),handler);
            }
        }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void doSocialLiving(Object request, final CompletionHandler<String> handler) {
        Observable.just(request.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<String, ObservableSource<BaseH5Request<SocialLivingRequestModel>>>() {
                    @Override
                    public ObservableSource<BaseH5Request<SocialLivingRequestModel>> apply(String s) throws Exception {
                        return BaseModelConstants.filterRequest(gson.<BaseH5Request<SocialLivingRequestModel>>fromJson(s,new TypeToken<BaseH5Request<SocialLivingRequestModel>>(){}.getType()));
                    }
                }).subscribe(new Consumer<BaseH5Request<SocialLivingRequestModel>>() {
            @Override
            public void accept(BaseH5Request<SocialLivingRequestModel> model) {
                iSmartCityBusinessInterface.doSocialLiving(model.getData(),handler);
            }
        }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void doDFBankPay(Object request, final CompletionHandler<String> handler) {
        Observable.just(request.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<String, ObservableSource<BaseH5Request<DFBankPayRequestModel>>>() {
                    @Override
                    public ObservableSource<BaseH5Request<DFBankPayRequestModel>> apply(String s) throws Exception {
                        // A Gson exception thrown inside apply on malformed text is caught by
                        // RxJava and delivered to getErrorConsumer, so the page still gets an
                        // answer.
                        return BaseModelConstants.filterRequest(gson.<BaseH5Request<DFBankPayRequestModel>>fromJson(s,new TypeToken<BaseH5Request<DFBankPayRequestModel>>(){}.getType()));
                    }
                }).subscribe(new Consumer<BaseH5Request<DFBankPayRequestModel>>() {
            @Override
            public void accept(BaseH5Request<DFBankPayRequestModel> model) {
                iSmartCityBusinessInterface.doDFBankPay(model.getData(),handler);
            }
        }, getErrorConsumer(handler));
    }


    /**
     * Uses the inherited createObservable because its payload is the plain BusinessRequestModel.
     */
    @JavascriptInterface
    public void getNJBankParams(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
            @Override
            public void accept(BaseH5Request<BusinessRequestModel> model) {
                iSmartCityBusinessInterface.getNJBankParams(model.getData(), handler);
            }
        }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void openJSGovernmentApp(Object request, final CompletionHandler<String> handler) {
        Observable.just(request.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<String, ObservableSource<BaseH5Request<JSGovermentRequestModel>>>() {
                    @Override
                    public ObservableSource<BaseH5Request<JSGovermentRequestModel>> apply(String s) throws Exception {
                        return BaseModelConstants.filterRequest(gson.<BaseH5Request<JSGovermentRequestModel>>fromJson(s,new TypeToken<BaseH5Request<JSGovermentRequestModel>>(){}.getType()));
                    }
                }).subscribe(new Consumer<BaseH5Request<JSGovermentRequestModel>>() {
            @Override
            public void accept(BaseH5Request<JSGovermentRequestModel> model) {
                iSmartCityBusinessInterface.openJSGovernmentApp(model.getData(),handler);
            }
        }, getErrorConsumer(handler));
    }

        /**
         * The bridge does no payment work itself; the call and its reply are left entirely to the
         * implementation.
         */
        @JavascriptInterface
    public void doSyvanixPay(Object request, final CompletionHandler<String> handler) {
        Observable.just(request.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<String, ObservableSource<BaseH5Request<SyvanixPayRequestModel>>>() {
                    @Override
                    public ObservableSource<BaseH5Request<SyvanixPayRequestModel>> apply(String s) throws Exception {
                        return BaseModelConstants.filterRequest(gson.<BaseH5Request<SyvanixPayRequestModel>>fromJson(s,new TypeToken<BaseH5Request<SyvanixPayRequestModel>>(){}.getType()));
                    }
                }).subscribe(new Consumer<BaseH5Request<SyvanixPayRequestModel>>() {
            @Override
            public void accept(BaseH5Request<SyvanixPayRequestModel> model) {
                iSmartCityBusinessInterface.doSyvanixPay(model.getData(),handler);
            }
        }, getErrorConsumer(handler));
    }

    /**
     * Parameter o is the same raw request the other methods call request. The anonymous consumer
     * can capture handler because it is never reassigned.
     */
    @JavascriptInterface
    public void getWXUserInfo(Object o, CompletionHandler<String> handler) {
            createObservable(o).subscribe(new Consumer<BaseH5Request<BusinessRequestModel>>() {
                @Override
                public void accept(BaseH5Request<BusinessRequestModel> businessRequestModelBaseH5Request) {
                    // Because forwarding happens inside accept, an exception from the
                    // implementation is caught by RxJava and passed to getErrorConsumer instead of
                    // escaping.
                    iSmartCityBusinessInterface.getWXUserInfo(businessRequestModelBaseH5Request.getData(), handler);
                }
            }, getErrorConsumer(handler));
        }


}

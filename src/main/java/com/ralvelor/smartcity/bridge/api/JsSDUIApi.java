/*
 * Bridges page calls into ISDUIInterface, and every method of that interface has a same-named
 * bridge method here. Each bridge method turns the incoming request into text and parses it with
 * Gson into an SDUIApiRequestModel on the main thread. It then forwards the model, with the
 * caller's CompletionHandler, to the injected implementation. Parse failures and exceptions thrown
 * by the forwarded call all end in getErrorConsumer, which answers the handler with one of three
 * canned error strings. No request filtering happens between parsing and forwarding.
 */
package com.ralvelor.smartcity.bridge.api;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.platform.dsbridge.bridge.exception.KeyErrorException;
import com.ralvelor.platform.dsbridge.bridge.exception.VersionErrorException;
import com.ralvelor.platform.dsbridge.bridge.model.BaseModelConstants;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;
import com.ralvelor.smartcity.bridge.model.SDUIApiRequestModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * @ClassName: JsSDUIApi
 * @Description:   UI交互类
 */
public class JsSDUIApi {
    /**
     * The single implementation every bridge method forwards to. It is set once by the constructor
     * and never null-checked, so a null here surfaces as an exception inside accept, which ends in
     * the unknown-error response.
     */
    private ISDUIInterface mISDUIInterface;
    /**
     * One Gson instance reused by every call; parsing only happens after observeOn, so it is used
     * on the main thread.
     */
    private Gson gson;

    public JsSDUIApi(ISDUIInterface sduiInterface) {
        mISDUIInterface = sduiInterface;
        gson=new Gson();
    }

    /**
     * Emits at most one SDUIApiRequestModel per subscription; nothing is parsed until a bridge
     * method subscribes.
     */
    public Observable<SDUIApiRequestModel>  createObservable(Object request){
        // request.toString() runs on the calling thread before any subscription, so a null request
        // throws here instead of reaching getErrorConsumer. subscribeOn(io) only moves the
        // emission of the ready-made string, and observeOn(mainThread) puts the parse and the
        // forward on the main thread.
        return  Observable.just(request.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .concatMap(new Function<String, ObservableSource<SDUIApiRequestModel>>() {
                    @Override
                    public ObservableSource<SDUIApiRequestModel> apply(String s) throws Exception {
                        // Malformed JSON makes Gson throw inside the concatMap mapper, and RxJava
                        // delivers that error to the error consumer. Text that parses to null,
                        // such as the literal null, makes Observable.just throw a
                        // NullPointerException, which also ends there and yields the unknown-error
                        // response.
                        return Observable.just(gson.<SDUIApiRequestModel>fromJson(s,new TypeToken<SDUIApiRequestModel>(){}.getType()));
                    }
                });
    }

    /**
     * Builds the failure path shared by all bridge methods: each failure completes the caller's
     * handler once with a canned string from BaseModelConstants, so the page still gets an answer.
     */
    public  Consumer getErrorConsumer(final CompletionHandler<String> handler) {
        return  new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // KeyErrorException maps to the unauthorized response and VersionErrorException to
                // the version response. Since createObservable only parses, these arrive only when
                // the forwarded implementation throws them.
                if(throwable instanceof KeyErrorException){
                    handler.complete(BaseModelConstants.generateunauthorizedRes());
                }else if(throwable instanceof VersionErrorException){
                    handler.complete(BaseModelConstants.generateVersionRes());
                }else{
                    // Everything else, including Gson syntax errors and null-parse failures, falls
                    // through to the unknown-error response.
                    handler.complete(BaseModelConstants.generateUnknowRes());
                }
            }
        };
    }

    /**
     * Returns at once and drops the subscription's Disposable, so the call cannot be cancelled.
     * The reply comes later, when the implementation or the error consumer completes handler;
     * every bridge method below follows this pattern.
     */
    @JavascriptInterface
    public void alert(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<SDUIApiRequestModel>() {
            @Override
            public void accept(SDUIApiRequestModel model) {
                // Runs on the main thread, so the implementation may touch views directly. An
                // exception it throws is caught by RxJava and routed to getErrorConsumer.
                mISDUIInterface.alert(model, handler);
            }
        }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void close(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<SDUIApiRequestModel>() {
            @Override
            public void accept(SDUIApiRequestModel model) {
                mISDUIInterface.close(model, handler);
            }
        }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void show(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<SDUIApiRequestModel>() {
            @Override
            public void accept(SDUIApiRequestModel model) {
                mISDUIInterface.show(model, handler);
            }
        }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void confirm(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<SDUIApiRequestModel>() {
            @Override
            public void accept(SDUIApiRequestModel model) {
                mISDUIInterface.confirm(model, handler);
            }
        }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void prompt(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<SDUIApiRequestModel>() {
            @Override
            public void accept(SDUIApiRequestModel model) {
                mISDUIInterface.prompt(model, handler);
            }
        }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void toast(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<SDUIApiRequestModel>() {
            @Override
            public void accept(SDUIApiRequestModel model) {
                mISDUIInterface.toast(model, handler);
            }
        }, getErrorConsumer(handler));
    }

    /**
     * showPreloader and hidePreloader are separate calls, and the bridge keeps no state between
     * them, so pairing them is left to the page and the implementation.
     */
    @JavascriptInterface
    public void showPreloader(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<SDUIApiRequestModel>() {
            @Override
            public void accept(SDUIApiRequestModel model) {
                mISDUIInterface.showPreloader(model, handler);
            }
        }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void hidePreloader(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<SDUIApiRequestModel>() {
            @Override
            public void accept(SDUIApiRequestModel model) {
                mISDUIInterface.hidePreloader(model, handler);
            }
        }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void actionSheet(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<SDUIApiRequestModel>() {
            @Override
            public void accept(SDUIApiRequestModel model) {
                mISDUIInterface.actionSheet(model, handler);
            }
        }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void share(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<SDUIApiRequestModel>() {
            @Override
            public void accept(SDUIApiRequestModel model) {
                mISDUIInterface.share(model, handler);
            }
        }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void scan(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<SDUIApiRequestModel>() {
            @Override
            public void accept(SDUIApiRequestModel model) {
                mISDUIInterface.scan(model, handler);
            }
        }, getErrorConsumer(handler));
    }

    /**
     * As with every method here, a request that fails to parse means the implementation is never
     * called, and the page gets the unknown-error response.
     */
    @JavascriptInterface
    public void networkType(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<SDUIApiRequestModel>() {
            @Override
            public void accept(SDUIApiRequestModel model) {
                mISDUIInterface.networkType(model, handler);
            }
        }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void uuid(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<SDUIApiRequestModel>() {
            @Override
            public void accept(SDUIApiRequestModel model) {
                mISDUIInterface.uuid(model, handler);
            }
        }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void call(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<SDUIApiRequestModel>() {
            @Override
            public void accept(SDUIApiRequestModel model) {
                mISDUIInterface.call(model, handler);
            }
        }, getErrorConsumer(handler));
    }

    /**
     * setItem, getItem and removeItem keep no storage in the bridge; reads and writes live
     * entirely in the implementation.
     */
    @JavascriptInterface
    public void setItem(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<SDUIApiRequestModel>() {
            @Override
            public void accept(SDUIApiRequestModel model) {
                mISDUIInterface.setItem(model, handler);
            }
        }, getErrorConsumer(handler));
    }

    @JavascriptInterface
    public void getItem(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<SDUIApiRequestModel>() {
            @Override
            public void accept(SDUIApiRequestModel model) {
                mISDUIInterface.getItem(model, handler);
            }
        }, getErrorConsumer(handler));
    }

    /**
     * Passes handler through unchanged, so completing it on success is the implementation's job.
     */
    @JavascriptInterface
    public void removeItem(Object request, final CompletionHandler<String> handler) {
        createObservable(request).subscribe(new Consumer<SDUIApiRequestModel>() {
            @Override
            public void accept(SDUIApiRequestModel model) {
                mISDUIInterface.removeItem(model, handler);
            }
        }, getErrorConsumer(handler));
    }
}

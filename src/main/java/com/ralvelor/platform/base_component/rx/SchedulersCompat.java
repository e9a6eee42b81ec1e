/*
 * Builds a reusable transformer, applied with compose(), that subscribes the upstream work on the
 * io scheduler and delivers every emission and terminal event on the Android main thread.
 */
package com.ralvelor.platform.base_component.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rx线程切换：请求在io线程执行，结果回到主线程
 */
public class SchedulersCompat {

    public static <T> Observable.Transformer<T, T> applyExecutorSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}

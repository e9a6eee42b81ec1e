/*
 * Runs one request at a time: subscribe cancels any earlier subscription, then subscribes the
 * observer to the Observable that interactor builds.
 */
package com.ralvelor.platform.smartcityapi.http.usecase;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * 用例基类：subscribe发起请求，unsubscribe取消
 *
 * @param <T> 结果类型
 * @param <R> 请求参数类型
 */
public abstract class UseCase<T, R> {
    /**
     * Starts empty, so unsubscribe before any subscribe does nothing.
     */
    private Subscription subscription = Subscriptions.empty();

    protected abstract Observable<T> interactor(R r);

    public void subscribe(Observer<T> observer, R r) {
        unsubscribe();
        subscription = interactor(r).subscribe(observer);
    }

    public void unsubscribe() {
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}

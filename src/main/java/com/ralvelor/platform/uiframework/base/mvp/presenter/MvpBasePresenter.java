package com.ralvelor.platform.uiframework.base.mvp.presenter;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.lang.ref.WeakReference;

/**
 * Base of the presenters. MvpActivity and MvpFragment attach their view right after creating the
 * presenter and detach it when they are destroyed. The view is held weakly, so a presenter never
 * keeps a finished screen alive.
 */
public abstract class MvpBasePresenter<V extends MvpView> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * The attached view, or null when none is attached (before attachView or after detachView).
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * Start-up work of the presenter; the screen calls it when it wants it.
     */
    public abstract void initialize();
}

package com.ralvelor.platform.uiframework.base.mvp.view;

import android.content.Context;

/**
 * The view side of a presenter. MvpActivity and MvpFragment implement context(); each screen's
 * view interface extends this one with its own callbacks.
 */
public interface MvpView {

    /**
     * The context of the screen, e.g. for reading assets from a presenter.
     */
    Context context();
}

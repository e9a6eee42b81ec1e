package com.ralvelor.platform.uiframework.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvelor.platform.uiframework.base.activity.BaseToolbarActivity;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

/**
 * A screen with a presenter: createPrenter() is called before the activity is created and the
 * presenter gets this activity as its view, so getPresenter() works in initializeViewsAndData().
 * The view is detached when the activity is destroyed.
 */
public abstract class MvpActivity<V extends MvpView, P extends MvpBasePresenter<V>> extends BaseToolbarActivity
        implements MvpView {

    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = createPrenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    public abstract P createPrenter();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}

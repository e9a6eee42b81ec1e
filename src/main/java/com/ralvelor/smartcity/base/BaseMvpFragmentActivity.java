package com.ralvelor.smartcity.base;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

/**
 * Base for the activities that host the tab fragments (HomeActivity, ZixunActivity). It is the
 * app's BaseMvpActivity (route injection, analytics page properties, status bar); these screens
 * set their own status bar handling in beforeOnCreate and use no toolbar.
 */
public abstract class BaseMvpFragmentActivity<V extends MvpView, P extends MvpBasePresenter<V>> extends BaseMvpActivity<V, P> {
}

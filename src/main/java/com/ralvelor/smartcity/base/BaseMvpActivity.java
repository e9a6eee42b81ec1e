/*
 * Base activity for MVP screens that wires routing, analytics, toolbar styling and a single RxJava
 * subscription. In beforeOnCreate it injects routed intent extras through ARouter and tints the
 * status bar. The Analysys page tracker reads the page title and url that subclasses store through
 * the two setters. One subscription field is cancelled in onDestroy. Two toolbar styles are
 * offered, and the time of the latest unconsumed touch is recorded for callers to read.
 */
package com.ralvelor.smartcity.base;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.ANSAutoPageTracker;
import com.ralvelor.platform.uiframework.base.mvp.MvpActivity;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;
import com.ralvelor.smartcity.R;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

public abstract class BaseMvpActivity<VV extends MvpView, PP extends MvpBasePresenter<VV>> extends MvpActivity<VV, PP> implements ANSAutoPageTracker {
    /**
     * Starts as an empty subscription, so unSubscriberSale is harmless before a subclass assigns
     * the subscription of a real request.
     */
    protected Subscription mSubscriptionSale = Subscriptions.empty();
    private long lastTouchTimeMillis = 0;

    /**
     * Acts only on a live subscription and then nulls the field, so a repeated call does nothing;
     * a subclass reusing the field must assign a new subscription before touching it again.
     */
    protected void unSubscriberSale() {
        if ((mSubscriptionSale != null) && (!mSubscriptionSale.isUnsubscribed())) {
            mSubscriptionSale.unsubscribe();
            mSubscriptionSale = null;
        }
    }

    /******************************start AnalySysSDK********************/
    protected String analySysEventTitle;
    protected String analySysEventUrl;

    /**
     * The stored title is reported through registerPageProperties; left unset or empty, no $title
     * entry is sent.
     */
    public void setAnalySysEventTitle(String analySysEventTitle) {
        this.analySysEventTitle = analySysEventTitle;
    }

    /**
     * The stored value is returned unchanged by registerPageUrl, so leaving it unset reports a
     * null url.
     */
    public void setAnalySysEventUrl(String analySysEventUrl) {
        this.analySysEventUrl = analySysEventUrl;
    }

    /**
     * 自定义$title 属性
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        // A new map is built on each call, and $title is added only for a non-empty title, so null
        // or "" gives an empty map.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(analySysEventTitle))
            map.put("$title", analySysEventTitle);
        return map;
    }


    /**
     * 设置$url 属性
     */
    @Override
    public String registerPageUrl() {
        return analySysEventUrl;
    }

    /**
     * ***************************end AnalySysSDK ****************************
     */

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        // Runs after the parent setup so routed fields, such as those filled by the H5 injector,
        // are set before subclass onCreate code reads them.
        ARouter.getInstance().inject(this);
        setStatusBarColor(R.color.color_toolbar);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the request subscription here stops its callbacks from reaching a screen that
        // is being destroyed.
        unSubscriberSale();
    }


    @Override
    public void provideToolbar() {
        // Builds the parent toolbar first, then applies the accent background, the white back
        // icon, text and title, and hides the tv_back label so only the icon shows.
        super.provideToolbar();
        getToolbarHelper().getToolbar().setBackground(getResources().getDrawable(R.color.colorAccent));
        getToolbarHelper().setBackImageResourece(R.drawable.ic_normal_back);
        getToolbarHelper().setBackTextColor(this, R.color.color_text_white);
        getToolbarHelper().setTitleColor(this, R.color.color_text_white);
        ((TextView) getToolbarHelper().getToolbar().findViewById(R.id.tv_back)).setVisibility(View.GONE);
    }

    @Override
    public void setTitle(int title) {
        // Resolves the string resource and delegates to the CharSequence overload of setTitle.
        setTitle(getResources().getString(title));
    }

    /**
     * Calls the parent provideToolbar directly, skipping this class's accent styling, then applies
     * the toolbar-colour palette and a different back icon.
     */
    public void provideNormalToobar() {
        super.provideToolbar();
        getToolbarHelper().getToolbar().setBackground(getResources().getDrawable(R.color.color_toolbar));
        getToolbarHelper().setBackImageResourece(R.drawable.iv_onekeylogin_back);
        getToolbarHelper().setBackTextColor(this, R.color.color_toolbar_title);
        getToolbarHelper().setTitleColor(this, R.color.color_toolbar_title);
        ((TextView) getToolbarHelper().getToolbar().findViewById(R.id.tv_back)).setVisibility(View.GONE);
    }

    /**
     * Epoch milliseconds of the last touch seen in onTouchEvent, or 0 before any; for example, now
     * minus this value gives the idle time.
     */
    public long getLastTouchTimeMillis() {
        return lastTouchTimeMillis;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Activity.onTouchEvent only receives touches that no view consumed, so taps handled by
        // buttons or lists leave this timestamp unchanged.
        lastTouchTimeMillis = System.currentTimeMillis();
        return super.onTouchEvent(ev);
    }
}

package com.ralvelor.platform.uiframework.base.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralvelor.platform.uiframework.helpers.ToolbarHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Template of a screen: beforeOnCreate() runs before the activity is created, then the layout of
 * provideLayoutResourceID() is set, its views are bound with ButterKnife, the status bar is
 * styled and initializeViewsAndData() runs. Views passed to setSomeOnClickListeners report their
 * clicks to dealClickAction(). provideToolbar() sets up the title bar, reached afterwards through
 * getToolbarHelper().
 */
public abstract class BaseToolbarActivity extends SuperBaseActivity implements View.OnClickListener {

    private Unbinder unbinder;
    private ToolbarHelper toolbarHelper;
    private boolean layoutSet;

    /**
     * Colour resource of the status bar; 0 keeps the theme's colour.
     */
    private int statusBarColorRes;
    private boolean needChangeStatusBarColor = true;
    private boolean tintStatusBar;
    /**
     * Width of the screen in pixels, for layouts that split it.
     */
    protected int mScreenWidth;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        beforeOnCreate();
        super.onCreate(savedInstanceState);
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        setContentView(provideLayoutResourceID());
        unbinder = ButterKnife.bind(this);
        layoutSet = true;
        applyStatusBar();
        initializeViewsAndData();
    }

    /**
     * Runs before super.onCreate; subclasses set window flags and status bar options here.
     */
    protected void beforeOnCreate() {
    }

    protected abstract int provideLayoutResourceID();

    protected abstract void initializeViewsAndData();

    protected abstract void dealClickAction(View v);

    /**
     * Makes each view report its clicks to dealClickAction.
     */
    protected void setSomeOnClickListeners(View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        dealClickAction(v);
    }

    /**
     * Sets up the title bar of this screen with the current title.
     */
    public void provideToolbar() {
        if (toolbarHelper == null) {
            toolbarHelper = new ToolbarHelper(this);
        }
        toolbarHelper.setTitle(getTitle());
    }

    /**
     * The title bar; provideToolbar() sets it up on the first call if it has not run yet.
     */
    public ToolbarHelper getToolbarHelper() {
        if (toolbarHelper == null) {
            provideToolbar();
        }
        return toolbarHelper;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbarHelper != null) {
            toolbarHelper.setTitle(title);
        }
    }

    /**
     * Colour resource for the status bar, applied when the layout is set (call it in
     * beforeOnCreate) or at once when the activity already has its layout.
     */
    public void setStatusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        if (layoutSet) {
            applyStatusBar();
        }
    }

    /**
     * true: the layout is drawn behind a transparent status bar.
     */
    public void setTintStatusBar(boolean tintStatusBar) {
        this.tintStatusBar = tintStatusBar;
    }

    /**
     * false: the colour from setStatusBarColor is not applied.
     */
    public void setNeedChangeStatusBarColor(boolean needChangeStatusBarColor) {
        this.needChangeStatusBarColor = needChangeStatusBarColor;
    }

    public boolean isNeedTintStatusBar() {
        return tintStatusBar;
    }

    public boolean isNeedChangeStatusBarColor() {
        return needChangeStatusBarColor;
    }

    private void applyStatusBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        if (isNeedTintStatusBar()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (isNeedChangeStatusBarColor() && statusBarColorRes != 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, statusBarColorRes));
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}

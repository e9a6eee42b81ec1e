/*
 * Hosts a single MainZixunFragment in a routed activity that is wired to HomePresenter through
 * IHomeView. Setup runs in base-class hooks: status bar flags before creation, then density while
 * the layout ID is supplied, then the fragment is added into the container. Every IHomeView and
 * Observer callback here has an empty body, so any results the presenter delivers change nothing
 * on this screen.
 */
package com.ralvelor.smartcity.features.main;

import android.annotation.SuppressLint;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.BottomMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MournResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppConfigResponseEntiy;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragmentActivity;
import com.ralvelor.smartcity.features.main.fragment.MainZixunFragment;
import com.ralvelor.smartcity.utils.Density;
import com.ralvelor.smartcity.utils.download.AppUpdateBean;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * ARouter maps this path string to the activity, so other code can navigate here by path rather
 * than by class.
 */
@Route(path = "/ui/zixun")
public class ZixunActivity extends BaseMvpFragmentActivity<IHomeView, HomePresenter> implements IHomeView, Observer {

    @Override
    public HomePresenter createPrenter() {
        return new HomePresenter();
    }

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setTintStatusBar(true);
        setNeedChangeStatusBarColor(false);
    }

    @Override
    protected int provideLayoutResourceID() {
        // Density.setDefault is called as a side effect of supplying the layout ID, so it runs
        // whenever the base class asks for that ID.
        Density.setDefault(this);
        return R.layout.activity_zixun;
    }


    @SuppressLint("HandlerLeak")
    @Override
    protected void initializeViewsAndData() {
        // If the container already holds a fragment, as after the system recreates the activity
        // and restores its fragments, adding again would stack a second copy, so setup stops here.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) != null) {
            return;
        }
        MainZixunFragment mainFragment = MainZixunFragment.newInstance("资讯");
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, mainFragment).commit();
    }

    @Override
    protected void dealClickAction(View v) {
        // No view IDs are matched, so every click falls through to the default branch and does
        // nothing.
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onUnReadNewsNum(int num) {
    }


    /**
     * Empty Observer callback: notifications from any Observable this activity is registered with
     * are ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
    }


    @Override
    public void onDoUpdate(AppUpdateBean bean) {

    }

    @Override
    public void onMourn(MournResponseEntity bean) {

    }

    @Override
    public void setBottomMenuData(List<BottomMenuResponseEntity> results) {

    }

    @Override
    public void onWindowSuccess(AppConfigResponseEntiy results) {

    }

    @Override
    public void onConfig(AppConfigResponseEntiy results) {

    }

    @Override
    public void onSearchSuccess(AppBean appBean) {

    }
}

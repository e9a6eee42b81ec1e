/*
 * Hosts a web page inside a child fragment under a top bar with a search box. initialize lays out
 * the bar, adds an H5ContainerFragment to rl_content and routes taps on the search box to
 * dealClickAction. A tap opens the search web page through H5SkipInterceptor. The fragment asks
 * its presenter for no data of its own; fetchData is empty.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.systembar.SystemBarHelper;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.main.fragment.presenter.MainYinxiangPresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainYinxianngView;
import com.ralvelor.smartcity.features.main.fragment_hudong.H5ContainerFragment;

public class MainYinxiangFragment extends BaseMvpFragment<IMainYinxianngView, MainYinxiangPresenter> implements IMainYinxianngView {

    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.rl_content)
    FrameLayout rl_content;
    @BindView(R.id.ll_search)
    RoundLinearLayout ll_search;

    @Override
    public MainYinxiangPresenter createPresenter() {
        return new MainYinxiangPresenter();
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // Opens the search web page; the second argument is the title, "搜索" (search).
                new H5SkipInterceptor(getActivity())
                        .interceptor("http://h5.example/smartCity/H5/global-h5/index.html", "搜索");
                break;
        }
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_main_yinxiang;
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected void initialize() {
        initUI();
        // The listener is registered after initUI so that ll_search is already bound; taps reach
        // dealClickAction.
        setSomeOnClickListeners(ll_search);
    }

    private void initUI() {
        SystemBarHelper.setHeightAndPadding(getActivity(), ll_top);
        String url = "http://h5.example/smartCity/H5/impress/index.html#/?t=2020121115";
        // If the child fragment manager already has a fragment in rl_content, such as one kept
        // after the view was recreated, it is reused, so the page is never added twice.
        if (getChildFragmentManager().findFragmentById(R.id.rl_content) != null) {
            return;
        }
        // The first argument is an empty string; the URL to load is passed second.
        H5ContainerFragment h5ContainerFragment =  H5ContainerFragment.newInstance("",url);
        getChildFragmentManager().beginTransaction().add(R.id.rl_content,h5ContainerFragment).commit();
    }


    public static MainYinxiangFragment newInstance(String param1) {
        MainYinxiangFragment fragment = new MainYinxiangFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

}

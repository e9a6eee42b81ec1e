/*
 * A fragment whose only work is creating MainYuyinPresenter and initializing it through
 * forceFetchData. Its layout is fragment_main_yuyin. fetchData, initialize and dealClickAction are
 * all empty, so nothing is loaded or handled on click here.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.os.Bundle;
import android.view.View;

import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.main.fragment.presenter.MainYuyinPresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainYuyinView;

public class MainYuyinFragment extends BaseMvpFragment<IMainYuyinView, MainYuyinPresenter> implements IMainYuyinView {

    @Override
    public MainYuyinPresenter createPresenter() {
        return new MainYuyinPresenter();
    }

    @Override
    protected boolean forceFetchData() {
        // The presenter's initialize runs before true is returned to the base fragment.
        getPresenter().initialize();
        return true;
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
        }

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_main_yuyin;
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected void initialize() {
    }



    /**
     * Returns a fragment with an empty arguments bundle; param1 is not stored.
     */
    public static MainYuyinFragment newInstance(String param1) {
        Bundle args = new Bundle();
        MainYuyinFragment fragment = new MainYuyinFragment();
        fragment.setArguments(args);
        return fragment;
    }


}

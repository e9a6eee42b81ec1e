/*
 * Shows a static agreement screen from activity_argee, with a normal toolbar, a title and a back
 * button. It creates a presenter but reacts to no clicks.
 */
package com.ralvelor.smartcity.features.identification;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.identification.presenter.ArgeePresenter;
import com.ralvelor.smartcity.features.identification.view.IArgeeView;

@Route(path = "/ui/argee")
public class ArgeeActivity extends BaseMvpActivity<IArgeeView, ArgeePresenter> implements IArgeeView {
    @Override
    public ArgeePresenter createPrenter() {
        return new ArgeePresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("用户使用协议");
        getToolbarHelper().enableBack(this);
    }

    /**
     * Empty because this screen never calls setSomeOnClickListeners, so it has no clicks to
     * handle.
     */
    @Override
    protected void dealClickAction(View view) {

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_argee;
    }
}

/*
 * Shows a panel with two text buttons that open an in-app web container through ARouter, and
 * implements the callbacks of IXinxiangFragmentView. The presenter comes from createPresenter,
 * initialize registers both buttons with setSomeOnClickListeners, and dealClickAction chooses the
 * route by view id. fetchData is empty and forceFetchData returns false, so this screen requests
 * no data itself. Of the seven view callbacks, five are empty; only onNeedLogin and onEmptyError
 * act.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovFeedbackResponseEntity;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.main.fragment_hudong.presenter.XinxiangFragmentPresenter;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IXinxiangFragmentView;
import com.ralvelor.smartcity.utils.EmptyViewUtils;

import java.util.List;

public class XinxiangFragment extends BaseMvpFragment<IXinxiangFragmentView,XinxiangFragmentPresenter> implements IXinxiangFragmentView{
    /**
     * Public and non-final, so any code can replace the address both buttons open before the next
     * click.
     */
    public static String helpUrl = AppConstans.CustomPath.H5_DEVELOP;
    @BindView(R.id.tv_write)
    TextView tv_write;
    @BindView(R.id.tv_history)
    TextView tv_history;
    private EmptyViewUtils mEmptyViewUtils;
    @Override
    public XinxiangFragmentPresenter createPresenter() {
        return new XinxiangFragmentPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_xinxiang;
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected void initialize() {
        setSomeOnClickListeners(tv_history,tv_write);
    }

    public void initPlaceHolder() {
        // onEmptyError uses this helper, so initPlaceHolder must run before any empty result is
        // reported.
        mEmptyViewUtils = new EmptyViewUtils(getActivity(), null);
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()){
            case R.id.tv_history:
                // The h5container route receives the page address under "appUrl" and "isNeedShare"
                // set to "0"; both buttons pass the same pair here.
                ARouter.getInstance().build("/ui/h5container").withString("appUrl", helpUrl).withString("isNeedShare", "0").navigation();
                break;
            case R.id.tv_write:
                ARouter.getInstance().build("/ui/h5container").withString("appUrl", helpUrl)
                        .withString("isNeedShare", "0").navigation();
                break;
        }
    }

    public static XinxiangFragment newInstance(String url){
        // The url is stored under the key "url" in the fragment's arguments, which the system
        // keeps when it recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        XinxiangFragment fragment = new XinxiangFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onNetError() {

    }

    @Override
    public void onNeedLogin() {
        // A login-required response opens the login route without closing this screen.
        ARouter.getInstance().build("/ui/login").navigation();

    }

    @Override
    public void onFailed(String error) {

    }

    @Override
    public void onDeleteSuccess(List<String> deleteIds) {

    }

    @Override
    public void onSuccess(List<GovFeedbackResponseEntity.RowsBean> list) {

    }

    @Override
    public void onEmptyError() {
        mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_EMAIL, null);
    }

    @Override
    public void onFinishLoading() {

    }
}

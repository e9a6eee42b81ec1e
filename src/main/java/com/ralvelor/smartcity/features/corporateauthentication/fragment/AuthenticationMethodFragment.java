/*
 * Shows the choice between two ways to authenticate a corporation and, on a tap, pushes the next
 * form fragment. On start it tells the host activity's presenter that the current step is -1 and
 * registers click handlers on both rows. A tap sets type and stepNum, writes the type as a string
 * extra on the activity's intent, adds the next fragment over this one, and then sends stepNum to
 * the presenter. The presenter calls only happen when the host is a
 * CorporateAuthenticationActivity.
 */
package com.ralvelor.smartcity.features.corporateauthentication.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.corporateauthentication.CorporateAuthenticationActivity;
import com.ralvelor.smartcity.features.corporateauthentication.presenter.AuthenticationMethodPresenter;
import com.ralvelor.smartcity.features.corporateauthentication.view.IAuthenticationMethodView;

/**
 * 选择认证方式的Fragment
 */
public class AuthenticationMethodFragment extends BaseMvpFragment<IAuthenticationMethodView, AuthenticationMethodPresenter>
        implements IAuthenticationMethodView{
    public static final String TAG = "AuthenticationMethodFragment";

    @BindView(R.id.rl_principal)
    RelativeLayout rl_principal;
    @BindView(R.id.rl_license)
    RelativeLayout rl_license;

    /**
     * This is the auth type passed to the next fragment: 1 for the license row and 2 for the
     * principal row, and it stays 0 until a row is tapped.
     */
    private int type;
    private int stepNum;

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_authentication_method;
    }

    @Override
    protected void initialize() {
        //设置统计的页面标题
        setAnalySysEventTitle("选择企业认证方式");
        FragmentActivity activity = getActivity();
        if (activity instanceof CorporateAuthenticationActivity){
            ((CorporateAuthenticationActivity)activity).getPresenter().currentStepChange(-1);
        }
        setSomeOnClickListeners(rl_license, rl_principal);
    }

    @Override
    protected void dealClickAction(View clickView) {
        switch (clickView.getId()){
            case R.id.rl_principal:
                type = 2;
                stepNum = 4;
                getActivity().getIntent().putExtra("extra_auth_type", "2");
                nextFragment();
                break;
            case R.id.rl_license:
                type = 1;
                stepNum = 3;
                getActivity().getIntent().putExtra("extra_auth_type", "1");
                nextFragment();
                break;
        }
        // Runs after the switch for every click, so the presenter gets the stepNum just chosen,
        // for example 3 after a license tap.
        setStepNum();
    }

    /**
     * set 步骤的选择
     */
    private void setStepNum() {
        FragmentActivity activity = getActivity();
        if (activity instanceof CorporateAuthenticationActivity){
            ((CorporateAuthenticationActivity)activity).getPresenter().setStepNum(stepNum);
        }
    }

    @Override
    protected boolean forceFetchData() {
        // Returns false because fetchData has nothing to load.
        return false;
    }

    @Override
    protected void fetchData() {
        //不需要调用
    }

    @Override
    public AuthenticationMethodPresenter createPresenter() {
        return new AuthenticationMethodPresenter();
    }

    /**
     * 跳转到下个fragment
     */
    public void nextFragment(){
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        CorporateAuthenticationFragment fragment = new CorporateAuthenticationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        // Adding and hiding, rather than replacing, keeps this fragment alive, and addToBackStack
        // lets Back undo the transaction and show this choice again.
        transaction.add(R.id.fl_content, fragment, "CorporateAuthenticationFragment");
        transaction.hide(this);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}

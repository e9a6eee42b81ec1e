/*
 * Hosts the corporate authentication flow: it sets up the toolbar, places an
 * AuthenticationMethodFragment in the fl_content container, and shows a step indicator whose
 * labels are styled by the current step. The extra keys and TYPE_ constants are public names for
 * other screens to use. Fragments call setStepNum to choose three or four labels and updateStep to
 * highlight one, and the back button moves the step index down by one. initView calls
 * setStepNum(3), so the label list exists once initializeViewsAndData has run and before any step
 * update.
 */
package com.ralvelor.smartcity.features.corporateauthentication;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.corporateauthentication.fragment.AuthenticationMethodFragment;
import com.ralvelor.smartcity.features.corporateauthentication.presenter.CorporateAuthenticationPresenter;
import com.ralvelor.smartcity.features.corporateauthentication.view.ICorporateAuthenticationView;

import java.util.ArrayList;

@Route(path = "/ui/corporate_authentication")
public class CorporateAuthenticationActivity extends BaseMvpActivity<ICorporateAuthenticationView, CorporateAuthenticationPresenter> implements ICorporateAuthenticationView {

    public static final String EXTRA_LEGAL_TYPE = "extra_legal_type";

    /**
     * 社会统一信用代码
     */
    public static final String EXTRA_CREDIT_CODE = "extra_credit_code";

    /**
     * 企业名称
     */
    public static final String EXTRA_ENTERPRISE_NAME = "extra_enterprise_name";

    public static final String EXTRA_LEGAL_CARD_TYPE = "extra_legal_card_type";
    public static final String EXTRA_LEGAL_NAME = "extra_legal_name";
    public static final String EXTRA_LEGAL_ID = "extra_legal_id";
    public static final String EXTRA_LEGAL_PHONE = "extra_legal_phone";
    public static final String EXTRA_PROXY_CARD_TYPE = "extra_proxy_card_type";
    public static final String EXTRA_PROXY_NAME = "extra_proxy_name";
    public static final String EXTRA_PROXY_ID = "extra_proxy_id";
    public static final String EXTRA_PIC_LICENSE_IDS = "extra_pic_license_ids";
    public static final String EXTRA_PIC_ID_IDS = "extra_pic_id_ids";
    public static final String EXTRA_PIC_ENTRUST_IDS = "extra_pic_entrust_ids";

    /**
     * Values for the legal-person and proxy flows; nothing in this class reads them.
     */
    public static final int TYPE_LEGAL = 1;
    public static final int TYPE_PROXY = 2;

    /**
     * Step labels in display order, rebuilt by each setStepNum call. Index i passed to updateStep
     * refers to position i here, so with four steps index 3 is tv_5.
     */
    private ArrayList<TextView> textViews;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.ll_step_5)
    LinearLayout ll_step_5;
    /**
     * Index of the highlighted step, set by updateStep and lowered by onBackPressed; -1 makes the
     * indicator INVISIBLE.
     */
    private int currentIndex;
    private int stepNum;

    @Override
    public CorporateAuthenticationPresenter createPrenter() {
        return new CorporateAuthenticationPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        initTitle();
        initView();
        // Adds the first fragment only when the container is empty, because after recreation the
        // fragment manager restores the earlier one and adding again would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_content, new AuthenticationMethodFragment(), "AuthenticationMethodFragment");
            transaction.commit();
        }
        // The indicator starts GONE and becomes visible only once updateStep is called with an
        // index other than -1.
        ll_indicator.setVisibility(View.GONE);
    }

    /**
     * Builds a new list on each call, so labels from an earlier count do not remain. Example:
     * stepNum 4 gives [tv_1, tv_2, tv_3, tv_5] and shows ll_step_5, while stepNum 3 gives three
     * labels and hides it.
     */
    @Override
    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
        textViews = new ArrayList<>();
        textViews.add(tv_1);
        textViews.add(tv_2);
        textViews.add(tv_3);
        if (stepNum >= 4) {
            textViews.add(tv_5);
            ll_step_5.setVisibility(View.VISIBLE);
        } else {
            ll_step_5.setVisibility(View.GONE);
        }
    }

    @Override
    protected void dealClickAction(View v) {

    }

    private void initView() {

        setStepNum(3);
    }

    private void initTitle() {
        setStatusBarColor(R.color.color_toolbar_gray);
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle(R.string.title_identification);


    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_corporate_authentication;
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view currently has
     * focus.
     */
    public void closeSoftInput() {
        InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        m.hideSoftInputFromWindow(getWindow().getDecorView()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Lets the fragment back stack or the activity handle the press first, then highlights the
     * previous step; from index 0 the index becomes -1 and the indicator turns INVISIBLE.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        currentIndex--;
        updateStep(currentIndex);
    }

    /**
     * Gives the label at index 18sp and the first color, and every other label 14sp and the second
     * color. An index outside the list, such as -1, leaves every label plain. Example: with three
     * labels and index 1, only tv_2 is enlarged.
     */
    @Override
    public void updateStep(int index) {
        currentIndex = index;
        if (index == -1) {
            ll_indicator.setVisibility(View.INVISIBLE);
        } else {
            ll_indicator.setVisibility(View.VISIBLE);
        }
        int i = 0;
        while (i < textViews.size()) {
            if (i == index) {
                textViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textViews.get(i).setTextColor(Color.parseColor("#ff437EEB"));
            } else {
                textViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textViews.get(i).setTextColor(Color.parseColor("#ff999999"));
            }
            i++;
        }
    }
}

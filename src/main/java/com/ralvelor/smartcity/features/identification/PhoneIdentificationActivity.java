/*
 * Hosts a phone verification flow whose step fragments are shown in fl_content, under a four-step
 * indicator. The first step's fragment is added when the views are set up. updateStep, part of the
 * view interface, redraws the indicator and records currentIndex, and Back moves that index down
 * by one. Picture results come back to the activity, which forwards each one to the fragment
 * tagged for its request code. The window is flagged secure, so its content is kept out of
 * screenshots and recordings.
 */
package com.ralvelor.smartcity.features.identification;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.identification.fragment.PhoneIdentification1Fragment;
import com.ralvelor.smartcity.features.identification.presenter.PhoneIdentificationPresenter;
import com.ralvelor.smartcity.features.identification.view.IPhoneIdentificationView;

/**
 * 功能：手机认证
 *
 */
@Route(path = "/ui/phone_identification")
public class PhoneIdentificationActivity extends BaseMvpActivity<IPhoneIdentificationView, PhoneIdentificationPresenter>
        implements IPhoneIdentificationView {
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_sec)
    TextView tvSec;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.rtv_line1)
    RoundTextView line1;
    @BindView(R.id.rtv_line2)
    RoundTextView line2;
    @BindView(R.id.rtv_line3)
    RoundTextView line3;

    /**
     * Request codes for picture results. onActivityResult routes each code to the fragment
     * registered under the matching tag.
     */
    public static final int RQ_PIC_PHONE_1 = 101;
    public static final int RQ_PIC_PHONE_2 = 102;
    public static final int RQ_PIC_CARD_1 = 103;
    public static final int RQ_PIC_PHONE_3 = 104;

    /**
     * Public so that code elsewhere can put and read extras under the same names.
     */
    public static final String EXTRA_PIC_IDS = "extra_pic_ids";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_DATE = "extra_date";
    public static final String EXTRA_ISSUER = "extra_issuer";
    public static final String EXTRA_PHONE = "extra_phone";

    /**
     * Indicator icons per step, index 0 to 3: setpsEn for reached steps and setps for unreached
     * ones. changeStepStatus indexes both arrays with stepIndex, so each must keep four entries in
     * step order.
     */
    private int[] setpsEn = new int[]{
            R.mipmap.ic_indicate_1,
            R.mipmap.ic_indicate_2,
            R.mipmap.ic_indicate_3,
            R.mipmap.ic_indicate_4,
    };
    private int[] setps = new int[]{
            R.mipmap.ic_no_indicate_1,
            R.mipmap.ic_no_indicate_2,
            R.mipmap.ic_no_indicate_3,
            R.mipmap.ic_no_indicate_4,
    };

    @Override
    public PhoneIdentificationPresenter createPrenter() {
        return new PhoneIdentificationPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_phone_identification;
    }

    @Override
    protected void initializeViewsAndData() {
        //Activity防录屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        initUI();
        setSomeOnClickListeners();
    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle(R.string.title_phone_identification);
        // When the activity is recreated, the FragmentManager restores its fragments itself.
        // Adding here again would stack a second first-step fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This tag must match the one onActivityResult looks up for RQ_PIC_PHONE_1.
        transaction.add(R.id.fl_content, new PhoneIdentification1Fragment(), "PhoneIdentification1Fragment");
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // The default Back handling runs first, and then the indicator moves one step back. From
        // step 0 the index becomes -1, which updateStep's default case ignores.
        super.onBackPressed();
        currentIndex--;
        updateStep(currentIndex);
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Index of the step the indicator currently shows. It is set by updateStep and lowered by one
     * on Back.
     */
    private int currentIndex;

    @Override
    public void updateStep(int index) {
        currentIndex = index;
        // Every step up to and including index is highlighted, along with the line after it, and
        // later steps stay grey. For example, index 1 colors tvFirst, line1, tvSec and line2 with
        // the accent color and leaves tvThird, line3 and tvFour grey. The fourth step has no line
        // after it, hence null. Any other index leaves the views as they were but still stores
        // currentIndex.
        switch (index) {
            case 0:
                changeStepStatus(0, tvFirst, line1, true);
                changeStepStatus(1, tvSec, line2, false);
                changeStepStatus(2, tvThird, line3, false);
                changeStepStatus(3, tvFour, null, false);

                break;
            case 1:
                changeStepStatus(0, tvFirst, line1, true);
                changeStepStatus(1, tvSec, line2, true);
                changeStepStatus(2, tvThird, line3, false);
                changeStepStatus(3, tvFour, null, false);
                break;
            case 2:
                changeStepStatus(0, tvFirst, line1, true);
                changeStepStatus(1, tvSec, line2, true);
                changeStepStatus(2, tvThird, line3, true);
                changeStepStatus(3, tvFour, null, false);
                break;
            case 3:
                changeStepStatus(0, tvFirst, line1, true);
                changeStepStatus(1, tvSec, line2, true);
                changeStepStatus(2, tvThird, line3, true);
                changeStepStatus(3, tvFour, null, true);
                break;
            default:
                break;
        }
    }

    /**
     * Switches one step between reached and unreached: the icon comes from setpsEn or setps, the
     * label color changes, and so does the following line's background when there is one.
     */
    private void changeStepStatus(int stepIndex, TextView tvIndicate, RoundTextView line, boolean isOk) {
        Drawable drawable;
        if (isOk) {
            drawable = getResources().getDrawable(setpsEn[stepIndex]);
            tvIndicate.setTextColor(getResources().getColor(R.color.colorAccent));
            if (line != null)
                line.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorAccent));
        } else {
            drawable = getResources().getDrawable(setps[stepIndex]);
            tvIndicate.setTextColor(getResources().getColor(R.color.tv_sec));
            if (line != null)
                line.getDelegate().setBackgroundColor(getResources().getColor(R.color.grey_200));
        }
        // setCompoundDrawables draws with the drawable's own bounds, so these are set to its
        // intrinsic size first. Without this the icon would not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvIndicate.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded. Cancelled results are dropped here, as is any
        // result whose fragment is not found under its tag.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RQ_PIC_PHONE_1:
                    Fragment fragment1 = getSupportFragmentManager().findFragmentByTag("PhoneIdentification1Fragment");
                    if (fragment1 != null)
                        fragment1.onActivityResult(requestCode, resultCode, data);
                    break;
                case RQ_PIC_PHONE_2:
                    Fragment fragment2 = getSupportFragmentManager().findFragmentByTag("PhoneIdentification2Fragment");
                    if (fragment2 != null)
                        fragment2.onActivityResult(requestCode, resultCode, data);
                    break;
                case RQ_PIC_PHONE_3:
                    Fragment fragment3 = getSupportFragmentManager().findFragmentByTag("PhoneIdentification3Fragment");
                    if (fragment3 != null)
                        fragment3.onActivityResult(requestCode, resultCode, data);
                    break;
                case RQ_PIC_CARD_1:
                    // RQ_PIC_CARD_1 goes to a fragment tagged CardIdentification1Fragment, so that
                    // fragment has to be added to this activity for the result to be delivered.
                    Fragment fragment4 = getSupportFragmentManager().findFragmentByTag("CardIdentification1Fragment");
                    if (fragment4 != null)
                        fragment4.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

}

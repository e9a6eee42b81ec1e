/*
 * Runs a three-step face verification screen: a step indicator of three labels joined by two
 * connector bars sits above a content frame, and the first step fragment is placed in that frame.
 * The step index is kept in currentIndex. It is set by updateStep, which is part of the view
 * interface, and lowered by the back key, and each change redraws the indicator. Successful
 * results for request codes 101 and 102 are passed on to the fragment found under a fixed tag.
 */
package com.ralvelor.smartcity.features.identification;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.identification.fragment.FaceIdentification1Fragment;
import com.ralvelor.smartcity.features.identification.presenter.FaceIdentificationPresenter;
import com.ralvelor.smartcity.features.identification.view.IFaceIdentificationView;

@Route(path = "/ui/face_identification")
public class FaceIdentificationActivity extends BaseMvpActivity<IFaceIdentificationView, FaceIdentificationPresenter>
        implements IFaceIdentificationView {


    @BindView(R.id.tv_first)
    TextView tvFirst;

    @BindView(R.id.tv_sec)
    TextView tvSec;


    @BindView(R.id.tv_third)
    TextView tvThird;

    @BindView(R.id.rtv_line1)
    RoundTextView line1;
    @BindView(R.id.rtv_line2)
    RoundTextView line2;

    /**
     * Icons for the three steps, indexed 0 to 2 by changeStepStatus. setpsEn holds the highlighted
     * versions and setps the dimmed ones, so both arrays must keep three entries in the same
     * order.
     */
    private int[] setpsEn = new int[]{R.mipmap.ic_indicate_1, R.mipmap.ic_indicate_2, R.mipmap.ic_indicate_3};
    private int[] setps = new int[]{R.mipmap.ic_no_indicate_1,
            R.mipmap.ic_no_indicate_2, R.mipmap.ic_no_indicate_3};

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Starts at 0 by default. updateStep overwrites it and onBackPressed decrements it.
     */
    private int currentIndex;

    /**
     * Only 101 and 102 reach a fragment in onActivityResult; 103 and 104 are accepted there but do
     * nothing.
     */
    public static final int RQ_PIC_PHONE_1 = 101;
    public static final int RQ_PIC_PHONE_2 = 102;
    public static final int RQ_PIC_CARD_1 = 103;
    public static final int RQ_PIC_PHONE_3 = 104;

    public static final String EXTRA_ISSUER = "extra_issuer";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_PHONE = "extra_phone";
    public static final String EXTRA_DATE = "extra_date";
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_PIC_IDS = "extra_pic_ids";

    @Override
    public FaceIdentificationPresenter createPrenter() {
        return new FaceIdentificationPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        initUI();
        setSomeOnClickListeners();
    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle("移动人脸认证");
        // When the activity is recreated, the fragment manager has already restored the fragment
        // in fl_content; returning here keeps a second first-step fragment from being stacked on
        // top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // This tag must match the lookup for RQ_PIC_PHONE_1 in onActivityResult, or that result is
        // dropped.
        fragmentTransaction.add(R.id.fl_content, new FaceIdentification1Fragment(), "FaceIdentification1Fragment");
        fragmentTransaction.commit();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The indicator steps back one place after super has handled the back press. For example,
        // going back from step 1 redraws index 0, so only the first label and the first bar stay
        // highlighted. Pressing back at step 0 gives -1, which falls to the default case and
        // leaves the indicator unchanged.
        currentIndex--;
        updateStep(currentIndex);
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 自定义更新Step的方法
     *
     * @param status
     */
    @Override
    public void updateStep(int status) {
        // Step k highlights labels 0 to k and the bar after each highlighted label. Status 1
        // lights tvFirst, line1, tvSec and line2 and dims tvThird. An out-of-range value is still
        // stored but redraws nothing.
        currentIndex = status;
        switch (currentIndex) {
            case 0:
                changeStepStatus(0, tvFirst, line1, true);
                changeStepStatus(1, tvSec, line2, false);
                changeStepStatus(2, tvThird, null, false);
                break;
            case 1:
                changeStepStatus(0, tvFirst, line1, true);
                changeStepStatus(1, tvSec, line2, true);
                changeStepStatus(2, tvThird, null, false);
                break;

            case 2:
                changeStepStatus(0, tvFirst, line1, true);
                changeStepStatus(1, tvSec, line2, true);
                changeStepStatus(2, tvThird, null, true);
                break;

            default:
                break;
        }
    }

    /**
     * 更新布局UI
     *
     * @param index
     * @param itemTv
     * @param itemView
     * @param isHighlight
     */
    private void changeStepStatus(int index, TextView itemTv, RoundTextView itemView, boolean isHighlight) {
        // A highlighted step uses the colorAccent text and bar colour and an icon from setpsEn;
        // any other step uses tv_sec text, a grey_200 bar and an icon from setps. The third step
        // passes null because no bar follows it.
        final Drawable drawable;
        if (isHighlight) {
            drawable = getResources().getDrawable(setpsEn[index]);
            itemTv.setTextColor(getResources().getColor(R.color.colorAccent));
            if (itemView != null) {
                itemView.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorAccent));
            }
        } else {
            drawable = getResources().getDrawable(setps[index]);
            itemTv.setTextColor(getResources().getColor(R.color.tv_sec));
            if (itemView != null) {
                itemView.getDelegate().setBackgroundColor(getResources().getColor(R.color.grey_200));
            }
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its intrinsic size. The icon goes in the top slot, above the label.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        itemTv.setCompoundDrawables(null,
                drawable, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        Fragment fragment;
        switch (requestCode) {
            case RQ_PIC_PHONE_1:
                // The result is handed over only if a fragment with this tag is currently in the
                // manager; otherwise it is lost.
                fragment = getSupportFragmentManager().findFragmentByTag("FaceIdentification1Fragment");
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case RQ_PIC_PHONE_2:
                // Works only if the second-step fragment was added under exactly this tag.
                fragment = getSupportFragmentManager().findFragmentByTag("FaceIdentification2Fragment");
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }

                break;
            case RQ_PIC_PHONE_3:
                break;
            case RQ_PIC_CARD_1:
                break;
            default:
                break;
        }
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_face_identification;
    }
}

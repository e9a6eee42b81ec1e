/*
 * Runs a stepped face-identification flow inside one fragment container, and flags the window
 * secure. On first creation it adds the first step's fragment under a fixed tag. updateStep stores
 * the given index and recolours three step labels and two connector lines to match it. A back
 * press decrements that index and redraws. Successful results for the two phone picture request
 * codes are forwarded, by tag, to the first or second step's fragment.
 */
package com.ralvelor.smartcity.features.identification;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.ralvelor.smartcity.features.identification.fragment.AlipayIdentification1Fragment;
import com.ralvelor.smartcity.features.identification.presenter.FaceIdentificationPresenter;
import com.ralvelor.smartcity.features.identification.view.IFaceIdentificationView;

/**
 * 支付宝实名认证
 */
@Route(path = "/ui/alipay_identification")
public class AlipayIdentificationActivity extends BaseMvpActivity<IFaceIdentificationView, FaceIdentificationPresenter> implements IFaceIdentificationView {
    /**
     * Request codes for picture results; onActivityResult routes only RQ_PIC_PHONE_1 and
     * RQ_PIC_PHONE_2.
     */
    public static final int RQ_PIC_PHONE_1=101;
    public static final int RQ_PIC_PHONE_2=102;
    public static final int RQ_PIC_CARD_1=103;
    public static final int RQ_PIC_PHONE_3=104;
    public static final String EXTRA_PIC_IDS="extra_pic_ids";

    public static final String EXTRA_NAME="extra_name";
    public static final String EXTRA_ID="extra_id";
    public static final String EXTRA_DATE="extra_date";
    public static final String EXTRA_ISSUER="extra_issuer";
    public static final String EXTRA_PHONE="extra_phone";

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
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Step currently drawn; updateStep sets it and onBackPressed decrements it.
     */
    private int currentIndex;
    /**
     * Highlighted indicator icons for steps 0 to 2; changeStepStatus takes from here when a step
     * is active.
     */
    private int[] setpsEn = new int[]{
            R.mipmap.ic_indicate_1,
            R.mipmap.ic_indicate_2,
            R.mipmap.ic_indicate_3
    };
    /**
     * Dimmed indicator icons with the same indexing, used for steps not yet reached.
     */
    private int[] setps = new int[]{
            R.mipmap.ic_no_indicate_1,
            R.mipmap.ic_no_indicate_2,
            R.mipmap.ic_no_indicate_3
    };

    @Override
    public FaceIdentificationPresenter createPrenter() {
        return new FaceIdentificationPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);//安全flag,防止录屏或者截屏
        initUI();
        setSomeOnClickListeners();
    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle("支付宝人脸认证");
        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate in fl_content.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        FragmentManager fM=getSupportFragmentManager();
        FragmentTransaction fT=fM.beginTransaction();
        // This tag must match the one onActivityResult looks up, or RQ_PIC_PHONE_1 results are
        // dropped.
        fT.add(R.id.fl_content,new AlipayIdentification1Fragment(),"AlipayIdentification1Fragment");
        fT.commit();
    }
    @Override
    public void onBackPressed() {
        // The back press runs first, then the index drops by one and updateStep redraws, so step 2
        // becomes 1 and step 1 becomes 0. Below 0 no case matches, and the indicators keep their
        // last look.
        super.onBackPressed();
        currentIndex--;
        updateStep(currentIndex);
    }
    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Stores the step, then lights every step up to and including it and dims the rest. For
     * example, step 1 lights the first two labels and both lines and dims the third label. Any
     * value other than 0, 1 or 2 changes only currentIndex.
     */
    @Override
    public void updateStep(int step) {
        this.currentIndex=step;
        switch (step){
            case 0:
                changeStepStatus(0,tvFirst,line1,true);
                changeStepStatus(1,tvSec,line2,false);
                changeStepStatus(2,tvThird,null,false);
                break;
            case 1:
                changeStepStatus(0,tvFirst,line1,true);
                changeStepStatus(1,tvSec,line2,true);
                changeStepStatus(2,tvThird,null,false);
                break;
            case 2:
                changeStepStatus(0,tvFirst,line1,true);
                changeStepStatus(1,tvSec,line2,true);
                changeStepStatus(2,tvThird,null,true);
                break;
        }
    }
    /**
     * Draws one step: the icon comes from setpsEn or setps at the given index, the label gets the
     * accent or secondary colour, and a passed connector line gets accent or grey. The last label
     * has no line after it, so callers pass null for it.
     */
    private void changeStepStatus(int index, TextView tv, RoundTextView line, boolean isEn) {
        Drawable d;
        if(isEn){
            d = getResources().getDrawable(setpsEn[index]);
            tv.setTextColor(getResources().getColor(R.color.colorAccent));
            if(line!=null)
                line.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }else {
            d = getResources().getDrawable(setps[index]);
            tv.setTextColor(getResources().getColor(R.color.tv_sec));
            if(line!=null)
                line.getDelegate().setBackgroundColor(getResources().getColor(R.color.grey_200));
        }
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to the
        // intrinsic size first; without them the icon above the text would not show.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        tv.setCompoundDrawables(null, d, null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded, so a cancelled picker leaves the fragments
        // untouched.
        if(resultCode== Activity.RESULT_OK){
            Fragment fragment;
            switch (requestCode){
                case RQ_PIC_PHONE_1:
                    // The fragment is found by the tag it was added with; if nothing is attached
                    // under that tag, the result is dropped.
                    fragment = getSupportFragmentManager().findFragmentByTag("AlipayIdentification1Fragment");
                    if(fragment!=null)
                        fragment.onActivityResult(requestCode,resultCode,data);
                    break;
                case RQ_PIC_PHONE_2:
                    // The second step's fragment must be attached under exactly this tag to
                    // receive RQ_PIC_PHONE_2 results.
                    fragment = getSupportFragmentManager().findFragmentByTag("AlipayIdentification2Fragment");
                    if(fragment!=null)
                        fragment.onActivityResult(requestCode,resultCode,data);
                    break;
            }
        }
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_face_identification;
    }
}

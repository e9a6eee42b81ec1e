/*
 * Runs a two-step identification flow inside one fragment container, and flags the window secure.
 * On first creation it adds the first step's fragment under a fixed tag. updateStep recolours two
 * step labels and the single connector line between them. Unlike the Alipay activity, it stores no
 * step index, does not override back presses, and forwards no activity results.
 */
package com.ralvelor.smartcity.features.identification;

import android.graphics.drawable.Drawable;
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
import com.ralvelor.smartcity.features.identification.fragment.CardIdentification1Fragment;
import com.ralvelor.smartcity.features.identification.presenter.CardIdentificationPresenter;
import com.ralvelor.smartcity.features.identification.view.ICardIdentificationView;

@Route(path = "/ui/card_identification")
public class CardIdentificationActivity extends BaseMvpActivity<ICardIdentificationView, CardIdentificationPresenter> implements ICardIdentificationView {
    public static final String EXTRA_NAME="extra_name";
    public static final String EXTRA_IDCARD="extra_idcard";
    public static final String EXTRA_CARD="extra_card";
    public static final String EXTRA_CARDID="extra_card_ID";

    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_sec)
    TextView tvSec;
    @BindView(R.id.rtv_line1)
    RoundTextView line1;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Active and inactive icons for the two steps, indexed 0 and 1 by changeStepStatus; an index
     * of 2 would run past the end of both arrays.
     */
    private int[] setpsEn = new int[]{
            R.mipmap.ic_indicate_1,
            R.mipmap.ic_indicate_2
    };
    private int[] setps = new int[]{
            R.mipmap.ic_no_indicate_1,
            R.mipmap.ic_no_indicate_2
    };

    @Override
    public CardIdentificationPresenter createPrenter() {
        return new CardIdentificationPresenter();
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
        setTitle(R.string.title_card_identification);
        // Skips the add when the container already holds a restored fragment, which avoids a
        // duplicate after recreation.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        FragmentManager fM = getSupportFragmentManager();
        FragmentTransaction fT = fM.beginTransaction();
        fT.add(R.id.fl_content, new CardIdentification1Fragment(), "CardIdentification1Fragment");
        fT.commit();
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Step 0 lights only the first label and line1; step 1 lights both labels. Any other value
     * leaves the indicators unchanged, and the step itself is not stored.
     */
    @Override
    public void updateStep(int step) {
        switch (step) {
            case 0:
                changeStepStatus(0, tvFirst, line1, true);
                changeStepStatus(1, tvSec, null, false);
                break;
            case 1:
                changeStepStatus(0, tvFirst, line1, true);
                changeStepStatus(1, tvSec, null, true);
                break;
        }
    }

    /**
     * Draws one step the same way as the Alipay activity: an icon from the active or inactive
     * array, a label colour, and a connector colour only when a line is passed.
     */
    private void changeStepStatus(int index, TextView tv, RoundTextView line, boolean isEn) {
        Drawable d;
        if (isEn) {
            d = getResources().getDrawable(setpsEn[index]);
            tv.setTextColor(getResources().getColor(R.color.colorAccent));
            if (line != null)
                line.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorAccent));
        } else {
            d = getResources().getDrawable(setps[index]);
            tv.setTextColor(getResources().getColor(R.color.tv_sec));
            if (line != null)
                line.getDelegate().setBackgroundColor(getResources().getColor(R.color.grey_200));
        }
        // The bounds must be set here, because setCompoundDrawables uses a drawable's bounds as
        // given.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        tv.setCompoundDrawables(null, d, null, null);
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_card_identification;
    }
}

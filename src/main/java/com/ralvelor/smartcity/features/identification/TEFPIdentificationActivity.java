/*
 * Runs a two-step operator identification screen: a step indicator (two labels joined by one line)
 * sits above a container that holds the step fragments. Setup marks the window secure, prepares
 * the toolbar and adds the first fragment once. Fragments report progress through updateStep,
 * which records currentIndex and repaints the indicator. A back press lowers the index by one. OK
 * results for request codes 101 and 102 are passed on to the fragment found by its tag.
 */
package com.ralvelor.smartcity.features.identification;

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
import com.ralvelor.smartcity.features.identification.fragment.TEFPIdentification1Fragment;
import com.ralvelor.smartcity.features.identification.presenter.FaceIdentificationPresenter;
import com.ralvelor.smartcity.features.identification.view.IFaceIdentificationView;

@Route(path = "/ui/tefp_identification")
public class TEFPIdentificationActivity extends BaseMvpActivity<IFaceIdentificationView, FaceIdentificationPresenter>
        implements IFaceIdentificationView {

  @BindView(R.id.tv_first)
  TextView tvFirst;
  @BindView(R.id.tv_sec)
  TextView tvSec;


  @BindView(R.id.rtv_line1)
  RoundTextView line1;

  @BindView(R.id.fl_content)
  FrameLayout flContent;

  /**
   * Step last passed to updateStep. It starts at 0, and onBackPressed lowers it by one.
   */
  private int currentIndex;

  /**
   * Icons for reached steps, at positions 0 and 1 as passed to changeStepStatus. setps holds the
   * unreached icons at the same positions.
   */
  private int[] setpsEn = {
          R.mipmap.ic_indicate_1,
          R.mipmap.ic_indicate_2,
  };
  private int[] setps = {
          R.mipmap.ic_no_indicate_1,
          R.mipmap.ic_no_indicate_2,
  };

  /**
   * Only 101 and 102 have a case in onActivityResult here.
   */
  public static final int RQ_PIC_PHONE_1 = 101;
  public static final int RQ_PIC_PHONE_2 = 102;
  public static final int RQ_PIC_CARD_1 = 103;
  public static final int RQ_PIC_PHONE_3 = 104;

  public static final String EXTRA_NAME = "extra_name";
  public static final String EXTRA_ID = "extra_id";
  public static final String EXTRA_ISSUER = "extra_issuer";
  public static final String EXTRA_DATE = "extra_date";
  public static final String EXTRA_PIC_IDS = "extra_pic_ids";
  public static final String EXTRA_PHONE = "extra_phone";

  @Override
  public FaceIdentificationPresenter createPrenter() {
    return new FaceIdentificationPresenter();
  }

  @Override
  protected int provideLayoutResourceID() {
    return R.layout.activity_tefp_identification;
  }

  @Override
  protected void initializeViewsAndData() {
    // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    initUI();
    setSomeOnClickListeners();
  }

  private void initUI() {
    provideNormalToobar();
    getToolbarHelper().enableBack(this);
    setTitle("运营商认证");
    // After recreation the restored fragment is already in the container. Adding another here
    // would stack a second first step on top of it.
    if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
      return;
    }
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    // onActivityResult looks this tag up for request code 101.
    transaction.add(R.id.fl_content, new TEFPIdentification1Fragment(), "TEFPIdentification1Fragment");
    transaction.commit();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Lowered whatever the back press did. From step 0 it becomes -1, which matches no case in
    // updateStep, so only the field changes.
    currentIndex -= 1;
    updateStep(currentIndex);
  }

  @Override
  protected void dealClickAction(View view) {
    // No ids have a case, so clicks routed here do nothing.
    switch (view.getId()) {

    }
  }


  @Override
  public void updateStep(int currentIndex) {
    this.currentIndex = currentIndex;
    switch (currentIndex) {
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
   * Picks the icon from setpsEn or setps by index. When enabled it colors the label and line
   * colorAccent; otherwise it uses tv_sec and grey_200. A null line is skipped.
   */
  private void changeStepStatus(int index, TextView textView, RoundTextView line, boolean isEnable) {
    Drawable drawable;
    if (isEnable) {
      drawable = getResources().getDrawable(setpsEn[index]);
      textView.setTextColor(getResources().getColor(R.color.colorAccent));
      if (line != null) {
        line.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorAccent));
      }
    } else {
      drawable = getResources().getDrawable(setps[index]);
      textView.setTextColor(getResources().getColor(R.color.tv_sec));
      if (line != null) {
        line.getDelegate().setBackgroundColor(getResources().getColor(R.color.grey_200));
      }
    }

    // setCompoundDrawables draws nothing without bounds, so the icon gets its intrinsic size and
    // is placed above the text.
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    textView.setCompoundDrawables(null, drawable, null, null);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results that are not OK are dropped, and a tag with no fragment behind it is ignored.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case RQ_PIC_PHONE_1: {
          Fragment fragment1 = getSupportFragmentManager().findFragmentByTag("TEFPIdentification1Fragment");
          if (fragment1 != null) {
            fragment1.onActivityResult(requestCode, resultCode, data);
          }
        }
        break;
        case RQ_PIC_PHONE_2: {
          // No fragment is added under this tag in this class, so the result arrives only if a
          // fragment was added under exactly this tag.
          Fragment fragment2 = getSupportFragmentManager().findFragmentByTag("TEFPIdentification2Fragment");
          if (fragment2 != null) {
            fragment2.onActivityResult(requestCode, resultCode, data);
          }
        }
        break;
      }
    }

  }
}

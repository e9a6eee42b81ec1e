/*
 * Runs a three-step face identification screen: three labels joined by two lines sit above a
 * container that holds the step fragments. Setup marks the window secure, prepares the toolbar and
 * adds the first fragment unless one is already present. Fragments call updateStep to record
 * currentIndex and repaint the indicator. A back press lowers the index by one and repaints. OK
 * results for codes 101 and 102 are forwarded by tag to the matching fragment.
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
import com.ralvelor.smartcity.features.identification.fragment.SocialIdentification1Fragment;
import com.ralvelor.smartcity.features.identification.presenter.FaceIdentificationPresenter;
import com.ralvelor.smartcity.features.identification.view.IFaceIdentificationView;

@Route(path = "/ui/social_identification")
public class TencentIdentificationActivity extends BaseMvpActivity<IFaceIdentificationView, FaceIdentificationPresenter>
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

  @BindView(R.id.fl_content)
  FrameLayout flContent;

  /**
   * Step last passed to updateStep. It starts at 0 and is lowered on each back press.
   */
  private int currentIndex;

  /**
   * Icons for reached steps at positions 0 to 2, matching the index argument of changeStepStatus.
   * setps holds the unreached icons in the same order.
   */
  private int[] setpsEn = {
          R.mipmap.ic_indicate_1,
          R.mipmap.ic_indicate_2,
          R.mipmap.ic_indicate_3,
  };
  private int[] setps = {
          R.mipmap.ic_no_indicate_1,
          R.mipmap.ic_no_indicate_2,
          R.mipmap.ic_no_indicate_3,
  };

  /**
   * onActivityResult below has cases only for 101 and 102.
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
    return R.layout.activity_face_identification;
  }

  @Override
  protected void initializeViewsAndData() {
    // FLAG_SECURE hides the window's content from screenshots and non-secure displays.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    initUI();
    setSomeOnClickListeners();
  }

  private void initUI() {
    provideNormalToobar();
    getToolbarHelper().enableBack(this);
    setTitle("腾讯人脸认证");
    // When the activity is recreated, the restored fragment already fills the container, so adding
    // again would stack a duplicate first step.
    if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
      return;
    }
    FragmentManager manager = getSupportFragmentManager();
    FragmentTransaction transaction = manager.beginTransaction();
    // The tag must match the lookup for request code 101 in onActivityResult.
    transaction.add(R.id.fl_content, new SocialIdentification1Fragment(), "SocialIdentification1Fragment");
    transaction.commit();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Lowered regardless of what the back press did. From 0 it becomes -1, which has no case, so
    // the indicator is left unchanged.
    currentIndex -= 1;
    updateStep(currentIndex);
  }

  @Override
  protected void dealClickAction(View view) {
    // No ids are handled, so clicks routed here have no effect.
    switch (view.getId()) {

    }
  }


  @Override
  public void updateStep(int currentIndex) {
    this.currentIndex = currentIndex;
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
    }
  }


  /**
   * Chooses the reached or unreached icon at index. It colors the label and line colorAccent when
   * enabled, and tv_sec and grey_200 when not. A null line, as for the last step, is skipped.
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

    // Without explicit bounds setCompoundDrawables shows nothing, so the intrinsic size is used
    // and the icon is placed above the label.
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    textView.setCompoundDrawables(null, drawable, null, null);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Non-OK results are dropped, and a missing fragment for a tag is silently skipped.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case RQ_PIC_PHONE_1: {
          Fragment fragment1 = getSupportFragmentManager().findFragmentByTag("SocialIdentification1Fragment");
          if (fragment1 != null) {
            fragment1.onActivityResult(requestCode, resultCode, data);
          }
        }
        break;
        case RQ_PIC_PHONE_2: {
          // This tag differs from the one this class adds, so the result reaches a fragment only
          // if one was added under this exact tag.
          Fragment fragment2 = getSupportFragmentManager().findFragmentByTag("FaceIdentification2Fragment");
          if (fragment2 != null) {
            fragment2.onActivityResult(requestCode, resultCode, data);
          }
        }
        break;
      }
    }

  }
}

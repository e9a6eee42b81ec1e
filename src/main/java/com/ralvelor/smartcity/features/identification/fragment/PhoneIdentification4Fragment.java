/*
 * Runs the SMS-code step of manual identification. fetchData sends a code, and tapping tv_code
 * resends one unless a countdown is running. startCount shows a 60-second countdown on tv_code.
 * The next button is enabled only while the input is non-empty; it shows one shared progress
 * dialog and asks the presenter to check the code for the user's mobile. onCheckSuccess chains
 * into submit with that same dialog, and finishActivity ends the host with result 20002 and
 * dismisses it.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.base_component.utils.ClickUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.identification.PhoneIdentificationActivity;
import com.ralvelor.smartcity.features.identification.presenter.PhoneIdentification4Presenter;
import com.ralvelor.smartcity.features.identification.view.IPhoneIdentification4View;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description：短信验证码验证
 */
public class PhoneIdentification4Fragment extends
    BaseMvpFragment<IPhoneIdentification4View, PhoneIdentification4Presenter> implements
    IPhoneIdentification4View {

  @BindView(R.id.tv_msg)
  TextView tvMsg;
  @BindView(R.id.tv_code)
  TextView tvCode;
  @BindView(R.id.et_valid_date)
  EditText etValidDate;
  @BindView(R.id.btn_next)
  Button btnNext;
  /**
   * Kept so that a new countdown can cancel the previous one and onDestroy can stop it.
   */
  private Subscription timerSubscribe;
  /**
   * True from startCount until the countdown completes or errors; while it is set, tv_code taps
   * send nothing.
   */
  private boolean isCounting;
  /**
   * One progress dialog is shared by checking and submitting; finishActivity dismisses it.
   */
  private SweetAlertDialog loading;
  public static final String TAG = "PhoneIdentification4Fragment";

  @Override
  public PhoneIdentification4Presenter createPresenter() {
    return new PhoneIdentification4Presenter();
  }

  @Override
  protected void initialize() {
    setAnalySysEventTitle("人工实名认证-第四步");
    SpannableString spannableString = new SpannableString(
        "验证信息已经发送至：" + PersonInfoUtil.getUserInfo().getMobile()
            + ",  请注意查收");
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
        getResources().getColor(R.color.colorAccent));
    // highlight the mobile number, which starts right after the 10-character prefix
    spannableString
        .setSpan(foregroundColorSpan, 10, 10 + PersonInfoUtil.getUserInfo().getMobile().length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvMsg.setText(spannableString);
    // Created once here and handed to the presenter, which receives the same instance on every
    // check and submit.
    loading = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
    setSomeOnClickListeners(btnNext, tvCode);
    FragmentActivity activity = getActivity();
    // The step index is reported only when the host is PhoneIdentificationActivity; any other host
    // skips it.
    if (activity instanceof PhoneIdentificationActivity) {
      ((PhoneIdentificationActivity) activity).getPresenter().currentStepChange(3);
    }

    etValidDate.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any character enables next and an empty field disables it; trimming happens only on
        // submit, so input of spaces alone still enables it.
        if (s.toString().length() > 0) {
          btnNext.setEnabled(true);
        } else {
          btnNext.setEnabled(false);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  @Override
  protected void dealClickAction(View view) {
    switch (view.getId()) {
      case R.id.btn_next:
        // Unless the view supports fast clicks, a tap that ClickUtils flags as a fast repeat (800
        // ms) is dropped, which avoids sending a duplicate check.
        if (!ClickUtils.getSupportFastClick(view)) {
          if (ClickUtils.isFastRepeatClick(800L)) {
            return;
          }
        }
        loading.show();
        getPresenter().checkSmsCode(PersonInfoUtil.getUserInfo().getMobile(),
            etValidDate.getText().toString().trim(), loading);
        break;
      case R.id.tv_code:
        // While counting, taps are ignored rather than queued.
        if (!isCounting) {
          getPresenter().sendCode();
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected boolean forceFetchData() {
    return false;
  }

  @Override
  protected void fetchData() {
    // The first code is sent as soon as data is fetched, without a tap.
    getPresenter().sendCode();
  }

  @Override
  protected int provideLayoutResourceID() {
    return R.layout.fragment_phone_identification4;
  }

  @Override
  public void finishActivity() {
    btnNext.setEnabled(false);
    CustomToast.showToast(getActivity(), "我们的工作人员正在审核，请耐心等待");
    getPresenter().getUserInfo();

    // The caller receives result code 20002. The dialog is dismissed only after finish is called,
    // and only if it exists.
    getActivity().setResult(20002);
    getActivity().finish();
    if (loading != null) {
      loading.dismiss();
    }
  }

  @Override
  public void startCount() {
    // interval emits 0 to 59, one value per second, and the first arrives after one second. "60s"
    // covers that first second, and isCounting is set here, before the first tick.
    tvCode.setText("60s");
    isCounting = true;
    // Stops any running countdown so that two intervals never write to tvCode at once.
    if (timerSubscribe != null && !timerSubscribe.isUnsubscribed()) {
      timerSubscribe.unsubscribe();
    }
    timerSubscribe = Observable.interval(1, TimeUnit.SECONDS).take(60)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
          @Override
          public void onCompleted() {
            isCounting = false;
            tvCode.setText(R.string.get_valid_code);
          }

          @Override
          public void onError(Throwable e) {
            isCounting = false;
            tvCode.setText(R.string.get_valid_code);
            e.printStackTrace();
          }

          @Override
          public void onNext(Long aLong) {
            // For example, the first tick (0) after one second shows "59 s" and the last (59)
            // shows "0 s", after which onCompleted restores the label.
            tvCode.setText((59 - aLong) + " s");
          }
        });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The observer writes to tvCode, so the ticks are stopped once the fragment is destroyed.
    if (timerSubscribe != null && !timerSubscribe.isUnsubscribed()) {
      timerSubscribe.unsubscribe();
    }
  }

  @Override
  public Bundle getForm() {
    // The form is the host activity's intent extras, which is null when the intent carries none.
    return getActivity().getIntent().getExtras();
  }

  @Override
  public void onGetSmsSuccess() {
    CustomToast.showToast(getActivity(), "验证码发送成功");
  }

  @Override
  public void onNetError() {
    ActivityUtils.toast(getActivity(), R.string.network_error);
  }

  @Override
  public void onFailed(String s) {
    ActivityUtils.toast(getActivity(), s);
  }

  @Override
  public void onCheckSuccess() {
    // A valid code leads straight to submission, reusing the progress dialog that is still
    // showing.
    getPresenter().submit(loading);
  }
}

/*
 * Runs the second step of a bank-card identity check: it shows the user's mobile number, sends an
 * SMS code, checks the typed code and then submits it. fetchData asks the presenter for the first
 * code. A tap on btn_next checks the code, onCheckSuccess shows a progress dialog and submits, and
 * finishActivity closes the flow. isCounting and timerSubscribe are shared between startCount and
 * the click handler so that tv_code cannot request a new code while the countdown is running.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import android.os.Bundle;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.identification.CardIdentificationActivity;
import com.ralvelor.smartcity.features.identification.presenter.CardIdentification2Presenter;
import com.ralvelor.smartcity.features.identification.view.ICardIdentification2View;
import com.ralvelor.smartcity.utils.StringUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 银联卡实名认证第二步
 */
public class CardIdentification2Fragment extends BaseMvpFragment<ICardIdentification2View, CardIdentification2Presenter> implements ICardIdentification2View {


    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.et_valid_date)
    EditText etValidDate;
    @BindView(R.id.btn_next)
    Button btnNext;

    SweetAlertDialog sweetAlertDialog;

    private Subscription timerSubscribe;

    private boolean isCounting;

    @Override
    public CardIdentification2Presenter createPresenter() {
        return new CardIdentification2Presenter();
    }

    @Override
    protected void initialize() {
        setAnalySysEventTitle("银联卡实名认证-第二步");
        sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        // The mobile number is read a second time on the next line, so both reads must return the
        // same value or the highlight will be misaligned.
        SpannableString sp = new SpannableString("验证信息已经发送至：" + PersonInfoUtil.getUserInfo().getMobile() + ",  请注意查收");
        // The prefix before the number is 10 characters long, so the highlight starts at index 10.
        // For an 11-digit mobile it covers indices 10 to 21, which is exactly the number.
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 10, 10 + PersonInfoUtil.getUserInfo().getMobile().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMsg.setText(sp);
        setSomeOnClickListeners(btnNext, tvCode);
        // Tells the host activity's step indicator that this is step index 1. Any other host skips
        // this.
        if (getActivity() instanceof CardIdentificationActivity) {
            ((CardIdentificationActivity) getActivity()).getPresenter().currentStepChange(1);
        }

        etValidDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled whenever the field is non-empty, including whitespace
                // only. The trim only happens later, in dealClickAction.
                if (s.toString().length()>0){
                    btnNext.setEnabled(true);
                }else {
                    btnNext.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_card_identification2;
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.tv_code:
                // Taps are ignored while the 60-second countdown runs, which stops repeated code
                // requests.
                if (!isCounting) {
                    getPresenter().sendCode();
                }
                break;
            case R.id.btn_next:
                // The code is checked against the mobile number currently stored in
                // PersonInfoUtil, not against a value entered on this screen.
                getPresenter().checkSmsCode(PersonInfoUtil.getUserInfo().getMobile(), etValidDate.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void fetchData() {
        // Requests a code without waiting for a tap on tv_code.
        getPresenter().sendCode();
    }

    @Override
    public void finishActivity() {
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
        }
        getPresenter().getUserInfo();
        // Opens the status screen before this activity finishes. The caller receives result code
        // 20002.
        ARouter.getInstance().build("/ui/identification_status").navigation();
        getActivity().setResult(20002);
        getActivity().finish();
    }

    @Override
    public void showMsg(String msg) {
        ActivityUtils.toast(getActivity(), msg);
    }

    @Override
    public Bundle getForm() {
        // Returns the host activity's launch extras, so the form data comes from whoever started
        // the activity.
        return getActivity().getIntent().getExtras();
    }

    @Override
    public void startCount() {
        tvCode.setText("60 s");
        isCounting = true;
        // Cancels any running countdown first, so two timers never write to tv_code at once.
        if (timerSubscribe != null && !timerSubscribe.isUnsubscribed()) {
            timerSubscribe.unsubscribe();
        }
        // interval emits 0, 1, … once per second and take(60) stops it after 60 ticks. Updates are
        // moved to the main thread because they touch views.
        timerSubscribe = Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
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
                    public void onNext(Long o) {
                        // The first tick arrives after 1 s and shows "59 s", and the last tick (o
                        // = 59) shows "0 s". onCompleted then restores the label.
                        tvCode.setText((59 - o) + " s");
                    }


                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer write to views after the fragment is
        // destroyed.
        if (timerSubscribe != null && !timerSubscribe.isUnsubscribed()) {
            timerSubscribe.unsubscribe();
        }
    }

    @Override
    public void showMsg(int resId) {
        ActivityUtils.toast(getActivity(), resId);
    }

    @Override
    public void finishLoading() {
        if (sweetAlertDialog != null) {
            sweetAlertDialog.dismiss();
        }
    }

    @Override
    public void onNetError() {
        ActivityUtils.toast(getActivity(), R.string.network_error);
    }

    @Override
    public void onCheckSuccess() {
        // The dialog stays visible during submit and is dismissed in finishLoading or
        // finishActivity.
        if (sweetAlertDialog != null) {
            sweetAlertDialog.show();
        }
        getPresenter().submit(StringUtils.getText(etValidDate));
    }

    @Override
    public void onGetSmsSuccess() {
        CustomToast.showToast(getActivity(),"验证码发送成功");
    }
}

/*
 * Runs the second, SMS-code step of an identification flow. It shows which mobile number the code
 * went to, lets the user type the code, and blocks resending during a 60-second countdown. Button
 * clicks go to SocialIdentification2Presenter, which answers through the view callbacks.
 * nextFargment checks the code against the logged-in user's mobile. onCheckSuccess shows a
 * progress dialog and asks for the TEFP result using the name and ID from the host activity's
 * intent. onUploadDataSuccess closes the dialog, awards points, refreshes the user info and
 * finishes the activity.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyTencentResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.FaceRecognizedResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.MvpFragment;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.entity.PointRulesBean;
import com.ralvelor.smartcity.features.identification.TEFPIdentificationActivity;
import com.ralvelor.smartcity.features.identification.presenter.SocialIdentification2Presenter;
import com.ralvelor.smartcity.features.identification.view.ISocialIdentification2View;
import com.ralvelor.smartcity.features.jifen.JiFenUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TEFPIdentification2Fragment extends MvpFragment<ISocialIdentification2View, SocialIdentification2Presenter> implements ISocialIdentification2View {
    public static final String TAG = "TEFPIdentification2Fragment";
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_valid_date)
    EditText etValidDate;
    /**
     * True from startCount until the countdown completes or fails; while it is set, taps on
     * tv_code do not request a new code.
     */
    private boolean isCounting;
    /**
     * Progress dialog created in initialize and shown by onCheckSuccess. It is dismissed by
     * onErrorLoading on the error path and again on the upload-success path.
     */
    private SweetAlertDialog loadingDialog;
    /**
     * Filled from the host activity's intent extras in onCheckSuccess, just before the TEFP result
     * request.
     */
    private String name;
    private String cardId;

    @Override
    public SocialIdentification2Presenter createPresenter() {
        return new SocialIdentification2Presenter();
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }


    @Override
    protected void initialize() {
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        // The prefix "验证信息已经发送至：" is exactly 10 characters, so the span below starts at index 10
        // and covers only the mobile number. For an 11-digit number it spans indices 10 to 21.
        SpannableString spannableString = new SpannableString("验证信息已经发送至：" + PersonInfoUtil.getUserInfo().getMobile() + ",  请注意查收");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 10, 10 + PersonInfoUtil.getUserInfo().getMobile().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMsg.setText(spannableString);
        // Both views report their clicks to dealClickAction.
        setSomeOnClickListeners(btnNext, tvCode);

        FragmentActivity activity = getActivity();
        // Only a TEFPIdentificationActivity host gets the step index; with any other host the step
        // indicator is left unchanged.
        if (activity instanceof TEFPIdentificationActivity) {
            ((TEFPIdentificationActivity) activity).getPresenter().currentStepChange(1);
        }

        etValidDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next is enabled for any non-empty text, including spaces only; trimming happens
                // only when the value is read on click.
                String text = s.toString();
                if (text.length() > 0) {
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
    protected int provideLayoutResourceID() {
        return R.layout.fragment_face_identification2;
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // The trimmed code goes to the presenter, which decides whether to continue to
                // nextFargment.
                getPresenter().nextStep(etValidDate.getText().toString().trim());
                break;

            case R.id.tv_code:
                // Ignores resend taps while the countdown from the previous send is still running.
                if (!isCounting) {
                    getPresenter().sendCode();
                }
                break;
        }

    }

    @Override
    protected void fetchData() {
        // Requests a code as soon as data is fetched, so the user does not have to tap tv_code
        // first.
        getPresenter().sendCode();
    }

    @Override
    public void nextFargment() {
        // Verifies the typed code against the mobile number the code was sent to, taken from
        // PersonInfoUtil, not from any field on screen.
        getPresenter().checkSmsCode(PersonInfoUtil.getUserInfo().getMobile(), etValidDate.getText().toString().trim());
    }

    @Override
    public void showMsg(String msg) {
        ActivityUtils.toast(getActivity(), msg);
    }

    @Override
    public void showMsg(int resId) {
        ActivityUtils.toast(getActivity(), resId);
    }

    @Override
    public void onErrorLoading() {
        // Also called from onUploadDataSuccess, so it serves both the failure path and the success
        // path for closing the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onGetFaceSuccess(FaceCertifyTencentResponseEntity entity) {

    }

    @Override
    public void onGetSocailSuccess(FaceRecognizedResponseEntity entity) {

    }

    @Override
    public void onCheckSuccess() {
        // The dialog stays up through the getTEFPResult request until onErrorLoading or
        // onUploadDataSuccess dismisses it.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Name and card ID come from extras the host activity was started with, under its
        // EXTRA_NAME and EXTRA_ID keys.
        Bundle bundle = getActivity().getIntent().getExtras();
        name = bundle.getString(TEFPIdentificationActivity.EXTRA_NAME);
        cardId = bundle.getString(TEFPIdentificationActivity.EXTRA_ID);
        getPresenter().getTEFPResult(name, cardId);


    }

    @Override
    public void onGetSmsSuccess() {
        CustomToast.showToast(getActivity(), "验证码发送成功");
    }

    @Override
    public void startCount() {
        // The label starts at "60 s" at once, because the first interval tick arrives only after
        // one second.
        tvCode.setText("60 s");
        isCounting = true;
        // Cancels any countdown already running, so a second successful send restarts the timer
        // instead of running two timers on the same label.
        if (timerSubscribe != null && !timerSubscribe.isUnsubscribed()) {
            timerSubscribe.unsubscribe();
        }
        // interval emits 0, 1, 2, … once per second, and take(60) stops after the 60th tick.
        // observeOn moves delivery to the main thread so the views can be updated.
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
                    public void onNext(Long second) {
                        // Shows 59 at tick 0 and 0 at tick 59, so the label counts 60, 59, … 0
                        // before onCompleted restores the "get code" text.
                        tvCode.setText((59 - second) + " s");
                    }
                });
    }

    /**
     * Holds the current countdown, so startCount can cancel it before restarting and onDestroy can
     * stop it.
     */
    private Subscription timerSubscribe;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they do not keep updating tvCode after the fragment is destroyed.
        if (timerSubscribe != null && !timerSubscribe.isUnsubscribed()) {
            timerSubscribe.unsubscribe();
        }
    }

    private void doSkip2Status() {
        // Awards the points for the certify rule from PointRulesBean. It then requests fresh user
        // info and closes the host activity with result code 20002.
        JiFenUtils jiFenUtils = new JiFenUtils();
        String ruleId = PointRulesBean.getCertifyBean().getRuleId();
        jiFenUtils.setUserPoints(ruleId, null, null);

        //更新用户状态
        getPresenter().getUserInfo();
        getActivity().setResult(20002);
        getActivity().finish();
    }


    @Override
    public void onUploadDataSuccess() {
        onErrorLoading();
        //更新界面和积分
        doSkip2Status();
    }
}

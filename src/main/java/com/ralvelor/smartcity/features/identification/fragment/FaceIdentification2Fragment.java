/*
 * Second step of face identification. It shows where the SMS code was sent and sends or re-sends
 * codes with a 60-second cooldown; once the code has been checked, it runs the camera-dependent
 * certification. Clicks and lifecycle calls go to FaceIdentification2Presenter, which answers
 * through IFaceIdentification2View methods such as startCount, onCheckSuccess and
 * onCertifySuccess. onCheckSuccess starts doFacePermission through
 * FaceIdentification2FragmentPermissionsDispatcher, and onRequestPermissionsResult hands the
 * system's answer back to that dispatcher. loadingDialog is created in initialize, shown before
 * certification, and dismissed on error, denial or success.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.alibaba.android.arouter.launcher.ARouter;

import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.uiframework.base.mvp.MvpFragment;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.identification.FaceIdentificationActivity;
import com.ralvelor.smartcity.features.identification.presenter.FaceIdentification2Presenter;
import com.ralvelor.smartcity.features.identification.view.IFaceIdentification2View;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.concurrent.TimeUnit;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Marks the class for the permissions dispatcher library;
 * FaceIdentification2FragmentPermissionsDispatcher calls the annotated methods below.
 */
@RuntimePermissions
public class FaceIdentification2Fragment extends MvpFragment<IFaceIdentification2View, FaceIdentification2Presenter> implements IFaceIdentification2View {

    public static final String TAG = "FaceIdentification2Fragment";

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_valid_date)
    EditText etValidDate;

    private SweetAlertDialog loadingDialog;
    /**
     * True while the countdown runs. It blocks repeat code requests from tv_code.
     */
    private boolean isCounting;
    /**
     * Subscription of the running countdown, kept so a restart or onDestroy can stop the earlier
     * ticks.
     */
    private Subscription timerSubscribe;

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_face_identification2;
    }

    @Override
    protected void initialize() {
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        // The prefix before the number is 10 characters long, which is why the span below starts
        // at index 10.
        SpannableString spannableString = new SpannableString("验证信息已经发送至：" + PersonInfoUtil.getUserInfo().getMobile() + ",  请注意查收");
        // Colors exactly the mobile number: for an 11-digit number the span covers indexes 10 to
        // 21, end exclusive.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 10, 10 + PersonInfoUtil.getUserInfo().getMobile().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMsg.setText(spannableString);

        setSomeOnClickListeners(btnNext, tvCode);


        FragmentActivity activity = getActivity();
        // Reports step index 1 to the host's presenter, but only when the host is a
        // FaceIdentificationActivity.
        if (activity instanceof FaceIdentificationActivity) {
            ((FaceIdentificationActivity) activity).getPresenter().currentStepChange(1);
        }


        etValidDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next stays disabled while the field is empty; whitespace-only input still
                // enables it, although the presenter later receives the trimmed text.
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
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                getPresenter().nextStep(etValidDate.getText().toString().trim());
                break;
            case R.id.tv_code:
                // Taps are ignored while the countdown runs, so this view sends at most one code
                // request per countdown.
                if (!isCounting) {
                    getPresenter().sendCode();
                }
                break;
        }
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected void fetchData() {
        // Sends the first code when MvpFragment asks for data, without needing a tap on tv_code.
        getPresenter().sendCode();
    }

    @Override
    public FaceIdentification2Presenter createPresenter() {
        return new FaceIdentification2Presenter();
    }

    @Override
    public void nextFargment() {
        // Checks the trimmed code the user typed against the stored user's mobile number.
        getPresenter().checkSmsCode(PersonInfoUtil.getUserInfo().getMobile(), etValidDate.getText().toString().trim());
    }


    @Override
    public void showMsg(String msg) {
        ActivityUtils.toast(getActivity(), msg);
    }

    @Override
    public void showMsg(int strId) {
        ActivityUtils.toast(getActivity(), strId);
    }

    @Override
    public void onErrorLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onCheckSuccess() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Certification needs camera and storage; the dispatcher runs doFacePermission directly
        // when both are granted, and otherwise only after the user allows them.
        FaceIdentification2FragmentPermissionsDispatcher.doFacePermissionWithPermissionCheck(this);
    }

    @Override
    public void onGetSmsSuccess() {
        CustomToast.showToast(getActivity(), "验证码发送成功");
    }

    @Override
    public void startCount() {
        isCounting = true;
        // Stops any earlier countdown so that two timers never write to tv_code at once.
        if (timerSubscribe != null && !timerSubscribe.isUnsubscribed()) {
            timerSubscribe.unsubscribe();
        }
        // Set immediately because the first interval tick arrives only after one second.
        tvCode.setText("60 s");
        // interval emits 0, 1, 2 and so on once per second, take(60) completes after 60 ticks, and
        // observeOn moves the label updates to the main thread.
        timerSubscribe = Observable.interval(1, TimeUnit.SECONDS).take(60).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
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
                // Tick 0 shows "59 s" and tick 59 shows "0 s"; onCompleted then restores the label
                // and clears isCounting.
                tvCode.setText((59 - aLong) + " s");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks so their observer no longer touches tvCode after the fragment is
        // destroyed.
        if (timerSubscribe != null && !timerSubscribe.isUnsubscribed()) {
            timerSubscribe.unsubscribe();
        }
    }

    /**
     * Refreshes the user info, opens the status screen and returns result code 20002 to the caller.
     */
    @Override
    public void onCertifySuccess() {
        // Dismisses the loading dialog that was shown before certification.
        onErrorLoading();
        getPresenter().getUserInfo();
        ARouter.getInstance().build("/ui/identification_status").navigation();
        // Set before finish, since the result is delivered when the activity finishes.
        getActivity().setResult(20002);
        getActivity().finish();
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doFacePermission() {
        loadingDialog.show();
        // The name and ID number come from the host activity's intent extras, under
        // FaceIdentificationActivity's keys.
        Bundle bundle = getActivity().getIntent().getExtras();
        String name = bundle.getString(FaceIdentificationActivity.EXTRA_NAME);
        String id = bundle.getString(FaceIdentificationActivity.EXTRA_ID);
        if (PersonInfoUtil.getUserInfo() == null) {
            return;
        }
        getPresenter().certifyCmcc(name, id);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher reacts only to its own request code, running doFacePermission or one of
        // the denial callbacks below.
        FaceIdentification2FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
                grantResults);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheShowRationale(PermissionRequest request) {
        // Passes the pending request on, so the tip can call proceed to ask the system again or
        // cancel to run ACacheOnPermissionDenied.
        PermissionTipUtils.showTips(getActivity(), request);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheOnNeverAskAgain() {
        // Certification will not run, so the loading dialog from onCheckSuccess is dismissed
        // before the tip_permisson text is shown.
        onErrorLoading();
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheOnPermissionDenied() {
        // Handles both a denial in the system dialog and a cancelled rationale, in the same way as
        // never ask again.
        onErrorLoading();
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }
}

/*
 * Runs the second identification step: the user enters an SMS code sent to the stored mobile
 * number, then a face check is run in Alipay and its result is reported. Taps and the data fetch
 * go to the presenter, and the view-interface callbacks carry the flow onward. onCheckSuccess
 * shows the loading dialog and goes through the storage and camera permission check to
 * doFacePermission. That method reads the name and ID from the host activity's intent and asks the
 * presenter to init Alipay. onAlipayInitSuccess opens the certify URL and keeps certifyId,
 * onResume reports on it once, and onUploadDataSuccess awards points and finishes the activity.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterAlipayInitResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.MvpFragment;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.entity.PointRulesBean;
import com.ralvelor.smartcity.features.identification.AlipayIdentificationActivity;
import com.ralvelor.smartcity.features.identification.presenter.AlipayIdentify2Presenter;
import com.ralvelor.smartcity.features.identification.view.IAlipayIdentify2View;
import com.ralvelor.smartcity.features.jifen.JiFenUtils;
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
 * This annotation pairs with the dispatcher class in this package, which calls the annotated
 * permission methods below directly, so they must keep package-level access.
 */
@RuntimePermissions
public class AlipayIdentification2Fragment extends MvpFragment<IAlipayIdentify2View, AlipayIdentify2Presenter> implements IAlipayIdentify2View {
    public static final String TAG = "AlipayIdentification2Fragment";

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_valid_date)
    EditText etValidDate;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Both are filled from the activity's intent extras in doFacePermission, and name is reused
     * when the Alipay result is reported in onResume.
     */
    private String name, cardId;
    /** The Alipay check opened and not yet asked for. */
    private String certifyId;

    private boolean isCounting;
    /**
     * Holds the running countdown so that a new startCount, or onDestroy, can stop it.
     */
    private Subscription timerSubscribe;
    private SweetAlertDialog loadingDialog;

    @Override
    public AlipayIdentify2Presenter createPresenter() {
        return new AlipayIdentify2Presenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_face_identification2;
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected void initialize() {
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        // The highlight starts at index 10 because the prefix before the number is ten characters
        // long. For an 11-digit mobile the span covers indices 10 to 21, which is the number
        // alone.
        SpannableString spannableString = new SpannableString(
                "验证信息已经发送至：" + PersonInfoUtil.getUserInfo().getMobile() + ",  请注意查收");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
                10, PersonInfoUtil.getUserInfo().getMobile().length() + 10,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMsg.setText(spannableString);

        setSomeOnClickListeners(btnNext, tvCode);
        // Tells the host activity's presenter that step 1 is now shown; under any other host
        // nothing is reported.
        FragmentActivity activity = getActivity();
        if (activity instanceof AlipayIdentificationActivity) {
            ((AlipayIdentificationActivity) activity).getPresenter().currentStepChange(1);
        }
        etValidDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The next button is enabled only while the field holds text. The length is
                // checked before trimming, so spaces alone enable it.
                if (charSequence.toString().length() > 0) {
                    btnNext.setEnabled(true);
                } else
                    btnNext.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.tv_code://获取短信验证码
                // Taps are ignored while isCounting is true. startCount sets it, and completion or
                // error clears it.
                if (!isCounting) {
                    getPresenter().sendCode();
                }
                break;
            case R.id.btn_next:
                // Passes the trimmed code to the presenter; nextFargment later checks the same
                // field against the current user's mobile.
                getPresenter().nextStep(etValidDate.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void fetchData() {
        // Requests a code the same way a tap on tv_code does, but without the isCounting guard.
        getPresenter().sendCode();
    }

    @Override
    public void nextFargment() {
        // Reads the code field again at call time, so the field's current contents are what gets
        // checked.
        getPresenter().checkSmsCode(PersonInfoUtil.getUserInfo().getMobile(), etValidDate.getText().toString().trim());
    }

    @Override
    public void showMsg(String msg) {
        ActivityUtils.toast(getActivity(), msg);
    }

    @Override
    public void showMsg(int resid) {
        ActivityUtils.toast(getActivity(), resid);
    }

    @Override
    public void onErrorLoading() {
        // Also serves as the common way to dismiss the loading dialog on the upload-success and
        // permission-refusal paths.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCheckSuccess() {
        // The dialog is shown before the permission check. It stays up until error, permission
        // denial, the no-qualification case or upload success dismisses it.
        if (loadingDialog != null)
            loadingDialog.show();
        AlipayIdentification2FragmentPermissionsDispatcher.doFacePermissionWithPermissionCheck(this);
    }

    @Override
    public void onGetSmsSuccess() {
        CustomToast.showToast(getActivity(), "验证码发送成功");
    }

    @Override
    public void startCount() {
        isCounting = true;
        // A countdown that is still running is stopped before a new one starts, so two timers
        // never write tvCode at once. Unsubscribing skips onCompleted, but isCounting is already
        // true here.
        if (timerSubscribe != null && !timerSubscribe.isUnsubscribed()) {
            timerSubscribe.unsubscribe();
        }
        tvCode.setText("60 s");
        // Ticks arrive every second, the first one second after subscribe, and take(60) ends the
        // stream after the 60th. The text reads 60 s at once, then 59 s for tick 0, down to 0 s
        // for tick 59. After that onCompleted restores the label. observeOn keeps the TextView
        // updates on the main thread.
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
                    public void onNext(Long aLong) {
                        tvCode.setText((59 - aLong) + " s");
                    }
                });
    }

    @Override
    public void onAlipayInitSuccess(RegisterAlipayInitResponseEntity response) {
        // A missing URL or ID means no check can be opened, so the dialog is dismissed and a
        // no-qualification toast is shown.
        if (TextUtils.isEmpty(response.getCertifyUrl())
                || TextUtils.isEmpty(response.getCertifyId())) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            CustomToast.showToast(getActivity(), "暂无查验资格");
        } else {
            JSONObject param = new JSONObject();
            param.put("url", response.getCertifyUrl());

            param.put("certifyId", response.getCertifyId());
            // The face check runs in Alipay at the certify URL; its result is asked for on return.
            certifyId = response.getCertifyId();
            // The URL is opened with ACTION_VIEW, so whichever app on the device handles it takes
            // over, and this fragment pauses until the user comes back.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.getCertifyUrl())));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // certifyId is null on resumes before any check is opened. It is cleared after one report,
        // so later resumes send nothing.
        if (certifyId != null) {
            getPresenter().updateSocialResult(name, certifyId, null, null);
            certifyId = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its observer no longer touches tvCode after the fragment is
        // destroyed.
        if (timerSubscribe != null && !timerSubscribe.isUnsubscribed()) {
            timerSubscribe.unsubscribe();
        }
    }

    private void doSkip2Status(){
        // Awards points under the certification rule and refreshes the user info. It then sets the
        // activity result before finish, so the caller receives it.
        JiFenUtils jiFenUtils = new JiFenUtils();
        jiFenUtils.setUserPoints(PointRulesBean.getCertifyBean().getRuleId(), null, null);
        getPresenter().getUserInfo();
        getActivity().setResult(20002);
        getActivity().finish();
    }

    @Override
    public void onUploadDataSuccess() {
        onErrorLoading();
        doSkip2Status();
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    void doFacePermission() {
        loadingDialog.show();
        // Reads the name and ID the host activity was started with. When no user info is stored,
        // it returns before asking the presenter.
        Bundle bundle = getActivity().getIntent().getExtras();
        name = bundle.getString(AlipayIdentificationActivity.EXTRA_NAME);
        cardId = bundle.getString(AlipayIdentificationActivity.EXTRA_ID);
        if (PersonInfoUtil.getUserInfo() == null) {
            return;
        }
        getPresenter().initAlipay(name, cardId);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    void ACacheShowRationale(PermissionRequest request) {
        PermissionTipUtils.showTips(getActivity(), request);
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    void ACacheOnNeverAskAgain() {
        onErrorLoading();
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    void ACacheOnPermissionDenied() {
        onErrorLoading();
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to the dispatcher, which acts only on its own request code.
        AlipayIdentification2FragmentPermissionsDispatcher.onRequestPermissionsResult(AlipayIdentification2Fragment.this, requestCode, grantResults);
    }
}

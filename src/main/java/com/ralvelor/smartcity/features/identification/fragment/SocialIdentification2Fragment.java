/*
 * Runs the SMS-code and face-verification step of identity certification. It requests a code on
 * load and shows a 60-second resend countdown. After the code is checked, it asks for camera and
 * storage permission, fetches face parameters and launches the face-verification SDK. As the view
 * half of an MVP pair, it forwards taps to SocialIdentification2Presenter and reacts to that
 * presenter's callbacks such as onCheckSuccess, onGetFaceSuccess and onUploadDataSuccess. orderNo
 * and nonceStr are stored when face parameters arrive and read back when the SDK finishes. One
 * loading dialog is shown for the permission and SDK stages and dismissed through onErrorLoading
 * on login failure, permission refusal and upload success.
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
import com.socks.library.KLog;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyTencentResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.FaceRecognizedResponseEntity;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.entity.PointRulesBean;
import com.ralvelor.smartcity.features.identification.TencentIdentificationActivity;
import com.ralvelor.smartcity.features.identification.presenter.SocialIdentification2Presenter;
import com.ralvelor.smartcity.features.identification.view.ISocialIdentification2View;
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

@RuntimePermissions
public class SocialIdentification2Fragment extends BaseMvpFragment<ISocialIdentification2View, SocialIdentification2Presenter> implements ISocialIdentification2View {

    /**
     * Used as the tag for the SDK login log messages below.
     */
    public final static String TAG = "FaceIdentification2Fragment";
    /**
     * Filled from the host activity's intent extras in doFacePermission and passed straight on to
     * getFaceId.
     */
    private String name, cardId;

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_valid_date)
    EditText etValidDate;

    /**
     * True from startCount until the countdown completes or errors; dealClickAction reads it to
     * block extra code requests.
     */
    private boolean isCounting;

    /**
     * Progress-style dialog created in initialize and shared by the permission, face-id and SDK
     * stages.
     */
    private SweetAlertDialog loadingDialog;


    //人脸识别SDK的licence
    String keyLicence = "YOUR_KEY_LICENCE";

    //腾讯云上申请的AppId
    String appId = "YOUR_APP_ID";

    //随机字符串
    String nonceStr = "";
    /**
     * Together with nonceStr, overwritten by each onGetFaceSuccess and read back in the SDK's
     * onFinish callback, so the result query uses the pair the SDK was started with.
     */
    String orderNo = "";//单次交易的订单号

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_face_identification2;
    }

    @Override
    public SocialIdentification2Presenter createPresenter() {
        return new SocialIdentification2Presenter();
    }

    @Override
    protected void initialize() {
        setAnalySysEventTitle("腾讯人脸认证-第二步");
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        // The stored user's mobile number is inserted between a fixed prefix and suffix.
        SpannableString spannableString = new SpannableString("验证信息已经发送至：" + PersonInfoUtil.getUserInfo().getMobile() + ",  请注意查收");
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorAccent));
        // The span starts at 10 because the prefix is 9 characters plus a full-width colon, so
        // only the number is coloured; an 11-digit mobile covers characters 10 up to 21.
        spannableString.setSpan(foregroundColorSpan, 10, 10 + PersonInfoUtil.getUserInfo().getMobile().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMsg.setText(spannableString);
        // Clicks on both views are handled in dealClickAction.
        setSomeOnClickListeners(btnNext, tvCode);

        FragmentActivity activity = getActivity();
        // Only when hosted by TencentIdentificationActivity, step 1 is reported to that activity's
        // presenter; under any other host nothing is reported.
        if (activity instanceof TencentIdentificationActivity) {
            ((TencentIdentificationActivity) activity).getPresenter().currentStepChange(1);
        }
        etValidDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next is enabled only while the code field holds at least one character; clearing
                // the field disables it again.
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
                // The trimmed code goes to the presenter's nextStep.
                getPresenter().nextStep(etValidDate.getText().toString().trim());
                break;
            case R.id.tv_code:
                // While the countdown runs, taps on the code label do not request another SMS.
                // isCounting is set in startCount and cleared on completion or error.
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
        // Asks for an SMS code when the base fragment fetches its data, so the first code is sent
        // without a tap on tvCode.
        getPresenter().sendCode();
    }

    @Override
    public void nextFargment() {
        // Checks the entered, trimmed code against the stored user's mobile number.
        getPresenter().checkSmsCode(PersonInfoUtil.getUserInfo().getMobile(), etValidDate.getText().toString().trim());
    }


    //start  腾讯云身份的认证

    /**
     * 启动腾讯云的慧眼服务  进行人脸的识别
     *
     * @param mode：           云端验证模式，表示生成WbCloudFaceVerifyResult的score值的方式，目前提供：
     *                         FaceVerifyStatus.Mode.GRADE  标准活体模式，返回的活体分数字段，为活体与攻击相似度；
     *                         FaceVerifyStatus.Mode.COMPARE	人证比对模式，返回的活体分数字段，为系统对人证比对结果；
     * @param order:           单次交易的订单号
     * @param nonceStr:        随机字符串
     * @param sign:            用于校验参数的签名，由服务器生成
     * @param faceId:          服务器返回的faceId
     */
    public void openCloudFaceService(FaceVerifyStatus.Mode mode, final String order, final String nonceStr, String sign, String faceId) {
        // The SDK input is wrapped as a Serializable under the key "inputData", with faceId,
        // order, appId, the version string "1.0.0", the nonce, the user id, sign, mode and licence
        // passed in that constructor order.
        Bundle inputData = new Bundle();
        inputData.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData(
                faceId,
                order,
                appId,
                "1.0.0",
                nonceStr,
                PersonInfoUtil.getUserInfo().getUserId(),
                sign,
                mode,
                keyLicence
        ));

        /** 初始化SDK：
         *  context:上下文
         *  inputData:SDK初始化所需凭证数据
         *  loginListener：登录监听
         */
        WbCloudFaceVerifySdk.getInstance().initSdk(getActivity(), inputData, new WbCloudFaceVerifyLoginListener() {
            // The face page is started only after SDK login succeeds; a failed login goes to
            // onLoginFailed instead.
            @Override
            public void onLoginSuccess() {
                /**
                 *  启动刷脸页面：
                 *  context：       上下文
                 *  faceVerifyResultListener：监听
                 */
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(getActivity(), new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        // The qualified this.nonceStr reads the field, which the parameter of the
                        // same name hides. Both fields were set in onGetFaceSuccess just before
                        // this flow began. The outcome is then fetched through the presenter, and
                        // the SDK is released afterwards.
                        getPresenter().getTencentResult(SocialIdentification2Fragment.this.nonceStr, orderNo);

                        //释放SDK资源
                        WbCloudFaceVerifySdk.getInstance().release();
                    }

                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                // The reason is shown only for a non-null error, but the loading dialog is
                // dismissed either way.
                if (error != null) {
                    CustomToast.showToast(getActivity(), error.getReason());
                }
                onErrorLoading();
                if (error != null) {
                    KLog.d(TAG, "登录失败！" + "domain=" + error.getDomain() + " ;code= " + error.getCode() + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                } else {
                    KLog.e(TAG, "sdk返回error为空！");
                }
            }
        });
    }

    @Override
    public void showMsg(String msg) {
        ActivityUtils.toast(getActivity(), msg);
    }

    @Override
    public void showMsg(int msgRes) {
        ActivityUtils.toast(getActivity(), msgRes);
    }

    @Override
    public void onErrorLoading() {
        // Also used on the success path: onUploadDataSuccess calls it before leaving the screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCheckSuccess() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The dialog is shown first, then the dispatcher either calls doFacePermission at once
        // when both permissions are held or starts the request flow.
        SocialIdentification2FragmentPermissionsDispatcher.doFacePermissionWithPermissionCheck(SocialIdentification2Fragment.this);
    }

    @Override
    public void onGetSmsSuccess() {
        CustomToast.showToast(getActivity(), "验证码发送成功");
    }

    @Override
    public void onGetSocailSuccess(FaceRecognizedResponseEntity entity) {
    }

    @Override
    public void startCount() {
        // The label shows "60 s" immediately because the first interval tick arrives only after
        // one second.
        tvCode.setText("60 s");
        isCounting = true;
        // A running countdown is cancelled before a new one starts, so two timers never write to
        // tvCode at once.
        if (timerSubscribe != null && !timerSubscribe.isUnsubscribed()) {
            timerSubscribe.unsubscribe();
        }
        // take(60) emits ticks 0 through 59, and onNext shows 59 minus the tick, so the label runs
        // 60, 59, … 0; onCompleted then restores the default text after about 60 seconds.
        timerSubscribe = Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Exceptions raised while updating tvCode are swallowed here and in the
                        // other two callbacks, so they never leave the timer.
                        try {
                            isCounting = false;
                            tvCode.setText(R.string.get_valid_code);
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            isCounting = false;
                            tvCode.setText(R.string.get_valid_code);
                            e.printStackTrace();
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onNext(Long integer) {
                        try {
                            tvCode.setText((59 - integer) + " s");
                        } catch (Exception ignored) {

                        }
                    }
                });
    }

    /**
     * Shared by startCount, which replaces it, and onDestroy, which cancels it.
     */
    private Subscription timerSubscribe;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no more ticks reach tvCode once the fragment is destroyed.
        if (timerSubscribe != null && !timerSubscribe.isUnsubscribed()) {
            timerSubscribe.unsubscribe();
        }
    }

    /**
     * Awards points under the certification rule id, asks the presenter to refresh user info,
     * opens the status route, then sets result 20002 before finish so the calling activity
     * receives it.
     */
    private void doSkip2Status() {
        new JiFenUtils().setUserPoints(PointRulesBean.getCertifyBean().getRuleId(), null, null);
        getPresenter().getUserInfo();
        ARouter.getInstance().build("/ui/identification_status").navigation();
        getActivity().setResult(20002);
        getActivity().finish();
    }

    @Override
    public void onUploadDataSuccess() {
        // The dialog is dismissed before the activity finishes.
        onErrorLoading();
        doSkip2Status();
    }

    /**
     * 从后台获取的faceId换起腾讯的人脸认证SDK
     *
     * @param entity 后台返回的认证参数
     */
    @Override
    public void onGetFaceSuccess(FaceCertifyTencentResponseEntity entity) {
        //单次交易的订单号
        orderNo = entity.getOrderNo();
        //随机字符串
        nonceStr = entity.getNonceStr();
        // sign and faceId are only passed through to the SDK input.
        String sign = entity.getSign();
        String faceId = entity.getFaceId();
        // The fields were assigned just above, so these arguments match what onFinish reads later.
        openCloudFaceService(FaceVerifyStatus.Mode.GRADE, orderNo, nonceStr, sign, faceId);
    }

    //end 腾讯云身份的认证

    @NeedsPermission({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    })
    void doFacePermission() {
        // Shown here as well because this method can also run straight from the permission result
        // callback.
        loadingDialog.show();
        Bundle bundle = getActivity().getIntent().getExtras();
        // Both values are read from the host activity's intent extras under the keys
        // TencentIdentificationActivity defines.
        name = bundle.getString(TencentIdentificationActivity.EXTRA_NAME);
        cardId = bundle.getString(TencentIdentificationActivity.EXTRA_ID);
        // The face-id request is made only when user info is stored.
        if (null == PersonInfoUtil.getUserInfo()) {
            return;
        }
        getPresenter().getFaceId(name, cardId);
    }

    @OnShowRationale({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    })
    void ACacheShowRationale(PermissionRequest request) {
        // The request given here re-asks for both permissions on proceed and routes to
        // ACacheOnPermissionDenied on cancel.
        PermissionTipUtils.showTips(getActivity(), request);
    }

    @OnNeverAskAgain({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    })
    void ACacheOnNeverAskAgain() {
        // Both refusal handlers dismiss the dialog and show the same permission tip.
        onErrorLoading();
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    })
    void ACacheOnPermissionDenied() {
        onErrorLoading();
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        SocialIdentification2FragmentPermissionsDispatcher.onRequestPermissionsResult(SocialIdentification2Fragment.this, requestCode, grantResults);
    }
}

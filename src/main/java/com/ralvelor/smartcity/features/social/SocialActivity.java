/*
 * Decides whether the user can start social security face verification and routes them
 * accordingly, showing a progress dialog while it waits. On creation it calls the validate-certify
 * use case. If the backend says recognition is not possible, it opens the returned history page
 * and closes. Otherwise it goes through the runtime permission dispatcher for storage and camera
 * before requesting face recognition data. Failures, denials and empty responses end in
 * onBackPressed, which dismisses the dialog if it is showing and finishes the activity. The
 * dispatcher calls back into the annotated package-private methods, so their names and signatures
 * must stay in step with it.
 */
package com.ralvelor.smartcity.features.social;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.FaceRecognizResultRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.FaceRecognizeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.FaceRecognizedResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.SocialfaceValidateResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.FaceRecoginzeValidateCertifyUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.FaceRecoginzedResultUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.FaceRecoginzedUseCase;
import com.ralvelor.platform.uiframework.base.activity.SuperBaseActivity;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.view.CustomToast;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 *  社保卡相关的 Activity
 */
@Route(path = "/ui/social_face")
@RuntimePermissions
public class SocialActivity extends SuperBaseActivity {

    /**
     * Created in onCreate before any request starts, so the callbacks find it set; it is shared by
     * the history branch and onBackPressed.
     */
    SweetAlertDialog sweetAlertDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_social);

        // Progress dialog stays up while the eligibility check runs. It is dismissed on the
        // history-URL branch and whenever the screen closes through onBackPressed.
        sweetAlertDialog=new SweetAlertDialog(this,SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.show();

        // Tapping the content area cancels the whole flow through onBackPressed; analytics
        // tracking runs afterwards, and its errors are ignored.
        findViewById(R.id.fl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {
                }
            }
        });

        // Started last, so the dialog and the click handler are in place before any callback can
        // arrive.
        doFaceValidate();
    }

    /**
     * 判断是否可以直接拉起认证
     */
    private void doFaceValidate() {
        BaseRequestEntity entity = new BaseRequestEntity();
        FaceRecoginzeValidateCertifyUseCase validateCertifyUseCase = new FaceRecoginzeValidateCertifyUseCase(new HomeRepositoyImp());
        validateCertifyUseCase.subscribe(new BaseObserver<BaseResponse<SocialfaceValidateResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<SocialfaceValidateResponseEntity> response) {
                // Only a canRecognize value of exactly "0" takes the history branch; any other
                // value, including null, continues to the permission check.
                if("0".equals(response.getResult().getCanRecognize())){
                    if(sweetAlertDialog!=null){
                        sweetAlertDialog.dismiss();
                    }
                    // The history URL is handed to the H5 interceptor with the title 认证记录, and
                    // this screen finishes right after without going through onBackPressed, since
                    // the dialog was just dismissed.
                    H5SkipInterceptor h5SkipInterceptor=new H5SkipInterceptor();
                    h5SkipInterceptor.interceptor(response.getResult().getHistoryUrl(),"认证记录");
                    finish();
                }else {
                    // This does not open the camera directly: the dispatcher runs
                    // doOpenCameraImage at once only if both permissions are already granted, and
                    // otherwise shows a rationale or asks the system first.
                    SocialActivityPermissionsDispatcher.doOpenCameraImageWithPermissionCheck(SocialActivity.this);
                }

            }

            @Override
            public void onError(Throwable e) {
                // As in doOpenCameraImage: a failed check closes the screen and its spinner.
                super.onError(e);
                onBackPressed();
            }
        } ,entity);
    }

    /**
     * 上传认证结果
     *
     * @param certifyId
     * @param resultStatus
     */
    private void doUploadResult(String certifyId, String resultStatus) {
        FaceRecognizResultRequestEntity entity = new FaceRecognizResultRequestEntity();
        entity.setCertifyId(certifyId);
        entity.setResultStatus(resultStatus);
        FaceRecoginzedResultUseCase validateCertifyUseCase = new FaceRecoginzedResultUseCase(new HomeRepositoyImp());
        validateCertifyUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {

            }
        } ,entity);
    }

    /**
     * Both permissions are requested as one group, so refusing either one counts as a denial.
     */
    @NeedsPermission({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    })
    void doOpenCameraImage() {
        // The request entity is sent without any fields set; the reply is checked for a URL and a
        // business number.
        FaceRecognizeRequestEntity entity = new FaceRecognizeRequestEntity();
        FaceRecoginzedUseCase faceRecoginzedUseCase =new FaceRecoginzedUseCase(new HomeRepositoyImp());
        faceRecoginzedUseCase.subscribe(new BaseObserver<BaseResponse<FaceRecognizedResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<FaceRecognizedResponseEntity> response) {
                // If either the URL or the biz number is empty, the user is told there is no
                // eligibility and the screen closes; TextUtils.isEmpty also treats null as empty.
                if(TextUtils.isEmpty(response.getResult().getUrl()) || TextUtils.isEmpty(response.getResult().getBizNo())){
                    CustomToast.showToast(SocialActivity.this,"暂无查验资格");
                    onBackPressed();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Keeps the base observer's error handling before closing the screen.
                super.onError(e);
                onBackPressed();
            }
        },entity);
    }

    @OnShowRationale({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    })
    void showRationaleCameraImage(PermissionRequest request) {
        // Shows an explanation with the pending request. Its proceed asks the system again, and
        // its cancel routes to onPermissionDeniedCameraImage.
        PermissionTipUtils.showTips(this, request);
    }

    @OnNeverAskAgain({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    })
    void onNeverAskCameraImage() {
        // Reached when the user has chosen never to be asked again, so the flow cannot continue
        // and the screen closes after the toast.
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
        onBackPressed();
    }

    @OnPermissionDenied({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    })
    void onPermissionDeniedCameraImage() {
        // Shows the same toast and exits the same way as the never-ask case; a later visit can
        // still prompt for the permissions again.
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
        onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The super call comes first; the dispatcher then acts only on its own request code and
        // ignores any other.
        SocialActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onBackPressed() {
        // The isShowing check skips dismissing a dialog that is no longer showing.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
        finish();
    }
}

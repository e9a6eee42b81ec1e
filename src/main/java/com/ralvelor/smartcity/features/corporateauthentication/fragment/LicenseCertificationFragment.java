/*
 * Handles the business-license photo step of corporate authentication: the user picks or shoots
 * one photo, which is compressed, uploaded, and then either passed to the entrusted-materials step
 * or submitted at once. Photo handling follows the same path as the identity-card step: a tap goes
 * through LicenseCertificationFragmentPermissionsDispatcher to the picker, onActivityResult
 * compresses the first image with Luban and uploads it, and onUploadSuccess stores picId and
 * enables btn_next. isHasNextStep reads extra_auth_type from the host intent and decides both the
 * button label and what btn_next does. A submission ends in onSubmitSuccess or
 * onLegalUserInfoSuccess, and each of them finishes the activity.
 */
package com.ralvelor.smartcity.features.corporateauthentication.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.bumptech.glide.Glide;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.legal.LegalCertifyRequestEntity;
import com.ralvelor.platform.uiframework.base.mvp.MvpFragment;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.corporateauthentication.CorporateAuthenticationActivity;
import com.ralvelor.smartcity.features.corporateauthentication.presenter.LicenseCertificationPresenter;
import com.ralvelor.smartcity.features.corporateauthentication.view.ILicenseCertificationView;
import com.ralvelor.smartcity.utils.PermissionTipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The annotation pairs this class with LicenseCertificationFragmentPermissionsDispatcher, which
 * calls the four annotated package-private methods by name.
 */
@RuntimePermissions
public class LicenseCertificationFragment extends MvpFragment<ILicenseCertificationView, LicenseCertificationPresenter> implements ILicenseCertificationView {
    public static final String TAG = "LicenseCertificationFragment";
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.rl_take_photo)
    RelativeLayout rl_take_photo;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tv_sample)
    TextView tv_sample;
    /**
     * Built once in initialize with TYPE_LICENSE in its arguments, and the same instance is reused
     * for every tap on tv_sample.
     */
    private SampleDialogFragment dialogFragment;
    private SweetAlertDialog loadingDialog;
    /**
     * Attachment id of the last uploaded license photo; it is null until onUploadSuccess, and
     * btn_next ignores taps while it is empty.
     */
    private String picId;

    @Override
    public LicenseCertificationPresenter createPresenter() {
        return new LicenseCertificationPresenter();
    }

    @Override
    protected void initialize() {
        // The dialog is created before any listener is attached, so the compression and upload
        // callbacks always find it.
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        setcurrentStep();
        initView();
        setSomeOnClickListeners(tv_sample, rl_take_photo, btn_next);
        initDialogFragment();
    }

    private void initView() {
        // Disabled until an upload sets picId; the label uses one text when another step follows
        // and a submit text when auth type "1" ends the flow here.
        btn_next.setEnabled(false);
        if (isHasNextStep()) {
            btn_next.setText("下一步");
        } else {
            btn_next.setText("提交");
        }
    }

    private void setcurrentStep() {
        // Reports step index 2 to the host presenter, but only when the host is
        // CorporateAuthenticationActivity.
        FragmentActivity activity = getActivity();
        if (activity instanceof CorporateAuthenticationActivity) {
            ((CorporateAuthenticationActivity) activity).getPresenter().currentStepChange(2);
        }
    }

    private void initDialogFragment() {
        dialogFragment = new SampleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SampleDialogFragment.TYPE_KEY, SampleDialogFragment.TYPE_LICENSE);
        dialogFragment.setArguments(bundle);
    }

    /**
     * Opens the single-photo picker with camera output in the image cache directory; the result
     * comes back under request code 104.
     */
    @NeedsPermission({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    void doACacheNeedsPermission() {
        File takePhotoDir = AppConstans.FilePath.getImageCacheFile(getActivity());
        Intent intent = new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(1)
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build();
        startActivityForResult(intent, 104);
    }

    /**
     * The tip UI decides whether to call request.proceed or request.cancel.
     */
    @OnShowRationale({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    void ACacheShowRationale(PermissionRequest request) {
        PermissionTipUtils.showTips(getActivity(), request);
    }

    /**
     * Never-ask-again and a plain denial show the same permission toast.
     */
    @OnNeverAskAgain({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    void ACacheOnNeverAskAgain() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    void ACacheOnPermissionDenied() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher needs this forwarding to match request code 26 and open the picker or
        // report the denial.
        LicenseCertificationFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing here.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            List<String> selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            // Only the first selected path is compressed; an empty list shows no dialog and
            // uploads nothing.
            if (selectedPhotos.size() > 0) {
                loadingDialog.show();
                //图片压缩
                Luban.with(getActivity())
                        .load(selectedPhotos.get(0))
                        .ignoreBy(500)
                        .setTargetDir(AppConstans.FilePath.getImageCacheFile(getActivity()).getPath())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Empty paths and any path ending in .gif, in any letter case, are
                                // excluded from compression.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {}

                            @Override
                            public void onSuccess(File file) {
                                Glide.with(getActivity())
                                        .load(file)
                                        .into(iv_pic);
                                List<File> fileList = new ArrayList<>();
                                fileList.add(file);
                                getPresenter().uploadFile(fileList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure picId keeps its previous value, so a license uploaded
                                // earlier can still be submitted.
                                loadingDialog.dismiss();
                                ActivityUtils.toast(getActivity(), "图片压缩失败");
                            }
                        }).launch();
            }
        }
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_license_certification;
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.tv_sample:
                // Both checks stop a repeated tap from adding the same dialog instance again while
                // it is already attached; it is shown through the host activity's
                // getFragmentManager, so the host must be CorporateAuthenticationActivity.
                if (!dialogFragment.isAdded() && !dialogFragment.isVisible()) {
                    dialogFragment.show(((CorporateAuthenticationActivity) getActivity()).getFragmentManager(), "LicenseCertificationFragment");
                }
                break;
            case R.id.rl_take_photo:
                // The picker opens only after the dispatcher has confirmed or requested the
                // permissions.
                LicenseCertificationFragmentPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(this);
                break;
            case R.id.btn_next:
                if (!TextUtils.isEmpty(picId)) {
                    // The license id is set on the entity from getExtras before branching; with a
                    // next step, the id also goes on the intent and the entrusted step opens,
                    // otherwise the dialog is shown and applyCertify submits the entity.
                    LegalCertifyRequestEntity requestEntity = ((CorporateAuthenticationActivity) getActivity()).getPresenter().getExtras(getActivity());
                    requestEntity.setAttachIdsLicense(picId);
                    if (isHasNextStep()) {
                        getActivity().getIntent().putExtra(CorporateAuthenticationActivity.EXTRA_PIC_LICENSE_IDS, picId);
                        nextFragment();
                    } else {
                        loadingDialog.show();
                        getPresenter().applyCertify(requestEntity);
                    }

                }
                break;
        }
    }

    private boolean isHasNextStep() {
        // Returns false only when extra_auth_type is exactly "1"; a missing extra yields null,
        // which TextUtils.equals treats as different, so the flow continues to the next step.
        return !TextUtils.equals(getActivity().getIntent().getStringExtra("extra_auth_type"), "1");
    }


    //转至授权委托书
    public void nextFragment() {
        // The entrusted step is added and this fragment hidden on the back stack, so going back
        // shows this page with its photo and picId intact.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, new EntrustedMaterialsFragment(), "EntrustedMaterialsFragment");
        transaction.hide(this);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onUploadSuccess(String attachId) {
        // A later upload replaces the earlier id, and the button becomes usable once any id is
        // present.
        this.picId = attachId;
        btn_next.setEnabled(true);
        loadingDialog.dismiss();
    }

    @Override
    public void onDialogCancel() {
        // Guards the case where initialize has not yet created the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Ends the whole authentication flow by finishing the host activity.
        getActivity().finish();
    }

    @Override
    public void onLegalUserInfoSuccess() {
        // The progress dialog is closed if it exists, and then the host activity is finished.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        getActivity().finish();
    }
}

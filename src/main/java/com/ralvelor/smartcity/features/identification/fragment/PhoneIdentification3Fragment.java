/*
 * Runs the third step of manual real-name identification: the user takes or picks one photo, it is
 * compressed, previewed and then uploaded through the presenter. A successful upload stores the
 * returned picture id and enables Next. Pressing Next writes that id into the host activity's
 * intent and moves to step four. The compression callbacks and the presenter callbacks share
 * loadingDialog and picId. loadingDialog is created in fetchData, which must have run before a
 * photo result arrives.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.bumptech.glide.Glide;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.identification.PhoneIdentificationActivity;
import com.ralvelor.smartcity.features.identification.presenter.PhoneIdentification3Presenter;
import com.ralvelor.smartcity.features.identification.view.IPhoneIdentification3View;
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
 * Its permission-annotated methods are called by
 * PhoneIdentification3FragmentPermissionsDispatcher, which decides which one applies.
 */
@RuntimePermissions
public class PhoneIdentification3Fragment extends BaseMvpFragment<IPhoneIdentification3View, PhoneIdentification3Presenter> implements IPhoneIdentification3View {

    public static final String TAG = "PhoneIdentification3Fragment";
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rl_scan_id_card)
    RelativeLayout rlScanIdCard;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;

    private SweetAlertDialog loadingDialog;
    /**
     * Id returned by the upload; it stays null until onUploadSuccess, and while it is empty Next
     * does nothing.
     */
    private String picId;

    @Override
    public PhoneIdentification3Presenter createPresenter() {
        return new PhoneIdentification3Presenter();
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected void initialize() {
        //打点
        setAnalySysEventTitle("人工实名认证-第三步");

        setSomeOnClickListeners(btnNext, rlScanIdCard);

        // Reports step index 2 (step two reports 1) to the activity's presenter, but only when
        // hosted by PhoneIdentificationActivity.
        FragmentActivity activity = getActivity();
        if (activity instanceof PhoneIdentificationActivity) {
            ((PhoneIdentificationActivity) activity).getPresenter().currentStepChange(2);
        }
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                // A click before any successful upload is ignored, so the flow cannot advance
                // without a picture id.
                if (!TextUtils.isEmpty(picId)) {
                    nextFargment();
                    // Kept in the host activity's intent under EXTRA_PIC_IDS, the same way step
                    // two keeps the issuer and date, so later steps can read it.
                    getActivity().getIntent().putExtra(PhoneIdentificationActivity.EXTRA_PIC_IDS,picId);
                }

                break;
            case R.id.rl_scan_id_card:
                // Goes through the dispatcher so the picker opens only once both permissions are
                // granted.
                PhoneIdentification3FragmentPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(PhoneIdentification3Fragment.this);
                break;
        }
    }



    @Override
    protected void fetchData() {
        // onActivityResult and onUploadSuccess call this dialog without a null check, so they
        // depend on it being created here first.
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_phone_identification3;
    }

    public void nextFargment() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The back-stack entry lets Back undo this transaction and return to step three.
        fragmentTransaction.replace(R.id.fl_content, new PhoneIdentification4Fragment(), "PhoneIdentification4Fragment");
        fragmentTransaction.hide(this);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doACacheNeedsPermission() {
        File takePhotoDir = AppConstans.FilePath.getImageCacheFile(getActivity());

        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(1)
                .selectedPhotos(null)
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, PhoneIdentificationActivity.RQ_PIC_PHONE_3);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheShowRationale(final PermissionRequest request) {
        PermissionTipUtils.showTips(getActivity(), request);
    }


    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheOnNeverAskAgain() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheOnPermissionDenied() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher can match its own request code and run the right handler.
        PhoneIdentification3FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this fragment's request code with RESULT_OK is handled; a cancelled picker leaves
        // picId and the preview unchanged.
        if (requestCode == PhoneIdentificationActivity.RQ_PIC_PHONE_3 && resultCode == Activity.RESULT_OK) {
            List<String> photos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);

            // An empty selection is ignored. Luban skips compressing images of 100 KB or less
            // (ignoreBy) and writes its output into the image cache directory.
            if(photos.size() > 0){
                // Shown before compression starts; a compression error, onUploadSuccess and
                // onDialogCancel dismiss it.
                loadingDialog.show();
                //压缩 上传图片到服务器
                Luban.with(getActivity())
                        .load(photos.get(0))
                        .ignoreBy(100)
                        .setTargetDir(AppConstans.FilePath.getImageCacheFile(getActivity()).getPath())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Returns false for empty paths and for GIFs (matched
                                // case-insensitively), so Luban does not compress them.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The preview appears as soon as compression finishes, before the
                                // upload completes.
                                Glide.with(getActivity()).load(file).into(iv_pic);
                                // 压缩成功后上传压缩后的图片文件
                                List<File> fileList = new ArrayList<>();
                                fileList.add(file);
                                // The outcome arrives through onUploadSuccess or onDialogCancel,
                                // and the loading dialog stays open until then.
                                getPresenter().uploadFile(fileList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // No upload follows a compression error, so the dialog shown
                                // before compression is closed here.
                                loadingDialog.dismiss();
                                ActivityUtils.toast(getActivity(), "图片压缩失败");
                            }
                        }).launch();//启动压缩

            }
        }
    }

    @Override
    public void onUploadSuccess(String picId) {
        // Overwrites any id from an earlier upload, so only the latest uploaded picture is passed
        // on.
        this.picId = picId;
        btnNext.setEnabled(true);
        loadingDialog.dismiss();
    }

    @Override
    public void onDialogCancel() {
        // Checked for null because the presenter can call this before fetchData has created the
        // dialog.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }
}

/*
 * Runs the step of corporate authentication where the user supplies one photo of the commission
 * document, then submits the whole application. Tapping the photo area goes through
 * EntrustedMaterialsFragmentPermissionsDispatcher, which opens the picker only once both camera
 * and storage permissions are granted. The chosen image comes back under request code 104; it is
 * compressed with Luban, previewed, and uploaded through the presenter. onUploadSuccess stores the
 * returned id in picId and enables the next button. Tapping next adds that id to the request built
 * by the host activity's presenter and submits it, and a successful result finishes the host
 * activity.
 */
package com.ralvelor.smartcity.features.corporateauthentication.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.ralvelor.smartcity.features.corporateauthentication.presenter.EntrustedMaterialsPresenter;
import com.ralvelor.smartcity.features.corporateauthentication.view.IEntrustedMaterialsView;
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
 * 委托办理材料
 */
@RuntimePermissions
public class EntrustedMaterialsFragment extends MvpFragment<IEntrustedMaterialsView, EntrustedMaterialsPresenter> implements IEntrustedMaterialsView {
    /**
     * Used as the fragment-manager tag when the sample dialog is shown.
     */
    public static final String TAG = "EntrustedMaterialsFragment";
    @BindView(R.id.rl_take_photo)
    RelativeLayout rl_take_photo;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.tv_sample)
    TextView tv_sample;
    /**
     * Built once in initialize and reused on every tap of the sample link.
     */
    private SampleDialogFragment dialogFragment;
    /**
     * Null until an upload succeeds; btn_next only submits when it is non-empty, and a later
     * upload replaces it.
     */
    private String picId;
    private LegalCertifyRequestEntity requestEntity;
    /**
     * Progress dialog shown while compressing and uploading and again while submitting; it is
     * hidden on upload success, on compression error, in onDialogCancel and in
     * onLegalUserInfoSuccess.
     */
    private SweetAlertDialog loadingDialog;

    @Override
    public EntrustedMaterialsPresenter createPresenter() {
        return new EntrustedMaterialsPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_authorizer_authentication;
    }

    /**
     * Creates the loading dialog before the listeners are set, so click handlers and callbacks can
     * use it. The step bar is only moved to step 3 when the host is a
     * CorporateAuthenticationActivity.
     */
    @Override
    protected void initialize() {
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        if (getActivity() instanceof CorporateAuthenticationActivity) {
            ((CorporateAuthenticationActivity) getActivity()).getPresenter().currentStepChange(3);//更新步骤栏为当前步骤
        }
        setSomeOnClickListeners(tv_sample, rl_take_photo, btn_next);
        initDialogFragment();
        btn_next.setEnabled(false);//默认下一步不可点击
    }

    /**
     * The TYPE_PROXY argument tells SampleDialogFragment which sample to display.
     */
    private void initDialogFragment() {
        dialogFragment = new SampleDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SampleDialogFragment.TYPE_KEY, SampleDialogFragment.TYPE_PROXY);
        dialogFragment.setArguments(bundle);
    }

    //获得拍照权限后选取图片
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doACacheNeedsPermission() {
        // Camera shots go to the image cache directory, the same directory later used as Luban's
        // output folder.
        File takePhotoDir = AppConstans.FilePath.getImageCacheFile(getActivity());
        Intent intent = new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(1) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        //选取图片
        startActivityForResult(intent, 104);
    }

    /**
     * The PermissionRequest passed to the tips helper lets it either proceed with the system
     * prompt or cancel, which leads to ACacheOnPermissionDenied.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheShowRationale(PermissionRequest request) {
        PermissionTipUtils.showTips(getActivity(), request);
    }

    /**
     * Both the never-ask-again path and the plain denial show the same toast.
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheOnNeverAskAgain() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheOnPermissionDenied() {
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
    }

    /**
     * Forwarding to the dispatcher is required; without it a grant given at the system prompt
     * would never open the picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EntrustedMaterialsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and is ignored, so the loading dialog is
        // not shown.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 104:
                    List<String> originImgPaths = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
                    // An empty selection does nothing; with maxChooseCount(1) only the first path
                    // is ever used.
                    if (originImgPaths.size() > 0) {
                        loadingDialog.show();//显示loading
                        //压缩图片
                        Luban.with(getActivity())
                                .load(originImgPaths.get(0))
                                .ignoreBy(500)//忽略不压缩的大小
                                .setTargetDir(AppConstans.FilePath.getImageCacheFile(getActivity()).getPath())//设置压缩后文件存储位置
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        // Paths that are empty or end in .gif, in any letter case,
                                        // fail the predicate, so Luban skips compressing them and
                                        // hands back the original file.
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        // 压缩开始前调用
                                    }

                                    // The loading dialog stays visible here and is dismissed only
                                    // in onUploadSuccess, so the preview appears before the upload
                                    // result is known.
                                    @Override
                                    public void onSuccess(File file) {
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        Glide.with(getActivity()).load(file).into(iv_pic);
                                        List<File> files = new ArrayList<>();
                                        files.add(file);
                                        getPresenter().uploadFile(files);//调用上传接口
                                    }

                                    // On failure no upload starts, and picId keeps its earlier
                                    // value.
                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        loadingDialog.dismiss();//隐藏loading
                                        ActivityUtils.toast(getActivity(), "图片压缩失败");

                                    }
                                }).launch();    //启动压缩
                    }
                    break;
            }

        }
    }

    /**
     * Nothing is loaded when the fragment is shown, and forceFetchData returning false does not
     * ask for a reload.
     */
    @Override
    protected void fetchData() {

    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.tv_sample:
                // The guard keeps repeated taps from adding the same dialog fragment twice, which
                // would throw.
                if (!dialogFragment.isAdded() && !dialogFragment.isVisible()) {
                    dialogFragment.show(((CorporateAuthenticationActivity) getActivity()).getFragmentManager(), TAG);
                }
                break;
            case R.id.btn_next:
                // Without an uploaded picture id, the tap does nothing.
                if (!TextUtils.isEmpty(picId)) {
                    // The host activity's presenter builds the shared request from earlier steps;
                    // this step only adds the commission attachment id before submitting.
                    LegalCertifyRequestEntity extras = ((CorporateAuthenticationActivity) getActivity()).getPresenter().getExtras(getActivity());
                    extras.setAttachIdsCommission(picId);
                    loadingDialog.show();//显示loading
                    getPresenter().applyCertify(extras);
                }
                break;
            case R.id.rl_take_photo:
                // Opening the picker through the dispatcher means doACacheNeedsPermission runs
                // only with both permissions held.
                EntrustedMaterialsFragmentPermissionsDispatcher
                        .doACacheNeedsPermissionWithPermissionCheck(this);
                break;
        }
    }

    /**
     * Stores the id returned by the upload, enables the next button and hides the loading dialog.
     * A later upload overwrites the id.
     */
    @Override
    public void onUploadSuccess(String picId) {
        this.picId = picId;
        btn_next.setEnabled(true);//可以点击下一步
        loadingDialog.dismiss();//隐藏loading
    }

    /**
     * Hides the loading dialog, with a null check because this callback may arrive when no dialog
     * has been created.
     */
    @Override
    public void onDialogCancel() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();//对话框消失
        }
    }

    /**
     * A successful submission ends the whole authentication flow by closing the host activity.
     */
    @Override
    public void onSubmitSuccess() {
        getActivity().finish();
    }

    /**
     * Hides the loading dialog if there is one, then closes the host activity.
     */
    @Override
    public void onLegalUserInfoSuccess() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        getActivity().finish();
    }
}

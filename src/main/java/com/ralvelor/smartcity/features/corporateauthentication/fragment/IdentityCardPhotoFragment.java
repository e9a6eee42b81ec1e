/*
 * Lets the user pick or shoot one identity-card photo, compresses it, uploads it through the
 * presenter and lets the flow continue once an attachment id comes back. A tap on rl_take_photo
 * goes through IdentityCardPhotoFragmentPermissionsDispatcher, which calls doACacheNeedsPermission
 * to open the picker under request code 104. onActivityResult compresses the first selected image
 * with Luban, shows it in iv_pic and passes it to uploadFile. onUploadSuccess stores picId and
 * enables btn_next, and btn_next then puts picId on the host activity's intent and adds
 * LicenseCertificationFragment on top. loadingDialog is shared across these steps: it is shown
 * before compression and dismissed on compression error, on upload success or in onDialogCancel.
 */
package com.ralvelor.smartcity.features.corporateauthentication.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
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
import com.ralvelor.platform.uiframework.base.mvp.MvpFragment;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.features.corporateauthentication.CorporateAuthenticationActivity;
import com.ralvelor.smartcity.features.corporateauthentication.presenter.IdentityCardPhotoPresenter;
import com.ralvelor.smartcity.features.corporateauthentication.view.IIdentityCardPhotoView;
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
 * The annotation pairs this class with IdentityCardPhotoFragmentPermissionsDispatcher, which calls
 * the four annotated package-private methods below by name, so their names and signatures must
 * stay as they are.
 */
@RuntimePermissions
public class IdentityCardPhotoFragment extends MvpFragment<IIdentityCardPhotoView, IdentityCardPhotoPresenter> implements IIdentityCardPhotoView {
    public static final String TAG = "IdentityCardPhotoFragment";
    @BindView(R.id.rl_take_photo)
    RelativeLayout rl_take_photo;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.btn_next)
    Button btn_next;
    /**
     * Attachment id from the latest successful upload; it stays null until onUploadSuccess, and
     * btn_next does nothing while it is empty.
     */
    private String picId;
    /**
     * Created in initialize and shown before compression; after a successful compression it stays
     * open until the upload reports back through onUploadSuccess or onDialogCancel.
     */
    private SweetAlertDialog loadingDialog;

    @Override
    public IdentityCardPhotoPresenter createPresenter() {
        return new IdentityCardPhotoPresenter();
    }

    @Override
    protected void initialize() {
        setSomeOnClickListeners(rl_take_photo, btn_next);
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        // Step index 1 is reported only when the host is CorporateAuthenticationActivity; any
        // other host skips the step update.
        FragmentActivity activity = getActivity();
        if (activity instanceof CorporateAuthenticationActivity) {
            ((CorporateAuthenticationActivity) activity).getPresenter().currentStepChange(1);
        }
        // Next stays disabled until an upload has supplied picId.
        btn_next.setEnabled(false);
    }

    /**
     * Runs only once both storage and camera are granted; the picker allows a single photo with no
     * preselection, saves camera shots into the image cache directory, and answers under request
     * code 104, which onActivityResult matches.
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
     * Called when the system wants an explanation first; the tip UI then calls request.proceed to
     * ask again or request.cancel to count it as a denial.
     */
    @OnShowRationale({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    void ACacheShowRationale(PermissionRequest request) {
        PermissionTipUtils.showTips(getActivity(), request);
    }

    /**
     * A permanent refusal and a plain denial both end in the same permission toast, and the picker
     * is not opened.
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
        // Without this forwarding a granted permission would never open the picker, because the
        // dispatcher is what matches the request code and calls doACacheNeedsPermission.
        IdentityCardPhotoFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing here.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            // Only the first path is used, which matches the picker's single-photo limit set in
            // doACacheNeedsPermission.
            List<String> selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            // An empty selection shows no dialog and uploads nothing.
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
                                // The check is case-insensitive, so an empty path or one like
                                // scan.GIF is excluded from compression.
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
                                // uploadFile takes a list, so the single compressed file is
                                // wrapped in a one-element list.
                                List<File> fileList = new ArrayList<>();
                                fileList.add(file);
                                getPresenter().uploadFile(fileList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A compression failure leaves picId and btn_next unchanged, so an
                                // earlier successful upload still allows continuing.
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
        return R.layout.fragment_identity_card_photo;
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.rl_take_photo:
                // The picker is opened only through the dispatcher, which checks or requests the
                // permissions first.
                IdentityCardPhotoFragmentPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(this);
                break;
            case R.id.btn_next:
                // Taps are ignored until an upload has set picId; the id is handed to later steps
                // as an extra on the activity's intent.
                if (!TextUtils.isEmpty(picId)) {
                    getActivity().getIntent().putExtra(CorporateAuthenticationActivity.EXTRA_PIC_ID_IDS, picId);
                    nextFragment();
                }
                break;
        }
    }

    @Override
    public void onUploadSuccess(String attachId) {
        // A second upload replaces the first id, so the most recent photo is the one passed on.
        this.picId = attachId;
        btn_next.setEnabled(true);
        loadingDialog.dismiss();
    }

    @Override
    public void onDialogCancel() {
        // Guards the case where loadingDialog has not yet been created by initialize.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void nextFragment() {
        // The license step is added and this fragment only hidden, not replaced, so popping the
        // back stack shows this fragment again with its picture and picId still in place.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, new LicenseCertificationFragment(), LicenseCertificationFragment.TAG);
        transaction.hide(this);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}

package com.ralvelor.smartcity.features.identification.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.bumptech.glide.Glide;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.IDCardResponseEntity;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.features.identification.PhoneIdentificationActivity;
import com.ralvelor.smartcity.features.identification.presenter.PhoneIdentification2Presenter;
import com.ralvelor.smartcity.features.identification.view.IPhoneIdentification2View;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.utils.StringUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@RuntimePermissions
public class PhoneIdentification2Fragment extends BaseMvpFragment<IPhoneIdentification2View, PhoneIdentification2Presenter> implements IPhoneIdentification2View {

    public static final String TAG = "PhoneIdentification2Fragment";
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_issuer)
    EditText etIssuer;
    @BindView(R.id.et_valid_date)
    EditText etValidDate;
    @BindView(R.id.rl_scan_id_card)
    RelativeLayout rlScanIdCard;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;

    private SweetAlertDialog loadingDialog;

    @Override
    public PhoneIdentification2Presenter createPresenter() {
        return new PhoneIdentification2Presenter();
    }

    @Override
    protected void initialize() {

        //打点
        setAnalySysEventTitle("人工实名认证-第二步");

        setSomeOnClickListeners(btnNext, rlScanIdCard);

        FragmentActivity activity = getActivity();
        if (activity instanceof PhoneIdentificationActivity) {
            ((PhoneIdentificationActivity) activity).getPresenter().currentStepChange(1);
        }

        addEditTextChange(etIssuer, etValidDate);

    }

    private void addEditTextChange(EditText... editTexts) {
        etIssuer.setFilters(new InputFilter[]{new InputFilter() {

            //匹配非中文字符
            Pattern pattern = Pattern.compile("[^\\u4E00-\\u9FA5]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int destLength = dest.length();//原字符串长度
                int sourceLength = end - start;//输入字符串长度
                int keep = 50 - (destLength - (dend - dstart));
                if (keep <= 0) {
                    //已经达到长度上限，返回空字符串，不接受输入
                    return "";
                } else if (keep >= sourceLength) {
                    //未超出长度上限，输入的字符串可以全部输入
                    //这里需要判断输入的字符串是否匹配正则表达式
                    if (!pattern.matcher(source).find()) {
                        return null;//返回null表示接受输入的字符
                    }
                    CustomToast.showToast(getActivity(), "签发机关必须是中文");
                    //返回空字符串表示不接受输入的字符
                    return "";
                } else {
                    //超出长度上限，只截取能放下的部分接受输入
                    return source.subSequence(start, start + keep);
                }
            }
        }});

        etValidDate.setFilters(new InputFilter[]{new InputFilter() {

            //匹配基本多文种平面以外的字符（如表情符号）
            Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int destLength = dest.length();//原字符串长度
                int sourceLength = end - start;//输入字符串长度
                int keep = 21 - (destLength - (dend - dstart));
                if (keep <= 0) {
                    //已经达到长度上限，返回空字符串，不接受输入
                    return "";
                } else if (keep >= sourceLength) {
                    //未超出长度上限，输入的字符串可以全部输入
                    //这里需要判断输入的字符串是否匹配正则表达式
                    if (!pattern.matcher(source).find()) {
                        return null;//返回null表示接受输入的字符
                    }
                    //返回空字符串表示不接受输入的字符
                    return "";
                } else {
                    //超出长度上限，只截取能放下的部分接受输入
                    if (pattern.matcher(source).find()) {
                        return "";
                    }
                    return source.subSequence(start, start + keep);
                }
            }
        }});

        for (EditText editText : editTexts) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    changeNextBtn();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    private void changeNextBtn() {
        String issuer = etIssuer.getText().toString().trim();
        String validDate = etValidDate.getText().toString().trim();

        if (TextUtils.isEmpty(issuer) || TextUtils.isEmpty(validDate)) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                getPresenter().nextStep(StringUtils.getText(etIssuer), StringUtils.getText(etValidDate));

                break;
            case R.id.rl_scan_id_card:
                PhoneIdentification2FragmentPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(PhoneIdentification2Fragment.this);
                break;
        }
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_phone_identification2;
    }

    @Override
    protected void fetchData() {
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
    }

    @Override
    public void nextFargment() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_content, new PhoneIdentification3Fragment(), "PhoneIdentification3Fragment");
        fragmentTransaction.hide(this);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void saveIssuerAndDate() {
        getActivity().getIntent().putExtra(PhoneIdentificationActivity.EXTRA_ISSUER, StringUtils.getText(etIssuer));

        getActivity().getIntent().putExtra(PhoneIdentificationActivity.EXTRA_DATE, StringUtils.getText(etValidDate));
    }

    @Override
    public void showMsg(String msg) {
        ActivityUtils.toast(getActivity(), msg);
    }

    @Override
    public void showMsg(int resId) {
        ActivityUtils.toast(getActivity(), resId);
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
        startActivityForResult(photoPickerIntent, PhoneIdentificationActivity.RQ_PIC_PHONE_2);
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
        PhoneIdentification2FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PhoneIdentificationActivity.RQ_PIC_PHONE_2 && resultCode == Activity.RESULT_OK) {
            List<String> photos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);

            if(photos.size() > 0){

                //压缩图片后识别身份证
                Luban.with(getActivity())
                        .load(photos.get(0))
                        .ignoreBy(100)
                        .setTargetDir(AppConstans.FilePath.getImageCacheFile(getActivity()).getPath())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                Glide.with(getActivity()).load(file).into(iv_pic);

                                loadingDialog.show();
                                getPresenter().analyseCard(file.getPath());
                            }

                            @Override
                            public void onError(Throwable e) {
                                CustomToast.showToast(getActivity(), "图片不清晰，请手输");
                            }
                        }).launch();//启动压缩

            }

        }
    }

    @Override
    public void onAnalyzeCardSuccess(IDCardResponseEntity data) {
        loadingDialog.dismiss();
        if (data == null || TextUtils.isEmpty(data.getAuthority())
                || TextUtils.isEmpty(data.getDateOfIssue())
                ||TextUtils.isEmpty(data.getExpirationTime() )) {
            CustomToast.showToast(getActivity(), "图片不清晰，请手输");
            return;
        }
        try {
            etIssuer.setText(data.getAuthority());
            etIssuer.setSelection(etIssuer.getText().length());

            etValidDate.setText(data.getDateOfIssue() + "-" + data.getExpirationTime());
            etValidDate.setSelection(etValidDate.getText().toString().trim().length());
        } catch (Exception e) {

        }

    }

    @Override
    public void onAnalyzeCardFail(String error_msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        CustomToast.showToast(getActivity(), error_msg);
    }


    @Override
    public void onErrorLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}

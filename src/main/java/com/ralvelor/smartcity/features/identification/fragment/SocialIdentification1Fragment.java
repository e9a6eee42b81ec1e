package com.ralvelor.smartcity.features.identification.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.henley.safekeyboard.KeyboardEditTextTouchListener;
import com.henley.safekeyboard.SafeKeyboard;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.IDCardResponseEntity;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.identification.TencentIdentificationActivity;
import com.ralvelor.smartcity.features.identification.presenter.SocialIdentification1Presenter;
import com.ralvelor.smartcity.features.identification.view.ISocialIdentification1View;
import com.ralvelor.smartcity.utils.CheckStringUtils;
import com.ralvelor.smartcity.utils.EditTextTransInformation;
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
public class SocialIdentification1Fragment extends BaseMvpFragment<ISocialIdentification1View, SocialIdentification1Presenter> implements ISocialIdentification1View {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_no)
    EditText etIdNo;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_argee)
    TextView tv_argee;
    @BindView(R.id.rl_scan_id_card)
    RelativeLayout rlScanIdCard;
    private SweetAlertDialog loadingDialog;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.keyboardview)
    KeyboardView keyboardview;


    public static final String TAG = "SocialIdentification1Fragment";

    @Override
    public SocialIdentification1Presenter createPresenter() {
        return new SocialIdentification1Presenter();
    }


    @Override
    protected void initialize() {
        setAnalySysEventTitle("腾讯人脸认证-第一步");
        FragmentActivity activity = getActivity();
        if (activity instanceof TencentIdentificationActivity) {
            TencentIdentificationActivity identificationActivity = (TencentIdentificationActivity) activity;
            identificationActivity.getPresenter().currentStepChange(0);
        }
        setSomeOnClickListeners(btnNext, rlScanIdCard);
        etIdNo.setTransformationMethod(new EditTextTransInformation());
        addEditTextChange(etName, etIdNo);
        SafeKeyboard safeKeyboard = SafeKeyboard.newBuilder(getActivity())
                .setRandom(false).setUpperLetter(false).setEditText(etIdNo)
                .setKeyboardView(keyboardview).setKeyboardType(3).setKeyboardState(2).build();

        etIdNo.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard, 3));
        safeKeyboard.setOtherEdittext(etName);

        etName.setFilters(new InputFilter[]{new InputFilter() {
            Pattern emoji = Pattern.compile("[^\\u0000-\\uFFFF]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int destLen = dest.length();
                int sourceLen = end - start;
                int keep = 50 - (destLen - (dend - dstart));
                if (keep <= 0) {
                    return "";
                } else if (keep >= sourceLen) {
                    if (emoji.matcher(source).find()) {
                        return "";
                    }
                    return null; // use original
                } else {
                    if (emoji.matcher(source).find()) {
                        return "";
                    }
                    return source.subSequence(start, start + keep); // truncate to the remaining length
                }
            }
        }});

        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeNextBtn();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(buttonView,false);
                } catch (Throwable e) {
                    // tracking failures are ignored
                }
            }
        });
        initAgree();
    }

    private void initAgree() {
        SpannableString spannableString = new SpannableString("我已阅读并同意《人民数保用户认证协议》《人民数保用户隐私协议》");
        ClickableSpan userAgreement = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View view) {
                H5SkipInterceptor h5SkipInterceptor = new H5SkipInterceptor(getActivity());
                h5SkipInterceptor.interceptor("http://agreements.example/smartCity/H5/userAgreement/index.html#/user-agreement", "用户协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                } catch (Throwable e) {
                    // tracking failures are ignored
                }
            }
        };

        ClickableSpan privacyAgreement = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View view) {
                H5SkipInterceptor h5SkipInterceptor = new H5SkipInterceptor(getActivity());
                h5SkipInterceptor.interceptor("http://agreements.example/smartCity/H5/userAgreement/index.html#/privacy-agreement", "人民数保用户隐私协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                } catch (Throwable e) {
                    // tracking failures are ignored
                }
            }
        };
        spannableString.setSpan(userAgreement, 7, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyAgreement, 19, 31, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_argee.setText(spannableString);

        tv_argee.setMovementMethod(LinkMovementMethod.getInstance());
        tv_argee.setHighlightColor(getResources().getColor(R.color.transparent));
    }


    private void addEditTextChange(EditText... editTexts) {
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
        if (!TextUtils.isEmpty(etName.getText().toString().trim())
                && !TextUtils.isEmpty(etIdNo.getText().toString().trim())
                && cbAgree.isChecked()) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (!CheckStringUtils.personIdValidation(StringUtils.getUpperText(etIdNo))) {
                    CustomToast.showToast(getActivity(), "您输入的身份证有误");
                    return;
                }
                getPresenter().nextStep(StringUtils.getText(etName), StringUtils.getUpperText(etIdNo));
                break;
            case R.id.rl_scan_id_card:
                SocialIdentification1FragmentPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(this);
                break;
        }
    }

    @Override
    protected void fetchData() {
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
    }


    @Override
    protected boolean forceFetchData() {
        return false;
    }


    @Override
    public void nextFargment() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_content, new SocialIdentification2Fragment(), "FaceIdentification2Fragment");
        fragmentTransaction.hide(this);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void saveNameAndID() {
        getActivity().getIntent().putExtra(TencentIdentificationActivity.EXTRA_NAME, StringUtils.getText(etName));
        getActivity().getIntent().putExtra(TencentIdentificationActivity.EXTRA_ID, StringUtils.getUpperText(etIdNo));
    }

    @Override
    public void showMsg(String text) {
        CustomToast.showToast(getActivity(), text);
    }

    @Override
    public void showMsg(int resId) {
        ActivityUtils.toast(getActivity(), resId);
    }

    @Override
    public void onAnalyzeCardSuccess(IDCardResponseEntity response) {
        loadingDialog.dismiss();
        if (response == null || TextUtils.isEmpty(response.getId()) || TextUtils.isEmpty(response.getName())) {
            CustomToast.showToast(getActivity(), "图片不清晰，请手输");
        } else {
            etIdNo.setText(response.getId());
            etIdNo.setSelection(response.getId().length());
            etName.setText(response.getName());
            etName.setSelection(etName.getText().length());
        }
    }

    @Override
    public void onErrorLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doACacheNeedsPermission() {
        File takePhotoDir = AppConstans.FilePath.getImageCacheFile(getActivity());
        readIdImage(takePhotoDir);
    }

    /**
     * 打开图片选择器选取身份证照片
     *
     * @param takePhotoDir 拍照文件存放目录
     */
    private void readIdImage(File takePhotoDir) {
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(1)
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build();
        startActivityForResult(photoPickerIntent, TencentIdentificationActivity.RQ_PIC_PHONE_1);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void ACacheShowRationale(PermissionRequest request) {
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
        SocialIdentification1FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TencentIdentificationActivity.RQ_PIC_PHONE_1 && resultCode == Activity.RESULT_OK) {
            List<String> selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            if (selectedPhotos.size() > 0) {
                Luban.with(getActivity())
                        .load(selectedPhotos.get(0))                     //传入要压缩的图片
                        .ignoreBy(100)
                        .setTargetDir(AppConstans.FilePath.getImageCacheFile(getActivity()).getPath())                        //设置压缩后文件存储位置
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
                                loadingDialog.show();
                                Glide.with(getActivity()).load(file).into(iv_pic);
                                getPresenter().analyseCard(file.getPath());
                            }

                            @Override
                            public void onError(Throwable e) {
                                CustomToast.showToast(getActivity(), "图片不清晰，请手输");
                            }
                        }).launch();
            }
        }
    }

}

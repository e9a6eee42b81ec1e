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
import com.ralvelor.platform.uiframework.base.mvp.MvpFragment;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.identification.TEFPIdentificationActivity;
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
public class TEFPIdentification1Fragment extends MvpFragment<ISocialIdentification1View, SocialIdentification1Presenter>
        implements ISocialIdentification1View {

    public static final String TAG = TEFPIdentification1Fragment.class.getSimpleName();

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
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.keyboardview)
    KeyboardView keyboardview;
    private SweetAlertDialog loadingDialog;

    @Override
    public SocialIdentification1Presenter createPresenter() {
        return new SocialIdentification1Presenter();
    }

    @Override
    protected void initialize() {
        FragmentActivity activity = getActivity();
        if (activity instanceof TEFPIdentificationActivity) {
            TEFPIdentificationActivity presenterActivity = (TEFPIdentificationActivity) activity;
            presenterActivity.getPresenter().currentStepChange(0);
        }
        setSomeOnClickListeners(btnNext, rlScanIdCard);

        etIdNo.setTransformationMethod(new EditTextTransInformation());

        addEditTextChange(etName, etIdNo);

        SafeKeyboard keyboard = SafeKeyboard.newBuilder(getActivity())
                .setRandom(false).setUpperLetter(false).setEditText(etIdNo)
                .setKeyboardView(keyboardview).setKeyboardType(3)
                .setKeyboardState(2).build();
        etIdNo.setOnTouchListener(new KeyboardEditTextTouchListener(keyboard, 3));
        keyboard.setOtherEdittext(etName);


        etName.setFilters(new InputFilter[]{new InputFilter() {
            Pattern emoji = Pattern.compile("[^\\u0000-\\uFFFF]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int maxLen = 50;
                int keep = maxLen - (dest.length() - (dend - dstart));
                int inputLength = end - start;

                if (keep <= 0) {
                    return "";
                } else if (keep >= inputLength) {
                    if (emoji.matcher(source).find()) {
                        return "";
                    }
                    return null;
                } else {
                    if (emoji.matcher(source).find()) {
                        return "";
                    }
                    return source.subSequence(start, start + keep);
                }
            }
        }});

        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeNextBtn();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(buttonView, false);
                } catch (Throwable e) {
                }
            }
        });

        initAgree();
    }

    private void initAgree() {
        String first = "我已阅读并同意";
        String second = "《示例平台用户认证协议》";
        String three = "《示例平台用户隐私协议》";

        SpannableString spannableString = new SpannableString(first + second + three);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View view) {
                new H5SkipInterceptor(getActivity()).interceptor("http://app.example/smartCity/H5/userAgreement/index.html#/user-agreement", "用户协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {
                }
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);

                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View view) {
                new H5SkipInterceptor(getActivity()).interceptor("http://app.example/smartCity/H5/userAgreement/index.html#/privacy-agreement", "示例平台用户隐私协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {
                }
            }
        };

        spannableString.setSpan(clickableSpan1, first.length(), first.length() + second.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, first.length() + second.length(), first.length() + second.length() + three.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_argee.setText(spannableString);
        tv_argee.setMovementMethod(LinkMovementMethod.getInstance());
        tv_argee.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    private void addEditTextChange(EditText... views) {
        for (EditText editText : views) {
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
        if (!TextUtils.isEmpty(etName.getText().toString().trim()) && !TextUtils.isEmpty(etIdNo.getText().toString().trim()) && cbAgree.isChecked()) {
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
                TEFPIdentification1FragmentPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(this);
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
    protected int provideLayoutResourceID() {
        return R.layout.fragment_phone_identification1;
    }

    @Override
    public void nextFargment() {
        FragmentManager supportFragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        TEFPIdentification2Fragment secondFragment = new TEFPIdentification2Fragment();

        fragmentTransaction.add(R.id.fl_content, secondFragment, "TEFPIdentification2Fragment");
        fragmentTransaction.hide(this);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void saveNameAndID() {
        getActivity().getIntent().putExtra(TEFPIdentificationActivity.EXTRA_NAME, StringUtils.getText(etName));
        getActivity().getIntent().putExtra(TEFPIdentificationActivity.EXTRA_ID, StringUtils.getUpperText(etIdNo));
    }

    @Override
    public void showMsg(String msg) {
        CustomToast.showToast(getActivity(), msg);
    }

    @Override
    public void showMsg(int res) {
        ActivityUtils.toast(getActivity(), res);
    }

    @Override
    public void onAnalyzeCardSuccess(IDCardResponseEntity idCardEntity) {
        loadingDialog.dismiss();
        if (idCardEntity != null && !TextUtils.isEmpty(idCardEntity.getId()) && !TextUtils.isEmpty(idCardEntity.getName())) {
            etIdNo.setText(idCardEntity.getId());
            etIdNo.setSelection(idCardEntity.getId().length());

            etName.setText(idCardEntity.getName());
            etName.setSelection(etName.getText().length());
        } else {
            CustomToast.showToast(getActivity(), "图片不清晰，请手输");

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
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(1) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, TEFPIdentificationActivity.RQ_PIC_PHONE_1);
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
        TEFPIdentification1FragmentPermissionsDispatcher.onRequestPermissionsResult(TEFPIdentification1Fragment.this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TEFPIdentificationActivity.RQ_PIC_PHONE_1 && resultCode == Activity.RESULT_OK) {
            List<String> photos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            if (photos.size() > 0) {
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

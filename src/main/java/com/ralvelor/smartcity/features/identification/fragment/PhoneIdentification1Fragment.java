package com.ralvelor.smartcity.features.identification.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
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
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.identification.PhoneIdentificationActivity;
import com.ralvelor.smartcity.features.identification.presenter.PhoneIdentification1Presenter;
import com.ralvelor.smartcity.features.identification.view.IPhoneIdentification1View;
import com.ralvelor.smartcity.utils.CheckStringUtils;
import com.ralvelor.smartcity.utils.EditTextTransInformation;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.utils.StringUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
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
public class PhoneIdentification1Fragment extends BaseMvpFragment<IPhoneIdentification1View, PhoneIdentification1Presenter> implements IPhoneIdentification1View {

    public static final String TAG = "PhoneIdentification1Fragment";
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


    private SweetAlertDialog loadingDialog;
    @BindView(R.id.keyboardview)
    KeyboardView keyboardview;

    @Override
    public PhoneIdentification1Presenter createPresenter() {
        return new PhoneIdentification1Presenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_phone_identification1;
    }

    @Override
    protected void initialize() {
        setAnalySysEventTitle("人工实名认证-第一步");
        //更change 状态
        FragmentActivity activity = getActivity();
        if (activity instanceof PhoneIdentificationActivity) {
            PhoneIdentificationActivity phoneIdentificationActivity = (PhoneIdentificationActivity) activity;
            phoneIdentificationActivity.getPresenter().currentStepChange(0);
        }

        setSomeOnClickListeners(btnNext, rlScanIdCard);
        etIdNo.setTransformationMethod(new EditTextTransInformation());

        //添加textwatch
        addEditTextChange(etName, etIdNo);

        SafeKeyboard safeKeyBoard=   SafeKeyboard.newBuilder(getActivity())
                .setRandom(false)
                .setUpperLetter(false)
                .setEditText(etIdNo)
                .setKeyboardView(keyboardview)
                .setKeyboardType(3)
                .setKeyboardState(2).build();
        etIdNo.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyBoard,3));
        //设置其他edittaxt并创建安全键盘软引用
        safeKeyBoard.setOtherEdittext(etName);
        //更换姓名的过滤器
        etName.setFilters(new InputFilter[]{
                new InputFilter() {
                    Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]");//特殊字符

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end,
                                               Spanned dest, int dstart, int dend) {
                        int maxLen = 50;
                        int keep = maxLen - (dest.length() - (dend - dstart));
                        int sourceLength = end - start;
                        if (keep <= 0) {
                            return "";
                        } else if (keep >= sourceLength) {
                            Matcher matcher = pattern.matcher(source);
                            if (matcher.find()) {
                                return "";
                            } else {
                                return null; // keep original
                            }
                        } else {
                            if (pattern.matcher(source).find()) {
                                return "";
                            }
                            return source.subSequence(start, start + keep);
                        }
                    }
                }
        });
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeNextBtn();

                try {
																																																																																																																												ASMProbeHelp.getInstance().trackViewOnClick(buttonView,false);
																																																																																																																											} catch (Throwable e) {
                }
            }
        });


        initAgree();
    }

    private void initAgree() {
        String serviceName = "《人民数保用户认证协议》";
        String privateName = "《人民数保用户隐私协议》";
        String app = "我已阅读并同意";
        SpannableString spannableString = new SpannableString(app + serviceName + privateName);
        ClickableSpan clickableSpanService = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View widget) {
                new H5SkipInterceptor(getActivity()).interceptor("http://app.example/smartCity/H5/userAgreement/index.html#/user-agreement", "用户协议");

                try {
																																																																																																																														ASMProbeHelp.getInstance().trackViewOnClick(widget,false);
																																																																																																																													} catch (Throwable e) {
                }

            }
        };
        ClickableSpan clickableSpanPrivate = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View widget) {
                new H5SkipInterceptor(getActivity()).interceptor("http://app.example/smartCity/H5/userAgreement/index.html#/privacy-agreement", "人民数保用户隐私协议");

                try {
																																																																																																																														ASMProbeHelp.getInstance().trackViewOnClick(widget,false);
																																																																																																																													} catch (Throwable e) {
                }

            }
        };
        spannableString.setSpan(clickableSpanService, app.length(), app.length() + serviceName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpanPrivate, app.length() + serviceName.length(), app.length() + serviceName.length() + privateName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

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
        boolean incomplete = TextUtils.isEmpty(etName.getText().toString().trim())
                || TextUtils.isEmpty(etIdNo.getText().toString().trim())
                || !cbAgree.isChecked();
        if (incomplete) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                //格式验证
                String id = StringUtils.getText(etIdNo);
                boolean validPersonID = CheckStringUtils.personIdValidation(id);
                if (!validPersonID) {
                    CustomToast.showToast(getActivity(), "您输入的身份证有误");
                    return;
                }
                getPresenter().nextStep(StringUtils.getText(etName), StringUtils.getText(etIdNo).toUpperCase());
                break;
            case R.id.rl_scan_id_card:
                //权限判断
                PhoneIdentification1FragmentPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(this);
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
        //跳转
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.fl_content, new PhoneIdentification2Fragment(), "PhoneIdentification2Fragment");
        transaction.hide(this);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void saveNameAndID() {
        String name = StringUtils.getText(etName);
        String id = StringUtils.getUpperText(etIdNo);
        getActivity().getIntent().putExtra(PhoneIdentificationActivity.EXTRA_NAME, name);
        getActivity().getIntent().putExtra(PhoneIdentificationActivity.EXTRA_ID, id);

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
    public void onAnalyzeCardSuccess(IDCardResponseEntity idCardResponseEntity) {
        loadingDialog.dismiss();
        if (idCardResponseEntity != null && !TextUtils.isEmpty(idCardResponseEntity.getId()) && !TextUtils.isEmpty(idCardResponseEntity.getName())) {
            etIdNo.setText(idCardResponseEntity.getId());
            etIdNo.setSelection(idCardResponseEntity.getId().length());
            etName.setText(idCardResponseEntity.getName());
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
        //初始化拍照的保存地址
        File takePictureDir = AppConstans.FilePath.getImageCacheFile(getActivity());
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                .cameraFileDir(takePictureDir)
                .maxChooseCount(1)
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build();
        startActivityForResult(photoPickerIntent, PhoneIdentificationActivity.RQ_PIC_PHONE_1);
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
        PhoneIdentification1FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PhoneIdentificationActivity.RQ_PIC_PHONE_1 && resultCode == Activity.RESULT_OK) {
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
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                loadingDialog.show();
                                Glide.with(getActivity()).load(file).into(iv_pic);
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

}

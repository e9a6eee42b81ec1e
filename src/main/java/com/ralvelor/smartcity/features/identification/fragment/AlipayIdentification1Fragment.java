package com.ralvelor.smartcity.features.identification.fragment;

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

import com.alibaba.fastjson.JSONObject;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.henley.safekeyboard.KeyboardEditTextTouchListener;
import com.henley.safekeyboard.SafeKeyboard;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.IDCardResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterAlipayInitResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.MvpFragment;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.identification.AlipayIdentificationActivity;
import com.ralvelor.smartcity.features.identification.presenter.AlipayIdentify1Presenter;
import com.ralvelor.smartcity.features.identification.view.IAlipayIdentify1View;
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
public class AlipayIdentification1Fragment extends MvpFragment<IAlipayIdentify1View, AlipayIdentify1Presenter> implements IAlipayIdentify1View {
    public static final String TAG = "AlipayIdentification1Fragment";


    @BindView(R.id.tv_argee)
    TextView tv_argee;


    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_no)
    EditText etIdNo;
    @BindView(R.id.rl_scan_id_card)
    RelativeLayout rlScanIdCard;


    @BindView(R.id.keyboardview)
    KeyboardView keyboardview;

    private SweetAlertDialog loadingDialog;



    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_phone_identification1;
    }

    @Override
    public AlipayIdentify1Presenter createPresenter() {
        return new AlipayIdentify1Presenter();
    }

    @Override
    protected void initialize() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AlipayIdentificationActivity) {
            ((AlipayIdentificationActivity) activity).getPresenter().currentStepChange(0);
        }
        setSomeOnClickListeners(btnNext, rlScanIdCard);
        etIdNo.setTransformationMethod(new EditTextTransInformation());
        addEditTextChange(etName, etIdNo);
        final SafeKeyboard keyboard = SafeKeyboard.newBuilder(getActivity())
                .setRandom(false)
                .setUpperLetter(false)
                .setEditText(etIdNo)
                .setKeyboardView(keyboardview)
                .setKeyboardType(3)
                .setKeyboardState(2)
                .build();
        etIdNo.setOnTouchListener(new KeyboardEditTextTouchListener(keyboard, 3));
        keyboard.setOtherEdittext(etName);
        //限制名称最多50个字符，并过滤表情等补充字符
        etName.setFilters(new InputFilter[]{new InputFilter() {
            Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int keep = 50 - (dest.length() - (dend - dstart));
                int sourceLen = end - start;
                if (keep <= 0) {
                    return "";
                }
                if (keep >= sourceLen) {
                    Matcher matcher = pattern.matcher(source);
                    if (matcher.find()) {
                        return "";
                    }
                    return null;
                }
                if (pattern.matcher(source).find()) {
                    return "";
                }
                return source.subSequence(start, keep + start);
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
        String contestStr = "我已阅读并同意" + "《示例应用用户认证协议》" + "《示例应用用户隐私协议》";
        SpannableString spanString = new SpannableString(contestStr);

        ClickableSpan spanServerAgreement = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                new H5SkipInterceptor(getActivity()).interceptor("http://app.smartcity.example/smartCity/H5/userAgreement/index.html#/user-agreement", "用户协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
                } catch (Throwable e) {
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        };

        ClickableSpan spanPrivateAgreement = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                new H5SkipInterceptor(getActivity()).interceptor("http://app.smartcity.example/smartCity/H5/userAgreement/index.html#/privacy-agreement", "示例应用用户隐私协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
                } catch (Throwable e) {
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        };

        spanString.setSpan(spanServerAgreement, 7, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(spanPrivateAgreement, 19, 31, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_argee.setText(spanString);
        tv_argee.setMovementMethod(LinkMovementMethod.getInstance());
        tv_argee.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    private void addEditTextChange(EditText... editTexts) {
        for (EditText et : editTexts) {
            et.addTextChangedListener(new TextWatcher() {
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
        if (!TextUtils.isEmpty(etName.getText().toString().trim())//姓名
                && !TextUtils.isEmpty(etIdNo.getText().toString().trim())//身份证
                && cbAgree.isChecked()) {//已阅读并同意
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.btn_next://点击下一步
                if (!CheckStringUtils.personIdValidation(StringUtils.getUpperText(etIdNo))) {
                    CustomToast.showToast(getActivity(), "您输入的身份证有误");
                    return;
                }
                getPresenter().nextStep(StringUtils.getText(etName), StringUtils.getUpperText(etIdNo));
                break;
            case R.id.rl_scan_id_card:
                AlipayIdentification1FragmentPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(AlipayIdentification1Fragment.this);
                break;
        }
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected void fetchData() {
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
    }

    @Override
    public void nextFargment() {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        AlipayIdentification2Fragment alipayIdentification2Fragment = new AlipayIdentification2Fragment();
        fragmentTransaction.add(R.id.fl_content, alipayIdentification2Fragment, "AlipayIdentification2Fragment");
        fragmentTransaction.hide(AlipayIdentification1Fragment.this);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();


    }

    @Override
    public void saveNameAndID() {
        getActivity().getIntent().putExtra(AlipayIdentificationActivity.EXTRA_NAME, StringUtils.getText(etName));
        getActivity().getIntent().putExtra(AlipayIdentificationActivity.EXTRA_ID, StringUtils.getUpperText(etIdNo));
    }


    @Override
    public void showMsg(String msg) {
        CustomToast.showToast(getActivity(), msg);
    }

    @Override
    public void showMsg(int resID) {
        ActivityUtils.toast(getActivity(), resID);
    }

    @Override
    public void onAnalyzeCardSuccess(IDCardResponseEntity responseEntity) {
        loadingDialog.dismiss();
        if (responseEntity == null || TextUtils.isEmpty(responseEntity.getId())
                || TextUtils.isEmpty(responseEntity.getName())) {
            CustomToast.showToast(getActivity(), "图片不清晰，请手输");
            return;
        }

        etIdNo.setText(responseEntity.getId());
        etIdNo.setSelection(responseEntity.getId().length());
        etName.setText(responseEntity.getName());
        etName.setSelection(etName.getText().length());

    }




    @Override
    public void onErrorLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onAlipayInitSuccess(RegisterAlipayInitResponseEntity authAlipay) {
        if (TextUtils.isEmpty(authAlipay.getCertifyUrl()) || TextUtils.isEmpty(authAlipay.getCertifyId())) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            CustomToast.showToast(getActivity(), "暂无查验资格");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", authAlipay.getCertifyUrl());
        jsonObject.put("certifyId", authAlipay.getCertifyId());

    }


    @Override
    public void onUploadDataSuccess() {
        onErrorLoading();//dismiss loading dialog
        getPresenter().nextStep(StringUtils.getText(etName), StringUtils.getUpperText(etIdNo));
    }



    @NeedsPermission({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    void doACacheNeedsPermission() {
        File takePhotoDir = AppConstans.FilePath.getImageCacheFile(getActivity());
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(1) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, AlipayIdentificationActivity.RQ_PIC_PHONE_1);
    }


    @OnShowRationale({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    void ACacheShowRationale(final PermissionRequest request) {
        PermissionTipUtils.showTips(getActivity(), request);
    }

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
        AlipayIdentification1FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AlipayIdentificationActivity.RQ_PIC_PHONE_1 && resultCode == Activity.RESULT_OK) {
            List<String> selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            if (selectedPhotos.size() > 0) {
                Luban.with(getActivity())
                        .load(selectedPhotos.get(0))
                        .ignoreBy(500)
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
                                getPresenter().analyseCard(
                                        file.getPath());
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

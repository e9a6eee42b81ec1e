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
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.UnionCardResponseEntity;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.identification.CardIdentificationActivity;
import com.ralvelor.smartcity.features.identification.presenter.CardIdentification1Presenter;
import com.ralvelor.smartcity.features.identification.view.ICardIdentification1View;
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
public class CardIdentification1Fragment extends BaseMvpFragment<ICardIdentification1View, CardIdentification1Presenter> implements ICardIdentification1View {
    public final static String TAG = CardIdentification1Fragment.class.getSimpleName();
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.et_id_no)
    EditText etBankNo;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.rl_scan_bank_card)
    RelativeLayout rlScanBankCard;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;

    @BindView(R.id.tv_argee)
    TextView tv_argee;

    @BindView(R.id.keyboardview)
    KeyboardView keyboardview;

    private SweetAlertDialog loadingDialog;


    @Override
    public CardIdentification1Presenter createPresenter() {
        return new CardIdentification1Presenter();
    }

    @Override
    protected boolean forceFetchData() {
        return false;
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_card_identification1;
    }

    @Override
    protected void initialize() {
        setAnalySysEventTitle("银联卡实名认证-第一步");
        setSomeOnClickListeners(btnNext, rlScanBankCard,tv_argee);
        FragmentActivity activity = getActivity();
        if (activity instanceof CardIdentificationActivity) {
            ((CardIdentificationActivity) activity).getPresenter().currentStepChange(0);
        }
        etName.setFilters(new InputFilter[]{new InputFilter() {
            Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int keep = 50 - (dest.length() - (dend - dstart));
                int sourceLength = end - start;
                if (keep <= 0) {
                    return "";
                } else if (keep >= sourceLength) {
                    Matcher m = pattern.matcher(source);
                    if (m.find()) {
                        return "";
                    } else {
                        return null;
                    }
                } else {//EditText还剩容量，但是输入内容超出容量
                    Matcher m = pattern.matcher(source);
                    if (m.find()) {
                        return "";
                    }
                    return source.subSequence(start, start + keep);
                }
            }
        }});
        et_idcard.setTransformationMethod(new EditTextTransInformation());
        addEditTextChange(etName, etBankNo, et_idcard);
        SafeKeyboard keyboard = SafeKeyboard.newBuilder(getActivity())
                .setRandom(false)
                .setUpperLetter(false)
                .setEditText(etBankNo)
                .setKeyboardView(keyboardview)
                .setKeyboardType(1)
                .setKeyboardState(2)
                .build();
        etBankNo.setOnTouchListener(new KeyboardEditTextTouchListener(keyboard, 1));
        et_idcard.setOnTouchListener(new KeyboardEditTextTouchListener(keyboard, 3));
        keyboard.setOtherEdittext(etName);
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                changeNextBtn();
                try{ASMProbeHelp.getInstance().trackViewOnClick(compoundButton,false);}catch(Throwable e){}

            }
        });
        if ("1".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
            etName.setText(TextUtils.isEmpty(PersonInfoUtil.getUserInfo().getRealname()) ? "" : PersonInfoUtil.getUserInfo().getRealname());
            et_idcard.setText(TextUtils.isEmpty(PersonInfoUtil.getUserInfo().getCertificateNo()) ? "" : PersonInfoUtil.getUserInfo().getCertificateNo());
        }

        initAgree();
    }


    private void initAgree() {
        String agreement = "我已阅读并同意" + "《智慧城市用户认证协议》" + "《智慧城市用户隐私协议》";
        SpannableString spannableString = new SpannableString(agreement);
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去掉下划线
                ds.setColor(getResources().getColor(R.color.colorAccent));//指定颜色
            }

            @Override
            public void onClick(@NonNull View widget) {
                H5SkipInterceptor skipInterceptor = new H5SkipInterceptor(getActivity());
                skipInterceptor.interceptor("http://app.smartcity.example/smartCity/H5/userAgreement/index.html#/user-agreement", "用户协议");
                try{ASMProbeHelp.getInstance().trackViewOnClick(widget,false);}catch(Throwable e){}
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);//去掉下划线
                ds.setColor(getResources().getColor(R.color.colorAccent));//指定颜色
            }

            @Override
            public void onClick(@NonNull View widget) {
                H5SkipInterceptor skipInterceptor = new H5SkipInterceptor(getActivity());
                skipInterceptor.interceptor("http://app.smartcity.example/smartCity/H5/userAgreement/index.html#/privacy-agreement", "智慧城市用户隐私协议");
                try{ASMProbeHelp.getInstance().trackViewOnClick(widget,false);}catch(Throwable e){}
            }
        };
        spannableString.setSpan(agreementSpan,
                7,
                19,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan,
                19,
                31,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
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
        if (TextUtils.isEmpty(etName.getText().toString().trim())
                || TextUtils.isEmpty(etBankNo.getText().toString().trim()) ||
                TextUtils.isEmpty(et_idcard.getText().toString().trim()) ||
                !cbAgree.isChecked()) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }
    }


    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.rl_scan_bank_card:

                CardIdentification1FragmentPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(this);
                break;
            case R.id.btn_next:
                if (!CheckStringUtils.personIdValidation(StringUtils.getText(et_idcard))) {
                    CustomToast.showToast(getActivity(), "您输入的身份证有误");
                    return;
                }
                if (!CheckStringUtils.bankCardValidation(StringUtils.getText(etBankNo))) {
                    CustomToast.showToast(getActivity(), "您输入的银行卡有误");
                    return;
                }
                getActivity().getIntent().putExtra(CardIdentificationActivity.EXTRA_NAME, StringUtils.getText(etName));
                getActivity().getIntent().putExtra(CardIdentificationActivity.EXTRA_IDCARD, StringUtils.getUpperText(et_idcard));
                getActivity().getIntent().putExtra(CardIdentificationActivity.EXTRA_CARD, StringUtils.getText(etBankNo).toUpperCase());
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fl_content, new CardIdentification2Fragment());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
        }

    }

    @Override
    protected void fetchData() {
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
    }

    @Override
    public void onErrorLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onAnalyzeCardSuccess(UnionCardResponseEntity entity) {
        loadingDialog.dismiss();
        if (entity == null || TextUtils.isEmpty(entity.getCardNum()) || TextUtils.isEmpty(entity.getAttachIds())) {
            CustomToast.showToast(getActivity(), "图片不清晰，请手输");
            return;
        }
        etBankNo.setText(entity.getCardNum());
        getActivity().getIntent().putExtra(CardIdentificationActivity.EXTRA_CARDID, entity.getAttachIds());
    }

    @Override
    public void onAnalyzeCardFail(String message) {
        loadingDialog.dismiss();
        ActivityUtils.toast(getActivity(), message);
    }

    @Override
    public void onAnalyzeCardNetError() {
        loadingDialog.dismiss();
    }


    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doACacheNeedsPermission() {
        File takePhotoDir = AppConstans.FilePath.getImageCacheFile(getActivity());
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(getActivity()).cameraFileDir(takePhotoDir).maxChooseCount(1).selectedPhotos(null).pauseOnScroll(false).build();
        startActivityForResult(photoPickerIntent, 1001);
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
        CardIdentification1FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            final List<String> models = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            if (models.size() > 0) {
                Luban.with(getActivity()).load(models.get(0)).ignoreBy(100)
                        .setTargetDir(AppConstans.FilePath.getImageCacheFile(getActivity()).getPath())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        }).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        loadingDialog.show();
                        getPresenter().analyseCard(file.getPath());
                        Glide.with(getActivity()).load(file).into(iv_pic);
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

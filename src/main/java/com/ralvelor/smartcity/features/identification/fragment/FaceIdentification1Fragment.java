package com.ralvelor.smartcity.features.identification.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.support.annotation.NonNull;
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
import com.ralvelor.smartcity.features.identification.FaceIdentificationActivity;
import com.ralvelor.smartcity.features.identification.presenter.FaceIdentification1Presenter;
import com.ralvelor.smartcity.features.identification.view.IFaceIdentification1View;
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

/**
 * 人脸识别第一步
 */
@RuntimePermissions
public class FaceIdentification1Fragment extends MvpFragment<IFaceIdentification1View, FaceIdentification1Presenter>
    implements IFaceIdentification1View {


  public static final String TAG = "FaceIdentification1Fragment";
  @BindView(R.id.et_name)
  EditText etName;
  @BindView(R.id.et_id_no)
  EditText etIdNo;
  @BindView(R.id.cb_agree)
  CheckBox cbAgree;
  @BindView(R.id.tv_argee)
  TextView tv_argee;
  @BindView(R.id.btn_next)
  Button btnNext;
  @BindView(R.id.rl_scan_id_card)
  RelativeLayout rlScanIdCard;
  @BindView(R.id.iv_pic)
  ImageView iv_pic;

  private SweetAlertDialog loadingDialog;
  @BindView(R.id.keyboardview)
  KeyboardView keyboardview;

  @Override
  public FaceIdentification1Presenter createPresenter() {
    return new FaceIdentification1Presenter();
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
  protected void initialize() {
    if (getActivity() instanceof FaceIdentificationActivity) {
      ((FaceIdentificationActivity) getActivity()).getPresenter().currentStepChange(0);
    }
    setSomeOnClickListeners(btnNext, rlScanIdCard, tv_argee);
/**
 * 设置身份证自定义键盘
 */
    etIdNo.setTransformationMethod(new EditTextTransInformation());
    addEditTextChange(etName, etIdNo);
    SafeKeyboard safeKeyboard = SafeKeyboard.newBuilder((getActivity()))
            //                 是否随即排序
            .setRandom(false)
            //                 是否大写
            .setUpperLetter(false)
            //                 绑定EditText
            .setEditText(etIdNo)
            //                绑定KeyboardView
            .setKeyboardView(keyboardview)
            //                键盘类型
            .setKeyboardType(3)
            //                键盘状态
            .setKeyboardState(2)
            .build();

    etIdNo.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard, 3));
    safeKeyboard.setOtherEdittext(etName);
    etName.setFilters(new InputFilter[]{new InputFilter() {
      Pattern emoji = Pattern.compile("[^\\u0000-\\uFFFF]");
      @Override
      public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
        int keep = 50 - (dest.length() - (dend - dstart));
        int sourceLength = end - start;
        if (keep <= 0) {
          return "";
        }
if (keep >= sourceLength) {
             //长度足够时过滤表情字符
          if (emoji.matcher(source).find()) {
            return "";
          }
          return null;
        }
        if (emoji.matcher(source).find()) {
          return "";
        }
        return source.subSequence(start, keep + start);
      }
    }});
    cbAgree.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              /**
               * 点击该checkbox后触发
               * */
        changeNextBtn();

        try {
          ASMProbeHelp.getInstance().trackViewOnClick(buttonView,false);
        } catch (Throwable e) {
          // 统计失败不影响业务
        }
      }
    });
    initAgree();
  }

  /**
   * 人脸识别协议的点击事件
   */
  private void initAgree() {
    SpannableString spannableString =
        new SpannableString("我已阅读并同意" + "《人民数保用户认证协议》" + "《人民数保用户隐私协议》");
    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void updateDrawState(final @NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(getResources().getColor(R.color.colorAccent));
      }

      @Override
      public void onClick(final @NonNull View widget) {
        new H5SkipInterceptor(getActivity()).interceptor("http://app.smartcity.example/smartCity/H5/userAgreement/index.html#/user-agreement", "用户协议");
        try {
          ASMProbeHelp.getInstance().trackViewOnClick(widget,false);
        } catch (Throwable e) {
          // 统计失败不影响业务
        }
      }
    };
    ClickableSpan clickableSpan2 = new ClickableSpan() {
      @Override
      public void updateDrawState(final @NonNull TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(getResources().getColor(R.color.colorAccent));
      }

      @Override
      public void onClick(final @NonNull View widget) {
        new H5SkipInterceptor(getActivity()).interceptor("http://app.smartcity.example/smartCity/H5/userAgreement/index.html#/privacy-agreement", "人民数保用户隐私协议");
        try {
          ASMProbeHelp.getInstance().trackViewOnClick(widget,false);
        } catch (Throwable e) {
          // 统计失败不影响业务
        }
      }
    };
    spannableString.setSpan(clickableSpan, 7, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(clickableSpan2, 19, 31, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    tv_argee.setText(spannableString);
    tv_argee.setMovementMethod(LinkMovementMethod.getInstance());
    tv_argee.setHighlightColor(getResources().getColor(R.color.transparent));
  }

  /**
   * 判断姓名、身份证号两个输入框和复选按钮是否都输入信息，若均输入信息，则立即可进行下一步；否则，需完整输入信息才能点击下一步按钮
   */
  private void addEditTextChange(EditText... editText) {
    for (EditText et : editText) {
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

  /**
   * 设置下一步按钮的状态，可点击或不可点击
   */
  private void changeNextBtn() {
    if (TextUtils.isEmpty(etName.getText().toString().trim())
        || TextUtils.isEmpty(etIdNo.getText().toString().trim())
        || !cbAgree.isChecked()) {
      btnNext.setEnabled(false);
    } else {
      btnNext.setEnabled(true);
    }
  }

  /**
   * 点击事件
   */
  @Override
  protected void dealClickAction(View view) {
    switch (view.getId()) {
      case R.id.btn_next:
        /**
         * 点击第一个fragment界面的下一步按钮后触发
         */
        if (!CheckStringUtils
                .personIdValidation(StringUtils.getUpperText(etIdNo))) {
          CustomToast.showToast(getActivity(), "您输入的身份证有误");
        } else {
          getPresenter().nextStep(StringUtils.getText(etName), StringUtils.getUpperText(etIdNo));
        }
        break;
      case R.id.rl_scan_id_card:
        /**
         * 点击人脸识别的第一个界面的拍照按钮
         */
        FaceIdentification1FragmentPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(
            FaceIdentification1Fragment.this);
        break;
      case R.id.tv_argee:
        break;
    }
  }

  @Override
  protected void fetchData() {
    loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
  }

  @Override
  public void nextFargment() {
    FragmentTransaction ft = getFragmentManager().beginTransaction();
    ft.add(R.id.fl_content, new FaceIdentification2Fragment(), "FaceIdentification2Fragment");
    ft.hide(FaceIdentification1Fragment.this);
    ft.addToBackStack(null);
    ft.commit();
  }

  @Override
  public void saveNameAndID() {
    /**
     * 将姓名与身份证号以key-value的形式进行存储
     */
    getActivity().getIntent().putExtra(FaceIdentificationActivity.EXTRA_NAME, StringUtils.getText(etName));
    getActivity().getIntent().putExtra(FaceIdentificationActivity.EXTRA_ID, StringUtils.getUpperText(etIdNo));
  }

  @Override
  public void showMsg(String msg) {
    CustomToast.showToast(getActivity(), msg);
  }

  @Override
  public void showMsg(int resId) {
    ActivityUtils.toast(getActivity(), resId);
  }

  @Override
  public void onAnalyzeCardSuccess(IDCardResponseEntity responseEntity) {
    /**
     * 识别身份证图片成功后触发
     */
    loadingDialog.dismiss();
    if (responseEntity == null
        || TextUtils.isEmpty(responseEntity.getId())
        || TextUtils.isEmpty(responseEntity.getName())) {
      CustomToast.showToast(getActivity(), "图片不清晰，请手输");
    } else {
      etIdNo.setText(responseEntity.getId());
      etIdNo.setSelection(responseEntity.getId().length());

      etName.setText(responseEntity.getName());
      etName.setSelection(etName.getText().length());
    }
  }

  @Override
  public void onErrorLoading() {
    /**
     * 请求发生错误监听的时候
     */
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @NeedsPermission({ Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.CAMERA })
  void doACacheNeedsPermission() {
    /**
     * 以拍照的形式进行对图片进行处理
     */
    File takePhotoDir = AppConstans.FilePath.getImageCacheFile(getActivity());

startActivityForResult(
        new BGAPhotoPickerActivity.IntentBuilder(getActivity()).cameraFileDir(
            takePhotoDir)// 拍照后照片的存放目录
            .maxChooseCount(1)// 图片选择张数的最大值
            .selectedPhotos(null)// 当前已选中的图片路径集合
            .pauseOnScroll(false)// 是否在手指快速滑动的时候暂停加载图片
            .build(), FaceIdentificationActivity.RQ_PIC_PHONE_1);
  }

  @OnShowRationale({ Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.CAMERA })
  void ACacheShowRationale(final PermissionRequest request) {
    PermissionTipUtils.showTips(getActivity(), request);
  }

  @OnNeverAskAgain({ Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.CAMERA })
  void ACacheOnNeverAskAgain() {
    ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
  }

  @OnPermissionDenied({ Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.CAMERA })
  void ACacheOnPermissionDenied() {
    ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    FaceIdentification1FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
        grantResults);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == FaceIdentificationActivity.RQ_PIC_PHONE_1 && resultCode == Activity.RESULT_OK) {
      final List<String> selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);

      if (selectedPhotos.size() > 0) {
        /**
         * 使用鲁班工具进行图片的压缩
         */
        Luban.with(getActivity())
                .load(selectedPhotos.get(0))
                .ignoreBy(100)
                .setTargetDir((AppConstans.FilePath.getImageCacheFile(getActivity())).getPath())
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

                    Glide.with(getActivity())
                            .load(file)
                            .into(iv_pic);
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

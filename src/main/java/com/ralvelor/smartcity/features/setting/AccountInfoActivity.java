/*
 * Shows the signed-in user's account details and lets the user edit some of them. Every displayed
 * value is read from the cache returned by PersonInfoUtil.getUserInfo(). onResume and each
 * successful update ask the presenter for fresh info, and getUserInfoSuccess repaints from that
 * cache. Tapping a row does one of four things: opens the shared edit screen, opens address
 * management, shows a nation picker that saves through the presenter, or starts the avatar flow.
 * The avatar flow runs in order: a permission check through
 * AccountInfoActivityPermissionsDispatcher, the photo picker, a crop, an upload, and then
 * updateImg with the returned attachment id.
 */
package com.ralvelor.smartcity.features.setting;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.main.fragment.model.NationModel;
import com.ralvelor.smartcity.features.setting.presenter.AccountInfoPresenter;
import com.ralvelor.smartcity.features.setting.view.IAccountInfoView;
import com.ralvelor.smartcity.utils.AssetsUtils;
import com.ralvelor.smartcity.utils.FileCropUtil;
import com.ralvelor.smartcity.utils.GlideRoundTransform;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.utils.StringUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.io.File;
import java.io.IOException;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@Route(path = "/ui/account")
@RuntimePermissions
public class AccountInfoActivity extends BaseMvpActivity<IAccountInfoView, AccountInfoPresenter> implements IAccountInfoView {


    /**
     * AccountInfoActivity_ViewBinding assigns these fields directly, so they must stay
     * non-private. Each id must exist in activity_account_info, or binding throws.
     */
    @BindView(R.id.info_photo_rl)
    RelativeLayout infoPhotoRl;
    @BindView(R.id.rl_nickname)
    RelativeLayout rl_nickname;
    @BindView(R.id.rl_idcard)
    RelativeLayout rl_idcard;
    @BindView(R.id.rl_ggj)
    RelativeLayout rl_ggj;
    @BindView(R.id.rl_sheb)
    RelativeLayout rl_sheb;
    @BindView(R.id.rl_smk)
    RelativeLayout rl_smk;
    @BindView(R.id.rl_bank)
    RelativeLayout rl_bank;
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_real_name)
    TextView tv_real_name;
    @BindView(R.id.tv_mingzu)
    TextView tv_mingzu;
    @BindView(R.id.tv_lianxidizhi)
    TextView tv_lianxidizhi;
    @BindView(R.id.rl_mingzu)
    RelativeLayout rl_mingzu;
    @BindView(R.id.rl_youxiang)
    RelativeLayout rl_youxiang;
    @BindView(R.id.tv_youxiang)
    TextView tv_youxiang;
    @BindView(R.id.rl_suozaiqiye)
    RelativeLayout rl_suozaiqiye;
    @BindView(R.id.tv_suozaiqiye)
    TextView tv_suozaiqiye;
    @BindView(R.id.rl_jinjilianxi)
    RelativeLayout rl_jinjilianxi;
    @BindView(R.id.tv_jinjilianxi)
    TextView tv_jinjilianxi;
    @BindView(R.id.rl_jinjilianxi_phone)
    RelativeLayout rl_jinjilianxi_phone;
    @BindView(R.id.tv_jinjilianxi_phone)
    TextView tv_jinjilianxi_phone;

    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_idcard)
    TextView tv_idcard;
    @BindView(R.id.tv_bankcard)
    TextView tv_bankcard;
    @BindView(R.id.tv_gjj)
    TextView tv_gjj;
    @BindView(R.id.tv_sbk)
    TextView tv_sbk;
    @BindView(R.id.tv_smk)
    TextView tv_smk;
    @BindView(R.id.rl_lianxidizhi)
    RelativeLayout rl_lianxidizhi;
    @BindView(R.id.tv_hukou)
    TextView tv_hukou;

    /**
     * These codes tell the picker result apart from the crop result in onActivityResult, so the
     * two values must differ.
     */
    private final int REQUEST_CODE_CHOOSE = 2018;
    private final int REQUEST_CODE_CROP = 2019;

    private BGAPhotoHelper mBgaPhotoHelper;


    @Override
    public AccountInfoPresenter createPrenter() {
        return new AccountInfoPresenter();
    }


    @SuppressLint("ResourceAsColor")
    @Override
    protected void initializeViewsAndData() {

        // The toolbar is set up before the title is applied and back navigation is enabled.
        provideNormalToobar();
        setTitle(R.string.title_account);
        getToolbarHelper().enableBack(this);
        // Each of these eight rows has a matching case in dealClickAction, so a new clickable row
        // needs an entry in both places.
        setSomeOnClickListeners(infoPhotoRl, rl_nickname, rl_mingzu, rl_youxiang, rl_suozaiqiye, rl_jinjilianxi, rl_jinjilianxi_phone, rl_lianxidizhi);
        mBgaPhotoHelper = new BGAPhotoHelper(AppConstans.FilePath.getImageCacheFile(this));
        // Paints whatever user info is already cached. When the cache is empty, the views keep
        // their layout defaults until a fetch succeeds.
        setUIData();


    }

    /**
     * Refetches on every resume, including returns from the edit screen, the address screen and
     * the picker, so edits made elsewhere show up here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getPresenter().getUserInfo();
    }

    @Override
    protected void dealClickAction(View v) {
        // Edit rows share the "/ui/change_nick" screen. "content" carries the current value and
        // "type" picks the field: 1 nickname, 3 email, 4 company, 5 urgent contact, 6 urgent
        // mobile. Nationality uses type "2" directly below. With no cached user info the editor
        // opens empty; it needs no cached info to save.
        UserInfoResponseEntiy userInfo = PersonInfoUtil.getUserInfo();
        switch (v.getId()) {
            case R.id.info_photo_rl:
                // Goes through the dispatcher rather than calling doACacheNeedsPermission, so the
                // picker opens only after storage and camera access are granted.
                AccountInfoActivityPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(this);
                break;
            case R.id.rl_nickname:
                ARouter.getInstance().build("/ui/change_nick").withString("content", userInfo == null ? null : userInfo.getNickname()).withString("type", "1").navigation();
                break;
            case R.id.rl_mingzu:
                try {
                    Gson gson = new Gson();
                    // Reads data/nation.json from assets and parses it as a list. A missing or
                    // malformed file throws into the catch below, which prints the trace, and no
                    // picker appears.
                    final List<NationModel> nationList = gson.fromJson(AssetsUtils.readTextFromAssets(this, "data/nation.json")
                            , new TypeToken<List<NationModel>>() {
                            }.getType());
                    // Because outside taps don't dismiss the picker, the user must press one of
                    // its two buttons. Only the submit button fires onOptionsSelect.
                    OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            // options1 indexes nationList because that same list is handed to
                            // setPicker. Only the first column is used.
                            getPresenter().updateUserInfo("2", nationList.get(options1).getName());
                        }
                    }).setCancelText("取消").setSubmitText("确定").setLineSpacingMultiplier(2.5f).setOutSideCancelable(false).build();
                    // A single list gives a single-column picker, which is why only options1 is
                    // read.
                    optionsPickerView.setPicker(nationList);
                    optionsPickerView.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.rl_youxiang:
                ARouter.getInstance().build("/ui/change_nick").withString("content", userInfo == null ? null : userInfo.getEmail()).withString("type", "3").navigation();

                break;
            case R.id.rl_suozaiqiye:
                ARouter.getInstance().build("/ui/change_nick").withString("content", userInfo == null ? null : userInfo.getCompany()).withString("type", "4").navigation();

                break;
            case R.id.rl_jinjilianxi:
                ARouter.getInstance().build("/ui/change_nick").withString("content", userInfo == null ? null : userInfo.getUrgentContact()).withString("type", "5").navigation();

                break;
            case R.id.rl_jinjilianxi_phone:
                ARouter.getInstance().build("/ui/change_nick").withString("content", userInfo == null ? null : userInfo.getUrgentMobile()).withString("type", "6").navigation();

                break;
            case R.id.rl_lianxidizhi:
                // The address screen gets no extras; it works from its own data.
                ARouter.getInstance().build("/ui/address_manage").navigation();
                break;
        }
    }

    /**
     * Reads the cached user info and returns early when nothing is cached. Otherwise it loads the
     * avatar with Glide, shows ic_unlogin while loading and crops the image with
     * GlideRoundTransform, then fills each text row.
     */
    private void setUIData() {
        UserInfoResponseEntiy userInfo = PersonInfoUtil.getUserInfo();
        if (userInfo == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(this, 180)).placeholder(R.mipmap.ic_unlogin);
        Glide.with(this)
                .load(PersonInfoUtil.getUserInfo().getHeadImg())
                .apply(options)
                .into(iv_header);

        tv_name.setText(PersonInfoUtil.getUserInfo().getNickname());
        // The mobile number is shown only in the form produced by
        // StringUtils.normalReplaceWithStar.
        tv_phone.setText(StringUtils.normalReplaceWithStar(userInfo.getMobile()));
        tv_real_name.setText(PersonInfoUtil.getUserInfo().getRealname());
        tv_birthday.setText(PersonInfoUtil.getUserInfo().getBirthday());
        tv_mingzu.setText(PersonInfoUtil.getUserInfo().getNationality());
        tv_lianxidizhi.setText(PersonInfoUtil.getUserInfo().getAddress());
        tv_youxiang.setText(PersonInfoUtil.getUserInfo().getEmail());
        tv_hukou.setText(PersonInfoUtil.getUserInfo().getHukou());
        tv_suozaiqiye.setText(PersonInfoUtil.getUserInfo().getCompany());
        tv_jinjilianxi.setText(PersonInfoUtil.getUserInfo().getUrgentContact());
        tv_jinjilianxi_phone.setText(PersonInfoUtil.getUserInfo().getUrgentMobile());

        // The masked identity, bank, fund and social-security numbers are written only when
        // authStatus is "1", and tv_smk is then emptied. Any other status leaves those views' text
        // as it already was.
        if ("1".equals(PersonInfoUtil.getUserInfo().getAuthStatus())){
            tv_idcard.setText(StringUtils.normalReplaceWithStar(userInfo.getCertificateNo()));
            tv_bankcard.setText(StringUtils.normalReplaceWithStar(userInfo.getBankCardNo()));
            tv_gjj.setText(StringUtils.normalReplaceWithStar(userInfo.getProvidentFundAccount()));
            tv_sbk.setText(StringUtils.normalReplaceWithStar(userInfo.getSocialSecId()));
            tv_smk.setText("");

        }


    }

    /**
     * Runs only once both WRITE_EXTERNAL_STORAGE and CAMERA are granted, and it is reached through
     * the dispatcher. The picker allows one photo, saves camera shots in the image cache directory
     * and reports back under REQUEST_CODE_CHOOSE.
     */
    @NeedsPermission({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    })
    void doACacheNeedsPermission() {
        File takePhotoDir = AppConstans.FilePath.getImageCacheFile(this);
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(1)
                .selectedPhotos(null)
                .pauseOnScroll(false)
                .build();

        startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE);


    }

    /**
     * Shown when the system says a rationale is due. PermissionTipUtils gets the request, whose
     * proceed() asks again and whose cancel() ends in ACacheOnPermissionDenied.
     */
    @OnShowRationale({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    })
    void ACacheShowRationale(final PermissionRequest request) {
        PermissionTipUtils.showTips(this, request);
    }

    /**
     * Reached when a refusal comes back with no rationale due; the same toast as a plain denial is
     * shown.
     */
    @OnNeverAskAgain({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    })
    void ACacheOnNeverAskAgain() {
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    })
    void ACacheOnPermissionDenied() {
        CustomToast.showToast(this, getResources().getString(R.string.tip_permisson));
    }

    /**
     * This forwarding is required: without it, a grant from the system dialog never reaches
     * doACacheNeedsPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        AccountInfoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Handles the two steps of the avatar flow. After a picker result, the first selected photo is
     * sent to a 120x120 crop. After a crop result, the cropped file is uploaded. Cancelled results
     * and other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> list = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            // An empty selection ends the flow with no crop.
            if (list.size() == 0) {
                return;
            }
            try {
                // If building the crop intent throws IOException, the trace is printed and the
                // flow stops here.
                startActivityForResult(FileCropUtil.getCropIntent(list.get(0), 120, 120), REQUEST_CODE_CROP);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CODE_CROP && resultCode == RESULT_OK) {
            // The crop output is taken from the static FileCropUtil.imageCropFile, not from data.
            getPresenter().uploadFile(FileCropUtil.imageCropFile);
        }

    }

    /**
     * Ignores its argument and repaints from PersonInfoUtil's cache through setUIData.
     */
    @Override
    public void getUserInfoSuccess(UserInfoResponseEntiy userInfo) {
        setUIData();
    }


    @Override
    public void onUpdateSuccess(String msg) {
        // Appending "" turns a null message into the text "null" instead of passing null to the
        // toast.
        CustomToast.showToast(this,msg + "");
        // Refetches after a successful edit, which leads to getUserInfoSuccess and a repaint.
        getPresenter().getUserInfo();
    }

    @Override
    public void onUploadSuccess(List<FileUploadResponseEntiy> list) {
        // Only the first uploaded file's attachment id is sent to updateImg as the new avatar.
        getPresenter().updateImg(list.get(0).getAttachId());
    }

    @Override
    public void onFailed(String msg) {
        CustomToast.showToast(this, msg);
    }

    @Override
    public void onNetError() {
        CustomToast.showToast(this, getResources().getString(R.string.unknow_error));
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void onNeedLogin() {

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_account_info;
    }
}

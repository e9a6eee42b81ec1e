/*
 * Shows the settings screen: each tappable row is registered with the base click dispatcher, and
 * dealClickAction routes it by view id to another screen, a dialog or a share sheet. On setup the
 * presenter is asked to check for a newer app version. Its answer comes back through
 * onUpdateDotVisible, which shows or hides the red dot and stores the update details that the
 * check-update row later reads. onDoUpdate opens a download dialog wired to AppDownloadManager,
 * whose progress callbacks drive the dialog's bar, and the activity forwards resume and pause to
 * that manager. Results from the account and password screens come back through onActivityResult.
 */
package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.entity.PointRulesBean;
import com.ralvelor.smartcity.features.jifen.JiFenUtils;
import com.ralvelor.smartcity.features.setting.presenter.SettingPresenter;
import com.ralvelor.smartcity.features.setting.view.ISettingView;
import com.ralvelor.smartcity.jpush.JpushAliasHelper;
import com.ralvelor.smartcity.utils.FileUtil;
import com.ralvelor.smartcity.utils.GlideRoundTransform;
import com.ralvelor.smartcity.utils.ShareUtils;
import com.ralvelor.smartcity.utils.cache.CacheUtil;
import com.ralvelor.smartcity.utils.download.AppDownloadManager;
import com.ralvelor.smartcity.utils.download.AppUpdateBean;
import com.ralvelor.smartcity.utils.download.DownLoadDialog;
import com.ralvelor.smartcity.utils.download.NumberProgressBar;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.EnsureTipsDialog;
import com.ralvelor.smartcity.view.ShareDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

/**
 * Registered under this route path so other screens open it through ARouter instead of an explicit
 * Intent.
 */
@Route(path = "/ui/setting")
public class SettingActivity extends BaseMvpActivity<ISettingView,SettingPresenter> implements ISettingView {

    @BindView(R.id.setting_photo_img_rl)
    RelativeLayout settingPhotoImgRl;
    @BindView(R.id.rl_identification)
    RelativeLayout settingAuthRl;
    @BindView(R.id.recommend_rl)
    RelativeLayout recommendRl;
    @BindView(R.id.invitation_rl)
    RelativeLayout invitationRl;
    @BindView(R.id.rl_about)
    RelativeLayout rl_about;
    @BindView(R.id.chekupdate_rl)
    RelativeLayout chekupdateRl;
    @BindView(R.id.rl_notice_set)
    RelativeLayout rl_notice_set;
    @BindView(R.id.rl_address_manage)
    RelativeLayout rl_address_manage;
    @BindView(R.id.rl_person_manage)
    RelativeLayout rl_person_manage;
    @BindView(R.id.rl_authorization)
    RelativeLayout rl_authorization;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rl_clear_cache;
    @BindView(R.id.rl_fingerprint)
    RelativeLayout rl_fingerprint;
    @BindView(R.id.rl_invite)
    RelativeLayout rl_invite;
    @BindView(R.id.rl_privacy_setting)
    RelativeLayout rl_privacy_setting;
    @BindView(R.id.login_out)
    TextView loginOut;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_modify_psw)
    RelativeLayout rlModifyPsw;
    @BindView(R.id.update_app_version)
    TextView tvVersion;
    @BindView(R.id.update_red_dot)
    ImageView update_red_dot;
    @BindView(R.id.setting_photo_img)
    ImageView setting_photo_img;
    @BindView(R.id.rl_market)
    RelativeLayout rl_market;


    /**
     * Created in initializeViewsAndData and null before that, which is why onResume and onPause
     * check it.
     */
    AppDownloadManager mDownloadManager;
    /**
     * Kept as a field so the progress listener can dismiss the dialog or switch its button after
     * onDoUpdate returns.
     */
    private DownLoadDialog downLoadDialog;
    /**
     * Last update details from the presenter; null until onUpdateDotVisible delivers them, and the
     * check-update row does nothing while it stays null.
     */
    private AppUpdateBean appUpdateBean;
    @Override
    public SettingPresenter createPrenter() {
        return new SettingPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        // Must exist before the update check and before any click that starts a download.
        mDownloadManager = new AppDownloadManager(this);
        provideNormalToobar();
        setTitle(R.string.title_setting);
        getToolbarHelper().enableBack(this);

        // Only the views passed here reach dealClickAction; a bound row left out of this list
        // ignores taps.
        setSomeOnClickListeners(settingPhotoImgRl,
                settingAuthRl,
                loginOut,
                recommendRl,
                invitationRl,
                chekupdateRl,
                rlFeedback,
                rlModifyPsw,
                rl_market,
                rl_about,
                rl_invite,
                rl_notice_set,
                rl_clear_cache,
                rl_address_manage,
                rl_person_manage,
                rl_authorization,
                rl_privacy_setting
                );
        // The presenter reports back through the ISettingView callbacks, such as
        // onUpdateDotVisible, which set the red dot and appUpdateBean.
        getPresenter().checkUpdate();//判断app版本
        setUIData();//设置界面数据
    }

    /**
     * Fills the version label and the round avatar; called on setup and again whenever the account
     * screen returns with request code 1000.
     */
    private void setUIData(){
        tvVersion.setText("V1.0.8");
        UserInfoResponseEntiy userInfo = PersonInfoUtil.getUserInfo();
        // With no stored user the avatar view keeps whatever the layout gives it, and no image
        // load starts.
        if(userInfo == null) return;
        // The placeholder image is shown until the head image has loaded.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(this,180)).placeholder(R.mipmap.ic_unlogin);
        Glide.with(this).load(userInfo.getHeadImg()).apply(options).into(setting_photo_img);
    }

    @Override
    protected void dealClickAction(View view) {

        switch (view.getId()){
            case R.id.setting_photo_img_rl:
                // Request code 1000 makes onActivityResult reload the avatar when the account
                // screen closes, whatever its result code.
                ARouter.getInstance().build("/ui/account").navigation(this, 1000);
                break;

            case R.id.rl_identification:

                // Fetches user info first, but the branch below reads the auth status from
                // PersonInfoUtil, not from the response object.
                new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
                    @Override
                    public void onNext(BaseResponse<UserInfoResponseEntiy> response) {
                        // An empty or "0" status opens the identification form; any other value
                        // opens the status page, so "1", for example, goes to the status page.
                        if (!TextUtils.isEmpty(PersonInfoUtil.getUserInfo().getAuthStatus()) && !"0".equals(PersonInfoUtil.getUserInfo().getAuthStatus())) {
                            ARouter.getInstance().build("/ui/identification_status").navigation();//去认证状态
                        } else {
                            ARouter.getInstance().build("/ui/identification").navigation();//去实名认证页面
                        }
                    }
                }, new UserInfoRequestEntity());

                break;

            //分享应用
            case R.id.recommend_rl:
                // On a completed share the share rule's points are added, and the points callback
                // does nothing; a failed share shows the error message as a toast, and a cancel is
                // ignored.
                ShareUtils.showShare(this, ShareDialog.Type.NORMAL, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        //添加积分
                        new JiFenUtils().setUserPoints(PointRulesBean.getShareBean().getRuleId(), null, new JiFenUtils.IonSetPointsResult() {
                            @Override
                            public void pointsComplete() {

                            }
                        });
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        CustomToast.showToast(SettingActivity.this,throwable.getMessage());
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                break;


            case R.id.rl_privacy_setting://隐私设置
                ARouter.getInstance().build("/ui/privacy_setting").navigation();
                break;

            case R.id.login_out://退出登录

                new EnsureTipsDialog(SettingActivity.this,"", "是否退出登录？", new EnsureTipsDialog.IOnButtonClickListener() {
                    @Override
                    public void onSureClick() {
                        // Logout clears the stored user, removes this device's push alias, blanks
                        // the useapp preference and removes current_type before closing.
                        CustomToast.showToast(SettingActivity.this, "退出账号");
                        PersonInfoUtil.exit();

                        JpushAliasHelper.removeAlias(SettingActivity.this);

                        PreferenceUtils.putString("useapp", "");
                        PreferenceUtils.remove("current_type");
                        // Result code 1002 goes back to whichever screen started settings for a
                        // result.
                        setResult(1002);
                        finish();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                }).show();

                break;

            case R.id.chekupdate_rl:
                //检查升级
                if (update_red_dot.getVisibility() == View.GONE) {
                    CustomToast.showToast(SettingActivity.this,"您已是最新版本");
                    return;
                }
                if (!mDownloadManager.isCanShowDownLoad()) { // 正在下载..
                    CustomToast.showToast(SettingActivity.this,"正在更新中...");
                    return;
                }
                if (appUpdateBean == null) {
                    return;
                }
                onDoUpdate(appUpdateBean);
                break;

            case R.id.invitation_rl://邀请好友
                new H5SkipInterceptor().interceptor("http://app.citysite.example/smartCity/H5/share-to-friends-h5/index.html#/webtest",getString(R.string.setting_invitation));
                break;

            case R.id.rl_about://关于
                ARouter.getInstance().build("/ui/about").navigation();
                break;


            case R.id.rl_notice_set://通知设置
                // Opens the device's main Settings screen, not a notification page for this app.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
                break;

            case R.id.rl_address_manage:
                ARouter.getInstance().build("/ui/address_manage").navigation();
                break;

            case R.id.rl_person_manage:
                ARouter.getInstance().build("/ui/person_manage").navigation();
                break;

            case R.id.rl_authorization:
                ARouter.getInstance().build("/ui/authorization_manager").navigation();
                break;

            case R.id.rl_clear_cache:
                //清除缓存
                EnsureTipsDialog dialog = new EnsureTipsDialog(this, "清除缓存", "确认清除全部缓存吗？", new EnsureTipsDialog.IOnButtonClickListener() {
                    @Override
                    public void onSureClick() {
                        try {
                            // The size is read before anything is deleted, so the toast reports
                            // how much was cleared.
                            String size = CacheUtil.getTotalCacheSize(SettingActivity.this);
                            // The image cache folder is deleted first, and CacheUtil clears the
                            // rest after the toast; any exception is only printed, so the user
                            // sees no error message.
                            FileUtil.deleteFile(AppConstans.FilePath.getImageCacheFile(SettingActivity.this));
                            CustomToast.showToast(SettingActivity.this, String.format(getResources().getString(R.string.clear_cache), size));
                            CacheUtil.clearAllCache(SettingActivity.this);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                dialog.setCancelText("取消");
                dialog.setEnsureText("清除");
                dialog.show();
                break;

            case R.id.rl_feedback://意见反馈
                ARouter.getInstance().build("/ui/feedback").navigation();
                break;
            case R.id.rl_modify_psw://修改密码 || 设置密码
                // Request code 1002: if the password screen finishes with result 1002,
                // onActivityResult closes settings as well.
                ARouter.getInstance().build("/ui/safe").navigation(this, 1002);
                break;

            case R.id.rl_market:
                getPresenter().jumpToMarket(this);
                break;

            case R.id.rl_invite:
                CustomToast.showToast(this, getResources().getString(R.string.tips_no_open));

                break;
        }
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads the avatar after any return from the account screen; settings closes only when
        // the password screen returns both request code and result code 1002.
        if (requestCode == 1000){
            setUIData();
        }else if(requestCode == 1002 && resultCode == 1002){
            finish();
        }
    }

    @Override
    public void onUpdateDotVisible(boolean visible, AppUpdateBean appUpdateBean) {
        if(visible){
            update_red_dot.setVisibility(View.VISIBLE);
        }else{
            update_red_dot.setVisibility(View.GONE);
        }
        this.appUpdateBean = appUpdateBean;
    }

    @Override
    public void onShowMeg(String msg) {
        CustomToast.showToast(this,msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because the manager is only created in initializeViewsAndData.
        if (mDownloadManager!=null) {
            mDownloadManager.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDownloadManager!=null) {
            mDownloadManager.onPause();
        }
    }

    /**
     * 弹出dalog
     */
    public void onDoUpdate(final AppUpdateBean appUpdateBean) {
        // setUpdate registers the progress listener before calling downloadApk, so the earliest
        // updates already reach the bar; onDoInstall hands installation to the manager.
        downLoadDialog = new DownLoadDialog(SettingActivity.this, appUpdateBean,
                new DownLoadDialog.OnUpdateClick() {

                    @Override
                    public void setUpdate(final NumberProgressBar mProgressBar) {
                        mDownloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {

                            @Override
                            public void update(int downloaded,int total) {
                                // A total of zero would make the division below fail, so the
                                // download is cancelled and the dialog is closed instead.
                                if (total==0) {
                                    mDownloadManager.cancel();
                                    downLoadDialog.dismiss();
                                    return;
                                }
                                // The ratio is rounded down to two decimals, then scaled. For
                                // example, 3 of 7 gives 0.42, which becomes 42. 995 of 1000 gives
                                // 0.99, so 100 is reached only once the whole file is in.
                                BigDecimal ratio = new BigDecimal(downloaded).divide(new BigDecimal(total),2, RoundingMode.DOWN);
                                int progress = ratio.multiply(new BigDecimal(100)).intValue();
                                mProgressBar.setProgress(progress);
                                // Because the ratio is rounded down, only a finished download
                                // reaches 100, and only then is changeBtn called on the dialog.
                                if (progress == 100) {
                                    downLoadDialog.changeBtn();
                                }
                            }
                        });
                        mDownloadManager.downloadApk(appUpdateBean.getUpdateUrl(),appUpdateBean.getUpdateTitle(),appUpdateBean.getUpdateInfo());
                    }

                    @Override
                    public void onDoInstall() {
                        mDownloadManager.doInstall(SettingActivity.this);
                    }
                });
        downLoadDialog.show();
    }

}

/*
 * Shows the About screen: a version label, a support phone number read from preferences that opens
 * the dialer, rows for store rating, update check, an external link, a feature intro page and a
 * network check screen, and two tappable agreement links. Row clicks go through
 * setSomeOnClickListeners into dealClickAction, which hands work to AboutPresenter, to
 * H5SkipInterceptor or to ARouter. The update result arrives through the IAboutView callback
 * onUpdateDotVisible. When an update exists, a DownLoadDialog drives AppDownloadManager, whose
 * progress callbacks update the dialog's bar. onResume and onPause forward to the same manager.
 */
package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.setting.presenter.AboutPresenter;
import com.ralvelor.smartcity.features.setting.view.IAboutView;
import com.ralvelor.smartcity.utils.download.AppDownloadManager;
import com.ralvelor.smartcity.utils.download.AppUpdateBean;
import com.ralvelor.smartcity.utils.download.NumberProgressBar;
import com.ralvelor.smartcity.view.CustomToast;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/ui/about")
public class AboutActivity extends BaseMvpActivity<IAboutView, AboutPresenter> implements IAboutView {


    @BindView(R.id.tv_app_version)
    TextView tv_version_data;
    @BindView(R.id.tv_telephone_data)
    TextView tv_telephone_data;
    @BindView(R.id.ll_pingfen)
    LinearLayout ll_pingfen;
    @BindView(R.id.ll_jieshao)
    LinearLayout ll_jieshao;
    @BindView(R.id.ll_banben)
    LinearLayout ll_banben;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.ll_url)
    LinearLayout ll_url;
    @BindView(R.id.ll_wangljc)
    LinearLayout ll_wangljc;
    @BindView(R.id.tv_url_data)
    TextView tv_url_data;

    /**
     * Created in initializeViewsAndData and shared by the lifecycle hooks and the update dialog
     * callbacks.
     */
    AppDownloadManager mDownloadManager;
    /**
     * Assigned only when an update is reported; the progress listener reads this field, so it
     * holds the dialog most recently shown.
     */
    private com.ralvelor.smartcity.utils.download.DownLoadDialog downLoadDialog;

    @Override
    public AboutPresenter createPrenter() {
        return new AboutPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle(R.string.about_title);
        getToolbarHelper().enableBack(this);

        // The manager must exist before the update flow runs, because the dialog callbacks use it
        // without a null check.
        mDownloadManager = new AppDownloadManager(this);

        tv_version_data.setText("V 1.0.8");
        // Appending "" turns the lookup into a String; a null preference value would appear as the
        // text null.
        tv_telephone_data.setText(PreferenceUtils.getString("support_phone") + "");
        tv_telephone_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                Intent myIntentDial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PreferenceUtils.getString("support_phone")));
                startActivity(myIntentDial);
                // Analytics tracking is wrapped so that any Throwable it raises is swallowed and
                // never breaks the click.
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });
        // These five rows route their clicks to dealClickAction below.
        setSomeOnClickListeners(ll_pingfen, ll_banben, ll_url, ll_jieshao, ll_wangljc);
        initAgree();
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.ll_pingfen:
                //跳转到各大市场评分
                getPresenter().jumpToMarket(this);
                break;
            case R.id.ll_banben:
                //版本更新
                getPresenter().checkUpdate();
                break;
            case R.id.ll_url:
                // Opens whatever address the link row currently shows; trim drops surrounding
                // whitespace before parsing.
                Uri uri = Uri.parse(tv_url_data.getText().toString().trim());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.ll_jieshao:
                //功能介绍
                AppBean mAppBean = new AppBean();
                mAppBean.setAppType("2");
                mAppBean.setAppName("功能介绍");
                mAppBean.setAppUrl("http://app.smartcity.example//smartCity/H5/version-update-h5/index.html");
                new H5SkipInterceptor().interceptor(mAppBean);
                break;
            case R.id.ll_wangljc:
                //网络检测
                ARouter.getInstance().build("/ui/network_check").navigation();
                break;
        }
    }


    /**
     * Makes the two agreement titles separate tappable links inside one TextView.
     */
    private void initAgree() {

        String string = "" +
                "《人民数保用户认证协议》" +
                "《人民数保用户隐私协议》";
        SpannableString spannableString = new SpannableString(string);
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws each link in the accent colour and without the default underline.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View view) {
                new H5SkipInterceptor(AboutActivity.this).interceptor("http://app.smartcity.example/smartCity/H5/userAgreement/index.html#/user-agreement", "用户协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View view) {
                new H5SkipInterceptor(AboutActivity.this).interceptor("http://app.smartcity.example/smartCity/H5/userAgreement/index.html#/privacy-agreement", "人民数保用户隐私协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        };
        // Each bracketed title is 12 characters, so the first span covers 0 to 12 and the second
        // covers 12 to 24; editing the text means recomputing these offsets.
        spannableString.setSpan(userAgreementSpan, 0, 12, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, 12, 24, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_xieyi.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background the TextView would otherwise paint over a
        // tapped link.
        tv_xieyi.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_about;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mDownloadManager != null) {
            mDownloadManager.resume();
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        if (mDownloadManager != null) {
            mDownloadManager.onPause();
        }
    }


    /**
     * Shows a toast when there is no update; otherwise it builds the download dialog and shows it.
     */
    @Override
    public void onUpdateDotVisible(boolean hasUpdate, final AppUpdateBean appUpdateBean) {
        if (!hasUpdate) {
            CustomToast.showToast(this, "您已是最新版本");
        } else {
            downLoadDialog = new com.ralvelor.smartcity.utils.download.DownLoadDialog(this, appUpdateBean, new com.ralvelor.smartcity.utils.download.DownLoadDialog.OnUpdateClick() {
                @Override
                public void setUpdate(final NumberProgressBar mProgressBar) {
                    // The listener is set before downloadApk starts, so the bar receives progress
                    // from the first callback.
                    mDownloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
                        @Override
                        public void update(int current, int total) {
                            // A zero total cancels the download and closes the dialog, which also
                            // keeps the division below from running with a zero divisor.
                            if (total == 0){
                                mDownloadManager.cancel();//取消下载
                                downLoadDialog.dismiss();
                            }else {
                                // The ratio is rounded down to 2 places, then scaled to a
                                // percentage. For example, 995/1000 gives 0.99, so the bar shows
                                // 99 and changeBtn fires only once current reaches total.
                                BigDecimal ratio = new BigDecimal(current).divide(new BigDecimal(total), 2, RoundingMode.DOWN);
                                int progress = ratio.multiply(new BigDecimal(100)).intValue();
                                mProgressBar.setProgress(progress);
                                // The button changes only when the rounded percentage reaches
                                // exactly 100.
                                if (progress == 100){
                                    downLoadDialog.changeBtn();
                                }
                            }

                        }
                    });

                    mDownloadManager.downloadApk(appUpdateBean.getUpdateUrl(),appUpdateBean.getUpdateTitle(),appUpdateBean.getUpdateInfo());
                }

                @Override
                public void onDoInstall() {
                    // Installing is left to the manager, which receives this activity as its
                    // context.
                    mDownloadManager.doInstall(AboutActivity.this);
                }
            });

            downLoadDialog.show();

        }
    }
}

/*
 * Runs the app's launch screen: it checks privacy consent, shows a time-limited advert image with
 * a three-second skip countdown or skips it, and then opens HomeActivity. init builds the
 * countdown timer first. Then it either calls onSuccess directly, when the stored privacy flag is
 * "1", or waits for the privacy dialog's agree button. onSuccess starts the timer and loads the
 * advert, or goes straight home. The timer's end, the skip label and an advert tap each open home
 * and finish this activity, while presenter callbacks provide the updating and failure exits and
 * cache home data.
 */
package com.ralvelor.smartcity.features.welcome;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flyco.roundview.RoundTextView;
import com.socks.library.KLog;
import com.tencent.smtt.sdk.QbSdk;
import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.BottomMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppConfigResponseEntiy;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.main.HomeActivity;
import com.ralvelor.smartcity.jpush.PushModel;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.PrivacyDialog;

import java.util.List;

/**
 * <p>
 * app启动页
 * <p>
 */
@Route(path = "/ui/welcome")
public class WelcomeActivity extends BaseMvpActivity<IWelcomeView, WelcomePresenter> implements IWelcomeView {
    @BindView(R.id.iv_welcome)
    ImageView iv_welcome;
    @BindView(R.id.tv_down)
    RoundTextView tv_down;
    private CountDownTimer countDownTimer;
    private String imgUrl;
    private String imgUrlHerf;
    /**
     * Filled from the launching intent before initialization. It is forwarded to HomeActivity on
     * the countdown-end, skip and no-advert paths, but not on an advert tap.
     */
    @Autowired(name = "pushModel")
    PushModel pushModel;
    @Override
    public WelcomePresenter createPrenter() {
        return new WelcomePresenter();
    }

    @Override
    protected void beforeOnCreate() {
        setAnalySysEventTitle("欢迎页");
        setAnalySysEventUrl("/ui/welcome");
        super.beforeOnCreate();
        setTintStatusBar(true);
        setNeedChangeStatusBarColor(false);
        // See hideSystemNavigationBar for how the result differs by API level.
        hideSystemNavigationBar();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initializeViewsAndData() {
        init();
    }

    private void init() {
        // Three seconds in one-second ticks; only onSuccess starts it, and only when an advert is
        // shown. It must exist before onSuccess is called below, because onSuccess calls start()
        // on it; a null timer there would throw and fall into its catch.
        countDownTimer = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                KLog.d("welcome========:" + "111" + "::" + millisUntilFinished);
                // Integer division truncates, so 2990 ms left is shown as "2".
                String secondsLeft = String.valueOf((int) (millisUntilFinished / 1000));
                KLog.d("welcome========:" + secondsLeft);
                if (tv_down != null) {
                    tv_down.setText(secondsLeft + "S  跳过");
                    tv_down.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                // finish() takes the welcome screen off the back stack, so Back from home does not
                // return here.
                cancel();
                Intent intent = new Intent(WelcomeActivity.this, HomeActivity.class);
                intent.putExtra("pushModel", pushModel);
                startActivity(intent);
                finish();
            }
        };
        setSomeOnClickListeners(iv_welcome);
        String privacyShow = PreferenceUtils.getString("privacy_show");
        //判断之前一直弹过，如果点击同意过就不再弹，否则就弹，直到点击同意
        if (TextUtils.equals("1", privacyShow)) {
            // Passing null is enough, because onSuccess ignores its argument and reads the advert
            // from AppConstans.
            onSuccess(null);
        } else {
            PrivacyDialog privacyDialog = new PrivacyDialog();
            privacyDialog.setOnPrivacyClickListener(new PrivacyDialog.OnPrivacyClickListener() {
                @Override
                public void clickExit() {
                    // Declining finishes this activity without opening HomeActivity.
                    WelcomeActivity.this.finish();
                }

                @Override
                public void clickAgree() {
                    KLog.d("====初始化：" + QbSdk.isEnableGetDeviceID());
                    onSuccess(null);
                }
            });
            privacyDialog.show(getSupportFragmentManager(),"privacy");
        }

        // Skipping cancels the timer so its onFinish cannot open HomeActivity a second time.
        tv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WelcomeActivity.this, HomeActivity.class).putExtra("pushModel", pushModel));
                countDownTimer.cancel();
                finish();
            }
        });
    }

    private void hideSystemNavigationBar() {
        // API 12–18 get only the hide-navigation flag. 19 and up add immersive sticky, so the bar
        // hides again after the user swipes it in. 11 and below are left unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.iv_welcome:
                try {
                    // Only an advert with a non-empty app URL reacts to taps; home then opens with
                    // isOpneUrl true and without pushModel. If the advert info is null, the
                    // exception is swallowed and the tap does nothing.
                    if (!TextUtils.isEmpty(AppConstans.getAdvertWelcomeInfo().getAppUrl())) {
                        // Cancelled so the countdown does not launch home again after this tap.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        Intent intent = new Intent(this, HomeActivity.class);
                        intent.putExtra("isOpneUrl", true);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void onSuccess(AppConfigResponseEntiy data) {
        KLog.d("=======adWelcome：" + AppConstans.getAdvertWelcomeInfo());
        // Epoch seconds, which the advert's start and end strings are parsed as.
        long currentTime = System.currentTimeMillis() / 1000;
        try {
            // Shows the advert when it exists and either bound is empty, or now lies strictly
            // between the bounds. For example, with start 1000 and end 2000, now 1500 shows it and
            // now 2000 goes home. A non-numeric time throws and lands in the catch, which also
            // goes home.
            if (AppConstans.getAdvertWelcomeInfo() != null &&
                    (TextUtils.isEmpty(AppConstans.getAdvertWelcomeInfo().getStartTime()) ||
                            TextUtils.isEmpty(AppConstans.getAdvertWelcomeInfo().getEndTime()) ||
                            (currentTime > Long.parseLong(AppConstans.getAdvertWelcomeInfo().getStartTime()) && currentTime < Long.parseLong(AppConstans.getAdvertWelcomeInfo().getEndTime())))
                    ) {
                // The countdown starts before the image loads, so home opens after three seconds
                // even if the image never arrives.
                countDownTimer.start();
                Glide.with(this).load(AppConstans.getAdvertWelcomeInfo().getImageUrl()).apply(new RequestOptions().optionalCenterCrop()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (resource instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            // GIF adverts play once instead of looping while the countdown runs.
                            gifDrawable.setLoopCount(1);
                            gifDrawable.start();
                        }
                        iv_welcome.setImageDrawable(resource);
                    }
                });
            } else {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("isOpneUrl", false);
                intent.putExtra("pushModel", pushModel);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("isOpneUrl", false);
            intent.putExtra("pushModel", pushModel);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onFailed(String message) {
        // Shows the message and closes the launch screen without opening home.
        CustomToast.showToast(this, message);
        finish();
    }

    @Override
    public void onUpdating() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The timer is cancelled first so it cannot open HomeActivity after the updating screen is
        // shown.
        ARouter.getInstance().build("/ui/updating").navigation();
        finish();
    }

    @Override
    public void onReloadHomeData(AppMenuResponseEntity response) {
        // Caches the menu response as JSON under the preference key "home_data".
        PreferenceUtils.putString("home_data", GsonSerializerHelper.getInstance().serialize(response, AppMenuResponseEntity.class));
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onOtherError() {

    }

    @Override
    public void setBottomMenuData(List<BottomMenuResponseEntity> data) {

    }

    @Override
    protected void onDestroy() {
        // Stops a pending countdown so onFinish does not start HomeActivity after this activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}

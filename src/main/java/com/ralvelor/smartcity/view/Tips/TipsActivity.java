/*
 * Shows a confirmation screen whose title, message, button label and destination route are chosen
 * by the integer tipsType taken from the tipsPage extra. initializeViewsAndData fills those
 * fields, shows them and starts a five-second countdown whose ticks update a seconds label and
 * whose end opens the route. Every exit, whether timer end, next button, toolbar back or back key,
 * goes through finishActivity, and the user-driven exits cancel the timer first.
 */
package com.ralvelor.smartcity.view.Tips;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;

@Route(path = "/ui/tips")
public class TipsActivity extends BaseMvpActivity<ITipsView, TipsPresenter> implements ITipsView {

    @BindView(R.id.toolbar_back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.rtv_next)
    Button rtv_next;
    //类型
    @Autowired(name = "tipsPage")
    int tipsType;
    /**
     * Screen text and route stay empty unless tipsType matches a case below, so an unknown or
     * missing type shows blank labels and the timer only closes the screen.
     */
    private String title = "";
    private String message = "";
    private String countText = "";
    private String btnText = "";
    private String arouterPath = "";

    //计时器
    private CountDownTimer countDownTimer;

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setStatusBarColor(R.color.white);
    }

    @Override
    public TipsPresenter createPrenter() {
        return new TipsPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        //设置点击事件
        setSomeOnClickListeners(back, rtv_next);
        //初始化数据
        switch (tipsType) {
            //密码已重置
            case 1:
                // Cases 1, 2 and 4 lead to the login route and cases 3, 5 and 6 to the settings
                // route; each case sets all five fields.
                title = "密码已重置";
                message = "您的密码已重置，请前往登录页登录。";
                btnText = "去登录";
                // %s takes the whole seconds left and the following s is literal, so 3 renders as
                // 3s followed by the rest of the text.
                countText = "%ss后自动跳转登录页";
                arouterPath = "/ui/login";
                break;
            //密码修改成功
            case 2:
                title = "密码修改成功";
                message = "您的密码已修改成功，请前往登录页登录。";
                btnText = "去登录";
                countText = "%ss后自动跳转登录页";
                arouterPath = "/ui/login";
                break;
            //实名认证已提交
            case 3:
                title = "实名认证已提交";
                message = "您的实名认证信息已提交，我们会尽快为您完成认证。";
                btnText = "返回设置页面";
                countText = "%ss后返回设置页面";
                arouterPath = "/ui/setting";
                break;
            //注册成功
            case 4:
                title = "注册成功";
                message = "您的账号注册成功，请前往登录页登录。";
                btnText = "去登录";
                countText = "%ss后自动跳转登录页";
                arouterPath = "/ui/login";
                break;
            //银联卡实名认证成功
            case 5:
                title = "银联卡实名认证成功";
                message = "您的银联卡实名认证已成功。";
                btnText = "返回设置页面";
                countText = "%ss后返回设置页面";
                arouterPath = "/ui/setting";
                break;
            //人脸认证成功
            case 6:
                title = "人脸认证成功";
                message = "您的实名认证已成功。";
                btnText = "返回设置页面";
                countText = "%ss后返回设置页面";
                arouterPath = "/ui/setting";
                break;
            default:
                break;
        }

        //设置界面
        tv_title.setText(title);
        tv_message.setText(message);
        rtv_next.setText(btnText);

        //开启计时器
        countDownTimer = new CountDownTimer(5000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is floored to whole seconds, e.g. 4999 ms left gives 4999 / 1000
                // = 4.
                tv_count.setText(String.format(countText, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // An empty route skips navigation, so the timer then only closes the screen.
                if (!TextUtils.isEmpty(arouterPath)) {
                    ARouter.getInstance()
                            .build(arouterPath)
                            .navigation(TipsActivity.this);
                }
                finishActivity();
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                // Stopping the timer first keeps a pending onFinish from running after this close.
                countDownTimer.cancel();
                finishActivity();
                break;
            case R.id.rtv_next:
                countDownTimer.cancel();
                // Same route as the timer end, so tapping the button just takes that step early.
                if (!TextUtils.isEmpty(arouterPath)) {
                    ARouter.getInstance()
                            .build(arouterPath)
                            .navigation(TipsActivity.this);
                }
                finishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so the timer stops and the result code is still set.
        countDownTimer.cancel();
        finishActivity();
    }

    //退出当前页面
    private void finishActivity() {
        // The result code is set before finish so the launching screen receives it with the close.
        setResult(1111);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Guards against destruction before initializeViewsAndData has created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_tips;
    }
}

/*
 * Shows a no-connection help screen: one styled TextView of instructions that ends with a tappable
 * link to a network diagnosis route. initializeViewsAndData sets up the toolbar with its title and
 * back button, then initTips appends each piece of text in reading order, so the order of the
 * append calls is the layout of the message. Emphasised fragments carry their own colour and bold
 * spans. The final clickable span responds only because the TextView is given a link movement
 * method at the end.
 */
package com.ralvelor.smartcity.features.setting;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.NetworkPresenter;
import com.ralvelor.smartcity.features.setting.view.INetworkView;

/**
 * 无网络连接页面
 */
@Route(path = "/ui/network_tips")
public class NetworkTipsActivity extends BaseMvpActivity<INetworkView, NetworkPresenter> implements INetworkView {


    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @Override
    public NetworkPresenter createPrenter() {
        return new NetworkPresenter();
    }

    @Override
    protected void dealClickAction(View v) {

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_network_tips;
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("无网络连接");
        getToolbarHelper().enableBack(this);
        initTips();
    }


    /**
     * Appends the tips piece by piece: plain strings take the TextView's default style, and each
     * SpannableString carries dark grey bold spans over its whole length.
     */
    private void initTips() {

        ForegroundColorSpan colorSpanGrey = new ForegroundColorSpan(Color.parseColor("#333333"));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

        SpannableString ss = new SpannableString("您的设备可能未启用移动网络或Wi-Fi网络，可以参照以下方法进行设置：\n");
        // The string is 36 characters including the trailing newline, so 0..36 styles all of it;
        // if the text changes, this end index must be recounted, because an end past the length
        // makes setSpan throw.
        ss.setSpan(colorSpanGrey, 0, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(styleSpan, 0, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tips.append(ss);

        tv_tips.append("1、打开设备的");

        ForegroundColorSpan colorSpanGrey2 = new ForegroundColorSpan(Color.parseColor("#333333"));
        StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
        SpannableString ss2 = new SpannableString("“设置”-“Wi-Fi网络”");
        // 14 is the full length of “设置”-“Wi-Fi网络”: four for the quoted 设置, one dash, then nine for
        // the quoted Wi-Fi网络, so the whole path is emphasised.
        ss2.setSpan(colorSpanGrey2, 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(styleSpan2, 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tips.append(ss2);
        tv_tips.append("设置面板中选择一个可用的Wi-Fi接入。\n");

        tv_tips.append("2、打开设备的");
        ForegroundColorSpan colorSpanGrey3 = new ForegroundColorSpan(Color.parseColor("#333333"));
        StyleSpan styleSpan3 = new StyleSpan(Typeface.BOLD);
        SpannableString ss3 = new SpannableString("“设置”-“蜂窝移动网络”");
        // This path is 13 characters, one shorter than the Wi-Fi one, because 蜂窝移动网络 is six
        // characters against the seven of Wi-Fi网络.
        ss3.setSpan(colorSpanGrey3, 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss3.setSpan(styleSpan3, 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tips.append(ss3);
        tv_tips.append("设置面板中启用蜂窝数据。\n");

        tv_tips.append("\n");
        ForegroundColorSpan colorSpanSecond = new ForegroundColorSpan(Color.parseColor("#333333"));
        StyleSpan styleSpan4 = new StyleSpan(Typeface.BOLD);
        SpannableString ss4 = new SpannableString("如果您已接入Wi-Fi网络\n");
        // 14 covers the heading and its newline: six Chinese characters, five for Wi-Fi, two for
        // 网络 and one newline.
        ss4.setSpan(colorSpanSecond, 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss4.setSpan(styleSpan4, 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tips.append(ss4);
        tv_tips.append("请检查该Wi-Fi热点是否已接入互联网，或该WiFi是否已允许你的设备访问互联网。\n");

        tv_tips.append("\n");
        tv_tips.append("网络设置正常？");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //去掉下划线
                ds.setColor(getResources().getColor(R.color.colorAccent)); //设置文字颜色
            }

            @Override
            public void onClick(@NonNull View widget) {

                // Opens the network check screen by its route path; the tracking call after it
                // runs inside a catch-all, so a failure there never disturbs the click.
                ARouter.getInstance().build("/ui/network_check").navigation();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
                } catch (Throwable e) {
                }
            }
        };
        SpannableString spannableString = new SpannableString("点击进行网络诊断。");
        // 9 is the length of 点击进行网络诊断。, so the whole sentence is the tap target.
        spannableString.setSpan(clickableSpan, 0, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //设置可点击区域
        tv_tips.append(spannableString);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan; the
        // transparent highlight colour hides the tint shown while the link is pressed.
        tv_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_tips.setHighlightColor(getResources().getColor(R.color.transparent));
    }

}

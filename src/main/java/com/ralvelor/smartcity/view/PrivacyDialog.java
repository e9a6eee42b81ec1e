/*
 * Shows a welcome consent dialog that the user can't cancel. Its single paragraph holds one
 * tappable privacy-agreement title that opens a web page through H5SkipInterceptor. onCreateView
 * builds the whole view: it inflates the layout, sets the spanned text and wires the exit and
 * agree buttons. Each button dismisses the dialog and calls the optional OnPrivacyClickListener,
 * and agree also stores "privacy_show" as "1". As an ANSAutoPageTracker it gives the analytics
 * tracker a fixed page name and a title property, and each lifecycle override reports to
 * ASMProbeHelp while ignoring any Throwable from it.
 */
package com.ralvelor.smartcity.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;

import java.util.HashMap;
import java.util.Map;

public class PrivacyDialog extends DialogFragment implements ANSAutoPageTracker{

    private TextView tv_content;
    private RoundTextView rtv_exit, rtv_agree;
    private OnPrivacyClickListener onPrivacyClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps are ignored, so only the two buttons close the dialog.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.dialog_privacy, null);
        tv_content = view.findViewById(R.id.tv_content);
        rtv_exit = view.findViewById(R.id.rtv_exit);
        rtv_agree = view.findViewById(R.id.rtv_agree);
        // The text before the bracketed title is 136 characters and the title is 12 including its
        // brackets, so the span below covers [136,148); editing either part means recomputing
        // those offsets.
        String text = "欢迎使用人民数保APP，在您使用期间需要连接数据网络或者WLAN网络，产生的流量费用请咨询当地运营商。您可以使用人民数保APP的政务服务、便民服务、生活缴费、随手拍等功能。人民数保APP所采集的信息用于为您提供优质的服务体验，保障您的个人信息、资金安全，请在使用前仔细阅读" +"《人民数保用户隐私协议》"+ "条款，同意后开启我们的服务。";
        SpannableString spannableString = new SpannableString(text);
        // The span's styling and click handling are defined inline and attached in one call.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //去除超链接的下划线
                // Colors the link with the accent color, overriding the default link color.
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View widget) {
                //隐私协议
                new H5SkipInterceptor(getActivity()).interceptor("http://app.portal.example/smartCity/H5/userAgreement/index.html#/privacy-agreement"
                        , "人民数保用户隐私协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
                } catch (Throwable e) {}
            }
        }, 136, 148, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableString);
        // Without LinkMovementMethod, touches never reach the span's onClick.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps the tapped title from flashing a background.
        tv_content.setHighlightColor(getResources().getColor(R.color.transparent));
        rtv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss avoids an exception if the tap comes after the host saved
                // its state.
                dismissAllowingStateLoss();
                if (onPrivacyClickListener != null) {
                    onPrivacyClickListener.clickAgree();
                }
                // Only agree writes the flag; exit leaves it untouched.
                PreferenceUtils.putString("privacy_show", "1");
                // Tracking failures are swallowed, so they can't undo the dismiss or callback
                // above.
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });
        rtv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (onPrivacyClickListener != null) {
                    onPrivacyClickListener.clickExit();
                }
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });
        return view;
    }

    /**
     * May remain null; both buttons check for null before calling it.
     */
    public void setOnPrivacyClickListener(OnPrivacyClickListener onPrivacyClickListener) {
        this.onPrivacyClickListener = onPrivacyClickListener;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            ASMProbeHelp.getInstance().trackOnHiddenChanged(this, hidden, false);
        } catch (Throwable e) {}
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            ASMProbeHelp.getInstance().trackFragmentPause(this, false);
        } catch (Throwable e) {}
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ASMProbeHelp.getInstance().trackFragmentResume(this, false);
        } catch (Throwable e) {}
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            ASMProbeHelp.getInstance().onFragmentViewCreated(this, view, savedInstanceState, false);
        } catch (Throwable e) {}
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this, isVisibleToUser, false);
        } catch (Throwable e) {}
    }

    /**
     * clickAgree runs after dismissal and before the preference write, and clickExit runs after
     * dismissal.
     */
    public interface OnPrivacyClickListener {
        void clickAgree();
        void clickExit();
    }

    /**
     * 自定义页面名称
     */
    @Override
    public String registerPageUrl() {
        // The analytics page name is this fixed string, so renaming or moving the class doesn't
        // change it.
        return "com.ralvelor.smartcity.view.PrivacyDialog";
    }

    /**
     * 页面属性预置
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        // A new map on each call, holding only the "$title" property.
        Map<String, Object> eventProperties = new HashMap<>();
        eventProperties.put("$title", "欢迎页隐私协议弹框");
        return eventProperties;
    }
}

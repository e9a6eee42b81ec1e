/*
 * Shows a consent dialog that the user can't cancel. Its text holds two tappable agreement titles,
 * and each opens a web page through H5SkipInterceptor; an exit button and an agree button sit
 * below. onCreateView inflates the layout, fills the text through initAgree and wires both
 * buttons, and each button dismisses the dialog and then calls the OnPrivacyClickListener if one
 * is set. Agree also stores "privacy_show" as "1". Each lifecycle override and click handler
 * reports to the ASMProbeHelp analytics probe and swallows any Throwable it throws.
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

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;

public class PrivacyAgreeDialog extends DialogFragment {

    private TextView tv_content;
    private RoundTextView rtv_exit, rtv_agree;
    private OnPrivacyClickListener onPrivacyClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back key and taps outside don't dismiss the dialog, so the user must tap one of the
        // two buttons.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout_ attributes in dialog_privacy are not
        // applied.
        View view = inflater.inflate(R.layout.dialog_privacy, null);
        tv_content = view.findViewById(R.id.tv_content);
        rtv_exit = view.findViewById(R.id.rtv_exit);
        rtv_exit.setText("取消");
        rtv_agree = view.findViewById(R.id.rtv_agree);
        // initAgree writes into tv_content, so it must run after the lookup above.
        initAgree();
        rtv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss avoids an exception when the tap lands after the host has
                // saved its state.
                dismissAllowingStateLoss();
                if (onPrivacyClickListener != null) {
                    onPrivacyClickListener.clickAgree();
                }
                // Written after the callback runs and only on agree, never on exit.
                PreferenceUtils.putString("privacy_show", "1");
                // Tracking runs last, and any failure in it is ignored, so the dismiss and
                // callback above still happen.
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
     * 初始化协议文本内容
     */
    private void initAgree() {
        // The lead-in is 7 characters, each bracketed title is 12 including its brackets, and the
        // joining character sits at index 19, so the titles span [7,19) and [20,32); the offsets
        // below depend on this exact text.
        String text = "请先阅读并同意" + "《人民数保用户认证协议》" + "及" + "《人民数保用户隐私协议》";
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickUserAgreement = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //去除超链接的下划线
                // Draws both links in the accent color instead of the default link color.
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View widget) {
                //用户协议
                new H5SkipInterceptor(getActivity()).interceptor("http://app.portal.example/smartCity/H5/userAgreement/index.html#/user-agreement"
                        , "人民数保用户认证协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
                } catch (Throwable e) {}
            }
        };
        ClickableSpan clickPrivacy = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //去除超链接的下划线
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
        };
        // The end offset is exclusive, so 7 + 12 = 19 stops just before the joining character.
        spannableString.setSpan(clickUserAgreement, 7, 7 + 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickPrivacy, 20, 20 + 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableString);
        // LinkMovementMethod routes touches on the text to each span's onClick; without it the
        // titles would be colored but not tappable.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background flash on a tapped title.
        tv_content.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    /**
     * May stay null; both buttons check for null before calling it.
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
     * Host callbacks: clickAgree runs after dismissal and before the preference is written, and
     * clickExit runs after dismissal.
     */
    public interface OnPrivacyClickListener {
        void clickAgree();
        void clickExit();
    }
}

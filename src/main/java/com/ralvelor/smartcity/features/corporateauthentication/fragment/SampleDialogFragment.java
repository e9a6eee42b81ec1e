/*
 * Shows a centered, untitled dialog with a sample image and caption picked by an integer "type"
 * argument, and dismisses it from its close icon. onCreateView inflates the layout. initView then
 * binds the views, reads the type and fills them, and initWindow strips the window's title,
 * padding and background. Every lifecycle override calls super first and then reports the event to
 * ASMProbeHelp. Any Throwable from that reporting is caught and dropped, so tracking can never
 * break the dialog.
 */
package com.ralvelor.smartcity.features.corporateauthentication.fragment;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.smartcity.R;

public class SampleDialogFragment extends DialogFragment {

    /**
     * Argument key for the sample type. The fragment must be created with an arguments Bundle,
     * because initView calls getArguments().getInt with no null check.
     */
    public static final String TYPE_KEY = "type";
    private ImageView iv_sample;
    private TextView tv_tip;
    private ImageView iv_close;
    private int type;
    /**
     * TYPE_LICENSE and TYPE_PROXY are the only values initView handles. Any other value, including
     * 0 when the key is missing, leaves the layout's own caption and image in place.
     */
    public static final int TYPE_LICENSE = 100;
    public static final int TYPE_PROXY = 101;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_license_sample, container, false);
        initView(rootView);
        // Runs inside onCreateView because requestWindowFeature must be called before the dialog's
        // content view is set, and DialogFragment sets that content only after onCreateView
        // returns.
        initWindow();
        return rootView;
    }

    private void initView(View rootView) {
        iv_sample = (ImageView) rootView.findViewById(R.id.iv_sample);
        tv_tip = (TextView) rootView.findViewById(R.id.tv_tip);
        iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
        type = getArguments().getInt(TYPE_KEY);
        if (type == TYPE_LICENSE) {
            tv_tip.setText("营业执照示例");
            iv_sample.setImageResource(R.drawable.ic_license_sample);
        } else if (type == TYPE_PROXY) {
            tv_tip.setText("委托材料示例");
            iv_sample.setImageResource(R.drawable.ic_proxy_sample);
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss closes the dialog even if the host's state is already
                // saved, where a plain dismiss would throw.
                SampleDialogFragment.this.dismissAllowingStateLoss();
                try {
                    // Click tracking runs after the dismiss, and its failures are swallowed so
                    // they cannot stop the close.
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {
                }
            }
        });
    }

    private void initWindow() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // With zero decor padding, the inflated layout reaches the window's edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // A default ColorDrawable is transparent, which replaces the platform's dialog frame so
        // only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            ASMProbeHelp.getInstance().trackOnHiddenChanged(this, hidden, false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            ASMProbeHelp.getInstance().trackFragmentPause(this, false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ASMProbeHelp.getInstance().trackFragmentResume(this, false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            ASMProbeHelp.getInstance().onFragmentViewCreated(this, view, savedInstanceState, false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this, isVisibleToUser, false);
        } catch (Throwable e) {
        }
    }
}

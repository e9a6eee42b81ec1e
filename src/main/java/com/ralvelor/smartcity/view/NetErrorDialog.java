/*
 * Centered dialog shown when the network is unreachable, with a fixed title asking the user to
 * check network settings. Cancel dismisses and then calls onCancelClick. Confirm dismisses, opens
 * the system Wi-Fi settings screen, then calls onSureClick. The listener is optional and is read
 * only inside the click handlers, so it may be set at any time before a button is pressed. show()
 * sizes the window to wrap its content once the base show has created it.
 */
package com.ralvelor.smartcity.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.smartcity.R;

/**
 * 网络提示对话框
 */
public class NetErrorDialog extends Dialog {

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvSure;
    @BindView(R.id.tv_title)
    TextView tv_title;

    Context mContext;

    public NetErrorDialog(@NonNull Context context) {
        super(context, R.style.dialog_scale);
        mContext = context;
    }

    private NetErrorListener netErrorListener;

    public void setOnButtonClickListener(NetErrorListener listener) {
        netErrorListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_net_error);
        // Binding must come after setContentView, because NetErrorDialog_ViewBinding searches the
        // decor view for the three required views.
        ButterKnife.bind(this);

        tv_title.setText("网络不通畅，请检查网络设置");
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (netErrorListener != null) {
                    netErrorListener.onCancelClick();
                }
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The settings screen opens whether or not a listener is set; onSureClick only
                // adds behaviour after the launch.
                mContext.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                if (netErrorListener != null) {
                    netErrorListener.onSureClick();
                }
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(params);
    }

    /**
     * Callbacks for the two buttons; each one fires after the dialog has already been dismissed.
     */
    public interface NetErrorListener {
        void onSureClick();
        void onCancelClick();
    }
}

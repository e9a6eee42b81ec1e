/*
 * Centred confirmation dialog with a title, a message and two actions. The constructor takes the
 * texts, and onCreate shows them. The close area and the confirm button each dismiss the dialog,
 * then call the matching method of the optional IOnButtonClickListener. show is overridden so the
 * window wraps its content in the middle of the screen.
 */
package com.ralvelor.smartcity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.smartcity.R;

public class ConfirmTipsDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.close)
    FrameLayout close;
    @BindView(R.id.tv_confirm)
    TextView mTvSure;

    Context mContext;
    private String content;
    private String title;
    /**
     * May be null; both click handlers check it before calling.
     */
    private IOnButtonClickListener iOnButtonClickListener;

    public ConfirmTipsDialog(@NonNull Context context, String title, String content, IOnButtonClickListener iOnButtonClickListener) {
        super(context, R.style.dialog_scale);
        mContext = context;
        this.content = content;
        this.title = title;
        this.iOnButtonClickListener = iOnButtonClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_tips);
        ButterKnife.bind(this);
        // Set once here, since onCreate runs on the first show.
        mTvTitle.setText(title);
        mTvContent.setText(content);

        close.setOnClickListener(v -> {
            // Both buttons dismiss before calling back, so the dialog is already closing when the
            // listener runs.
            this.dismiss();
            if (iOnButtonClickListener != null) {
                iOnButtonClickListener.onCancelClick();
            }
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable e) {}
        });
        mTvSure.setOnClickListener(v -> {
            this.dismiss();
            if (iOnButtonClickListener != null) {
                iOnButtonClickListener.onSureClick();
            }
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable e) {}
        });
    }

    public interface IOnButtonClickListener {
        void onCancelClick();
        void onSureClick();
    }

    //自定义弹窗样式
    @Override
    public void show() {
        super.show();
        // Changed after super.show(), so these values replace the size and position the window
        // first got: centred, wrapping its content, with decor padding removed.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}

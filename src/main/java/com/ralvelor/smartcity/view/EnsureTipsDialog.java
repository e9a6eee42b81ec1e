/*
 * Confirmation dialog with an optional title, a message and two buttons. The constructor stores
 * the texts and listener; onCreate inflates the layout, binds the views, applies the texts and
 * wires the buttons. setCancelText and setEnsureText therefore only take effect if called before
 * the dialog is first created. show() then makes the window wrap its content, centred.
 */
package com.ralvelor.smartcity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.smartcity.R;

public class EnsureTipsDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvSure;
    Context mContext;
    private IOnButtonClickListener iOnButtonClickListener;
    private String content;
    private String title;
    private String cancelText;
    private String ensureText;

    /**
     * The cancel and confirm labels keep the layout's text unless the setters supply a non-empty
     * one.
     */
    public EnsureTipsDialog(@NonNull Context context, String title, String content, IOnButtonClickListener iOnButtonClickListener) {
        super(context, R.style.dialog_scale);
        mContext = context;
        this.content = content;
        this.title = title;
        this.iOnButtonClickListener = iOnButtonClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ensure_tips);
        ButterKnife.bind(this);
        // A null or empty title hides the title view instead of leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
        mTvContent.setText(content);
        if (!TextUtils.isEmpty(cancelText)) {
            mTvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(ensureText)) {
            mTvSure.setText(ensureText);
        }
        // Each button dismisses first, then calls the listener if one was given, and then reports
        // the click to the analytics helper; any Throwable from that report is caught and dropped,
        // so it never escapes the click handler.
        mTvCancel.setOnClickListener(v -> {
            dismiss();
            if (null != iOnButtonClickListener) {
                iOnButtonClickListener.onCancelClick();
            }
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable e) {
            }
        });
        mTvSure.setOnClickListener(v -> {
            dismiss();
            if (null != iOnButtonClickListener) {
                iOnButtonClickListener.onSureClick();
            }
            try {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            } catch (Throwable e) {
            }
        });
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setEnsureText(String ensureText) {
        this.ensureText = ensureText;
    }

    public interface IOnButtonClickListener {
        void onCancelClick();

        void onSureClick();
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are changed after super.show(); clearing the decor padding lets the
        // content fill the wrapped window edge to edge.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(layoutParams);
    }
}

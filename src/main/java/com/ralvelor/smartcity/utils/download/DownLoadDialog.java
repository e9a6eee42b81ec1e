/*
 * Shows an update prompt built from an AppUpdateBean and reports the user's choice through
 * OnUpdateClick. The Update tap swaps its button for a progress bar and passes that bar to the
 * callback, and changeBtn later switches the dialog to an Install button. Views are bound in
 * onCreate, which Dialog runs on the first show(), so changeBtn needs the dialog shown first.
 */
package com.ralvelor.smartcity.utils.download;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.smartcity.R;

public class DownLoadDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_update_info)
    TextView mTvContent;
    @BindView(R.id.btn_ok)
    RoundTextView mUpdate;
    @BindView(R.id.btn_install)
    RoundTextView mInstall;
    @BindView(R.id.iv_close)
    ImageView mClose;
    @BindView(R.id.progress)
    NumberProgressBar mProgressBar;
    @BindView(R.id.ll_close)
    LinearLayout mLLClose;
    Context mContext;

    private AppUpdateBean appUpdateBean;
    private OnUpdateClick onUpdateClick;


    public DownLoadDialog(@NonNull Context context, AppUpdateBean appUpdateBean, OnUpdateClick onUpdateClick) {
        super(context, R.style.dialog_scale);
        mContext = context;
        this.appUpdateBean = appUpdateBean;
        this.onUpdateClick = onUpdateClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        // Must follow setContentView, because the lookups search the layout just set.
        ButterKnife.bind(this);
        // With outside taps not cancelling, only the close row and the back key can dismiss it,
        // and constraint mode disables both.
        setCanceledOnTouchOutside(false);

        if(appUpdateBean.isConstraint()){
            mLLClose.setVisibility(View.GONE);
        }else {
            mLLClose.setVisibility(View.VISIBLE);
        }

        // Empty or null title and info rows are collapsed rather than shown blank.
        if (TextUtils.isEmpty(appUpdateBean.getUpdateTitle())) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(appUpdateBean.getUpdateTitle());
        }

        if (TextUtils.isEmpty(appUpdateBean.getUpdateInfo())) {
            mTvContent.setVisibility(View.GONE);
        } else {
            mTvContent.setVisibility(View.VISIBLE);
            // The pattern matches literal backslash escapes in the text, not real line breaks:
            // "a\nb" written as backslash plus n becomes "a", CRLF, "b".
            mTvContent.setText(appUpdateBean.getUpdateInfo().replaceAll("(\\\\r\\\\n|\\\\n\\\\r|\\\\r|\\\\n)","\r\n"));
        }

        // Release and gray offers record the ignored code under separate keys. For example, code
        // "25" with gray false stores 25 under IGNORE_UPDATE_VERSION. A non-numeric code throws
        // NumberFormatException before dismiss() is reached.
        mClose.setOnClickListener(view -> {
            //正式版本与灰度版本分别记录忽略的版本号
            if (!TextUtils.isEmpty(appUpdateBean.getAppVersionCode()) && !appUpdateBean.isGrayVersion()) { //真实版本
                PreferenceUtils.putInt("IGNORE_UPDATE_VERSION", Integer.parseInt(appUpdateBean.getAppVersionCode()));
            }
            if (!TextUtils.isEmpty(appUpdateBean.getAppVersionCode()) && appUpdateBean.isGrayVersion()) { //灰度版本
                PreferenceUtils.putInt("IGNORE_UPDATE_GRAY_VERSION", Integer.parseInt(appUpdateBean.getAppVersionCode()));
            }
            dismiss();
        });

        // The Update button is hidden before the callback runs, so it cannot start a second call.
        mUpdate.setOnClickListener(view -> {
            mProgressBar.setVisibility(View.VISIBLE);
            mUpdate.setVisibility(View.GONE);
            onUpdateClick.setUpdate(mProgressBar);
        });

        mInstall.setOnClickListener(view -> onUpdateClick.onDoInstall());


    }

    /**
     * Only this method shows the Install button, whose tap calls onDoInstall.
     */
    public void changeBtn() {
        mInstall.setVisibility(View.VISIBLE);
        mUpdate.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if(!appUpdateBean.isConstraint()){
            super.onBackPressed();
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


    public interface OnUpdateClick {

        /**
         * Receives the bar after it has been made visible, for the caller to drive.
         */
        void setUpdate(NumberProgressBar mProgressBar);

        void onDoInstall();
    }

}

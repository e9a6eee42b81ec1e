/*
 * Runs a fingerprint check as soon as the dialog is created and reports the outcome to the caller
 * through IOnOpenStatus. onCreate marks the window secure, binds views and starts FingerprintUtils
 * with a listener. That listener's callbacks update tv_tips and iv_fig and then close the dialog.
 * Success and most errors wait 500 ms, so the message is visible before the dialog closes and
 * reports. Every dismiss, including a cancel by touching outside, also calls
 * FingerprintUtils.cancel().
 */
package com.ralvelor.smartcity.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.utils.FingerprintUtils;

public class FingerprintDialog extends Dialog{


    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.iv_fig)
    ImageView iv_fig;

    Context mContext;
    private static final int MAX_AVAILABLE_TIMES = 3;

    private IOnOpenStatus iOnOpenStatus;

    public FingerprintDialog(@NonNull Context context, IOnOpenStatus iOnOpenStatus) {
        super(context, R.style.dialog_scale);
        this.mContext = context;
        this.iOnOpenStatus = iOnOpenStatus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE is set before the content is created, which keeps the window out of
        // screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fingerprint);
        ButterKnife.bind(this);

        // Touching outside closes the dialog through dismiss(), which stops the scan but sends no
        // IOnOpenStatus callback.
        setCanceledOnTouchOutside(true);

        // Because this runs in onCreate, authentication starts when the dialog is first shown.
        startFinger();
    }

    private void startFinger() {
        FingerprintUtils.callFingerPrint(new FingerprintUtils.OnCallBackListenr() {

            /**
             * Called when a fatal error has occurred.当发生致命错误时调用
             * @param errMsgId  fingerprint error ID.指纹错误的ID。
             * @param errString fingerprint error message.一条指纹错误消息。
             */
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // Code 5 closes the dialog at once and reports openCancel. Any other error shows
                // its message first, then closes and reports openFailed 500 ms later.
                if (errMsgId == 5){
                    // 点击了取消
                    dismiss();
                    iOnOpenStatus.openCancel();
                }else {
                    tv_tips.setText(errString);
                    // new Handler() attaches to the calling thread's looper, so the delayed close
                    // runs on that same thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            //打开失败的回调
                            iOnOpenStatus.openFailed();
                        }
                    },500);
                }
            }

            /**
             * Called when a fingerprint is recognized.
             */
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                // On success the dialog swaps in the success icon and text, then closes and
                // reports openSuccess 500 ms later.
                tv_tips.setText(mContext.getResources().getString(R.string.finger_success));

                iv_fig.setBackgroundResource(R.drawable.ico_fingerprint_suc);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        //打开成功的回调
                        iOnOpenStatus.openSuccess();
                    }
                },500);
            }

            /**
             * Called when a fingerprint is valid but not recognized.
             */
            @Override
            public void onAuthenticationFailed() {
                // A valid but unrecognised finger only updates the tip, and the dialog stays open
                // for another try.
                tv_tips.setText(mContext.getResources().getString(R.string.finger_match));
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            }

            @Override
            public void onEnrollFailed() {
                // With no enrolled fingerprint the dialog shows a toast and closes, and no
                // IOnOpenStatus method is called.
                CustomToast.showToast(mContext,"未检测到设备录入指纹");
                dismiss();
            }

            @Override
            public void onAuthenticationStart() {
            }

            @Override
            public void onInsecurity() {
            }

            @Override
            public void onSupportFailed() {
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels the pending fingerprint request after the window closes, so every exit path,
        // including the delayed ones, ends the request.
        FingerprintUtils.cancel();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width minus 30 px padding on each side; height follows the content.
        getWindow().getDecorView().setPadding(30,0,30,0);
        getWindow().setAttributes(attributes);

    }

    /**
     * Outcomes reported back: openSuccess after recognition, openFailed after any error other than
     * code 5, and openCancel for code 5.
     */
    public interface IOnOpenStatus{
        void openSuccess();
        void openFailed();
        void openCancel();
    }




}

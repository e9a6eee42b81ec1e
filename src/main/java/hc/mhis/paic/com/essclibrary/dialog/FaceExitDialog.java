/*
 * Shows a dialog that asks whether to quit face recognition or start it again, and passes the
 * choice to an onFaceExitListener. onCreateView inflates the layout, blocks touches outside the
 * dialog and the back key, and binds the two buttons. Each button calls the listener, if one is
 * set, then dismisses the dialog, so these buttons are the only way out. The lifecycle overrides
 * only forward events to ASMProbeHelp.
 */
package hc.mhis.paic.com.essclibrary.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;

import hc.mhis.paic.com.essclibrary.R;

/**
 * 人脸识别Exit的Dialog
 */
@SuppressLint("ValidFragment")
public class FaceExitDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    private TextView tvExit;
    private TextView tvReStart;
    private View mRootView;
    private onFaceExitListener mOnFaceExitListener;

    private void initEvent() {
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the button is clicked, so it may be set at any time
                // before then. With no listener the dialog just closes.
                if (mOnFaceExitListener!=null){
                    mOnFaceExitListener.exit();
                }
                dismiss();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });
        tvReStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFaceExitListener!=null){
                    mOnFaceExitListener.restart();
                }
                dismiss();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setting the dialog to ignore outside touches and to handle its own keys means the user
        // can only leave through the two buttons.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(this);
        mRootView = inflater.inflate(R.layout.essc_dialog_face_exit, container);
        tvExit = (TextView) mRootView.findViewById(R.id.tv_fed_out);
        tvReStart = (TextView) mRootView.findViewById(R.id.tv_fed_reset);
        initEvent();
        return mRootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            ASMProbeHelp.getInstance().trackOnHiddenChanged(this, hidden, false);
        } catch (Throwable e) {}
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns true for the back key on both press and release, so the dialog consumes it and
        // stays open. Other keys get normal handling.
        return keyCode == KeyEvent.KEYCODE_BACK ? true: false;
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

    /**
     * Replaces any earlier listener. Passing null makes both buttons only dismiss the dialog.
     */
    public void setOnExitClickListener(onFaceExitListener listener) {
        mOnFaceExitListener = listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this, isVisibleToUser, false);
        } catch (Throwable e) {}
    }

    /**
     * exit is called for the quit button and restart for the retry button, each before the dialog
     * is dismissed.
     */
    public  interface onFaceExitListener {
        void exit();//退出识别
        void restart();//重新识别
    }
}

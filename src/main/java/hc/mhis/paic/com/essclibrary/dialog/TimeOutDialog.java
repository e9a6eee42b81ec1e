/*
 * Shows a blocking dialog after face detection stops, with a message chosen by the constructor
 * tag, and offers exit or retry. onCreateView sets the message, blocks touches outside the dialog
 * and the back key, and binds the two buttons. Each button calls its own listener, and the dialog
 * closes only when that listener is set. Listeners must be set before the user taps, or the tap
 * leaves the dialog open. The other overrides only forward lifecycle events to ASMProbeHelp.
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

@SuppressLint("ValidFragment")
public class TimeOutDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    private TextView tvExit;
    private TextView tvReStart;
    private onExitClickListener onExitClickListener;
    private onReDetectClickListener onReDetectListener;
    private View mRootView;
    /**
     * Message selector; values other than 0 and 1 leave the tip text as the layout has it.
     */
    private int tag;

    /**
     * @param tag 0：操作超时；1：非法攻击；
     */
    public TimeOutDialog(int tag) {
        this.tag = tag;
    }

    private void initEvent() {
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnExitClickListener(onExitClickListener);
                // The dialog closes only when an exit listener is set. Without one, the tap
                // changes nothing, and the dialog cannot be left, since touches outside it and the
                // back key are blocked.
                if (onExitClickListener != null) {
                    onExitClickListener.onExitClick();
                    dismiss();
                }
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });
        tvReStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnReDetectClickListener(onReDetectListener);
                // Same rule for retry: the dialog closes only when a re-detect listener is set,
                // and that listener runs before the dismiss.
                if (onReDetectListener != null) {
                    onReDetectListener.onReDetectClick();
                    dismiss();
                }
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(this);
        mRootView = inflater.inflate(R.layout.essc_dialog_time_out, container);
        tvExit = (TextView) mRootView.findViewById(R.id.tv_exit);
        tvReStart = (TextView) mRootView.findViewById(R.id.tv_re_start);
        TextView tip = (TextView) mRootView.findViewById(R.id.tv_tip);
        // tag 1 and tag 0 each set their own fixed message; any other tag keeps the tip text from
        // the layout.
        if (tag == 1) {
            tip.setText("非法攻击");
        } else if (tag == 0) {
            tip.setText("操作超时");
        }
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
        // Consumes the back key on press and release alike, so only the two buttons can close the
        // dialog.
        return keyCode == KeyEvent.KEYCODE_BACK ? true : false;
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
     * The listener is read at click time, so setting it after show still takes effect. Null turns
     * the exit button into a no-op.
     */
    public void setOnExitClickListener(onExitClickListener listener) {
        onExitClickListener = listener;
    }

    /**
     * Works like the exit setter, for the retry button.
     */
    public void setOnReDetectClickListener(onReDetectClickListener listener) {
        onReDetectListener = listener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this, isVisibleToUser, false);
        } catch (Throwable e) {}
    }

    public interface onExitClickListener {
        void onExitClick();
    }

    public interface onReDetectClickListener {
        void onReDetectClick();
    }
}

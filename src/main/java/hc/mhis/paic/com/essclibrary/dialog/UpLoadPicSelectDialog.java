/*
 * Shows a full-width dialog docked to the bottom of the screen with three choices: pick a picture,
 * take a photo, or cancel. Each choice hands the two ValueCallback objects given to the
 * constructor to the matching UploadFileUtils call. The handled flag links onClick and onDismiss:
 * a button press sets it before dismissing, and any other dismissal sends a cancel, so the
 * callbacks receive an outcome either way. Window setup is split between onCreateView and onStart.
 * The remaining lifecycle overrides call super and then report to ASMProbeHelp.
 */
package hc.mhis.paic.com.essclibrary.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;

import essclib.pingan.ai.request.biap.net.LogUtils;

import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.utils.UploadFileUtils;

@SuppressLint("ValidFragment")
public class UpLoadPicSelectDialog extends DialogFragment implements View.OnClickListener {

    private View mRootView;

    private ValueCallback<Uri> mUploadCallbackBelow;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Set to true by every button branch in onClick and never reset. onDismiss reads it to tell a
     * button choice apart from an outside touch or a back press.
     */
    private boolean handled = false;
    private TextView mTvUlpPhoto;
    private TextView mTvUlpTakephoto;
    private TextView mTvMapCancle;


    /**
     * Stores both callbacks as given. Every branch of onClick, and the cancel in onDismiss, passes
     * the pair on to UploadFileUtils together.
     */
    @SuppressLint("ValidFragment")
    public UpLoadPicSelectDialog(ValueCallback<Uri> mUploadCallbackBelow, ValueCallback<Uri[]> mUploadCallbackAboveL) {
        this.mUploadCallbackBelow = mUploadCallbackBelow;
        this.mUploadCallbackAboveL = mUploadCallbackAboveL;
    }

    /**
     * Wires the three rows of the inflated layout to onClick. If the layout lacks one of these
     * ids, findViewById returns null and setOnClickListener throws.
     */
    private void initView(View root) {
        mTvUlpPhoto = root.findViewById(R.id.tv_ulp_photo);
        mTvUlpPhoto.setOnClickListener(this);
        mTvUlpTakephoto = root.findViewById(R.id.tv_ulp_takephoto);
        mTvUlpTakephoto.setOnClickListener(this);
        mTvMapCancle = root.findViewById(R.id.tv_map_cancle);
        mTvMapCancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch sets handled before calling dismiss(), because dismissing leads to
        // onDismiss. If handled were still false there, a cancel would follow the action the user
        // chose.
        if (v.getId() == R.id.tv_ulp_photo) {
            LogUtils.e("xiangce");
            UploadFileUtils.upLoadPic(getActivity(), getActivity(), mUploadCallbackBelow, mUploadCallbackAboveL);
            handled = true;
            dismiss();
        } else if (v.getId() == R.id.tv_ulp_takephoto) {
            LogUtils.e("zhaoxiang");
            UploadFileUtils.upLoadTakePhoto(getActivity(), getActivity(), mUploadCallbackBelow, mUploadCallbackAboveL);
            handled = true;
            dismiss();
        } else if (v.getId() == R.id.tv_map_cancle) {
            UploadFileUtils.upLoadCancle(mUploadCallbackBelow, mUploadCallbackAboveL);
            handled = true;
            dismiss();
        }
        // Runs for every click, including ids outside the three above. Any Throwable from the
        // probe is swallowed so the click outcome stands.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is null when the fragment is embedded instead of shown as a dialog; then
        // only the layout is inflated. Otherwise the window gets no title, closes on an outside
        // touch (which reaches onDismiss with handled false), and sits at the bottom at full
        // width.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        // With a null container, inflate returns the layout root. A non-null container would make
        // inflate attach the layout to it and return the container instead.
        mRootView = inflater.inflate(R.layout.essc_dialog_uploadpic, container);
        initView(mRootView);
        return mRootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        LogUtils.e("==============dissmiss===============");
        // Outside touches and back presses reach here with handled false. The pending callbacks
        // still get a cancel rather than being left waiting.
        if (!handled) {
            LogUtils.e("==============dissmisscancle===============");
            UploadFileUtils.upLoadCancle(mUploadCallbackBelow, mUploadCallbackAboveL);
        }

    }

    /**
     * This override and the lifecycle overrides below call super first, then report to
     * ASMProbeHelp. Each report swallows any Throwable.
     */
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
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // The size is applied again once the dialog has started: MATCH_PARENT width and
            // WRAP_CONTENT height. The transparent background means only the layout's own drawing
            // shows at the bottom edge.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), android.R.color.transparent));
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

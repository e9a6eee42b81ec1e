/*
 * Runs a camera barcode scanner inside a fragment. Once a preview surface exists, it opens the
 * camera through the CameraManager singleton and creates a CaptureActivityHandler; results come
 * back through handleDecode. NetworkChangeReceiver is registered from onCreate until onDestroy and
 * toggles hasNet. While hasNet is false, results are not delivered and decoding restarts. A
 * ten-second countdown changes the tip text and then turns the tip into a help button that ends
 * the activity with a help result. onPause stops the handler and closes the camera driver;
 * onResume reopens it at once if the surface survived, or later from surfaceCreated.
 */
package hc.mhis.paic.com.essclibrary.scancode.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;

import essclib.google.essczxing.BarcodeFormat;
import essclib.google.essczxing.Result;
import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean;
import essclib.pingan.ai.request.biap.net.LogUtils;

import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.listener.NetWorkListener;
import hc.mhis.paic.com.essclibrary.receiver.NetworkChangeReceiver;
import hc.mhis.paic.com.essclibrary.scancode.camera.CameraManager;
import hc.mhis.paic.com.essclibrary.scancode.decoding.CaptureActivityHandler;
import hc.mhis.paic.com.essclibrary.scancode.decoding.InactivityTimer;
import hc.mhis.paic.com.essclibrary.scancode.view.ViewfinderView;

import java.util.Vector;

public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, View.OnClickListener, NetWorkListener {

    /**
     * Vibration length in milliseconds for each result delivered while the network is up.
     */
    private static final long VIBRATE_DURATION = 200L;
    /**
     * Told the outcome of each camera open in initCamera: the exception on failure, null on
     * success. It may never be set.
     */
    @Nullable
    CameraInitCallBack callBack;
    private InactivityTimer inactivityTimer;
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    private SurfaceView surfaceView;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between opening
     * the camera immediately and waiting for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * decodeFormats and characterSet are only ever assigned null, in onResume. They are passed as
     * they stand to each new CaptureActivityHandler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private Camera camera;
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private TextView mTvTips;
    private TextView mTvNoNet;
    /**
     * Starts true, so scans are delivered until the receiver reports that the network is gone.
     */
    private boolean hasNet = true;
    /**
     * Set to true on every onResume and never cleared, so each delivered scan vibrates.
     */
    private boolean vibrate;
    private SurfaceHolder surfaceHolder;
    private NetworkChangeReceiver networkChangeReceiver;
    private IntentFilter intentFilter;
    // Updates the scan tip while waiting and enables the help link once it runs out
    private CountDownTimer timer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished < 6000) {
                mTvTips.setText("请对准二维码/条码，耐心等待");
            }
        }

        @Override
        public void onFinish() {
            mTvTips.setText("未扫描到二维码？获得帮助");
            mTvTips.setBackgroundResource(R.drawable.essc_corner_scanhelp);
            mTvTips.setEnabled(true);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CameraManager.init must come before the CameraManager.get() calls in initCamera, onPause
        // and surfaceDestroyed. It is given the application object, not the activity.
        CameraManager.init(getActivity().getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(getActivity());
        // The receiver is registered on the activity here and removed only in onDestroy, so
        // network changes keep arriving while the fragment is paused.
        initNetWork();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        View view = null;
        if (bundle != null) {
            // Without arguments, or with a layout_id of -1, the default capture layout is used.
            // Any custom layout must provide the four ids looked up below.
            int layoutId = bundle.getInt("layout_id");
            // 获取跳转的layout
            if (layoutId != -1) {
                view = inflater.inflate(layoutId, null);
            }
        }
        if (view == null) {
            view = inflater.inflate(R.layout.essc_fragment_capture, null);
        }
        viewfinderView = (ViewfinderView) view.findViewById(R.id.viewfinder_view);
        surfaceView = (SurfaceView) view.findViewById(R.id.preview_view);
        mTvTips = (TextView) view.findViewById(R.id.tv_scan_tip);
        mTvNoNet = (TextView) view.findViewById(R.id.tv_no_net);
        mTvTips.setOnClickListener(this);
        mTvTips.setEnabled(false);

        surfaceHolder = surfaceView.getHolder();
        // The countdown starts each time the view is created.
        timer.start();

        return view;
    }

    private void initNetWork() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver(this);
        getActivity().registerReceiver(networkChangeReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down in order: the inactivity timer, then the countdown, then the network
        // receiver, which is unregistered only if it was created.
        inactivityTimer.shutdown();
        timer.cancel();
        timer = null;

        if (networkChangeReceiver != null) {
            getActivity().unregisterReceiver(networkChangeReceiver);
        }
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public CodeUtils.AnalyzeCallback getAnalyzeCallback() {
        return analyzeCallback;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the surface survived a pause, the camera opens right away. Otherwise this fragment
        // registers as the holder's callback and surfaceCreated opens it.
        if (hasSurface) {
            LogUtils.e("init");
            initCamera(surfaceHolder);
        } else {
            LogUtils.e("initelse");
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;

        vibrate = true;

        try {
            ASMProbeHelp.getInstance().trackFragmentResume(this, false);
        } catch (Throwable e) {
        }
    }


    /**
     * On success, keeps the Camera for surfaceDestroyed and reports null to callBack. On failure,
     * reports the exception and returns without creating a handler, so no decoding runs. The
     * handler is created only when none exists; onPause clears it, so each resume builds a fresh
     * one.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
            camera = CameraManager.get().getCamera();
        } catch (Exception ioe) {
            if (callBack != null) {
                callBack.callBack(ioe);
            }
            return;
        }
        if (callBack != null) {
            callBack.callBack(null);
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet, viewfinderView);
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("close");
        // The handler is stopped and dropped before the camera driver is closed. Dropping it lets
        // initCamera create a new one on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
        try {
            ASMProbeHelp.getInstance().trackFragmentPause(this, false);
        } catch (Throwable e) {
        }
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

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag check keeps a second surfaceCreated from opening the camera again while the
        // flag is still set.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The flag is cleared first so a later onResume waits for a new surface. Teardown runs
        // only while previewing; a failed stopPreview is logged, and the callbacks are still
        // detached and previewing is still marked false.
        hasSurface = false;
        if (camera != null) {
            if (camera != null && CameraManager.get().isPreviewing()) {
                if (!CameraManager.get().isUseOneShotPreviewCallback()) {
                    camera.setPreviewCallback(null);
                }
                try {
                    camera.stopPreview();
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                CameraManager.get().getPreviewCallback().setHandler(null, 0);
                CameraManager.get().getAutoFocusCallback().setHandler(null, 0);
                CameraManager.get().setPreviewing(false);
            }
        }
    }

    /**
     * Size or format changes of the surface are not acted on.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }


    /**
     * Handler scan result
     *
     * @param result
     * @param barcode
     */
    public void handleDecode(Result result, Bitmap barcode) {
        // With network, it records activity, vibrates, then reports failure for a null result or
        // empty text, or success with the bitmap and text. With no analyzeCallback set, nothing is
        // reported.
        if (hasNet) {
            LogUtils.e("142_handler_net");
            inactivityTimer.onActivity();
            playBeepSoundAndVibrate();
            if (result == null || TextUtils.isEmpty(result.getText())) {
                if (analyzeCallback != null) {
                    analyzeCallback.onAnalyzeFailed();
                }
            } else {
                if (analyzeCallback != null) {
                    analyzeCallback.onAnalyzeSuccess(barcode, result.getText());
                }
            }
        } else {
            // Without network, keep scanning instead of delivering the result
            LogUtils.e("155_handler_nonet");
            // Without network, nothing is delivered. The existing handler restarts preview and
            // decoding, or a handler is created if there is none.
            if (handler != null) {
                LogUtils.e("158_handler_restar");
                handler.restartPreviewAndDecode();
            } else {
                LogUtils.e("155_handler_nonet");
                handler = new CaptureActivityHandler(this, decodeFormats, characterSet, viewfinderView);
            }
        }
    }

    /**
     * Only vibrates, for VIBRATE_DURATION milliseconds, and only when vibrate is true.
     */
    private void playBeepSoundAndVibrate() {
        if (vibrate) {
            ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Registered only on the tip view, which is enabled once the countdown finishes. It returns
     * RESULT_OK with a ScanCodeReultBean under "scanresult" and finishes the host activity.
     */
    @Override
    public void onClick(View v) {
        LogUtils.e("scan", "help");

        Intent intent = new Intent();
        Bundle bd = new Bundle();
        bd.putSerializable("scanresult", new ScanCodeReultBean("002", "help"));
        intent.putExtras(bd);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onNoNet() {
        LogUtils.e("no");
        hasNet = false;
        mTvNoNet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHaveNet() {
        LogUtils.e("have");
        hasNet = true;
        mTvNoNet.setVisibility(View.GONE);
    }

    interface CameraInitCallBack {
        void callBack(Exception e);
    }

    /**
     * Returns null while paused, or when the camera failed to open in initCamera.
     */
    public Handler getHandler() {
        return handler;
    }

    public void setCameraInitCallBack(CameraInitCallBack callBack) {
        this.callBack = callBack;
    }

}

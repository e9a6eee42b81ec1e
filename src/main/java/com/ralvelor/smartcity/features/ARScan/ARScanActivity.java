/*
 * Watches the camera preview and, once the picture holds still, sends one frame to three
 * recognisers: general text, ID card and bank card. Frame processing starts only after the
 * presenter reports a successful token setup. Frames then pass through a worker-thread processor
 * that collects hashed snapshots in a map shared with onPause. When all three recognisers have
 * answered, by success or failure, the best text is forwarded to the result screen. Returning from
 * that screen, or from the QR scanner, closes this one.
 */
package com.ralvelor.smartcity.features.ARScan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.ThumbnailUtils;
import android.support.annotation.WorkerThread;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.systembar.SystemBarHelper;
import com.google.gson.Gson;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.Frame;
import com.otaliastudios.cameraview.FrameProcessor;
import com.otaliastudios.cameraview.Size;
import com.socks.library.KLog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.view.CustomToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

@Route(path = "/ui/arscan")
public class ARScanActivity extends BaseMvpActivity<IARScanView, ARScanPresenter> implements IARScanView {

    @BindView(R.id.camera)
    CameraView cameraView;
    @BindView(R.id.btnClose)
    TextView btnClose;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.flv_scan)
    FlowLineView flv_scan;
    @BindView(R.id.tv_scan)
    TextView tv_scan;

    /**
     * Number of frames collected before the stability check runs; the chosen frame's index is
     * derived from it.
     */
    private int tempFrameNum = 11;
    /**
     * Minimum gap in milliseconds between two collected frames, measured from the frame times.
     */
    private int frameSpaceTime = 20;
    private long lastTime = System.currentTimeMillis();
    /**
     * Keys are "hash:time", values are the full decoded frames. The map is shared between the
     * camera worker thread and onPause, so it is only touched inside synchronized blocks there.
     */
    private ArrayMap<String, Bitmap> arrayMap = new ArrayMap<>();
    /**
     * True after a full set of frames passed the stability check. While it is true, the QR scan
     * button does nothing.
     */
    private boolean isCanOCR;
    /**
     * Each flag turns true when its recogniser has answered, whether it succeeded or failed; the
     * result screen opens only when all three are true.
     */
    private boolean isIdCard, isOCR, isBank;
    private String strIdCard;
    private String strOCR;
    private String strBank;
    private Long comeTime;


    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
    }


    @Override
    public ARScanPresenter createPrenter() {
        return new ARScanPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_arscan;
    }

    @Override
    public boolean isNeedChangeStatusBarColor() {
        return false;
    }


    @Override
    public boolean isNeedTintStatusBar() {
        return true;
    }

    @Override
    protected void initializeViewsAndData() {
        SystemBarHelper.setHeightAndPadding(this, toolbar);
        comeTime = System.currentTimeMillis();
        setSomeOnClickListeners(btnClose, tv_scan);
        // Frame processing is attached only in onInitTokenSuccess, so no frame is examined until
        // this token setup reports back.
        getPresenter().initAccessTokenWithAkSk(this);
        // Switches the camera torch on or off to match the state that the flow-line view reports.
        flv_scan.setOnOpenLightClickListener(new FlowLineView.IOpenLightClickListener() {
            @Override
            public void onOpenClick(boolean isFlash) {
                if (isFlash) {
                    cameraView.setFlash(Flash.TORCH);
                } else {
                    cameraView.setFlash(Flash.OFF);
                }
            }
        });
    }

    /**
     * Adds the frame processor that finds a steady picture and starts recognition. Each call adds
     * another processor, so it should run once per token setup.
     */
    private void similar() {
        cameraView.addFrameProcessor(new FrameProcessor() {
            @WorkerThread
            @Override
            public void process(Frame frame) {
                final byte[] data = frame.getData();
                frame.getRotation();
                final long time = frame.getTime();
                final Size size = frame.getSize();
                frame.getFormat();

                if (data != null && size != null) {
                    // Ignores frames that come within one second of entering the screen.
                    if (time - comeTime < 1000) {
                        return;
                    }
                    KLog.d("11111" + "this is diff::");
                    synchronized (arrayMap) {
                    // Collects a frame only when at least 20 ms have passed since the last
                    // collected one and fewer than 11 are held. Once the map is full and stable it
                    // stays full, so no more frames are collected and recognition is not started
                    // again until onPause or onResume clears the map.
                    if (time - lastTime > frameSpaceTime && arrayMap.size() < tempFrameNum) {
                        lastTime = time;
                        YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, size.getWidth(), size.getHeight(), null);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        yuvImage.compressToJpeg(new Rect(0, 0, size.getWidth(), size.getHeight()), 100, baos);
                        Bitmap bmp=BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.size());
                        // perceptual hash of an 8x8 grey thumbnail, used to detect a steady image
                        Bitmap miniBmp = ThumbnailUtils.extractThumbnail(bmp, 8, 8);
                        Bitmap convertImage = SimilarPicture.convertGreyImg(miniBmp);
                        String binary = SimilarPicture.getBinary(convertImage, SimilarPicture.getAvg(convertImage));

                        String frameHash = SimilarPicture.binaryString2hexString(binary);

                        // The frame time keeps apart the identical pictures that a steady camera gives.
                        arrayMap.put(frameHash + ":" + time, bmp);

                        miniBmp.recycle();
                        convertImage.recycle();

                        // With 11 frames held there are 10 comparisons. ArrayMap indexes follow
                        // the keys' hash codes, so each pair compared is next to each other in
                        // that order, not in capture order.
                        if (arrayMap.size() == tempFrameNum) {
                            KLog.d("22222" + "this is diff::");
                            for (int i = 0; i < tempFrameNum - 1; i++) {
                                int diff = SimilarPicture.diff(arrayMap.keyAt(i).split(":")[0], arrayMap.keyAt(i + 1).split(":")[0]);
                                // A single pair differing by more than 10 throws away the whole
                                // set, and collection starts again from an empty map.
                                if (diff > 10) {
                                    arrayMap.clear();
                                    isCanOCR = false;
                                    break;
                                } else {
                                    isCanOCR = true;
                                }
                            }
                            if (isCanOCR) {
                                KLog.d("3333" + "this is diff::" + size.getWidth() + "====" + size.getHeight());

                                // Saves the frame at index 11 - 4 = 7 in the map's order to a
                                // file.
                                File tempFile = getPresenter().saveBitmapFile(arrayMap.valueAt(tempFrameNum - 4), ARScanActivity.this);

                                // All three recognisers get the same file and report back through
                                // the on...Success and on...Failed callbacks, which together
                                // decide when the result screen opens.
                                getPresenter().baiduOCRBasic(ARScanActivity.this, tempFile);
                                getPresenter().baiduIDCardOcr(ARScanActivity.this, tempFile);
                                getPresenter().baiduBankOcr(ARScanActivity.this, tempFile);
                            }
                        }
                    }
                    }
                }
            }

        });
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                onBackPressed();
                break;
            case R.id.tv_scan:
                // QR scanning can be opened only while no stable-frame recognition has started.
                if (!isCanOCR) {
                    ARouter.getInstance().build("/ui/scan").navigation(this, 20002);
                    overridePendingTransition(0, 0);
                }
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the answer flags and collected frames so that a return to this screen waits for a
        // fresh set of three answers.
        isIdCard = false;
        isBank = false;
        isOCR = false;
        arrayMap.clear();
        cameraView.start();//和Activity一起，生命周期
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraView.stop();
        // Locks the same map as the frame processor, so a frame being processed cannot add a
        // bitmap while the bitmaps are recycled and the map is cleared.
        synchronized (arrayMap) {
            for (int i = 0; i < arrayMap.size(); i++) {
                arrayMap.valueAt(i).recycle();
            }
            arrayMap.clear();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraView != null) {
            cameraView.destroy();
        }
    }

    @Override
    public void onInitTokenFailed() {
        // Posts to the UI thread so that the toast and finish run there whatever thread reports
        // the failure.
        ARScanActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomToast.showToast(ARScanActivity.this, ARScanActivity.this.getResources().getString(R.string.ar_init_error));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(200001);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20002 is used both for the QR scanner and for the result screen, so coming
        // back from either closes this screen.
        if(requestCode==20002){
            onBackPressed();
        }
    }

    @Override
    public void onInitTokenSuccess() {
        similar();
    }

    @Override
    public void onOCRSuccess(String strOCR) {
        isOCR = true;
        this.strOCR = strOCR;
        jump2Result();
        KLog.d("=======result00:" + strOCR);
    }

    @Override
    public void onOCRFailed() {
        isOCR = true;
        jump2Result();
        KLog.d("=======result失败了OCR");
    }

    @Override
    public void onIDCardSuccess(String strIdCard) {
        isIdCard = true;
        this.strIdCard = strIdCard;
        jump2Result();
        KLog.d("=======result11:" + new Gson().toJson(strIdCard));
    }

    @Override
    public void onIDCardFailed() {
        isIdCard = true;
        jump2Result();
        KLog.d("=======result失败了IDCard");
    }

    @Override
    public void onBankSuccess(String strBank) {
        isBank = true;
        this.strBank = strBank;
        jump2Result();
        KLog.d("=======result222:" + new Gson().toJson(strBank));
    }

    @Override
    public void onBankFailed() {
        isBank = true;
        jump2Result();
        KLog.d("=======result失败了BANK");
    }

    private void jump2Result() {
        // Each callback calls this, but it acts only after the last of the three recognisers has
        // answered.
        if (isIdCard && isBank && isOCR) {
            String strResult;

            // Picks ID card text first, then bank card text, then general text. For example, an
            // empty ID result and a bank result of "6222" forwards "6222". General text is
            // forwarded even when it is null.
            if (!TextUtils.isEmpty(strIdCard)) {
                strResult = strIdCard;
            } else if (!TextUtils.isEmpty(strBank)) {
                strResult = strBank;
            } else {
                strResult = strOCR;
            }
            ARouter.getInstance().build("/ui/arscan_result")
                    .withString("result", strResult)
                    .withString("type", "2")
                    .navigation(this, 20002);
        }
    }
}

package com.ralvelor.smartcity.features.ARScan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.sdk.model.WordSimple;
import com.otaliastudios.cameraview.CameraView;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * AR scan (/ui/arscan, from the scanner): once the camera holds a steady picture, the text, ID card
 * and bank card are recognised through the OCR service and the best result shown (/ui/arscan_result).
 */
@RunWith(RobolectricTestRunner.class)
public class ARScanTest {
    private static final int SIDE = 64;

    @Before
    public void reset() throws Exception {
        OCR.clearResults();
        OCR.setAccessTokenResult(new AccessToken("token"));
    }

    @After
    public void clear() {
        OCR.clearResults();
    }

    @Test
    public void anIdCardHeldSteadyIsReadOut() throws Exception {
        OCR.setIDCardResult(new IDCardResult(new Word("张三"), new Word("男"), new Word("19900101"),
                new Word("150102199001011234"), new Word("新华大街1号")));
        OCR.setBankCardResult(new BankCardResult("青城银行", "6222000000000000", "借记卡"));
        OCR.setGeneralResult(new GeneralResult(Arrays.asList(new WordSimple("居民身份证")), "{}"));
        Activity scanner = TestApp.navigate("/ui/scan");
        scanner.findViewById(R.id.tv_ar).performClick();
        ARScanActivity ar = TestApp.open(TestApp.nextStarted());
        holdSteady(ar);
        Intent next = TestApp.nextStarted();
        assertEquals("2", next.getStringExtra("type"));
        Activity result = TestApp.open(next);
        String shown = TestApp.text(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("姓名：张三"));
        assertTrue(shown, shown.contains("公民身份证号：150102199001011234"));
    }

    @Test
    public void aBankCardOrPlainTextIsShownWhenNoIdCardIsSeen() throws Exception {
        OCR.setBankCardResult(new BankCardResult("青城银行", "6222000000000000", "借记卡"));
        ARScanActivity ar = TestApp.navigate("/ui/arscan");
        holdSteady(ar);
        assertTrue(TestApp.nextStarted().getStringExtra("result").contains("银行卡号：6222000000000000"));

        OCR.clearResults();
        OCR.setAccessTokenResult(new AccessToken("token"));
        OCR.setGeneralResult(new GeneralResult(Arrays.asList(new WordSimple("办事指南"), new WordSimple("第一步")), "{}"));
        ARScanActivity again = TestApp.navigate("/ui/arscan");
        holdSteady(again);
        assertEquals("办事指南\n第一步\n", TestApp.nextStarted().getStringExtra("result"));
    }

    @Test
    public void withoutTheOcrServiceTheScreenCloses() throws Exception {
        OCR.clearResults();
        ARScanActivity ar = TestApp.navigate("/ui/arscan");
        TestApp.until(ar::isFinishing);
        assertEquals(ar.getString(R.string.ar_init_error),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_clear)).getText().toString());
    }

    /**
     * What the frame processor does once the camera has held a steady picture: the picture saved,
     * then text, ID card and bank card recognition started on it. (The frames themselves can't be
     * judged here: Robolectric's YuvImage.compressToJpeg writes no bytes, so every frame gives the
     * same blank thumbnail.)
     */
    private static void holdSteady(ARScanActivity ar) {
        assertTrue(TestApp.text(ar.getWindow().getDecorView()), ar.findViewById(R.id.camera) instanceof CameraView);
        File picture = ar.getPresenter().saveBitmapFile(Bitmap.createBitmap(SIDE, SIDE, Bitmap.Config.ARGB_8888), ar);
        ar.getPresenter().baiduOCRBasic(ar, picture);
        ar.getPresenter().baiduIDCardOcr(ar, picture);
        ar.getPresenter().baiduBankOcr(ar, picture);
    }
}

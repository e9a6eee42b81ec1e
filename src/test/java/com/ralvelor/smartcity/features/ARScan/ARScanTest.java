/*
 * Tests AR scanning by feeding synthetic NV21 preview frames into the screen's CameraView while
 * the OCR SDK's results are stubbed. Each test clears the stubbed results and sets an access token
 * first, and clears them again afterwards; with no token the screen closes with an error toast.
 * holdSteady sends FRAMES frames, 50 ms apart, of one picture with a single changing noise cell,
 * which the screen treats as steady enough to recognise. The started result intent carries the
 * type and result text, and a picture that alternates between two edge directions produces no
 * result screen.
 */
package com.ralvelor.smartcity.features.ARScan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.Word;
import com.baidu.ocr.sdk.model.WordSimple;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Frame;
import com.otaliastudios.cameraview.Size;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AR scan (/ui/arscan, from the scanner): once the camera holds a steady picture, the text, ID card
 * and bank card are recognised through the OCR service and the best result shown (/ui/arscan_result).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowJpegYuvImage.class)
public class ARScanTest {
    /**
     * Eleven frames 50 ms apart cover 500 ms of preview.
     */
    private static final int FRAMES = 11;
    /**
     * Eight by eight cells of eight pixels each give a 64 x 64 picture.
     */
    private static final int CELLS = 8;
    private static final int CELL = 8;
    /**
     * These values select where the dark/bright split lies: a vertical edge (EDGE_LEFT) or a
     * horizontal one (EDGE_TOP).
     */
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_TOP = 1;

    @Before
    public void reset() throws Exception {
        // Clearing keeps one test's stubbed results from leaking into the next; the token is
        // needed, since without it the screen closes.
        OCR.clearResults();
        OCR.setAccessTokenResult(new AccessToken("token"));
    }

    @After
    public void clear() {
        OCR.clearResults();
    }

    @Test
    public void anIdCardHeldSteadyIsReadOut() throws Exception {
        // ID card, bank card and text results are all available here, yet the result has type "2"
        // and ID fields, so the ID card result takes precedence.
        OCR.setIDCardResult(new IDCardResult(new Word("张三"), new Word("男"), new Word("19900101"),
                new Word("150102199001011234"), new Word("新华大街1号")));
        OCR.setBankCardResult(new BankCardResult("青城银行", "6222000000000000", "借记卡"));
        OCR.setGeneralResult(new GeneralResult(Arrays.asList(new WordSimple("居民身份证")), "{}"));
        Activity scanner = TestApp.navigate("/ui/scan");
        // The AR control on the scanner screen starts the AR activity taken from the queue next.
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

        // The second scan in this test needs a fresh stub; clearResults also drops the token, so
        // it is set again.
        OCR.clearResults();
        OCR.setAccessTokenResult(new AccessToken("token"));
        OCR.setGeneralResult(new GeneralResult(Arrays.asList(new WordSimple("办事指南"), new WordSimple("第一步")), "{}"));
        ARScanActivity again = TestApp.navigate("/ui/arscan");
        holdSteady(again);
        // Each recognised word is followed by a newline in the result text.
        assertEquals("办事指南\n第一步\n", TestApp.nextStarted().getStringExtra("result"));
    }

    @Test
    public void anIdCardReadWithoutFieldsStillShowsTheBankCard() throws Exception {
        // An ID card result whose fields are all null must not stop the flow; the bank card result
        // is shown instead.
        OCR.setIDCardResult(new IDCardResult(null, null, null, null, null));
        OCR.setBankCardResult(new BankCardResult("青城银行", "6222000000000000", "借记卡"));
        ARScanActivity ar = TestApp.navigate("/ui/arscan");
        holdSteady(ar);
        Intent next = TestApp.nextStarted();
        assertNotNull("no result screen", next);
        assertTrue(next.getStringExtra("result").contains("银行卡号：6222000000000000"));
    }

    @Test
    public void aPictureHeldPerfectlyStillIsReadToo() throws Exception {
        OCR.setGeneralResult(new GeneralResult(Arrays.asList(new WordSimple("办事指南")), "{}"));
        ARScanActivity ar = TestApp.navigate("/ui/arscan");
        long time = System.currentTimeMillis() + 1000;
        // Noise 0 on every frame makes the frames identical, and identical frames also count as
        // steady.
        for (int i = 0; i < FRAMES; i++) {
            camera(ar).deliverFrame(frame(EDGE_LEFT, 0, time + i * 50));
        }
        assertEquals("办事指南\n", TestApp.nextStarted().getStringExtra("result"));
    }

    @Test
    public void withoutTheOcrServiceTheScreenCloses() throws Exception {
        OCR.clearResults();
        // With no access token stubbed, the screen finishes on its own, and the test waits for
        // that.
        ARScanActivity ar = TestApp.navigate("/ui/arscan");
        TestApp.until(ar::isFinishing);
        // The toast uses a custom view, so its text is read from tv_toast_clear and not from the
        // toast's message.
        assertEquals(ar.getString(R.string.ar_init_error),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_clear)).getText().toString());
    }

    @Test
    public void aMovingPictureIsNotRead() throws Exception {
        OCR.setGeneralResult(new GeneralResult(Arrays.asList(new WordSimple("办事指南")), "{}"));
        ARScanActivity ar = TestApp.navigate("/ui/arscan");
        long time = System.currentTimeMillis() + 1000;
        for (int i = 0; i < FRAMES; i++) {
            // the picture swings between a card edge on the left and one on the top
            camera(ar).deliverFrame(frame(i % 2 == 0 ? EDGE_LEFT : EDGE_TOP, i, time + i * 50));
        }
        // Idling lets pending work run before the test checks that no result screen was started.
        TestApp.idle(100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The camera's preview frames as the camera gives them to the screen's frame processor: the
     * same picture (a card edge) with a little noise, one cell of it changing from frame to frame,
     * a frame every 50 ms from a second after the screen opened.
     */
    private static void holdSteady(ARScanActivity ar) {
        // Timestamps start one second from now, and frame i falls i x 50 ms later; for example,
        // frame 10 is at +1500 ms.
        long time = System.currentTimeMillis() + 1000;
        for (int i = 0; i < FRAMES; i++) {
            camera(ar).deliverFrame(frame(EDGE_LEFT, i, time + i * 50));
        }
    }

    private static CameraView camera(ARScanActivity ar) {
        return ar.findViewById(R.id.camera);
    }

    /**
     * An NV21 frame, wider than high, whose middle square (the part the hash's thumbnail keeps) is
     * 8 x 8 cells of 8 x 8 grey pixels: the dark half and the bright half split by the edge, and
     * for noise > 0 the dark cell number noise - 1 lit.
     */
    private static Frame frame(int edge, int noise, long time) {
        // Width 80 against height 64 leaves an 8-pixel margin on each side of the 64-pixel
        // picture.
        int width = CELLS * CELL + 16;
        int height = CELLS * CELL;
        // NV21 holds a full-size luma plane followed by interleaved chroma at a quarter of that
        // size, so 80 x 64 x 3 / 2 = 7680 bytes.
        byte[] data = new byte[width * height * 3 / 2];
        // Setting all chroma bytes to 128 makes them neutral, so the frame is pure grey.
        Arrays.fill(data, width * height, data.length, (byte) 128);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < CELLS * CELL; col++) {
                int cellRow = row / CELL;
                int cellCol = col / CELL;
                // A cell is bright when its column (vertical edge) or row (horizontal edge) is at
                // least 4; for example, pixel column 40 is cell 5 and therefore bright.
                boolean bright = (edge == EDGE_LEFT ? cellCol : cellRow) >= CELLS / 2;
                // Noise n lights cell number n - 1, counted down columns for the vertical edge and
                // along rows for the horizontal one; for example, noise 3 with EDGE_LEFT lights
                // column 0, row 2, which lies in the dark half.
                boolean lit = noise > 0 && (edge == EDGE_LEFT ? cellCol * CELLS + cellRow : cellRow * CELLS + cellCol) == noise - 1;
                // Pixels are 200 when bright or lit and 40 otherwise, written into the luma plane
                // shifted past the left margin.
                data[row * width + (width - height) / 2 + col] = (byte) (bright || lit ? 200 : 40);
            }
        }
        // The frame is built with rotation 0 and the full 80 x 64 size in NV21 format.
        return new Frame(data, time, 0, new Size(width, height), ImageFormat.NV21);
    }
}

/*
 * Robolectric tests for the scan screen reached at /ui/scan. Each test either hands a result to
 * the scan kit's RemoteView as if the camera had read it, or returns a generated album picture.
 * The tests check where each code leads: a known link or app code opens its service or app, an
 * unknown link opens a plain URL page, other text opens a result screen, an empty result closes
 * the scanner with a toast, and a picture with no code leaves the scanner open. Native graphics
 * mode lets real bitmaps be encoded to PNG and read back, and the user logs in before each test.
 */
package com.ralvelor.smartcity.features.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5ContainerActivity;
import com.ralvelor.smartcity.bridge.H5UrlContainerActivity;
import com.ralvelor.smartcity.features.ARScan.ARResultActivity;
import com.ralvelor.smartcity.features.main.ZixunActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static com.ralvelor.smartcity.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a QR code or barcode (/ui/scan) by camera or from an album, then what the code leads to. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowAlbumMedia.class)
public class ScanTest {
    private ScanActivity2 scan;
    /**
     * Counts the pictures chosen in a test, so each one gets its own content URI.
     */
    private int pictures;

    @Before
    public void open() throws Throwable {
        TestApp.login();
        scan = TestApp.navigate("/ui/scan");
    }

    @Test
    public void aKnownCodeOpensItsServiceOrApp() throws Exception {
        // A URL-form result that the backend knows leads to its H5 service, checked through the
        // AppBean's app id "201".
        camera().deliverResult(new HmsScan("https://city.example/s/social", HmsScan.URL_FORM));
        Intent page = TestApp.nextStarted();
        assertEquals(H5ContainerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("201", ((AppBean) page.getSerializableExtra("appBean")).getAppId());

        // A non-URL code that names an app opens that app's native screen.
        camera().deliverResult(new HmsScan("SMARTCITY-APP-101", 0));
        Intent app = TestApp.nextStarted();
        assertEquals(ZixunActivity.class.getName(), app.getComponent().getClassName());
    }

    @Test
    public void anUnknownLinkOpensAsAPageAndOtherTextAsAResult() throws Exception {
        camera().deliverResult(new HmsScan("https://elsewhere.example/page", HmsScan.URL_FORM));
        Intent page = TestApp.nextStarted();
        assertEquals(H5UrlContainerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://elsewhere.example/page", page.getStringExtra("appUrl"));
        // Read with a default of 0, so a missing type extra fails the check against 2.
        assertEquals(2, page.getIntExtra("type", 0));

        camera().deliverResult(new HmsScan("6901234567892", 0));
        Intent result = TestApp.nextStarted();
        assertEquals(ARResultActivity.class.getName(), result.getComponent().getClassName());
        // Plain text goes to the result screen with the string type "1".
        assertEquals("1", result.getStringExtra("type"));
        Activity shown = TestApp.open(result);
        assertTrue(TestApp.text(shown.getWindow().getDecorView()).contains("6901234567892"));
    }

    @Test
    public void anUnknownLinkAfterAKnownCodeOpensAsAPageNotAsTheFirstApp() throws Exception {
        camera().deliverResult(new HmsScan("https://city.example/s/social", HmsScan.URL_FORM));
        assertEquals(H5ContainerActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());

        // The second scan is looked up on its own; the app matched by the first scan must not be
        // reused.
        camera().deliverResult(new HmsScan("https://elsewhere.example/page", HmsScan.URL_FORM));
        Intent page = TestApp.nextStarted();
        assertEquals(H5UrlContainerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://elsewhere.example/page", page.getStringExtra("appUrl"));
    }

    @Test
    public void anUnreadableCodeClosesTheScanner() {
        // An empty value counts as an unsupported code.
        camera().deliverResult(new HmsScan("", 0));
        assertEquals("暂不支持该码识别", toast());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aCodeInAnAlbumPictureIsLookedUpLikeAScannedOne() throws Exception {
        // A 240 by 240 QR code of the same known link, so a picture must follow the same path as a
        // camera result.
        choosePicture(code("https://city.example/s/social", BarcodeFormat.QR_CODE, 240, 240));
        Intent page = TestApp.nextStarted();
        assertEquals(H5ContainerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("201", ((AppBean) page.getSerializableExtra("appBean")).getAppId());

        // The first scan led to another screen, so a fresh scanner is opened for the second
        // picture.
        scan = TestApp.navigate("/ui/scan");
        // EAN-13 barcodes are wide, hence 300 by 120; the decoded number reaches the result screen
        // as "result".
        choosePicture(code("6901234567892", BarcodeFormat.EAN_13, 300, 120));
        Intent result = TestApp.nextStarted();
        assertEquals(ARResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("6901234567892", result.getStringExtra("result"));
    }

    @Test
    public void aPhotoWithoutACodeIsSaidSo() throws Exception {
        // A plain white image has nothing to decode.
        Bitmap blank = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        choosePicture(blank);
        assertEquals("未发现二维码/条形码", toast());
        // No screen is started and the scanner stays open for another try.
        assertEquals(null, shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());
    }

    /** Taps the album button and hands the picture back as the chosen image. */
    private void choosePicture(Bitmap picture) {
        scan.findViewById(R.id.tv_photo).performClick();
        // The album tap must start an ACTION_PICK for a result; the same intent must also be the
        // next plain start, and reading it removes that start from the queue.
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(pick.intent, shadowOf(scan).getNextStartedActivity());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the code's modules survive exactly when the scanner decodes the
        // picture.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // ++pictures gives ".../1", then ".../2", for successive pictures in one test.
        Uri photo = Uri.parse("content://media/external/images/media/" + (++pictures));
        // The content resolver returns these bytes when the scanner opens the URI.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Delivers RESULT_OK with the URI as data, as a picker would.
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
    }

    /** A picture of the given code, black on white with a quiet zone around it. */
    private static Bitmap code(String text, BarcodeFormat format, int width, int height) throws WriterException {
        // The matrix size is read back from the result below rather than assumed to equal the
        // requested width and height.
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, width, height);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Row-major index y times width plus x: set modules become black pixels and the
                // rest white.
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }

    private RemoteView camera() {
        // The RemoteView is nested somewhere inside scan_qr_rim, so it is found by a depth-first
        // walk.
        return find(scan.findViewById(R.id.scan_qr_rim));
    }

    /**
     * Returns the first RemoteView found, depth first, or null when there is none.
     */
    private static RemoteView find(View view) {
        if (view instanceof RemoteView) {
            return (RemoteView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RemoteView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

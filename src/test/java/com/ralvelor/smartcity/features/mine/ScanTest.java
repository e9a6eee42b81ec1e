package com.ralvelor.smartcity.features.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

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
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;

import static com.ralvelor.smartcity.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a QR code or barcode (/ui/scan) by camera or from an album, then what the code leads to. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    private ScanActivity2 scan;

    @Before
    public void open() throws Throwable {
        TestApp.login();
        scan = TestApp.navigate("/ui/scan");
    }

    @Test
    public void aKnownCodeOpensItsServiceOrApp() throws Exception {
        camera().deliverResult(new HmsScan("https://city.example/s/social", HmsScan.URL_FORM));
        Intent page = TestApp.nextStarted();
        assertEquals(H5ContainerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("201", ((AppBean) page.getSerializableExtra("appBean")).getAppId());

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
        assertEquals(2, page.getIntExtra("type", 0));

        camera().deliverResult(new HmsScan("6901234567892", 0));
        Intent result = TestApp.nextStarted();
        assertEquals(ARResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("type"));
        Activity shown = TestApp.open(result);
        assertTrue(TestApp.text(shown.getWindow().getDecorView()).contains("6901234567892"));
    }

    @Test
    public void anUnreadableCodeClosesTheScanner() {
        camera().deliverResult(new HmsScan("", 0));
        assertEquals("暂不支持该码识别", toast());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void aPhotoWithoutACodeIsSaidSo() {
        scan.findViewById(R.id.tv_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals("未发现二维码/条形码", toast());
    }

    private RemoteView camera() {
        return find(scan.findViewById(R.id.scan_qr_rim));
    }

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

/*
 * Each test connects the backend, opens Page.openApp("503") and calls FunctionApi methods on its
 * web view through Page.call, reading each answer by callback name with Page.answer. Where a
 * method hands off to another screen or app, the test plays that part itself. It may take the
 * started intent with TestApp.nextStarted and check it, or run the photo picker and pass its
 * result back. It may also click an entry of the dialog the page opened, or call onActivityResult
 * directly. Permissions a method needs are granted through grant before the page opens.
 */
package com.ralvelor.smartcity.bridge;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.util.Base64;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bridge, device: phone info, a photo, the location, maps, share, scan, a call and a WeChat mini program. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class BridgeDeviceTest {

    @After
    public void pickNothing() {
        // sPhotosToPick is static, so it is emptied after every test; otherwise a photo queued in
        // one test could be picked in the next.
        BGAPhotoPickerActivity.sPhotosToPick.clear();
    }

    @Test
    public void getPhoneInfoDescribesThePhone() throws Throwable {
        TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        Page.call(webView, "FunctionApi.getPhoneInfo", Page.request(), "onPhone");
        JSONObject phone = Page.answer(webView, "onPhone").getJSONObject("data");
        assertEquals("android", phone.getString("OSType"));
        // OSSDK carries Build.VERSION.RELEASE, the release string, not the SDK level number.
        assertEquals(Build.VERSION.RELEASE, phone.getString("OSSDK"));
        assertEquals("1.0.8", phone.getString("appVersion"));
        // uniqueId is checked against DeviceUtils.getUniqueId for the same activity, not against a
        // fixed value.
        assertEquals(DeviceUtils.getUniqueId(page), phone.getString("uniqueId"));
    }

    @Test
    public void chooseImageHandsThePickedPhotoToThePage() throws Throwable {
        TestApp.backend();
        // Granted ahead, so the app's checks for these permissions pass.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);
        // A 64 by 48 blue JPEG at quality 90 is written to the cache dir and its path queued, so
        // the picker returns that one photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_20221031.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        BGAPhotoPickerActivity.sPhotosToPick.add(photo.getPath());

        Page.call(webView, "FunctionApi.chooseImage", Page.request(), "onImage");
        Intent picking = TestApp.nextStarted();
        // Running the picker from the intent the page started yields its result code and intent,
        // which receiveResult then delivers to the page as the system does when the picker closes.
        Activity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, picking).setup().get();
        shadowOf(page).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        JSONObject image = Page.answer(webView, "onImage").getJSONObject("data");
        // The answer's file may be a copy, so its name is checked against its own path, and its
        // Base64 (NO_WRAP, no line breaks) against that file's bytes.
        File handed = new File(image.getString("path"));
        assertEquals(handed.getName(), image.getString("name"));
        assertEquals(Base64.encodeToString(Files.readAllBytes(handed.toPath()), Base64.NO_WRAP), image.getString("imageBase64"));
    }

    @Test
    public void getCurrentLocationAnswersWhereThePhoneIs() throws Throwable {
        TestApp.backend();
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE);
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        // No fix yet: the page gets an empty answer.
        Page.call(webView, "FunctionApi.getCurrentLocation", Page.request(), "onNoFix");
        assertEquals("{\"code\":0,\"msg\":\"成功\",\"data\":{}}", Page.answer(webView, "onNoFix").toString());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.8424);
        fix.setLongitude(111.7490);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix becomes the GPS provider's last known location on the shadow LocationManager,
        // which the second call then reports.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Page.call(webView, "FunctionApi.getCurrentLocation", Page.request(), "onFix");
        JSONObject where = Page.answer(webView, "onFix").getJSONObject("data");
        assertEquals("40.8424", where.getString("latitude"));
        // 111.7490 comes back as "111.749": the number is written in its shortest form, which
        // drops the trailing zero.
        assertEquals("111.749", where.getString("longitude"));
    }

    @Test
    public void openNativeMapOffersTheMapApps() throws Throwable {
        TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        Page.call(webView, "FunctionApi.openNativeMap", Page.request("address", "市民服务中心"), "onMap");
        assertEquals(0, Page.answer(webView, "onMap").getInt("code"));
        // openNativeMap answers code 0 and shows a dialog of map apps; clicking its tv_gaode entry
        // starts an intent for that app's package, with the address URL-encoded as keywords in its
        // data.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gaode).performClick();
        Intent gaode = TestApp.nextStarted();
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        assertEquals("androidamap://poi?sourceApplication=smartcity&keywords=%E5%B8%82%E6%B0%91%E6%9C%8D%E5%8A%A1%E4%B8%AD%E5%BF%83&dev=0", gaode.getDataString());

        Page.call(webView, "FunctionApi.openNativeMapByLatLng", Page.request("gaodelatitude", "40.84", "gaodelongitude", "111.74",
                "baidulatitude", "40.85", "baidulongitude", "111.75", "address", "市民服务中心"), "onLatLng");
        Page.answer(webView, "onLatLng");
        // For the coordinates variant, the tv_baidu entry must use the baidulatitude and
        // baidulongitude pair (40.85,111.75), not the gaode pair; only the start of the data is
        // fixed, up to the |.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_baidu).performClick();
        Intent baidu = TestApp.nextStarted();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertTrue(baidu.getDataString(), baidu.getDataString().startsWith("baidumap://map/direction?destination=latlng:40.85,111.75|"));
    }

    @Test
    public void startShareSharesWhatThePageGives() throws Throwable {
        TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        Page.call(webView, "FunctionApi.startShare", Page.request("title", "办事指南", "text", "常见事项办理指南",
                "imgUrl", "https://img.smartcity.example/guide.png", "siteUrl", "https://www.smartcity.example/guide"), "onShare");
        // The share dialog may come only after the main looper has run, so the test waits for it,
        // up to PATIENCE_MS.
        TestApp.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.ll_qqfriends).performClick();
        assertEquals(0, Page.answer(webView, "onShare").getInt("code"));
        // The first log under the tag OnekeyShare records where and what was shared; the title,
        // the text and the siteUrl are checked in it.
        String shared = ShadowLog.getLogsForTag("OnekeyShare").get(0).msg;
        assertTrue(shared, shared.startsWith("share to QQ") && shared.contains("title=办事指南")
                && shared.contains("text=常见事项办理指南") && shared.contains("url=https://www.smartcity.example/guide"));
    }

    @Test
    public void scanHandsTheCodeToThePage() throws Throwable {
        TestApp.backend();
        grant(Manifest.permission.CAMERA);
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        // The scanner returns a code, then nothing readable.
        Page.call(webView, "FunctionApi.scan", Page.request(), "onScan");
        // Running the looper lets the scan request start before the result is handed to
        // onActivityResult directly, with the same request code both times.
        TestApp.idle(50);
        page.onActivityResult(2019, Activity.RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan("SC-20221031-0001", 1)));
        assertEquals("SC-20221031-0001", Page.answer(webView, "onScan").getJSONObject("data").getString("qrContent"));
        Page.call(webView, "FunctionApi.scan", Page.request(), "onNothing");
        TestApp.idle(50);
        // A result with RESULT_OK but no scan extra gets code 500.
        page.onActivityResult(2019, Activity.RESULT_OK, new Intent());
        assertEquals(500, Page.answer(webView, "onNothing").getInt("code"));
    }

    @Test
    public void callPhoneDialsAndAMiniProgramIsAskedOf() throws Throwable {
        TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        Page.call(webView, "FunctionApi.callPhone", Page.request("phoneNum", "4008001234"), "onCall");
        Intent dial = TestApp.nextStarted();
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in and places no
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        assertEquals(0, Page.answer(webView, "onCall").getInt("code"));

        Page.call(webView, "FunctionApi.openWXLaunchMiniProgram", Page.request("miniProgramId", "gh_d43f693ca31f",
                "miniProgramPath", "pages/index/index", "miniprogramType", 0), "onMini");
        assertEquals(0, Page.answer(webView, "onMini").getInt("code"));
        // Asking for the mini program answers code 0 and leaves the page open.
        assertFalse(page.isFinishing());
    }

    /**
     * Robolectric's grantPermissions makes the app's permission checks report these as granted.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }
}

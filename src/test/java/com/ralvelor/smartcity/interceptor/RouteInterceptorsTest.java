/*
 * Robolectric tests that pass AppBean records to H5SkipInterceptor.interceptor, or navigate bare
 * ARouter paths, then use Routes.expect to check the route that opened. Tests change login, user
 * info or unlock preferences midway, so one record is walked through several outcomes in order,
 * and moving a step changes what the next check expects. In the password and consent cases, the
 * held navigation is resumed by calling onContinue with the static callback and postcard of
 * PassInterceptorImpl or AuthorizationInterceptorImpl. This is only done after that interceptor
 * has held a route. nativeApp gives a type "1" record whose URL is a route path, and h5App gives a
 * type "2" record on the test server's URL.
 */
package com.ralvelor.smartcity.interceptor;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.Routes;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The five route interceptors on the navigations of app records (H5SkipInterceptor). */
@RunWith(RobolectricTestRunner.class)
public class RouteInterceptorsTest {

    @Before
    public void connect() {
        Backend.connect();
    }

    @Test
    public void anAppNeedingLoginOpensLoginAndAfterLoginItself() throws Throwable {
        // isNeedLogin "1" demands a login, and at this point no login has been made in the test.
        AppBean busCode = nativeApp("113", "/ui/buscode");
        busCode.setIsNeedLogin("1");
        new H5SkipInterceptor().interceptor(busCode);
        Routes.expect("/ui/login");
        assertNull("the app itself is not opened", TestApp.noneStarted());

        // Once logged in, the same record opens its own path.
        TestApp.login();
        new H5SkipInterceptor().interceptor(busCode);
        Routes.expect("/ui/buscode");
    }

    @Test
    public void theListedPathsNeedLoginWithoutAnAppRecord() throws Throwable {
        // Bare navigations with no AppBean still run through the interceptors, and with no login
        // these two paths turn to login.
        ARouter.getInstance().build("/ui/cameralive").navigation();
        Routes.expect("/ui/login");
        ARouter.getInstance().build("/ui/news_manage").navigation();
        Routes.expect("/ui/login");
        // Other paths without a record pass.
        ARouter.getInstance().build("/ui/contactus").navigation();
        Routes.expect("/ui/contactus");
    }

    @Test
    public void anAppNeedingRealNameSendsToIdentificationOrItsStatus() throws Throwable {
        AppBean social = nativeApp("121", "/ui/social_face");
        social.setIsNeedAuth("1");
        // 13800000001 is not verified.
        TestApp.login();
        // A logged-in user without a real-name check is sent to identification. A toast follows,
        // which until() polls for.
        new H5SkipInterceptor().interceptor(social);
        Routes.expect("/ui/identification");
        TestApp.until(() -> "请认证后再使用".equals(TestApp.toast()));

        // A check under review goes to its status page.
        Gson gson = new Gson();
        // The stored user is turned into a JSON tree, only authStatus is overwritten, and the
        // result is saved back, so every other field stays as the login left it.
        JsonObject user = gson.toJsonTree(PersonInfoUtil.getUserInfo()).getAsJsonObject();
        user.addProperty("authStatus", "3");
        PersonInfoUtil.saveUserInfo(gson.fromJson(user, UserInfoResponseEntiy.class));
        new H5SkipInterceptor().interceptor(social);
        Routes.expect("/ui/identification_status");

        // 13800000002 is verified: the app opens.
        TestApp.login("13800000002", "Test123456");
        new H5SkipInterceptor().interceptor(social);
        Routes.expect("/ui/social_face");
    }

    @Test
    public void anAppWithAPasswordAsksForTheUnlockMethodInUse() throws Exception {
        AppBean contactUs = nativeApp("115", "/ui/contactus");
        contactUs.setIsNeedPwd("1");
        // No unlock method on: the app opens.
        new H5SkipInterceptor().interceptor(contactUs);
        Routes.expect("/ui/contactus");

        // With current_type 2 and gesture on, the gesture unlock screen opens with type "1" and
        // the app is held.
        PreferenceUtils.putInt("current_type", 2);
        PreferenceUtils.putBoolean("is_open_gesture", true);
        new H5SkipInterceptor().interceptor(contactUs);
        assertEquals("1", Routes.expect("/ui/gestureunlock").getStringExtra("type"));

        // Gesture stays on as well, so with both methods on, the fingerprint screen is the one
        // chosen.
        PreferenceUtils.putBoolean("is_open_fingerprint", true);
        new H5SkipInterceptor().interceptor(contactUs);
        assertEquals("1", Routes.expect("/ui/check_fringerprint").getStringExtra("type"));
        // The unlock screen finishes the held route.
        PassInterceptorImpl.mInterceptorCallback.onContinue(PassInterceptorImpl.mPostcard);
        Routes.expect("/ui/contactus");
    }

    @Test
    public void anAppNeedingConsentShowsTheAuthorizationPageFirst() throws Exception {
        AppBean data = h5App("302", "h5/data-auth.html");
        data.setIsNeedDisclaimers("1");
        data.setAppProvider("市大数据局");
        data.setAuthDetail("姓名、手机号");
        // isNeedDisclaimers "1" sends the record to the authorization page, which gets the
        // provider, id and detail as string extras.
        new H5SkipInterceptor().interceptor(data);

        Intent page = Routes.expect("/ui/authorization");
        assertEquals("市大数据局", page.getStringExtra("appProvider"));
        assertEquals("302", page.getStringExtra("appId"));
        assertEquals("姓名、手机号", page.getStringExtra("authDetail"));
        assertNull("the app waits for the consent", TestApp.noneStarted());

        // Resuming the held postcard opens the same record in the H5 container, as the appId
        // shows.
        AuthorizationInterceptorImpl.mInterceptorCallback.onContinue(AuthorizationInterceptorImpl.mPostcard);
        assertEquals("302", ((AppBean) Routes.expect("/ui/h5container").getSerializableExtra("appBean")).getAppId());
    }

    @Test
    public void anAppUnderMaintenanceOpensItsRepairPage() throws Exception {
        // The repair page is on the test server, so the opened URL can be matched exactly.
        String repair = Backend.server().getUrl() + "h5/index.html";
        // One-off maintenance without a window: always.
        AppBean bus = h5App("502", "h5/bus.html");
        bus.setIsRepairing(1);
        bus.setRepairingType("1");
        bus.setRepairingUrl(repair);
        new H5SkipInterceptor().interceptor(bus);
        assertEquals(repair, opened().getAppUrl());

        // A window that has ended: the app itself.
        long now = System.currentTimeMillis() / 1000;
        AppBean ended = h5App("502", "h5/bus.html");
        ended.setIsRepairing(1);
        ended.setRepairingType("1");
        ended.setRepairingBegin(String.valueOf(now - 7200));
        ended.setRepairingEnd(String.valueOf(now - 3600));
        new H5SkipInterceptor().interceptor(ended);
        assertTrue(opened().getAppUrl().endsWith("h5/bus.html"));

        // Daily maintenance around now, without a repair URL: the default H5 page.
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm:ss");
        AppBean daily = nativeApp("124", "/ui/traffic");
        daily.setIsRepairing(1);
        daily.setRepairingType("2");
        // The window runs from one hour ago to one hour ahead, given as times of day.
        daily.setRepairingStartTime(hm.format(new Date(System.currentTimeMillis() - 3600_000)));
        daily.setRepairingEndTime(hm.format(new Date(System.currentTimeMillis() + 3600_000)));
        new H5SkipInterceptor().interceptor(daily);
        // A native record under daily maintenance without a repair URL still goes to its own
        // route, but the bean it carries now points at H5_DEVELOP with type "2".
        AppBean shown = (AppBean) Routes.expect("/ui/traffic").getSerializableExtra("appBean");
        assertEquals(AppConstans.CustomPath.H5_DEVELOP, shown.getAppUrl());
        assertEquals("2", shown.getAppType());
    }

    private static AppBean opened() {
        return (AppBean) Routes.expect("/ui/h5container").getSerializableExtra("appBean");
    }

    private static AppBean nativeApp(String appId, String route) {
        AppBean app = new AppBean();
        app.setAppId(appId);
        app.setAppType("1");
        app.setAppName("应用" + appId);
        app.setAppUrl(route);
        return app;
    }

    private static AppBean h5App(String appId, String url) {
        // This reuses nativeApp with the test server's URL in front of the path, then changes the
        // type to "2".
        AppBean app = nativeApp(appId, Backend.server().getUrl() + url);
        app.setAppType("2");
        return app;
    }
}

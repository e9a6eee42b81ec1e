/*
 * Checks how H5SkipInterceptor turns an AppBean into navigation: a native type "1" record opens
 * its ARouter path, a type "2" record with a backend address opens /ui/h5container (or the comment
 * list when comments are enabled), and a native type with a page address is refused with a toast.
 * Backend.connect() runs before each test so app records and use cases reach the backend. The
 * home-tile test also logs in and reads the user's points through UserPointsUseCase to observe the
 * award. Routes.expect and TestApp.nextStarted read the next started screen, so each check follows
 * the action that should have started it.
 */
package com.ralvelor.smartcity.bridge;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.PointsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserPointsResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.UserPointsUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.Routes;
import com.ralvelor.smartcity.Screen;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.main.HomeActivity;
import com.ralvelor.smartcity.features.main.ZixunActivity;
import com.ralvelor.smartcity.features.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An app record of a home tab opens its screen through H5SkipInterceptor and ARouter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class H5SkipInterceptorTest {

    @Before
    public void connect() {
        Backend.connect();
    }

    @Test
    public void aNativeAppRecordOpensItsRoute() throws Exception {
        // The record is built by hand with type "1" and no appId; its URL is a route path, not a
        // web address.
        AppBean app = new AppBean();
        app.setAppType("1");
        app.setAppName("资讯");
        app.setAppUrl("/ui/zixun");
        // Unlike the other tests, this one gives the interceptor an activity through its
        // constructor.
        new H5SkipInterceptor(Robolectric.setupActivity(WelcomeActivity.class)).interceptor(app);

        Intent next = TestApp.nextStarted();
        assertNotNull("no screen opened", next);
        assertEquals(ZixunActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/ui/zixun", ((AppBean) next.getSerializableExtra("appBean")).getAppUrl());
        // Setting up ZixunActivity with the passed intent shows that the screen can start from the
        // forwarded appBean without throwing.
        Robolectric.buildActivity(ZixunActivity.class, next).setup();
    }

    @Test
    public void aGovernmentTileOnHomeOpensTheH5ContainerAndAwardsPoints() throws Throwable {
        TestApp.login();
        // The baseline is read before anything is clicked, so the later check is relative; for
        // example, 10 before means 12 expected.
        int before = points();
        HomeActivity home = Screen.openHome();
        View tab = Screen.shownFragment(home).getView();
        // Clicking waits until header slot 2 shows the expected app name, meaning the home app
        // list has loaded from the backend; clicking earlier would hit an empty slot.
        TestApp.waitFor("the header apps", () -> "社保查询".equals(((TextView) Screen.view(tab, "tv_header_2")).getText().toString()));

        Screen.view(tab, "ll_header_2").performClick();

        Intent next = Routes.expect("/ui/h5container");
        AppBean app = (AppBean) next.getSerializableExtra("appBean");
        assertEquals("201", app.getAppId());
        assertTrue(app.getAppUrl().endsWith("h5/social-security.html"));
        // The rule for handling a government service gives 2 points (seed-appwide.json).
        TestApp.waitFor("the points", () -> points() == before + 2);

        // A non-government tile gives none.
        Screen.view(tab, "ll_header_3").performClick();
        // Header slot 3 opens app "301" in the same container.
        assertEquals("301", ((AppBean) Routes.expect("/ui/h5container").getSerializableExtra("appBean")).getAppId());
        // Running 300 ms gives a late award time to show up; the total must still be the earlier
        // before + 2.
        TestApp.run(300);
        assertEquals(before + 2, points());
    }

    @Test
    public void anAppAskingForCommentsOpensTheCommentListFirst() throws Exception {
        // h5App supplies type "2" and a backend address, and enabling comments sends the record to
        // the comment list route.
        AppBean app = h5App("203", "h5/real-estate.html");
        app.setEnableComment(1);
        new H5SkipInterceptor().interceptor(app);

        Intent next = Routes.expect("/ui/app_comment_List");
        assertEquals("203", ((AppBean) next.getSerializableExtra("appBean")).getAppId());
        // No further started screen means the container was not opened as well as the comment
        // list.
        assertNull("only the comment list opens", TestApp.noneStarted());
    }

    @Test
    public void aNativeTypeWithAPageAddressIsRefused() throws Exception {
        // The type is forced to "1" while the URL stays a full web address, and this mismatch is
        // what the interceptor rejects.
        AppBean app = h5App("999", "h5/index.html");
        app.setAppType("1");
        new H5SkipInterceptor().interceptor(app);

        assertNull(TestApp.noneStarted());
        // The refusal is shown only as this toast text; no screen is started.
        assertEquals("应用类型和应用路径不匹配", TestApp.toast());
    }

    /**
     * Builds a type "2" record whose name is derived from its id and whose URL is the backend base
     * plus the given path.
     */
    private static AppBean h5App(String appId, String url) {
        AppBean app = new AppBean();
        app.setAppId(appId);
        app.setAppType("2");
        app.setAppName("应用" + appId);
        app.setAppUrl(Backend.server().getUrl() + url);
        return app;
    }

    /**
     * Reads the logged-in user's points from the backend and rethrows any failure as an
     * AssertionError, so it can be called inside the wait lambdas above.
     */
    private static int points() {
        try {
            BaseResponse<UserPointsResponseEntiy> answer = Backend.call(new UserPointsUseCase(new UserRepositoyImp()), new PointsRequestEntity());
            // The points arrive as a string and are parsed to an int; a non-numeric value fails
            // the test here.
            return Integer.parseInt(answer.getResult().getPoint());
        } catch (Throwable e) {
            throw new AssertionError(e);
        }
    }
}

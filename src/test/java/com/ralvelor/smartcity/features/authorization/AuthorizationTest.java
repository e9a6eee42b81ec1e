/*
 * Each test starts with FreshAccount.login, then fetches an AppBean from the backend and passes it
 * to H5SkipInterceptor.interceptor, which starts the consent screen with the app's id. Agreeing
 * starts H5ContainerActivity and finishes the consent screen; declining finishes it and starts
 * nothing. Consents given are then listed on the manager screen, each is opened by its row and
 * revoked through a confirm dialog, and results are read from toasts and a refreshed list. The
 * tall screen qualifier gives the lists room to lay out their rows as child views, which is where
 * row looks.
 */
package com.ralvelor.smartcity.features.authorization;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.APPSearchByIdRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AppSearchByIdUseCase;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.FreshAccount;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5ContainerActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.ralvelor.smartcity.TestApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Consent before a third-party app gets one's data (/ui/authorization), the list of consents given
 * (/ui/authorization_manager) and revoking one (/ui/authorization_info).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class AuthorizationTest {

    @Before
    public void login() throws Throwable {
        // The tests expect no earlier consent, since the first run for each app must show the
        // consent content.
        FreshAccount.login();
    }

    @Test
    public void consentIsAskedOnceThenTheAppOpens() throws Throwable {
        AppBean app = app("302");
        Activity manager = TestApp.navigate("/ui/authorization_manager");
        // The manager screen only serves as the interceptor's context. The consent screen is
        // started with the app's id in the "appId" extra.
        new H5SkipInterceptor(manager).interceptor(app);
        Intent ask = TestApp.nextStarted();
        assertEquals("302", ask.getStringExtra("appId"));
        AuthorizationActivity consent = TestApp.open(ask);
        // fl_content turns VISIBLE once the consent text is ready, and the permission text is then
        // read from the whole window.
        TestApp.until(() -> consent.findViewById(R.id.fl_content).getVisibility() == View.VISIBLE);
        String shown = TestApp.text(consent.getWindow().getDecorView());
        assertTrue(shown, shown.contains("该服务由市大数据中心提供，您同意后，市大数据中心将获取您如下权限："));
        assertTrue(shown, shown.contains("获取你的姓名、手机号和身份证号"));

        // Agreeing starts the H5 page for app 302 and finishes the consent screen.
        consent.findViewById(R.id.rtv_agree).performClick();
        Intent page = TestApp.nextStarted();
        assertEquals(H5ContainerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("302", ((AppBean) page.getSerializableExtra("appBean")).getAppId());
        assertTrue(consent.isFinishing());

        // the second time the consent screen passes straight through
        new H5SkipInterceptor(manager).interceptor(app);
        // On the second run the consent screen starts the page at once and leaves fl_content
        // INVISIBLE.
        AuthorizationActivity again = TestApp.open(TestApp.nextStarted());
        Intent pageAgain = TestApp.nextStarted();
        assertNotNull(pageAgain);
        assertEquals(H5ContainerActivity.class.getName(), pageAgain.getComponent().getClassName());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.fl_content).getVisibility());
    }

    @Test
    public void decliningKeepsTheAppClosed() throws Throwable {
        Activity manager = TestApp.navigate("/ui/authorization_manager");
        new H5SkipInterceptor(manager).interceptor(app("303"));
        AuthorizationActivity consent = TestApp.open(TestApp.nextStarted());
        TestApp.until(() -> consent.findViewById(R.id.fl_content).getVisibility() == View.VISIBLE);
        consent.findViewById(R.id.rtv_no).performClick();
        assertTrue(consent.isFinishing());
        // a second tap and back while it closes do nothing more
        consent.findViewById(R.id.rtv_no).performClick();
        consent.onBackPressed();
        // noneStarted returning null shows that nothing was started by the decline, the extra tap
        // or the back press.
        assertNull(TestApp.noneStarted());
    }

    @Test
    public void listsConsentsAndRevokesOne() throws Throwable {
        Activity manager = TestApp.navigate("/ui/authorization_manager");
        // Agrees for 302 and 303 in turn so that two consents exist. Each nextStarted call also
        // takes that app's page intent out of the way.
        for (String appId : new String[]{"302", "303"}) {
            new H5SkipInterceptor(manager).interceptor(app(appId));
            AuthorizationActivity consent = TestApp.open(TestApp.nextStarted());
            TestApp.until(() -> consent.findViewById(R.id.fl_content).getVisibility() == View.VISIBLE);
            consent.findViewById(R.id.rtv_agree).performClick();
            assertNotNull(TestApp.nextStarted());
        }
        Activity list = TestApp.navigate("/ui/authorization_manager");
        TestApp.until(() -> TestApp.text(list.getWindow().getDecorView()).contains("数据报告"));
        assertTrue(TestApp.text(list.getWindow().getDecorView()).contains("数据授权"));

        // The intent is kept so the same record's info screen can be opened again at the end.
        row(list, "数据授权").performClick();
        Intent open = TestApp.nextStarted();
        Activity info = TestApp.open(open);
        assertEquals("获取你的姓名、手机号和身份证号", ((TextView) info.findViewById(R.id.tv_content)).getText().toString());
        // rtv_jiechu opens a confirm dialog, and its tv_confirm revokes the consent, finishing the
        // info screen with a toast.
        info.findViewById(R.id.rtv_jiechu).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        TestApp.until(info::isFinishing);
        assertEquals("解除授权成功", toast());

        ((SmartRefreshLayout) list.findViewById(R.id.refreshView)).autoRefresh();
        // After the refresh the revoked app's name is gone while the other consent stays listed.
        TestApp.until(() -> !TestApp.text(list.getWindow().getDecorView()).contains("数据授权"));
        assertTrue(TestApp.text(list.getWindow().getDecorView()).contains("数据报告"));

        // the same record a second time: the stand-in has none left and the app says so
        Activity stale = TestApp.open(open);
        // Revoking the same record again shows the 授权记录不存在 toast and leaves the screen open.
        stale.findViewById(R.id.rtv_jiechu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestApp.until(() -> "授权记录不存在".equals(toast()));
        assertFalse(stale.isFinishing());
    }

    /**
     * Backend.call runs the use case with a request carrying the app id and may throw any
     * Throwable, so this declares the same.
     */
    private static AppBean app(String appId) throws Throwable {
        APPSearchByIdRequestEntity request = new APPSearchByIdRequestEntity();
        request.setAppId(appId);
        BaseResponse<AppBean> answer = Backend.call(new AppSearchByIdUseCase(new HomeRepositoyImp()), request);
        return answer.getResult();
    }

    /**
     * Only attached child views are searched, not the adapter's data, so a row that was not laid
     * out raises the AssertionError.
     */
    private static View row(Activity screen, String shown) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestApp.text(list.getChildAt(i)).contains(shown)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + shown);
    }
}

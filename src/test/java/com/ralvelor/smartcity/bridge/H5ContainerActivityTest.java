/*
 * Tests H5ContainerActivity as opened by four callers: an app record through Page.openApp, the
 * XinxiangFragment history link, the debug search field on MedicalActivity, and H5SkipInterceptor
 * with an unreachable address. Each test opens the started Intent, then checks the loaded URL and
 * the toolbar title after Page.load. It also checks which top-right controls show, and how back,
 * close and reload act on the WebView.
 */
package com.ralvelor.smartcity.bridge;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvelor.backend.BackendServer;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.main.fragment_hudong.XinxiangFragment;
import com.ralvelor.smartcity.features.medical.MedicalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 service page (/ui/h5container) opened with each extra set its callers send. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class H5ContainerActivityTest {

    @Test
    public void anAppRecordOpensItsPageWithTitleBackAndClose() throws Throwable {
        BackendServer backend = TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = page.findViewById(R.id.webview);
        assertEquals(backend.getUrl() + "h5/service-guide.html", shadowOf(webView).getLastLoadedUrl());
        Page.load(webView);
        // The title is read only after Page.load, because here it comes from the loaded page.
        assertEquals("办事指南", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        // The capsule with close; no share entry for an app that asks for none.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_topright).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rfl_add_icon).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rfl_close_only).getVisibility());

        // Back goes back in the page while it can, then closes the screen.
        shadowOf(webView).setCanGoBack(true);
        page.findViewById(R.id.toolbar_back).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(webView).setCanGoBack(false);
        page.findViewById(R.id.toolbar_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aPageAddressWithIsNeedShareTakesThePageTitle() throws Exception {
        BackendServer backend = TestApp.backend();
        // helpUrl is a static field and is set before the fragment is created, so the history
        // click opens this page.
        XinxiangFragment.helpUrl = backend.getUrl() + "h5/quiz.html";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        XinxiangFragment fragment = XinxiangFragment.newInstance(null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Clicking the history entry starts the container, whose Intent is taken on the next line.
        fragment.getView().findViewById(R.id.tv_history).performClick();

        H5ContainerActivity page = TestApp.open(TestApp.nextStarted());
        DWebView webView = page.findViewById(R.id.webview);
        assertEquals(backend.getUrl() + "h5/quiz.html", shadowOf(webView).getLastLoadedUrl());
        Page.load(webView);
        assertEquals("数据安全知识问答", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        // The share entry stays hidden here, while the toolbar takes the loaded page's own title.
        assertEquals(View.GONE, page.findViewById(R.id.rfl_add_icon).getVisibility());
    }

    @Test
    public void theLooseExtrasOfTheDebugScreenOpenALocalPage() throws Exception {
        BackendServer backend = TestApp.backend();
        MedicalActivity medical = TestApp.navigate("/ui/medical");
        EditText local = medical.findViewById(R.id.et_local_search);
        local.setText(backend.getUrl() + "h5/bus.html");
        medical.findViewById(R.id.tv_local_search).performClick();

        H5ContainerActivity page = TestApp.open(TestApp.nextStarted());
        DWebView webView = page.findViewById(R.id.webview);
        assertEquals(backend.getUrl() + "h5/bus.html", shadowOf(webView).getLastLoadedUrl());
        Page.load(webView);
        // The name the caller gave wins over the page's own title.
        assertEquals("H5页面", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());

        // Close ends the page whatever its history.
        shadowOf(webView).setCanGoBack(true);
        // Close finishes the activity even when the WebView can still go back, so goBack is never
        // called.
        page.findViewById(R.id.rfl_close).performClick();
        assertTrue(page.isFinishing());
        assertEquals(0, shadowOf(webView).getGoBackInvocations());
    }

    @Test
    public void aPageThatCannotLoadOffersToTryAgain() throws Exception {
        TestApp.backend();
        AppBean app = new AppBean();
        app.setAppType("2");
        app.setAppName("公积金查询");
        // A host under .invalid never resolves. The load error is raised directly through the
        // client's onReceivedError instead of waiting for a real lookup.
        app.setAppUrl("http://fund.smartcity.invalid/h5/housing-fund.html");
        new H5SkipInterceptor().interceptor(app);
        H5ContainerActivity page = TestApp.open(TestApp.nextStarted());
        DWebView webView = page.findViewById(R.id.webview);

        // The host cannot be found.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP,
                "net::ERR_NAME_NOT_RESOLVED", app.getAppUrl());
        // The no-network view appears inside the content area. Pressing its reload button reloads
        // the WebView once and removes that view.
        assertTrue(TestApp.text(page.findViewById(R.id.content)).contains("没有网络\n请检查网络配置\n"));
        page.findViewById(R.id.rtv_reload).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertFalse(TestApp.text(page.findViewById(R.id.content)).contains("没有网络"));
    }
}

/*
 * Drives the network diagnostics screen: device and app facts, the probes of the addresses it
 * checks, and the JSON report it copies to the clipboard. The help screen shown without a network
 * is reached too, and its link leads to diagnostics that stop at once. The helper that opens the
 * diagnostics swaps the addresses to probe for the test backend's before the activity is created,
 * so the probes stay local.
 */
package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.backend.BackendServer;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Network diagnostics (/ui/network_check) and the no-network help (/ui/network_tips). */
@RunWith(RobolectricTestRunner.class)
public class NetworkCheckTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.backend();
    }

    @Test
    public void devicesFactsAndProbesAreShownAndCopied() throws Exception {
        // The backend root is probed as is; the second address is built from its port.
        ActivityController<NetworkCheckActivity> controller = probing(backend.getUrl(), "http://localhost:" + port() + "/h5/index.html");
        NetworkCheckActivity check = controller.get();
        assertEquals(Build.MANUFACTURER, text(check, R.id.tv_changjia));
        assertEquals("1.0.8", text(check, R.id.tv_appbb));
        // The section title is expected once the probes run.
        TestApp.until(() -> "网络检测".equals(text(check, R.id.tv_wangluo)));

        // Both addresses were looked up and fetched from the stand-in.
        assertTrue(text(check, R.id.tv_result), text(check, R.id.tv_result).contains("127.0.0.1"));
        check.findViewById(R.id.rtv_copy).performClick();
        assertEquals("已复制到剪贴板", TestApp.toast());
        ClipboardManager clipboard = (ClipboardManager) check.getSystemService(Context.CLIPBOARD_SERVICE);
        JSONObject copied = new JSONObject(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("1.0.8", copied.getJSONObject("default").getString("App版本"));
        // The backend has nothing at its root, so its probe records status 404; each address gets
        // its own "NET---" and "NSLOOKUP---" entries.
        assertEquals(404, copied.getJSONObject("NET---" + backend.getUrl()).getInt("HTTP状态码"));
        assertTrue(copied.toString(), copied.has("NSLOOKUP---" + backend.getUrl()));
    }

    @Test
    public void withoutANetworkTheHelpLeadsToTheDiagnosticsWhichEndAtOnce() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network as the active one is what makes the help screen and the
        // early stop happen.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Activity tips = TestApp.navigate("/ui/network_tips");
        TextView help = tips.findViewById(R.id.tv_tips);
        assertTrue(help.getText().toString().startsWith("您的设备可能未启用移动网络或Wi-Fi网络"));
        ClickableSpan[] link = ((Spanned) help.getText()).getSpans(0, help.length(), ClickableSpan.class);
        // The first clickable span in the help text is the link to the diagnostics.
        link[0].onClick(help);
        Intent next = SettingsApp.started(NetworkCheckActivity.class);

        ActivityController<NetworkCheckActivity> controller = TestApp.launch(next);
        NetworkCheckActivity check = controller.get();
        TestApp.until(() -> text(check, R.id.tv_result).contains("诊断已结束，请检查网络连接是否正常。"));
        // With no network the public IP field keeps its unknown text.
        assertEquals("未知", text(check, R.id.tv_gongwip));
        assertEquals("网络检测", text(check, R.id.tv_wangluo));
    }

    /** The diagnostics screen probing the given addresses (the stand-in's) instead of its own. */
    private static ActivityController<NetworkCheckActivity> probing(String... addresses) throws Exception {
        ARouter.getInstance().build("/ui/network_check").navigation();
        // Built but not yet created, so the array can be swapped before onCreate starts probing.
        ActivityController<NetworkCheckActivity> controller = org.robolectric.Robolectric.buildActivity(
                NetworkCheckActivity.class, SettingsApp.started(NetworkCheckActivity.class));
        Field urls = NetworkCheckActivity.class.getDeclaredField("urls");
        urls.setAccessible(true);
        urls.set(controller.get(), addresses);
        // setup() then runs the lifecycle up to resume with the swapped addresses in place.
        return controller.setup();
    }

    private int port() {
        return Integer.parseInt(backend.getUrl().replaceAll(".*:(\\d+)/$", "$1"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

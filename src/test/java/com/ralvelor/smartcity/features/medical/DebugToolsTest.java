/*
 * Robolectric tests for the debug page reached at /ui/medical and for the base-address dialog.
 * Each test starts the backend and opens the page. The tests then type a remote address or a local
 * path and check the started H5 activity and its URL extra, check that the window gains no image
 * button, and switch the API base address to a second backend. The switch test restores both API
 * services to the first backend, reconnects it and stops the second server in a finally block,
 * because the switch changes app-wide state.
 */
package com.ralvelor.smartcity.features.medical;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvelor.backend.BackendServer;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.http.network.api.OpenPlatformApiServiceApp;
import com.ralvelor.platform.smartcityapi.http.network.api.OpenPlatformApiServiceFille;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5ContainerActivity;
import com.ralvelor.smartcity.view.ChangeAddressDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The debug page (/ui/medical) that opens any address or local file as an H5 page, and the base-address switcher. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {
    private MedicalActivity debug;

    @Before
    public void open() throws Exception {
        TestApp.backend();
        debug = TestApp.navigate("/ui/medical");
    }

    @Test
    public void opensAnAddressAsAnH5Page() throws Exception {
        String page = TestApp.backend().getUrl() + "h5/service-guide.html";
        ((EditText) debug.findViewById(R.id.et_search)).setText("  " + page + " ");
        debug.findViewById(R.id.tv_search).performClick();
        Intent next = TestApp.nextStarted();
        assertEquals(H5ContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, ((AppBean) next.getSerializableExtra("appBean")).getAppUrl());
        // The H5 activity must start with that AppBean.
        assertNotNull(TestApp.open(next));
    }

    @Test
    public void aReleaseBuildHasNoHttpLogButton() {
        // Only direct children of the decor view are checked; none of them may be an ImageView.
        ViewGroup decor = (ViewGroup) debug.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            assertFalse(decor.getChildAt(i) instanceof ImageView);
        }
    }

    @Test
    public void opensALocalFile() throws Exception {
        EditText path = debug.findViewById(R.id.et_local_search);
        // The local field starts with a file URL prefix, and the user appends a path to it.
        assertEquals("file:///mnt/sdcard/", path.getText().toString());
        path.append("guide/index.html");
        debug.findViewById(R.id.tv_local_search).performClick();
        Intent next = TestApp.nextStarted();
        // A local file goes out as a plain "appUrl" string extra, unlike a remote address, which
        // goes inside the AppBean.
        assertEquals("file:///mnt/sdcard/guide/index.html", next.getStringExtra("appUrl"));
        Activity page = TestApp.open(next);
        // The opened page shows the generic "H5页面" title.
        assertEquals("H5页面", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void switchesTheBaseAddress() throws Throwable {
        String home = TestApp.backend().getUrl();
        // A second server is started so that where a later request lands shows which base address
        // is in use.
        BackendServer other = BackendServer.start();
        try {
            ChangeAddressDialog dialog = new ChangeAddressDialog(debug);
            dialog.show();
            assertTrue(text(dialog).contains("当前地址->" + home));
            // Besides the current address, the dialog lists the stored addresses.
            assertTrue(text(dialog).contains("http://203.0.113.10:38080/"));
            // a long press forgets an address
            RecyclerView list = dialog.findViewById(R.id.recyclerView);
            // Lets the list lay out its rows before getChildAt is used.
            TestApp.idle(50);
            // Child 3 is the row whose address is checked next; a long press removes it from the
            // stored "addresslist".
            list.getChildAt(3).performLongClick();
            assertFalse(PreferenceUtils.getString("addresslist").contains("http://203.0.113.20:7788/"));

            // The address is entered without its trailing slash; the stored value has one, so the
            // dialog adds it.
            String otherUrl = other.getUrl().substring(0, other.getUrl().length() - 1);
            ((EditText) dialog.findViewById(R.id.et_pass)).setText(otherUrl);
            dialog.findViewById(R.id.tv_confirm).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(other.getUrl(), PreferenceUtils.getString("address"));
            // The stored list is a JSON array with the new address first.
            assertTrue(PreferenceUtils.getString("addresslist").startsWith("[\"" + other.getUrl() + "\""));
            // requests now go to the other address
            sendSms("13800000003");
            assertNotNull(other.lastSmsCode("13800000003", GetSmsRequestEntity.source_login_code));
            // The first backend must have no record of the same phone number.
            assertNull(Backend.server().lastSmsCode("13800000003", GetSmsRequestEntity.source_login_code));

            // something that is no address is dropped
            ChangeAddressDialog again = new ChangeAddressDialog(debug);
            again.show();
            ((EditText) again.findViewById(R.id.et_pass)).setText("ftp://files.example/");
            again.findViewById(R.id.tv_confirm).performClick();
            assertFalse(again.isShowing());
            assertEquals(other.getUrl(), PreferenceUtils.getString("address"));
        } finally {
            // Both API clients are pointed back at the first backend, since the switch changed
            // them beyond this test.
            OpenPlatformApiServiceApp.getInstance().setBaseUrl(home);
            OpenPlatformApiServiceFille.getInstance().setBaseUrl(home);
            Backend.connect();
            other.stop();
        }
    }

    private static void sendSms(String phone) throws Throwable {
        GetSmsRequestEntity sms = new GetSmsRequestEntity();
        sms.setTelphoneNum(phone);
        sms.setSource(GetSmsRequestEntity.source_login_code);
        // The response is ignored; only the server's record of the code matters.
        Backend.call(new GetSmsCodeUseCase(new LoginRegisterRepositoyImp()), sms);
    }

    private static String text(Dialog dialog) {
        // Lets the dialog lay out before its text is read.
        TestApp.idle(50);
        return TestApp.text(dialog.getWindow().getDecorView());
    }
}

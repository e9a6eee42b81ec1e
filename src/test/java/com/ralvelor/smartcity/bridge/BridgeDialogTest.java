/*
 * Robolectric tests for the bridge calls that drive dialogs. In each test the app page is opened,
 * a bridge call is made with a named callback, and the callback's answer is read through the Page
 * helpers. The test then inspects or clicks the latest dialog that ShadowDialog recorded. Alert
 * and confirm send several answers to the same callback, and the two events helpers turn those
 * answers into ordered lists for comparison. Toast, loading and image saving are checked through
 * the toast text, the dialog's showing state and the files written to the public pictures folder.
 */
package com.ralvelor.smartcity.bridge;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvelor.backend.BackendServer;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.view.StoreImageDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bridge, dialogs: alert and confirm with their events back to the page, toast, loading, saving an image. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PageWebView.class)
public class BridgeDialogTest {

    @Test
    public void alertAndConfirmTellThePageWhatTheUserDid() throws Throwable {
        TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        Page.call(webView, "UIApi.alert", Page.request("title", "提示", "content", "预约已提交"), "onAlert");
        Page.answer(webView, "onAlert");
        SweetAlertDialog alert = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // The alert's text is matched only as a prefix, so anything drawn after the content, such
        // as button labels, is not pinned here. The confirm check below compares the whole text.
        assertTrue(TestApp.text(alert.getWindow().getDecorView()).startsWith("!\n提示\n预约已提交\n"));
        // Buttons are picked by their position in the dialog's last row, not by event name. For
        // this alert, child 1 is the button that reports "left". For confirm, child 0 reports
        // "left" and child 1 reports "right".
        button(alert, 1).performClick();
        // The event list is read only after Page.released reports the callback. Reading it sooner
        // could catch the list before the dismiss answer arrives.
        TestApp.until(() -> Page.released(webView, "onAlert"));
        // All three answers go to the one callback, in order: the dialog showing, the button
        // pressed, then the dialog closing.
        assertEquals(events("show", "left", "dismiss"), events(webView, "onAlert"));

        Page.call(webView, "UIApi.confirm", Page.request("title", "取消预约", "content", "确定取消本次预约吗？"), "onNo");
        Page.answer(webView, "onNo");
        SweetAlertDialog confirm = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Unlike the alert, the confirm's full visible text is pinned, including both button
        // labels and their order.
        assertEquals("取消预约\n确定取消本次预约吗？\n取消\n确定\n", TestApp.text(confirm.getWindow().getDecorView()));
        button(confirm, 0).performClick();
        TestApp.until(() -> Page.released(webView, "onNo"));
        assertEquals(events("show", "left", "dismiss"), events(webView, "onNo"));

        Page.call(webView, "UIApi.confirm", Page.request("title", "取消预约", "content", "确定取消本次预约吗？"), "onYes");
        Page.answer(webView, "onYes");
        button((SweetAlertDialog) ShadowDialog.getLatestDialog(), 1).performClick();
        TestApp.until(() -> Page.released(webView, "onYes"));
        assertEquals(events("show", "right", "dismiss"), events(webView, "onYes"));
    }

    @Test
    public void toastAndLoadingShowWhileThePageAsks() throws Throwable {
        TestApp.backend();
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);

        Page.call(webView, "UIApi.toast", Page.request("tips", "提交成功"), "onToast");
        // The toast call answers with code 0 at once. The toast text itself is read from
        // TestApp.toast.
        assertEquals(0, Page.answer(webView, "onToast").getInt("code"));
        assertEquals("提交成功", TestApp.toast());

        Page.call(webView, "UIApi.showLoading", Page.request(), "onShow");
        Page.answer(webView, "onShow");
        // The loading dialog is kept as an object so that hideLoading can be checked on this same
        // instance, not on a later dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Page.call(webView, "UIApi.hideLoading", Page.request(), "onHide");
        assertEquals(0, Page.answer(webView, "onHide").getInt("code"));
        // By the time hideLoading's answer has been read, the dialog from showLoading is no longer
        // showing.
        assertFalse(loading.isShowing());
    }

    @Test
    public void storeImageSavesThePicture() throws Throwable {
        BackendServer backend = TestApp.backend();
        // Write access to external storage is granted before the page opens, because saving writes
        // into the public pictures folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        H5ContainerActivity page = Page.openApp("503");
        DWebView webView = Page.webView(page);
        // Saved images are expected in a subfolder of the public pictures directory. The file
        // count in this folder is how each save is detected.
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "smartcity");

        // One from the stand-in, one inside the page (a data url).
        String[] images = {backend.getUrl() + "img/certificate.png",
                "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="};
        // Each pass answers storeImage with code 0 before anything is saved. The test then presses
        // save in the StoreImageDialog and waits for the file count and the confirmation toast.
        // For example, on pass i = 1 it waits until two files exist.
        for (int i = 0; i < images.length; i++) {
            Page.call(webView, "UIApi.storeImage", Page.request("url", images[i]), "onStore" + i);
            assertEquals(0, Page.answer(webView, "onStore" + i).getInt("code"));
            StoreImageDialog dialog = (StoreImageDialog) ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.tv_save_pic).performClick();
            // A final copy of the expected count is needed because the lambda cannot capture the
            // changing loop index.
            final int saved = i + 1;
            TestApp.until(() -> album.listFiles() != null && album.listFiles().length == saved);
            TestApp.until(() -> ("图片已保存至" + album.getPath()).equals(TestApp.toast()));
        }
        File[] files = album.listFiles();
        // Both saved files must be non-empty, whatever order listFiles returns them in.
        assertTrue(files[0].length() > 0 && files[1].length() > 0);

        // A page that names no picture.
        Page.call(webView, "UIApi.storeImage", Page.request(), "onNothing");
        // A request with no url still opens the save dialog. Only pressing save reveals the empty
        // address.
        Page.answer(webView, "onNothing");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_pic).performClick();
        assertEquals("图片地址为空", TestApp.toast());
        // The empty-address case writes nothing, so the folder still holds the two earlier files.
        assertEquals(2, album.listFiles().length);
    }

    /**
     * Finds a dialog button by layout position. It takes the first child of the window's content
     * frame as the dialog root, then the root's last child as the button row, then the child at
     * index within that row. This breaks if the dialog layout changes order.
     */
    private static View button(SweetAlertDialog dialog, int index) {
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        return ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(index);
    }

    /**
     * Builds the expected list from varargs. List equality is order-sensitive, so the arguments
     * must follow the order in which events arrive.
     */
    private static List<String> events(String... events) {
        List<String> list = new ArrayList<>();
        for (String event : events) {
            list.add(event);
        }
        return list;
    }

    /**
     * Collects data.event from every answer the callback received, in arrival order. Any answer
     * with a code other than 0 fails the test straight away.
     */
    private static List<String> events(DWebView webView, String callback) throws Exception {
        List<String> events = new ArrayList<>();
        for (JSONObject answer : Page.answers(webView, callback)) {
            assertEquals(0, answer.getInt("code"));
            events.add(answer.getJSONObject("data").getString("event"));
        }
        return events;
    }
}

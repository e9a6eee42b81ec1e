/*
 * Drives the common-address screens end to end under Robolectric: an account from
 * SettingsApp.newAccount logs in, the address list is opened from the settings screen, and
 * addresses are created, edited, made default and deleted through an editor activity that the list
 * starts for a result. Robolectric does not hand results back by itself, so each editor round trip
 * goes through openEditor, which captures the started intent and opens the editor, and then save
 * or deliver, which pass the editor's result to the list. The rows' default checkboxes and the
 * profile address fetched from the backend are checked after each step, so the steps must run in
 * this order.
 */
package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Common addresses (/ui/address_manage, /ui/address_edit): list, add, edit, default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest {

    /**
     * One scenario covers the whole lifecycle because each step acts on the addresses the step
     * before left: the two-address list built here is what the default toggle, the edit and the
     * delete work on.
     */
    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() throws Throwable {
        TestApp.login(SettingsApp.newAccount(), TestApp.PASSWORD);
        Activity settings = TestApp.navigate("/ui/setting");
        // Clicking the settings row starts AddressManageActivity; that started intent is then
        // launched through an ActivityController so the test keeps the live list activity that
        // later results are delivered to.
        settings.findViewById(R.id.rl_address_manage).performClick();
        ActivityController<AddressManageActivity> controller = TestApp.launch(SettingsApp.started(AddressManageActivity.class));
        AddressManageActivity manage = controller.get();
        RecyclerView list = manage.findViewById(R.id.recyclerView);
        TestApp.idle(300);
        // The row texts are passed as the message, so a failure shows what the list held.
        assertTrue(SettingsApp.rowTexts(list).toString(), SettingsApp.rowTexts(list).size() <= 1);

        // The first one, as the default; the area is required.
        Activity editor = openEditor(manage, () -> manage.findViewById(R.id.toolbar_right_text_btn).performClick());
        ((EditText) editor.findViewById(R.id.address)).setText("科技园1号");
        // The same editor is used on after this refusal, so saving without an area must leave it
        // open.
        editor.findViewById(R.id.toolbar_right_text_btn).performClick();
        assertEquals("请选择所在地区", TestApp.toast());
        editor.findViewById(R.id.areaPicker).performClick();
        // pickArea works on the latest dialog, so the picker must be opened by the click just
        // above.
        pickArea(editor, "广东省", "深圳市", "南山区");
        // The area field joins the three picks with single spaces.
        assertEquals("广东省 深圳市 南山区", ((TextView) editor.findViewById(R.id.area)).getText().toString());
        ((CompoundButton) editor.findViewById(R.id.isDefault)).setChecked(true);
        // The default box is checked before saving, so this first address becomes the default.
        save(manage, editor);

        // The second address is not marked default, and its area is picked before the street is
        // typed.
        editor = openEditor(manage, () -> manage.findViewById(R.id.toolbar_right_text_btn).performClick());
        editor.findViewById(R.id.areaPicker).performClick();
        pickArea(editor, "浙江省", "杭州市", "西湖区");
        ((EditText) editor.findViewById(R.id.address)).setText("文三路2号");
        save(manage, editor);

        TestApp.until(() -> SettingsApp.rowTexts(list).size() == 2);
        // Rows are expected in creation order with only the first checked.
        assertEquals(Arrays.asList(true, false), defaults(list));
        // The profile address is the default's area and street joined by a space: 广东省 深圳市 南山区 plus
        // 科技园1号.
        assertEquals("广东省 深圳市 南山区 科技园1号", profileAddress());

        // The second one made the default from the list.
        ((CheckBox) SettingsApp.rows(list).get(1).findViewById(R.id.isDefault)).performClick();
        // Both flags are in the awaited list, so a state where both rows are checked does not
        // pass.
        TestApp.until(() -> defaults(list).equals(Arrays.asList(false, true)));
        // The profile address now follows the new default.
        assertEquals("浙江省 杭州市 西湖区 文三路2号", profileAddress());

        // The first one edited: the editor shows it split into area and street.
        final View first = SettingsApp.rows(list).get(0);
        // The row's edit button opens the same editor, also under request code 100, filled from
        // the row.
        editor = openEditor(manage, () -> first.findViewById(R.id.edit).performClick());
        assertEquals("广东省 深圳市 南山区", ((TextView) editor.findViewById(R.id.area)).getText().toString());
        assertEquals("科技园1号", ((EditText) editor.findViewById(R.id.address)).getText().toString());
        ((EditText) editor.findViewById(R.id.address)).setText("科技园8号");
        save(manage, editor);
        assertEquals("修改地址成功", TestApp.toast());
        // startsWith is used because the row text holds more after the full address.
        TestApp.until(() -> SettingsApp.rowTexts(list).get(0).startsWith("广东省 深圳市 南山区 科技园8号"));

        // The first one deleted.
        final View edited = SettingsApp.rows(list).get(0);
        // Clicking the row itself, not its edit button, also opens the editor.
        editor = openEditor(manage, () -> edited.performClick());
        editor.findViewById(R.id.delete).performClick();
        // The confirm dialog is the latest one; deleting closes the editor without the save
        // button, so deliver is called rather than save.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        deliver(manage, editor);
        assertEquals("删除地址成功", TestApp.toast());
        TestApp.until(() -> SettingsApp.rowTexts(list).size() == 1);
        // Only the second address, the current default, is left.
        assertTrue(SettingsApp.rowTexts(list).get(0).startsWith("浙江省 杭州市 西湖区 文三路2号"));
    }

    /**
     * Runs the click, takes the for-result start of AddressEditActivity recorded on the list,
     * asserts request code 100 and opens that intent as a live activity.
     */
    private static Activity openEditor(AddressManageActivity manage, Runnable click) throws Exception {
        click.run();
        ShadowActivity.IntentForResult next = SettingsApp.startedForResult(manage, AddressEditActivity.class);
        assertEquals(100, next.requestCode);
        Activity editor = TestApp.open(next.intent);
        // The request code is also stored as an extra on the editor's own intent, the intent
        // deliver later passes to receiveResult.
        editor.getIntent().putExtra("requestCode", next.requestCode);
        return editor;
    }

    /**
     * Reads the latest dialog's views, so the area picker must be the last dialog shown; the three
     * levels are looked up in order province, city, district, and only the finish button is
     * clicked.
     */
    private static void pickArea(Activity editor, String province, String city, String district) {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        SettingsApp.withText(picker, province);
        SettingsApp.withText(picker, city);
        SettingsApp.withText(picker, district);
        SettingsApp.withText(picker, editor.getString(R.string.finish)).performClick();
    }

    /**
     * Taps the editor's save button, then hands its result to the list the same way a delete does.
     */
    private static void save(AddressManageActivity manage, Activity editor) throws Exception {
        editor.findViewById(R.id.toolbar_right_text_btn).performClick();
        deliver(manage, editor);
    }

    /** Waits for the editor to close and hands its result to the list, as Android does. */
    private static void deliver(AddressManageActivity manage, Activity editor) throws Exception {
        // The result is read only once the editor is finishing, after its result code and data are
        // set.
        TestApp.until(editor::isFinishing);
        // The result code and data come from the editor's shadow, and the request intent is the
        // editor's own intent.
        shadowOf(manage).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Gives the list time to act on the result before the caller checks it.
        TestApp.idle(100);
    }

    /**
     * One flag per row, in row order, so the first row's flag comes first.
     */
    private static List<Boolean> defaults(RecyclerView list) {
        List<Boolean> checked = new java.util.ArrayList<>();
        for (View row : SettingsApp.rows(list)) {
            checked.add(((CheckBox) row.findViewById(R.id.isDefault)).isChecked());
        }
        return checked;
    }

    /**
     * Reads the address from the backend through the user-info use case, apart from any screen, so
     * it shows what the server stored.
     */
    private static String profileAddress() throws Throwable {
        return Backend.call(new GetUserInfoUseCase(new UserRepositoyImp()), new UserInfoRequestEntity()).getResult().getAddress();
    }
}

/*
 * Checks the screen that switches entries of the "me" page on and off. A new account's list shows
 * fourteen switch rows, ten of them on, and the server's list for the page is read directly after
 * each change. Switching one entry on and another off keeps ten shown, and reopening the screen
 * shows the saved choice. A second test redraws the list after a switch and expects the row to
 * stay on. Rows are found by state, not position, so the tests hold whatever order the list has.
 */
package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.MineAppsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.MineAppsUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Showing or hiding the entries of the "me" page (/ui/person_manage). */
@RunWith(RobolectricTestRunner.class)
public class PersonManageTest {

    @Test
    public void entriesAreSwitchedOnAndOff() throws Throwable {
        TestApp.login(SettingsApp.newAccount(), TestApp.PASSWORD);
        Activity settings = TestApp.navigate("/ui/setting");
        settings.findViewById(R.id.rl_person_manage).performClick();
        Activity manage = TestApp.open(SettingsApp.started(PersonManageActivity.class));
        RecyclerView list = manage.findViewById(R.id.recycler);
        // Waits for the fourteen switch rows; other rows carry no switch and are ignored.
        TestApp.until(() -> switches(list).size() == 14);
        List<String> shown = shown();
        assertEquals(10, shown.size());

        // The first row that is off and the first that is on, read before any click so each name
        // matches its starting state.
        View off = row(list, false);
        String offName = ((TextView) off.findViewById(R.id.my_account_gjj_dsc)).getText().toString();
        off.findViewById(R.id.sb_custom).performClick();
        View on = row(list, true);
        String onName = ((TextView) on.findViewById(R.id.my_account_gjj_dsc)).getText().toString();
        on.findViewById(R.id.sb_custom).performClick();
        // The server's list is polled until both changes have arrived, since each click saves on
        // its own.
        TestApp.until(() -> shown().contains(offName) && !shown().contains(onName));
        // One on and one off leave the count at ten.
        assertEquals(10, shown().size());

        // Opened again, the screen shows the new choice.
        Activity again = TestApp.navigate("/ui/person_manage");
        RecyclerView second = again.findViewById(R.id.recycler);
        TestApp.until(() -> switches(second).size() == 14);
        // Only the two switched names are checked; all other rows may be in any state.
        for (View row : switches(second)) {
            String name = ((TextView) row.findViewById(R.id.my_account_gjj_dsc)).getText().toString();
            boolean checked = ((CompoundButton) row.findViewById(R.id.sb_custom)).isChecked();
            if (name.equals(offName)) {
                assertTrue(checked);
            } else if (name.equals(onName)) {
                assertFalse(checked);
            }
        }
    }

    @Test
    public void aSwitchedEntryKeepsItsNewStateWhenTheListIsRedrawn() throws Throwable {
        TestApp.login(SettingsApp.newAccount(), TestApp.PASSWORD);
        Activity manage = TestApp.navigate("/ui/person_manage");
        RecyclerView list = manage.findViewById(R.id.recycler);
        TestApp.until(() -> switches(list).size() == 14);

        View off = row(list, false);
        String offName = ((TextView) off.findViewById(R.id.my_account_gjj_dsc)).getText().toString();
        off.findViewById(R.id.sb_custom).performClick();
        TestApp.until(() -> shown().contains(offName));
        // Gives the screen time to finish its own work on the click before the list is redrawn.
        TestApp.idle(200);

        // Rebinding every row shows whether the adapter keeps the new state or redraws from the
        // old data.
        list.getAdapter().notifyDataSetChanged();
        List<String> switchedOn = new ArrayList<>();
        for (View row : switches(list)) {
            if (((CompoundButton) row.findViewById(R.id.sb_custom)).isChecked()) {
                switchedOn.add(((TextView) row.findViewById(R.id.my_account_gjj_dsc)).getText().toString());
            }
        }
        assertTrue(offName + " not in " + switchedOn, switchedOn.contains(offName));
    }

    /** The app rows of the list (those with a switch). */
    private static List<View> switches(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (View row : SettingsApp.rows(list)) {
            // Rows without the switch view are left out.
            if (row.findViewById(R.id.sb_custom) != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static View row(RecyclerView list, boolean checked) {
        for (View row : switches(list)) {
            if (((CompoundButton) row.findViewById(R.id.sb_custom)).isChecked() == checked) {
                return row;
            }
        }
        // Fails the test if no row has the wanted state, rather than returning null.
        throw new AssertionError("no row switched " + (checked ? "on" : "off"));
    }

    /** The names of the apps the "me" page shows, as the server lists them. */
    private static List<String> shown() {
        MineAppsRequestEntity request = new MineAppsRequestEntity();
        // Asks for the "me" page's apps only; setDefualt is the entity's own setter name.
        request.setDefualt(MineAppsRequestEntity.APPTYPE_MINE);
        List<MineAppsResponseEntity> groups;
        try {
            groups = Backend.call(new MineAppsUseCase(new HomeRepositoyImp()), request).getResult();
        } catch (Throwable e) {
            // Any failure is rethrown as an AssertionError, so this can serve inside the polling
            // conditions and fails the test there.
            throw new AssertionError(e);
        }
        List<String> names = new ArrayList<>();
        // The server groups the apps, so the names of every group are flattened into one list.
        for (MineAppsResponseEntity group : groups) {
            for (AppBean app : group.getAppList()) {
                names.add(app.getAppName());
            }
        }
        return names;
    }
}

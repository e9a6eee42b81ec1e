/*
 * Checks that the login history screen, opened from the safety screen, lists each login of a new
 * account with the device model and a time, and that another login adds a row once the screen is
 * opened afresh.
 */
package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.RecyclerView;

import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The login history (/ui/login_history): the account's logins with the device and the time. */
@RunWith(RobolectricTestRunner.class)
public class LoginHistoryTest {

    @Test
    public void listsEachLoginOfTheAccount() throws Throwable {
        String phone = SettingsApp.newAccount();
        TestApp.login(phone, TestApp.PASSWORD);
        TestApp.login(phone, TestApp.PASSWORD);
        Activity safe = TestApp.navigate("/ui/safe");
        safe.findViewById(R.id.rl_login_history).performClick();
        Activity history = TestApp.open(SettingsApp.started(LoginHistoryActivity.class));

        RecyclerView list = history.findViewById(R.id.rv_history);
        // Two logins give three rows; only the second and third are checked as login lines, and
        // the first is left alone.
        TestApp.until(() -> SettingsApp.rowTexts(list).size() == 3);
        List<String> rows = SettingsApp.rowTexts(list);
        for (String row : rows.subList(1, 3)) {
            // The time label must be followed by a year beginning with "20".
            assertTrue(row, row.startsWith(Build.MODEL + "\n使用时间：20"));
        }

        // Another login shows on the next refresh.
        TestApp.login(phone, TestApp.PASSWORD);
        // Navigating again fetches the list anew, so the third login raises the count to four.
        history = TestApp.navigate("/ui/login_history");
        RecyclerView again = history.findViewById(R.id.rv_history);
        TestApp.until(() -> SettingsApp.rowTexts(again).size() == 4);
    }
}

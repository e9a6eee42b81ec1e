/*
 * Robolectric tests of the method-choice screen. Each test starts from a newly registered account
 * or a seeded verified one, then opens the screen through the settings row or directly by route.
 * It waits for the method rows to load, then checks which activity each row starts and how the
 * list reacts to the result a method screen returns. The row helper climbs from a label to its
 * RecyclerView item so that clicks go to the whole row; the level overview tests reuse it.
 */
package com.ralvelor.smartcity.features.identification;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.features.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a verification method (/ui/identification), reached from the settings. */
@RunWith(RobolectricTestRunner.class)
public class IdentificationActivityTest {

    @Test
    public void anUnverifiedUserPicksAMethodAndTheListClosesOnSuccess() throws Throwable {
        Ident.newUser();
        SettingActivity setting = TestApp.navigate("/ui/setting");
        setting.findViewById(R.id.rl_identification).performClick();
        IdentificationActivity choose = TestApp.open(TestApp.nextStarted());

        View root = choose.getWindow().getDecorView();
        // The rows arrive after the screen opens. Waiting for the last method's label before
        // reading the screen text keeps the contains checks below from seeing a partly filled
        // list.
        TestApp.until(() -> Ident.withText(root, "腾讯人脸认证") != null);
        String shown = TestApp.text(root);
        for (String method : new String[]{"人工认证", "运营商认证", "银联卡认证", "支付宝人脸认证", "腾讯人脸认证"}) {
            assertTrue(method + " in\n" + shown, shown.contains(method));
        }
        assertTrue(shown, shown.contains("核验本人银联卡"));

        row(Ident.withText(root, "银联卡认证")).performClick();
        Intent card = TestApp.nextStarted();
        assertEquals(CardIdentificationActivity.class.getName(), card.getComponent().getClassName());
        // The card screen is started for a result with request code 20001, and the list then
        // decides what to do from the result code it gets back.
        assertEquals(20001, shadowOf(choose).getNextStartedActivityForResult().requestCode);

        // A method screen that ends with 20002 closes the list as well.
        shadowOf(choose).receiveResult(card, 20002, null);
        assertTrue(choose.isFinishing());
    }

    @Test
    public void eachMethodOpensItsOwnScreenAndOtherResultsKeepTheList() throws Throwable {
        Ident.newUser();
        IdentificationActivity choose = TestApp.navigate("/ui/identification");
        View root = choose.getWindow().getDecorView();
        TestApp.until(() -> Ident.withText(root, "腾讯人脸认证") != null);

        // Each pair is a row label and the activity its click must start. Every round feeds a
        // cancel back, so the next row is tried on the same list, which is still open.
        String[][] expected = {
                {"人工认证", PhoneIdentificationActivity.class.getName()},
                {"运营商认证", TEFPIdentificationActivity.class.getName()},
                {"支付宝人脸认证", AlipayIdentificationActivity.class.getName()},
                {"腾讯人脸认证", TencentIdentificationActivity.class.getName()},
        };
        for (String[] method : expected) {
            row(Ident.withText(root, method[0])).performClick();
            Intent next = TestApp.nextStarted();
            assertNotNull(method[0], next);
            assertEquals(method[0], method[1], next.getComponent().getClassName());
            // Back without finishing the method (RESULT_CANCELED) leaves the list open.
            shadowOf(choose).receiveResult(next, 0, null);
            assertFalse(choose.isFinishing());
        }
    }

    @Test
    public void aUserWithAVerificationGoesToTheStatusScreen() throws Throwable {
        // Seed account 13800000002 is verified.
        TestApp.login("13800000002", "Test123456");
        SettingActivity setting = TestApp.navigate("/ui/setting");
        setting.findViewById(R.id.rl_identification).performClick();
        // An account that is already verified skips the method list: the settings row starts the
        // status screen instead.
        Intent next = TestApp.nextStarted();
        assertEquals(IdentificationStatusActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The list row holding the view. */
    static View row(View view) {
        // Climbs parent by parent until the direct child of the RecyclerView, which is the row
        // item. The view passed in must sit inside a RecyclerView row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}

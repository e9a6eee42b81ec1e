/*
 * Tests the gesture lock across its screens, after setUp logs in and clears isCheckPass. Patterns
 * are drawn with SettingsApp.draw as cell indexes and stored under gesture_id as those indexes in
 * drawing order, so 0, 1, 2, 5 is stored as 0125. Screens started for a result are opened by hand
 * and their results passed back with SettingsApp.deliver, so each step depends on the one before.
 * Three tests seed gesture_id, is_open_gesture and current_type directly, then reach the unlock
 * screen through H5SkipInterceptor, the home service tab, or the safe-lock mode rows.
 */
package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.Screen;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5ContainerActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.main.HomeActivity;
import com.ralvelor.smartcity.features.main.ZixunActivity;
import com.ralvelor.smartcity.view.LockPatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gesture lock: creating it (/ui/gesture), switching and changing it (/ui/gesture_manager),
 * unlocking with it (/ui/gestureunlock), also for a sensitive app of the seed, and the password
 * fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    @Before
    public void setUp() throws Throwable {
        TestApp.backend();
        TestApp.login();
        // Cleared so each test shows that its own unlock set it.
        AppApplication.isCheckPass = false;
    }

    @Test
    public void gestureIsCreatedChangedAndTurnedOff() throws Exception {
        ActivityController<GestureActivity> controller = TestApp.launch("/ui/gesture_manager");
        GestureActivity manager = controller.get();
        CompoundButton onOff = manager.findViewById(R.id.gesture_pwd_switch);
        // A fresh login has no gesture, so the switch starts off.
        assertFalse(onOff.isChecked());

        // Turned on: the new pattern is drawn twice; too short or not the same is refused.
        SettingsApp.tap(onOff);
        ShadowActivity.IntentForResult create = SettingsApp.startedForResult(manager, CreateGestureActivity.class);
        // Turning the switch on starts the creator with request code 10000.
        assertEquals(10000, create.requestCode);
        Activity creator = TestApp.open(create.intent);
        TextView message = creator.findViewById(R.id.messageTv);
        LockPatternView pattern = creator.findViewById(R.id.lockPatternView);
        SettingsApp.draw(pattern, 0, 1, 2);
        // Three points are refused; four is the least.
        assertEquals("至少连接4个点，请重新绘制", message.getText().toString());
        SettingsApp.draw(pattern, 0, 1, 2, 5);
        // Four points are taken as the first drawing and a second is asked for.
        assertEquals("请再次绘制解锁图案", message.getText().toString());
        SettingsApp.draw(pattern, 0, 1, 2, 4);
        // The second drawing differs in its last cell, 4 instead of 5, and is refused; the first
        // is kept, since one more matching drawing completes creation.
        assertEquals("与上次绘制不一致，请重新绘制", message.getText().toString());
        SettingsApp.draw(pattern, 0, 1, 2, 5);
        SettingsApp.deliver(manager, create, creator);
        assertEquals("0125", PreferenceUtils.getString("gesture_id"));
        assertTrue(onOff.isChecked());
        // The change row shows only while a gesture is on.
        assertEquals(View.VISIBLE, manager.findViewById(R.id.rl_gesture_change).getVisibility());

        // Changed: the old pattern first (a wrong one counts down), then the new one twice.
        manager.findViewById(R.id.rl_gesture_change).performClick();
        ShadowActivity.IntentForResult change = SettingsApp.startedForResult(manager, GestureUnlockActivity.class);
        Activity unlock = TestApp.open(change.intent);
        // This check has no other-ways link, so the old pattern is the only way through.
        assertEquals(View.GONE, unlock.findViewById(R.id.tv_more).getVisibility());
        SettingsApp.draw(unlock.findViewById(R.id.lockPatternView), 3, 4, 5, 8);
        // One wrong drawing leaves four tries, so five are allowed in all.
        assertEquals("手势密码错误，还可以再输入4次", ((TextView) unlock.findViewById(R.id.message)).getText().toString());
        SettingsApp.draw(unlock.findViewById(R.id.lockPatternView), 0, 1, 2, 5);
        // The right pattern closes the check at once and starts the creator plainly, not for a
        // result, so no deliver follows.
        assertTrue(unlock.isFinishing());
        Activity again = TestApp.open(SettingsApp.started(CreateGestureActivity.class));
        SettingsApp.draw(again.findViewById(R.id.lockPatternView), 6, 7, 8, 5);
        SettingsApp.draw(again.findViewById(R.id.lockPatternView), 6, 7, 8, 5);
        // The order of drawing is kept: 6, 7, 8, 5 is stored as 6785.
        assertEquals("6785", PreferenceUtils.getString("gesture_id"));

        // Turned off: the pattern, then the password.
        SettingsApp.tap(onOff);
        ShadowActivity.IntentForResult off = SettingsApp.startedForResult(manager, GestureUnlockActivity.class);
        // Turning the gesture off starts the check with request code 10001.
        assertEquals(10001, off.requestCode);
        Activity check = TestApp.open(off.intent);
        SettingsApp.draw(check.findViewById(R.id.lockPatternView), 6, 7, 8, 5);
        SettingsApp.deliver(manager, off, check);
        // The stored flag is already off after the pattern, while the switch turns off only after
        // the password below.
        assertFalse(PreferenceUtils.getBoolean("is_open_gesture", true));
        SettingsApp.confirmPassword(TestApp.PASSWORD);
        TestApp.until(() -> !onOff.isChecked());
        // The change row hides again once the gesture is off.
        assertEquals(View.GONE, manager.findViewById(R.id.rl_gesture_change).getVisibility());
    }

    @Test
    public void aSensitiveAppOpensAfterTheGestureOrThePassword() throws Exception {
        // Pattern 0125, the gesture on and mode 2 are stored directly, so no creation screens are
        // needed.
        PreferenceUtils.putString("gesture_id", "0125");
        PreferenceUtils.putBoolean("is_open_gesture", true);
        PreferenceUtils.putInt("current_type", 2);
        Activity host = TestApp.navigate("/ui/setting");

        // The interceptor sees the need-password flag on the app and starts the unlock with type
        // 1.
        new H5SkipInterceptor(host).interceptor(sensitiveApp());
        Activity unlock = TestApp.open(SettingsApp.started(GestureUnlockActivity.class));
        assertEquals("1", unlock.getIntent().getStringExtra("type"));
        SettingsApp.draw(unlock.findViewById(R.id.lockPatternView), 0, 1, 2, 5);
        assertEquals("解锁成功", TestApp.toast());
        SettingsApp.started(ZixunActivity.class);
        // A correct pattern toasts, starts ZixunActivity and sets isCheckPass.
        assertTrue(AppApplication.isCheckPass);

        // Five wrong patterns lead to the password, which opens the app as well.
        AppApplication.isCheckPass = false;
        new H5SkipInterceptor(host).interceptor(sensitiveApp());
        unlock = TestApp.open(SettingsApp.started(GestureUnlockActivity.class));
        // Five wrong drawings use up the tries counted down above, after which the password is
        // asked for.
        for (int i = 0; i < 5; i++) {
            SettingsApp.draw(unlock.findViewById(R.id.lockPatternView), 3, 4, 5, 8);
        }
        SettingsApp.confirmPassword("Wrong12345");
        TestApp.until(() -> "用户名或密码错误".equals(TestApp.toast()));
        // A wrong password shows the login error and keeps the check open.
        assertFalse(unlock.isFinishing());
        SettingsApp.confirmPassword(TestApp.PASSWORD);
        SettingsApp.started(ZixunActivity.class);
        // The right password opens the app and closes the check.
        assertTrue(unlock.isFinishing());

        // Backing out of the check leaves the app closed.
        AppApplication.isCheckPass = false;
        new H5SkipInterceptor(host).interceptor(sensitiveApp());
        unlock = TestApp.open(SettingsApp.started(GestureUnlockActivity.class));
        // The toolbar back button leaves the check.
        unlock.findViewById(R.id.toolbar_back).performClick();
        assertTrue(unlock.isFinishing());
        TestApp.idle(300);
        Intent next = shadowOf(unlock.getApplication()).getNextStartedActivity();
        // After 300 ms, nothing started or anything other than ZixunActivity passes; null is
        // allowed.
        assertTrue(String.valueOf(next), next == null || !ZixunActivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void theHousingFundTileOfTheServiceTabOpensAfterTheGesture() throws Exception {
        PreferenceUtils.putString("gesture_id", "0125");
        PreferenceUtils.putBoolean("is_open_gesture", true);
        PreferenceUtils.putInt("current_type", 2);
        HomeActivity home = Screen.openHome();
        // Tab index 1 is the service tab; its tiles load later, so the tile is awaited.
        Screen.selectTab(home, 1);
        View tab = Screen.shownFragment(home).getView();
        TestApp.waitFor("the housing fund tile", () -> Screen.texts(tab).contains("公积金查询"));

        // The tile's tap leads to the same gesture unlock as the interceptor.
        TestApp.tapOn(home, SettingsApp.withText(tab, "公积金查询"));
        Activity unlock = TestApp.open(SettingsApp.started(GestureUnlockActivity.class));
        SettingsApp.draw(unlock.findViewById(R.id.lockPatternView), 0, 1, 2, 5);
        Intent page = SettingsApp.started(H5ContainerActivity.class);
        // The H5 container gets the tile's AppBean as a serializable extra, whose app id is 202.
        assertEquals("202", ((AppBean) page.getSerializableExtra("appBean")).getAppId());
    }

    @Test
    public void lockModesNeedTheGestureOrThePasswordToChange() throws Exception {
        ActivityController<SafeLockActivity> controller = TestApp.launch("/ui/safe_lock");
        SafeLockActivity lock = controller.get();
        TextView hint = lock.findViewById(R.id.tv_qipao);
        // With no unlock method on, the hint says no check is needed, and the bottom and
        // fingerprint rows are hidden.
        assertEquals("启动人民数保时无需验证指纹/手势", hint.getText().toString());
        assertEquals(View.GONE, lock.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, lock.findViewById(R.id.rl_fingerprint).getVisibility());

        // Without an unlock method on, a mode is taken at once.
        lock.findViewById(R.id.ll_lock_2).performClick();
        // The ll_lock_2 row gives mode 1 at once, changes the hint and shows the bottom rows.
        assertEquals(1, PreferenceUtils.getInt("current_type", 0));
        assertEquals("离开5分钟后再进入，需要使用指纹/手势解锁", hint.getText().toString());
        assertEquals(View.VISIBLE, lock.findViewById(R.id.ll_bottom).getVisibility());

        SettingsApp.tap(lock.findViewById(R.id.gesture_pwd_switch));
        ShadowActivity.IntentForResult create = SettingsApp.startedForResult(lock, CreateGestureActivity.class);
        Activity creator = TestApp.open(create.intent);
        SettingsApp.draw(creator.findViewById(R.id.lockPatternView), 2, 4, 6, 7);
        SettingsApp.draw(creator.findViewById(R.id.lockPatternView), 2, 4, 6, 7);
        SettingsApp.deliver(lock, create, creator);
        // The gesture is created with 2, 4, 6, 7 drawn twice, and the switch turns on after the
        // result is delivered.
        assertTrue(((CompoundButton) lock.findViewById(R.id.gesture_pwd_switch)).isChecked());

        // Now a change of mode needs the gesture ...
        lock.findViewById(R.id.ll_lock_3).performClick();
        ShadowActivity.IntentForResult toSensitive = SettingsApp.startedForResult(lock, GestureUnlockActivity.class);
        // With the gesture on, a mode change starts the unlock with request code 20203 and type 4.
        assertEquals(20203, toSensitive.requestCode);
        Activity unlock = TestApp.open(toSensitive.intent);
        assertEquals("4", unlock.getIntent().getStringExtra("type"));
        SettingsApp.draw(unlock.findViewById(R.id.lockPatternView), 2, 4, 6, 7);
        SettingsApp.deliver(lock, toSensitive, unlock);
        // The ll_lock_3 row gives mode 2 and its hint.
        assertEquals(2, PreferenceUtils.getInt("current_type", 0));
        assertEquals("访问公积金、不动产、隐私数据时使用指纹/手势解锁", hint.getText().toString());

        // ... or the password through "other ways"; no lock turns both methods off.
        lock.findViewById(R.id.ll_lock_1).performClick();
        // The ll_lock_1 row asks for the unlock too; it gives mode 0.
        ShadowActivity.IntentForResult toNone = SettingsApp.startedForResult(lock, GestureUnlockActivity.class);
        unlock = TestApp.open(toNone.intent);
        unlock.findViewById(R.id.tv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pass).performClick();
        SettingsApp.confirmPassword(TestApp.PASSWORD);
        SettingsApp.deliver(lock, toNone, unlock);
        // The default is -1, so only a stored 0 passes.
        assertEquals(0, PreferenceUtils.getInt("current_type", -1));
        assertFalse(PreferenceUtils.getBoolean("is_open_gesture", true));
        // Mode 0 turns the gesture flag off and hides the bottom rows again.
        assertEquals(View.GONE, lock.findViewById(R.id.ll_bottom).getVisibility());
    }

    /**
     * Builds a new AppBean each call with app type 1, need-password 1 and the /ui/zixun route,
     * which leads to ZixunActivity once unlocked.
     */
    private static AppBean sensitiveApp() {
        AppBean app = new AppBean();
        app.setAppType("1");
        app.setAppName("资讯");
        app.setAppUrl("/ui/zixun");
        app.setIsNeedPwd("1");
        return app;
    }
}

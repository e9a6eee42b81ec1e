package com.ralvelor.smartcity.features.setting;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvelor.backend.BackendServer;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.RegistRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.RegistUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.view.LockPatternView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the settings tests: fresh accounts for the jobs that change or close one, and ways to act
 * on screens and read them as a user does.
 */
final class SettingsApp {
    private static int next = 1000;

    private SettingsApp() {
    }

    /** The next screen started of the given class, skipping other intents the app started. */
    static Intent started(Class<?> screen) {
        for (Intent intent = TestApp.nextStarted(); intent != null; intent = TestApp.nextStarted()) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("no " + screen.getSimpleName() + " was started");
    }

    /** The next screen of the given class that the activity started for a result, waiting for it. */
    static ShadowActivity.IntentForResult startedForResult(Activity activity, Class<?> screen) throws Exception {
        long end = System.currentTimeMillis() + TestApp.PATIENCE_MS;
        while (System.currentTimeMillis() < end) {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next == null) {
                TestApp.idle(10);
            } else if (next.intent.getComponent() != null && screen.getName().equals(next.intent.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("no " + screen.getSimpleName() + " was started for a result");
    }

    /** The first visible view under root showing exactly this text; fails if there is none. */
    static View withText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view shows \"" + text + "\" in:\n" + TestApp.text(root));
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (find(row, text) != null) {
                    list.performItemClick(row, i, list.getAdapter().getItemId(i));
                    return row;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Chooses the row showing label in the latest picker dialog, then its submit text. */
    static void pick(String label, String submit) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(root, label);
        withText(root, submit).performClick();
        TestApp.idle(50);
    }

    /** The rows a list shows, laid out as on a phone screen. */
    static List<View> rows(RecyclerView list) {
        TestApp.idle(50);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The texts of the rows a list shows, one string per row. */
    static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(TestApp.text(row).trim());
        }
        return texts;
    }

    /** Draws a pattern on the lock view through the given dots (row * 3 + column), as a finger does. */
    static void draw(LockPatternView view, int... dots) {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(840, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(840, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 840, 840);
        }
        float side = Math.min(view.getWidth(), view.getHeight());
        float cell = side / 3f;
        float left = (view.getWidth() - side) / 2f;
        float top = (view.getHeight() - side) / 2f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = left + cell * (dots[i] % 3 + 0.5f);
            float y = top + cell * (dots[i] / 3 + 0.5f);
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == dots.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        TestApp.idle(20);
    }

    /** The list scrolled to its end, then a finger dragging it further up, as for loading more. */
    static void pullUp(ViewGroup refresh) {
        for (int pass = 0; pass < 2; pass++) {
            refresh.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            refresh.layout(0, 0, 1080, 1920);
            RecyclerView list = (RecyclerView) refresh.getChildAt(0);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        }
        long time = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 540, 1800, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, 540, 1800 - i * 80, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 540, 1000, 0));
        TestApp.idle(20);
    }

    /** A tap on a view whose touch listener acts on the finger lifting (the lock switches). */
    static void tap(View view) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        TestApp.idle(20);
    }

    /** A device with a fingerprint reader, a secure screen lock and the given enrolled fingers. */
    static ShadowFingerprintManager fingerprints(int enrolled) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager manager = Shadow.extract(app.getSystemService(FingerprintManager.class));
        manager.setIsHardwareDetected(true);
        manager.setDefaultFingerprints(enrolled);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        return manager;
    }

    /** Types the password into the latest password dialog and confirms it. */
    static void confirmPassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pass)).setText(password);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /** Lets the given time pass on the main looper's clock, running what was posted for it. */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        TestApp.idle(20);
    }

    /** Hands the finished screen's result to the activity that started it, as Android does. */
    static void deliver(Activity caller, ShadowActivity.IntentForResult started, Activity finished) throws Exception {
        TestApp.until(finished::isFinishing);
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        TestApp.idle(50);
    }

    /** Registers a new account with the password TestApp.PASSWORD and returns its phone. */
    static String newAccount() throws Throwable {
        BackendServer backend = TestApp.backend();
        String phone = "1390000" + (next++);
        GetSmsRequestEntity sms = new GetSmsRequestEntity();
        sms.setTelphoneNum(phone);
        sms.setSource(GetSmsRequestEntity.source_register);
        Backend.call(new GetSmsCodeUseCase(new LoginRegisterRepositoyImp()), sms);
        RegistRequestEntity regist = new RegistRequestEntity();
        regist.setUsername(phone);
        regist.setPassword(TestApp.PASSWORD);
        regist.setVerificationCode(backend.lastSmsCode(phone, GetSmsRequestEntity.source_register));
        Backend.call(new RegistUseCase(new LoginRegisterRepositoyImp()), regist);
        return phone;
    }
}

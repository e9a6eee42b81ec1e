package com.ralvelor.smartcity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.backend.BackendServer;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.LoginRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.PWDLoginUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app in the tests as a user does: screens opened the way the app opens them, the main
 * looper run while the backend stand-in answers, and what a screen shows read back as text.
 */
public final class TestApp {
    /** A seeded account of the backend stand-in (seed.json). */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "Abc123456";

    private TestApp() {
    }

    /** The backend stand-in, with the app pointed at it. */
    public static BackendServer backend() {
        return Backend.connect();
    }

    /** Logs in with the password and keeps the token and the profile, as the login screen does. */
    public static void login(String phone, String password) throws Throwable {
        backend();
        LoginRequestEntity login = new LoginRequestEntity();
        login.setUsername(phone);
        login.setPassword(password);
        Backend.call(new PWDLoginUseCase(new LoginRegisterRepositoyImp()), login);
        Backend.call(new GetUserInfoUseCase(new UserRepositoyImp()), new UserInfoRequestEntity());
    }

    public static void login() throws Throwable {
        login(PHONE, PASSWORD);
    }

    /** Runs the main looper for the given time, letting answers from other threads arrive. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /** The next screen the app started, waiting for it; null if none within 5 seconds. */
    public static Intent nextStarted() {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            sleep();
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Creates, starts and shows the activity that the intent names. */
    public static <T extends Activity> T open(Intent intent) throws Exception {
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(50);
        return activity;
    }

    /** Opens the screen of a route through ARouter, as the app's navigation does. */
    public static <T extends Activity> T navigate(String path) throws Exception {
        ARouter.getInstance().build(path).navigation();
        return open(nextStarted());
    }

    /** The texts of the visible views under root, one per line. */
    public static String text(View root) {
        StringBuilder builder = new StringBuilder();
        collect(root, builder);
        return builder.toString();
    }

    private static void collect(View view, StringBuilder builder) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            builder.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), builder);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

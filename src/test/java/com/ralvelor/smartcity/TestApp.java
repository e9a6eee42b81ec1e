package com.ralvelor.smartcity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app in the tests as a user does: screens opened the way the app opens them, the main
 * looper run while the backend stand-in answers, and what a screen shows read back as text.
 */
public final class TestApp {
    /** A seeded account of the backend stand-in (seed.json). */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "Abc123456";
    /**
     * How long a wait for what the app does may take: a loaded machine meets it (the machines are
     * shared), and a wait that holds returns at once.
     */
    public static final long PATIENCE_MS = 120_000;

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

    /** Runs the main looper until the condition holds, for at most PATIENCE_MS. */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + PATIENCE_MS;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + PATIENCE_MS / 1000 + " s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /**
     * Lets the main looper run, its clock moving on with it (so frames are laid out and timers
     * tick), until the condition holds; fails after PATIENCE_MS of real time.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + PATIENCE_MS * 1_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("not within " + PATIENCE_MS / 1000 + " s: " + what);
            }
            tick();
        }
    }

    /** Lets the main looper run for the given real time, its clock moving on with it. */
    public static void run(long millis) {
        long end = System.nanoTime() + millis * 1_000_000L;
        while (System.nanoTime() < end) {
            tick();
        }
    }

    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        sleep();
    }

    /**
     * The next screen the app started, waiting for it; null if none within PATIENCE_MS. Permission
     * requests (Robolectric records them too) are left out.
     */
    public static Intent nextStarted() {
        return nextStarted(PATIENCE_MS);
    }

    /** Null where the app starts no screen within 2 seconds; else the screen it started. */
    public static Intent noneStarted() {
        return nextStarted(2000);
    }

    private static Intent nextStarted(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                return intent;
            }
            sleep();
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** The screen started last without waiting for one (null if none), dropping earlier ones. */
    public static Intent lastStarted() {
        Intent last = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + next);
            last = next;
        }
        return last;
    }

    /** Creates, starts and shows the activity that the intent names. */
    public static <T extends Activity> T open(Intent intent) {
        return TestApp.<T>launch(intent).get();
    }

    /** As open, keeping the activity's controller for its lifecycle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) {
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        Class<T> type;
        try {
            type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(50);
        return controller;
    }

    /** Opens the screen of a route through ARouter, as the app's navigation does. */
    public static <T extends Activity> T navigate(String path) {
        return TestApp.<T>launch(path).get();
    }

    /** As navigate, keeping the activity's controller for its lifecycle. */
    public static <T extends Activity> ActivityController<T> launch(String path) {
        ARouter.getInstance().build(path).navigation();
        return launch(nextStarted());
    }

    /** A finger's tap on the middle of the view, through the activity's window as a device delivers it. */
    public static void tapOn(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(50);
    }

    /** The text of the app's latest toast (CustomToast's own view, or a plain toast); null if none. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.tv_toast_clear);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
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

package com.ralvelor.smartcity;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvelor.backend.BackendServer;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import rx.Observer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in for the tests: one server per test JVM, which the app reaches through its
 * "address" setting; and a way to run a use case as a presenter does and wait for its answer.
 */
public final class Backend {
    private static BackendServer server;
    /** The stand-in's home data as seeded, kept at the first change. */
    private static JsonObject seededHome;

    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start();
        }
        return server;
    }

    /** Points the app at the stand-in, as the address setting does. */
    public static BackendServer connect() {
        PreferenceUtils.init(RuntimeEnvironment.getApplication());
        PreferenceUtils.putString("address", server().getUrl());
        return server();
    }

    /** Changes the stand-in's home data (see BackendServer.editHome); restoreHome() undoes it. */
    public static void editHome(Consumer<JsonObject> change) {
        server().editHome(home -> {
            if (seededHome == null) {
                seededHome = home.deepCopy();
            }
            change.accept(home);
        });
    }

    /** Puts the stand-in's home data back as seeded. */
    public static void restoreHome() {
        if (seededHome == null) {
            return;
        }
        server().editHome(home -> {
            for (String key : new ArrayList<>(home.keySet())) {
                home.remove(key);
            }
            for (Map.Entry<String, JsonElement> e : seededHome.entrySet()) {
                home.add(e.getKey(), e.getValue().deepCopy());
            }
        });
    }

    /** Runs the use case and returns its result, or throws the error its observer got. */
    public static <T, R> T call(UseCase<T, R> useCase, R request) throws Throwable {
        final AtomicReference<T> result = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        final boolean[] done = new boolean[1];
        useCase.subscribe(new Observer<T>() {
            @Override
            public void onCompleted() {
                done[0] = true;
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
                done[0] = true;
            }

            @Override
            public void onNext(T t) {
                result.set(t);
            }
        }, request);
        idleUntil(done);
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /** Lets the main looper run until the flag is set, for at most TestApp.PATIENCE_MS. */
    public static void idleUntil(boolean[] done) throws InterruptedException {
        long end = System.currentTimeMillis() + TestApp.PATIENCE_MS;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (!done[0]) {
            throw new AssertionError("no answer within " + TestApp.PATIENCE_MS / 1000 + " s");
        }
    }
}

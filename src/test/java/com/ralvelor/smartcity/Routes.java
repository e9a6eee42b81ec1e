package com.ralvelor.smartcity;

import android.content.Intent;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$ui;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The app's route table, to check which screen a navigation opened. */
public final class Routes {
    private static Map<String, RouteMeta> table;

    private Routes() {
    }

    /** The route table of group "ui", by path. */
    public static synchronized Map<String, RouteMeta> table() {
        if (table == null) {
            table = new HashMap<>();
            new ARouter$$Group$$ui().loadInto(table);
        }
        return table;
    }

    /** Checks that the intent opens the screen of the route. */
    public static void assertOpens(String path, Intent intent) {
        assertNotNull("no screen opened, expected " + path, intent);
        assertEquals(path, table().get(path).getDestination().getName(), intent.getComponent().getClassName());
    }

    /** The next screen started (waiting for it), checked to be the route's. */
    public static Intent expect(String path) {
        Intent next = TestApp.nextStarted();
        assertOpens(path, next);
        return next;
    }
}

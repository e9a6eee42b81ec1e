package com.ralvelor.smartcity.bridge;

import android.content.Intent;
import android.os.Looper;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.smartcity.features.main.ZixunActivity;
import com.ralvelor.smartcity.features.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** An app record of a home tab opens its screen through H5SkipInterceptor and ARouter. */
@RunWith(RobolectricTestRunner.class)
public class H5SkipInterceptorTest {

    @Test
    public void aNativeAppRecordOpensItsRoute() throws Exception {
        AppBean app = new AppBean();
        app.setAppType("1");
        app.setAppName("资讯");
        app.setAppUrl("/ui/zixun");
        new H5SkipInterceptor(Robolectric.setupActivity(WelcomeActivity.class)).interceptor(app);

        Intent next = null;
        for (int i = 0; i < 400 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(5);
        }
        assertNotNull("no screen opened", next);
        assertEquals(ZixunActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/ui/zixun", ((AppBean) next.getSerializableExtra("appBean")).getAppUrl());
        Robolectric.buildActivity(ZixunActivity.class, next).setup();
    }
}

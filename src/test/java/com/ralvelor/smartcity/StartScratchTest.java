package com.ralvelor.smartcity;

import com.ralvelor.smartcity.features.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScratchTest {
    @Test
    public void start() throws Exception {
        Backend.connect();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
    }
}

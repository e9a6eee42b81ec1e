package com.ralvelor.smartcity.features;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;

import org.robolectric.Robolectric;

/**
 * A screen showing one of the app's fragments, for fragments that no screen of the tree shows
 * (MainHudongFragment, the interaction page that HomeActivity does not use).
 */
public class FragmentHost extends FragmentActivity {
    private static final int CONTAINER = 0x7f0ffff0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        setContentView(container);
    }

    public static FragmentHost showing(Fragment fragment) {
        FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment).commitNow();
        TestApp.idle(50);
        return host;
    }
}

package com.ralvelor.platform.uiframework.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.ralvelor.platform.uiframework.helpers.ActivityManager;

/**
 * Root of the app's activities: registers each one with ActivityManager while it is alive.
 * Subclasses set their own content view.
 */
public abstract class SuperBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().remove(this);
        super.onDestroy();
    }
}

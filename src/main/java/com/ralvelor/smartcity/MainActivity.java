/*
 * A test screen that stores device header values in preferences, wires its buttons to route
 * navigation, permission checks and launcher-icon switching, and shows the device location. Clicks
 * arrive in dealClickAction. The location and storage/camera actions are reached only through
 * MainActivityPermissionsDispatcher, which runs the @NeedsPermission method once permissions are
 * granted, or otherwise the rationale, denied or never-ask callback. Location fixes from
 * LocationManager are written into locationResult, and the manager is torn down in onDestroy.
 * Permission results must be forwarded to the dispatcher from onRequestPermissionsResult, or a
 * granted request never starts its action.
 */
package com.ralvelor.smartcity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.uiframework.base.activity.BaseToolbarActivity;
import com.ralvelor.smartcity.features.map.LocationManager;
import com.ralvelor.smartcity.utils.LauncherUtils;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 测试界面
 */
@RuntimePermissions
public class MainActivity extends BaseToolbarActivity {
    /**
     * Views are filled in by MainActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;
    @BindView(R.id.btn_3)
    Button btn3;
    @BindView(R.id.btn_4)
    Button btn4;
    @BindView(R.id.btn_5)
    Button btn5;
    @BindView(R.id.btn_6)
    Button btn6;
    @BindView(R.id.btn_7)
    Button btn7;
    @BindView(R.id.btn_8)
    Button btn8;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_search)
    TextView tv_search;
    private final int REQUEST_CODE_CHOOSE = 2018;
    @BindView(R.id.locationResult)
    TextView locationResult;

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initializeViewsAndData() {
        initHeader();
        // The listed views are registered for clicks; dealClickAction picks the action by view id.
        setSomeOnClickListeners(btn1, btn2, btn3, btn4,btn5,btn6,btn7,btn8, locationResult,tv_search);
        MainActivityPermissionsDispatcher.doLocationNeedsPermissionWithPermissionCheck(this);
    }


    private void initHeader() {
        // Values are overwritten each time the screen initialises: PLATFORM and APPVERSION are
        // fixed strings, OSVERSION and DEVICEMODEL come from Build, and DEVID comes from
        // DeviceUtils.
        PreferenceUtils.putString("PLATFORM", "1");
        PreferenceUtils.putString("OSVERSION",  android.os.Build.VERSION.RELEASE);
        PreferenceUtils.putString("DEVID", DeviceUtils.getUniqueId(this));
        PreferenceUtils.putString("DEVICEMODEL",  android.os.Build.MODEL);
        PreferenceUtils.putString("APPVERSION",  "20221031");
    }


    @Override
    protected void dealClickAction(View v) {
        // Navigation targets are looked up by path string at runtime, so a mistyped path is not
        // caught at compile time.
        switch (v.getId()) {
            case R.id.btn_1:
                ARouter.getInstance().build("/ui/login").navigation();
                break;
            case R.id.btn_2:
                ARouter.getInstance().build("/ui/home").navigation();
                break;
            case R.id.btn_3:
                ARouter.getInstance().build("/ui/medical").navigation();
                break;
            case R.id.btn_4:
                // Goes through the dispatcher, so doACacheNeedsPermission runs only once storage
                // and camera permissions are held.
                MainActivityPermissionsDispatcher.doACacheNeedsPermissionWithPermissionCheck(this);
                break;
            case R.id.tv_search:
                break;
            case R.id.locationResult:
                // Tapping the location text runs the permission check again and, when it passes,
                // starts location again.
                MainActivityPermissionsDispatcher.doLocationNeedsPermissionWithPermissionCheck(this);
                break;
            case R.id.btn_5:
                ARouter.getInstance().build("/ui/add_organization").navigation();
                break;
            case R.id.btn_7:
                // Passes a fully qualified component name to LauncherUtils.changeIcon; btn_8 does
                // the same with a different name.
                LauncherUtils.changeIcon(this, "com.ralvelor.smartcity.MainActivity2");
                break;
            case R.id.btn_8:
                LauncherUtils.changeIcon(this, "com.ralvelor.smartcity.MainActivity3");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the LocationManager singleton that doLocationNeedsPermission started.
        LocationManager.getInstance().destory();
    }

    /**
     * Called only by the dispatcher, once all three permissions are held, so the location listener
     * starts only with access granted.
     */
    @NeedsPermission({
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CHANGE_WIFI_STATE"
    })
    void doLocationNeedsPermission() {
        LocationManager.getInstance().quickStart(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null fix is ignored; error code 0 means success, and any other code is shown
                // in a toast as "code:info".
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        // Converts the fix time in milliseconds to "yyyy-MM-dd HH:mm:ss" with a
                        // Chinese locale; the text shows "longitude,latitude", the address and
                        // that time on three lines.
                        String formatStrDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(aMapLocation.getTime()));
                        locationResult.setText(aMapLocation.getLongitude() + "," + aMapLocation.getLatitude() + "\n" + aMapLocation.getAddress() + "\n" + formatStrDate);
                    } else {
                        CustomToast.showToast(MainActivity.this, aMapLocation.getErrorCode() + ":" + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
    }

    /**
     * The permission lists in these annotations must match PERMISSION_DOACACHENEEDSPERMISSION in
     * the dispatcher, because the dispatcher calls these methods by name for that group.
     */
    @OnShowRationale({
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"})
    void ACacheShowRationale(final PermissionRequest request) {
        // Passes the request on, so the tip can call proceed to ask again or cancel to report a
        // denial.
        PermissionTipUtils.showTips(this, request);

    }

    @OnNeverAskAgain({
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"})
    void ACacheOnNeverAskAgain() {
        CustomToast.showToast(MainActivity.this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"})
    void ACacheOnPermissionDenied() {
        CustomToast.showToast(MainActivity.this, getResources().getString(R.string.tip_permisson));
    }


    /**
     * Same pattern for the location group; the three permissions must match
     * PERMISSION_DOLOCATIONNEEDSPERMISSION.
     */
    @OnShowRationale({
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CHANGE_WIFI_STATE"})
    void LocationShowRationale(final PermissionRequest request) {
        PermissionTipUtils.showTips(this, request);
    }

    @OnNeverAskAgain({
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CHANGE_WIFI_STATE"})
    void LocationOnNeverAskAgain() {
        CustomToast.showToast(MainActivity.this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.CHANGE_WIFI_STATE"})
    void LocationOnPermissionDenied() {
        CustomToast.showToast(MainActivity.this, getResources().getString(R.string.tip_permisson));
    }

    /**
     * Hands the system's answer to the dispatcher, which matches it to a group by request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"})
    void doACacheNeedsPermission() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

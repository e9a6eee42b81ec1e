package com.ralvelor.smartcity.features;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import com.ralvelor.platform.base_component.utils.ClickUtils;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.APPSearchByIdRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileUploadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.TakePicRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FileAttatchUploadUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.UpdateTakePicVersionUseCase;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AppSearchByIdUseCase;
import com.ralvelor.smartcity.Backend;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.TestApp;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the interaction tests do on screens beyond TestApp: lay out and tap list rows, read the
 * app's own toasts, run the stand-in pickers a screen starts, and give the device a location.
 */
public final class InteractionUi {
    private InteractionUi() {
    }

    /**
     * Before each test: the app pointed at the backend stand-in, the permissions granted, no
     * places known, and the guard against quick repeated taps (ClickUtils) without the time of a
     * tap of an earlier test.
     */
    public static void setUp() throws Exception {
        TestApp.backend();
        grantPermissions();
        ShadowPlaces.places.clear();
        Field lastClick = ClickUtils.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
    }

    /** The text the screen shows after its next frames. */
    public static String shown(Activity activity) {
        frames();
        return TestApp.text(activity.getWindow().getDecorView());
    }

    /** The app record of the backend stand-in, as the app's tiles carry it. */
    public static AppBean app(String appId) throws Throwable {
        APPSearchByIdRequestEntity request = new APPSearchByIdRequestEntity();
        request.setAppId(appId);
        return Backend.call(new AppSearchByIdUseCase(new HomeRepositoyImp()), request).getResult();
    }

    /** Posts to share-life as the logged-in user, through the app's upload and publish calls. */
    public static TakePicResponseEntiy.RowsBean post(File folder, String content, String location) throws Throwable {
        FileUploadRequestEntity upload = new FileUploadRequestEntity();
        upload.setServiceType(FileUploadRequestEntity.TYPE_TAKEPICANYWAY);
        upload.setFiles(Collections.singletonList(new File(photo(folder, "post" + System.nanoTime() + ".jpg", 0xFF8899AA))));
        List<FileUploadResponseEntiy> files = Backend.call(new FileAttatchUploadUseCase(new SetRepositoyImp(), null), upload).getResult();
        TakePicRequestEntity post = new TakePicRequestEntity();
        post.setContent(content);
        post.setLocation(location);
        post.setAttachIds(files.get(0).getAttachId());
        return Backend.call(new UpdateTakePicVersionUseCase(new SetRepositoyImp()), post).getResult().getRows().get(0);
    }

    /** Opens an app record the way a tile does (H5SkipInterceptor), and the screen it starts. */
    public static <T extends Activity> T openApp(String appId) throws Throwable {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new H5SkipInterceptor(from).interceptor(app(appId));
        return TestApp.open(TestApp.nextStarted());
    }

    /** Grants the storage, camera and location permissions the screens ask for. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.CALL_PHONE);
    }

    /**
     * The device's last known position, and the places the geocoder knows: the first is the
     * position's address, all are found around it and by name.
     */
    public static void locateAt(double latitude, double longitude, Address... places) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        ShadowPlaces.places.clear();
        ShadowPlaces.places.addAll(Arrays.asList(places));
    }

    /** An address of the test city, Hohhot (city code 0471), which the demand screens serve. */
    public static Address address(String featureName, String line, double latitude, double longitude) {
        Address address = new Address(Locale.CHINA);
        address.setFeatureName(featureName);
        address.setAddressLine(0, line);
        address.setAdminArea("内蒙古自治区");
        address.setLocality("呼和浩特市");
        address.setSubLocality("新城区");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        Bundle extras = new Bundle();
        extras.putString("cityCode", "0471");
        extras.putString("adCode", "150102");
        address.setExtras(extras);
        return address;
    }

    /** A small JPEG photo in the folder, as a camera or gallery would leave it. */
    public static String photo(File folder, String name, int colour) throws IOException {
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Runs the activity the screen started for a result (a stand-in picker or a screen of the
     * app) and returns it; deliverResult then hands its result back.
     */
    public static Activity runForResult(Activity caller) throws Exception {
        // Robolectric lists every start here, also those without a request code (which
        // TestApp.nextStarted reads from the application's list).
        final ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        TestApp.until(() -> {
            ShadowActivity.IntentForResult next;
            while (found[0] == null && (next = shadowOf(caller).getNextStartedActivityForResult()) != null) {
                if (next.requestCode >= 0) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        // The application's record of the same start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            TestApp.idle(1);
        }
        Class<? extends Activity> type = Class.forName(found[0].intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity started = Robolectric.buildActivity(type, found[0].intent).setup().get();
        TestApp.idle(50);
        return started;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    public static void deliverResult(Activity caller, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        Intent forResult = new Intent(finished.getIntent());
        shadowOf(caller).receiveResult(forResult, shadow.getResultCode(), shadow.getResultIntent());
        TestApp.idle(50);
    }

    /**
     * Taps the photo grid's "+" and picks the photos in the stand-in picker, which hands them back
     * to the screen.
     */
    public static void addPhotos(Activity screen, View grid, String... photos) throws Exception {
        ((View) withText(grid, "+").getParent()).performClick();
        pickPhotos(screen, photos);
    }

    /** Picks the photos in the stand-in picker the screen started, which hands them back. */
    public static void pickPhotos(Activity screen, String... photos) throws Exception {
        BGAPhotoPickerActivity.sPhotosToPick = new ArrayList<>(Arrays.asList(photos));
        deliverResult(screen, runForResult(screen));
    }

    /** The dialog shown last, if it is showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Lets a second pass, so that taps guarded against quick repeats (ClickUtils) count. */
    public static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApp.idle(10);
    }

    /** Confirms the app's EnsureTipsDialog showing now. */
    public static void confirm() {
        Dialog dialog = dialog();
        if (dialog == null) {
            throw new AssertionError("no dialog is showing");
        }
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestApp.idle(20);
    }

    /** Lets the screen draw its next frames, so that views laid out again show what changed. */
    public static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestApp.idle(10);
    }

    /** The view of the list row at the adapter position (headers counted), scrolled to the top. */
    public static View row(RecyclerView list, int position) {
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        frames();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row at " + position + " of " + list.getAdapter().getItemCount()
                    + " (list " + list.getWidth() + "x" + list.getHeight() + ", " + list.getChildCount() + " shown, attached "
                    + list.isAttachedToWindow() + ", shown " + list.isShown() + ")");
        }
        return holder.itemView;
    }

    /** Taps the view with this id that the screen shows (screens may hold more with the same id). */
    public static void click(Activity screen, int id) {
        View view = shownWithId(screen.getWindow().getDecorView(), id);
        if (view == null) {
            throw new AssertionError("the screen shows no view " + id);
        }
        view.performClick();
        TestApp.idle(20);
    }

    private static View shownWithId(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownWithId(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a view of a row. */
    public static void tap(View row, int id) {
        View view = row.findViewById(id);
        if (view == null) {
            throw new AssertionError("the row has no view " + id);
        }
        view.performClick();
        TestApp.idle(20);
    }

    /** The text of a TextView below root. */
    public static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root whose text is exactly this. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

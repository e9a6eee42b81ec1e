/*
 * Stand-in for AMap's map SDK (com.amap.api.maps), which no registry serves:
 * the map of a MapView. It draws nothing and keeps the state the app sets: the camera (target
 * and zoom; at first Beijing, zoom 10), the location source, the location style and the UI
 * settings.
 * - setMyLocationEnabled(true) activates the location source (deactivated again by false or by
 *   MapView.onDestroy); the location it reports is kept as the user's location.
 * - moveCamera applies the change at once and then, on the main thread, tells the camera
 *   listener onCameraChange and onCameraChangeFinish.
 * - animateCamera applies the change when the duration has passed on the main thread, then tells
 *   the camera listener and the callback's onFinish. A later camera change cancels a running
 *   animation (its callback gets onCancel).
 */
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final View mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final UiSettings mUiSettings = new UiSettings();
    private final Projection mProjection = new Projection(this);
    private LatLng mTarget = new LatLng(39.90923, 116.397428);
    private float mZoom = 10f;
    private OnCameraChangeListener mCameraListener;
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private boolean mSourceActive;
    private MyLocationStyle mMyLocationStyle;
    private Location mMyLocation;
    private Runnable mAnimation;
    private CancelableCallback mAnimationCallback;

    private final LocationSource.OnLocationChangedListener mLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    mMyLocation = location;
                }
            };

    AMap(View view) {
        mView = view;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public Projection getProjection() {
        return mProjection;
    }

    public void setLocationSource(LocationSource source) {
        deactivateSource();
        mLocationSource = source;
        activateSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        if (enabled) {
            activateSource();
        } else {
            deactivateSource();
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        mMyLocationStyle = style;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mCameraListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options, mProjection);
    }

    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        apply(update);
        final CameraPosition position = new CameraPosition(mTarget);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyCamera(position);
            }
        });
    }

    public void animateCamera(final CameraUpdate update, long durationMs, final CancelableCallback callback) {
        cancelAnimation();
        mAnimationCallback = callback;
        mAnimation = new Runnable() {
            @Override
            public void run() {
                mAnimation = null;
                mAnimationCallback = null;
                apply(update);
                notifyCamera(new CameraPosition(mTarget));
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        mHandler.postDelayed(mAnimation, durationMs);
    }

    /** Called by MapView.onDestroy. */
    void destroy() {
        cancelAnimation();
        mHandler.removeCallbacksAndMessages(null);
        deactivateSource();
    }

    LatLng getTarget() {
        return mTarget;
    }

    float getZoom() {
        return mZoom;
    }

    int getViewWidth() {
        return mView.getWidth();
    }

    int getViewHeight() {
        return mView.getHeight();
    }

    private void apply(CameraUpdate update) {
        if (update.target != null) {
            mTarget = update.target;
            mZoom = update.zoom;
        } else {
            Point centre = new Point(
                    Math.round(getViewWidth() / 2f + update.scrollX),
                    Math.round(getViewHeight() / 2f + update.scrollY));
            mTarget = mProjection.fromScreenLocation(centre);
        }
    }

    private void notifyCamera(CameraPosition position) {
        OnCameraChangeListener listener = mCameraListener;
        if (listener != null) {
            listener.onCameraChange(position);
            listener.onCameraChangeFinish(position);
        }
    }

    private void cancelAnimation() {
        if (mAnimation == null) {
            return;
        }
        mHandler.removeCallbacks(mAnimation);
        CancelableCallback callback = mAnimationCallback;
        mAnimation = null;
        mAnimationCallback = null;
        if (callback != null) {
            callback.onCancel();
        }
    }

    private void activateSource() {
        if (mMyLocationEnabled && mLocationSource != null && !mSourceActive) {
            mSourceActive = true;
            mLocationSource.activate(mLocationListener);
        }
    }

    private void deactivateSource() {
        if (mSourceActive && mLocationSource != null) {
            mSourceActive = false;
            mLocationSource.deactivate();
        }
    }
}

/*
 * Wraps one shared AMap location client and its option object behind a lazily created singleton.
 * Setters write into the option, or for the listener into the client, and return the shared
 * instance so calls can be chained. Nothing takes effect until start applies the option.
 * quickStart chains a complete setup: sign-in purpose, high accuracy, address lookup, the given
 * listener, then start. destory releases the client and clears the singleton, so the next
 * getInstance builds a fresh client and option.
 */
package com.ralvelor.smartcity.features.map;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralvelor.smartcity.AppApplication;

//定位工具类
public class LocationManager {
    /**
     * Shared instance, created on the first getInstance call and cleared by destory.
     */
    private static LocationManager mLocationManager;

    private AMapLocationClient mLocationClient;

    private AMapLocationClientOption mAMapLocationClientOption;

    private LocationManager(AMapLocationClient mLocationClient, AMapLocationClientOption mAMapLocationClientOption) {
        this.mLocationClient=mLocationClient;
        this.mAMapLocationClientOption=mAMapLocationClientOption;
    }
    public static LocationManager getInstance(){
        if (mLocationManager==null){
            // The client is built from the application context, so the singleton does not hold an
            // activity.
            mLocationManager = new LocationManager(new AMapLocationClient(AppApplication.getAppApplication()),
                    new AMapLocationClientOption());
        }
        return mLocationManager;
    }

    public void quickStart(AMapLocationListener aMapLocationListener){
        setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn).setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy).setNeedAddress(true).setAMapLocationListener(aMapLocationListener).start();
    }

    /**
     * 设置定位场景
     * @param mAMapLocationPurpose
     * @return
     */
    public LocationManager setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose mAMapLocationPurpose){
        mAMapLocationClientOption.setLocationPurpose(mAMapLocationPurpose);
        return mLocationManager;
    }
    /**
     * 设置定位模式
     * @param mAMapLocationMode
     * @return
     */
    public LocationManager setLocationMode(AMapLocationClientOption.AMapLocationMode mAMapLocationMode){
        mAMapLocationClientOption.setLocationMode(mAMapLocationMode);
        return mLocationManager;
    }

    /**
     * 设置单次定位
     * @param mOnceLocation
     * @return
     */
    public LocationManager setOnceLocation( Boolean mOnceLocation){
        mAMapLocationClientOption.setOnceLocation(mOnceLocation);
        return mLocationManager;
    }

    /**
     * 设置是否返回地址信息（默认返回地址信息）模式
     * @param isNeedAddress
     * @return
     */
    public LocationManager setNeedAddress(Boolean isNeedAddress){
        mAMapLocationClientOption.setNeedAddress(isNeedAddress);
        return mLocationManager;
    }

    /**
     * 设置最小时间间隔
     * @param mills
     * @return
     */
    public LocationManager setInterval(long mills){
        // An interval only applies to repeated fixes, so single-shot mode is switched off here.
        mAMapLocationClientOption.setOnceLocation(false);
        mAMapLocationClientOption.setInterval(mills);
        return mLocationManager;
    }
    /**
     * 设置定位监听
     * */
    public LocationManager setAMapLocationListener(AMapLocationListener aMapLocationListener){
        mLocationClient.setLocationListener(aMapLocationListener);
        return mLocationManager;
    }

    /**
     * 启动定位
     */
    public void start(){
        // Options are applied only at start, so setters called after start wait for the next
        // start; stopping first lets a running client restart with the new option.
        mLocationClient.setLocationOption(mAMapLocationClientOption);
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }
    /**
     * 停止定位
     */
    public void stop(){
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }
    /**
     * 销毁定位
     */
    public void destory(){
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        // Dropping the singleton means later getInstance calls get a new client instead of the
        // destroyed one.
        mLocationManager=null;
    }
}

/*
 * Application subclass that sets up process-wide state at start. onCreate fills the request-header
 * preferences, starts ARouter, adjusts density, suppresses the hidden-API warning dialog,
 * initialises the customer-service preferences, enables the HTTP log tool in debug builds and
 * configures the disk cache. The push, crash-reporting, statistics, map, X5 web-core,
 * customer-service and Analysys SDKs are started by separate public init methods that onCreate
 * does not call. initBackgroundCallBack counts started activities to tell foreground from
 * background and, after more than five minutes away, routes to a fingerprint or gesture check. The
 * static instance set in onCreate is what getAppApplication returns, so it is null before onCreate
 * runs.
 */
package com.ralvelor.smartcity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.analysys.AnalysysAgent;
import com.analysys.AnalysysConfig;
import com.hyphenate.helpdesk.easeui.EaseHelper;
import com.hyphenate.helpdesk.easeui.EasePreferences;
import com.mob.MobSDK;
import com.socks.library.KLog;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.ralvelor.platform.base_component.utils.AppDebugUtils;
import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.dsbridge.lib_dsbridge.X5InitUtil;
import com.ralvelor.platform.httplogtool.HttpLogManager;
import com.ralvelor.platform.smartcityapi.BuildConfig;
import com.ralvelor.platform.smartcityapi.http.network.okhttp.OkHttpClientHelper;
import com.ralvelor.smartcity.utils.Density;
import com.ralvelor.smartcity.utils.cache.CacheManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;

public class AppApplication extends MultiDexApplication {

    /**
     * Set in onCreate; getAppApplication returns null until then, and initArouter,
     * initGaodePrivacy and initX5 read it.
     */
    private static AppApplication mAppApplication;

    /**
     * Minimum time in the background before the unlock screen is demanded: 5*60*1000 = 300000 ms,
     * i.e. five minutes.
     */
    private long openStep = 5*60*1000;

    public static AppApplication getAppApplication() {
        return mAppApplication;
    }

    /**
     * Plain holder with a getter and setter; nothing in this class reads it.
     */
    public String corporationInfo;

    public String getCorporationInfo() {
        return corporationInfo;
    }

    public void setCorporationInfo(String corporationInfo) {
        this.corporationInfo = corporationInfo;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before initArouter, which passes mAppApplication to ARouter.init.
        mAppApplication = AppApplication.this;//获取APP实例
        // Static flag, so it is reset on each process start; this class only writes it.
        isCheckPass = false;
        System.loadLibrary("nllvm1624117532");
        // Runs before any other PreferenceUtils use: initPreference calls PreferenceUtils.init
        // before initHeader writes the header values.
        initPreference();//全局preference初始化
        initArouter();//初始化Arouter路由
        Density.setDensity(AppApplication.this);
        closeAndroidPDialog();//关闭Android P API警告弹窗
        initEasePreferences();
        // The debug flag is synced here because isDbug is read on the next line; swapping the two
        // would read a stale flag.
        AppDebugUtils.syncIsDebug(AppApplication.getAppApplication());
        if (AppDebugUtils.isDbug()) {
            // debug builds: the HTTP log viewer (a floating button on each screen) with its base-address switcher
            HttpLogManager.getInstance().init(this, OkHttpClientHelper.getInstance().getOkHttpClient(),
                    BuildConfig.SECRET_KEY, BuildConfig.SECRET_VALUE);
        }
        // Caps the disk cache at 1000 entries and 1024*1024*1000 = 1,048,576,000 bytes (1000 MiB),
        // stored in the system cache folder taken from AppConstans.
        CacheManager.manager()//设置缓存的目录与大小
                .configCache().setDiskCacheFolder(AppConstans.FilePath.getSysCacheFile())
                .setDiskCacheMaxCount(1000).setDiskCacheMaxSize(1024 * 1024 * 1000);
    }

    private void initEasePreferences() {
        EasePreferences.init(this);
    }

    public void initEaseHelper() {
        // Passes a fixed app version string and false as the third argument; unlike
        // initEasePreferences it is not called from onCreate.
        EaseHelper.getInstance().init(this, "1.0.8",false);
    }

    /**
     * 后台设置监听
     */
    public int mFinalCount;
    /**
     * Time the app last went to the background; it starts at 0, so the first foreground start
     * after registration always exceeds openStep.
     */
    private long lastShowTime;
    /**
     * Starts true, so the first onActivityStarted is treated as a return to the foreground.
     */
    public boolean isRunInBackground=true;
    public  static  boolean isCheckPass;
    /**
     * Each call registers one more callback, and every registered callback updates the same
     * mFinalCount and lastShowTime, so this should be called once.
     */
    public void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                KLog.d("1=====application启动："+isRunInBackground+mFinalCount);
                // Counts activities between onStart and onStop; if A starts, then B starts, then A
                // stops, the count goes 1, 2, 1 and the app stays in the foreground.
                mFinalCount++;
                long currentShowTime = System.currentTimeMillis();

                // Only the move from zero started activities to one runs the lock check; starts
                // while already in the foreground skip it.
                if (isRunInBackground) {

                    //后台返回前台
                    isRunInBackground=false;

                    //进入前台
                    int currentSwitch = PreferenceUtils.getInt("current_type", 0);
                    // The check runs only when current_type is 1; coming back after 6 minutes
                    // gives 360000 > 300000 and a lock screen opens, while after 4 minutes nothing
                    // happens.
                    if (currentSwitch==1){
                        if (currentShowTime-lastShowTime>openStep){
                            KLog.d("1=====application===跳转："+isRunInBackground);
                            boolean isOpenFingerprint= PreferenceUtils.getBoolean("is_open_fingerprint", false);
                            // Fingerprint takes priority when both are on, and the gesture screen
                            // opens only if fingerprint is off; each is started for a result from
                            // the current activity with type "5", using request codes 4001 and
                            // 4002.
                            if (isOpenFingerprint){
                                ARouter.getInstance()
                                        .build("/ui/check_fringerprint")
                                        .greenChannel()
                                        .withString("type","5")
                                        .navigation(activity,4001);
                            }else if (PreferenceUtils.getBoolean("is_open_gesture", false)){
                                ARouter.getInstance()
                                        .build("/ui/gestureunlock")
                                        .greenChannel()
                                        .withString("type","5")
                                        .navigation(activity,4002);
                            }
                        }
                    }
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mFinalCount--;
                // Reaching zero means no started activity is left, so the background time is
                // stamped here and read when the next activity starts.
                if (mFinalCount == 0) {
                    //这样的话，只要不是过度绘制，基本上activity都不可见了
                    isRunInBackground=true;

                    // 退入后台
                    lastShowTime=System.currentTimeMillis();
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Starts UMeng, then Bugly with debug off, then JPush and the AMap privacy flags, and finally
     * reports policy consent to MobSDK.
     */
    public void initDelayAppLication() {
        initUMeng();
        initBugly(false);
        initJpush();
        initGaodePrivacy();

        MobSDK.submitPolicyGrantResult(true, null);
    }


    public void initGaodePrivacy() {
        // Marks the privacy notice as shown and agreed on both MapsInitializer, for maps, and
        // ServiceSettings, for search services.
        MapsInitializer.updatePrivacyShow(getAppApplication(), true, true);
        MapsInitializer.updatePrivacyAgree(getAppApplication(), true);
        ServiceSettings.updatePrivacyShow(getAppApplication(), true, true);
        ServiceSettings.updatePrivacyAgree(getAppApplication(), true);
    }

    //极光推送初始化
    public void initJpush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    //友盟初始化
    public void initUMeng() {
        // The third argument is passed as null; logging is then switched off and page views are
        // collected automatically.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);

        //页⾯采集模式设置为自动采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
    }

    //Analysys初始化
    public void initAnalySys() {
        //关闭 SDK 控制台日志
        AnalysysAgent.setDebugMode(AppApplication.this, 0);
        AnalysysConfig config = new AnalysysConfig();
        //是否开启 $appstart、$appview、$append 等以 $ 开头的关键字参数和其它自动采集事件的开关
        config.setAutoProfile(true);
        //是否自动采集 $AppCrashed (crash事件)
        config.setAutoTrackCrash(true);
        //是否自动采集页面停留时长
        config.setAutoPageViewDuration(true);
        //是否采集 fragment 页面事件
        config.setAutoTrackFragmentPageView(true);
        //是否自动采集 $AppClick 事件
        config.setAutoTrackClick(true);
        // init must come before setUploadURL and before setProfile, which registers the super
        // property through a new AnalySysEvent.
        AnalysysAgent.init(this, config);
        AnalysysAgent.setUploadURL(this, "https://collection.example");

        new AnalySysEvent(this).setProfile();
    }

    /**
     * 字体不随着手机设置变化而变化
     */
    @Override
    public Resources getResources() {
        //防止app字体大小跟随系统字体大小的改变而改变
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // A system font scale of 1.3, for example, is reset to 1 and written back with
        // updateConfiguration, so text sizes ignore the system setting; the second
        // super.getResources call returns the updated object.
        if (config.fontScale != 1) {//非默认值
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return super.getResources();
    }

    public void initBugly(boolean isDebug) {
        Context context = getApplicationContext();
        //Bugly
        String packageName = context.getPackageName();
        String processName = null;
        // getProcessName exists only from API 28; below that processName stays null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            processName = getProcessName();
        }

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads only from the main process, whose name equals the package name; a null name, as
        // on devices below API 28, also allows upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", isDebug, strategy);
    }

    //==========================================跨模块跳转===========================================

    //初始化Arouter跳转
    public void initArouter() {
        ARouter.init(mAppApplication);
    }

    //初始化X5内核

    public void initX5() {
        // The helper runs first, then the download setting and listener are applied before
        // initX5Environment starts loading the core.
        X5InitUtil.initX5();

        //非wifi情况下，主动下载x5内核
        QbSdk.setDownloadWithoutWifi(true);

        // The listener only logs download and install state codes and download progress.
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int stateCode) {
                KLog.d("=====x5内核===onDownloadFinished: " + stateCode);
            }

            @Override
            public void onInstallFinish(int stateCode) {
                KLog.d("=====x5内核===onInstallFinished: " + stateCode);
            }

            @Override
            public void onDownloadProgress(int progress) {
                KLog.d("=====x5内核===Core Downloading: " + progress);
            }
        });
        // onViewInitFinished reports whether the X5 core was loaded, and that result is only
        // logged.
        QbSdk.initX5Environment(getAppApplication(), new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                KLog.d("=====x5内核===" + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
    }

    //==========================================第三方sdk配置========================================
    //========================================setting_preference数据初始化===========================
    private void initPreference() {
        PreferenceUtils.init(this);
        // Header values are rewritten on every start, so the device id, OS version and model
        // always match the current device.
        initHeader();
    }

    //APP header信息固定
    private void initHeader() {
        //系统平台
        PreferenceUtils.putString("PLATFORM", "1");
        //系统版本
        PreferenceUtils.putString("OSVERSION", Build.VERSION.RELEASE);
        //设备ID
        PreferenceUtils.putString("DEVID", DeviceUtils.getUniqueId(this));//获取设备唯一ID
        //设备型号
        PreferenceUtils.putString("DEVICEMODEL", Build.MODEL);
        //应用版本号
        PreferenceUtils.putString("APPVERSION", "1.0.8");
        //APP编译号
        PreferenceUtils.putString("VERSIONCODE", "20221031");

        //获取分析系统设备唯一ID
        PreferenceUtils.putString("DISTINCTID", AnalysysAgent.getDistinctId(this));

        //program_id项目ID
        String encode = "";
        // The program id is stored URL-encoded in UTF-8, so its non-ASCII characters become
        // percent escapes that can be sent in an HTTP header.
        try {
            encode = URLEncoder.encode("人民数保", "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        PreferenceUtils.putString("PROGRAM_ID", encode);
    }

    //===========================================Android P 反射dialog适配===========================
    private void closeAndroidPDialog() {

        // Both blocks run only on API 28 and later; each prints and swallows any reflection
        // failure so that startup continues.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                Class aClass = Class.forName("android.content.pm.PackageParser$Package");
                Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Build.VERSION.SDK_INT >= 28) {
            try {
                Class cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                // currentActivityThread is static, so it is invoked with a null receiver.
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                // Marks the hidden-API warning as already shown on the current ActivityThread, so
                // the system does not show its dialog.
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //multidex开启
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files in attachBaseContext, before onCreate, so classes
        // stored in them can be loaded during startup.
        MultiDex.install(this);
    }
}

/*
 * Installs the HTTP log tool into an app. init registers activity lifecycle callbacks, appends a
 * logging interceptor to an OkHttpClient, and sets the AES key and IV that the dialog uses to
 * decrypt bodies. While the tool is enabled, each resumed activity gets a small round floating
 * button on its decor view. Tapping the button opens HttpLogListDialog, and a long press hides it
 * and stops log saving. On pause, the button is detached and any open dialog is dismissed, so only
 * the foreground activity holds them.
 */
package com.ralvelor.platform.httplogtool;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.Util;

public class HttpLogManager {
    private volatile static HttpLogManager instance;
    private static final String TAG = HttpLogManager.class.getName();
    private List<Interceptor> interceptorList = new ArrayList<>();

    /**
     * Double-checked locking on the volatile field creates one shared instance lazily.
     */
    public static HttpLogManager getInstance() {
        if (instance == null) {
            synchronized (HttpLogManager.class) {
                if (instance == null) {
                    instance = new HttpLogManager();
                }
            }
        }
        return instance;
    }

    /**
     * 为确保 SCHttpLoggingInterceptor 位于所有 interceptors 的最后并在第一时间拦截返回的数据
     * 这里使用反射直接给 client 中的 interceptors 字段赋值
     */
    public void init(Application application,OkHttpClient client, String KEY, String IV) {
        initLifecycleCallbacks(application);
        addInterceptor(client);

        AESOperator.getInstance().initKeyAndIvParameter(KEY, IV);
    }

    private ArrayList<UrlEntity> addressList;
    /**
     * Creates the list on first use and skips an entry that UrlEntity's equals reports as already
     * present. Returns the shared instance so calls can be chained.
     */
    public HttpLogManager addUrl(String name, String url){
        if(addressList == null){
            addressList = new ArrayList<>();
        }
        UrlEntity entity = new UrlEntity();
        entity.setUrl(url);
        entity.setName(name);
        if(!addressList.contains(entity)){
            addressList.add(entity);
        }
        return instance;
    }

    public ArrayList<UrlEntity> getAddressList() {
        return addressList;
    }

    /**
     * Builds a new list holding the client's existing interceptors followed by
     * SCHttpLoggingInterceptor at BODY level, then writes it into the client's interceptors field
     * by reflection. If the field is missing or inaccessible, the stack trace is printed and the
     * client keeps its original list.
     */
    private void addInterceptor(OkHttpClient client) {
        List<Interceptor> interceptors = client.interceptors();
        interceptorList = new ArrayList<>();
        interceptorList.addAll(interceptors);
        interceptorList.add(new SCHttpLoggingInterceptor().setLevel(SCHttpLoggingInterceptor.Level.BODY));
        // Util.immutableList gives an unmodifiable list, so nothing can be added to it through the
        // client's interceptors() accessor.
        interceptorList = Util.immutableList(interceptorList);
        Class<? extends OkHttpClient> clientClass = client.getClass();
        try {
            Field interceptorsField = clientClass.getDeclaredField("interceptors");
            interceptorsField.setAccessible(true);
            interceptorsField.set(client, interceptorList);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * These fields are shared by the lifecycle callbacks: the last resumed activity, the open
     * dialog, whether the button is enabled, and the reused button view. The weak references do
     * not keep the activity or the view alive.
     */
    WeakReference<Activity> activityReference;
    HttpLogListDialog logDialog;
    boolean isShowButton = true;
    WeakReference<ImageView> ivRerence;
    private void initLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // isShowButton turns false after a long press, so later resumes add nothing.
                if (isShowButton){
                    activityReference = new WeakReference<>(activity);
                    //添加ImageView
                    ImageView imageView;
                    // The button is built once with the application context and reused across
                    // activities for as long as its weak reference still resolves.
                    if (ivRerence == null || ivRerence.get() == null){
                        imageView = new ImageView(application);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(HttpLogUtil.dp2px(50,application), HttpLogUtil.dp2px(50,application));
                        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                        imageView.setLayoutParams(params);
                        //backgroundImageView
                        GradientDrawable background = new GradientDrawable();
                        // A 25dp radius on a 50dp square makes the background a circle.
                        background.setCornerRadius(HttpLogUtil.dp2px(25, application));// 设置圆角大小
                        background.setColor(Color.parseColor("#1B03A9F4"));
                        imageView.setBackground(background);
                        // 添加点击事件
                        ivRerence = new WeakReference<>(imageView);
                        // Opens a new dialog on whichever activity resumed last, and skips this if
                        // that activity is finishing.
                        imageView.setOnClickListener(v -> {
                            if (!activityReference.get().isFinishing()){
                                logDialog = new HttpLogListDialog(activityReference.get());
                                logDialog.show();
                            }
                        });
                        imageView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // The long press turns the tool off for the rest of the process:
                                // the button stays hidden and saveLog stores nothing more.
                                isShowButton = false;
                                imageView.setVisibility(View.GONE);
                                HttpLogModel.getInstance().setSaveLog(false);
                                return true;
                            }
                        });
                    }else{
                        imageView = ivRerence.get();
                    }
                    ((FrameLayout)activity.getWindow().getDecorView()).addView(imageView);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Detaching the button here frees it from the old decor view, because a view that
                // still has a parent cannot be added to the next activity's decor on resume.
                if (ivRerence != null && ivRerence.get() != null){
                    ImageView imageView = ivRerence.get();
                    if (imageView.getParent() != null && imageView.getParent() instanceof ViewGroup){
                        ((ViewGroup)imageView.getParent()).removeView(imageView);
                    }
                }
                // The dialog was created on the paused activity, so it is closed along with it.
                if (logDialog != null && logDialog.isShowing()){
                    logDialog.dismiss();
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }
}

/*
 * Runs a live camera scan through an HMS RemoteView limited to a centered square, and can also
 * decode a code from a picked photo. Both paths vibrate, clear appBean, store the hit in
 * hmsScanResult and send its raw value to the presenter; the success callback and all three error
 * callbacks end in scanInfo. scanInfo opens a looked-up app through H5SkipInterceptor, or else
 * routes by the scan's form. Child screens opened with request code 20001 close this screen when
 * they return. A timer checks the network every three seconds until onDestroy.
 */
package com.ralvelor.smartcity.features.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.systembar.SystemBarHelper;
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.view.CustomToast;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 扫一扫界面
 */
@Route(path = "/ui/scan")
@RuntimePermissions
public class ScanActivity2 extends BaseMvpActivity<IScanView, ScanPresenter> implements IScanView {
    private static final String TAG = "ScanActivity";
    /**
     * Most recent accepted scan; onOtherScanInfo reads it, so it must be set before any routing
     * happens.
     */
    private HmsScan hmsScanResult;
    private RemoteView remoteView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;                        //状态栏
    @BindView(R.id.btnClose)
    TextView btnClose;                      //自定义导航，关闭
    @BindView(R.id.tv_ar)
    TextView tv_ar;                              //AR扫描入口
    @BindView(R.id.tv_open)
    TextView tv_open;                       //开灯选项
    @BindView(R.id.tv_net)
    TextView tv_net;                      //是否断网显示
    @BindView(R.id.scan_qr_rim)
    FrameLayout frameLayout;                //扫描外框
    @BindView(R.id.scan_qr_line)
    View scan_qr_line;                      //扫描线条
    @BindView(R.id.tv_photo)
    TextView tv_photo;                      //相册选项
    private TranslateAnimation animation;   //线条滑动动画
    int mSceenWidth;                        //屏幕宽度
    int mSceenHeight;                       //屏幕长度
    /**
     * Side of the scan square in dp; onCreate multiplies it by the screen density.
     */
    final int SCAN_FRAME_SIZE = 340;        //扫描框大小
    private Subscription subscription;      //订阅
    public static final int REQUEST_CODE_PHOTO = 0X1113;           //相册请求码
    /**
     * Index 0 is the icon shown while the light is on, index 1 the icon shown while it is off.
     */
    private int[] img = {R.drawable.ic_scan_open_ing, R.drawable.ic_scan_off};
    private SweetAlertDialog loading;
    /**
     * App found for the current code; it is set to null at every new scan, so a failed lookup
     * cannot reuse the previous one.
     */
    private AppBean appBean;

    @Override
    public ScanPresenter createPrenter() {
        return new ScanPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;  //dp和像素转换比例
        mSceenWidth = getResources().getDisplayMetrics().widthPixels;   //屏幕宽度
        mSceenHeight = getResources().getDisplayMetrics().heightPixels; //屏幕高度
        Rect rect = new Rect();
        int scanFrameSize = (int) (SCAN_FRAME_SIZE * density);           //扫描框大小

        // Centers the square using integer halves: at 1080x1920 px and density 3.0 the side is
        // 1020 px, giving left 30, right 1050, top 450 and bottom 1470.
        rect.left = mSceenWidth / 2 - scanFrameSize / 2;
        rect.right = mSceenWidth / 2 + scanFrameSize / 2;
        rect.top = mSceenHeight / 2 - scanFrameSize / 2;
        rect.bottom = mSceenHeight / 2 + scanFrameSize / 2;

        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(0).build();

        //手电筒按钮可见状态变化时会回调此方法
        remoteView.setOnLightVisibleCallback(new OnLightVisibleCallBack() {
            @Override
            public void onVisibleChanged(boolean visible) {
                //默认隐藏，需要时显示
                if (visible) {
                    // This only ever shows the button; nothing here hides it again when visible
                    // turns false.
                    tv_open.setVisibility(View.VISIBLE);
                }
            }
        });

        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system image picker; the picked image comes back to onActivityResult
                // under REQUEST_CODE_PHOTO.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUEST_CODE_PHOTO);
            }
        });

        //注册扫码结果回调，实时扫码结果会通过此回调返回
        remoteView.setOnResultCallback(new OnResultCallback() {
            // A hit needs a non-null first result with a non-empty raw value; when several codes
            // are read, only the first is used.
            @Override
            public void onResult(HmsScan[] result) {
                //判断是否有识别到数据
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    //暂停相机，暂停扫描
                    remoteView.onPause();
                    // Vibrates for 300 ms to confirm the read.
                    setVibrator();
                    hmsScanResult = result[0];
                    appBean = null;

                    // The raw text is sent for lookup; routing happens later in scanInfo, using
                    // appBean and hmsScanResult.
                    getPresenter().scanInfo(hmsScanResult.originalValue);
                } else {
                    // An empty or unusable live result vibrates, shows a toast and finishes the
                    // activity.
                    setVibrator();
                    CustomToast.showToast(ScanActivity2.this, "暂不支持该码识别");
                    finish();
                }
            }
        });

        //加载remoteView，add到activity界面中
        remoteView.onCreate(savedInstanceState);
        // The RemoteView fills the scan frame; it also receives the activity's start, resume,
        // pause, stop and destroy calls below.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(remoteView, params);

        setFlashOperation();
    }

    @Override
    protected void initializeViewsAndData() {
        SystemBarHelper.setHeightAndPadding(this, toolbar);  //设置标题自适应高度
        // The progress dialog is created once here; scanInfo dismisses it when a lookup finishes.
        loading = new SweetAlertDialog(ScanActivity2.this, SweetAlertDialog.PROGRESS_TYPE);
        checkNet();  //监听网络状态
        // Clicks on these two views arrive in dealClickAction.
        setSomeOnClickListeners(btnClose,tv_ar);
    }

    /**
     * 设置震动
     */
    private void setVibrator() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate((long) 300);
    }


    /**
     * 点击手电灯操作
     */
    private void setFlashOperation() {
        tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLightStatus is read before switchLight, so true means the light was on; this
                // branch turns it off and shows the off icon, img[1].
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();
                    tv_open.setText("轻触点亮");
                    Drawable drawable = getResources().getDrawable(img[1]);
                    // setCompoundDrawables draws nothing without bounds, so each drawable is given
                    // its intrinsic size first.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tv_open.setCompoundDrawables(drawable, null, null, null);
                } else {
                    remoteView.switchLight();
                    tv_open.setText("轻触关闭");
                    Drawable drawable = getResources().getDrawable(img[0]);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    tv_open.setCompoundDrawables(drawable, null, null, null);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();  //开始扫描
        if (remoteView != null) {
            remoteView.onResume();
        }
        //设置下移动画
        if (animation == null) {
            animation = new TranslateAnimation(0, 0, 0, 720.0f);
        }
        scan_qr_line.setVisibility(View.VISIBLE);
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);        //重复执行
        scan_qr_line.startAnimation(animation);
        animation.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (remoteView != null) {
            remoteView.onStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止扫描线
        animation.cancel();

        //停止扫描
        if (remoteView != null) {
            remoteView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //网络取消监听
        if (subscription != null && !subscription.isUnsubscribed()) {
            // Ending the subscription stops the three-second network checks from touching this
            // activity's views after it is gone.
            subscription.unsubscribe();
        }
        if (remoteView != null) {
            remoteView.onDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (remoteView != null) {
            remoteView.onStop();
        }
    }

    /**
     * 检测当前网络状态
     */
    private void checkNet() {
        // Emits at once and then every 3 seconds off the main thread; observeOn moves each tick to
        // the main thread so tv_net can be changed.
        subscription = Observable.interval(0, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Exceptions are caught inside onNext, so one failed check does not end
                        // the subscription through onError.
                        try {
                            if (DeviceUtils.isNetworkAvailable(AppApplication.getAppApplication())) {
                                tv_net.setVisibility(View.GONE);
                            } else {
                                tv_net.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                // The close button behaves exactly like back, including the result code.
                onBackPressed();
                break;
            case R.id.tv_ar:
                // Opens the AR scanner with request code 20001, so its return closes this screen
                // in onActivityResult; passing 0,0 removes the transition animation.
                ARouter.getInstance().build("/ui/arscan").navigation(this,20001);
                overridePendingTransition(0,0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back, the close button and every return from a 20001 child finish with this result code;
        // the other finish calls in this class set none.
        setResult(0X30D41);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==20001){
            // Any return from a 20001 child closes this screen, whatever result code the child
            // sets.
            onBackPressed();
        }
        // Photo mode decodes a still image. Unlike the camera path, no code found or an unreadable
        // image only shows a toast and the screen stays open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            try {
                // getBitmap resolves the picked content URI; an IOException goes to the catch
                // below.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                // Photo mode tunes decoding for a still image rather than camera frames.
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create();
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, bitmap, options);
                if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                    setVibrator();
                    hmsScanResult = hmsScans[0];
                    // Same steps as the live path, except that there is no camera to pause.
                    appBean = null;
                    getPresenter().scanInfo(hmsScanResult.originalValue);   //去请求服务
                } else {
                    CustomToast.showToast(this, "未发现二维码/条形码");
                }
            } catch (IOException e) {
                e.printStackTrace();
                CustomToast.showToast(this, "未发现二维码/条形码");
            }
        }
    }

    @NeedsPermission(
            { Manifest.permission.CAMERA}
    )
    void doACacheNeedsPermission() {
    }

    @OnShowRationale(
            {Manifest.permission.CAMERA}
    )
    void ACacheShowRationale(final PermissionRequest request) {
        // Passes the pending request so the tip can continue or cancel it.
        PermissionTipUtils.showTips(this, request);
    }

    @OnNeverAskAgain(
            {Manifest.permission.CAMERA}
    )
    void ACacheOnNeverAskAgain() {
        // A refused camera permission, permanent or not, shows the same text and closes the
        // screen.
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
        finish();
    }

    @OnPermissionDenied(
            {Manifest.permission.CAMERA}
    )
    void ACacheOnPermissionDenied() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
        finish();
    }

    @NeedsPermission(
            {Manifest.permission.WRITE_EXTERNAL_STORAGE}
    )
    void doChoosePhotoNeedsPermission() {
    }

    @OnShowRationale(
            {Manifest.permission.WRITE_EXTERNAL_STORAGE}
    )
    void AChoosePhotoShowRationale(final PermissionRequest request) {
        PermissionTipUtils.showTips(this, request);
    }


    @OnNeverAskAgain(
            {Manifest.permission.WRITE_EXTERNAL_STORAGE}
    )
    void AChoosePhotoNeverAskAgain() {
        // Storage refusals close the screen in the same way as camera refusals.
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
        finish();
    }


    @OnPermissionDenied(
            {Manifest.permission.WRITE_EXTERNAL_STORAGE}
    )
    void AChoosePhotoOnPermissionDenied() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] res) {
        super.onRequestPermissionsResult(requestCode, permissions, res);
        // Forwards the result to the PermissionsDispatcher helper so that the annotated granted,
        // denial and never-ask methods run.
        ScanActivity2PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, res);
    }

    private void onOtherScanInfo() {
        // Routes a code that found no app: URL-form codes go toward a web page, and anything else
        // goes to a result screen that shows the raw text with type "1".
        if (hmsScanResult.getScanTypeForm() == HmsScan.URL_FORM) {
            if ("PLATFORMDEV".equals("DEV")){
                AppBean bean = new AppBean();
                bean.setAppType("2");
                bean.setAppUrl(hmsScanResult.originalValue);
                bean.setIsNeedLogin("1");
                H5SkipInterceptor h5SkipInterceptor = new H5SkipInterceptor();
                h5SkipInterceptor.interceptor(bean);
            }else {
                // Opened with request code 20001, so returning from the page closes this screen.
                ARouter.getInstance().build("/ui/url_h5container")
                        .withString("appUrl", hmsScanResult.originalValue)
                        .withInt("type", 2)
                        .navigation(this,20001);
            }
        } else {
            ARouter.getInstance()
                    .build("/ui/arscan_result")
                    .withString("result", hmsScanResult.originalValue)
                    .withString("type", "1")
                    .navigation(this,20001);
        }
    }

    @Override
    public void scanInfoSucces(AppBean appBean) {
        // Stored before routing, because scanInfo reads the field rather than a parameter.
        this.appBean = appBean;
        scanInfo();
    }

    public void scanInfo(){
        if (loading!=null){
            // Dismissing first keeps the dialog from staying up over the next screen.
            loading.dismiss();
        }
        // Example: appType "2" goes to H5SkipInterceptor, while a null bean, an empty type or type
        // "4" falls through to routing by the scan itself.
        if (appBean!=null&&!TextUtils.isEmpty(appBean.getAppType())&&(!TextUtils.equals("4",appBean.getAppType()))){
            H5SkipInterceptor h5SkipInterceptor = new H5SkipInterceptor();
            h5SkipInterceptor.interceptor(appBean);
        }else{
            onOtherScanInfo();
        }
    }

    @Override
    public void onApiError() {
        // appBean is cleared at each new scan, so a failed lookup routes by scan type.
        scanInfo();
    }

    @Override
    public void onNetError() {
        // Network failures fall back in the same way as API errors.
        scanInfo();
    }

    @Override
    public void onOtherError() {
        // Other failures also fall back to routing by the scan.
        scanInfo();
    }

    @Override
    public boolean isNeedChangeStatusBarColor() {
        return false;
    }

    @Override
    public boolean isNeedTintStatusBar() {
        return true;
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_scan2;
    }
}

/*
 * Hosts an H5 page in a DSBridge DWebView (Tencent X5 based) and answers the page's JavaScript
 * bridge calls with native dialogs, device features, user data, payments and face verification.
 * initialize builds a hidden network-error overlay, configures the WebView with three bridge
 * objects and its clients, then loads the "url" argument that newInstance stored. Simple bridge
 * calls reply at once through their CompletionHandler. Calls that need a permission, another
 * activity or a network answer (image picking, scanning, location, face verification) park their
 * handler in the shared handler field and reply later from onActivityResult, a location listener
 * or onGetFaceSuccess. File inputs on the page travel the same way through uploadMessageAboveL,
 * and full-screen video is shown in a black holder placed on the window's decor view.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.analysys.AnalysysAgent;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.socks.library.KLog;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.base_component.utils.ClickUtils;
import com.ralvelor.platform.base_component.utils.DeviceUtils;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5ResponseEntity;
import com.ralvelor.platform.dsbridge.bridge.model.BaseModelConstants;
import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;
import com.ralvelor.platform.dsbridge.bridge.model.request.FunctionRequestModel;
import com.ralvelor.platform.dsbridge.bridge.model.request.UIRequestModel;
import com.ralvelor.platform.dsbridge.bridge.model.response.BusinessResponseModel;
import com.ralvelor.platform.dsbridge.bridge.model.response.UIResponseModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.AESOperator;
import com.ralvelor.platform.smartcityapi.domain.base.BaseDataRepository;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.file.FileDownLoadObserver;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.RefererRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.legal.CompanyRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileDownloadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyTencentResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.FaceRecognizedResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.RefererResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.legal.LegalComapnyResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.legal.LegalUserInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.legal.LegalRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.RefererUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.legal.LegalUserInfoUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FileDownLoadUseCase;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.bridge.api.ISmartCityBusinessInterface;
import com.ralvelor.smartcity.bridge.api.ISmartCityFunctionInterface;
import com.ralvelor.smartcity.bridge.api.ISmartCityUIInterface;
import com.ralvelor.smartcity.bridge.api.JsSmartyCityBusinessApi;
import com.ralvelor.smartcity.bridge.api.JsSmartyCityFunctionApi;
import com.ralvelor.smartcity.bridge.api.JsSmartyCityUIApi;
import com.ralvelor.smartcity.bridge.model.DFBankPayRequestModel;
import com.ralvelor.smartcity.bridge.model.FunctionModel;
import com.ralvelor.smartcity.bridge.model.JSGovermentRequestModel;
import com.ralvelor.smartcity.bridge.model.LegalResponseModel;
import com.ralvelor.smartcity.bridge.model.MapRequestModel;
import com.ralvelor.smartcity.bridge.model.SocialLivingRequestModel;
import com.ralvelor.smartcity.bridge.model.TencentLivingResponseModel;
import com.ralvelor.smartcity.bridge.model.SyvanixPayRequestModel;
import com.ralvelor.smartcity.bridge.model.UserAgentRequestModel;
import com.ralvelor.smartcity.bridge.model.WXUserInfoResponseModel;
import com.ralvelor.smartcity.features.main.fragment_hudong.presenter.H5FragmentPresenter;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IH5FragmentView;
import com.ralvelor.smartcity.features.map.LocationManager;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.ImageUtil;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.utils.ShareUtils;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.FileReadDialog;
import com.ralvelor.smartcity.view.MapChooseDialog;
import com.ralvelor.smartcity.view.ShareDialog;
import com.ralvelor.smartcity.view.StoreImageDialog;
import com.syvanix.lib_unionpay.SyvanixPayActivity;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.Observer;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@RuntimePermissions
public class H5ContainerFragment extends BaseMvpFragment<IH5FragmentView, H5FragmentPresenter> implements IH5FragmentView, ISmartCityUIInterface, ISmartCityBusinessInterface, ISmartCityFunctionInterface {

    /**
     * Bound by ButterKnife from the layout. onDestroy sets it to null after destroying it, so code
     * that runs later must not rely on it.
     */
    @BindView(R.id.webview)
    DWebView mWebView;
    /**
     * Parent layout that the network-error overlay is added to, on top of the WebView, in
     * initNetError.
     */
    @BindView(R.id.content)
    RelativeLayout content;

    /**
     * Read from the fragment arguments in initialize. title is also used as the app name when
     * newShareWebview opens a sharing container.
     */
    private String href;
    private String title;

    /**
     * Progress dialog created in initialize. showLoading and doTencentLiving show it; hideLoading,
     * dismissLoading and both download outcomes hide it. Every use checks it for null first.
     */
    private SweetAlertDialog loadingDialog;

    /**
     * Base headers for loads issued from shouldOverrideUrlLoading. The pay paths copy it into a
     * new map before adding Referer, so this map itself never gains a Referer entry.
     */
    private Map<String, String> extraHeaders = new HashMap<>();
    /**
     * URL of the last page that started loading outside wx.tenpay.com. Its host is sent to
     * RefererUseCase when a WeChat pay page is intercepted.
     */
    private String lastUrl;
    /**
     * Set to the entry time in forceFetchData.
     */
    private Long comeTime;
    private Long endTime;

    private EmptyViewUtils emptyViewUtils;//无网络布局
    /**
     * Single-URI form of the page's file-input callback. In onActivityResult it is served only
     * when uploadMessageAboveL is null. Whichever callback is set must get exactly one value and
     * then be cleared.
     */
    private ValueCallback<Uri> uploadMessage;//上传回调
    /**
     * Multi-URI file-input callback stored by onShowFileChooser. Every result path calls
     * onReceiveValue once (with URIs, an empty array or null) and then sets it to null.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;//上传回调
    /**
     * Camera output location passed as EXTRA_OUTPUT in takePhoto. It is returned to the page when
     * the camera result arrives without an Intent.
     */
    private Uri imageUri;
    private File imageFile;//文件

    //自定义图片相册
    private String photoDirPath = "smart_city";

    //图片选择Code
    private final int REQUEST_CODE_CHOOSE = 2018;

    //扫描二维码Code
    private final int REQUEST_CODE_SCAN_ONE = 2019;

    /**
     * 文件选择Code
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1009;
    /**
     * 视频录制Code
     */
    private static final int VIDEO_REQUEST = 1010;

    @Override
    public H5FragmentPresenter createPresenter() {
        return new H5FragmentPresenter();
    }

    /**
     * Gives the analytics layer this page's title and the container route, and records the entry
     * time in comeTime.
     */
    @Override
    protected boolean forceFetchData() {
        setAnalySysEventTitle(title);
        setAnalySysEventUrl("/ui/h5container");
        comeTime = System.currentTimeMillis();
        return true;
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_h5container;
    }

    /**
     * initNetError must run before initWebView because the WebView's error callback uses
     * emptyViewUtils. The loading dialog exists before loadUrl, so early bridge calls find it. The
     * arguments must hold "url", as newInstance sets them, or loadUrl gets null.
     */
    @Override
    protected void initialize() {
        initNetError();
        initWebView();
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        href = getArguments().getString("url");
        title = getArguments().getString("title");
        mWebView.loadUrl(href);
    }

    /**
     * Builds the full-size white error overlay and keeps it hidden until onReceivedError shows it.
     * Tapping it hides the overlay again, resumes the WebView and reloads the current page.
     */
    private void initNetError() {
        emptyViewUtils = new EmptyViewUtils(getActivity(), null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyViewUtils.getEmptyView().setVisibility(View.GONE);
                mWebView.onResume();
                mWebView.reload();
            }
        });
        //网络异常展示
        emptyViewUtils.getEmptyView().setBackgroundColor(getResources().getColor(R.color.white));
        content.addView(emptyViewUtils.getEmptyView(), layoutParams);
        emptyViewUtils.getEmptyView().setVisibility(View.GONE);
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    /**
     * Stores title and url as arguments so initialize can read them even after the fragment is
     * recreated.
     */
    public static H5ContainerFragment newInstance(String title, String url) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        H5ContainerFragment fragment = new H5ContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // Registers the WebView with the analytics hybrid bridge first. onDestroy undoes this with
        // resetAnalysysAgentHybrid.
        AnalysysAgent.setAnalysysAgentHybrid(mWebView);
        //DWebView（DsBridge） 绑定
        DWebView.setWebContentsDebuggingEnabled(false);//设置是否开启或者关闭DWebView调试模式
        // The three bridge objects are added before initialize calls loadUrl, so page scripts find
        // the UIApi, BusinessApi and FunctionApi namespaces as soon as they run. Each wrapper
        // forwards calls to this fragment through the matching interface.
        mWebView.addJavascriptObject(new JsSmartyCityUIApi(this), "UIApi");//绑定WebView UI协议模块
        mWebView.addJavascriptObject(new JsSmartyCityBusinessApi(this), "BusinessApi");//绑定WebView业务协议模块
        mWebView.addJavascriptObject(new JsSmartyCityFunctionApi(this), "FunctionApi");//绑定WebView功能协议模块

        /**
         * 设置WebViewClient拦截特殊url
         */
        mWebView.setWebViewClient(new WebViewClient() {
            //页面开始加载
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                // wx.tenpay.com pages are not recorded, so lastUrl keeps pointing at the merchant
                // page whose host is used for the Referer lookup.
                if (!url.startsWith("https://wx.tenpay.com")) {
                    lastUrl = url;
                }
                super.onPageStarted(webView, url, favicon);
            }

            // Always returns true, so the WebView never navigates on its own. Each URL is either
            // handed to another app or reloaded here with extraHeaders. The branches are tested in
            // order on the trimmed URL: app schemes first, then the alipay prefix, then WeChat
            // pay, then everything else.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                //这里截取银联支付，微信支付，唐支付等sheme来手动开启打开第三方Activity，如果找不到，那么就不做任何处理.
                if (url.trim().startsWith("tel") || url.trim().startsWith("weixin")
                        || url.trim().startsWith("baidumap") || url.trim().startsWith("qqmap")
                        || url.trim().startsWith("androidamap") || url.trim().startsWith("upwrp")
                        || url.trim().startsWith("spdbbank") || url.trim().startsWith("wvjbscheme") || url.trim().startsWith("imeituan")) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);//Intent.ACTION_VIEW
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (url.trim().startsWith("alipay")) {
                    // Rewrites the scheme= query text to the app's own scheme before launching, so
                    // the payment app can return to this app. Launch failures are caught and
                    // printed.
                    String schemeUrl = url.replace("scheme=alipays", "scheme=com.syvanix.smartcity_peotrusdata");
                    try {
                        Uri uri = Uri.parse(schemeUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);//Intent.ACTION_VIEW
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.trim().startsWith("https://wx.tenpay.com")) {
                    try {
                        if (!TextUtils.isEmpty(lastUrl)) {
                            URL sUrl = new URL(lastUrl);
                            String realmName = sUrl.getHost();
                            RefererRequestEntity entity = new RefererRequestEntity();
                            entity.setRealmName(realmName);
                            new RefererUseCase(new HomeRepositoyImp()).subscribe(new Observer<BaseResponse<RefererResponseEntity>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    mWebView.loadUrl(url, extraHeaders);
                                }

                                @Override
                                public void onNext(BaseResponse<RefererResponseEntity> refererResponseEntityBaseResponse) {
                                    // Copies extraHeaders so the Referer is added only to this one
                                    // load.
                                    Map<String, String> payHeaders = new HashMap<>(extraHeaders);
                                    payHeaders.put("Referer", refererResponseEntityBaseResponse.getResult().getReferer());
                                    mWebView.loadUrl(url, payHeaders);
                                }
                            }, entity);

                        }else{
                            mWebView.loadUrl(url, extraHeaders);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                        mWebView.loadUrl(url, extraHeaders);
                    }
                } else {
                    String prefixUrl = "";
                    if (url.lastIndexOf(":") + 1 < url.indexOf("/", url.lastIndexOf(":"))) {
                        prefixUrl = url.substring(url.lastIndexOf(":") + 1, url.indexOf("/", url.lastIndexOf(":")));
                    }
                    if ("808".equals(prefixUrl)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        view.loadUrl(url, extraHeaders);
                    }
                }
                return true;
            }

            // Shows the error overlay only for DNS lookup, connection and timeout failures. Other
            // error codes leave the page as it is.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                if (null != emptyViewUtils.getEmptyView()) {
                    if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT
                            ) {
                        emptyViewUtils.getEmptyView().setVisibility(View.VISIBLE);//无网络
                    }

                }

            }

            // The newer overload forwards only main-frame failures to the legacy handler, so a
            // failed image or script does not cover a page that otherwise loaded.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                if (webResourceRequest.isForMainFrame()) {
                    onReceivedError(webView, webResourceError.getErrorCode(), webResourceError.getDescription().toString(), webResourceRequest.getUrl().toString());
                }
            }


        });
        //对WebView进行配置和初始化
        WebSettings webSettings = mWebView.getSettings();
        // DOM storage and database support for page scripts. File access, pinch zoom without the
        // on-screen buttons, and a fixed 100% text zoom so the system font size does not rescale
        // the pages.
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setTextZoom(100);
        // Appends an app marker to the default user agent so pages can tell they run inside this
        // app. modifyUserAgent may append more later.
        webSettings.setUserAgent(mWebView.getSettings().getUserAgentString() + " syvanix_smartcity_huhehotApp");

        /**
         * 设置WebChromeClient
         */
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            // X5 calls this when a video enters full screen. The view is moved into the window by
            // setFullScreen.
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                setFullScreen(view, customViewCallback);
            }

            // Reverses setFullScreen. quitFullScreen does nothing when no custom view is showing.
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                quitFullScreen();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = valueCallback;
                if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes()[0].startsWith("video")) {//视频
                    H5ContainerFragmentPermissionsDispatcher.doVedioWithPermissionCheck(H5ContainerFragment.this);
                } else if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes()[0].startsWith("audio")) {//录音
                    recordAudio();
                } else if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes()[0].startsWith("image")) {//拍摄
                    String[] params = fileChooserParams.getAcceptTypes();
                    H5ContainerFragmentPermissionsDispatcher.doTakePhotoWithPermissionCheck(H5ContainerFragment.this, params[0]);
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    startActivityForResult(intent, VIDEO_REQUEST);
                }
                return true;
            }
        });
        /**
         * 文件下载
         */
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                // Every download request from the page goes to downFile, which either fetches the
                // document for in-app viewing or hands the URL to a browser.
                downFile(url);
            }
        });
    }

    /**
     * Tear-down order: clear the X5 cache, detach analytics, remove both clients so later WebView
     * events do not reach this fragment, blank the page, clear history, destroy, then drop the
     * reference. super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        if (null != mWebView) {
            QbSdk.clearAllWebViewCache(getActivity(), true);//清除WebView 缓存
            //WebView 销毁
            AnalysysAgent.resetAnalysysAgentHybrid(mWebView);
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }

        super.onDestroy();
    }

    /***
     * 文件下载
     */
    private void downFile(String url) {
        if (url.endsWith("doc") || url.endsWith("docx") || url.endsWith("ppt") || url.endsWith("pptx") || url.endsWith("xls") || url.endsWith("xlsx") || url.endsWith("pdf") || url.endsWith("txt") || url.endsWith("epub")) {
            FileDownloadRequestEntity entity = new FileDownloadRequestEntity();
            entity.setUrl(url);
            // The file name is the last path segment. The target folder is a fixed folder under
            // external storage.
            String[] split = url.split("/");
            entity.setDestDir(Environment.getExternalStorageDirectory() + File.separator + "com.syvanix.smartcity_peotrusdata");
            entity.setFileName(split[split.length - 1]);
            //下载进度回调
            FileDownLoadObserver fileDownLoadObserver = new FileDownLoadObserver() {
                @Override
                public void onDownLoadSuccess(Object o) {
                    KLog.d("==============onDownLoadSuccess");
                }

                @Override
                public void onDownLoadFail(Throwable e) {
                    KLog.d("==============onDownLoadFail");
                }

                @Override
                public void onProgress(int progress, long total) {
                    KLog.d("==============onProgress::" + progress);
                }
            };
            // Progress and outcome are logged by fileDownLoadObserver. This observer closes the
            // loading dialog, toasts on failure, and opens the downloaded file in FileReadDialog
            // on success.
            new FileDownLoadUseCase(new SetRepositoyImp(), fileDownLoadObserver).subscribe(new Observer<File>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    if (getActivity() != null) {
                        CustomToast.showToast(getActivity(), "文件下载失败");
                    }
                }

                @Override
                public void onNext(File file) {
                    KLog.d("========file:" + file + "===" + file.getPath());
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    openFileX5(mWebView.getContext(), file);
                }
            }, entity);
        } else {
            // Non-document downloads are handed to the system as a browsable ACTION_VIEW.
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }

    }

    /**
     * X5打开文件
     *
     * @param context
     * @param file
     */
    private void openFileX5(Context context, File file) {
        new FileReadDialog(context, file).show();
    }

    /**
     * setFlags with FLAG_FULLSCREEN as the mask: visible passes 0 and clears the flag, hidden
     * passes the flag and sets it.
     */
    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 带宽屏的视频播放
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Full-size parameters shared by the holder and the video view added inside it.
     */
    public static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Black container for full-screen video. onTouchEvent consumes every touch, so touches do not
     * fall through to the page under the decor view.
     */
    public static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // A DOWN event is swallowed when fast clicks are not allowed for this view and
            // ClickUtils reports a repeat within 200 ms, which filters rapid double taps on the
            // player.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (!ClickUtils.getSupportFastClick(this)) {
                    if (ClickUtils.isFastRepeatClick(200)) {
                        return true;
                    }
                }
            }
            return super.dispatchTouchEvent(event);
        }

    }

    /**
     * If a custom view is already showing, the new one is told at once that it is hidden, and the
     * method returns. Otherwise the view is wrapped in a FullscreenHolder over the decor view, the
     * status bar is hidden, the callback is kept for quitFullScreen, and the screen turns to
     * landscape.
     */
    public void setFullScreen(View view, IX5WebChromeClient.CustomViewCallback cb) {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (customView != null) {
            cb.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(getActivity());
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = cb;
        //设置横屏
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Undoes setFullScreen in reverse: restores the status bar, removes the holder, clears both
     * view references, notifies X5 through the saved callback, shows the WebView and returns to
     * portrait.
     */
    public void quitFullScreen() {
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    /**
     * Acknowledges with a plain success reply and takes no other action. exit and closeWebview
     * below behave the same way.
     */
    @Override
    public void setTitle(UIRequestModel requestModel, CompletionHandler<String> handler) {

        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void exit(UIRequestModel requestModel, CompletionHandler<String> handler) {

        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void goBack(UIRequestModel requestModel, CompletionHandler<String> handler) {
        // Goes back only when there is history; the reply is success either way.
        if (mWebView.canGoBack())
            mWebView.goBack();

        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void closeWebview(UIRequestModel requestModel, CompletionHandler<String> handler) {

        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    /**
     * Opens another H5 container through the router for the requested URL, with fixed app type and
     * auth/login flags. The reply is sent right after navigation starts.
     */
    @Override
    public void newWebview(UIRequestModel requestModel, CompletionHandler<String> handler) {
        AppBean appBean = new AppBean();
        appBean.setAppType("2");
        appBean.setIsNeedAuth("0");
        appBean.setIsNeedLogin("0");
        appBean.setAppUrl(requestModel.getUrl());
        ARouter.getInstance().build("/ui/h5container").withSerializable("appBean", appBean).navigation();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    /**
     * Same as newWebview, but also names the new page after this page's title, sets the
     * share-related flags and passes isNeedShareURL true.
     */
    @Override
    public void newShareWebview(UIRequestModel requestModel, CompletionHandler<String> handler) {
        AppBean appBean = new AppBean();
        appBean.setAppType("2");
        appBean.setIsNeedAuth("0");
        appBean.setIsNeedLogin("0");
        appBean.setAppName(title);
        appBean.setIsNeedPrintShare("0");
        appBean.setIsNeedShortCut("0");
        appBean.setIsNeedShare("0");
        appBean.setAppUrl(requestModel.getUrl());
        ARouter.getInstance().build("/ui/h5container").withSerializable("appBean", appBean).withBoolean("isNeedShareURL", true).navigation();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void newPermissionWebview(AppBean responseModel, CompletionHandler<String> handler) {
        // H5SkipInterceptor decides how to open the app described by the page's AppBean. The reply
        // does not wait for that.
        new H5SkipInterceptor().interceptor(responseModel);
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void newYouonWebview(UIRequestModel requestModel, CompletionHandler<String> handler) {

        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    /**
     * Opens the given URL with the system's default viewer, outside the app.
     */
    @Override
    public void openInBrowser(UIRequestModel requestModel, CompletionHandler<String> handler) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(requestModel.getUrl());
        intent.setData(content_url);
        startActivity(intent);

        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void alert(final UIRequestModel requestModel, final CompletionHandler<String> handler) {

        // Reply sequence for the page: a "show" progress event once the dialog is up, "left" when
        // confirm is tapped, and the final "dismissed" reply from the dismiss listener. The
        // listener is what completes the call, so dismissing in any way ends it.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText(requestModel.getTitle())
                .setContentText(requestModel.getContent())
                .setConfirmClickListener(dialog -> {
                    handler.setProgressData(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogLeft()));
                    dialog.dismiss();
                });
        sweetAlertDialog.show();
        sweetAlertDialog.setOnDismissListener(dialog -> {
            handler.complete(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogDiss()));
        });
        handler.setProgressData(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogShow()));
    }

    @Override
    public void confirm(UIRequestModel requestModel, final CompletionHandler<String> handler) {
        // Same sequence as alert with two buttons. Cancel sends "left", OK sends "right", and
        // dismissal always sends the final reply.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(requestModel.getTitle())
                .setContentText(requestModel.getContent())
                .setCancelText(getString(R.string.dialog_cancel))
                .setConfirmText(getString(R.string.dialog_ok))
                .setCancelClickListener(dialog -> {
                    handler.setProgressData(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogLeft()));
                    dialog.dismiss();
                })
                .setConfirmClickListener(dialog -> {
                    handler.setProgressData(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogRight()));
                    dialog.dismiss();
                });
        sweetAlertDialog.show();
        sweetAlertDialog.setOnDismissListener(dialog -> {
            handler.complete(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogDiss()));
        });
        handler.setProgressData(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogShow()));

    }

    @Override
    public void toast(UIRequestModel requestModel, CompletionHandler<String> handler) {
        CustomToast.showToast(getActivity(), requestModel.getTips());
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void showLoading(UIRequestModel requestModel, CompletionHandler<String> handler) {
        // Shows the shared loading dialog. The page is expected to call hideLoading to close it.
        if (null != loadingDialog) {
            loadingDialog.show();
        }
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void hideLoading(UIRequestModel requestModel, CompletionHandler<String> handler) {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void openNativeActivity(UIRequestModel requestModel, CompletionHandler<String> handler) {
        // Treats the URL as a router path. Routing failures are swallowed, and the reply is
        // success in every case.
        if (!TextUtils.isEmpty(requestModel.getUrl())) {
            try {
                ARouter.getInstance().build(requestModel.getUrl()).navigation();
            } catch (Exception e) {

            }
        }
        handler.complete(BaseModelConstants.generateSuccessRes(null));

    }

    @Override
    public void storeFile(UIRequestModel requestModel, CompletionHandler<String> handler) {

    }

    /**
     * 保存图片本地
     *
     * @param requestModel rec entity
     * @param handler      commplete callback
     */
    @Override
    public void storeImage(UIRequestModel requestModel, CompletionHandler<String> handler) {
        // StoreImageDialog receives the whole request. The reply is sent as soon as the dialog
        // opens, not when the image is saved.
        StoreImageDialog dialog = new StoreImageDialog(getActivity(), requestModel);
        dialog.show();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void setOnBackClickListener(UIRequestModel requestModel, CompletionHandler<String> handler) {
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void getPhoneInfo(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        // Reports the device's unique id from DeviceUtils, the OS release, "android" and a fixed
        // app version string.
        FunctionModel model = new FunctionModel();
        model.setUniqueId(DeviceUtils.getUniqueId(getActivity()));
        model.setOSSDK(Build.VERSION.RELEASE);
        model.setOSType("android");
        model.setAppVersion("1.0.8");
        handler.complete(BaseModelConstants.generateSuccessRes(model));
    }

    @Override
    public void chooseImage(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        // The handler is kept for onActivityResult (REQUEST_CODE_CHOOSE). The picker opens only
        // after camera and storage permissions are granted.
        this.handler = handler;
        H5ContainerFragmentPermissionsDispatcher.doOpenCameraImageWithPermissionCheck(this);

    }

    @Override
    public void noScreenCapture(FunctionRequestModel requestModel, CompletionHandler<String> handler) {

    }

    @Override
    public void imageViewer(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void datePicker(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    /**
     * The one pending callback shared by chooseImage, getCurrentLocation, scan and
     * doTencentLiving. Each of them overwrites it, so only the most recent of these requests can
     * be answered.
     */
    private CompletionHandler<String> handler;

    @Override
    public void getCurrentLocation(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        // The reply comes from the location listener built in doLocationNeedsPermission.
        this.handler = handler;
        H5ContainerFragmentPermissionsDispatcher.doLocationNeedsPermissionWithPermissionCheck(H5ContainerFragment.this);
    }

    /**
     * 分享
     *
     * @param requestModel
     * @param handler
     */
    @Override
    public void startShare(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        // The reply is sent from showShare's listener when sharing completes.
        showShare(requestModel, handler);
    }

    @Override
    public void scan(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        // The Huawei scan screen starts after the camera permission is granted. Its result arrives
        // in onActivityResult under REQUEST_CODE_SCAN_ONE.
        this.handler = handler;
        H5ContainerFragmentPermissionsDispatcher.doScanPermissionWithPermissionCheck(H5ContainerFragment.this);
    }

    @Override
    public void callPhone(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to place
        // the call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + requestModel.getPhoneNum()));
        startActivity(intent);
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void firstSelector(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void openNativeMap(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        // Address-only map chooser; the four empty strings take the place of coordinates.
        // openNativeMapByLatLng passes AMap and Baidu coordinates instead.
        MapChooseDialog mapChooseDialog = new MapChooseDialog(getActivity(), "", "", "", "", requestModel.getAddress());
        mapChooseDialog.show();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void openWXLaunchMiniProgram(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        // The WeChat app id comes from ShareSDK's Wechat platform settings. The reply is sent
        // right after sendReq, without waiting for the mini program.
        String appId = ShareSDK.getPlatform(Wechat.NAME).getDevinfo("AppId");
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        req.userName = requestModel.getMiniProgramId();
        req.path = requestModel.getMiniProgramPath();
        req.miniprogramType = requestModel.getMiniprogramType();

        api.sendReq(req);
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void openNativeMapByLatLng(MapRequestModel requestModel, CompletionHandler<String> handler) {
        MapChooseDialog mapChooseDialog = new MapChooseDialog(getActivity(), requestModel.getGaodelatitude(), requestModel.getGaodelongitude(), requestModel.getBaidulatitude(), requestModel.getBaidulongitude(), requestModel.getAddress());
        mapChooseDialog.show();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void getUserInfo(BusinessRequestModel requestModel, CompletionHandler<String> handler) {
        BusinessResponseModel responseModel = new BusinessResponseModel();
        // An empty stored token means nobody is logged in, and the page gets the not-logged-in
        // reply. Otherwise the token and cached profile fields are copied into the response.
        if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
            handler.complete(BaseModelConstants.generateUnLoginRes());
        } else {
            responseModel.setAuthToken(PreferenceUtils.getString(DomainConstants.TOKEN));
            UserInfoResponseEntiy userInfoResponseEntiy = PersonInfoUtil.getUserInfo();
            responseModel.setPhoneNo(userInfoResponseEntiy.getMobile());
            responseModel.setNickName(userInfoResponseEntiy.getNickname());
            responseModel.setHeadImg(userInfoResponseEntiy.getHeadImg());
            responseModel.setUserId(userInfoResponseEntiy.getUserId());
            responseModel.setUserRealName(userInfoResponseEntiy.getRealname());
            responseModel.setIdCardNo(userInfoResponseEntiy.getCertificateNo());
            responseModel.setBankCardNo(userInfoResponseEntiy.getBankCardNo());
            responseModel.setSocialSecurityCardNo(userInfoResponseEntiy.getSocialSecurityCardNo());
            responseModel.setAlipayNo(userInfoResponseEntiy.getAliPayNo());
            responseModel.setProvidentFundAccount(userInfoResponseEntiy.getProvidentFundAccount());
            handler.complete(BaseModelConstants.generateSuccessRes(responseModel));
        }
    }

    @Override
    public void doWechatPay(BusinessRequestModel requestModel, CompletionHandler<String> handler) {
        // The pay URL is loaded in this WebView with the page-supplied Referer added to a copy of
        // extraHeaders.
        Map<String, String> payHeaders = new HashMap<>(extraHeaders);
        payHeaders.put("Referer", requestModel.getReferer());
        mWebView.loadUrl(requestModel.getPayUrl(), payHeaders);
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void signData(BusinessRequestModel requestModel, CompletionHandler<String> handler) {
        BaseDataRepository repository = new BaseDataRepository();
        // BaseDataRepository.getRequest turns the page's parameter into the signed request string,
        // which is sent back in the param field.
        String sign = repository.getRequest(requestModel.getParam());
        BusinessResponseModel responseModel = new BusinessResponseModel();
        responseModel.setParam(sign);
        handler.complete(BaseModelConstants.generateSuccessRes(responseModel));
    }

    @Override
    public void AESOperator(BusinessRequestModel requestModel, CompletionHandler<String> handler) {

    }

    @Override
    public void RSAOperator(BusinessRequestModel requestModel, CompletionHandler<String> handler) {

    }

    @Override
    public void decryptData(BusinessRequestModel requestModel, CompletionHandler<String> handler) {
        // Decrypts with AESOperator. Any failure is printed and answered with the unknown-error
        // reply instead of success.
        try {
            String param = AESOperator.decrypt(requestModel.getParam());
            BusinessResponseModel responseModel = new BusinessResponseModel();
            responseModel.setParam(param);
            handler.complete(BaseModelConstants.generateSuccessRes(responseModel));
        } catch (Exception e) {
            e.printStackTrace();
            handler.complete(BaseModelConstants.generateUnknowRes());
        }

    }

    @Override
    public void doSocialLiving(SocialLivingRequestModel requestModel, CompletionHandler<String> handler) {

        // Replies with an empty success entity, then shows a toast saying the interface is
        // retired. openDFBankLiving, doDFBankPay and getNJBankParams do the same.
        handler.complete(BaseModelConstants.generateSuccessRes(new BaseH5ResponseEntity()));
        CustomToast.showToast(getActivity(), "接口已废弃");
    }

    @Override
    public void onGetSocailSuccess(FaceRecognizedResponseEntity faceRecognizedResponseEntity) {
    }


    @Override
    public void doTencentLiving(SocialLivingRequestModel requestModel, CompletionHandler<String> handler) {
        // The loading dialog stays up until face verification finishes or fails. The presenter
        // fetches a face id for the given name and ID number, and the reply comes from
        // onGetFaceSuccess.
        if (null != loadingDialog) {
            loadingDialog.show();
        }
        this.handler = handler;
        getPresenter().getFaceId(requestModel.getActualName(), requestModel.getCardId());

    }

    /**
     * 东方银行活体认证
     *
     * @param requestModel model ==>{@link  BusinessRequestModel }
     * @param handler      call back
     */
    @Override
    public void openDFBankLiving(BusinessRequestModel requestModel, CompletionHandler<String> handler) {
        CustomToast.showToast(getActivity(), "接口已废弃");
        handler.complete(BaseModelConstants.generateSuccessRes(new BaseH5ResponseEntity()));
    }

    /**
     * 东方银行支付
     *
     * @param requestModel model ==> {@link DFBankPayRequestModel}
     * @param handler      call back info
     */
    @Override
    public void doDFBankPay(DFBankPayRequestModel requestModel, CompletionHandler<String> handler) {
        CustomToast.showToast(getActivity(), "接口已废弃");
        handler.complete(BaseModelConstants.generateSuccessRes(new BaseH5ResponseEntity()));
    }

    @Override
    public void getNJBankParams(BusinessRequestModel requestModel, CompletionHandler<String> handler) {
        CustomToast.showToast(getActivity(), "接口已废弃");
        handler.complete(BaseModelConstants.generateSuccessRes(new BaseH5ResponseEntity()));
    }

    @Override
    public void modifyUserAgent(UserAgentRequestModel requestModel, CompletionHandler<String> handler) {
        // Appends to the current user agent with a semicolon. For example, "UA" plus "foo" gives
        // "UA;foo". Each call appends again.
        String ua = mWebView.getSettings().getUserAgentString();
        String newUa = ua + ";" + requestModel.getUserAgent();
        mWebView.getSettings().setUserAgentString(newUa);
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void getLegalInfo(BusinessRequestModel requestModel, CompletionHandler<String> handler) {
        LegalResponseModel responseModel = new LegalResponseModel();
        // Without saved corporation info, the page gets a success reply with an empty model.
        // Otherwise the saved JSON is parsed for the company name, and the legal user info is
        // fetched for it.
        if (TextUtils.isEmpty(AppApplication.getAppApplication().getCorporationInfo())) {
            handler.complete(BaseModelConstants.generateSuccessRes(responseModel));
        } else {
            LegalComapnyResponseEntity entity = GsonSerializerHelper.getInstance().deserialize(AppApplication.getAppApplication().getCorporationInfo(), LegalComapnyResponseEntity.class);
            CompanyRequestEntity requestEntity = new CompanyRequestEntity();
            requestEntity.setCompanyName(entity.getCompanyName());
            new LegalUserInfoUseCase(new LegalRepositoyImp()).subscribe(new BaseObserver<BaseResponse<LegalUserInfoResponseEntity>>() {
                @Override
                public void onNext(BaseResponse<LegalUserInfoResponseEntity> legalUserInfoResponseEntityBaseResponse) {
                    // Combines the logged-in user's cached fields with the fetched company, legal
                    // person and principal details in one response.
                    responseModel.setAuthToken(PreferenceUtils.getString(DomainConstants.TOKEN));
                    UserInfoResponseEntiy userInfoResponseEntiy = PersonInfoUtil.getUserInfo();
                    responseModel.setPhoneNo(userInfoResponseEntiy.getMobile());
                    responseModel.setNickName(userInfoResponseEntiy.getNickname());
                    responseModel.setHeadImg(userInfoResponseEntiy.getHeadImg());
                    responseModel.setUserId(userInfoResponseEntiy.getUserId());
                    responseModel.setUserRealName(userInfoResponseEntiy.getRealname());
                    responseModel.setIdCardNo(userInfoResponseEntiy.getCertificateNo());
                    responseModel.setBankCardNo(userInfoResponseEntiy.getBankCardNo());
                    responseModel.setSocialSecurityCardNo(userInfoResponseEntiy.getSocialSecurityCardNo());
                    responseModel.setAlipayNo(userInfoResponseEntiy.getAliPayNo());
                    responseModel.setProvidentFundAccount(userInfoResponseEntiy.getProvidentFundAccount());
                    //额外信息
                    responseModel.setAuthType(legalUserInfoResponseEntityBaseResponse.getResult().getAuthType());
                    responseModel.setSocialCreditCode(legalUserInfoResponseEntityBaseResponse.getResult().getSocialCreditCode());
                    responseModel.setCompanyName(legalUserInfoResponseEntityBaseResponse.getResult().getCompanyName());
                    responseModel.setLegalName(legalUserInfoResponseEntityBaseResponse.getResult().getLegalName());
                    responseModel.setLegalCardNo(legalUserInfoResponseEntityBaseResponse.getResult().getLegalCardNo());
                    responseModel.setLegalPhone(legalUserInfoResponseEntityBaseResponse.getResult().getLegalPhone());
                    responseModel.setPrincipalName(legalUserInfoResponseEntityBaseResponse.getResult().getPrincipalName());
                    responseModel.setPrincipalCardNo(legalUserInfoResponseEntityBaseResponse.getResult().getPrincipalCardNo());
                    responseModel.setPrincipalPhone(legalUserInfoResponseEntityBaseResponse.getResult().getPrincipalPhone());
                    handler.complete(BaseModelConstants.generateSuccessRes(responseModel));
                }

                // On failure the page still gets a success reply, carrying the model as it stood,
                // empty here.
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    handler.complete(BaseModelConstants.generateSuccessRes(responseModel));
                }
            }, requestEntity);
        }
    }

    @Override
    public void openJSGovernmentApp(JSGovermentRequestModel requestModel, CompletionHandler<String> handler) {

        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void doSyvanixPay(SyvanixPayRequestModel requestModel, CompletionHandler<String> handler) {
        // The page is answered before the pay activity starts, so the reply carries no payment
        // result. Pay type and parameters are passed through unchanged.
        handler.complete(BaseModelConstants.generateSuccessRes(null));
        Intent intent = new Intent(getActivity(), SyvanixPayActivity.class);
        intent.putExtra("payType", requestModel.getPayType());
        intent.putExtra("payParam", requestModel.getPayParam());
        startActivity(intent);

    }

    @Override
    public void getH5AppInfo(BusinessRequestModel requestModel, CompletionHandler<String> handler) {

    }

    @Override
    public void getWXUserInfo(BusinessRequestModel requestModel, CompletionHandler<String> handler) {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        ShareSDK.setActivity(getActivity());
        // The listener is attached before showUser so that the user-info result reaches it. Only
        // the ACTION_USER_INFOR result fills in the openid and nickname.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                if (action == Platform.ACTION_USER_INFOR) {
                    PlatformDb platDB = platform.getDb();//获取数平台数据DB
                    //通过DB获取各种数据
                    WXUserInfoResponseModel model = new WXUserInfoResponseModel();
                    model.setOpenid(platDB.getUserId());
                    model.setNickname(platDB.getUserName());
                    handler.complete(BaseModelConstants.generateSuccessRes(model));
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Errors and cancellation both reply with success and an empty model, so the page
                // must check for missing fields.
                handler.complete(BaseModelConstants.generateSuccessRes(new WXUserInfoResponseModel()));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                handler.complete(BaseModelConstants.generateSuccessRes(new WXUserInfoResponseModel()));
            }
        });
        // A null account asks ShareSDK for the current WeChat user's own info.
        plat.showUser(null);

    }

    @Override
    public void dismissLoading() {
        // Part of the view contract used by the presenter, and also called here after face
        // verification ends.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onGetFaceSuccess(FaceCertifyTencentResponseEntity faceCertifyResponseEntity) {
        // Runs only when a handler is pending from doTencentLiving. The face id, order number,
        // nonce and sign from the server are packed, with the user id and the GRADE (action)
        // liveness mode, into the SDK input.
        if (handler != null) {
            String orderNo = faceCertifyResponseEntity.getOrderNo();
            String nonceStr = faceCertifyResponseEntity.getNonceStr();
            //获取sdk参数实体
            WbCloudFaceVerifySdk.InputData inputData;
            //初始化sdk
            Bundle data = new Bundle();
            inputData = new WbCloudFaceVerifySdk.InputData(
                    faceCertifyResponseEntity.getFaceId(),
                    orderNo,
                    "YOUR_TENCENT_FACE_APP_ID",
                    "1.0.0", //版本号
                    nonceStr,
                    PersonInfoUtil.getUserInfo().getUserId(),
                    faceCertifyResponseEntity.getSign(),
                    FaceVerifyStatus.Mode.GRADE,//设置活体模式 GRADE 动作活体
                    "YOUR_TENCENT_FACE_LICENCE"
            );
            data.putSerializable("inputData", inputData);
            // initSdk logs in to the SDK first. Verification starts only in onLoginSuccess.
            WbCloudFaceVerifySdk.getInstance().initSdk(getActivity(), data, new WbCloudFaceVerifyLoginListener() {
                @Override
                public void onLoginSuccess() {
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(getActivity(), new WbCloudFaceVerifyResultListener() {
                        @Override
                        public void onFinish(WbFaceVerifyResult wbFaceVerifyResult) {
                            // Once verification finishes, the dialog is closed, the SDK is
                            // released, and the page gets the order number, nonce, user id and
                            // success flag.
                            dismissLoading();
                            WbCloudFaceVerifySdk.getInstance().release();//sdk，退出页面调用
                            TencentLivingResponseModel livingResponseModel = new TencentLivingResponseModel();
                            livingResponseModel.setUserId(PersonInfoUtil.getUserInfo().getUserId());
                            livingResponseModel.setNonceStr(nonceStr);
                            livingResponseModel.setOrderNo(orderNo);
                            livingResponseModel.setSuccess(wbFaceVerifyResult.isSuccess());
                            handler.complete(BaseModelConstants.generateSuccessRes(livingResponseModel));
                        }
                    });
                }

                @Override
                public void onLoginFailed(WbFaceError wbFaceError) {
                    // A login failure shows the SDK's reason, closes the dialog and answers with
                    // the unknown-error reply.
                    CustomToast.showToast(getActivity(), wbFaceError.getReason());
                    dismissLoading();
                    handler.complete(BaseModelConstants.generateUnknowRes());
                }
            });
        }
    }


    /**
     * 拍照获取图片
     */
    private void takePhoto(String type) {
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SDK");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        imageFile = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        imageUri = Uri.fromFile(imageFile);
        if (Build.VERSION.SDK_INT >= 24) {
            //android 7.0特殊处理
            imageUri = FileProvider.getUriForFile(getActivity(), "com.syvanix.smartcity_peotrusdata.shareprovider", imageFile);
        }
        //Camera
        List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getActivity().getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // One explicit capture intent per installed camera activity, each told to write to
        // imageUri. The camera result therefore comes back with no data, which
        // onActivityResultAboveL treats as a photo.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }
        //Filesystem.
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        if (type != null)
            galleryIntent.setType(type);//文件类型
        else
            galleryIntent.setType("*/*");
        //Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "选择操作");
        //Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * 视频录制
     */
    private void recordVideo() {
        // Camera.
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks for high-quality video. Both the recorder and the video picker report
        // back under VIDEO_REQUEST.
        videoCaptureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        cameraIntents.add(videoCaptureIntent);
        //Filesystem.
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("video/*");//文件类型
        //Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "选择操作");
        //Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, VIDEO_REQUEST);
    }

    /**
     * 录音
     */
    private void recordAudio() {
        // Recorder.
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        // The sound recorder and the audio picker both report back under VIDEO_REQUEST, where one
        // URI is passed to the page.
        final Intent videoCaptureIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        cameraIntents.add(videoCaptureIntent);
        //Filesystem.
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("audio/*");//文件类型
        //Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "选择操作");
        //Add the recorder options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, VIDEO_REQUEST);
    }

    /**
     * 分享
     *
     * @param handler
     */
    private void showShare(FunctionRequestModel model, CompletionHandler<String> handler) {
        // Nothing is shown or answered while the activity is finishing.
        if (getActivity().isFinishing()) {
            return;
        }
        ShareDialog.H5ShareListener listener = new ShareDialog.H5ShareListener() {
            @Override
            public void onRefresh() {
                mWebView.reload();
            }

            @Override
            public void shareImage(ShareDialog shareDialog) {

            }

            @Override
            public void onReportClick() {

            }

            @Override
            public void setShortcut() {

            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only a completed share answers the page. Errors and cancellation send nothing
                // back.
                if (null != handler) {
                    handler.complete(BaseModelConstants.generateSuccessRes(new BaseH5ResponseEntity()));
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        };
        // The shared dialog is opened in its DSBridge mode with the page's share model.
        ShareUtils.showShare(getActivity(), ShareDialog.Type.DSBRIDGE, model, listener);

    }

    /**
     * 扫描二维码权限
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void doScanPermission() {
        //拉起扫描界面
        ScanUtil.startScan(getActivity(), REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().create());
    }

    /**
     * 视频录制(录音)权限
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void doVedio() {
        // Runs only after storage, camera and audio permissions are granted. Its result comes back
        // under VIDEO_REQUEST.
        recordVideo();
    }

    /**
     * 打开相册，拍照权限
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doOpenCameraImage() {
        // Photos taken inside the picker are saved under external storage in photoDirPath. One
        // image at most can be chosen, and the result comes back under REQUEST_CODE_CHOOSE.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), photoDirPath);
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(getActivity())
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(1) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合，可以传 null
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE);
    }

    /**
     * 拍照权限
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doTakePhoto(String params) {
        // Runs only after camera and storage permissions are granted, then passes the page's
        // accept type on to takePhoto.
        takePhoto(params);
    }

    /**
     * 开启定位权限
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void doLocationNeedsPermission() {
        LocationManager manager = LocationManager.getInstance();
        // Error code 0 means a fix. Coordinates, address and adcode are copied as strings, along
        // with the JSON form of the location. A failed or null location still replies with success
        // and an empty model.
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                FunctionModel model = new FunctionModel();
                if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                    model.setLatitude(aMapLocation.getLatitude() + "");
                    model.setLongitude(aMapLocation.getLongitude() + "");
                    model.setAddress(aMapLocation.getAddress() + "");
                    model.setAdcode(aMapLocation.getAdCode() + "");
                    model.setLocationInfo(aMapLocation.toJson(AMapLocation.LOCATION_TYPE_GPS));
                }
                if (handler != null)
                    handler.complete(BaseModelConstants.generateSuccessRes(model));
            }
        };
        manager.quickStart(locationListener);
    }

    /**
     * 相机、存储权限说明提醒
     *
     * @param request
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleCameraImage(PermissionRequest request) {
        // Shows the explanation for the camera and storage permissions. The request object lets
        // the user go on with the request or cancel it.
        PermissionTipUtils.showTips(getActivity(), request);
    }

    /**
     * 不再询问权限提醒
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onNeverAskCameraImage() {
        // When the camera and storage permissions are blocked for good, a pending file input gets
        // null so the page's picker can be used again.
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    /**
     * 拒绝权限处理
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onPermissionDeniedCameraImage() {
        // Same release of the file-input callback when the permissions are denied this time.
        ActivityUtils.toast(getActivity(), getResources().getString(R.string.tip_permisson));
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to the generated dispatcher is what runs the @NeedsPermission method,
        // or the denied and never-ask handlers, once the user answers.
        H5ContainerFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Results are matched by request code: image picker (only with OK and a pending handler),
     * scanner (only when data is present), camera or file chooser, and then video, audio or
     * generic picks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 选择图片回调
         */
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE && handler != null) {
            List<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            String path = "";
            // Joins the picked paths with commas: ["a","b"] gives "a,b". With maxChooseCount(1)
            // this is a single path.
            for (int i = 0; i < selectedPhotos.size(); i++) {
                if (i != 0) {
                    path = path + "," + selectedPhotos.get(i);
                } else {
                    path = path + selectedPhotos.get(i);
                }
            }
            // Luban skips images under 100 KB and, through the filter, GIFs and empty paths. Other
            // images are compressed into the image cache folder. The result file is sent back with
            // its name, path and Base64 content.
            Luban.with(getActivity())
                    .load(path)
                    .ignoreBy(100)
                    .setTargetDir(AppConstans.FilePath.getImageCacheFile(getActivity()).getPath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            //单选
                            FunctionModel model = new FunctionModel();
                            model.setName(file.getName());
                            model.setPath(file.getPath());
                            model.setImageBase64(ImageUtil.imageToBase64(file.getPath()));
                            handler.complete(BaseModelConstants.generateSuccessRes(model));
                        }

                        @Override
                        public void onError(Throwable e) {
                            ActivityUtils.toast(getActivity(), " 图片选择失败~");
                            handler.complete(BaseModelConstants.generateUnknowRes());
                        }
                    }).launch();
        }
        /**
         * 扫码二维码回调
         */
        else if (requestCode == REQUEST_CODE_SCAN_ONE && data != null) {
            // 扫描返回结果
            HmsScan obj = data.getParcelableExtra(ScanUtil.RESULT);
            // The page gets the raw scanned text, or the unknown-error reply when the intent has
            // no scan result.
            if (obj != null) {
                FunctionModel model = new FunctionModel();
                model.setQrContent(obj.originalValue);
                handler.complete(BaseModelConstants.generateSuccessRes(model));
            } else {
                handler.complete(BaseModelConstants.generateUnknowRes());
            }
            /**
             * 拍摄、文件选择回调
             */
        } else if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // Ignored when no file input is waiting. The single-URI callback gets data.getData(),
            // or null when the user cancelled.
            if (null == this.uploadMessage && null == this.uploadMessageAboveL) return;
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                    : data.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
            /**
             * 视频、录音及文件选择回调
             */
        } else if (requestCode == VIDEO_REQUEST) {
            // With OK the page gets one URI. On cancel it gets an empty array, or Uri.EMPTY for
            // the single-URI callback, and either callback is cleared afterwards.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    uploadMessageAboveL = null;
                } else {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{});
                    uploadMessageAboveL = null;
                }
            } else if (uploadMessage != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                } else {
                    uploadMessage.onReceiveValue(Uri.EMPTY);
                    uploadMessage = null;
                }
            }
        }
    }

    /**
     * With OK and no Intent, the camera wrote to imageUri. Otherwise each ClipData item becomes a
     * URI, but a data string replaces that list with one URI, so one gallery pick gives a
     * one-element array.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                //拍照方式
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        if (results != null) {
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        } else {
            //当拒绝授予拍照权限时，也会执行该回调，也需要将这个回调置空
            if (imageFile.length() > 0) {
                uploadMessageAboveL.onReceiveValue(new Uri[]{imageUri});
                uploadMessageAboveL = null;
            } else {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }
}

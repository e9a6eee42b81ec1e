/*
 * Hosts one web service page in a full screen: a title bar above a bridged WebView, with the
 * page's native requests answered by this activity. Setup runs in a fixed order: resolve the
 * AppBean, build the title bar and the network-error overlay, configure the WebView and its
 * clients, then load the page. The WebView client routes every navigation by hand, sending app
 * schemes to the system and adding a Referer to pay pages. Native requests that finish later
 * (image choice, scan, location, face check) park their CompletionHandler in one shared field,
 * which onActivityResult or an SDK listener then completes. The file-input callbacks, the camera
 * file and the full-screen video views are the other state that requests and results share.
 */
package com.ralvelor.smartcity.bridge;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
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
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.analysys.AnalysysAgent;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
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
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.base.BaseObserver;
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
import com.ralvelor.smartcity.bridge.model.SyvanixPayRequestModel;
import com.ralvelor.smartcity.bridge.model.TencentLivingResponseModel;
import com.ralvelor.smartcity.bridge.model.UserAgentRequestModel;
import com.ralvelor.smartcity.bridge.model.WXUserInfoResponseModel;
import com.ralvelor.smartcity.features.main.HomeActivity;
import com.ralvelor.smartcity.features.main.fragment_hudong.H5ContainerFragment;
import com.ralvelor.smartcity.features.map.LocationManager;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.ImageUtil;
import com.ralvelor.smartcity.utils.PermissionTipUtils;
import com.ralvelor.smartcity.utils.ShareUtils;
import com.ralvelor.smartcity.utils.ShortcutUtil;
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

/**
 * H5 service page as a screen: a title bar (back, title, a capsule with the share menu and close,
 * or a lone close) above a DWebView carrying the same JS bridge as {@link H5ContainerFragment}.
 * <p>
 * Extras: "appBean" (Serializable AppBean), or the loose "appUrl", "appName", "appId", "appIcon"
 * and "isNeedShare" ("1" shows the share menu); plus the route fields isNeedShareURL (share the
 * current page's URL) and isNewWebview (a page opened by the bridge's newWebview: close only).
 */
@Route(path = "/ui/h5container")
@RuntimePermissions
public class H5ContainerActivity extends BaseMvpActivity<IH5ContainerView, H5ContainerPresenter> implements IH5ContainerView, ISmartCityUIInterface, ISmartCityBusinessInterface, ISmartCityFunctionInterface {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar_back)
    LinearLayout toolbar_back;
    @BindView(R.id.rfl_add_icon)
    RoundFrameLayout rfl_add_icon;
    @BindView(R.id.rfl_close)
    RoundFrameLayout rfl_close;
    @BindView(R.id.rfl_close_only)
    RoundFrameLayout rfl_close_only;
    @BindView(R.id.rl_topright)
    RoundLinearLayout rl_topright;
    /**
     * Carries the three bridge objects added in initWebView; every page load and every bridge
     * reply goes through this view.
     */
    @BindView(R.id.webview)
    DWebView mWebView;
    @BindView(R.id.content)
    RelativeLayout content;

    //分享当前页面地址
    @Autowired(name = "isNeedShareURL")
    boolean isNeedShareURL;
    //由H5 newWebview打开的新页面
    @Autowired(name = "isNewWebview")
    boolean isNewWebview;

    /**
     * Resolved once by initAppBean and read by the title bar, analytics, sharing, shortcut and
     * load logic, so it is never null after setup.
     */
    private AppBean appBean;

    private SweetAlertDialog loadingDialog;

    /**
     * Empty map passed to every manual loadUrl; pay loads copy it before adding a Referer, so the
     * shared map itself stays unchanged.
     */
    private Map<String, String> extraHeaders = new HashMap<>();
    /**
     * URL of the last started page that is not a pay page; its host is what the pay-page Referer
     * lookup is keyed on.
     */
    private String lastUrl;

    /**
     * Overlay added on top of the WebView in initNetError; its view is shown only for host lookup,
     * connect and timeout errors.
     */
    private EmptyViewUtils emptyViewUtils;//无网络布局
    private ValueCallback<Uri> uploadMessage;//上传回调
    /**
     * Pending file-input callback from onShowFileChooser; it must receive exactly one value, or
     * null on denial, and is cleared after each delivery.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;//上传回调
    /**
     * Camera output target chosen by takePhoto and reused by onActivityResultAboveL when the
     * camera returns no intent data.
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
     * 文件选择Code (the same code as the H5 tab)
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = H5ContainerFragment.FILE_CHOOSER_REQUEST_CODE;
    /**
     * 视频录制Code
     */
    private static final int VIDEO_REQUEST = 1010;

    /**
     * Single pending bridge handler shared by chooseImage, scan, getCurrentLocation and
     * doTencentLiving; a newer request replaces the older one, so the result goes to whichever
     * page call came last.
     */
    private CompletionHandler<String> handler;

    @Override
    public H5ContainerPresenter createPrenter() {
        return new H5ContainerPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_h5_container;
    }

    @Override
    protected void initializeViewsAndData() {
        // Must run first: the analytics title, the title bar and loadPage all read appBean.
        initAppBean();
        setAnalySysEventTitle(appBean.getAppName());
        setAnalySysEventUrl("/ui/h5container");
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        initTitleBar();
        // Built before initWebView so the error callbacks there can already reach emptyViewUtils.
        initNetError();
        initWebView();
        // Runs last, after both clients are attached, so the first navigation already goes through
        // the URL routing.
        loadPage();
    }

    /**
     * The app to show: the "appBean" extra, or one built from the loose extras.
     */
    private void initAppBean() {
        Bundle extras = getIntent().getExtras();
        // The instanceof test also covers an absent key, because getSerializable then returns
        // null, which is not an AppBean.
        if (extras != null && extras.getSerializable("appBean") instanceof AppBean) {
            appBean = (AppBean) extras.getSerializable("appBean");
        } else {
            appBean = new AppBean();
            // A bean built from the loose extras is always typed "2", so loadPage uses its appUrl
            // rather than asking the presenter for an address.
            appBean.setAppType("2");
            appBean.setAppUrl(getIntent().getStringExtra("appUrl"));
            appBean.setAppName(getIntent().getStringExtra("appName"));
            appBean.setAppId(getIntent().getStringExtra("appId"));
            appBean.setIcon(getIntent().getStringExtra("appIcon"));
            appBean.setIsNeedShare(getIntent().getStringExtra("isNeedShare"));
        }
        // Only switches sharing on: a bean flag can enable URL sharing but cannot clear a true
        // value injected from the route.
        if (appBean.isNeedShareURL()) {
            isNeedShareURL = true;
        }
    }

    private void initTitleBar() {
        if (!TextUtils.isEmpty(appBean.getAppName())) {
            title.setText(appBean.getAppName());
        }
        //隐藏右上角收藏/分享胶囊，只保留关闭
        if (appBean.isHideTopRight() || isNewWebview) {
            // Close-only mode applies when the bean hides the capsule or when a bridge newWebview
            // opened this page.
            rl_topright.setVisibility(View.GONE);
            rfl_close_only.setVisibility(View.VISIBLE);
        } else {
            rl_topright.setVisibility(View.VISIBLE);
            rfl_close_only.setVisibility(View.GONE);
        }
        //分享入口
        rfl_add_icon.setVisibility(isNeedShare() ? View.VISIBLE : View.GONE);
        // All four views share dealClickAction; views not visible simply never send a click.
        setSomeOnClickListeners(toolbar_back, rfl_add_icon, rfl_close, rfl_close_only);
    }

    private boolean isNeedShare() {
        // Either the URL-share mode or an isNeedShare value of exactly "1" shows the share entry;
        // null or any other value hides it.
        return isNeedShareURL || "1".equals(appBean.getIsNeedShare());
    }

    /**
     * Third-party apps (type "3") get their address from the server, the others load appUrl.
     */
    private void loadPage() {
        // For type "3" the presenter receives the WebView and loads it once the address comes
        // back; any other type with an empty appUrl leaves the page blank.
        if ("3".equals(appBean.getAppType())) {
            getPresenter().doGetH5Url(mWebView, appBean.getAppId());
        } else if (!TextUtils.isEmpty(appBean.getAppUrl())) {
            mWebView.loadUrl(appBean.getAppUrl());
        }
    }

    private void initNetError() {
        // The overlay is created with a null parent and attached to content by hand below.
        emptyViewUtils = new EmptyViewUtils(this, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Retry hides the overlay and resumes and reloads the WebView; if the error repeats,
        // onReceivedError shows the overlay again.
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
        // Added after the WebView in the same RelativeLayout, so it draws over the page with
        // full-size params.
        content.addView(emptyViewUtils.getEmptyView(), layoutParams);
        emptyViewUtils.getEmptyView().setVisibility(View.GONE);
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                // Back walks the page history first; both close buttons below end the screen
                // whatever the history holds.
                goBackOrFinish();
                break;
            case R.id.rfl_close:
            case R.id.rfl_close_only:
                finish();
                break;
            case R.id.rfl_add_icon:
                showTopRightShare();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While a full-screen video is up, back only leaves full screen and keeps the page and its
        // history.
        if (customView != null) {
            quitFullScreen();
            return;
        }
        goBackOrFinish();
    }

    /**
     * 网页能后退则后退，否则关闭页面
     */
    private void goBackOrFinish() {
        // The null check guards a back press that comes before the view is bound or after
        // onDestroy.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // Hooks the analytics SDK into the page; onDestroy undoes it before the view is destroyed.
        AnalysysAgent.setAnalysysAgentHybrid(mWebView);
        //DWebView（DsBridge） 绑定
        DWebView.setWebContentsDebuggingEnabled(false);//设置是否开启或者关闭DWebView调试模式
        // The names UIApi, BusinessApi and FunctionApi are the namespaces pages use to call in;
        // each object forwards to this activity's interface methods.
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
                // Pay pages are left out so lastUrl keeps the page that started the payment, whose
                // host the Referer lookup below needs.
                if (!url.startsWith("https://wx.tenpay.com")) {
                    lastUrl = url;
                }
                super.onPageStarted(webView, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                //这里截取银联支付，微信支付，唐支付等sheme来手动开启打开第三方Activity，如果找不到，那么就不做任何处理.
                if (url.trim().startsWith("tel") || url.trim().startsWith("weixin")
                        || url.trim().startsWith("baidumap") || url.trim().startsWith("qqmap")
                        || url.trim().startsWith("androidamap") || url.trim().startsWith("upwrp")
                        || url.trim().startsWith("spdbbank") || url.trim().startsWith("wvjbscheme") || url.trim().startsWith("imeituan")) {
                    // These app schemes cannot load in a WebView, so they go to the system; when
                    // no app handles the intent, the exception is only logged and the page stays
                    // as it is.
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);//Intent.ACTION_VIEW
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (url.trim().startsWith("alipay")) {
                    // Rewrites the scheme=alipays parameter to the string given here before
                    // handing the URL to the system, so the payment app gets a different scheme
                    // value.
                    String schemeUrl = url.replace("scheme=alipays", "scheme=com.syvanix.smartcity_peotrusdata");
                    try {
                        Uri uri = Uri.parse(schemeUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);//Intent.ACTION_VIEW
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.trim().startsWith("https://wx.tenpay.com")) {
                    //微信H5支付需带上发起页面域名对应的Referer
                    try {
                        // With no earlier page there is no host to look up, so the pay page loads
                        // with the plain headers.
                        if (!TextUtils.isEmpty(lastUrl)) {
                            URL sUrl = new URL(lastUrl);
                            String realmName = sUrl.getHost();
                            RefererRequestEntity entity = new RefererRequestEntity();
                            entity.setRealmName(realmName);
                            // The asynchronous lookup sends the initiating page's host and waits;
                            // the pay URL is loaded only in onNext or onError, never right away.
                            new RefererUseCase(new HomeRepositoyImp()).subscribe(new Observer<BaseResponse<RefererResponseEntity>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // When the lookup fails the page still loads, just without a
                                    // Referer.
                                    mWebView.loadUrl(url, extraHeaders);
                                }

                                @Override
                                public void onNext(BaseResponse<RefererResponseEntity> refererResponseEntityBaseResponse) {
                                    // Copies the shared headers so the Referer is added only to
                                    // this one load.
                                    Map<String, String> payHeaders = new HashMap<>(extraHeaders);
                                    payHeaders.put("Referer", refererResponseEntityBaseResponse.getResult().getReferer());
                                    mWebView.loadUrl(url, payHeaders);
                                }
                            }, entity);

                        } else {
                            mWebView.loadUrl(url, extraHeaders);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Also covers a lastUrl that java.net.URL cannot parse: the pay page still
                        // loads without a Referer.
                        mWebView.loadUrl(url, extraHeaders);
                    }
                } else {
                    // Takes the text between the last colon and the next slash as the port; for
                    // host:808/page that is "808", while for a plain https URL the slash directly
                    // follows the colon, the test fails and port stays empty.
                    String port = "";
                    // If no slash follows the last colon, indexOf returns -1, the test is false
                    // and no port is read.
                    if (url.lastIndexOf(":") + 1 < url.indexOf("/", url.lastIndexOf(":"))) {
                        port = url.substring(url.lastIndexOf(":") + 1, url.indexOf("/", url.lastIndexOf(":")));
                    }
                    // URLs on port 808 open in an external app through ACTION_VIEW; every other
                    // URL stays in this WebView.
                    if ("808".equals(port)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        // Loading through view.loadUrl with the shared headers, plus returning
                        // true, means the WebView never follows a link by itself.
                        view.loadUrl(url, extraHeaders);
                    }
                }
                // Always true, so each navigation is handled only by the branches above.
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Guards against an error reported before the overlay exists.
                if (null != emptyViewUtils.getEmptyView()) {
                    // Only host lookup, connect and timeout errors count as no network; HTTP or
                    // SSL failures leave the page visible.
                    if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
                        emptyViewUtils.getEmptyView().setVisibility(View.VISIBLE);//无网络
                    }
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Sub-resource failures such as a missing image are ignored; only a main-frame
                // error is passed to the older overload and can show the overlay.
                if (webResourceRequest.isForMainFrame()) {
                    onReceivedError(webView, webResourceError.getErrorCode(), webResourceError.getDescription().toString(), webResourceRequest.getUrl().toString());
                }
            }
        });
        //对WebView进行配置和初始化
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Fixed at 100 so the page ignores the system font scale.
        webSettings.setTextZoom(100);
        // Appends a fixed marker to the stock user agent so pages can tell they are running inside
        // this app; modifyUserAgent adds more to it later.
        webSettings.setUserAgent(mWebView.getSettings().getUserAgentString() + " syvanix_smartcity_huhehotApp");

        /**
         * 设置WebChromeClient
         */
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String receivedTitle) {
                super.onReceivedTitle(webView, receivedTitle);
                //没有应用名称时显示网页标题
                if (TextUtils.isEmpty(appBean.getAppName()) && !TextUtils.isEmpty(receivedTitle)) {
                    title.setText(receivedTitle);
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                setFullScreen(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                quitFullScreen();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // Stored before any branch so that permission callbacks and onActivityResult can
                // answer the page later.
                uploadMessageAboveL = valueCallback;
                // Only the first accept type decides the branch; a video type asks for storage,
                // camera and microphone first, and the result returns under VIDEO_REQUEST.
                if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes()[0].startsWith("video")) {//视频
                    H5ContainerActivityPermissionsDispatcher.doVedioWithPermissionCheck(H5ContainerActivity.this);
                } else if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes()[0].startsWith("audio")) {//录音
                    // Audio starts the recorder chooser with no permission check, and its result
                    // also comes back under VIDEO_REQUEST.
                    recordAudio();
                } else if (fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes()[0].startsWith("image")) {//拍摄
                    String[] acceptTypes = fileChooserParams.getAcceptTypes();
                    H5ContainerActivityPermissionsDispatcher.doTakePhotoWithPermissionCheck(H5ContainerActivity.this, acceptTypes[0]);
                } else {
                    // Any other or missing type opens a generic openable-file picker of any MIME
                    // type.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    // Uses VIDEO_REQUEST, so the result goes through the single-URI branch of
                    // onActivityResult and not through onActivityResultAboveL.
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
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Every download the page starts, whatever its type or size, goes through
                // downFile.
                downFile(url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (null != mWebView) {
            // Runs while the WebView still exists; the steps after it detach the clients, blank
            // the page and drop history before destroy.
            QbSdk.clearAllWebViewCache(this, true);//清除WebView 缓存
            //WebView 销毁
            AnalysysAgent.resetAnalysysAgentHybrid(mWebView);
            // Detaching both clients stops late callbacks from reaching this finishing activity.
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
            // Loads an empty document so the current page stops running before destroy is called.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /***
     * 文件下载
     */
    private void downFile(String url) {
        // Documents are picked by how the URL ends: a URL ending in report.pdf matches, but one
        // with a query string after the extension fails every test and goes to the browser branch.
        if (url.endsWith("doc") || url.endsWith("docx") || url.endsWith("ppt") || url.endsWith("pptx") || url.endsWith("xls") || url.endsWith("xlsx") || url.endsWith("pdf") || url.endsWith("txt") || url.endsWith("epub")) {
            FileDownloadRequestEntity entity = new FileDownloadRequestEntity();
            entity.setUrl(url);
            // The last path segment becomes the file name; for a URL ending in files/report.pdf
            // that is report.pdf.
            String[] split = url.split("/");
            entity.setDestDir(Environment.getExternalStorageDirectory() + File.separator + "com.syvanix.smartcity_peotrusdata");
            // Files go to a fixed folder on external storage; the download use case receives the
            // directory and name together in one entity.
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
            // The progress observer above only logs; this observer receives the finished File or
            // the error.
            new FileDownLoadUseCase(new SetRepositoyImp(), fileDownLoadObserver).subscribe(new Observer<File>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    // Dismissing the loading dialog here also covers a spinner the page turned on
                    // with showLoading.
                    CustomToast.showToast(H5ContainerActivity.this, "文件下载失败");
                }

                @Override
                public void onNext(File file) {
                    // The downloaded file is shown in a FileReadDialog built from the WebView's
                    // context.
                    KLog.d("========file:" + file + "===" + file.getPath());
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    //X5打开文件
                    new FileReadDialog(mWebView.getContext(), file).show();
                }
            }, entity);
        } else {
            // Non-document URLs close any page spinner and open in an external browsable app.
            if (null != loadingDialog) {
                loadingDialog.dismiss();
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN serves as the mask, so visible writes 0 and clears the flag, while
        // hidden sets it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 带宽屏的视频播放
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    public void setFullScreen(View view, IX5WebChromeClient.CustomViewCallback cb) {
        // Set before the guard below, so the window is full screen even when a second request is
        // refused.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only one custom view at a time: a second request is told at once that its view is
        // hidden.
        if (customView != null) {
            cb.onCustomViewHidden();
            return;
        }
        //与H5页签共用全屏容器
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // Reuses the tab fragment's holder and cover-screen params so both screens show video the
        // same way.
        fullscreenContainer = new H5ContainerFragment.FullscreenHolder(this);
        fullscreenContainer.addView(view, H5ContainerFragment.COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, H5ContainerFragment.COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        // Kept so quitFullScreen can tell the player it has left full screen.
        customViewCallback = cb;
        //设置横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void quitFullScreen() {
        // Harmless to call with no video showing, which lets onHideCustomView and onBackPressed
        // call it freely.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // Removes the holder, which carries the video view, from the decor view; both fields are
        // cleared before the player is told.
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        mWebView.setVisibility(View.VISIBLE);
        // Returns the screen to portrait; this activity does not store the orientation it had
        // before.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 右上角分享：isNeedShareURL 分享当前网页地址，否则按应用取后台分享信息
     */
    private void showTopRightShare() {
        // No dialog once the activity is finishing, since it could no longer be shown.
        if (isFinishing()) {
            return;
        }
        // URL mode shares the current page: the page title or, failing that, the toolbar text as
        // title and text, the current URL or appUrl, and the app icon; with no handler, completion
        // notifies no page.
        if (isNeedShareURL) {
            FunctionRequestModel model = new FunctionRequestModel();
            String pageTitle = TextUtils.isEmpty(mWebView.getTitle()) ? title.getText().toString() : mWebView.getTitle();
            model.setTitle(pageTitle);
            model.setText(pageTitle);
            model.setSiteUrl(TextUtils.isEmpty(mWebView.getUrl()) ? appBean.getAppUrl() : mWebView.getUrl());
            model.setImgUrl(appBean.getIcon());
            showShare(model, null);
        } else {
            // App mode shares the app's own data and offers a desktop shortcut only when
            // isNeedShortCut is "1".
            ShareUtils.showShare(this, ShareDialog.Type.H5, appBean.getAppName(), appBean.getIcon(), appBean.getAppId(),
                    appBean.getAppUrl(), false, "1".equals(appBean.getIsNeedShortCut()), createShareListener(null));
        }
    }

    /**
     * 分享菜单回调：刷新、举报、添加桌面快捷方式，分享完成后通知H5
     */
    private ShareDialog.H5ShareListener createShareListener(final CompletionHandler<String> handler) {
        // Menu actions act on this screen: refresh reloads this WebView and report opens the
        // feedback route.
        return new ShareDialog.H5ShareListener() {
            @Override
            public void onRefresh() {
                mWebView.reload();
            }

            @Override
            public void shareImage(ShareDialog shareDialog) {

            }

            @Override
            public void onReportClick() {
                ARouter.getInstance().build("/ui/feedback").navigation();
            }

            @Override
            public void setShortcut() {
                //桌面快捷方式经首页按应用id打开本应用
                Intent intent = new Intent(AppApplication.getAppApplication(), HomeActivity.class);
                // The shortcut opens HomeActivity with appId and appUrl extras, not this activity,
                // so the app is reopened from the home screen.
                intent.putExtra("appId", appBean.getAppId());
                intent.putExtra("appUrl", appBean.getAppUrl());
                ShortcutUtil.getInstance().sendShortCutResToDesk(appBean.getAppId(), intent, appBean.getAppName(), R.mipmap.ic_launcher);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // Toolbar shares pass a null handler; only shares started by a page report
                // completion back to it, and errors and cancels report nothing.
                if (null != handler) {
                    handler.complete(BaseModelConstants.generateSuccessRes(new BaseH5ResponseEntity()));
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int action) {

            }
        };
    }

    /**
     * 拍照获取图片
     */
    private void takePhoto(String type) {
        // Photos go into a folder under the public Pictures directory, which is created if
        // missing.
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SDK");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // The timestamp in the name keeps each capture in a new file, so an earlier photo is never
        // overwritten.
        imageFile = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        imageUri = Uri.fromFile(imageFile);
        // From API 24 a file URI cannot be handed to another app, so the camera gets a
        // FileProvider content URI for the same file.
        if (Build.VERSION.SDK_INT >= 24) {
            //android 7.0特殊处理
            imageUri = FileProvider.getUriForFile(this, "com.syvanix.smartcity_peotrusdata.shareprovider", imageFile);
        }
        //Camera
        List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        // One intent per installed camera activity, each told to write to imageUri; with no camera
        // app installed, only the gallery choice remains.
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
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
        // Camera and gallery results both come back on FILE_CHOOSER_REQUEST_CODE and are decoded
        // in onActivityResultAboveL.
        startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * 视频录制
     */
    private void recordVideo() {
        // Camera.
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 requests high-quality video from the capture app.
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
        // The result comes back as a single URI in the VIDEO_REQUEST branch.
        startActivityForResult(chooserIntent, VIDEO_REQUEST);
    }

    /**
     * 录音
     */
    private void recordAudio() {
        // Recorder.
        final List<Intent> recorderIntents = new ArrayList<Intent>();
        final Intent recordSoundIntent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
        recorderIntents.add(recordSoundIntent);
        //Filesystem.
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("audio/*");//文件类型
        //Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "选择操作");
        //Add the recorder options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, recorderIntents.toArray(new Parcelable[]{}));
        // Audio shares VIDEO_REQUEST with video and generic files, so all three are decoded the
        // same way.
        startActivityForResult(chooserIntent, VIDEO_REQUEST);
    }

    /**
     * 分享 (dsbridge): the content comes from the model, the handler is completed on success
     */
    private void showShare(FunctionRequestModel model, CompletionHandler<String> handler) {
        if (isFinishing()) {
            return;
        }
        // DSBRIDGE mode takes its content from the model, and the handler passed in is completed
        // when the share completes.
        ShareUtils.showShare(this, ShareDialog.Type.DSBRIDGE, model, createShareListener(handler));
    }

    /**
     * 扫描二维码权限
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void doScanPermission() {
        //拉起扫描界面
        ScanUtil.startScan(this, REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().create());
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void showRationaleScan(PermissionRequest request) {
        // Each rationale hook shows the shared tip dialog, which can continue or cancel the
        // permission request.
        PermissionTipUtils.showTips(this, request);
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onNeverAskScan() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onPermissionDeniedScan() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }

    /**
     * 视频录制(录音)权限
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void doVedio() {
        recordVideo();
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void showRationaleVedio(PermissionRequest request) {
        PermissionTipUtils.showTips(this, request);
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void onNeverAskVedio() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
        // Denial still answers the pending file input with null, so the page's file chooser is
        // released; the same holds in the three handlers below.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    void onPermissionDeniedVedio() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    /**
     * 打开相册，拍照权限
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doOpenCameraImage() {
        // Camera shots taken from inside the picker are saved in the photoDirPath folder on
        // external storage.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), photoDirPath);
        // A single-choice picker, so the later path join in onActivityResult always handles one
        // path.
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                .maxChooseCount(1) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合，可以传 null
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();
        // Its result is compressed and sent to the stored handler in onActivityResult.
        startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE);
    }

    /**
     * 拍照权限
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void doTakePhoto(String type) {
        takePhoto(type);
    }

    /**
     * 相机、存储权限说明提醒
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationaleCameraImage(PermissionRequest request) {
        PermissionTipUtils.showTips(this, request);
    }

    /**
     * 不再询问权限提醒
     */
    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void onNeverAskCameraImage() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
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
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    /**
     * 开启定位权限
     */
    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void doLocationNeedsPermission() {
        // The location manager is a singleton; each call passes a new listener to quickStart.
        LocationManager manager = LocationManager.getInstance();
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                FunctionModel model = new FunctionModel();
                // Error code 0 means a valid fix; on any other code or a null location the page
                // still gets a success response with an empty model.
                if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                    model.setLatitude(aMapLocation.getLatitude() + "");
                    model.setLongitude(aMapLocation.getLongitude() + "");
                    model.setAddress(aMapLocation.getAddress() + "");
                    model.setAdcode(aMapLocation.getAdCode() + "");
                    model.setLocationInfo(aMapLocation.toJson(AMapLocation.LOCATION_TYPE_GPS));
                }
                // Answers whatever handler is stored at the time the fix arrives, which is the
                // latest pending native request.
                if (handler != null)
                    handler.complete(BaseModelConstants.generateSuccessRes(model));
            }
        };
        // The fix arrives later on the listener; this method itself returns nothing to the page.
        manager.quickStart(locationListener);
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void showRationaleLocation(PermissionRequest request) {
        PermissionTipUtils.showTips(this, request);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void onNeverAskLocation() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE})
    void onPermissionDeniedLocation() {
        ActivityUtils.toast(this, getResources().getString(R.string.tip_permisson));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant result to the generated dispatcher, which then calls the matching need,
        // denial or never-ask method; without it none of those hooks would run.
        H5ContainerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 选择图片回调
         */
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE && handler != null) {
            List<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            // Joins the picked paths with commas; one pick gives a.jpg, two would give
            // a.jpg,b.jpg.
            String path = "";
            for (int i = 0; i < selectedPhotos.size(); i++) {
                if (i != 0) {
                    path = path + "," + selectedPhotos.get(i);
                } else {
                    path = path + selectedPhotos.get(i);
                }
            }
            // ignoreBy(100) leaves images of 100 KB or less uncompressed; the output is written to
            // the app's image cache folder.
            Luban.with(this)
                    .load(path)
                    .ignoreBy(100)
                    .setTargetDir(AppConstans.FilePath.getImageCacheFile(this).getPath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Empty paths and GIFs skip compression, so an animated GIF is not
                            // converted.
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
                            // Sends the file name, path and Base64 content of the compressed
                            // image.
                            handler.complete(BaseModelConstants.generateSuccessRes(model));
                        }

                        @Override
                        public void onError(Throwable e) {
                            ActivityUtils.toast(H5ContainerActivity.this, " 图片选择失败~");
                            // A compression failure shows a toast and gives the page a generic
                            // unknown result.
                            handler.complete(BaseModelConstants.generateUnknowRes());
                        }
                    }).launch();
        }
        /**
         * 扫码二维码回调
         */
        else if (requestCode == REQUEST_CODE_SCAN_ONE && data != null) {
            // 扫描返回结果
            HmsScan scanResult = data.getParcelableExtra(ScanUtil.RESULT);
            if (scanResult != null) {
                FunctionModel model = new FunctionModel();
                // Reports the scanner's raw original value as the QR content; a result without a
                // scan object becomes an unknown response.
                model.setQrContent(scanResult.originalValue);
                handler.complete(BaseModelConstants.generateSuccessRes(model));
            } else {
                handler.complete(BaseModelConstants.generateUnknowRes());
            }
            /**
             * 拍摄、文件选择回调
             */
        } else if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // With no pending file input there is nothing to answer, so the result is dropped.
            if (null == this.uploadMessage && null == this.uploadMessageAboveL) return;
            // Any cancelled or data-less result becomes a null URI.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null
                    : data.getData();
            if (uploadMessageAboveL != null) {
                // The array callback gets the multi-URI decoding, including the camera-file case,
                // handled in onActivityResultAboveL.
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
            /**
             * 视频、录音及文件选择回调
             */
        } else if (requestCode == VIDEO_REQUEST) {
            // Audio, video and generic file results share this branch.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (uploadMessageAboveL != null) {
                if (resultCode == Activity.RESULT_OK) {
                    // Success sends an array with one URI, while a cancel below sends an empty
                    // array rather than null.
                    uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    uploadMessageAboveL = null;
                } else {
                    // An empty array tells the page nothing was picked and releases its file
                    // input.
                    uploadMessageAboveL.onReceiveValue(new Uri[]{});
                    uploadMessageAboveL = null;
                }
            } else if (uploadMessage != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                } else {
                    // The single-URI callback gets Uri.EMPTY on cancel.
                    uploadMessage.onReceiveValue(Uri.EMPTY);
                    uploadMessage = null;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Guards direct calls: only file-chooser results with a pending array callback are decoded
        // here.
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || uploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // Camera apps given EXTRA_OUTPUT usually return no intent, so the prepared imageUri is
            // the result.
            if (intent == null) {
                //拍照方式
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-select fills one slot per clip item, in the order given.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When the intent also has a data string, it replaces the clip results with that
                // single URI.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // Whatever was found is sent once and the callback is cleared so a later chooser can start
        // fresh.
        if (results != null) {
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        } else {
            //当拒绝授予拍照权限时，也会执行该回调，也需要将这个回调置空
            if (imageFile.length() > 0) {
                // Even when the result is not OK, a camera file that already holds bytes is sent
                // as the pick.
                uploadMessageAboveL.onReceiveValue(new Uri[]{imageUri});
                uploadMessageAboveL = null;
            } else {
                // Null tells the page nothing was chosen; the callback is still cleared.
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }

    /*************************** UIApi ***************************/

    /**
     * 设置标题栏标题
     */
    @Override
    public void setTitle(UIRequestModel requestModel, CompletionHandler<String> handler) {
        if (!TextUtils.isEmpty(requestModel.getTitle())) {
            title.setText(requestModel.getTitle());
        }
        // Replies success even when the title is empty and the toolbar is left as it was.
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void exit(UIRequestModel requestModel, CompletionHandler<String> handler) {
        // Replies before finish so the answer goes out while the page is still alive; exit and
        // closeWebview behave the same way.
        handler.complete(BaseModelConstants.generateSuccessRes(null));
        finish();
    }

    @Override
    public void goBack(UIRequestModel requestModel, CompletionHandler<String> handler) {
        handler.complete(BaseModelConstants.generateSuccessRes(null));
        goBackOrFinish();
    }

    @Override
    public void closeWebview(UIRequestModel requestModel, CompletionHandler<String> handler) {
        handler.complete(BaseModelConstants.generateSuccessRes(null));
        finish();
    }

    @Override
    public void newWebview(UIRequestModel requestModel, CompletionHandler<String> handler) {
        // The new page needs neither login nor auth, and its type "2" makes it load the given URL
        // directly.
        AppBean bean = new AppBean();
        bean.setAppType("2");
        bean.setIsNeedAuth("0");
        bean.setIsNeedLogin("0");
        bean.setAppUrl(requestModel.getUrl());
        // Opens another instance of this screen; the isNewWebview flag gives it a close-only title
        // bar.
        ARouter.getInstance().build("/ui/h5container").withSerializable("appBean", bean).withBoolean("isNewWebview", true).navigation();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void newShareWebview(UIRequestModel requestModel, CompletionHandler<String> handler) {
        AppBean bean = new AppBean();
        bean.setAppType("2");
        bean.setIsNeedAuth("0");
        bean.setIsNeedLogin("0");
        // The child page takes this screen's current toolbar text as its name, with share, print
        // share and shortcut flags all "0".
        bean.setAppName(title.getText().toString());
        bean.setIsNeedPrintShare("0");
        bean.setIsNeedShortCut("0");
        bean.setIsNeedShare("0");
        bean.setAppUrl(requestModel.getUrl());
        // isNeedShareURL makes the child's share entry visible and share the page it is currently
        // showing.
        ARouter.getInstance().build("/ui/h5container").withSerializable("appBean", bean).withBoolean("isNeedShareURL", true).navigation();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void newPermissionWebview(AppBean responseModel, CompletionHandler<String> handler) {
        // Access and routing for the given app are left to H5SkipInterceptor; this method only
        // acknowledges the call.
        new H5SkipInterceptor().interceptor(responseModel);
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void newYouonWebview(UIRequestModel requestModel, CompletionHandler<String> handler) {
        // Acknowledged with success and no further action.
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void openInBrowser(UIRequestModel requestModel, CompletionHandler<String> handler) {
        // The system chooses the browser or other app for the URL; the page gets success without
        // knowing what opened it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(requestModel.getUrl()));
        startActivity(intent);

        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void alert(final UIRequestModel requestModel, final CompletionHandler<String> handler) {
        // A one-button warning dialog; pressing the button sends a left-click event before
        // dismissing.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(requestModel.getTitle())
                .setContentText(requestModel.getContent())
                .setConfirmClickListener(dialog -> {
                    handler.setProgressData(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogLeft()));
                    dialog.dismiss();
                });
        sweetAlertDialog.show();
        // The dismiss listener makes completion the last message for every way the dialog can
        // close, including a button press.
        sweetAlertDialog.setOnDismissListener(dialog -> {
            handler.complete(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogDiss()));
        });
        // Progress data lets one call deliver several events: shown now, then a click, then the
        // final dismiss.
        handler.setProgressData(BaseModelConstants.generateSuccessRes(UIResponseModel.genDialogShow()));
    }

    @Override
    public void confirm(UIRequestModel requestModel, final CompletionHandler<String> handler) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText(requestModel.getTitle())
                .setContentText(requestModel.getContent())
                .setCancelText(getString(R.string.dialog_cancel))
                .setConfirmText(getString(R.string.dialog_ok))
                .setCancelClickListener(dialog -> {
                    // Cancel maps to the left-button event and confirm to the right one; each then
                    // dismisses, which completes the call.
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
        CustomToast.showToast(this, requestModel.getTips());
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void showLoading(UIRequestModel requestModel, CompletionHandler<String> handler) {
        // Shown without a time limit; the page must call hideLoading, or a download or face-check
        // path must dismiss it.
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
        if (!TextUtils.isEmpty(requestModel.getUrl())) {
            try {
                // The URL is taken as a route path; an unknown path or routing error is swallowed
                // and the page still gets success.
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
     */
    @Override
    public void storeImage(UIRequestModel requestModel, CompletionHandler<String> handler) {
        // Saving is left to the dialog; the page gets success once it is shown, not after the
        // image is stored.
        StoreImageDialog dialog = new StoreImageDialog(this, requestModel);
        dialog.show();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void setOnBackClickListener(UIRequestModel requestModel, CompletionHandler<String> handler) {
        // Acknowledged only: back handling stays in onBackPressed.
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    /*************************** FunctionApi ***************************/

    @Override
    public void getPhoneInfo(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        FunctionModel model = new FunctionModel();
        // Reports the device id, OS release, "android" and a fixed app version string to the page.
        model.setUniqueId(DeviceUtils.getUniqueId(this));
        model.setOSSDK(Build.VERSION.RELEASE);
        model.setOSType("android");
        model.setAppVersion("1.0.8");
        handler.complete(BaseModelConstants.generateSuccessRes(model));
    }

    @Override
    public void chooseImage(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        // The handler waits in the shared field until the picked image has been compressed.
        this.handler = handler;
        H5ContainerActivityPermissionsDispatcher.doOpenCameraImageWithPermissionCheck(this);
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

    @Override
    public void getCurrentLocation(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        // Answered from the location listener once a fix arrives, or never if permission is
        // denied.
        this.handler = handler;
        H5ContainerActivityPermissionsDispatcher.doLocationNeedsPermissionWithPermissionCheck(this);
    }

    /**
     * 分享
     */
    @Override
    public void startShare(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        // Page-started shares pass their handler, so the page hears when sharing completes.
        showShare(requestModel, handler);
    }

    @Override
    public void scan(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        // The handler is answered in onActivityResult under REQUEST_CODE_SCAN_ONE.
        this.handler = handler;
        H5ContainerActivityPermissionsDispatcher.doScanPermissionWithPermissionCheck(this);
    }

    @Override
    public void callPhone(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        // ACTION_DIAL only pre-fills the dialer; the user still places the call.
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
        // Without coordinates the map chooser gets empty strings and works from the address alone.
        MapChooseDialog mapChooseDialog = new MapChooseDialog(this, "", "", "", "", requestModel.getAddress());
        mapChooseDialog.show();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void openWXLaunchMiniProgram(FunctionRequestModel requestModel, CompletionHandler<String> handler) {
        // Reuses the WeChat app id from the ShareSDK platform config to create the WeChat API.
        String appId = ShareSDK.getPlatform(Wechat.NAME).getDevinfo("AppId");
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        // The mini program id, path and type come straight from the page.
        req.userName = requestModel.getMiniProgramId();
        req.path = requestModel.getMiniProgramPath();
        req.miniprogramType = requestModel.getMiniprogramType();

        // Success is sent once the request is handed to WeChat, not when the mini program opens.
        api.sendReq(req);
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void openNativeMapByLatLng(MapRequestModel requestModel, CompletionHandler<String> handler) {
        MapChooseDialog mapChooseDialog = new MapChooseDialog(this, requestModel.getGaodelatitude(), requestModel.getGaodelongitude(), requestModel.getBaidulatitude(), requestModel.getBaidulongitude(), requestModel.getAddress());
        mapChooseDialog.show();
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    /*************************** BusinessApi ***************************/

    @Override
    public void getUserInfo(BusinessRequestModel requestModel, CompletionHandler<String> handler) {
        BusinessResponseModel responseModel = new BusinessResponseModel();
        // An empty stored token means no one is logged in, and the page gets the unlogged
        // response.
        if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
            handler.complete(BaseModelConstants.generateUnLoginRes());
        } else {
            // The token and the cached profile fields, including ID, bank card and fund account
            // numbers, are copied one by one into the response.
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
        Map<String, String> payHeaders = new HashMap<>(extraHeaders);
        // The pay URL loads with the Referer the page supplies, on a copy of the shared headers.
        payHeaders.put("Referer", requestModel.getReferer());
        mWebView.loadUrl(requestModel.getPayUrl(), payHeaders);
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void signData(BusinessRequestModel requestModel, CompletionHandler<String> handler) {
        BaseDataRepository repository = new BaseDataRepository();
        // The param is passed through BaseDataRepository.getRequest and its output returned as the
        // new param.
        String paramWithToken = repository.getRequest(requestModel.getParam());
        BusinessResponseModel responseModel = new BusinessResponseModel();
        responseModel.setParam(paramWithToken);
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
        try {
            // Decrypts with the app's AESOperator; any failure is logged and answered with the
            // unknown response.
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
        // A fixed success with an empty entity, followed by a toast; the same holds for the three
        // bank methods further down.
        handler.complete(BaseModelConstants.generateSuccessRes(new BaseH5ResponseEntity()));
        CustomToast.showToast(this, "接口已废弃");
    }

    @Override
    public void onGetSocailSuccess(FaceRecognizedResponseEntity faceRecognizedResponseEntity) {
    }

    @Override
    public void doTencentLiving(SocialLivingRequestModel requestModel, CompletionHandler<String> handler) {
        if (null != loadingDialog) {
            // This spinner stays up until the face SDK finishes or its login fails.
            loadingDialog.show();
        }
        // Stored so onGetFaceSuccess can answer the page once the presenter returns a face id.
        this.handler = handler;
        // Name and ID number go to the presenter, which calls onGetFaceSuccess with the face id,
        // order, nonce and sign.
        getPresenter().getFaceId(requestModel.getActualName(), requestModel.getCardId());
    }

    /**
     * 东方银行活体认证
     */
    @Override
    public void openDFBankLiving(BusinessRequestModel requestModel, CompletionHandler<String> handler) {
        // Toast and empty success only; no bank flow is started.
        CustomToast.showToast(this, "接口已废弃");
        handler.complete(BaseModelConstants.generateSuccessRes(new BaseH5ResponseEntity()));
    }

    /**
     * 东方银行支付
     */
    @Override
    public void doDFBankPay(DFBankPayRequestModel requestModel, CompletionHandler<String> handler) {
        CustomToast.showToast(this, "接口已废弃");
        handler.complete(BaseModelConstants.generateSuccessRes(new BaseH5ResponseEntity()));
    }

    @Override
    public void getNJBankParams(BusinessRequestModel requestModel, CompletionHandler<String> handler) {
        CustomToast.showToast(this, "接口已废弃");
        handler.complete(BaseModelConstants.generateSuccessRes(new BaseH5ResponseEntity()));
    }

    @Override
    public void modifyUserAgent(UserAgentRequestModel requestModel, CompletionHandler<String> handler) {
        // Each call appends to the current agent, so two calls with x and then y yield the agent
        // followed by ;x;y.
        String ua = mWebView.getSettings().getUserAgentString();
        // The separator is a semicolon, unlike the space used for the marker set in initWebView.
        String newUa = ua + ";" + requestModel.getUserAgent();
        mWebView.getSettings().setUserAgentString(newUa);
        handler.complete(BaseModelConstants.generateSuccessRes(null));
    }

    @Override
    public void getLegalInfo(BusinessRequestModel requestModel, CompletionHandler<String> handler) {
        LegalResponseModel responseModel = new LegalResponseModel();
        // With no stored corporation info the page gets success with an empty legal model.
        if (TextUtils.isEmpty(AppApplication.getAppApplication().getCorporationInfo())) {
            handler.complete(BaseModelConstants.generateSuccessRes(responseModel));
        } else {
            // The stored JSON supplies the company name, which is then sent to the legal user info
            // use case.
            LegalComapnyResponseEntity entity = GsonSerializerHelper.getInstance().deserialize(AppApplication.getAppApplication().getCorporationInfo(), LegalComapnyResponseEntity.class);
            CompanyRequestEntity requestEntity = new CompanyRequestEntity();
            requestEntity.setCompanyName(entity.getCompanyName());
            // On success the reply carries both the personal profile and the company fields from
            // the server.
            new LegalUserInfoUseCase(new LegalRepositoyImp()).subscribe(new BaseObserver<BaseResponse<LegalUserInfoResponseEntity>>() {
                @Override
                public void onNext(BaseResponse<LegalUserInfoResponseEntity> legalUserInfoResponseEntityBaseResponse) {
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

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed lookup still reports success with the model as it stands, which has
                    // no profile or company data yet.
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
        // Replies first, then opens the payment activity with payType and payParam; the payment
        // outcome is not reported back to this page.
        handler.complete(BaseModelConstants.generateSuccessRes(null));
        Intent intent = new Intent(this, SyvanixPayActivity.class);
        intent.putExtra("payType", requestModel.getPayType());
        intent.putExtra("payParam", requestModel.getPayParam());
        startActivity(intent);
    }

    @Override
    public void getH5AppInfo(BusinessRequestModel requestModel, CompletionHandler<String> handler) {

    }

    @Override
    public void getWXUserInfo(BusinessRequestModel requestModel, CompletionHandler<String> handler) {
        // Uses ShareSDK's WeChat platform to fetch the user; showUser(null) asks for the signed-in
        // user's own info.
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        ShareSDK.setActivity(this);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // Only user-info completions fill the model with openid and nickname; other
                // actions send nothing.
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
            public void onError(Platform platform, int action, Throwable throwable) {
                // Errors and cancels are still reported as success, with an empty model.
                handler.complete(BaseModelConstants.generateSuccessRes(new WXUserInfoResponseModel()));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                handler.complete(BaseModelConstants.generateSuccessRes(new WXUserInfoResponseModel()));
            }
        });
        // The result arrives later on the listener set above.
        plat.showUser(null);
    }

    @Override
    public void dismissLoading() {
        // Called by the presenter and by the face flow; safe to call before the dialog exists.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 腾讯活体认证：用后台返回的faceId拉起SDK，结果回传H5
     */
    @Override
    public void onGetFaceSuccess(FaceCertifyTencentResponseEntity faceCertifyResponseEntity) {
        // With no pending handler the face SDK is not started at all.
        if (handler != null) {
            String orderNo = faceCertifyResponseEntity.getOrderNo();
            String nonceStr = faceCertifyResponseEntity.getNonceStr();
            //获取sdk参数实体
            WbCloudFaceVerifySdk.InputData inputData;
            //初始化sdk
            Bundle data = new Bundle();
            // Builds the SDK input from the server's face id, order number, nonce and sign, with
            // the logged-in user id and the action-liveness GRADE mode.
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
            // initSdk logs in first; verification can start only in onLoginSuccess.
            WbCloudFaceVerifySdk.getInstance().initSdk(this, data, new WbCloudFaceVerifyLoginListener() {
                @Override
                public void onLoginSuccess() {
                    // The SDK shows its own verification screen and reports once in onFinish.
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(H5ContainerActivity.this, new WbCloudFaceVerifyResultListener() {
                        @Override
                        public void onFinish(WbFaceVerifyResult wbFaceVerifyResult) {
                            dismissLoading();
                            // Released right after the result, since each check starts again with
                            // initSdk.
                            WbCloudFaceVerifySdk.getInstance().release();//sdk，退出页面调用
                            TencentLivingResponseModel livingResponseModel = new TencentLivingResponseModel();
                            livingResponseModel.setUserId(PersonInfoUtil.getUserInfo().getUserId());
                            livingResponseModel.setNonceStr(nonceStr);
                            livingResponseModel.setOrderNo(orderNo);
                            // The page gets the user id, nonce, order number and the SDK's pass or
                            // fail flag inside a success response.
                            livingResponseModel.setSuccess(wbFaceVerifyResult.isSuccess());
                            handler.complete(BaseModelConstants.generateSuccessRes(livingResponseModel));
                        }
                    });
                }

                @Override
                public void onLoginFailed(WbFaceError wbFaceError) {
                    // A login failure shows the SDK's reason, drops the spinner and answers with
                    // the unknown response.
                    CustomToast.showToast(H5ContainerActivity.this, wbFaceError.getReason());
                    dismissLoading();
                    handler.complete(BaseModelConstants.generateUnknowRes());
                }
            });
        }
    }
}

/*
 * Shows one tab of a news-style screen in one of two modes, picked from the fragment arguments: a
 * non-empty "href" loads that page in a bridge-enabled web view, otherwise a paged list is filled
 * through the presenter. In list mode, SmartRefreshLayout callbacks set mPage and ask the
 * presenter for that page, and the presenter answers through refreshUI, requestError, netError and
 * onFinishLoading, which read the same mPage to decide between replacing and appending. In web
 * mode, initWebView registers three JavaScript objects ("FunctionApi", "BusinessApi", "UIApi"),
 * error and load-time reporting, and a download listener that fetches a file and opens it in a
 * dialog. The web view is torn down in onDetach through releaseWebView.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.socks.library.KLog;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.MimeTypeMap;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.dsbridge.bridge.JsFunctionApi;
import com.ralvelor.platform.dsbridge.bridge.JsUIApi;
import com.ralvelor.platform.dsbridge.bridge.jsinterface.IJsFunctionInterface;
import com.ralvelor.platform.dsbridge.bridge.jsinterface.IJsUIInterface;
import com.ralvelor.platform.dsbridge.bridge.model.BaseModelConstants;
import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;
import com.ralvelor.platform.dsbridge.bridge.model.request.FunctionRequestModel;
import com.ralvelor.platform.dsbridge.bridge.model.request.UIRequestModel;
import com.ralvelor.platform.dsbridge.bridge.model.response.BusinessResponseModel;
import com.ralvelor.platform.dsbridge.lib_dsbridge.CompletionHandler;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseDataRepository;
import com.ralvelor.platform.smartcityapi.domain.file.FileDownLoadObserver;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileDownloadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InfoListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FileDownLoadUseCase;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.UMengEvent;
import com.ralvelor.smartcity.base.BaseMvpFragment;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.bridge.api.ISmartCityBusinessInterface;
import com.ralvelor.smartcity.bridge.api.JsSmartyCityBusinessApi;
import com.ralvelor.smartcity.bridge.model.DFBankPayRequestModel;
import com.ralvelor.smartcity.bridge.model.JSGovermentRequestModel;
import com.ralvelor.smartcity.bridge.model.SocialLivingRequestModel;
import com.ralvelor.smartcity.bridge.model.SyvanixPayRequestModel;
import com.ralvelor.smartcity.bridge.model.UserAgentRequestModel;
import com.ralvelor.smartcity.features.main.fragment.adapter.ZixunAdapter;
import com.ralvelor.smartcity.features.main.fragment.presenter.MainZixunItemPresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainZixunItemView;
import com.ralvelor.smartcity.utils.BlockQuickItemClickListener;
import com.ralvelor.smartcity.utils.EmptyViewUtils;
import com.ralvelor.smartcity.utils.recyclerDivider.HorizontalDividerItemDecoration;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.FileReadDialog;
import com.syvanix.lib_unionpay.SyvanixPayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observer;

public class ManZixunItemFragment extends BaseMvpFragment<IMainZixunItemView, MainZixunItemPresenter> implements IMainZixunItemView {
    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshView)
    public SmartRefreshLayout refreshView;

    /**
     * Category code from the arguments; passed unchanged with every page request to the presenter.
     */
    private String mClassCode;
    private ZixunAdapter newsAdapter;
    /**
     * Starts null and is handed to the adapter as such; it is only replaced by refreshUI on page 1
     * or cleared to null by the error callbacks, and the item click listener reads hrefs from it
     * by position.
     */
    private List<InfoListResponseEntity.RowsBean> newsModelList;
    private EmptyViewUtils mEmptyViewUtils;

    /**
     * One-based page number of the list; refresh sets it to 1 and load-more increments it before
     * requesting, so the response callbacks can tell a first page from an appended one.
     */
    private int mPage = 1;
    @BindView(R.id.content)
    FrameLayout content;
    /**
     * Only created in web mode; stays null in list mode and is set back to null by releaseWebView.
     */
    DWebView mWebView;
    private String href;
    private String title;
    /**
     * Network-error overlay for web mode, distinct from mEmptyViewUtils, which serves as the
     * list's empty view.
     */
    private EmptyViewUtils emptyViewUtils;
    /**
     * Taken when the instance is constructed, so the reported load time covers fragment creation
     * up to full page progress, not just the network load.
     */
    private Long comeTime = System.currentTimeMillis();
    private Long endTime;
    /**
     * Progress dialog shown while a web-triggered download runs and dismissed on its success or
     * error.
     */
    private SweetAlertDialog loadingDialog;


    @Override
    public MainZixunItemPresenter createPresenter() {
        return new MainZixunItemPresenter();
    }

    /**
     * Starts the presenter and returns false; list loading itself is driven by
     * refreshView.autoRefresh in initUI.
     */
    @Override
    protected boolean forceFetchData() {
        getPresenter().initialize();
        return false;
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.fragment_main_zixun_item;
    }

    @Override
    protected void initialize() {
        // The dialog is created before initUI because the download listener set up there uses it.
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        // Must run before initUI, which takes mEmptyViewUtils.getEmptyView() as the adapter's
        // empty view in list mode.
        initPlaceHolder();
        initUI();

    }

    private void initUI() {
        // With no arguments neither mode is set up, leaving both the list and the web view
        // uninitialised.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mClassCode = bundle.getString("classCode");
            href = bundle.getString("href");

            // Mode switch: any non-empty href selects the web page and hides the refresh layout;
            // an empty or null href selects the list.
            if (!TextUtils.isEmpty(href)) {
                initWebView();
                mWebView.loadUrl(href);
                mWebView.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            } else {
                // The adapter receives the current newsModelList, which is still null at this
                // point; data arrives later through refreshUI.
                newsAdapter = new ZixunAdapter(newsModelList);
                newsAdapter.bindToRecyclerView(recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                newsAdapter.setEmptyView(mEmptyViewUtils.getEmptyView());
                recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(getResources().getColor(R.color.bga_adapter_line))
                        .size(1)
                        .showLastDivider()
                        .build());
                refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // The page counter is advanced before the request so refreshUI sees mPage
                        // greater than 1 and appends instead of replacing.
                        mPage++;
                        getPresenter().getNewsList(mClassCode, mPage);
                    }

                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // Resetting to 1 makes refreshUI replace the list and scroll back to the
                        // top.
                        mPage = 1;
                        getPresenter().getNewsList(mClassCode, mPage);
                    }

                });
                // Starts a refresh at once, which runs onRefresh above and so requests page 1
                // without a separate initial fetch.
                refreshView.autoRefresh();
                // mWebView is normally null here because initWebView only runs in the other
                // branch.
                if (mWebView != null) {
                    mWebView.setVisibility(View.GONE);
                }
                refreshView.setVisibility(View.VISIBLE);

                newsAdapter.setOnItemClickListener(new BlockQuickItemClickListener() {
                    @Override
                    public void onBlockQuickItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Each click hands the clicked row's href, plus a fixed label string, to a
                        // fresh H5SkipInterceptor, which decides where to go.
                        H5SkipInterceptor h5SkipInterceptor = new H5SkipInterceptor();
                        h5SkipInterceptor.interceptor(newsModelList.get(position).getHref(), "资讯");
                    }
                });
            }
        }
    }

    private void initPlaceHolder() {
        mEmptyViewUtils = new EmptyViewUtils(getActivity(), null);
    }

    @Override
    public void onDetach() {
        // Web view teardown runs before the base class detaches so the view is destroyed while the
        // fragment still holds it.
        releaseWebView();
        super.onDetach();
    }

    public void releaseWebView() {
        if (mWebView != null) {
            // The view is removed from its parent before destroy so the container no longer
            // references a destroyed view.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.removeJavascriptObject("UIApi");
            mWebView.removeAllViews();
            mWebView.destroy();
            // Clearing the field makes a second call a no-op and lets the null checks elsewhere
            // skip the web view.
            mWebView = null;
        }
    }


    private void initWebView() {
        // Built with the application context, not the activity, and added to the content frame
        // first so the error overlay added below sits on top of it.
        mWebView = new DWebView(getActivity().getApplicationContext());
        content.addView(mWebView);

        emptyViewUtils = new EmptyViewUtils(getActivity(), null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The overlay's retry click hides the overlay, resumes the web view and reloads the
        // current page; it stays hidden until onReceivedError shows it.
        emptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyViewUtils.getEmptyView().setVisibility(View.GONE);
                mWebView.onResume();
                mWebView.reload();


            }
        });
        emptyViewUtils.getEmptyView().setBackgroundColor(getResources().getColor(R.color.white));
        content.addView(emptyViewUtils.getEmptyView(), layoutParams);
        emptyViewUtils.getEmptyView().setVisibility(View.GONE);

        DWebView.setWebContentsDebuggingEnabled(false);
        // Registered under the name "FunctionApi"; each handler here has an empty body, so none of
        // them calls complete on its handler.
        mWebView.addJavascriptObject(new JsFunctionApi(new IJsFunctionInterface() {

            @Override
            public void scan(FunctionRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void chooseImage(FunctionRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void getPhoneInfo(FunctionRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void getCurrentLocation(FunctionRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void openNativeMap(FunctionRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void datePicker(FunctionRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void callPhone(FunctionRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void startShare(FunctionRequestModel model, CompletionHandler<String> handler) {
            }

            @Override
            public void imageViewer(FunctionRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void firstSelector(FunctionRequestModel model, CompletionHandler<String> handler) {
            }

            @Override
            public void openWXLaunchMiniProgram(FunctionRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void noScreenCapture(FunctionRequestModel model, CompletionHandler<String> handler) {

            }
        }), "FunctionApi");

        // Registered as "BusinessApi"; only doSyvanixPay, modifyUserAgent, getUserInfo and
        // signData answer the page, the other methods have empty bodies.
        mWebView.addJavascriptObject(new JsSmartyCityBusinessApi(new ISmartCityBusinessInterface() {


            @Override
            public void getNJBankParams(BusinessRequestModel model, CompletionHandler<String> handler) {


            }

            @Override
            public void AESOperator(BusinessRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void RSAOperator(BusinessRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void openDFBankLiving(BusinessRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void doDFBankPay(DFBankPayRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void doSocialLiving(SocialLivingRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void doTencentLiving(SocialLivingRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void doSyvanixPay(SyvanixPayRequestModel model, CompletionHandler<String> handler) {
                // Success is reported to the page before the pay activity is started, so the
                // page's callback fires without waiting for any payment result.
                handler.complete(BaseModelConstants.generateSuccessRes(null));

                // Pay type and pay parameters are copied from the page's request into the intent
                // extras unchanged.
                Intent intent = new Intent(getActivity(), SyvanixPayActivity.class);
                intent.putExtra("payType", model.getPayType());
                intent.putExtra("payParam", model.getPayParam());
                startActivity(intent);
            }


            @Override
            public void modifyUserAgent(UserAgentRequestModel model, CompletionHandler<String> handler) {
                // Replies success with no payload; nothing in the web view's user agent is changed
                // here.
                handler.complete(BaseModelConstants.generateSuccessRes(null));
            }

            @Override
            public void getUserInfo(BusinessRequestModel model, CompletionHandler<String> handler) {
                // An empty or missing stored token counts as logged out and produces the unlogged
                // response instead of user data.
                if (TextUtils.isEmpty(PreferenceUtils.getString(DomainConstants.TOKEN))) {
                    //没登录
                    handler.complete(BaseModelConstants.generateUnLoginRes());
                } else {
                    //已登录
                    BusinessResponseModel info = new BusinessResponseModel();
                    // When logged in, the stored token plus the profile fields from PersonInfoUtil
                    // are copied field by field into one response model and returned as a success.
                    info.setAuthToken(PreferenceUtils.getString(DomainConstants.TOKEN));
                    UserInfoResponseEntiy userInfo = PersonInfoUtil.getUserInfo();
                    info.setPhoneNo(userInfo.getMobile());
                    info.setNickName(userInfo.getNickname());
                    info.setHeadImg(userInfo.getHeadImg());

                    info.setUserId(userInfo.getUserId());
                    info.setUserRealName(userInfo.getRealname());
                    info.setIdCardNo(userInfo.getCertificateNo());
                    info.setBankCardNo(userInfo.getBankCardNo());
                    info.setUcreateTime(userInfo.getUcreateTime());
                    info.setAuthStatus(userInfo.getAuthStatus());
                    info.setSocialSecurityCardNo(userInfo.getSocialSecurityCardNo());
                    info.setAlipayNo(userInfo.getAliPayNo());
                    info.setProvidentFundAccount(userInfo.getProvidentFundAccount());
                    handler.complete(BaseModelConstants.generateSuccessRes(info));
                }
            }

            @Override
            public void getH5AppInfo(BusinessRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void signData(BusinessRequestModel model, CompletionHandler<String> handler) {
                // The page's parameter is passed through BaseDataRepository.getRequest and
                // whatever string that returns goes back in the response's param field.
                String sign = new BaseDataRepository().getRequest(model.getParam());
                BusinessResponseModel info = new BusinessResponseModel();
                info.setParam(sign);
                handler.complete(BaseModelConstants.generateSuccessRes(info));
            }

            @Override
            public void doWechatPay(BusinessRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void getLegalInfo(BusinessRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void openJSGovernmentApp(JSGovermentRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void getWXUserInfo(BusinessRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void decryptData(BusinessRequestModel model, CompletionHandler<String> handler) {
            }
        }), "BusinessApi");

        // Registered as "UIApi", the same name releaseWebView removes; newWebview is the only
        // handler here with a body.
        mWebView.addJavascriptObject(new JsUIApi(new IJsUIInterface() {

            @Override
            public void openNativeActivity(UIRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void alert(UIRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void confirm(UIRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void showLoading(UIRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void hideLoading(UIRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void setOnBackClickListener(UIRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void toast(UIRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void exit(UIRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void setTitle(UIRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void closeWebview(UIRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void storeImage(UIRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void openInBrowser(UIRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void storeFile(UIRequestModel model, CompletionHandler<String> handler) {

            }

            @Override
            public void newWebview(UIRequestModel model, CompletionHandler<String> handler) {
                // Opens the requested URL in a separate container screen via ARouter route
                // "/ui/h5container", passing an AppBean with app type "2", then reports success.
                AppBean appBean = new AppBean();
                appBean.setAppType("2");
                appBean.setAppUrl(model.getUrl());
                ARouter.getInstance().build("/ui/h5container").withSerializable("appBean", appBean).navigation();
                handler.complete(BaseModelConstants.generateSuccessRes(null));
            }

            @Override
            public void goBack(UIRequestModel model, CompletionHandler<String> handler) {

            }
        }), "UIApi");


        mWebView.setWebViewClient(new WebViewClient() {


            // Delegates to the default behaviour, so links load inside this web view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Reports the page title from the last onPageFinished (null if none has finished),
                // the error code and text, and the fragment's href, not failingUrl, as one
                // analytics event, then shows the retry overlay.
                HashMap<String, String> map = new HashMap<>();
                map.put("data", "标题：" + title + "===错误信息:" + errorCode + description + "===url:" + href);
                MobclickAgent.onEvent(getActivity(), UMengEvent.h5_ap_load_error, map);
                emptyViewUtils.getEmptyView().setVisibility(View.VISIBLE);
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Only main-frame failures are forwarded to the older overload, so a failing image
                // or script does not cover the page with the error overlay.
                if (webResourceRequest.isForMainFrame()) {
                    onReceivedError(webView, webResourceError.getErrorCode(), webResourceError.getDescription().toString(), webResourceRequest.getUrl().toString());
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Keeps the finished page's title for the error and load-time analytics messages.
                title = webView.getTitle();
            }


        });

        final WebSettings websetting = mWebView.getSettings();
        websetting.setBuiltInZoomControls(true);// 设置显示缩放工具 支持缩放
        websetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images are held back until progress reaches 100 below, so the page's main
        // content loads first.
        websetting.setBlockNetworkImage(true);
        // A fixed marker is appended to the existing user agent, which lets pages tell they are
        // running inside this app.
        websetting.setUserAgent(mWebView.getSettings().getUserAgentString() + " syvanix_smartcity_huhehotApp");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);

            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                // At 100 percent the elapsed time since comeTime is sent as an analytics event,
                // and network images are unblocked.
                if (newProgress == 100) {
                    endTime = System.currentTimeMillis();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("data", "标题：" + title + "===加载时间:" + (endTime - comeTime) + "===url:" + href);
                    MobclickAgent.onEvent(getActivity(), UMengEvent.h5_app_load_time, map);
                    websetting.setBlockNetworkImage(false);
                }
            }
        });

        // Every download started by the page shows the progress dialog and is handed to downFile
        // with its URL; the other callback arguments are ignored.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                downFile(url);
            }
        });
    }

    private void downFile(String url) {
        FileDownloadRequestEntity fileDownloadRequestEntity = new FileDownloadRequestEntity();
        fileDownloadRequestEntity.setUrl(url);
        String[] s = url.split("[?#]")[0].split("/");
        // Files go to a fixed folder under the root of external storage.
        fileDownloadRequestEntity.setDestDir(Environment.getExternalStorageDirectory() + File.separator + "com.syvanix.smartcity_peotrusdata");
        fileDownloadRequestEntity.setFileName(s[s.length - 1]);
        // This observer only logs success, failure and progress; the dialog and the user-facing
        // result are handled by the Observer passed to subscribe below.
        FileDownLoadObserver fileDownLoadObserver = new FileDownLoadObserver() {
            @Override
            public void onDownLoadSuccess(Object model) {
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
        FileDownLoadUseCase fileDownLoadUseCase = new FileDownLoadUseCase(new SetRepositoyImp(), fileDownLoadObserver);
        fileDownLoadUseCase.subscribe(new Observer<File>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog is dismissed and a toast is shown only when the fragment
                // is still attached, since getActivity returns null otherwise.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                KLog.d("========error:" + e);
                if (getActivity() != null) {
                    CustomToast.showToast(getActivity(), "文件下载失败");
                }
            }

            @Override
            public void onNext(File file) {
                // The downloaded File is shown in FileReadDialog through openFileX5 once the
                // dialog is dismissed.
                KLog.d("========file:" + file + "===" + file.getPath());
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                openFileX5(getActivity(), file);
            }
        }, fileDownloadRequestEntity);
    }

    private void openFileX5(Context context, File file) {
        FileReadDialog fileReadDialog = new FileReadDialog(context, file);
        fileReadDialog.show();
    }

    private void openFile(Context context, File fileFor) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.syvanix.smartcity_peotrusdata.shareprovider", fileFor);
        } else {
            uri = Uri.fromFile(fileFor);
        }

        String fileName = uri.toString();
        // MIME type is derived from the URI's extension, for example "report.pdf" gives "pdf" and
        // then "application/pdf"; an unknown extension gives a null type.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        String typeForName = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        // Grants the receiving app read access to the content URI for this intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(uri, typeForName);
        startActivity(intent);
    }

    @Override
    protected void fetchData() {

    }

    @Override
    public void refreshUI(boolean hasMore, List<InfoListResponseEntity.RowsBean> news) {
        // Page 1 replaces the held list and scrolls to the top; later pages are appended to the
        // adapter and stop the load-more indicator instead of the refresh one.
        if (mPage == 1) {
            refreshView.finishRefresh();
            newsModelList = news;
            newsAdapter.setNewData(newsModelList);
            recyclerView.scrollToPosition(0);
        } else {
            refreshView.finishLoadMore();
            newsAdapter.addData(news);
        }

        // hasMore false tells the refresh layout to stop offering load-more until the next refresh
        // resets it.
        refreshView.setNoMoreData(!hasMore);
        // The empty view is switched to its normal empty state when the held list is null or has
        // no rows, for example after a first page with zero items.
        if (newsModelList == null || newsModelList.size() == 0) {
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_NORMAL, null);
        }
    }

    @Override
    public void requestError() {
        // The same mPage test as refreshUI decides which indicator to stop.
        if (mPage == 1) {
            refreshView.finishRefresh();
        } else {
            refreshView.finishLoadMore();
        }
        // When nothing is held, the adapter is reset to no data and the empty placeholder is
        // shown; already loaded rows stay untouched otherwise.
        if (newsModelList == null || newsModelList.size() == 0) {
            newsModelList = null;
            newsAdapter.setNewData(newsModelList);
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_EMPTY_NORMAL, null);
        }
    }

    @Override
    public void netError() {
        if (mPage == 1) {
            refreshView.finishRefresh();
        } else {
            refreshView.finishLoadMore();
        }
        // Without data, a retry placeholder is shown whose click restarts the refresh from page 1;
        // with data already on screen only a toast is shown.
        if (newsModelList == null || newsModelList.size() == 0) {
            newsModelList = null;
            newsAdapter.setNewData(newsModelList);
            mEmptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshView.autoRefresh();
                }
            });
        } else {
            CustomToast.showToast(getActivity(), R.string.network_error);
        }
    }

    @Override
    public void onFinishLoading() {
        // Both indicators are stopped because this callback does not know whether a refresh or a
        // load-more was running.
        refreshView.finishRefresh();
        refreshView.finishLoadMore();
        // Called by the presenter on every failed request: a failed load-more gives its page back.
        if (mPage > 1) {
            mPage--;
        }
    }

    /**
     * Reuses list entries by index and only creates a fragment when the index is beyond the list:
     * with two entries, position 1 returns list.get(1) and position 2 creates one and appends it
     * at index 2. A larger position such as 5 still appends at index 2. Either way the arguments
     * are replaced with the new classCode and href.
     */
    public static ManZixunItemFragment newInstance(int position, ArrayList<ManZixunItemFragment> list, String classCode, String href) {
        Bundle bundle = new Bundle();
        bundle.putString("classCode", classCode);
        bundle.putString("href", href);
        ManZixunItemFragment fragment;
        if (position >= list.size()) {
            fragment = new ManZixunItemFragment();
            list.add(fragment);
        } else {
            fragment = list.get(position);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void dealClickAction(View view) {

    }

}

/*
 * Shows a web page whose address arrives in the "appUrl" extra, with a horizontal progress bar and
 * a network-error overlay. initializeViewsAndData sets up the toolbar and calls initUI. initUI
 * loads the url, adds the hidden error view, then installs a WebViewClient and a WebChromeClient.
 * The client shows the overlay on host-lookup, connect or timeout errors and puts the page title
 * in the toolbar when loading finishes; the overlay's retry hides it and reloads. The
 * IH5ContainerView callbacks are empty, and this class never calls the presenter.
 */
package com.ralvelor.smartcity.bridge;

import android.annotation.TargetApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ralvelor.platform.base_component.utils.AppDebugUtils;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyTencentResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.FaceRecognizedResponseEntity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.utils.EmptyViewUtils;

@Route(path = "/ui/url_h5container")
public class H5UrlContainerActivity extends BaseMvpActivity<IH5ContainerView, H5ContainerPresenter>implements IH5ContainerView {

    //h5地址
    @Autowired(name = "appUrl")
    String appUrl;
    private String title;
    @Autowired(name = "type")
    int type;
    private EmptyViewUtils emptyViewUtils;
    @BindView(R.id.webview)
    DWebView mWebView;
    @BindView(R.id.content)
    RelativeLayout content;
    private ProgressBar mProgressBar;

    /**
     * comeTime is set to the time views and data are initialised.
     */
    private Long comeTime,endTime;

    @Override
    public H5ContainerPresenter createPrenter() {
        return new H5ContainerPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_h5_url_container;
    }

    @Override
    protected void initializeViewsAndData() {
        comeTime = System.currentTimeMillis();
        provideNormalToobar();
        // Every recognised type starts with an empty title; onPageFinished later replaces it with
        // the page's own title.
        if (type == 1){
            setTitle("");
        }else if (type == 2){
            setTitle("");
        }else if (type == 3){
            setTitle("");
        }

        getToolbarHelper().enableBack(this);
        initUI();

    }

    private void initUI() {
        mWebView.loadUrl(appUrl);
        initNetError();
        initWebView();
    }
    private void initNetError() {
        // The error view is created once and added over the content at full size. It stays hidden
        // until onReceivedError makes it visible.
        emptyViewUtils = new EmptyViewUtils(this, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        emptyViewUtils.showView(EmptyViewUtils.TYPE_NETERROR, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                emptyViewUtils.getEmptyView().setVisibility(View.GONE);
                // Retry hides the overlay, wakes the WebView and reloads the current page.
                mWebView.onResume();//使WebView从休眠中唤醒的一个方法
                mWebView.reload();
            }
        });
        emptyViewUtils.getEmptyView().setBackgroundColor(getResources().getColor(R.color.white));
        content.addView(emptyViewUtils.getEmptyView(), layoutParams);
        emptyViewUtils.getEmptyView().setVisibility(View.GONE);
    }
    private void initWebView() {
        // Remote debugging of web content follows the app's debug flag.
        DWebView.setWebContentsDebuggingEnabled(AppDebugUtils.isDbug());
        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only these three codes show the overlay. Other failures, such as an SSL error,
                // leave the page as it is.
                if (emptyViewUtils.getEmptyView() != null) {
                    //有网络链接,但加载失败
                    if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
                        emptyViewUtils.getEmptyView().setVisibility(View.VISIBLE);
                    }

                }
            }
            @TargetApi(23)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Main-frame failures are forwarded to the older overload so both callbacks share
                // one rule. Failures of sub-resources such as images are ignored.
                if (webResourceRequest.isForMainFrame()) {
                    onReceivedError(webView,webResourceError.getErrorCode(),webResourceError.getDescription().toString(),webResourceRequest.getUrl().toString());
                }
            }
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page's own title replaces the toolbar title once loading completes.
                title = view.getTitle();
                setTitle(title);
            }

        });
        mWebView.getSettings().setBuiltInZoomControls(true);
        initProgress();
    }


    private void initProgress() {
        //进度提示条
        mProgressBar = new ProgressBar(this,null,android.R.attr.progressBarStyleHorizontal);
        // The bar spans the full width, is 10 pixels tall and sits inside the WebView itself.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10);
        mProgressBar.setLayoutParams(layoutParam);
        mProgressBar.setProgress(0);
        mWebView.addView(mProgressBar);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String receivedTitle) {
                super.onReceivedTitle(webView, receivedTitle);
            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides. Any lower value shows the bar again if it was hidden and
                // sets the progress; for example, 40 fills 40 of the default maximum of 100.
                if(newProgress == 100){
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                }else{
                    if(mProgressBar.getVisibility() == View.GONE){//开始加载网页时显示进度条
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
            }
        });
    }

    @Override
    protected void dealClickAction(View v) {

    }

    /**
     * The presenter callbacks are left empty because this screen starts no presenter requests.
     */
    @Override
    public void onGetSocailSuccess(FaceRecognizedResponseEntity entity) {

    }

    @Override
    public void onGetFaceSuccess(FaceCertifyTencentResponseEntity entity) {

    }

    @Override
    public void dismissLoading() {

    }
}

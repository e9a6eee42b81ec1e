/*
 * Shows a consent screen for an app, placed in the middle of a routed navigation that waits on the
 * static callback and postcard held by AuthorizationInterceptorImpl. onCreate fills the views from
 * intent extras and then asks the server whether the app already has an authorization record. If
 * it has none, the form is made visible. Otherwise the route continues at once and the screen
 * closes. Agreeing saves a record and continues the route. Refusing, going back or any request
 * error interrupts the route. finish() clears the shared callback and postcard and plays the close
 * animations read from the theme.
 */
package com.ralvelor.smartcity.features.authorization;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppAuthorizationRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppAuthorizationResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.set.AppIsAuthRecordUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.AppSaveAuthRecordUseCase;
import com.ralvelor.platform.uiframework.base.activity.SuperBaseActivity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.interceptor.AuthorizationInterceptorImpl;
import com.ralvelor.smartcity.utils.StatusBarUtil;

/**
 * Registered with ARouter under this path so it can be opened by path.
 */
@Route(path = "/ui/authorization")
public class AuthorizationActivity extends SuperBaseActivity {

    private RoundTextView rtv_agree;
    private RoundTextView rtv_no;
    private LinearLayout toolbar_back;
    private TextView toolbar_title;
    private ImageView iv_from_app;
    private TextView tv_title;
    private TextView tv_desc;
    private TextView tv_shouquan;
    private RelativeLayout content;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization);

        // Reads the theme's window animation style; 0 is the fallback when the attribute is
        // absent, and the TypedArray is recycled once the id is read.
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = a.getResourceId(0, 0);
        a.recycle();

        // Looks up the close animations inside that style. finish() passes them to
        // overridePendingTransition, and each falls back to 0 if the style does not define it.
        a = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[]{
                android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        activityCloseEnterAnimation = a.getResourceId(0, 0);
        activityCloseExitAnimation = a.getResourceId(1, 0);
        a.recycle();

        content=findViewById(R.id.fl_content);

        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_back = findViewById(R.id.toolbar_back);
        rtv_agree = findViewById(R.id.rtv_agree);
        rtv_no = findViewById(R.id.rtv_no);
        iv_from_app = findViewById(R.id.iv_from_app);
        tv_title = findViewById(R.id.tv_title);
        tv_desc = findViewById(R.id.tv_desc);
        tv_shouquan = findViewById(R.id.tv_shouquan);
        // The intent must carry extras, since getExtras() returns null otherwise and this line
        // throws; missing keys just give null strings.
        String appProvider = getIntent().getExtras().getString("appProvider");
        String appId = getIntent().getExtras().getString("appId");
        String appProviderImg = getIntent().getExtras().getString("appProviderImg");
        String authDetail = getIntent().getExtras().getString("authDetail");
        String authDepart = getIntent().getExtras().getString("authDepart");
        // The placeholder image is shown until the provider image loads, or instead of it if
        // loading fails.
        Glide.with(this).load(appProviderImg).apply(new RequestOptions().placeholder(R.mipmap.ic_app_default)).into(iv_from_app);
        tv_desc.setText(authDetail);
        // The title is only built when a provider name is given, and then authDepart must be
        // non-null because its length is used for the second span.
        if (!TextUtils.isEmpty(appProvider)){
            toolbar_title.setText(appProvider);
            String title=  "该服务由" + appProvider + "提供，您同意后，" + authDepart + "将获取您如下权限：";
            SpannableString spanTitle =new SpannableString(title);
            // bold the provider name and the department name
            spanTitle.setSpan(new StyleSpan(Typeface.BOLD), 4, appProvider.length()+4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The department starts after the 4-char prefix, the provider and the 8-char middle
            // phrase. For a 3-char provider the first span is [4,7) and the department starts at
            // index 15.
            spanTitle.setSpan(new StyleSpan(Typeface.BOLD), 4+appProvider.length()+8, 4+appProvider.length()+8+authDepart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(spanTitle);
        }

        // The lead-in phrase is 6 chars, so the clickable span from index 6 to the end covers
        // exactly the bracketed agreement title.
        String sheouquan = "授权表示同意" + "《授权协议》";
        SpannableString spanStr = new SpannableString(sheouquan);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens the agreement page in the in-app web view, with "授权协议" as its title.
                new H5SkipInterceptor(AuthorizationActivity.this).interceptor("http://app.example/smartCity/H5/govAppAccessH5/index.html?ename=cbxxcx/#/agreement","授权协议");
                try {
                    // Records the click with the analytics probe; any Throwable from it is
                    // swallowed so the click itself is unaffected.
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn without an underline and in the accent colour instead of the
                // default link style.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        }, 6, sheouquan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_shouquan.setText(spanStr);
        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight hides the press highlight.
        tv_shouquan.setMovementMethod(LinkMovementMethod.getInstance());
        tv_shouquan.setHighlightColor(getResources().getColor(R.color.transparent));

        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back button and the refuse button both act like back: the route is
                // interrupted and the screen closes.
                onBackPressed();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });

        rtv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });

        rtv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Agreeing saves an authorization record for this appId; the response body is not
                // inspected.
                AppAuthorizationRequestEntity appAuthorizationRequestEntity = new AppAuthorizationRequestEntity();
                appAuthorizationRequestEntity.setAppId(appId);
                final AppSaveAuthRecordUseCase appSaveAuthRecordUseCase = new AppSaveAuthRecordUseCase(new SetRepositoyImp());
                appSaveAuthRecordUseCase.subscribe(new BaseObserver<BaseResponse<AppAuthorizationResponseEntiy>>() {
                    @Override
                    public void onNext(BaseResponse<AppAuthorizationResponseEntiy> responseResolve) {
                        if (AuthorizationInterceptorImpl.mInterceptorCallback != null)
                            if (AuthorizationInterceptorImpl.mInterceptorCallback != null) {
                                // onContinue must run before finish(), because finish() nulls the
                                // callback and postcard it uses.
                                AuthorizationInterceptorImpl.mInterceptorCallback.onContinue(AuthorizationInterceptorImpl.mPostcard);
                                finish();
                            }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a failed save the route is interrupted, as if the user had refused.
                        onBackPressed();
                    }
                }, appAuthorizationRequestEntity);
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                } catch (Throwable e) {}
            }
        });

        // skip the page if the app is already authorized, otherwise show the consent form
        AppAuthorizationRequestEntity appAuthorizationRequestEntity = new AppAuthorizationRequestEntity();
        appAuthorizationRequestEntity.setAppId(appId);
        final AppIsAuthRecordUseCase appIsAuthRecordUseCase = new AppIsAuthRecordUseCase(new SetRepositoyImp());
        appIsAuthRecordUseCase.subscribe(new BaseObserver<BaseResponse<AppAuthorizationResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<AppAuthorizationResponseEntiy> authorizationIsResponseEntityBaseResponse) {
                // A record of 0 means no authorization yet, so the consent form is shown and the
                // status bar is recoloured to match it. Any other value skips the form and
                // continues the route.
                if (authorizationIsResponseEntityBaseResponse.getResult().getRecord() == 0) {
                    StatusBarUtil.setStatusBarColor(AuthorizationActivity.this, Color.parseColor("#f0f1f2"));
                    content.setVisibility(View.VISIBLE);
                } else {
                    if (AuthorizationInterceptorImpl.mInterceptorCallback != null)
                        if (AuthorizationInterceptorImpl.mInterceptorCallback != null) {
                            AuthorizationInterceptorImpl.mInterceptorCallback.onContinue(AuthorizationInterceptorImpl.mPostcard);
                            finish();
                        }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // If the check fails, the route is interrupted and the screen closes without
                // showing the form.
                onBackPressed();
            }
        }, appAuthorizationRequestEntity);
    }

    /**
     * Close animation resource ids taken from the theme in onCreate; 0 when the theme does not
     * define them.
     */
    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;

    @Override
    public void onBackPressed() {
        if (AuthorizationInterceptorImpl.mInterceptorCallback != null) {
            AuthorizationInterceptorImpl.mInterceptorCallback.onInterrupt(null);
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        if (AuthorizationInterceptorImpl.mInterceptorCallback != null){
            AuthorizationInterceptorImpl.mInterceptorCallback = null;
        }
        if (AuthorizationInterceptorImpl.mPostcard != null){
            AuthorizationInterceptorImpl.mPostcard = null;
        }
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }
}

/*
 * Shows the login-choice screen and routes each tap to one way of signing in: a one-key login
 * helper, password, code and register pages opened for a result, ShareSDK platform authorization,
 * an Alipay helper, or an external app launched by a custom-scheme URI. Each token, third-party id
 * or ticket obtained is handed to the LoginPresenter together with the shared progress dialog, and
 * the presenter reports back through the ILoginView callbacks on this class. The dialog, the
 * one-key helper and the broadcast receiver are all created in initializeViewsAndData, so the
 * click handler and the receiver depend on that having run first. The receiver accepts a ticket
 * for a further presenter login and is unregistered in onDestroy.
 */
package com.ralvelor.smartcity.features.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AnalySysEvent;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.login.presenter.LoginPresenter;
import com.ralvelor.smartcity.features.login.view.ILoginView;
import com.ralvelor.smartcity.view.CustomToast;
import com.syvanix.lib_three_way_login.AliPayLoginUtil;
import com.syvanix.lib_three_way_login.OneKeyLoginUtil;

import java.util.HashMap;

/**
 * 登录方式选择页面
 */
public class LoginSelectActivity extends BaseMvpActivity<ILoginView, LoginPresenter> implements ILoginView{
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.tv_native_login)
    RoundTextView tv_native_login;
    @BindView(R.id.tv_pass_login)
    RoundTextView tv_pass_login;
    @BindView(R.id.tv_code_login)
    RoundTextView tv_code_login;

    @BindView(R.id.iv_qq)
    ImageView iv_qq;

    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;

    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;


    @BindView(R.id.iv_jszhengwu)
    ImageView iv_jszhengwu;

    @BindView(R.id.tv_bottom)
    TextView tv_bottom;

    /**
     * Created and initialized in initializeViewsAndData; used only by the one-key login button.
     */
    private OneKeyLoginUtil mOneKeyLoginUtil;

    /**
     * Progress dialog shared by every login path: third-party callbacks show it, and the same
     * instance is passed to each presenter call.
     */
    private SweetAlertDialog loadingDialog;


    /**
     * Registered in initializeViewsAndData and unregistered in onDestroy; the two calls must stay
     * paired, since Android throws when unregistering a receiver that was never registered.
     */
    private MyBroadcastReceiver mReceiver;

    /**
     * Custom-scheme URI launched by the iv_jszhengwu button; its query passes a package name value
     * and an icon address to the receiving app.
     */
    private String mUri = "jsscheme://jszwfw/authorized?packageName=智慧城市&imageIcon=http://app.cityportal.example/city_app_logo/logo.png";

    @Override
    public LoginPresenter createPrenter() {
        return new LoginPresenter();
    }

    @Override
    protected void beforeOnCreate() {
        //防止录屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.beforeOnCreate();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_login_select;
    }

    @Override
    protected void initializeViewsAndData() {
        // Records the page path and title used for analytics; the same path is repeated in each
        // button-click event below.
        setAnalySysEventUrl("/ui/login");
        setAnalySysEventTitle("登录");
        // The dialog must exist before listeners are attached, because every login callback below
        // shows or dismisses this same instance.
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        initUI();

        setSomeOnClickListeners(tvRegister,
                tv_native_login,
                fl_back,
                tv_pass_login,
                tv_code_login,
                iv_qq,
                iv_alipay,
                iv_wechat,
                iv_jszhengwu);

        // sdkInit is called here so the helper is ready before the one-key button can be tapped.
        mOneKeyLoginUtil = new OneKeyLoginUtil(this);
        mOneKeyLoginUtil.sdkInit();

        // The filter matches only the custom action below; the receiver stays registered for the
        // whole life of the activity, not just while it is visible.
        mReceiver = new MyBroadcastReceiver();
        IntentFilter filter=new IntentFilter();
        filter.addAction("jsscheme.jszwfw.authorized");
        registerReceiver(mReceiver, filter);

    }



    /**
     * Handles the authorization broadcast: a non-empty "ticket" extra starts doJSGovermentLogin
     * with the shared dialog, while a missing or empty one only shows a failure toast, since
     * TextUtils.isEmpty is true for both null and "".
     */
    private class MyBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String ticket = intent.getStringExtra("ticket");
            if (!TextUtils.isEmpty(ticket)){
                getPresenter().doJSGovermentLogin(LoginSelectActivity.this, loadingDialog, ticket);
            }else {
                CustomToast.showToast(LoginSelectActivity.this, "登录失败");
            }
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initializeViewsAndData so it no longer delivers
        // to this activity after destruction.
        unregisterReceiver(mReceiver);
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor view yet, so the keyboard is only
        // hidden once one exists.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void dealClickAction(View v) {
        // Dispatches on view id; any id without a case falls through to default and does nothing.
        switch (v.getId()) {
            case R.id.tv_native_login:

                // Passes the user-agreement and privacy-agreement pages to the one-key helper; on
                // success its token goes to doOneceLogin with the shared dialog, and the click
                // event below is logged whatever the outcome.
                mOneKeyLoginUtil.doLogin("http://app.cityportal.example/smartCity/H5/userAgreement/index.html#/user-agreement",
                        "http://app.cityportal.example/smartCity/H5/userAgreement/index.html#/privacy-agreement",
                        new OneKeyLoginUtil.OneKeyLoginResult() {
                    @Override
                    public void loginSuccess(String token) {
                        getPresenter().doOneceLogin(LoginSelectActivity.this, token, loadingDialog);
                    }
                });

                new AnalySysEvent(this).doBtnClick("/ui/login", "登录页", "一键登录", "登录页-一键登录");

                break;

            case R.id.tv_pass_login://密码登录

                // Request code 111 lets onActivityResult recognise results from this page; the
                // code and register cases use the same code.
                ARouter.getInstance().build("/ui/login_pass").navigation(this, 111);

                new AnalySysEvent(this).doBtnClick("/ui/login", "登录页", "密码登录", "登录页-密码登录");
                break;

            case R.id.tv_code_login://验证码登录

                ARouter.getInstance().build("/ui/login_code").navigation(this, 111);
                new AnalySysEvent(this).doBtnClick("/ui/login", "登录页", "验证码登录", "登录页-验证码登录");

                break;

            case R.id.tv_register://注册
                ARouter.getInstance().build("/ui/register").navigation(this, 111);
                new AnalySysEvent(this).doBtnClick("/ui/login", "登录页", "注册", "登录页-注册");

                break;

            case R.id.fl_back://返回
                onBackPressed();
                break;

            case R.id.iv_qq://QQ
                // Any existing authorization is removed first, so each tap asks the user to
                // authorize again instead of reusing a stored account.
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                ShareSDK.setActivity(this);
                if (qq.isAuthValid()) {
                    qq.removeAccount(true);
                }
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                        // Only the user-info action carries the profile this login needs; other
                        // completed actions are ignored. The dialog is shown via the UI thread,
                        // then the PlatformDb id, name and icon are sent with the login type "qq".
                        if (action == Platform.ACTION_USER_INFOR) {
                            LoginSelectActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingDialog != null) {
                                        loadingDialog.show();
                                    }
                                }
                            });

                            PlatformDb db = platform.getDb();
                            getPresenter().doThirdLogin(LoginSelectActivity.this,
                                    loadingDialog,
                                    "qq",
                                    db.getUserId(),
                                    db.getUserName(),
                                    db.getUserIcon());

                        }
                    }

                    @Override
                    public void onError(Platform platform, int action, Throwable throwable) {
                        LoginSelectActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                // Shows the platform's raw error message; unlike the Wechat branch
                                // there is no special case.
                                CustomToast.showToast(LoginSelectActivity.this, throwable.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        dismissLoadingOnUiThread();
                    }
                });

                // Starts authorization and the user-info request; the listener above must be set
                // before this call so the results reach it.
                qq.showUser(null);


                break;

            case R.id.iv_wechat://微信

                // Same flow as the QQ branch, with login type "wx" and a special case for one
                // error text.
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                ShareSDK.setActivity(this);
                if (wechat.isAuthValid()) {
                    wechat.removeAccount(true);
                }
                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                        if (action == Platform.ACTION_USER_INFOR) {
                            LoginSelectActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingDialog != null) {
                                        loadingDialog.show();
                                    }
                                }
                            });


                            PlatformDb db = platform.getDb();
                            getPresenter().doThirdLogin(LoginSelectActivity.this,
                                    loadingDialog,
                                    "wx",
                                    db.getUserId(),
                                    db.getUserName(),
                                    db.getUserIcon());

                        }

                    }

                    @Override
                    public void onError(Platform platform, int action, Throwable throwable) {
                        LoginSelectActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                // An error whose message is exactly {"errCode":-4} gets a fixed
                                // authorization-failed toast; any other message is shown as is.
                                if ("{\"errCode\":-4}".equals(throwable.getMessage())) {
                                    CustomToast.showToast(LoginSelectActivity.this, "授权失败");
                                } else {
                                    CustomToast.showToast(LoginSelectActivity.this, throwable.getMessage());
                                }
                            }
                        });

                    }

                    @Override
                    public void onCancel(Platform platform, int action) {
                        dismissLoadingOnUiThread();
                    }
                });

                wechat.showUser(null);


                break;

            case R.id.iv_alipay://支付宝

                // The helper returns only an auth code, which is passed in the user-id position
                // with type "zfb"; name and icon are null because no profile is fetched here.
                new AliPayLoginUtil().openAuthScheme(this, new AliPayLoginUtil.AliPayLoginResult() {
                    @Override
                    public void loginSuccess(String authCode) {
                        LoginSelectActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null) {
                                    loadingDialog.show();
                                }
                            }
                        });
                        getPresenter().doThirdLogin(LoginSelectActivity.this, loadingDialog, "zfb", authCode, null, null);
                    }
                });
                break;

            case R.id.iv_jszhengwu://江苏政务

                try {
                    // An implicit intent carrying only the custom-scheme data;
                    // FLAG_ACTIVITY_NEW_TASK starts the target in its own task. If no installed
                    // app handles the scheme, startActivity throws and the catch asks the user to
                    // install the app.
                    Intent mIntent = new Intent();
                    mIntent.setData(Uri.parse(mUri));
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mIntent);
                } catch (Exception e) {
                    CustomToast.showToast(LoginSelectActivity.this, "请先安装江苏政务服务APP");
                }

                break;

            default:
                break;
        }

    }

    /**
     * Closes the loading dialog from a platform callback, which may arrive off the UI thread.
     */
    private void dismissLoadingOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }


    @Override
    public void onLoginError(String message) {
        CustomToast.showToast(this, message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code used when opening the password, code and register pages. When
        // one of them returns result code 112, this selection page closes as well; any other
        // result leaves it open.
        if (requestCode == 111 && resultCode == 112) {
            this.finish();
        }
    }

    @Override
    public void onNetError() {
        CustomToast.showToast(this, getResources().getString(R.string.unknow_error));
    }

    @Override
    public void onFailed(String message) {
        CustomToast.showToast(this, message);
    }

    @Override
    public void onGetSmsSuccess() {
        CustomToast.showToast(this, getResources().getString(R.string.sms_push));
    }

    @Override
    public void onLoginSuccess() {
        //延迟100ms关闭当前页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();

            }
        }, 100);
    }

    @Override
    public void onLoginNewDevice() {

    }

    @Override
    public void onNeedLogin() {

    }

    private void initUI() {

    }


}

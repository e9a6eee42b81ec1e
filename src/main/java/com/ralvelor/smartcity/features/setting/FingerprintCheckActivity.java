/*
 * Confirms the user's identity by fingerprint, password or gesture before a held route may
 * proceed. The route lives in the static PassInterceptorImpl.mInterceptorCallback and mPostcard.
 * Each fingerprint or password success continues that route with the postcard and sets
 * AppApplication.isCheckPass. It then adds result 40001 with "isCheck" true when type is "4", and
 * clears both statics and finishes through clenPassInterceptor. Back paths instead interrupt the
 * callback and drop it, the fingerprint dialog opens as soon as the screen is set up, and the
 * gesture route returns through onActivityResult.
 */
package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.socks.library.KLog;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.uiframework.helpers.ActivityManager;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.FingerprintPresenter;
import com.ralvelor.smartcity.features.setting.view.IFingerprintView;
import com.ralvelor.smartcity.interceptor.PassInterceptorImpl;
import com.ralvelor.smartcity.view.ChangeCheckDialog;
import com.ralvelor.smartcity.view.CheckPasswordDialog;
import com.ralvelor.smartcity.view.FingerprintDialog;

@Route(path = "/ui/check_fringerprint")
public class FingerprintCheckActivity extends BaseMvpActivity<IFingerprintView,FingerprintPresenter> implements IFingerprintView {

    @BindView(R.id.ll_finger)
    LinearLayout ll_finger;
    @BindView(R.id.tv_more)
    TextView tv_more;

    /**
     * Taken from the Intent extra "type"; the values "4" and "5" change behaviour here, and null
     * is handled like any other value because the checks call equals on the literal.
     */
    @Autowired(name = "type")
    String type;
    @Override
    public FingerprintPresenter createPrenter() {
        return new FingerprintPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("指纹解锁");
        // Toolbar back first interrupts the route held by PassInterceptorImpl and clears it, then
        // goes through onBackPressed, which clears the rest of the held state.
        getToolbarHelper().initToolbarLeftIb(R.drawable.iv_onekeylogin_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PassInterceptorImpl.mInterceptorCallback != null) {
                    PassInterceptorImpl.mInterceptorCallback.onInterrupt(null);
                    PassInterceptorImpl.mInterceptorCallback = null;
                }
                onBackPressed();
                // Click tracking is wrapped so that any failure, even an Error, is ignored and
                // cannot affect the back action that already ran.
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                } catch (Throwable e) {
                }
            }
        });

        // Shown right away, so the user is prompted without a tap; ll_finger reopens the same flow
        // if it is dismissed.
        FingerprintDialog dailog = new FingerprintDialog(FingerprintCheckActivity.this, new FingerprintDialog.IOnOpenStatus() {
            @Override
            public void openSuccess() {
                // onContinue needs both the callback and the postcard; if either was already
                // cleared, the route is not resumed, but the check still counts as passed below.
                if (PassInterceptorImpl.mInterceptorCallback != null && PassInterceptorImpl.mPostcard != null) {
                    PassInterceptorImpl.mInterceptorCallback.onContinue(PassInterceptorImpl.mPostcard);
                }
                // Set even when no route was held, so the app-level flag records the pass on every
                // success.
                AppApplication.isCheckPass = true;
                // With type "4" the caller gets result 40001 carrying isCheck=true; for other
                // types no result is set before finishing.
                if ("4".equals(type)) {
                    Intent intent = new Intent();
                    intent.putExtra("isCheck", true);
                    setResult(40001, intent);
                }
                // Runs after onContinue, so the held route is resumed before the statics are
                // nulled and the screen closes.
                clenPassInterceptor();
            }

            @Override
            public void openFailed() {
                // A failed fingerprint match falls back to the password dialog, whose confirm
                // takes the same success path; cancelling it leaves this screen open.
                CheckPasswordDialog dailog = new CheckPasswordDialog(FingerprintCheckActivity.this, new CheckPasswordDialog.IOnButtonClickListener() {
                    @Override
                    public void onSureClick() {
                        if (PassInterceptorImpl.mInterceptorCallback != null && PassInterceptorImpl.mPostcard != null) {
                            PassInterceptorImpl.mInterceptorCallback.onContinue(PassInterceptorImpl.mPostcard);
                        }
                        AppApplication.isCheckPass = true;
                        if ("4".equals(type)) {
                            Intent intent = new Intent();
                            intent.putExtra("isCheck", true);
                            setResult(40001, intent);
                        }
                        clenPassInterceptor();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                dailog.show();
            }

            // Cancelling keeps the screen open with the route still held, so the user can retry
            // via ll_finger or tv_more, or leave with back.
            @Override
            public void openCancel() {

            }
        });
        dailog.show();
        // Registers ll_finger and tv_more for the clicks handled in dealClickAction.
        setSomeOnClickListeners(ll_finger, tv_more);
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_check_fingerprint;
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.ll_finger:
                // Repeats the startup fingerprint flow for a user who dismissed or failed the
                // first dialog.
                FingerprintDialog dailog = new FingerprintDialog(FingerprintCheckActivity.this, new FingerprintDialog.IOnOpenStatus() {
                    @Override
                    public void openSuccess() {
                        if (PassInterceptorImpl.mInterceptorCallback != null && PassInterceptorImpl.mPostcard != null) {
                            PassInterceptorImpl.mInterceptorCallback.onContinue(PassInterceptorImpl.mPostcard);
                        }
                        AppApplication.isCheckPass = true;
                        if ("4".equals(type)) {
                            Intent intent = new Intent();
                            intent.putExtra("isCheck", true);
                            setResult(40001, intent);
                        }
                        clenPassInterceptor();
                    }

                    @Override
                    public void openFailed() {
                        CheckPasswordDialog dailog = new CheckPasswordDialog(FingerprintCheckActivity.this, new CheckPasswordDialog.IOnButtonClickListener() {
                            @Override
                            public void onSureClick() {
                                if (PassInterceptorImpl.mInterceptorCallback != null && PassInterceptorImpl.mPostcard != null) {
                                    PassInterceptorImpl.mInterceptorCallback.onContinue(PassInterceptorImpl.mPostcard);
                                }
                                AppApplication.isCheckPass = true;
                                if ("4".equals(type)) {
                                    Intent intent = new Intent();
                                    intent.putExtra("isCheck", true);
                                    setResult(40001, intent);
                                }
                                clenPassInterceptor();
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                        dailog.show();
                    }

                    @Override
                    public void openCancel() {

                    }
                });
                dailog.show();
                break;
            case R.id.tv_more:
                // Lets the user switch method: tv_finger does nothing, tv_pass opens the password
                // check and tv_genture opens gesture unlock.
                ChangeCheckDialog changeCheckDialog = new ChangeCheckDialog(FingerprintCheckActivity.this, 1, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_finger:
                                break;
                            case R.id.tv_pass:
                                CheckPasswordDialog dailog = new CheckPasswordDialog(FingerprintCheckActivity.this, new CheckPasswordDialog.IOnButtonClickListener() {
                                    @Override
                                    public void onSureClick() {
                                        if (PassInterceptorImpl.mInterceptorCallback != null && PassInterceptorImpl.mPostcard != null) {
                                            PassInterceptorImpl.mInterceptorCallback.onContinue(PassInterceptorImpl.mPostcard);
                                        }
                                        AppApplication.isCheckPass = true;
                                        if ("4".equals(type)) {
                                            Intent intent = new Intent();
                                            intent.putExtra("isCheck", true);
                                            setResult(40001, intent);
                                        }
                                        clenPassInterceptor();
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                });
                                dailog.show();
                                break;
                            case R.id.tv_genture:
                                // Passes the same type on and uses request code 5001, which
                                // onActivityResult maps to result 40001 before finishing.
                                ARouter.getInstance().build("/ui/gestureunlock")
                                        .withString("type", type)
                                        .navigation(FingerprintCheckActivity.this, 5001);
                                break;
                        }
                        try {
                            ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                        } catch (Throwable e) {
                        }
                    }
                });
                changeCheckDialog.show();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1002/1002 result is relayed to this screen's caller as 1002 before closing.
        if (requestCode == 1002 && resultCode == 1002) {
            setResult(1002);
            finish();
        } else if (requestCode == 5001) {
            setResult(40001, data);
            finish();
        }
    }

    /**
     * Plain back interrupts the held route before dropping it.
     */
    @Override
    public void onBackPressed() {
        if (PassInterceptorImpl.mInterceptorCallback != null) {
            PassInterceptorImpl.mInterceptorCallback.onInterrupt(null);
            PassInterceptorImpl.mInterceptorCallback = null;
        }
        if (PassInterceptorImpl.mPostcard != null) {
            PassInterceptorImpl.mPostcard = null;
        }
        // Reads "current_type" with default 0, so an unset preference never takes the exit path.
        int flow = PreferenceUtils.getInt("current_type", 0);
        // Example: current_type 1 with type "5" resets the background flag and counter, clears the
        // activity stack and ends the process. Current_type 1 with type "4", or current_type 0
        // with any type, just finishes.
        if (flow == 1 && "5".equals(type)) {
            AppApplication.getAppApplication().isRunInBackground = false;
            AppApplication.getAppApplication().mFinalCount = 0;
            ActivityManager.getInstance().clear();
            System.exit(0);
        }else{
            finish();
        }
    }

    /**
     * Drops the held route without calling onInterrupt, so it is called only after onContinue has
     * had the chance to run.
     */
    private void clenPassInterceptor() {
        KLog.d("111111111======1");
        if (PassInterceptorImpl.mInterceptorCallback != null) {
            PassInterceptorImpl.mInterceptorCallback = null;
        }
        if (PassInterceptorImpl.mPostcard != null) {
            PassInterceptorImpl.mPostcard = null;
        }
        // Finishes after clearing, so any result set by the caller just before is delivered with
        // the close.
        finish();
    }
    
}

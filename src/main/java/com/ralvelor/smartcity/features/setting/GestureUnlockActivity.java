/*
 * Gesture-pattern unlock screen whose behaviour depends on the "type" extra. Per the field
 * comment, 1 is app start, 2 is changing the gesture and 3 is turning it off; the code also
 * handles 4 and 5. A drawn pattern goes from patternListener to LockPatternUtil.checkPattern,
 * which compares it with the stored "gesture_id" value. updateStatus then counts a wrong try down
 * from five or calls loginGestureSuccess. The screen shares static state with PassInterceptorImpl,
 * a held callback and postcard: success paths continue the route, back interrupts it, and
 * clenPassInterceptor nulls both before finishing. Outcomes reach the caller as result codes 1003,
 * 1004 or 40002, or are forwarded from the fingerprint screen.
 */
package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.uiframework.helpers.ActivityManager;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.AppData;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.GestureUnlockPresenter;
import com.ralvelor.smartcity.features.setting.view.IGestureUnlockView;
import com.ralvelor.smartcity.interceptor.PassInterceptorImpl;
import com.ralvelor.smartcity.utils.GlideRoundTransform;
import com.ralvelor.smartcity.utils.LockPatternUtil;
import com.ralvelor.smartcity.view.ChangeCheckDialog;
import com.ralvelor.smartcity.view.CheckPasswordDialog;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.LockPatternView;

import java.util.List;

@Route(path = "/ui/gestureunlock")
public class GestureUnlockActivity extends BaseMvpActivity<IGestureUnlockView, GestureUnlockPresenter> {

    /**
     * Pairs the message text with its colour for each state. ERROR's string is also used as a
     * format that receives the remaining attempt count.
     */
    private enum Status {
        //默认的状态
        DEFAULT(R.string.gesture_default, R.color.grey_a5a5a5),
        //密码输入错误
        ERROR(R.string.gesture_error, R.color.red_f4333c),
        //密码输入正确
        CORRECT(R.string.gesture_correct, R.color.grey_a5a5a5);

        private Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private int strId;
        private int colorId;
    }

    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;

    @BindView(R.id.message)
    TextView messageTv;

    @BindView(R.id.iv_header)
    ImageView accountImg;

    @BindView(R.id.tv_more)
    TextView tv_more;

    /**
     * Delay in milliseconds before a wrong pattern's error display is cleared.
     */
    private static final long DELAYTIME = 600L;
    /**
     * Attempts left. It is only decremented, in updateStatus, so a wrong try counts down from 5,
     * and once it is at or below zero every further wrong try takes the exhausted branch.
     */
    private int maxCount = 5;

    //手势密码类型（1：启动APP时，2：手势密码更换时，3：手势密码关闭时）
    @Autowired(name = "type")
    String type;

    @Override
    public GestureUnlockPresenter createPrenter() {
        return new GestureUnlockPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        // FLAG_SECURE keeps the window content out of screenshots and screen recordings while the
        // pattern is drawn.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        provideNormalToobar();
        setTitle("手势解锁");
        getToolbarHelper().initToolbarLeftIb(R.drawable.iv_onekeylogin_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The held route is interrupted before onBackPressed, and the shared callback is
                // cleared so onBackPressed does not interrupt it a second time.
                if (PassInterceptorImpl.mInterceptorCallback != null){
                    PassInterceptorImpl.mInterceptorCallback.onInterrupt(null);
                    PassInterceptorImpl.mInterceptorCallback = null;
                }
                onBackPressed();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });
        // Only the app-start style types 1, 4 and 5 offer the "more" option, which leads to
        // password or fingerprint verification instead of the pattern.
        if ("1".equals(type) || "4".equals(type) || "5".equals(type)) {
            tv_more.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
        }
        // The avatar is loaded only when user info exists and has a non-empty head image URL;
        // otherwise the layout's own image stays. The placeholder reuses the drawable currently
        // shown, and the error image appears if loading fails.
        if (PersonInfoUtil.getUserInfo() != null && !TextUtils.isEmpty(PersonInfoUtil.getUserInfo().getHeadImg())) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(accountImg.getDrawable()) // 加载中显示的图片
                    .transform(new GlideRoundTransform(this, 180))
                    .error(R.mipmap.ic_unlogin);  // 加载失败显示的图片
            Glide.with(this).load(PersonInfoUtil.getUserInfo().getHeadImg()).apply(requestOptions).into(accountImg);
        }
        lockPatternView.setOnPatternListener(patternListener);
        updateStatus(Status.DEFAULT);
        setSomeOnClickListeners(tv_more);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fingerprint screen's result code and data are passed unchanged to this screen's
        // caller before finishing, so the caller sees the fingerprint outcome as if this screen
        // produced it.
        if (requestCode == 5002) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_gesture_unlock;
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                // tv_pass opens a login-password check, and tv_finger opens the fingerprint screen
                // with the same type under request 5002. onActivityResult handles the reply from
                // the fingerprint screen.
                ChangeCheckDialog mChangeCheckDialog = new ChangeCheckDialog(this, 2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_pass:
                                CheckPasswordDialog mPasswordDialog = new CheckPasswordDialog(GestureUnlockActivity.this, new CheckPasswordDialog.IOnButtonClickListener() {
                                    @Override
                                    public void onSureClick() {
                                        // A confirmed password is treated like a correct pattern.
                                        // The held route continues only if both statics are set,
                                        // the app-wide isCheckPass flag is raised, and type 4 also
                                        // gets result 40002 with isCheck true. The statics are
                                        // then cleared and the screen finishes.
                                        if (PassInterceptorImpl.mInterceptorCallback != null && PassInterceptorImpl.mPostcard != null) {
                                            PassInterceptorImpl.mInterceptorCallback.onContinue(PassInterceptorImpl.mPostcard);
                                        }
                                        AppApplication.isCheckPass = true;
                                        if ("4".equals(type)) {
                                            Intent intent = new Intent();
                                            intent.putExtra("isCheck", true);
                                            setResult(40002, intent);
                                        }
                                        clenPassInterceptor();
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                });
                                mPasswordDialog.show();
                                break;
                            case R.id.tv_finger:
                                ARouter.getInstance().build("/ui/check_fringerprint")
                                        .withString("type", type)
                                        .navigation(GestureUnlockActivity.this, 5002);
                                break;
                        }
                        // Click tracking is wrapped so that any Throwable it raises cannot disturb
                        // the click handling above.
                        try {
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        } catch (Throwable e) {}
                    }
                });
                mChangeCheckDialog.show();
                break;
        }
    }


    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

        @Override
        public void onPatternStart() {
            // Cancels the delayed clear left by a previous wrong pattern, so it cannot wipe the
            // pattern the user is drawing now.
            lockPatternView.removePostClearPatternRunnable();
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            // A null pattern is ignored and does not use up an attempt.
            if (pattern != null) {
                if (LockPatternUtil.checkPattern(pattern, AppData.getFingerPassword("gesture_id"))) {
                    updateStatus(Status.CORRECT);
                } else {
                    updateStatus(Status.ERROR);
                }
            }
        }
    };

    /**
     * 更新状态
     *
     * @param status
     */
    private void updateStatus(Status status) {
        messageTv.setTextColor(getResources().getColor(status.colorId));
        switch (status) {
            case DEFAULT:
                messageTv.setText(status.strId);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                // Worked example: with 5 left, the first wrong pattern leaves 4, and the message
                // is formatted with 4. The fifth wrong pattern brings the count to 0, and the
                // exhausted branch for the current type runs.
                maxCount = maxCount - 1;
                if (maxCount <= 0) {
                    // For a change request (type 2), code 1003 is returned with no data.
                    // GestureActivity answers it with a password check before reopening setup.
                    if ("2".equals(type)) {//手势密码修改
                        setResult(1003);
                        finish();
                    } else if ("3".equals(type)) {//手势密码关闭
                        // For turning the lock off (type 3), 1004 is returned with isCheck false.
                        // This is the same code as the success path, with a different extra.
                        Intent intent = new Intent();
                        intent.putExtra("isCheck", false);
                        setResult(1004, intent);
                        finish();
                    } else if ("1".equals(type) || "4".equals(type) || "5".equals(type)) {//APP启动时
                        // Types 1, 4 and 5 stay open and ask for the login password instead.
                        // Confirming continues the held route and finishes. Cancelling keeps the
                        // screen, and because the count stays at or below zero, the next wrong
                        // pattern shows this dialog again.
                        CheckPasswordDialog mPasswordDialog = new CheckPasswordDialog(this, new CheckPasswordDialog.IOnButtonClickListener() {
                            @Override
                            public void onSureClick() {
                                if (PassInterceptorImpl.mInterceptorCallback != null && PassInterceptorImpl.mPostcard != null) {
                                    PassInterceptorImpl.mInterceptorCallback.onContinue(PassInterceptorImpl.mPostcard);
                                }
                                AppApplication.isCheckPass = true;
                                clenPassInterceptor();
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                        mPasswordDialog.show();
                    }

                } else {
                    // Inserts the remaining count into the error text, shows the pattern in error
                    // mode, and schedules the clear after DELAYTIME unless a new pattern starts
                    // first.
                    messageTv.setText(String.format((getResources().getString(status.strId)), maxCount));
                    lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                    lockPatternView.postClearPatternRunnable(DELAYTIME);
                }
                break;
            case CORRECT:
                messageTv.setText(status.strId);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                loginGestureSuccess();
                break;
        }
    }

    /**
     * 登录成功
     */
    private void loginGestureSuccess() {
        // Every branch ends in clenPassInterceptor, which finishes the screen. Type 1 continues
        // the held route when both statics are present. Type 2 opens the setup screen without a
        // request code. Type 3 writes the preference as off itself and returns 1004 with isCheck
        // true. Type 4 returns 40002. Type 5 only shows the toast and finishes.
        CustomToast.showToast(this,"解锁成功");
        if ("1".equals(type)) {//APP启动时解锁成功
            if (PassInterceptorImpl.mInterceptorCallback != null && PassInterceptorImpl.mPostcard != null) {
                PassInterceptorImpl.mInterceptorCallback.onContinue(PassInterceptorImpl.mPostcard);
            }
            AppApplication.isCheckPass = true;
        } else if ("2".equals(type)) {//手势密码修改时
            ARouter.getInstance().build("/ui/gesture").navigation();
        } else if ("3".equals(type)) {//关闭手势密码
            PreferenceUtils.putBoolean("is_open_gesture", false);
            Intent intent = new Intent();
            intent.putExtra("isCheck", true);
            setResult(1004, intent);
        } else if ("4".equals(type)) {
            AppApplication.isCheckPass = true;
            if ("4".equals(type)) {
                Intent intent = new Intent();
                intent.putExtra("isCheck", true);
                setResult(40002, intent);
            }
        }
        clenPassInterceptor();
    }

    @Override
    public void onBackPressed() {
        // Going back interrupts the held route with a null exception and clears both statics, so
        // no success path can continue it later.
        if (PassInterceptorImpl.mInterceptorCallback != null){
            PassInterceptorImpl.mInterceptorCallback.onInterrupt(null);
            PassInterceptorImpl.mInterceptorCallback = null;
        }
        if (PassInterceptorImpl.mPostcard != null){
            PassInterceptorImpl.mPostcard = null;
        }
        // When the stored "current_type" is 1 and this is a type 5 unlock, backing out resets the
        // app's background state and counter, clears the activity stack and ends the process.
        // Otherwise the screen just finishes.
        if (PreferenceUtils.getInt("current_type",0) == 1 && "5".equals(type)){
            AppApplication.getAppApplication().isRunInBackground = false;
            AppApplication.getAppApplication().mFinalCount = 0;
            ActivityManager.getInstance().clear();
            System.exit(0);
        }else {
            finish();
        }
    }

    /**
     * Drops both shared statics without calling the callback, so callers must continue or
     * interrupt the route before this, and then finishes the screen.
     */
    private void clenPassInterceptor(){
        if (PassInterceptorImpl.mInterceptorCallback != null){
            PassInterceptorImpl.mInterceptorCallback = null;
        }
        if (PassInterceptorImpl.mPostcard != null){
            PassInterceptorImpl.mPostcard = null;
        }
        finish();
    }
}

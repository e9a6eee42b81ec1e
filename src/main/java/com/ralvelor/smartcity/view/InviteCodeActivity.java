/*
 * Popup-style page for entering an invite code. The confirm button checks the trimmed input and
 * sends it, with the user's mobile number, through InviteCodeUseCase. The page closes once a
 * response arrives, and the skip button closes it at once. Every close goes through onBackPressed,
 * which stops the latest request, and then finish, which plays the theme's close animations read
 * in onCreate.
 */
package com.ralvelor.smartcity.view;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.InviteCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.InviteCodeUseCase;
import com.ralvelor.platform.uiframework.base.activity.SuperBaseActivity;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.utils.CheckStringUtils;

/**
 * 邀请码窗口
 */
@Route(path = "/ui/invite_code")
public class InviteCodeActivity extends SuperBaseActivity {

    /**
     * Resource ids of the theme's activity close animations, or 0 when the theme doesn't define
     * them.
     */
    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;
    /**
     * Set on each confirm and null until then, which onBackPressed checks.
     */
    private UseCase useCase;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_code);


        // Two lookups: first the theme's windowAnimationStyle resource, then the close-animation
        // attributes inside that style. Each TypedArray is recycled before the variable is reused.
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = a.getResourceId(0, 0);
        a.recycle();
        a =getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        activityCloseEnterAnimation = a.getResourceId(0, 0);
        activityCloseExitAnimation = a.getResourceId(1, 0);
        a.recycle();

        final EditText editText = findViewById(R.id.et_invite_code);
        findViewById(R.id.iv_invite_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {
                }
            }
        });
        findViewById(R.id.iv_invite_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only non-empty input is format-checked, so an empty code is still sent. Invalid
                // non-empty input shows a toast and keeps the page open.
                if(!TextUtils.isEmpty(editText.getText().toString().trim()) && !CheckStringUtils.checkInviteCode(editText.getText().toString().trim())) {
                    CustomToast.showToast(InviteCodeActivity.this, "请输入正确邀请码");
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    } catch (Throwable e) {
                    }
                    return;
                }
                // Any exception while building the request or subscribing is caught here, and the
                // page stays open.
                try {
                    InviteCodeRequestEntity entity = new InviteCodeRequestEntity();
                    // With no user info the username is an empty string; otherwise the mobile
                    // value is turned into a string.
                    entity.setUsername(PersonInfoUtil.getUserInfo()!=null?PersonInfoUtil.getUserInfo().getMobile()+"":"");
                    entity.setInviteCode(editText.getText().toString().trim());
                    // Each click creates a new use case and replaces the field, so onBackPressed
                    // only unsubscribes the latest one.
                    useCase = new InviteCodeUseCase(new UserRepositoyImp());
                    useCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                        @Override
                        public void onNext(BaseResponse<BaseResponseEntity> baseResponseBaseResponse) {
                            // Only onNext is overridden here, so the page closes when a response
                            // arrives.
                            onBackPressed();
                        }
                    }, entity);
                } catch (Exception e) {
                }
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Stops the latest request before closing. useCase is null when confirm was never pressed.
        if(useCase != null) {
            useCase.unsubscribe();
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() so it replaces the default exit transition with the
        // animations read in onCreate.
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }
}
